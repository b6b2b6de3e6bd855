package com.zalrivik.onetwoonedrycleanersdriver.Model;

/**
 * Reply to the driver availability update: the response object alone.
 */
public class DAODriverStatus extends DAOBase {
}
