/*
 * Sets the weights of this LinearLayout's ViewGroup children from the text they contain. On every
 * layout pass, onLayout collects each group's TextViews at any depth, keyed by the group's id, and
 * finds each group's widest text with Paint.measureText. Each group's weight becomes its widest
 * width divided by the sum of those widths. The weights are recomputed only when the joined widest
 * texts change, which lastText and hasCalculated track. Any group whose widest TextView still
 * spans several lines then gets 0.01 more weight, for at most ten rounds per text, counted by
 * retryCount.
 */
package com.android.lib.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Gives each identified child group a weight proportional to the width of its widest text,
 * nudging the weight of groups whose text still wraps.
 */
public class LinearAutoWeightLayout extends LinearLayout {
    private static final String TAG = "LinearAutoWeightLayout";
    /**
     * Forces the first weight calculation even before lastText has been set.
     */
    private              boolean                              hasCalculated = false;
    /**
     * Counts the rounds of 0.01 increases since the text last changed; checkAllSingleLine stops
     * increasing at 10.
     */
    private              int                                  retryCount = 0;
    private              HashMap<Integer, ArrayList<TextView>> groupTextViews = new HashMap<>();
    /**
     * Maps each group id to its widest TextView. Only groups whose widest text has a width above
     * zero appear here.
     */
    private              HashMap<Integer, TextView>            maxLengthViews = new HashMap<>();
    private              String                               lastText;

    public LinearAutoWeightLayout(Context context) {
        this(context, null);
    }

