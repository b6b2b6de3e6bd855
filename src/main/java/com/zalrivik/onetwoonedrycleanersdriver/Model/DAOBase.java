package com.zalrivik.onetwoonedrycleanersdriver.Model;

import java.io.Serializable;

/**
 * Every reply of the server carries a "response" object: response_code "1" on success, another
 * code with a response_message otherwise. The DAOs extend this class and add their "data".
 */
public class DAOBase implements Serializable {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response implements Serializable {
        private String response_code;
        private String response_message;

        public String getResponse_code() {
            return response_code;
        }

        public String getResponse_message() {
            return response_message;
        }
    }
}
