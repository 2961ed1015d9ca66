/*
 * Three kinds of publisher: a user, a photographer, or anything else.
 */
package com.alsavia.nonui.util;

public enum PublishType
{
    USER,
    PHOTOGRAPHER,
    OTHER;
}
