package com.android.app.event;

/**
 * EventBus message carrying one text, e.g. the id of the adviser chosen for a viewing.
 */
public class MessageEvent {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
