/*
 * Holds one day's orders as Gson reads them: the date, two inactive counts, and the orders grouped
 * under their time slots. Each time slot carries its own list of orders. The JSON key "data"
 * appears at two levels, once for the whole reply and once for each slot's orders.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to list_drivers_order: today's orders of one type, grouped by time slot, with today's
 * inactive pickup and delivery counts.
 */
public class DAOUpdatedOrderList extends DAOBase {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Serializable, as are its nested classes, so the lists can be placed in a Bundle or Intent
     * extra.
     */
    public static class Data implements Serializable {
        private String date;
        /**
         * The counts arrive as text, for example "2", and must be parsed before any arithmetic.
         */
        private String todays_inactive_pickup_count;
        private String todays_inactive_delivery_count;
        private List<Order_list> order_list;

        public String getDate() {
            return date;
        }

        public String getTodays_inactive_pickup_count() {
            return todays_inactive_pickup_count;
        }

        public String getTodays_inactive_delivery_count() {
            return todays_inactive_delivery_count;
        }

        public List<Order_list> getOrder_list() {
            return order_list;
        }
    }

    public static class Order_list implements Serializable {
        private String time_slot;
        private List<Order> data;

        public String getTime_slot() {
            return time_slot;
        }

        public List<Order> getData() {
            return data;
        }
    }

    public static class Order implements Serializable {
        /**
         * list_id and order_id are separate values, both kept as strings.
         */
        private String list_id;
        private String order_id;
        private String postcode;
        private String status;

        public String getList_id() {
            return list_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getStatus() {
            return status;
        }
    }
}
