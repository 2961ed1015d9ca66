/*
 * A closable banner whose action text either asks the user to bind WeChat or, after
 * showFollowedState, opens a tips screen about following the public account. Close and action
 * clicks both go through onClick: close hands the banner to closeCall, and the action depends on
 * state. Both handlers are set from outside and are skipped while null.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.user.bindwechat.WeChatTipsActivity;
import com.android.app.provider.Callback;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DensityUtils;
import com.alsavia.ui.tools.ViewUtils;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.cc.CCReactCall;

public class PublishedTopBanner extends FrameLayout implements View.OnClickListener {

  TextView titleText, subtitleText, actionText;

  ImageView closeButton;

  /**
   * 0 means the bind step and 1 the follow step; only showFollowedState changes it, and nothing
   * shown sets it back.
   */
  private int state = 0;

  public PublishedTopBanner(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  private void initViews(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_publish_top_banner, this);
    titleText = (TextView) view.findViewById(R.id.titleText);
    closeButton = (ImageView) view.findViewById(R.id.closeButton);
    // Enlarges the close button's touch area by 10dp, converted to pixels for the current screen
    // density.
    int touchArea = DensityUtils.dip2px(context, 10.0F);
    closeButton.setOnClickListener(this);
    ViewUtils.expandTouchArea(closeButton, touchArea);

    subtitleText = (TextView) view.findViewById(R.id.subtitleText);
    actionText = (TextView) view.findViewById(R.id.actionText);
    actionText.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.closeButton:
        if (closeCall != null) {
          closeCall.onResult(this);
        }
        break;
      case R.id.actionText:
        if (state == 0) { // 绑定
          if (reactCall != null) {
            reactCall.action("WXBind", null);
          }
        } else if (state == 1) { // 去关注
          // chatStatus is 0 when the public account is already bound and 1 otherwise, and is
          // passed to the tips screen.
          int chatStatus = UserStore.isWXPublicBind() ? 0 : 1;
          Bundler bundler = Bundler.create();
          bundler.put("chatStatus", chatStatus);
          UI.startActivity(WeChatTipsActivity.class, bundler.build());
        }
        break;
    }
  }

  private CCReactCall<View> reactCall;

  public void setCCReactCall(CCReactCall<View> reactCall) {
    this.reactCall = reactCall;
  }

  private Callback<View> closeCall;

  public void setCloseCall(Callback<View> closeCall) {
    this.closeCall = closeCall;
  }

  /**
   * Switches the banner to the follow step and rewrites all three texts, so a later action click
   * opens the tips screen instead of sending WXBind.
   */
  public void showFollowedState() {
    state = 1;
    actionText.setText("去关注");
    titleText.setText("您绑定的微信尚未关注安居宝公众号");
    subtitleText.setText("可能会错过预约看房、买家留言等重要通知");
  }
}
