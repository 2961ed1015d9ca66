/*
 * Empty marker interface for the price adjustment manager below.
 */
package com.android.app.activity.publish.edit;

public interface IPriceManager {
}
