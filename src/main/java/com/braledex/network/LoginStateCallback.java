/*
 * Callback for login-gated work; LoginManager.runIfLoggedIn calls onResult with a null payload.
 */
package com.braledex.network;

public interface LoginStateCallback {
    void onResult(Object payload);
}
