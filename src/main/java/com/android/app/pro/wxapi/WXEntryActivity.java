/*
 * Declares an activity that takes all its behavior from WXCallbackActivity, adding nothing.
 */
package com.android.app.pro.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
