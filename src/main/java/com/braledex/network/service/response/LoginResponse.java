/*
 * Holds one integer status, readable through getStatus, with no setter.
 */
package com.braledex.network.service.response;

public class LoginResponse {
    int status;

    public int getStatus() {
        return status;
    }
}
