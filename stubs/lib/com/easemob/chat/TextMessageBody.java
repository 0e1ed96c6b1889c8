/* Stand-in for the Easemob chat SDK (com.easemob), written from this project's callers: see EMChatManager. */
package com.easemob.chat;

/** The text of a message. */
public class TextMessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
