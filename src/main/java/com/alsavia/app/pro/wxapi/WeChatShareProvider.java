package com.alsavia.app.pro.wxapi;

import android.support.v4.content.FileProvider;

/**
 * 微信分享使用的 FileProvider
 */
public class WeChatShareProvider extends FileProvider {
}
