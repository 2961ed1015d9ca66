/*
 * Carries message, note, operSystem, phoneNum and version to the COMMIT_SUGGESTION endpoint.
 * Values can only be set, since the class has no getters.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class SuggestionRequest extends BaseRequest {
    
    String message;
    String note;
    /**
     * 操作系统
     */
    String operSystem;
    String phoneNum;
    String version;
    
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
