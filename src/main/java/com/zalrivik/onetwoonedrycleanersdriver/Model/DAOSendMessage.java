package com.zalrivik.onetwoonedrycleanersdriver.Model;

/**
 * Reply to the chat message save: the response object alone.
 */
public class DAOSendMessage extends DAOBase {
}
