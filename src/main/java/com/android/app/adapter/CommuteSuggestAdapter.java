/*
 * Shows each suggestion as a single-line TextView: the name, then the address in grey. A recycled
 * view is reused when one is passed in, and every row gets the same styling, set again on each
 * call.
 */
package com.android.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.activity.house.commute.RouteSuggestModel;
import com.android.app.util.ResUtil;
import com.android.lib.adapter.KKBaseAdapter;
import com.android.lib.utils.DensityUtils;
import com.alsavia.login.R;

import java.util.List;

/**
 * 常用地址建议
 */
public class CommuteSuggestAdapter extends KKBaseAdapter<RouteSuggestModel> {
    public CommuteSuggestAdapter(Context context, List<RouteSuggestModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item;
        if (convertView == null) {
            // The adapter only ever creates TextViews, which is what lets the cast below treat a
            // recycled view as one.
            item = new TextView(getContext());
        } else {
            item = (TextView) convertView;
        }
        // The name, two spaces and then the address in grey are parsed as HTML. Markup characters
        // in either are escaped first, so they are shown as text.
        item.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(getList().get(position).getName())) + "  <font color='#cccccc'>" + TextUtils.htmlEncode(String.valueOf(getList().get(position).getAddress())) + "</font>"));
        // Styling is applied again on every call, so a recycled row ends up with the same look as
        // a new one.
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinHeight(DensityUtils.dip2px(getContext(), 30));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.setTextColor(ResUtil.getColor(R.color.font_black));
        // The padding is 18dp left and right and 4dp top and bottom, converted to pixels for the
        // current screen density.
        int horizontal = DensityUtils.dip2px(getContext(), 18);
        int vertical = DensityUtils.dip2px(getContext(), 4);
        item.setPadding(horizontal, vertical, horizontal, vertical);
        return item;
    }
}
