/*
 * Shows a notice with a message, an action button and optional top and bottom tips. Callers set
 * the texts and click listener through chained with* methods and then call init(), which copies
 * them into the inflated layout's TextViews. Empty or null values become empty text, except the
 * button, which falls back to a default label.
 */
package com.obrilio.searchstorage.dialogView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrilio.searchstorage.R;

public class CommonTipsView extends FrameLayout {

    private String mAlterBottomTip;
    private String mAlterMsg;
    private String mBtnContent;
    private String mAlterTopTip;
    /**
     * Passed unchanged to the button in initView, so a null listener leaves the button without a
     * handler.
     */
    private View.OnClickListener mClickListener;
    private TextView vAlterMsg;
    private TextView vBtn;
    private TextView vAlterTopTips;
    private TextView vAlterBottomTips;

    public CommonTipsView(@NonNull Context context) {
        this(context, null);
    }

    public CommonTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.common_alter_view, this);
        vAlterMsg = view.findViewById(R.id.alterMsg);
        vAlterTopTips = view.findViewById(R.id.alterTopTips);
        vBtn = view.findViewById(R.id.btn);
        vAlterBottomTips = view.findViewById(R.id.alterBottomTips);
    }

    public CommonTipsView withMsg(String alterMsg) {
        this.mAlterMsg = alterMsg;
        return this;
    }

    public CommonTipsView withBtn(String btnContent) {
        this.mBtnContent = btnContent;
        return this;
    }

    public CommonTipsView withTopTip(String alterTopTip) {
        this.mAlterTopTip = alterTopTip;
        return this;
    }

    public CommonTipsView withBottomTip(String alterBottomTip) {
        this.mAlterBottomTip = alterBottomTip;
        return this;
    }

    public CommonTipsView withBtListener(OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    /**
     * Values set after init() only appear once init() runs again.
     */
    public void init() {
        initView();
    }

    private void initView() {
        vAlterMsg.setText(TextUtils.isEmpty(mAlterMsg) ? "" : mAlterMsg);
        vBtn.setText(TextUtils.isEmpty(mBtnContent) ? "知道了" : mBtnContent);
        // The top tip is only ever switched to VISIBLE. A later init() with an empty top tip keeps
        // an earlier tip visible with its old text.
        if (!TextUtils.isEmpty(mAlterTopTip)) {
            vAlterTopTips.setVisibility(VISIBLE);
            vAlterTopTips.setText(mAlterTopTip);
        }
        // The bottom tip text is always reset, unlike the top tip, so an empty value clears
        // earlier text.
        vAlterBottomTips.setText(TextUtils.isEmpty(mAlterBottomTip) ? "" : mAlterBottomTip);
        if (!TextUtils.isEmpty(mAlterBottomTip)) {
            vAlterBottomTips.setVisibility(VISIBLE);
        }
        vBtn.setOnClickListener(mClickListener);
    }
}
