// Stand-in for the Aliyun push SDK, written for this project from its callers; not the vendor's code.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Activity that the vendor's push channels open for a tapped notification, handing its content to
 * onSysNoticeOpened. There is no push service, so it never carries a notice: onCreate hands the
 * intent to onNotPushData.
 */
public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNotPushData(getIntent());
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);

    protected void onNotPushData(Intent intent) {
    }
}
