package com.zalrivik.onetwoonedrycleanersdriver.Model;

/**
 * Reply to the driver logout: the response object alone.
 */
public class DAODriverLogout extends DAOBase {
}
