/*
 * Shows three linked wheels (day, hour, minute) for picking a viewing appointment time, in two
 * steps: step 1 picks the preferred time and step 2 a backup time that must fall on another day.
 * Once ReserveTimesPst delivers the available times, a day list and a nested per-day hour/minute
 * structure feed the adapters, with dateIndex and minuteIndex tying the hour and minute wheels to
 * the current day and hour rows. Static index fields keep the confirmed wheel positions across
 * fragment instances, so a later picker can restore them until resetSelections clears them.
 * Confirming checks for a clashing reservation, passes the time to the hosting
 * ReserveTimeSelectedActivity2, and in step 2 may load adviser data before closing the step. A
 * weather line follows the selected day and also refreshes when weather data arrives over
 * EventBus.
 */
package com.android.app.fragement.house;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.android.app.util.ReserveUtil;
import com.android.app.module.reserve.TimePickerDescBuilderImpl;
import com.android.app.presenter.ReserveAdviserPresenter;
import com.android.app.presenter.ReserveTimesPst;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.wheel.OnWheelChangedListener;
import com.android.lib.wheel.PickerView;
import com.android.lib.wheel.WheelAdapter;
import com.android.lib.wheel.WheelView;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.model.sell.AdviserPerfItem;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.network.modle.WeatherData;
import com.melnera.tracker.process.biz.page.BizPageManager;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 预约时间选择界面
 */
public class TimePickerFragment extends BaseFragment implements View.OnTouchListener {

    /**
     * Wheel positions confirmed in step 1. They are static, so they outlive this fragment instance
     * and are read by the step 2 fragment and by a later step 1 instance when the wheels are
     * rebuilt.
     */
    private static int firstDateIndex = 0;
    private static int firstTimeIndex = 0;
    private static int firstMinuteIndex = 0;

    /**
     * Wheel positions confirmed in step 2. They are static for the same reason as the step 1
     * positions.
     */
    private static int secondDateIndex = 0;
    private static int secondTimeIndex = 0;
    private static int secondMinuteIndex = 0;

    /**
     * Row selected on the date wheel. TimeAdapter and MinuteAdapter read it to decide which day's
     * hour list they show.
     */
    int dateIndex = 0;
    /**
     * Despite its name, this holds the hour wheel's selected row. MinuteAdapter uses it to pick
     * that hour's minute list.
     */
    int minuteIndex = 0;
    ReserveAdviserPresenter adviserPresenter;

    /**
     * Holds 1 while picking the preferred time and 2 for the backup. It is read from the
     * "position" argument and defaults to 0, in which case the step-specific branches are skipped.
     */
    private int step;

    private ReserveTimesPst reserveTimesPst;

    private TimePickerDescBuilderImpl descBuilder;

    /**
     * Set to the current time in onActivityCreated; initWheels copies it into selectedCalendar.
     */
    Calendar today;
    Calendar selectedCalendar;

    /**
     * One epoch-millisecond value per selectable day, in date-wheel order. It stays null until the
     * load callback succeeds.
     */
    private ArrayList<Long> dateList;
    /**
     * For each day, a list of hour rows. Each row holds the hour at element 0 (read through
     * toString and Numb.toInt) and a list of Integer minutes at element 1. For example, a
     * first-day row [14, [0, 30]] offers 14:00 and 14:30.
     */
    private ArrayList<ArrayList<ArrayList<Object>>> timeList;

    @Initialize
    TextView title;

    @Initialize
    PickerView date;

    @Initialize
    PickerView time;

    @Initialize
    PickerView minute;

    @Initialize
    TextView ok;

    @Initialize
    TextView cancel;

    @Initialize
    TextView btnSub;

    DateAdapter dateAdapter;
    TimeAdapter timeAdapter;
    MinuteAdapter minuteAdapter;

    @Initialize
    ImageView ivWeatherIcon;

    @Initialize
    TextView tvWeatherInfo;

    @Initialize
    TextView tvInfo;

    @Initialize
    TextView tipsTv;

    @Initialize
    ProgressBar progressBar;

