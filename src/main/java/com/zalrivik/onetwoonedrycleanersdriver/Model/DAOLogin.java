/*
 * Gson fills the nested classes from the login reply, matching field names to JSON keys.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

/**
 * Reply to driver_login: the session's driver_login_id and the driver's details.
 */
public class DAOLogin extends DAOBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Names the login session; LDProfile sends a value under this same key when it logs out.
         */
        private String driver_login_id;
        private Driver_info driver_info;

        public String getDriver_login_id() {
            return driver_login_id;
        }

        public Driver_info getDriver_info() {
            return driver_info;
        }
    }

    public static class Driver_info {
        /**
         * The driver's id, sent back to the server as a string.
         */
        private String id;
        private String name;
        private String email;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
