/*
 * A counter starting at zero whose every read and write locks the instance, so concurrent
 * increments are not lost; the count wraps to a negative value past Integer.MAX_VALUE.
 */
package com.android.lib.utils;

public class ListIndicator {
    private int count;

    private ListIndicator() {
        count = 0;
    }

    public static ListIndicator create() {
        return new ListIndicator();
    }

    public void increment() {
        synchronized (this) {
            count++;
        }
    }

    public int getCount() {
        synchronized (this) {
            return count;
        }
    }

    public String countAsString() {
        synchronized (this) {
            return count + "";
        }
    }

    public void reset() {
        synchronized (this) {
            count = 0;
        }
    }
}
