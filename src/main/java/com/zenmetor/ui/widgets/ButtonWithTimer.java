/*
 * Text view used as a countdown button: disabling it starts a once-per-second countdown on a
 * Handler shown through timeFormat, after which it restores its original text, re-enables itself
 * and notifies the listener.
 */
package com.zenmetor.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenmetor.ui.R;

public class ButtonWithTimer extends AppCompatTextView implements Handler.Callback {

    int duration;
    Handler timerHandler;
    int remainingSeconds;
    String originalText;
    String timeFormat;
    private OnTimerListener listener;

    public ButtonWithTimer(Context context) {
        super(context);
        // This constructor leaves duration 0 and originalText null unless set later, so disabling
        // re-enables at once with empty text.
        timeFormat = "重试(%02d秒)";
        timerHandler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what carries the seconds left; e.g. duration 3 shows 03 at once, then 02 and 01 a
        // second apart, and restores the text at 3 seconds.
        if (msg.what <= 0) {
            setText(originalText);
            setEnabled(true);
            if (listener != null) listener.onTimerFinished();
        } else {
            // timeFormat must take one integer, like the default %02d.
            setText(String.format(timeFormat, remainingSeconds--));
            timerHandler.sendEmptyMessageDelayed(remainingSeconds, 1000);
        }
        return true;
    }

    public interface OnTimerListener {
        void onTimerFinished();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // Clearing queued messages first restarts a running countdown rather than running two.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler.sendEmptyMessage(remainingSeconds = duration);
        }
    }

    public void setListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public ButtonWithTimer(Context context, AttributeSet intoImg) {
        super(context, intoImg);
        TypedArray typedArray = context.obtainStyledAttributes(intoImg, R.styleable.ButtonWithTimer);
        duration = typedArray.getInteger(R.styleable.ButtonWithTimer_ButtonWithTimer_time, 60);
        timeFormat = typedArray.getString(R.styleable.ButtonWithTimer_ButtonWithTimer_show_timer_str_format);
        timeFormat = timeFormat != null ? timeFormat : "重试(%02d秒)";
        // Captures the XML text now; later setText calls do not change what the countdown
        // restores.
        originalText = getText().toString();
        typedArray.recycle();
        timerHandler = new Handler(this);
    }
}
