/*
 * Feedback submission for COMMIT_SUGGESTION made of phone number, operating system, version,
 * message and note strings. All five have setters but no getters, and any left unset stay null.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class SuggestionRequest extends BaseRequest {
    String phoneNum;
    String operSystem;
    String version;
    String message;
    String note;

    @Override
    public String getUrl() {
        return URL.COMMIT_SUGGESTION.toString();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOperSystem(String operSystem) {
        this.operSystem = operSystem;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
