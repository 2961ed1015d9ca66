/*
 * Callbacks reporting whether an order was created, cancelled, or failed with a code and message.
 */
package com.android.app.interfaces;

public interface NewOrderInterface {

    void onOrderCreated();

    void onOrderCancelled();

    void onOrderFailed(int code, String message);
}
