/*
 * Stand-in for the live chat library's message model (the library is not served here).
 */
package com.livechatinc.inappchat.models;

public class NewMessageModel {

    private final String author;
    private final String text;

    public NewMessageModel(String author, String text) {
        this.author = author;
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }
}
