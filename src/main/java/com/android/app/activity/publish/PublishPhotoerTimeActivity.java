/*
 * Lets the user pick a time on three wheels shown in the bottom half of the screen: 14 days, whole
 * hours up to 21, and minutes in 15-minute steps. initPickers derives the earliest slot into
 * baseCalendar from the current clock. The first day's hours start from that slot's hour, and that
 * hour's minutes start from the slot's minute; other days and hours use the full ranges. The
 * change listeners rebuild the hour and minute ranges from getSelectedTime whenever the day or
 * hour changes. Confirming through the navigate bar returns the chosen time as a formatted string
 * in the "date" extra with RESULT_OK.
 */
package com.android.app.activity.publish;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.lib.application.IApplication;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.android.lib.wheel.OnWheelChangedListener;
import com.android.lib.wheel.PickerView;
import com.android.lib.wheel.WheelAdapter;
import com.android.lib.wheel.WheelView;
import com.android.lib.annotation.Initialize;

import java.util.Calendar;
import java.util.Date;

public class PublishPhotoerTimeActivity extends AppBaseActivity {

    @Initialize
    PickerView date,time,minute;

    @Initialize
    NavigateBar navigateBar;

    DateAdapter dateAdapter;
    TimeAdapter timeAdapter;
    MinuteAdapter minuteAdapter;
    Calendar baseCalendar;
    Calendar selectedCalendar;

