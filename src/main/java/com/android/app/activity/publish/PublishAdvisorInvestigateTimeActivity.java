/*
 * Shows a bottom sheet with two wheels, a 14-day date wheel and a time-slot wheel fed from the
 * public_time string array, and returns the pick as JSON. initPickers fixes the base day: from
 * 18:00 it is tomorrow with all slots, earlier it is today with slots dropped by hour into
 * availableTimes. The date listener shows availableTimes for the base day and the full set for
 * later days. getSelectedDate turns the wheel position into a calendar, which the confirm button
 * formats together with the slot's index in the full array.
 */
package com.android.app.activity.publish;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.databinding.ActivityPhotoTimeSeletedBinding;
import com.android.lib.application.IApplication;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.android.lib.wheel.OnWheelChangedListener;
import com.android.lib.wheel.PickerView;
import com.android.lib.wheel.WheelAdapter;
import com.android.lib.wheel.WheelView;
import com.alsavia.littlebusiness.model.InvestigateTime;
import com.google.gson.Gson;
import com.zenmetor.ui.helper.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class PublishAdvisorInvestigateTimeActivity extends AppBaseActivity {

    NavigateBar navigateBar;
    TextView confirmView;
    PickerView datePicker;
    PickerView timePicker;

    private ActivityPhotoTimeSeletedBinding binding;
    
    DateAdapter dateAdapter;
    TimeAdapter timeAdapter;

    Calendar baseCalendar;
    Calendar selectedCalendar;

    private String[] timeOptions;
    private String[] availableTimes;
    /**
     * Slot position kept while the base day's shorter list hides it, so it can be restored on a
     * later day; 0 means nothing to restore.
     */
    private int lastSelectedTime = 0;

    @Override
    public void finish() {
        super.finish();
        // Plays the bottom-exit animation on every close, including after confirm.
        overridePendingTransition(R.anim.exit_none, R.anim.view_bottom_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityPhotoTimeSeletedBinding.inflate(getLayoutInflater())).getRoot());
        datePicker = binding.date;
        timePicker = binding.time;
        confirmView = binding.btnSub;
        navigateBar = binding.navigateBar;

        timeOptions = ResUtil.getStringArray2(R.array.public_time);

        initPickers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = IApplication.getScreenWidth();
        // Sizes the window to full screen width and half the screen height, pinned to the bottom.
        lp.height = DensityUtils.getScreenHeight(this) * 1 / 2;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = 0;
        getWindow().setAttributes(lp);
    }

    private void initPickers() {
        navigateBar.setBlackStyle();

        confirmView.setOnClickListener(v -> {
            Intent intent = new Intent();

            // The time of day is literal text in the pattern, so only the date part comes from the
            // calendar.
            String dataString = DateUtil.formatDate(getSelectedDate().getTime(), "yyyy-MM-dd 00:00");
            String timeString = timeAdapter.getItems()[timePicker.getSelected()];

            // The slot index is looked up in the full timeOptions, not the shown list: at 13:00
            // today's list starts at timeOptions[2], so wheel position 0 yields index 2.
            InvestigateTime investigateDate = new InvestigateTime(dataString, Arrays.asList(timeOptions).indexOf(timeString));

            intent.putExtra("date", new Gson().toJson(investigateDate));

            setResult(RESULT_OK, intent);
            finish();
        });

        baseCalendar = Calendar.getInstance();
        baseCalendar.setTime(new Date());

        int hour = baseCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 18) {
            //如果当前时间已到18点，则日期从第二天开始
            baseCalendar.add(Calendar.DATE, 1);
        } else {
            // Slots are removed by value, and from 08:00 on timeOptions needs at least four
            // entries. At 10:00 entries 0 and 3 go; from 12:00 entry 1 goes too.
            ArrayList<String> _timeOptions = new ArrayList<>(Arrays.asList(timeOptions));
            if (hour >= 8) {
                _timeOptions.remove(timeOptions[3]);
                _timeOptions.remove(timeOptions[0]);
            }
            if (hour >= 12) {
                _timeOptions.remove(timeOptions[1]);
            }
            availableTimes = new String[_timeOptions.size()];
            _timeOptions.toArray(availableTimes);
        }
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(baseCalendar.getTime());

        dateAdapter = new DateAdapter();
        datePicker.setWheelAdapter(dateAdapter);
        datePicker.setChangeListener(dateChangeListener);
        datePicker.setSelected(0);

        timeAdapter = new TimeAdapter();
        timeAdapter.setItems(availableTimes);
        timePicker.setWheelAdapter(timeAdapter);
        // The time adapter starts with the base day's slots; from 18:00 availableTimes is null
        // and the full timeOptions are shown.
        timePicker.setSelected(0);
    }

    private OnWheelChangedListener dateChangeListener = new OnWheelChangedListener() {
        @Override
        public synchronized void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The day of the month alone identifies the base day, since the wheel spans only 14
            // days.
            Calendar oldCal = getSelectedDate();
            if (oldCal.get(Calendar.DATE) == baseCalendar.get(Calendar.DATE)) {
                timeAdapter.setItems(availableTimes);
            } else {
                timeAdapter.setItems(timeOptions);
            }
            if (null == timePicker) {
                return;
            }
            timePicker.invalidate();
            // A position that no longer fits the shorter list is remembered and the wheel resets
            // to 0; the next change to a longer list restores it. For example, position 3 on a
            // later day, then a two-slot base day, stores 3 and shows 0, and moving on shows 3
            // again.
            if (timePicker.getSelected() >= timePicker.getItemCount()) {
                lastSelectedTime = timePicker.getSelected();
                timePicker.setSelected(0);
            } else if (lastSelectedTime != 0) {
                timePicker.setSelected(lastSelectedTime);
                lastSelectedTime = 0;
            }
        }
    };

    public Calendar getSelectedDate() {
        // Builds a fresh calendar on each call as the base day plus the wheel offset, replacing
        // selectedCalendar.
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(baseCalendar.getTime());
        selectedCalendar.add(Calendar.DATE, datePicker.getSelected());
        return selectedCalendar;
    }

    private class DateAdapter implements WheelAdapter {

        /**
         * One calendar shared by every getItem call, reset to the base day each time.
         */
        Calendar calendar = Calendar.getInstance();
        String[] weekNames = ResUtil.getStringArray2(R.array.week_array);

        @Override
        public int getCount() {
            return 14;
        }

        @Override
        public CharSequence getItem(int index) {
            calendar.setTime(baseCalendar.getTime());
            calendar.add(Calendar.DATE, index);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int day = calendar.get(Calendar.DATE);
            int weekIndex = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 for Sunday, so week_array is read from index 0 and needs
            // seven entries.
            return String.format("%04d/%02d/%02d %s", year, month + 1, day, weekNames[weekIndex - 1]);
        }

        @Override
        public Paint getItemPaint(Paint paint, int i) {
            return null;
        }

        @Override
        public int getMaxLength() {
            return 0;
        }
    }

    private class TimeAdapter implements WheelAdapter {

        String[] items;

        private String[] getItems() {
            // Falling back to timeOptions keeps getCount and getItem valid when no list has been
            // set.
            return null == items ? timeOptions : items;
        }

        @Override
        public int getCount() {
            return getItems().length;
        }

        @Override
        public CharSequence getItem(int index) {
            return "" + getItems()[index];
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        @Override
        public Paint getItemPaint(Paint paint, int i) {
            return null;
        }

        public void setItems(String[] items) {
            this.items = items;
        }
    }



}
