/*
 * A fragment for users who are not logged in, with two hint texts whose marked ranges act as
 * links: one opens house publishing, the other starts login with request code 1001. When the
 * parent fragment implements CCReactCall, it receives the publish action from onClick. The guide
 * entry first resolves the guide's H5 address and then opens it in WebActivity with share data.
 * onCreateView inflates the layout and sets up both links before the view is returned.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.publish.enter.PublishHouseEnterActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.DensityUtils;
import com.alsavia.ui.tools.ViewUtils;
import com.android.lib.view.touchspan.TouchableSpan;
import com.alsavia.library.annotation.Click;
import com.braledex.network.net.URL;
import com.tendcloud.tenddata.TCAgent;
import com.zenmetor.mgr.cc.CCReactCall;

public class UnLoggedPublishFt extends BaseFragment {

    @Click
    TextView tvSale;

    @Click
    TextView tvPublish;

    private CCReactCall<?> reactCall;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent that implements CCReactCall is used; otherwise reactCall stays null and
        // the publish click does nothing.
        if (getParentFragment() instanceof CCReactCall) {
            reactCall = (CCReactCall<?>) getParentFragment();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned the inflated layout.
        findAllViewByRId(R.id.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ft_publish_unlogged, null);
        // Width is fixed to the screen width in pixels, and the height fills the parent.
        v.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.getScreenWidth(this.getContext()), ViewGroup.LayoutParams.MATCH_PARENT));

        publishHintText = (TextView) v.findViewById(R.id.publish_hintTv);
        bindHintText = (TextView) v.findViewById(R.id.bind_hintTv);

        initView();

        return v;
    }

    TextView publishHintText;
    TextView bindHintText;

    /**
     * The spans use fixed character offsets into the layout's text, so changing those strings
     * means moving the offsets too.
     */
    private void initView() {
        String reduceprice = publishHintText.getText().toString();
        SpannableString spannableString = new SpannableString(reduceprice);
        TouchableSpan signup = new TouchableSpan(Color.parseColor("#499DF2"));
        // Covers characters 17 to 25 (the end index 26 is exclusive) with both the blue clickable
        // span and bold, so the hint text must be at least 26 characters long or setSpan throws.
        spannableString.setSpan(signup, 17, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan( new StyleSpan(Typeface.BOLD), 17, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signup.setListener(v -> {
            // The screen opens and the event is logged only when ViewUtils.isSingleClick accepts
            // the tap.
            if (ViewUtils.isSingleClick(v)) {
                startActivity(new Intent(getActivity(), PublishHouseEnterActivity.class));
                TCAgent.onEvent(getContext(), "发布房源14");
            }
        });
        // A transparent highlight keeps a tapped link from showing a coloured background.
        publishHintText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        publishHintText.setText(spannableString);
        // 触发链接
        publishHintText.setMovementMethod(new LinkMovementMethod());

        String reduceprice2 = bindHintText.getText().toString();
        SpannableString spannableString2 = new SpannableString(reduceprice2);
        TouchableSpan signup2 = new TouchableSpan(Color.parseColor("#499DF2"));
        // Same pattern as the first hint, over characters 27 to 31 of the second hint.
        spannableString2.setSpan(signup2, 27, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan( new StyleSpan(Typeface.BOLD), 27, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signup2.setListener(v -> {
            synchronized(this){
                if (ViewUtils.isSingleClick(v)) { // 跳转到登录/注册页面
                    // The lock is on the fragment itself; 1001 is the request code the login
                    // result comes back with.
                    MainLoginCC.loginForResult(this, 1001);
                }
            }
        });
        bindHintText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        bindHintText.setText(spannableString2);
        // 触发链接
        bindHintText.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(v.getId() == R.id.tv_publish_houseenter){ // 发布房源
            if(reactCall != null){
                reactCall.action("action_publish_house", null);
            }
        }else if(v.getId() == R.id.tv_raidersalltips_house){ // 查看卖房攻略
          // The H5 address is resolved first, and the page opens only inside the callback; the
          // share extra takes the blog address straight from URL rather than from the resolved
          // h5Url.
          AppSynH5Tools.sync(getChildFragmentManager(), URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog(), h5Url -> {
              Intent intent = new Intent();
              intent.putExtra("url", h5Url);
              intent.putExtra("isShare", "1");
              intent.putExtra("title", "安居宝卖房攻略");
              intent.putExtra("image", "about_icon.png");
              intent.putExtra("navTitle", "安居宝，陪伴你回家");
              intent.setClass(getActivity(), WebActivity.class);
              intent.putExtra("content", "谁说卖房一定要找中介！");
              intent.putExtra("share", URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog());
              startActivity(intent);
          });
        }
    }
}
