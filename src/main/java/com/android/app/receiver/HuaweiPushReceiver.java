/*
 * Receives Huawei push callbacks by subclassing the HMS PushReceiver. Every override passes
 * straight to the superclass, and both token callbacks also log the token at debug level through
 * Timber.
 */
package com.android.app.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import timber.log.Timber;

public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        super.onEvent(context, event, bundle);
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        Timber.d("huawei----" + token);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        Timber.d("huawei----" + token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        // Returns whatever result the superclass decides for the message.
        return super.onPushMsg(context, msg, extras);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }
}