    /**
     * Sets the text size to 18 sp converted to pixels for the screen density. While no context is
     * attached, the paint is returned unchanged.
     */
    Paint applyTextSize(Paint pPaint) {
        if (getContext() != null) {
            pPaint.setTextSize(DensityUtils.sp2px(getContext(), 18.0F));
        }
        return pPaint;
    }

    /**
     * Clears the saved positions for both steps, so the next picker opens on the first rows.
     */
    public static void resetSelections() {
        firstDateIndex = 0;
        firstTimeIndex = 0;
        firstMinuteIndex = 0;
        secondDateIndex = 0;
        secondTimeIndex = 0;
        secondMinuteIndex = 0;
    }

    /**
     * Labels for the date wheel, built from the month, day and weekday of each dateList entry.
     */
    private class DateAdapter implements WheelAdapter {
        /**
         * One calendar is reused for every getItem call instead of allocating a new one per row.
         */
        Calendar calendar = Calendar.getInstance();

        String[] mContentArray = ResUtil.getStringArray2(R.array.weekdays);

        @Override
        public int getCount() {
            return dateList.size();
        }

        @Override
        public CharSequence getItem(final int index) {
            calendar.setTime(new Date(dateList.get(index)));
            // Calendar.MONTH is zero-based, hence month + 1. DAY_OF_WEEK runs from 1 (Sunday) to
            // 7, so week - 1 indexes the weekdays array; Sunday, for example, reads element 0.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            return String.format("", month + 1, day, mContentArray[week - 1]);
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        @Override
        public Paint getItemPaint(Paint pPaint, int position) {
            return applyTextSize(pPaint);
        }
    }

    /**
     * Hour wheel for the day at dateIndex. Its count and items change whenever dateIndex changes,
     * so it must be reselected after a day change.
     */
    private class TimeAdapter implements WheelAdapter {
        /**
         * Hour value of a row, which getSelectedCalendar uses for HOUR_OF_DAY.
         */
        public int getHour(int index) {
            return Numb.toInt(timeList.get(dateIndex).get(index).get(0).toString());
        }

        @Override
        public CharSequence getItem(final int index) {
            return String.format("", Numb.toInt(timeList.get(dateIndex).get(index).get(0).toString()));
        }

        @Override
        public int getCount() {
            return timeList.get(dateIndex).size();
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        @Override
        public Paint getItemPaint(Paint pPaint, int position) {
            applyTextSize(pPaint);
            return pPaint;
        }
    }

    /**
     * Minute wheel for the hour row at minuteIndex within the day at dateIndex.
     */
    private class MinuteAdapter implements WheelAdapter {
        /**
         * Minute value of a row, cast out of the untyped nested list; getSelectedCalendar uses it
         * for MINUTE.
         */
        public int getMinute(int index) {
            return (Integer) ((ArrayList) timeList.get(dateIndex).get(minuteIndex).get(1)).get(index);
        }

        @Override
        public CharSequence getItem(final int index) {
            // A failed lookup or cast is logged and the row shows no label, so drawing the wheel
            // does not crash.
            try {
                return String.format("",
                        (Integer) ((ArrayList) timeList.get(dateIndex).get(minuteIndex).get(1)).get(index));
            } catch (Exception e) {
                Timber.e(e);
                return "";
            }
        }

        @Override
        public int getCount() {
            // Clamps both indices to the last existing entry, so a stale index left over from a
            // longer day still yields a count. For example, minuteIndex 4 on a day with 3 hour
            // rows reads row 2.
            ArrayList<ArrayList<Object>> dayTimes =
                    timeList.get(dateIndex < timeList.size() ? dateIndex : Math.max(0, timeList.size() - 1));
            ArrayList<Object> hourItem = dayTimes.get(minuteIndex < dayTimes.size() ? minuteIndex :
                    Math.max(0, dayTimes.size() - 1));
            return ((ArrayList) hourItem.get(1)).size();
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        @Override
        public Paint getItemPaint(Paint pPaint, int position) {
            applyTextSize(pPaint);
            return pPaint;
        }
    }

