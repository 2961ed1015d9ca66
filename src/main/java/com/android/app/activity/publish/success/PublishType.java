/*
 * Kinds of publisher: user, photographer, or other.
 */
package com.android.app.activity.publish.success;

public enum PublishType {
    USER, PHOTOGRAPHER, OTHER
}
