/*
 * Extends ButtonWithTimer with an optional listener: each handled message whose what is zero or
 * less calls onTimer first, then ButtonWithTimer handles the message as usual.
 */
package com.zenmetor.ui.widgets;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

/**
 * Description: 支持监听的计时切换按钮
 */
public class ListenerTimerBt extends ButtonWithTimer {
    /**
     * Null until setListener; with no listener the messages pass straight to ButtonWithTimer.
     */
    private OnTimerListener listener;

    public void setListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public ListenerTimerBt(Context context) {
        this(context, null);
    }

    public ListenerTimerBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what <= 0 && listener != null) {
            listener.onTimer();          //到末尾时调用监听方法
        }
        return super.handleMessage(msg);
    }

    public interface OnTimerListener {
        void onTimer();
    }
}