    /**
     * True from initWheels until the first touch on any wheel. While it is true, the change
     * listeners restore the saved step positions instead of resetting the lower wheels to row 0.
     */
    private boolean selectionPending;

    /**
     * Builds the wheels once the available times have loaded, so dateList, timeList and the
     * injected views must all exist. The date wheel gets its listener before its selection is set.
     */
    private void initWheels() {
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(today.getTime());
        selectionPending = true;
        dateAdapter = new DateAdapter();
        date.setWheelAdapter(dateAdapter);
        date.setChangeListener(dateChangeListener);

        // Step 1 restores the preferred day. The INTENT_KEY_EXIST_LAST_STEP argument chooses
        // between the two cancel labels.
        if (step == 1) {
            date.setSelected(firstDateIndex);
            boolean existLastStep = getArgs() != null && getArgs().getBoolean("INTENT_KEY_EXIST_LAST_STEP", false);
            cancel.setText(!existLastStep ? "" : "");
            title.setText("选择首选看房时间");
            ok.setText("");
            btnSub.setText("");


        } else if (step == 2) {
            // Step 2 reads both chosen times from the host, so the host must be
            // ReserveTimeSelectedActivity2; any other activity fails the cast.
            Date firstTime = ((ReserveTimeSelectedActivity2) getActivity()).firstTime;
            Date spareTime = ((ReserveTimeSelectedActivity2) getActivity()).spareTime;

            if (firstTime != null && spareTime != null) {
                Calendar firstCal = Calendar.getInstance();
                Calendar spareCal = Calendar.getInstance();
                firstCal.setTime(firstTime);
                spareCal.setTime(spareTime);

                if (spareTime != null && firstCal.get(Calendar.DATE) == spareCal.get(Calendar.DATE)) {
                    if (dateList.size() > 0 && timeList.size() > 0) {
                        secondDateIndex = 0;
                        secondTimeIndex = 0;
                        secondMinuteIndex = 0;
                    }
                }
            }

            // The backup day is recomputed from the preferred day's index and the number of days
            // through ReserveUtil.nextIndex.
            secondDateIndex = ReserveUtil.nextIndex(firstDateIndex, dateList.size());
            date.setSelected(secondDateIndex);
            cancel.setText("");
            title.setText("选择备选看房时间");
            ok.setText("");
            btnSub.setText("");
        }

        timeAdapter = new TimeAdapter();
        time.setWheelAdapter(timeAdapter);
        time.setChangeListener(timeChangeListener);
        minuteAdapter = new MinuteAdapter();
        minute.setWheelAdapter(minuteAdapter);
        minute.setChangeListener(minuteChangeListener);
    }

    /**
     * Returns control to the host's reserve-time screen. A failure, such as a host of another
     * type, is logged instead of thrown.
     */
    private void finishStep() {
        try {
            ((ReserveTimeSelectedActivity2) getActivity()).showReserveTimeFragment();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Runs on the main thread and refreshes only for the weather-loaded action while the fragment
     * is attached, because weather can arrive after the wheels are built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catchWeatchChange(EventBusJsonObject eventBusJsonObject) {
        if ("CHANGE_WEATHER_LOAD_SUCCESS".equals(
                EventBusJsonObject.parseAction(eventBusJsonObject)) && isAdded()) {
            updateWeather();
        }
    }

    /**
     * Combines the current time with the selected day, hour and minute rows, so initWheels must
     * have run first. Seconds and milliseconds keep the current time's values. Calendar defers
     * recomputing until getTime, so setting DATE before MONTH does not roll a day such as 31 into
     * the next month. Each call also replaces the selectedCalendar field.
     */
    public Calendar getSelectedCalendar() {
        selectedCalendar = Calendar.getInstance();
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(dateList.get(date.getSelected()));
        selectedCalendar.set(Calendar.DATE, temp.get(Calendar.DATE));
        selectedCalendar.set(Calendar.HOUR_OF_DAY, timeAdapter.getHour(time.getSelected()));
        selectedCalendar.set(Calendar.MINUTE, minuteAdapter.getMinute(minute.getSelected()));
        selectedCalendar.set(Calendar.MONTH, temp.get(Calendar.MONTH));
        selectedCalendar.set(Calendar.YEAR, temp.get(Calendar.YEAR));
        return selectedCalendar;
    }

    private OnWheelChangedListener dateChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Recorded before the hour wheel moves, so TimeAdapter reads the new day's hours.
            dateIndex = newValue;
            // While restoring, the saved hour for the current step is selected. After the user has
            // touched a wheel, the hour wheel goes back to row 0 because each day has its own hour
            // list.
            if (selectionPending) {
                if (step == 1) {
                    time.setSelected(firstTimeIndex);
                } else if (step == 2) {
                    time.setSelected(secondTimeIndex);
                }
            } else {
                time.setSelected(0);
            }
            // Keeps the weather line on the newly selected day.
            updateWeather();
        }
    };

