/*
 * Lets the user pick one viewing time on three linked wheels, as the first choice (position 1) or
 * the backup (position 2). onActivityCreated requests the house's slots from RentReserveTimesPst,
 * and only after they arrive does setupWheels attach adapters, which read a day list and a per-day
 * list of hour entries that each hold minute options. Change listeners on the date and hour wheels
 * record indexes that the hour and minute adapters read, and reset the next wheel. Confirming
 * builds a Calendar, rejects times already booked, stores the time on the activity, keeps the
 * wheel indexes in static fields and advances the flow.
 */
package com.android.app.activity.rent;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.util.ReserveUtil;
import com.android.app.provider.web.WebCC;
import com.android.lib.activity.BaseActivity;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.view.touchspan.TouchableSpan;
import com.android.lib.wheel.OnWheelChangedListener;
import com.android.lib.wheel.PickerView;
import com.android.lib.wheel.WheelAdapter;
import com.android.lib.wheel.WheelView;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.modelv3.RentUserBookStatusModel;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.nonui.util.MapUtils;
import com.braledex.network.modle.WeatherData;
import com.braledex.network.net.URL;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Listens for touches on all three wheels to end the initial-selection phase, and receives clicks
 * from ok, btnSub and cancel through onClick.
 */
public class RentTimePickerFragment extends BaseFragment implements View.OnTouchListener {
    @Initialize
    PickerView date, time, minute;
    @Initialize
    TextView ok, btnSub;
    @Initialize
    TextView cancel;
    @Initialize
    TextView title;
    @Initialize
    TextView tvInfo;
    @Initialize
    ProgressBar progressBar;
    @Initialize
    TextView tipsTv;
    @Initialize
    ImageView ivWeatherIcon;
    @Initialize
    TextView tvWeatherInfo;
    /**
     * Static, so the indexes are shared by every instance and outlive this fragment; the backup
     * picker derives its default day from savedDateIndex, which the first-choice picker writes on
     * confirm.
     */
    private static int savedDateIndex = 0;
    private static int savedHourIndex = 0;
    private static int savedMinuteIndex = 0;
    private static int savedBackupDateIndex = 0;
    private static int savedBackupHourIndex = 0;
    private static int savedBackupMinuteIndex = 0;
    /**
     * 1 for the first-choice time and 2 for the backup, read from the arguments with 0 as the
     * default; any other value skips every position-specific step in setupWheels, the listeners
     * and onClick.
     */
    private int position;

    Calendar resultCalendar;
    RentReserveAdviserPresenter adviserPresenter;
    /**
     * Loaded from resources in onCreate, before onActivityCreated wraps it in clickable spans.
     */
    private static String tipsText;
    /**
     * True from setupWheels until the first touch on any wheel; while it holds, the change
     * listeners restore the saved hour and minute instead of resetting them to 0.
     */
    private boolean isInitialSelection;

    /**
     * Zeroes both remembered selections so the next picker opens on the first day, hour and minute
     * rather than on a previous visit's indexes.
     */
    public static void resetSavedSelections() {
        savedDateIndex = 0;
        savedHourIndex = 0;
        savedMinuteIndex = 0;
        savedBackupDateIndex = 0;
        savedBackupHourIndex = 0;
        savedBackupMinuteIndex = 0;
    }

