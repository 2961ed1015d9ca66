package com.android.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.adapter.KKBaseAdapter;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.TimeUtils;
import com.alsavia.main.component.modelv3.NotifyModel;
import com.android.lib.view.touchspan.CenterAlignImageSpan;
import com.zenmetor.ui.helper.ResUtil;

import java.util.List;

public class NotifyAdapter extends KKBaseAdapter<NotifyModel.Message> {

    private Context context;

    public NotifyAdapter(Context context, List<NotifyModel.Message> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_notify, null);
        }
        TextView tvContent = view.findViewById(R.id.content);
        TextView tvTime = view.findViewById(R.id.time);
        NotifyModel.Message message = getData().get(position);
        tvTime.setText(TimeUtils.toRelativeTime(message.getCrtTime()));
        // Read status 1 gets a dot image in front of the content. Any other status shows the plain
        // text.
        if (message.getReadStatus() == 1) {
            Drawable drawable = ResUtil.getDrawable2(R.drawable.icon_noread);
            // The dot is drawn as an 8dp square.
            int reddotsize = DensityUtils.dp2px(context, 8);
            drawable.setBounds(new Rect(0, 0, reddotsize, reddotsize));
            // The prefix is 5 characters: "\r" and four spaces. The span below covers the first 3
            // characters with the image, and the remaining 2 spaces separate the dot from the
            // text.
            String beforeText = "\r    ";
            SpannableString spannableString = new SpannableString(beforeText + message.getContent());
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(message.getContent() == null ? "" : message.getContent());
        }
        return view;
    }

}
