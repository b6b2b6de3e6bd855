package com.zalrivik.onetwoonedrycleanersdriver.Model;

/**
 * Reply to the order status update: the response object alone.
 */
public class DAOUpdateOrderStatus extends DAOBase {
}
