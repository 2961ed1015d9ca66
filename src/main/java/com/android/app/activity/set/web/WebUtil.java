/*
 * Helpers for phone links: isTelLink accepts any non-blank string that contains "tel:", and
 * dialPhone passes a link to the system dial screen.
 */
package com.android.app.activity.set.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtil {

    public static boolean isTelLink(String url){

        return url != null && !url.trim().equals("")
                && url.contains("tel:");
    }

    public static void dialPhone(Context context,String phone_url){
        // A null context or a null or blank link does nothing. ACTION_DIAL opens the dialer with
        // the number filled in but does not place the call.
        if (phone_url != null && context != null
                &&!"".equals(phone_url.trim())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(phone_url);
            intent.setData(data);
            context.startActivity(intent);
        }
    }
}
