/*
 * Holds one page of chat messages as Gson reads them, with field names matching the reply's JSON
 * keys.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

import java.util.List;

/**
 * Reply to chat_list: one page of the conversation between the driver and the admin.
 */
public class DAOChatDetail extends DAOBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Stays null when the reply has no chatDetails key, as Gson leaves absent fields unset.
         */
        private List<ChatDetail> chatDetails;

        public List<ChatDetail> getChatDetails() {
            return chatDetails;
        }
    }

    /**
     * One message with its sender, recipient, time and both sides' names and images. The setters
     * let an instance be filled on the device as well as from a reply.
     */
    public static class ChatDetail {
        private String sender_id;
        private String recipient_id;
        /**
         * Kept as the text the server sends; nothing here parses it.
         */
        private String created_at;
        private String message;
        private String sender_name;
        private String recipient_name;
        private String sender_image;
        private String recipient_image;

        public String getSender_id() {
            return sender_id;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }

        public void setRecipient_id(String recipient_id) {
            this.recipient_id = recipient_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public void setRecipient_name(String recipient_name) {
            this.recipient_name = recipient_name;
        }

        public void setSender_image(String sender_image) {
            this.sender_image = sender_image;
        }

        public void setRecipient_image(String recipient_image) {
            this.recipient_image = recipient_image;
        }
    }
}