    private OnWheelChangedListener timeChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The hour row is stored for MinuteAdapter before the minute wheel moves. The same
            // restore-or-reset rule applies as for the day wheel.
            minuteIndex = newValue;
            if (selectionPending) {
                if (step == 1) {
                    minute.setSelected(firstMinuteIndex);
                } else if (step == 2) {
                    minute.setSelected(secondMinuteIndex);
                }
            } else {
                minute.setSelected(0);
            }
        }
    };

    private OnWheelChangedListener minuteChangeListener = (wheel, oldValue, newValue) -> {

    };

    /**
     * Shows the weather for the selected day. It does nothing until the views are injected and the
     * days have loaded, and it only runs when hosted by ReserveTimeSelectedActivity2. It is
     * synchronized because both the date listener and the weather event call it.
     */
    public synchronized void updateWeather() {
        try {
            if (tvWeatherInfo == null || dateList == null) {
                return;
            }
            long time = dateList.get(date.getSelected());
            SimpleDateFormat format = new SimpleDateFormat("");
            // The formatted day string is the key for the presenter's weather lookup. If that day
            // has no entry, the earlier text stays.
            String selectedDateString = format.format(time);
            if (getActivity() instanceof ReserveTimeSelectedActivity2) {
                WeatherData.WeatherItem item =
                        ((ReserveTimeSelectedActivity2) getActivity()).getPresenter().getWeatherItem(selectedDateString);
                if (item == null) return;
                String tem;
                // When both bounds are present they form a range, such as min "3" and max "9"
                // giving "3~9". With min empty, only max is used; for example, max "9" alone gives
                // "9".
                if (!TextUtils.isEmpty(item.getMin()) && !TextUtils.isEmpty(item.getMax())) {
                    tem = item.getMin() + "~" + item.getMax() + "";
                } else {
                    tem = (!TextUtils.isEmpty(item.getMin()) ? item.getMin() : item.getMax()) + "";
                }

                String weaStr = item.getW1() + " " + tem;
                tvWeatherInfo.setText(weaStr);

                // Icon loading has its own catch, so a bad icon code leaves the text that was
                // already set.
                try {
                    Bitmap bitmap = ((ReserveTimeSelectedActivity2) getActivity()).getPresenter()
                            .getWeatherIcon(getContext(), Numb.toInt(item.getC1()));
                    ivWeatherIcon.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Rebuilds the tip texts from the shared description builder. It does nothing until
     * onActivityCreated has fetched the builder. A KEY_RESERVE_TYPE of 1 marks an in-app
     * reservation.
     */
    public void updateDescription() {
        if (descBuilder == null) {
            return;
        }
        boolean inAppReserve = getArgs().getInt("KEY_RESERVE_TYPE", 0) == 1;
        descBuilder.addTipView(tvInfo, inAppReserve);
        descBuilder.setupTips(descBuilder.getLookTimeText(), tvInfo);
        descBuilder.setupTips(descBuilder.getBottomTips(), tipsTv);
        // Queues a redraw of tvInfo after its content changes.
        tvInfo.postInvalidate();


    }

    /**
     * The order matters here: views are injected before anything uses them, and listeners are
     * attached before data arrives. The wheels are built only in the load callback, once both
     * lists exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        try {
            Auto.injectViews(R.id.class, getView(), this, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        descBuilder = TimePickerDescBuilderImpl.Companion.getInstance();
        updateDescription();
        adviserPresenter = ReserveAdviserPresenter.getInstance();
        reserveTimesPst = new ReserveTimesPst();
        date.setOnTouchListener(this);
        time.setOnTouchListener(this);
        minute.setOnTouchListener(this);
        if (getArguments() != null) {
            // The "position" argument selects which step this instance handles.
            step = getArguments().getInt("position", 0);
            int businessTypeSub = getArguments().getInt("businessTypeSub", -1);
            if (businessTypeSub == 0) {
                tvInfo.setText("" + getArguments().getString(""));
            } else {
                tvInfo.setText("" + getArguments().getString(""));
            }
        }
        // Visibility depends only on adviserPresenter.isFromDfy, whatever text was set above.
        tvInfo.setVisibility(adviserPresenter.isFromDfy() ? View.VISIBLE : View.GONE);

        ok.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        cancel.setOnClickListener(this);
        today = Calendar.getInstance();
        today.setTime(new Date());
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Requests the available times for the argument string and shows the progress bar until
        // the callback runs. Null data leaves the wheels unbuilt and shows a network-error toast;
        // confirm clicks then keep reporting that times are still loading.
        reserveTimesPst.loadAvailableTimes(getArgString(), data -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (data != null) {
                dateList = (ArrayList<Long>) data.get("reserve_time_date");
                timeList = (ArrayList<ArrayList<ArrayList<Object>>>) data.get("reserve_time_list");
                initWheels();
            } else {
                UI.showToast(ResUtil.getString3(R.string.net_error));
            }
        });
    }

    /**
     * Falls back to an empty string whenever CheckUtil does not report the value as non-empty.
     */
    public String getArgString() {
        String s = getArgs().getString("");
        if (!CheckUtil.isNotEmpty(s)) return "";
        return s;
    }

    /**
     * The ok and btnSubmit buttons share the confirm path; cancel leaves the current step.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
            case R.id.btnSubmit:
                if (getActivity() instanceof ReserveTimeSelectedActivity2) {

                    //point
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The tracking record is committed before any check, so it is sent even when
                    // no times have loaded.
                    hashMap.put("business", "");
                    hashMap.put("page", "");
                    hashMap.put("module", "");
                    hashMap.put("event", "");
                    hashMap.put("action", "");
                    hashMap.put("timeStamp", String.valueOf(System.currentTimeMillis()));
                    BizPageManager.getInstance().commitBaseInfo(hashMap);

                    // Guards getSelectedCalendar, which needs dateList and the adapters.
                    if (dateList == null || dateList.isEmpty()) {
                        UI.showToast(ResUtil.getString3(R.string.wait_for_loading_time));
                    } else {
                        // The presenter checks for an existing reservation at exactly this
                        // millisecond value.
                        final long selectCalendarTimeInMillis = getSelectedCalendar().getTime().getTime();

                        boolean reserveConflict = ((ReserveTimeSelectedActivity2) getActivity()).getPresenter()
                                .hasReserveAt(selectCalendarTimeInMillis);
                        // On a clash, a dialog whose only button dismisses it is shown, and the
                        // selection is not stored.
                        if (reserveConflict) {
                            final CommonDialog dialog = new CommonDialog();
                            dialog.applyDefaultStyle();
                            dialog.setOnOutAndBackCancel(false, false);
                            dialog.setTitleAndContentLegacy(null, "该时间你已预约了其他房子，请选择其他时间。");
                            dialog.setConfirmButton("", v -> {
                                CommonDialog.dismissSafely(dialog);
                            });
                            dialog.show(getChildFragmentManager(), "conflictTips");
                        } else if (getArguments() != null) {

                            ((ReserveTimeSelectedActivity2) getActivity()).setReserveTime(step, getSelectedCalendar()
                                    .getTime());

                            // Step 1 saves its wheel positions into the static fields before
                            // opening the next picker. The backup picker derives its day from
                            // firstDateIndex, and reopening step 1 restores these positions.
                            if (step == 1) {
                                firstDateIndex = date.getSelected();
                                firstTimeIndex = time.getSelected();
                                firstMinuteIndex = minute.getSelected();
                                ((ReserveTimeSelectedActivity2) getActivity()).showTimePickerFragment();

                            } else if (step == 2) {


                                // These are saved before the same-day check, so a rejected backup
                                // is still restored the next time.
                                secondDateIndex = date.getSelected();
                                secondTimeIndex = time.getSelected();
                                secondMinuteIndex = minute.getSelected();

                                Calendar firstCal = Calendar.getInstance();
                                Calendar spareCal = Calendar.getInstance();
                                firstCal.setTime(((ReserveTimeSelectedActivity2) getActivity()).firstTime);
                                spareCal.setTime(((ReserveTimeSelectedActivity2) getActivity()).spareTime);


                                // Times count as the same day when year and day-of-year match; for
                                // example, 10:00 and 15:00 on one date. Such a backup is rejected
                                // with a toast and the step stays open.
                                if (firstCal.get(Calendar.YEAR) == spareCal.get(Calendar.YEAR)
                                        && firstCal.get(Calendar.DAY_OF_YEAR) == spareCal.get(Calendar.DAY_OF_YEAR)) {
                                    UI.showToast("备选时间和首选时间不能是同一天");
                                    return;
                                }

                                // Adviser data is fetched only while the presenter holds none. A
                                // non-cancelable wait dialog covers the booking-state request.
                                if (adviserPresenter.isAdviserPerfEmpty()) {
                                    NetWaitDialog dialog = NetWaitDialog.createNonCancelableInFragment(null, this);
                                    adviserPresenter.loadBookingState(data -> {
                                        NetWaitDialog.dismissSafely(dialog);

                                        // On failure the error message is shown and the step is
                                        // not finished.
                                        if (!data.isSuccess()) {
                                            UI.showToast(data.getErrorCodeMsg());
                                            return;
                                        }
                                        if (data.getData() != null && data.getData().getFirstAdviserList() != null && data
                                                .getData()
                                                .getFirstAdviserList().size() > 0) {
                                            adviserPresenter.setAdviserPerfItems(data.getData().getFirstAdviserList());
                                            ArrayList<AdviserPerfItem> copiedAdviserPerfItemList =
                                                    adviserPresenter.copyAdviserPerfItems();
                                            if (copiedAdviserPerfItemList != null && copiedAdviserPerfItemList.size() > 0) {
                                                String firstLockAdviserId = null;
                                                // Because of the null check, the loop keeps the
                                                // first adviser whose lock status is 0. If no
                                                // adviser has that status, the bound id is set to
                                                // null.
                                                for (int i = 0; i < copiedAdviserPerfItemList.size(); i++) {
                                                    if (copiedAdviserPerfItemList.get(i).getAdviserLockStatus() == 0 &&
                                                            firstLockAdviserId == null) {
                                                        firstLockAdviserId =
                                                                copiedAdviserPerfItemList.get(i).getAdviserId();
                                                    }
                                                }
                                                adviserPresenter.setBoundAdviserId(firstLockAdviserId);
                                            }
                                        }
                                        // Reached after any successful response, whether or not
                                        // advisers came back.
                                        finishStep();
                                    });
                                } else {
                                    finishStep();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.cancel:


                if (getActivity() instanceof ReserveTimeSelectedActivity2) {
                    // Step 2 calls popFragment on the host; any other step finishes the host
                    // activity.
                    if (step == 2) {
                        ((ReserveTimeSelectedActivity2) getActivity()).popFragment();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter end its work through processActivitiesFinish when the fragment is
        // destroyed.
        if (reserveTimesPst != null) {
            reserveTimesPst.processActivitiesFinish();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the tips each time the fragment becomes visible.
        updateDescription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view; the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_datetime_pickeractivity, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // the first touch on any wheel ends restoring the saved selections
        if (selectionPending) {
            selectionPending = false;
        }
        // Returns false so the wheel still handles the gesture.
        return false;
    }


}
