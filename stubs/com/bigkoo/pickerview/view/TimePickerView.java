// Stand-in for Android-PickerView (bigkoo), written for this project from its callers (not the library's code).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A bottom dialog with one wheel per picked field (year ... second) inside the start/end range.
 * returnData() hands the chosen date to the builder's listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final View rootView;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ViewGroup wheelParent;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            int containerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View container = containerId == 0 ? null : custom.findViewById(containerId);
            wheelParent = container instanceof ViewGroup ? (ViewGroup) container : null;
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            root.addView(defaultHeader(context));
            wheelParent = null;
        }
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type != null && i < builder.type.length && builder.type[i]) {
                wheels[i] = new NumberPicker(context);
                wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                final String label = builder.labels[i] == null ? "" : builder.labels[i];
                wheels[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        updateRanges(current());
                    }
                });
                wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        (wheelParent != null ? wheelParent : root).addView(wheelRow);
        rootView = root;
        Calendar start = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        setDate(start);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View defaultHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        header.addView(cancel);
        header.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(confirm);
        return header;
    }

    /** Moves the wheels to this date (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar value = clamp((Calendar) date.clone());
        updateRanges(value);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(value.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    /** Each wheel's bounds follow the range and the month's length. */
    private void updateRanges(Calendar value) {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, value.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int keep = wheels[i].getValue();
                wheels[i].setMinValue(min[i]);
                wheels[i].setMaxValue(max[i]);
                wheels[i].setValue(Math.max(min[i], Math.min(max[i], keep)));
            }
        }
    }

    private Calendar current() {
        Calendar value = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        value.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                value.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        if (wheels[2] != null) {
            value.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return value;
    }

    private Calendar clamp(Calendar value) {
        if (builder.startDate != null && value.before(builder.startDate)) {
            return (Calendar) builder.startDate.clone();
        }
        if (builder.endDate != null && value.after(builder.endDate)) {
            return (Calendar) builder.endDate.clone();
        }
        return value;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Gives the chosen date (kept inside the range) to the listener. */
    public void returnData() {
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(clamp(current()).getTime(), rootView);
        }
    }
}
