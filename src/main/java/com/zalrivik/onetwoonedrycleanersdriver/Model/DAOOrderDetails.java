/*
 * Describes one order as Gson reads it from the reply, with each field name matching a JSON key.
 * The order holds its status, two ids, a delivery address and a list of categories, and each
 * category holds its items. Every value is a string, including quantities and status codes, so any
 * arithmetic or comparison needs the caller to parse or compare text.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

import java.util.List;

/**
 * Reply to driver_order_details: one order with its address and its items by category.
 */
public class DAOOrderDetails extends DAOBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Order_details order_details;

        public Order_details getOrder_details() {
            return order_details;
        }
    }

    public static class Order_details {
        private String status;
        /**
         * order_id and order_primary_id are two separate values from the reply, both kept as
         * strings.
         */
        private String order_id;
        private String order_primary_id;
        private Address address;
        /**
         * Stays null when the reply has no order_items key, as Gson leaves absent fields unset.
         */
        private List<Order_item> order_items;

        public String getStatus() {
            return status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_primary_id() {
            return order_primary_id;
        }

        public Address getAddress() {
            return address;
        }

        public List<Order_item> getOrder_items() {
            return order_items;
        }
    }

    /**
     * Contact details and the address as one text line, plus the postcode, for the order's stop.
     */
    public static class Address {
        private String text_address;
        private String contact_number;
        private String postcode;
        private String contact_name;

        public String getText_address() {
            return text_address;
        }

        public String getContact_number() {
            return contact_number;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getContact_name() {
            return contact_name;
        }
    }

    /**
     * A category of the order. headerType "1" marks it as a header row for LDOrderDetailsAdapter.
     */
    public static class Order_item {
        private String main_category;
        private String headerType;
        private List<Item> items;

        public String getMain_category() {
            return main_category;
        }

        public String getHeaderType() {
            return headerType;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * One line within a category: its sub category and its quantity as text, for example "3".
     */
    public static class Item {
        private String sub_category;
        private String item_quantity;

        public String getSub_category() {
            return sub_category;
        }

        public String getItem_quantity() {
            return item_quantity;
        }
    }
}
