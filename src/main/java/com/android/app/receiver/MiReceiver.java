/*
 * Subclasses the Xiaomi push receiver without overriding anything, so every callback keeps the
 * SDK's handling.
 */
package com.android.app.receiver;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiReceiver extends PushMessageReceiver {
}
