/*
 * Banner view that asks the user to bind WeChat or follow the public account, and reports clicks
 * through an injected CCReactCall. initView inflates the layout into this view and wires the close
 * and action buttons to onClick, which routes by view id and by bannerStyle. The two style setters
 * change the texts and switch to style 1, and startActivityForWeChatBind launches the
 * authorization screen for a fragment result.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.user.bindwechat.WeChatTipsActivity;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DensityUtils;
import com.alsavia.app.pro.wxapi.WXAuthorizeActivity;
import com.alsavia.nonui.component.ICC;
import com.alsavia.ui.tools.ViewUtils;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.base.list.IKKView;

/**
 * 功能：「公众号」栏目
 */
public class PublishedPubWeChatBanner extends IKKView<Object> implements View.OnClickListener {

    ImageView closeButton;
    TextView  tipText;
    TextView  subtitleText;
    TextView  actionText;
    private CCReactCall<View> reactCall;
    /**
     * With 0 the action button logs in or asks the host to bind; with 1 it opens the tips screen.
     */
    private int bannerStyle = 0;
    public PublishedPubWeChatBanner(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PublishedPubWeChatBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_published_pub_we_chat_011a, this);
        tipText = (TextView) view.findViewById(R.id.tvTop);
        closeButton = (ImageView) view.findViewById(R.id.ivClose);
        int touchPadding = DensityUtils.dp2px(context, 10);
        closeButton.setOnClickListener(this);
        // The close icon's touch area is enlarged by 10dp beyond its drawn size.
        ViewUtils.expandTouchArea(closeButton, touchPadding);
        subtitleText = (TextView) view.findViewById(R.id.tvBottom);
        actionText = (TextView) view.findViewById(R.id.tvButton);
        actionText.setOnClickListener(this);
    }

    /**
     * Binding data has no effect; the banner's content comes only from the layout and the style
     * setters.
     */
    @Override protected void dataBind(Object data) {

    }

    @Override public void onClick(View v) {
        int viewId = v.getId();
       // Without a reactCall set, close clicks and bind clicks do nothing.
       if (viewId == R.id.ivClose) {
           if (reactCall != null) {
               reactCall.action("pubWeChatClose", null);
           }
       } else if (viewId == R.id.tvButton) {
            if (bannerStyle == 0) {
                if (!UserStore.isLogin()) {
                    ICC.login();
                } else {
                    if (reactCall != null) {
                        reactCall.action("weChatBind", null);
                    }
                }
            } else if (bannerStyle == 1) {
                boolean hasBindPubWechat = UserStore.isWXPublicBind();
                // chatStatus is 1 when the public account is not bound and 0 when it is, and it is
                // passed to the tips screen.
                int chatStatus = !hasBindPubWechat ? 1 : 0;
                Bundler bundler = Bundler.create();
                bundler.put("chatStatus", chatStatus);
                UI.startActivity(WeChatTipsActivity.class, bundler.build());
            }
        }
    }

    public void setCCReactCall(@Nullable CCReactCall<View> reactCallGroup) {
        // A null argument is ignored, so a callback, once set, cannot be cleared here.
        if (reactCallGroup != null) {
            reactCall = reactCallGroup;
        }
    }

    /**
     * This and setPubWeChatStyle both use style 1, so the button opens the tips screen either way;
     * only the texts differ.
     */
    public void setPriWeChatStyle() {
        this.bannerStyle = 1;
        actionText.setText("去绑定");
        tipText.setText("你的安居宝账号尚未绑定微信");
    }

    public void setPubWeChatStyle() {
        this.bannerStyle = 1;
        actionText.setText("去关注");
        tipText.setText("你绑定的微信尚未关注安居宝公众号");
    }

    public void startActivityForWeChatBind(@Nullable Fragment fragment, int requestCode) {
        // With no fragment nothing starts; otherwise the result returns to that fragment's
        // onActivityResult with requestCode.
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), WXAuthorizeActivity.class);
        intent.putExtra("action_key", "action_bind_wx");
        fragment.startActivityForResult(intent, requestCode);
    }
}
