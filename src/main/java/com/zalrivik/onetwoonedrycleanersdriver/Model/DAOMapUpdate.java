package com.zalrivik.onetwoonedrycleanersdriver.Model;

/**
 * Reply to the driver location update: the response object alone.
 */
public class DAOMapUpdate extends DAOBase {
}
