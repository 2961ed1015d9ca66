/*
 * Registers sharing platforms with the Umeng social SDK: WeChat chat and Moments, QQ and QZone,
 * and Sina Weibo single sign-on.
 */
package com.android.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class ShareUtil {

    /**
     * 微信平台
     */
    public static void shareToWeChat(Context context, String appId, String appSecret) {
        //添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
        // addToSocialSDK is what makes each handler active; constructing a handler alone does not
        // register it.
        wxHandler.addToSocialSDK();

        //支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
        // A second handler with the same credentials is marked for Moments and registered
        // separately from the chat handler.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }


    public static void shareToQq(Activity activity, String mQQAppID, String mQQAppKey) {
        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP
        // kEY.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, mQQAppID, mQQAppKey);
        qqSsoHandler.addToSocialSDK();

        //支持QQ空间
        QZoneSsoHandler zoneSsoHandler = new QZoneSsoHandler(activity, mQQAppID, mQQAppKey);
        // QZone reuses the QQ app ID and key and is registered as its own handler.
        zoneSsoHandler.addToSocialSDK();
    }

    /**
     * 新浪微博
     *
     */
    public static void configureSinaSso(UMSocialService mController) {
        // Sina is set on the given controller's config rather than registered globally through
        // addToSocialSDK.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
    }

}
