/*
 * Receives a broadcast and only writes an info line to the log under the wwgdebug tag.
 */
package com.android.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i("wwgdebug", "开机自启动");
    }}