    private OnWheelChangedListener dateChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Across 14 consecutive days, only the first one shares its day of month with the
            // base, so this test singles out index 0.
            if (getSelectedTime().get(Calendar.DAY_OF_MONTH) == baseCalendar.get(Calendar.DAY_OF_MONTH)) {
                timeAdapter.setRange(baseCalendar.get(Calendar.HOUR_OF_DAY), 21);
            } else {
                timeAdapter.setRange(9, 21);
            }
            // The hour resets to its first entry, and the hour listener is called directly. This
            // keeps the minute range in step with the new hour range whether or not setSelected
            // notifies listeners.
            time.setSelected(0);
            timeChangeListener.onChanged(null, 0, 0);
            minute.setSelected(0);
        }
    };

    private OnWheelChangedListener timeChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // On the base day and hour, minutes start at the base minute. At 21 only :00 is
            // offered, so the latest choice is 21:00. Otherwise the choices are 00, 15, 30 and 45.
            if (getSelectedTime().get(Calendar.DAY_OF_MONTH) == baseCalendar.get(Calendar.DAY_OF_MONTH)
                    && getSelectedTime().get(Calendar.HOUR_OF_DAY) == baseCalendar.get(Calendar.HOUR_OF_DAY)) {
                minuteAdapter.setRange(baseCalendar.get(Calendar.MINUTE), 45);
            } else if (getSelectedTime().get(Calendar.HOUR_OF_DAY) == 21) {
                minuteAdapter.setRange(0, 0);
            } else {
                minuteAdapter.setRange(0, 45);
            }
        }
    };

    private OnWheelChangedListener minuteChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    };


    private class DateAdapter implements WheelAdapter {
        /**
         * One Calendar is reused for every item and reset from baseCalendar each time, so no item
         * depends on earlier calls.
         */
        Calendar c = Calendar.getInstance();
        String[] weekdayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        @Override
        public CharSequence getItem(int index) {
            c.setTime(baseCalendar.getTime());
            c.add(Calendar.DAY_OF_MONTH, index);

            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            int weekday = c.get(Calendar.DAY_OF_WEEK);
            // MONTH is zero-based and DAY_OF_WEEK counts Sunday as 1, hence the +1 and -1. With a
            // Saturday base, index 2 gives DAY_OF_WEEK 2 and weekdayNames[1].
            return String.format("%02d月%02d日 %s", month + 1, day, weekdayNames[weekday - 1]);
        }

        @Override
        public int getCount() {
            return 14;
        }

        @Override
        public Paint getItemPaint(Paint paint, int index) {
            return null;
        }

        @Override
        public int getMaxLength() {
            return 0;
        }
    }

    private class TimeAdapter implements WheelAdapter {

        int start = 9;
        int end = 21;

        public TimeAdapter(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public CharSequence getItem(int index) {
            // The index counts hours from start: with start 14, index 2 shows 16点.
            return String.format("%02d点", start + index);
        }

        public int valueAt(int index) {
            return start + index;
        }

        @Override
        public int getCount() {
            // The range is inclusive: 14 to 21 gives 8 entries.
            return end - start + 1;
        }

        @Override
        public Paint getItemPaint(Paint paint, int index) {
            return null;
        }

        @Override
        public int getMaxLength() {
            return 0;
        }
    }

    private class MinuteAdapter implements WheelAdapter {

        int start = 0;
        int end = 45;

        public MinuteAdapter(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }



        @Override
        public CharSequence getItem(int index) {
            // Each index is one quarter hour past start: with start 15, index 2 shows 45分.
            return String.format("%02d分", start + index * 15);
        }

        public int valueAt(int index) {
            return start + index * 15;
        }


        @Override
        public int getCount() {
            // start 0 to 45 gives 4 entries; start 45 to 45, or 0 to 0 for the 21 o'clock hour,
            // gives 1.
            return (end - start) / 15 + 1;
        }

        @Override
        public Paint getItemPaint(Paint paint, int index) {
            return null;
        }

        @Override
        public int getMaxLength() {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_photoer_time);
        findAllViewByRId(R.id.class);
        initPickers();
    }

    private void initPickers() {
        navigateBar.setOperateIconVisible(true);
        navigateBar.setOnOperateClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("date", DateUtil.formatDate(getSelectedTime().getTime(), DateUtil.DEFAULT_FORMAT));
            setResult(RESULT_OK, intent);
            finish();
        });
        baseCalendar = Calendar.getInstance();
        baseCalendar.setTime(new Date());

        int hourOfDay = baseCalendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = baseCalendar.get(Calendar.MINUTE);
        int normalStart_hour;
        int normalStart_minute = 0;
        // At 21 or later, the base becomes 13:00 the next day.
        boolean tomorrow = hourOfDay >= 21;
        if (tomorrow) {
            normalStart_hour = 13;
            normalStart_minute = 0;
        } else {
            // Equals hourOfDay - 8, which is the current hour plus four, moved into the next day:
            // 18 becomes 10.
            normalStart_hour = hourOfDay + 12 + 4 - 24;
            int temp = minuteOfHour / 15;
            // Rounds up to the next quarter hour but stops at 45 instead of carrying into the next
            // hour: 37 becomes 45, 50 stays 45, 0 stays 0.
            normalStart_minute = temp * 15 + ((minuteOfHour % 15 > 0 && temp < 3) ? 1 : 0) * 15; //向上取整到15分钟,最多45
        }

        // 17点以后顺延到次日
        if (hourOfDay >= 17) {
            // For example, 18:37 gives tomorrow 10:45 and 21:10 gives tomorrow 13:00.
            baseCalendar.add(Calendar.DAY_OF_MONTH, 1);
            baseCalendar.set(Calendar.HOUR_OF_DAY, normalStart_hour);
            baseCalendar.set(Calendar.MINUTE, normalStart_minute);
        } else {
            int temp = minuteOfHour / 15;
            minuteOfHour = temp * 15 + ((minuteOfHour % 15 > 0 && temp < 3) ? 1 : 0) * 15; //向上取整到15分钟,最多45
            // Before 17, the slot is four hours ahead with the rounded minute: 10:07 gives 14:15
            // the same day.
            baseCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay + 4);
            baseCalendar.set(Calendar.MINUTE, minuteOfHour);
        }

        // getSelectedTime rebuilds selectedCalendar on every call, so this copy is only a starting
        // value.
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(baseCalendar.getTime());

        dateAdapter = new DateAdapter();
        date.setWheelAdapter(dateAdapter);
        date.setChangeListener(dateChangeListener);
        date.setSelected(0);

        // The first day's hours run from the base hour to 21, and the base hour's minutes run from
        // the base minute to 45.
        timeAdapter = new TimeAdapter(baseCalendar.get(Calendar.HOUR_OF_DAY), 21);
        time.setWheelAdapter(timeAdapter);
        time.setChangeListener(timeChangeListener);
        time.setSelected(0);

        minuteAdapter = new MinuteAdapter(baseCalendar.get(Calendar.MINUTE), 45);
        minute.setWheelAdapter(minuteAdapter);
        minute.setChangeListener(minuteChangeListener);
        minute.setSelected(0);
    }

    public Calendar getSelectedTime() {
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(baseCalendar.getTime());
        // The day is the base plus the date index, and hour and minute come from the adapters'
        // current ranges. Seconds and milliseconds stay as they were when initPickers ran, since
        // neither calendar clears them.
        selectedCalendar.add(Calendar.DATE, this.date.getSelected());
        selectedCalendar.set(Calendar.HOUR_OF_DAY, timeAdapter.valueAt(this.time.getSelected()));
        selectedCalendar.set(Calendar.MINUTE, minuteAdapter.valueAt(this.minute.getSelected()));
        return selectedCalendar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = IApplication.getScreenWidth();
        // The window takes the full width and half the screen height, anchored to the bottom with
        // no window animation.
        params.height =  1 * DensityUtils.getScreenHeight(this) / 2;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = 0;
        getWindow().setAttributes(params);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the bottom slide animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.bottom_in_fast,R.anim.bottom_out_fast);
    }
}
