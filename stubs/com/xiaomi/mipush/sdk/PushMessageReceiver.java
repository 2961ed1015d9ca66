// Stand-in for the Xiaomi push SDK, written for this project from its callers; not the vendor's code.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receiver of the Xiaomi push channel's broadcasts; there is no such channel, so it gets none. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
