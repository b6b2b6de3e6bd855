/*
 * Gson fills it from the reply, matching field names to JSON keys.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

import java.util.Set;

/**
 * Reply to driver_notification_interest_list: the push interests to subscribe to.
 */
public class DAONotifications extends DAOBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * As a Set, an interest that appears twice in the reply is held once.
         */
        private Set<String> notification_interest_list;

        public Set<String> getNotification_interest_list() {
            return notification_interest_list;
        }
    }
}
