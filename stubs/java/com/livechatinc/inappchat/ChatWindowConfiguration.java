/*
 * Stand-in for the live chat library's window configuration (the library is not served here).
 * It holds the licence number that the chat window opens with.
 */
package com.livechatinc.inappchat;

public class ChatWindowConfiguration {

    private final String licenceNumber;

    public ChatWindowConfiguration(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }
}