    public LinearAutoWeightLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LinearAutoWeightLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        groupTextViews.clear();
        maxLengthViews.clear();
        for (int i = 0; i < this.getChildCount(); i++) {
            View childAt = this.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                int id = childAt.getId();
                if (id == View.NO_ID) {
                    // The id is the map key and is used with findViewById to reach the group
                    // later, so a group without one cannot be handled.
                    throw new IllegalArgumentException("make sure textView Parent has identifier");
                }
                ArrayList<TextView> textViews = collectTextViews((ViewGroup) childAt);
                groupTextViews.put(id, textViews);
                // Rescans every group collected so far on this pass. Both maps are rebuilt
                // on each pass.
                findMaxLengthTargets(groupTextViews);
            }
        }


        applyValidWeight(maxLengthViews);
        int result = checkAllSingleLine();
        switch (result) {
            default:
                break;
        }
    }

    /**
     * Joins the widest texts in key order to decide whether to recalculate. Example: widest widths
     * 120 and 80 give a total of 200, so the weights are 0.6 and 0.4.
     */
    private void applyValidWeight(HashMap<Integer, TextView> maxLengthViews) {
        String sentence = "";
        Iterator<Integer> iterator = maxLengthViews.keySet().iterator();
        while (iterator.hasNext()) {
            sentence += maxLengthViews.get(iterator.next()).getText().toString();
        }

        // While the joined text stays the same, later passes skip this block, so the 0.01
        // increases from checkAllSingleLine are not overwritten by a fresh calculation.
        if (!hasCalculated || !sentence.equals(lastText)) {
            retryCount = 0;
            lastText = sentence;
            hasCalculated = true;

            // An empty map sets no weights, but hasCalculated is still set to true.
            if (maxLengthViews.size() > 0) {
                ArrayList<ViewWeightInfo> weightList = new ArrayList<>();
                float totalTextViewLength = 0;
                Iterator<Integer> iterator1 = maxLengthViews.keySet().iterator();
                while (iterator1.hasNext()) {
                    Integer id = iterator1.next();

                    ViewWeightInfo weightInfo = new ViewWeightInfo();

                    TextView next = maxLengthViews.get(id);
                    // Measures the whole text.
                    float realMeasuredWidth = next.getPaint().measureText(maxLengthViews.get(id).getText(), 0, next.getText().length());
                    Log.e(TAG, "applyValidWeight:  适配宽度" + realMeasuredWidth);
                    weightInfo.setMeasuredWidth(realMeasuredWidth);
                    weightInfo.setViewId(id);
                    weightInfo.setTextView(maxLengthViews.get(id));
                    weightList.add(weightInfo);
                    // Each width is above zero, since findMaxLengthTargets records only a view
                    // with a larger-than-zero width, so the total is never zero here.
                    totalTextViewLength = totalTextViewLength + weightInfo.getMeasuredWidth();
                }
                Iterator<ViewWeightInfo> iterator2 = weightList.iterator();
                while (iterator2.hasNext()) {
                    ViewWeightInfo next = iterator2.next();
                    LayoutParams layoutParams = (LayoutParams) findViewById(next.getViewId()).getLayoutParams();
                    layoutParams.weight = next.getMeasuredWidth() / totalTextViewLength;
                    // setLayoutParams requests another layout pass, which runs onLayout again;
                    // that pass finds the text unchanged and goes straight to the line check.
                    findViewById(next.getViewId()).setLayoutParams(layoutParams);
                }
            }

        }

    }

    /**
     * For each group, keeps the first TextView with the strictly largest width, so equal widths
     * keep the earlier view. A group whose texts all measure zero is left out of the map and gets
     * no weight.
     */
    private void findMaxLengthTargets(HashMap<Integer, ArrayList<TextView>> groupTextViews) {
        if (groupTextViews != null) {
            Iterator<Integer> iterator = groupTextViews.keySet().iterator();
            while (iterator.hasNext()) {
                Integer groupId = iterator.next();
                float maxLength = 0;
                TextView maxTextView = null;
                Iterator<TextView> childIterator = groupTextViews.get(groupId).iterator();
                while (childIterator.hasNext()) {
                    TextView next = childIterator.next();

                    // Measures the whole text, the same range used in
                    // applyValidWeight.
                    float measuredWidth = next.getPaint().measureText(next.getText(), 0, next.getText().length());

                    if (measuredWidth > maxLength) {
                        maxTextView = next;
                        maxLength = measuredWidth;
                    }
                }
                if (maxTextView != null) {
                    Log.e(TAG, "findMaxLengthTarget: 最长测量长度" + maxLength);
                    // The width is stored on the TextView as a Float tag.
                    maxTextView.setTag(maxLength);
                    maxLengthViews.put(groupId, maxTextView);
                }
            }
        }


    }

    /**
     * Returns View.NO_ID when every group wraps, including when there are no groups, because 0
     * equals 0. Otherwise it returns the number of wrapping groups; for example, one wrapping
     * group out of three returns 1.
     */
    private int checkAllSingleLine() {
        int countNum = 0;
        ArrayList<Integer> repeatTargetIds = new ArrayList<>();
        Iterator<Map.Entry<Integer, TextView>> iterator = maxLengthViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TextView> next = iterator.next();
            TextView textView = next.getValue();
            if (textView.getLineCount() > 1) {
                repeatTargetIds.add(next.getKey());
                countNum++;
            }
        }

        // The cap of 10 adds at most 0.10 to a group's weight for any one text.
        if (repeatTargetIds.size() > 0 && retryCount < 10) {

            Iterator<Integer> repeatIt = repeatTargetIds.iterator();
            while (repeatIt.hasNext()) {
                Integer next = repeatIt.next();
                resolveChildWeight(next);
            }
            retryCount++;
        }
        Log.e(TAG, "checkIsAllTargetSingleLine: end  ");
        return countNum == maxLengthViews.size() ? View.NO_ID : countNum;
    }

    public void logTargetInfo() {
        Iterator<Integer> iterator = maxLengthViews.keySet().iterator();
        while (iterator.hasNext()) {
            Integer groupId = iterator.next();
            TextView textView = maxLengthViews.get(groupId);
            // getMeasuredWidth is the view's measured width, not the text width that the weights
            // are based on.
            float measuredWidth = textView.getMeasuredWidth();
            Log.e(TAG, "logTargetInfo:  countNumb" + textView.getLineCount() + "| 长度" + measuredWidth);
        }
    }

    private void resolveChildWeight(int viewId) {
        // Groups that wrap must be children of this layout, or the cast throws.
        View view = findViewById(viewId);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Raises this group's share of the width. With weights 0.6 and 0.4, raising the second
        // gives 0.41, so its share becomes 0.41/1.01, about 0.406; the setLayoutParams call then
        // triggers another pass.
        layoutParams.weight = (float) (layoutParams.weight + 0.01);
        view.setLayoutParams(layoutParams);
        Log.e(TAG, "resolveChildContainerWeight: id " + viewId);
    }

    /**
     * Searches depth-first in child order. TextView subclasses count as TextViews, and their own
     * children are not searched because a TextView is not a ViewGroup.
     */
    private ArrayList<TextView> collectTextViews(ViewGroup parent) {

        ArrayList<TextView> list = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                list.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                ArrayList<TextView> list2 = collectTextViews((ViewGroup) child);
                list.addAll(list2);
            }
        }
        return list;
    }

    /**
     * Pairs a group id with the width of its widest text and that TextView; applyValidWeight reads
     * only the id and the width.
     */
    public static class ViewWeightInfo {
        TextView textView;
        int      viewId;
        float    measuredWidth;

        public int getViewId() {
            return viewId;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        public float getMeasuredWidth() {
            return measuredWidth;
        }

        public void setMeasuredWidth(float measuredWidth) {
            this.measuredWidth = measuredWidth;
        }

        public void setTextView(TextView targetTv) {
            this.textView = targetTv;
        }
    }
}
