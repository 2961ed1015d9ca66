/*
 * List adapter that shows each RouteSuggestItemBean as one TextView with its name followed by its
 * address in grey, sized and padded in dp.
 */
package search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baidu.R;
import com.android.lib.adapter.KKBaseAdapter;
import com.android.lib.utils.DensityUtils;

import java.util.List;

public class CommuteSuggestAdapter extends KKBaseAdapter<RouteSuggestItemBean> {

    public CommuteSuggestAdapter(Context context, List<RouteSuggestItemBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView tv;
        // A recycled view is reused as a TextView and all of its properties are set again below,
        // so it never keeps another row's values.
        if (convertView == null) {
            tv = new TextView(getContext());
        } else {
            tv = (TextView) convertView;
        }
        // Name and address are HTML-escaped before going into the markup, so text containing angle
        // brackets or ampersands shows as typed; a null value shows as "null".
        tv.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf((getData().get(position)).getName())) + "  " +
                "<font color='#cccccc'>" + TextUtils.htmlEncode(String.valueOf(getData().get(position).getAddress())) + "</font>"));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMinHeight(DensityUtils.dp2px(getContext(), 30.0f));
        // In sp, the size follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        tv.setTextColor(parent.getResources().getColor(R.color.font_black));
        int dp18 = DensityUtils.dp2px(getContext(), 18.0f);
        int dp4 = DensityUtils.dp2px(getContext(), 4.0f);
        // 18dp on the left and right, 4dp on the top and bottom.
        tv.setPadding(dp18, dp4, dp18, dp4);
        return tv;
    }
}
