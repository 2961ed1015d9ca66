package com.android.app.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import timber.log.Timber;

/**
 * 推送消息与通知的接收处理
 */
public class ServicePushReceiver extends MessageReceiver {

    /**
     * 推送通知的回调方法
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  内容
     * @param extraMap 附加参数
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        StringBuilder stringBuilder = new StringBuilder();
        // The separator is "\n\r", line feed then carriage return; a null title or summary is
        // appended as the text "null".
        stringBuilder.append("ServicePushReceiveronNotification")
                .append("\n\r")
                .append(title).append("\n\r")
                .append(summary)
        ;

        Timber.d(stringBuilder.toString());
    }

    /**
     * 应用处于前台时通知到达回调
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  内容
     * @param extraMap 附加参数
     * @param openType 通知打开后的动作
     * @param openActivity 打开的activity页面
     * @param openUrl  打开的链接地址
     *
     */

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, final String openActivity, String openUrl) {
        // extraMap and openType are not logged; only title, summary and openActivity are.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ServicePushReceiveronNotificationReceivedInApp")
                .append("\n\r")
                .append(title)
                .append("\n\r")
                .append(summary)
                .append("\n\r")
                .append(openActivity);
        Timber.d(stringBuilder.toString());

    }

    /**
     * 推送通知被打开的回调方法
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  内容
     * @param extraMap 附加参数
     */
    @Override
    protected void onNotificationOpened(final Context context, String title, String summary, String extraMap) {
        StringBuilder stringBuilder = new StringBuilder();
        // Here extraMap arrives as a single String and is appended as is.
        stringBuilder.append("ServicePushReceiveronNotificationOpened")
                .append("\n\r")
                .append(title).append("\n\r")
                .append(summary).append("\n\r")
                .append(extraMap);
        // The flag is set before the launch, so it stays set even if startActivity throws; any
        // exception is only printed and the log line below still runs.
        try {
            PushReceiverUtil.INSTANCE.setNotifyOpened(true);
            context.startActivity(PushReceiverUtil.INSTANCE.getNotifyOpenIntent(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.d(stringBuilder.toString());
    }

    /**
     * 推送通知已经被删除
     *
     * @param context    上下文
     * @param messageId  通知ID
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {

    }

    /**
     *  无跳转动作的通知点击回调
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  内容
     * @param extraMap 附加参数
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {

    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Keep the super call first; without it the base MessageReceiver handling for this
        // broadcast does not run.
        super.onReceive(context, intent);
        String receiveLog = "onReceive: " + intent.getStringExtra("body");
    }

    /**
     * 推送消息的回调方法
     *
     * @param context  上下文
     * @param cPushMessage     消息实体
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {

    }
}