    /**
     * Moves the activity to its reserve-time fragment; a different host makes the cast throw, and
     * that exception is only logged.
     */
    private void finishReserveStep() {
        try {
            ((RentReserveTimeActivity) getActivity()).showReserveTimeFragment();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Needs dateTimestamps and timeSlots to be loaded, since every adapter reads them.
     * isInitialSelection is raised first so that callbacks fired while the wheels settle restore
     * the saved indexes rather than zeroing them.
     */
    private void setupWheels() {
        resultCalendar = Calendar.getInstance();
        resultCalendar.setTime(baseCalendar.getTime());

        isInitialSelection = true;

        dateAdapter = new DateAdapter();
        date.setWheelAdapter(dateAdapter);
        date.setChangeListener(timeChangeListener);
        // The first-choice picker reopens on the day it last confirmed.
        if (position == 1) {
            date.setSelected(savedDateIndex);
            boolean isExistLastStep = false;
            if (getArgs() != null) {
                isExistLastStep = getArgs().getBoolean("INTENT_KEY_EXIST_LAST_STEP", false);
            }
            cancel.setText(isExistLastStep ? "" : "");
            title.setText("选择首选看房时间");
            ok.setText("");
            btnSub.setText("");
        } else if (position == 2) {
            //首选和备选时间同一天时候取不同的默认值
            Date firstTime = ((RentReserveTimeActivity) getActivity()).firstTime;
            Date secondTime = ((RentReserveTimeActivity) getActivity()).secondTime;
            // Runs only when the activity already holds both a first and a second time.
            if (firstTime != null && secondTime != null) {
                Calendar firstCalendar = Calendar.getInstance();
                Calendar secondCalendar = Calendar.getInstance();
                firstCalendar.setTime(firstTime);
                secondCalendar.setTime(secondTime);
                // Compares day of month only. On a match with data present, the backup hour and
                // minute indexes fall back to 0; the date index is assigned again just below
                // either way.
                if (firstCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH)) {
                    if (dateTimestamps.size() > 0 && timeSlots.size() > 0) {
                        savedBackupDateIndex = 0;
                        savedBackupHourIndex = 0;
                        savedBackupMinuteIndex = 0;
                    }
                }
            }
            // The backup day comes from ReserveUtil.nextIndex applied to the first choice's saved
            // day and the number of days, and it becomes the date wheel's initial selection.
            savedBackupDateIndex = ReserveUtil.nextIndex(savedDateIndex, dateTimestamps.size());
            date.setSelected(savedBackupDateIndex);
            cancel.setText("");
            title.setText("选择备选看房时间");
            ok.setText("");
            btnSub.setText("");
        }
        // Both dependent adapters read selectedTimeIndex and selectedMinuteIndex, which start at
        // 0, so before any callback the wheels show the first day's hours and the first hour's
        // minutes.
        timeAdapter = new TimeAdapter();
        time.setWheelAdapter(timeAdapter);//注意适配
        time.setChangeListener(minuteChangeListener);

        minuteAdapter = new MinuteAdapter();
        minute.setWheelAdapter(minuteAdapter);
        // The minute wheel drives no other wheel, so its changes go to a listener that does
        // nothing.
        minute.setChangeListener(noOpListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catchWeatchChange(EventBusJsonObject obj) {
        // Weather loads separately from the slots; when it arrives the label is redrawn for the
        // selected day, but only while the fragment is attached.
        if ("CHANGE_WEATHER_LOAD_SUCCESS".equals(EventBusJsonObject.parseAction(obj)) && isAdded()) {
            updateWeatherInfo();
        }
    }

    //build时间（年月日时分）
    public Calendar buildSelectedCalendar() {
        // Starts from now, so seconds and milliseconds come from the current clock, then copies
        // the selected day and the hour and minute read from the adapters. Example: a date
        // timestamp on day D, an hour entry reading 14 and a minute value of 30 give D at 14:30.
        resultCalendar = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Needs loaded slots and a valid date index; onClick checks dateTimestamps for null or
        // empty before calling this.
        selectedDate.setTimeInMillis(dateTimestamps.get(date.getSelected()));
        resultCalendar.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH));
        resultCalendar.set(Calendar.HOUR_OF_DAY, timeAdapter.getHourValue(time.getSelected()));
        resultCalendar.set(Calendar.MINUTE, minuteAdapter.getMinuteValue(minute.getSelected()));
        resultCalendar.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
        resultCalendar.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
        return resultCalendar;
    }

    /**
     * Every failure is caught and logged, so missing weather data leaves the label as it was.
     */
    public synchronized void updateWeatherInfo() {
        try {
            if (tvWeatherInfo == null)
                return;

            // The EventBus subscription is registered before the slot request completes, so this
            // can run while dateTimestamps is still null.
            if (dateTimestamps == null)
                return;

            long buildDate = dateTimestamps.get(date.getSelected());
            SimpleDateFormat dateFormat = new SimpleDateFormat("");
            String buildDateStr = dateFormat.format(buildDate);

            if (getActivity() instanceof RentReserveTimeActivity) {
                // findWeatherItem takes the selected day as the formatted string built above.
                WeatherData.WeatherItem weatherItem = ((RentReserveTimeActivity) getActivity()).getActivityPresenter().findWeatherItem(buildDateStr);
                if (weatherItem == null)
                    return;

                String temper;
                // With both bounds present the text joins min and max with '~'; otherwise
                // whichever bound is non-empty is used, max only when min is empty.
                if (!TextUtils.isEmpty(weatherItem.getMin()) && !TextUtils.isEmpty(weatherItem.getMax())) {
                    temper = weatherItem.getMin() + "~" + weatherItem.getMax() + "";
                } else {
                    String temp = weatherItem.getMin();
                    if (TextUtils.isEmpty(temp))
                        temp = weatherItem.getMax();

                    temper = temp + "";
                }

                String weather = weatherItem.getW1();
                String info = weather + " " + temper;
                tvWeatherInfo.setText(info);

                // The icon has its own try, so a bad weather code still leaves the text updated.
                try {
                    Bitmap bmp = ((RentReserveTimeActivity) getActivity()).getActivityPresenter().getWeatherIcon(getContext(), Numb.toInt(weatherItem.getC1()));
                    ivWeatherIcon.setImageBitmap(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    //初始化日，年，月
    Calendar baseCalendar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Injection comes first because every later step in this method touches the injected
            // views.
            Auto.injectViews(R.id.class, getView(), this, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        adviserPresenter = RentReserveAdviserPresenter.getInstance();
        // A new presenter per fragment, so its cached slot model serves only this instance and is
        // cleared in onDestroy.
        timesPresenter = new RentReserveTimesPst();

        // businessTypeSub 0 marks a new-house booking with a fixed tip; any other value shows
        // tipsText with two tappable ranges.
        if (getArguments().getInt("businessTypeSub", -1) == 0) {
            tipsTv.setText("你预约的是新房，成交免收1.99万固定服务费。安居兔不是中介，我们承诺绝无电话骚扰。预约提交后，安居兔将及时确认时间并告知你情况（请保持手机畅通）。");
        } else {
            SpannableString ss = new SpannableString(tipsText);
            // The first span covers the first seven characters and opens an article by id. The
            // second runs from 14 characters before the end up to but excluding the last one, so
            // for a 60-character text it spans indexes 46 to 58; its empty id selects the adviser
            // video page.
            addClickableSpan(ss, 0, 7, URL.H5_BLOG_ID_WHY_DFY_IS_NOT_AGENCY.idToH5Blog(), "为什么安居兔不是中介");
            addClickableSpan(ss, ss.length() - 14, ss.length() - 1, "", "");
            // A transparent highlight stops tapped spans from flashing a colour;
            // LinkMovementMethod is what routes taps to the spans.
            tipsTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tipsTv.setText(ss);
            tipsTv.setMovementMethod(new LinkMovementMethod());
        }

        date.setOnTouchListener(this);
        time.setOnTouchListener(this);
        minute.setOnTouchListener(this);

        //获取首选（位置）和租客需求
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            boolean isRentNewHouse = getArguments().getInt("businessTypeSub", -1) == 0;

            if (isRentNewHouse)
                tvInfo.setText("" + getArguments().getString(""));
            else
                tvInfo.setText("" + getArguments().getString(""));
        }

        // The tenant summary is hidden when the adviser presenter says not to show tenant info.
        if (!adviserPresenter.isShowTenantInfo()) {
            tvInfo.setVisibility(View.GONE);
        }

        ok.setOnClickListener(this);
        btnSub.setOnClickListener(this);

        cancel.setOnClickListener(this);
        baseCalendar = Calendar.getInstance();
        baseCalendar.setTime(new Date());

        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        // RentReserveTimesPst delivers on the UI thread. A null map means the request failed: the
        // wheels are never built and dateTimestamps stays null, so confirming later shows the
        // failure toast.
        timesPresenter.loadReserveTimes(getArgString(), (map) -> {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            if (map != null) {
                // Unchecked casts; the map must hold these two keys with these list shapes, and
                // the two lists are index-aligned by day.
                dateTimestamps = (ArrayList<Long>) map.get("reserve_time_date");
                timeSlots = (ArrayList<ArrayList<ArrayList<Object>>>) map.get("reserve_time_list");
                setupWheels();
            } else {
                UI.showToast(ResUtil.getString3(R.string.rent_time_picker_choose_first));
            }
        });
    }

    private OnWheelChangedListener noOpListener = (view, oldValue, newValue) -> {
    };

    /**
     * One timestamp per selectable day; index i here matches day i in timeSlots.
     */
    private ArrayList<Long> dateTimestamps;
    /**
     * Per day, a list of hour entries; each entry holds the hour at index 0 and a list of Integer
     * minutes at index 1, for example [9, [0, 30]].
     */
    private ArrayList<ArrayList<ArrayList<Object>>> timeSlots;
    DateAdapter dateAdapter;
    TimeAdapter timeAdapter;
    MinuteAdapter minuteAdapter;

    /**
     * Labels the date wheel from dateTimestamps, reusing one Calendar for every label.
     */
    private class DateAdapter implements WheelAdapter {
        Calendar calendar = Calendar.getInstance();
        /**
         * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so getItem reads this array at 0
         * to 6.
         */
        String[] weekDayNames = ResUtil.getStringArray2(R.array.week_days_zh);

        @Override
        public int getCount() {
            return dateTimestamps.size();
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        @Override
        public CharSequence getItem(int index) {
            if (index >= 0) {
                Date targetDate = new Date(dateTimestamps.get(index));
                calendar.setTime(targetDate);
                // Calendar months are zero-based, hence the +1 when the label is formatted.
                int month = calendar.get(Calendar.MONTH);
                int mday = calendar.get(Calendar.DAY_OF_MONTH);
                int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                return String.format("", month + 1, mday, weekDayNames[weekDay - 1]);
            }
            return "";
        }

        @Override
        public Paint getItemPaint(Paint paint, int index) {
            applyTextSize(paint);
            return paint;
        }
    }

    /**
     * Sets an 18dp text size converted to pixels; without a context the paint is returned
     * unchanged.
     */
    Paint applyTextSize(Paint paint) {
        if (getContext() != null)
            paint.setTextSize(DensityUtils.dip2px(getContext(), 18.0F));
        return paint;
    }

    /*
    锁定年月日，调整时间
    调整全部
    * */
    private OnWheelChangedListener timeChangeListener = new OnWheelChangedListener() {
        // Attached to the date wheel: newValue is the new day index, stored in selectedTimeIndex
        // so the hour adapter reads that day. The hour wheel then gets the saved hour during the
        // initial phase, or 0 once the user has touched a wheel, since an old hour index may not
        // exist on the new day.
        @Override
        public void onChanged(WheelView wheelView, int oldValue, int newValue) {
            selectedTimeIndex = newValue;
            if (isInitialSelection) {
                if (position == 1) {
                    time.setSelected(savedHourIndex);
                } else if (position == 2) {
                    time.setSelected(savedBackupHourIndex);
                }
            } else {
                time.setSelected(0);
            }
            updateWeatherInfo();
        }
    };

    /**
     * Holds the date wheel's index, written by timeChangeListener; the hour and minute adapters
     * use it to choose the day in timeSlots.
     */
    int selectedTimeIndex = 0;

    /**
     * Labels the hour wheel with the hour entries of the day at selectedTimeIndex.
     */
    private class TimeAdapter implements WheelAdapter {

        public int getHourValue(int index) {
            // Index 0 of the entry is read through toString and Numb.toInt, so it may be stored as
            // a number or as text; for the entry [9, [0, 30]] this returns 9.
            int hour = Numb.toInt(timeSlots.get(selectedTimeIndex).get(index).get(0).toString());
            return hour;
        }

        @Override
        public int getCount() {
            return timeSlots.get(selectedTimeIndex).size();
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        @Override
        public CharSequence getItem(int index) {
            int hour = Numb.toInt(timeSlots.get(selectedTimeIndex).get(index).get(0).toString());
            return String.format("", hour);
        }

        @Override
        public Paint getItemPaint(Paint paint, int index) {
            applyTextSize(paint);
            return paint;
        }
    }

    /**
     * Holds the hour wheel's index, written by minuteChangeListener; MinuteAdapter uses it to
     * choose which hour entry's minute list to show.
     */
    int selectedMinuteIndex = 0;

    private OnWheelChangedListener minuteChangeListener = new OnWheelChangedListener() {
        // Attached to the hour wheel and mirrors timeChangeListener: it records the hour index,
        // then restores the saved minute during the initial phase or resets the minute wheel to 0
        // so the index fits the new hour's list.
        @Override
        public void onChanged(WheelView wheelView, int oldValue, int newValue) {

            selectedMinuteIndex = newValue;
            if (isInitialSelection) {
                if (position == 1) {
                    minute.setSelected(savedMinuteIndex);
                } else if (position == 2) {
                    minute.setSelected(savedBackupMinuteIndex);
                }
            } else {
                minute.setSelected(0);
            }
        }
    };

    /**
     * Labels the minute wheel from the minute list of the hour entry picked by selectedTimeIndex
     * and selectedMinuteIndex.
     */
    private class MinuteAdapter implements WheelAdapter {

        public int getMinuteValue(int index) {
            // Example: for a day holding [[9, [0, 30]], [10, [0, 15, 45]]], hour index 1 and
            // minute index 2 give 45.
            return (Integer) ((ArrayList) timeSlots.get(selectedTimeIndex).get(selectedMinuteIndex).get(1)).get(index);
        }

        @Override
        public int getCount() {
            // Clamps both indexes to the last entry of their list before reading, so the count can
            // be computed while an index still points past a shorter list; with two hour entries
            // and selectedMinuteIndex 3, entry 1 is used.
            int timeSlotsSize = timeSlots.size();
            int timeSlotIndex;
            if (selectedTimeIndex < timeSlotsSize) {
                timeSlotIndex = selectedTimeIndex;
            } else {
                timeSlotIndex = Math.max(0, (timeSlots.size() - 1));
            }
            ArrayList<ArrayList<Object>> hourSlot = timeSlots.get(timeSlotIndex);
            int hourSlotSize = hourSlot.size();
            int minuteSlotIndex;
            if (selectedMinuteIndex < hourSlotSize) {
                minuteSlotIndex = selectedMinuteIndex;
            } else {
                minuteSlotIndex = Math.max(0, hourSlotSize - 1);
            }
            ArrayList<Object> minuteSlot = hourSlot.get(minuteSlotIndex);
            return ((ArrayList) minuteSlot.get(1)).size();
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        @Override
        public CharSequence getItem(int index) {
            // Unlike getCount, the indexes are not clamped here; any failure is logged and an
            // empty label is shown.
            try {
                return String.format("", (Integer) ((ArrayList) timeSlots.get(selectedTimeIndex).get(selectedMinuteIndex).get(1)).get(index));
            } catch (Exception e) {
                Timber.e(e);
            }
            return "";

        }

        @Override
        public Paint getItemPaint(Paint paint, int index) {
            applyTextSize(paint);
            return paint;
        }
    }

    /**
     * ok and btnSub run the same steps; cancel backs out of the flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok: {
                if (getActivity() instanceof RentReserveTimeActivity) {
                    // Without loaded days there is nothing to build a time from, so the failure
                    // toast is shown.
                    if (dateTimestamps == null || dateTimestamps.isEmpty()) {
                        UI.showToast(ResUtil.getString3(R.string.operate_service_failure));
                        return;
                    }

                    // The full timestamp, including the current clock's seconds, is checked
                    // against the bookings the activity presenter already holds.
                    long selectedTime = buildSelectedCalendar().getTime().getTime();
                    boolean isConflictSelectTime = ((RentReserveTimeActivity) getActivity()).getActivityPresenter().isOccupiedAt(selectedTime);
                    if (isConflictSelectTime) {
                        // The conflict dialog ignores outside taps and back, so only its button
                        // closes it and the user stays on this picker.
                        CommonDialog dialog = new CommonDialog();
                        dialog.setOnOutAndBackCancel(false, false);
                        dialog.applyDefaultStyle();
                        dialog.setTitleAndContentLegacy(null, "该时间你已预约了其他房子，请选择其他时间。");
                        dialog.setConfirmButton("", v2 -> {
                            CommonDialog.dismissSafely((DialogFragment) dialog);
                        });
                        dialog.show(getChildFragmentManager(), "conflictTips");
                    } else {
                        // The chosen time is handed to the activity under this picker's position
                        // before any indexes are saved.
                        if (getArguments() != null) {
                            ((RentReserveTimeActivity) getActivity()).setTimeSlot(position, buildSelectedCalendar().getTime());

                            // The first choice remembers its indexes and then asks the activity
                            // for the next time picker.
                            if (position == 1) {
                                savedDateIndex = date.getSelected();
                                savedHourIndex = time.getSelected();
                                savedMinuteIndex = minute.getSelected();
                                ((RentReserveTimeActivity) getActivity()).showTimePickerFragment();
                            } else if (position == 2) {
                                // Backup indexes are saved before the same-day check, so they are
                                // kept even when the check below rejects the choice.
                                savedBackupDateIndex = date.getSelected();
                                savedBackupHourIndex = time.getSelected();
                                savedBackupMinuteIndex = minute.getSelected();
                                // Calendar.setTime throws on null, so both activity times must be
                                // set by this point.
                                Calendar firstCalendar = Calendar.getInstance();
                                Calendar secondCalendar = Calendar.getInstance();
                                firstCalendar.setTime(((RentReserveTimeActivity) getActivity()).firstTime);
                                secondCalendar.setTime(((RentReserveTimeActivity) getActivity()).secondTime);

                                // Year plus day of year compares exact calendar days: 10:00 and
                                // 16:00 on one date are rejected, while 23:00 and 09:00 the next
                                // day pass.
                                if (firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                                        && firstCalendar.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR)) {
                                    UI.showToast("备选时间和首选时间不能是同一天");
                                } else {
                                    // The adviser presenter is a shared instance, so advisers are
                                    // fetched only once; with a list already cached the step
                                    // finishes at once.
                                    if (adviserPresenter.isAdviserListEmpty()) {
                                        // A non-cancelable wait dialog blocks input until the book
                                        // status call returns.
                                        NetWaitDialog dialog = NetWaitDialog.createNonCancelableInFragment(null, this);

                                        adviserPresenter.loadBookStatus(bookStatusModelV3 -> {
                                            NetWaitDialog.dismissSafely(dialog);

                                            // On success the list is stored and the first adviser
                                            // with lock status 0 is bound.
                                            if (BaseModelV3.respOk(bookStatusModelV3)) {
                                                if (bookStatusModelV3.getData() != null) {
                                                    if (bookStatusModelV3.getData().getAdviser_list() != null && bookStatusModelV3.getData().getAdviser_list().size() > 0) {
                                                        adviserPresenter.setAdviserList(bookStatusModelV3.getData().getAdviser_list());
                                                        ArrayList<RentUserBookStatusModel.AdviserPerfItem> adviserList = adviserPresenter.getAdviserList();
                                                        String boundId = null;
                                                        if (adviserList != null && adviserList.size() > 0) {
                                                            // 取第一个未锁定的顾问
                                                            for (int i = 0; i < adviserList.size(); i++) {
                                                                // The boundId check keeps the first match; if every
                                                                // adviser is locked, null is bound.
                                                                if (adviserList.get(i).getAdviser_lock_status() == 0 && boundId == null) {
                                                                    boundId = adviserList.get(i).getAdviser_id();
                                                                }
                                                            }
                                                            adviserPresenter.setBoundAdviserId(boundId);
                                                        }
                                                    }
                                                }

                                                // Reached on any successful response, including one
                                                // that carries no advisers.
                                                finishReserveStep();
                                            } else {
                                                // On an error the picker stays open and shows the
                                                // response's error message.
                                                UI.showToast(bookStatusModelV3.getErrorCodeMsg());
                                            }
                                        });
                                    } else {
                                        finishReserveStep();
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            }
            case R.id.cancel: {
                if (getActivity() instanceof RentReserveTimeActivity) {
                    // The backup picker pops back to the previous picker; the first-choice picker,
                    // and any other position, close the activity.
                    if (position == 2) {
                        ((RentReserveTimeActivity) getActivity()).popFragment();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            }
            // Same steps as ok; a change to one branch needs the same change in the other.
            case R.id.btnSub: {
                if (getActivity() instanceof RentReserveTimeActivity) {
                    if (dateTimestamps == null || dateTimestamps.isEmpty()) {
                        UI.showToast(ResUtil.getString3(R.string.operate_service_failure));
                        return;
                    }

                    long selectedTime = buildSelectedCalendar().getTime().getTime();
                    boolean isConflictSelectTime = ((RentReserveTimeActivity) getActivity()).getActivityPresenter().isOccupiedAt(selectedTime);
                    if (isConflictSelectTime) {
                        CommonDialog dialog = new CommonDialog();
                        dialog.setOnOutAndBackCancel(false, false);
                        dialog.applyDefaultStyle();
                        dialog.setTitleAndContentLegacy(null, "该时间你已预约了其他房子，请选择其他时间。");
                        dialog.setConfirmButton("", v2 -> {
                            CommonDialog.dismissSafely((DialogFragment) dialog);
                        });
                        dialog.show(getChildFragmentManager(), "conflictTips");
                    } else {
                        if (getArguments() != null) {
                            ((RentReserveTimeActivity) getActivity()).setTimeSlot(position, buildSelectedCalendar().getTime());

                            if (position == 1) {
                                savedDateIndex = date.getSelected();
                                savedHourIndex = time.getSelected();
                                savedMinuteIndex = minute.getSelected();
                                ((RentReserveTimeActivity) getActivity()).showTimePickerFragment();
                            } else if (position == 2) {
                                savedBackupDateIndex = date.getSelected();
                                savedBackupHourIndex = time.getSelected();
                                savedBackupMinuteIndex = minute.getSelected();
                                Calendar firstCalendar = Calendar.getInstance();
                                Calendar secondCalendar = Calendar.getInstance();
                                firstCalendar.setTime(((RentReserveTimeActivity) getActivity()).firstTime);
                                secondCalendar.setTime(((RentReserveTimeActivity) getActivity()).secondTime);

                                if (firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                                        && firstCalendar.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR)) {
                                    UI.showToast("备选时间和首选时间不能是同一天");
                                } else {
                                    // Advisers are loaded and bound here exactly as in the ok
                                    // branch.
                                    if (adviserPresenter.isAdviserListEmpty()) {
                                        NetWaitDialog dialog = NetWaitDialog.createNonCancelableInFragment(null, this);

                                        adviserPresenter.loadBookStatus(bookStatusModelV3 -> {
                                            NetWaitDialog.dismissSafely(dialog);

                                            if (BaseModelV3.respOk(bookStatusModelV3)) {
                                                if (bookStatusModelV3.getData() != null) {
                                                    if (bookStatusModelV3.getData().getAdviser_list() != null && bookStatusModelV3.getData().getAdviser_list().size() > 0) {
                                                        adviserPresenter.setAdviserList(bookStatusModelV3.getData().getAdviser_list());
                                                        ArrayList<RentUserBookStatusModel.AdviserPerfItem> adviserList = adviserPresenter.getAdviserList();
                                                        String boundId = null;
                                                        if (adviserList != null && adviserList.size() > 0) {
                                                            // 取第一个未锁定的顾问
                                                            for (int i = 0; i < adviserList.size(); i++) {
                                                                if (adviserList.get(i).getAdviser_lock_status() == 0 && boundId == null) {
                                                                    boundId = adviserList.get(i).getAdviser_id();
                                                                }
                                                            }
                                                            adviserPresenter.setBoundAdviserId(boundId);
                                                        }
                                                    }
                                                }

                                                finishReserveStep();
                                            } else {
                                                UI.showToast(bookStatusModelV3.getErrorCodeMsg());
                                            }
                                        });
                                    } else {
                                        finishReserveStep();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onActivityCreated needs it to build the tip spans.
        tipsText = getResources().getString(R.string.rent_time_picker_tips);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied to
        // a container.
        return inflater.inflate(R.layout.fragment_rent_time_picker_00e5, null);
    }

    private RentReserveTimesPst timesPresenter;

    @Override
    public void onDestroy() {
        // Clears the slot cache and ends the EventBus subscription opened in onActivityCreated.
        super.onDestroy();
        if (timesPresenter != null) {
            timesPresenter.processActivitiesFinish();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first touch on any wheel ends the initial phase, so later changes reset dependent
        // wheels to 0 instead of restoring saved indexes.
        if (isInitialSelection) {
            isInitialSelection = false; // 每个wheelview立即选择的第一个item都一定会是滑动，滑动之前会触发一次回调，必须用一次小小的取巧，否则需要调试所有wheelview
        }
        // Returning false lets the wheel handle the touch as usual.
        return false;
    }

    /**
     * Supplies the house id for loadReserveTimes, falling back to an empty string when CheckUtil
     * reports the argument empty.
     */
    public String getArgString() {
        String groupId = getArgs().getString("");
        return !CheckUtil.isNotEmpty(groupId) ? "" : groupId;
    }

    private void addClickableSpan(SpannableString ss, int spanTextStart, int spanTextEnd, String id, String webTitle) {
        TouchableSpan spanClickTitle = new TouchableSpan(Color.parseColor(""));
        ss.setSpan(spanClickTitle, spanTextStart, spanTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Taps are ignored while the activity reports a fast click. An empty id opens the adviser
        // video page with its own title; otherwise the article for id opens with sharing off and
        // webTitle as its title.
        spanClickTitle.setListener(v -> {
            if (((BaseActivity) getActivity()).isFastClick()) {
                return;
            }

            if (TextUtils.isEmpty(id)) {
                WebCC.Companion companion = WebCC.Companion;
                String url = URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5();
                MapUtils params = MapUtils.Companion.create();
                params.putParam("navTitle", ResUtil.getString3(R.string.view_house_by_adviser));

                companion.navigateJsWeb(url, params.getParams());
            } else {
                WebCC.Companion companion = WebCC.Companion;
                MapUtils params = MapUtils.Companion.create();

                params.putParam("isShare", "0");
                params.putParam("navTitle", webTitle);
                companion.navigateTokenWebView(id, params.getParams());
            }
        });
    }
}
