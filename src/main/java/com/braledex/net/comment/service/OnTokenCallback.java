package com.braledex.net.comment.service;

/**
 * Receives the result of a token request made through TokenEngine.
 */
public interface OnTokenCallback {
    /**
     * @param code 状态码
     * @param token 如果状态为200时，token有效，否则token为空
     */
    void onTokenResult(int code,String token);
}
