/*
 * Renders rows for orders waiting for their viewing, on top of the shared order adapter. Each row
 * adds the confirmed viewing time, the assigned adviser's avatar, name and call button, and the
 * timeline at stage 1. A new row is inflated once, with its holder filled by annotation-based
 * injection and kept in the tag; getView calls bindView with the position before reading card
 * data. Taps on the avatar and adviser area open the adviser's detail page through WebUtils, and
 * call taps are handed to the Call listener.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.main.component.adapter.BaseOrderAdapter;
import com.alsavia.main.component.helper.WebUtils;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ImageLoader;
import com.zenmetor.ui.helper.ResUtil;

public class WaitOrderAdapter extends BaseOrderAdapter {

    /**
     * Receives the adviser's phone number on a call tap. It is used without a null check, so
     * setCallListener must be called before a call button can be tapped.
     */
    Call callListener;

    public WaitOrderAdapter(Context context) {
        super(context);
    }

    public void setCallListener(Call callListener) {
        this.callListener = callListener;
    }

    /**
     * Implemented by the host to place the call; the adapter only passes the number.
     */
    public interface Call {
        void callPhone(String phone);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.order_item_wait, null);
            // Exceptions from injection are swallowed without any output, and the row is still
            // returned.
            try {
                setViewHandler(new WaitViewHandler());
                Auto.injectViews(R.id.class, convertView, getViewHandler(), null, null);
                convertView.setTag(getViewHandler());
            } catch (Exception e) {

            }
        } else {
            setViewHandler((WaitViewHandler) convertView.getTag());
        }
        bindView(position);
        getViewHandler().getTimeline().setData(getData().get(position), 1);
        final WaitViewHandler vh = (WaitViewHandler) getViewHandler();
        // The final viewing time is converted with Numb.toLong before it is formatted.
        String maiPhnoneTime = DateUtil.formatDate(Numb.toLong(getViewHandler().getCard().getFinalTime()), DateUtil.DEFAULT_FORMAT);

        // Guarded so the split yields a date and a time part. Otherwise the time text is
        // cleared.
        if (CheckUtil.isNotEmpty(maiPhnoneTime) && maiPhnoneTime.contains(" ")) {
            String[] array = maiPhnoneTime.split(" ");

            vh.time.setText("看房时间:" + array[0] + " (" + DateUtil.getChineseWeekday(Numb.toLong(getCurrentCard().getFinalTime())) + ") " + array[1]);
        } else {
            vh.time.setText("");
        }
        // With no photo URL the default adviser image is set directly; the same image is the
        // placeholder passed to the thumbnail loader.
        String avatarUrl = getCurrentCard().getAdviserPhoto();
        if (CheckUtil.isNotEmpty(avatarUrl)) {
            com.zenmetor.ui.helper.ImageLoader.loadSquareThumbnail(avatarUrl, vh.avatar, R.mipmap.default_adviser);
        } else {
            vh.avatar.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.default_adviser));
        }
        String name = getCurrentCard().getAdviserName();
        ((WaitViewHandler) getViewHandler()).tvMaintainerDesc.setText("接单社区顾问");
        // A missing adviser name is formatted as an empty string rather than the text null.
        vh.tvAdviser.setText(String.format(ResUtil.getString3(R.string.order_maintainer), (CheckUtil.isNotEmpty(name) ? name : "")));
        // The adviser id decides both whether the adviser controls show and whether the avatar and
        // info area get detail-page listeners.
        String id = getData().get(position).getAdviserId();
        if (CheckUtil.isNotEmpty(id)) {
            vh.llAdviserCtr.setVisibility(View.VISIBLE);
        } else {
            vh.llAdviserCtr.setVisibility(View.GONE);
        }
        if (CheckUtil.isNotEmpty(id)) {
            View.OnClickListener itemClicked = (view) -> {
                WebUtils.openAdviserDetail(id);

            };
            vh.avatar.setOnClickListener(itemClicked);
            vh.llAdviserInfo.setOnClickListener(itemClicked);
        }
        vh.call.setOnClickListener((v) -> {
            // When the tap happens, reads the phone number from the position captured at bind
            // time.
            callListener.callPhone(getData().get(position).getAdviserPhone());

        });

        getViewHandler().getTimeline().setRightSubTitleClickListener(view -> {
            navigateJsWebView(position, 1);
        });
        return convertView;
    }


    /**
     * Holder fields are filled by Auto.injectViews from R.id.class; llAdviserCtr is shown or
     * hidden by the adviser id.
     */
    public class WaitViewHandler extends ViewHandler {
        @Initialize
        ImageView avatar;
        @Initialize
        TextView tvAdviser, tvMaintainerDesc;
        @Initialize
        ImageView call;
        @Initialize
        TextView time;
        @Initialize
        View llAdviserCtr;
        @Initialize
        LinearLayout llAdviserInfo;
    }


}
