/*
 * Shows a gift-claim form that collects a receiver name, phone and mailing address, and marks the
 * three labels as required. The phone field is prefilled from the logged-in account when that
 * number passes the phone check. The host calls validateInputs and then reads each value through
 * getInputByKey. Tapping the gift label resolves an H5 address and opens it in a web screen.
 * Tapping the header or ftClick opens ChargeGiftAy as a bottom sheet, and that screen calls
 * showGiftContent so the form shows without the header.
 */
package com.android.app.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.R;
import com.android.app.activity.house.ChargeGiftAy;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.util.ResUtil;
import com.android.app.view.KKView;
import com.android.lib.activity.KKControlStack;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.braledex.network.ServerConfig;
import com.braledex.network.store.UserStore;

public class ChargeGiftView extends KKView {

    @BindView(R.id.tvPhone)
    TextView tvPhone;//电话号码
    @BindView(R.id.tvAddress)
    TextView tvAddress;//邮寄地址
    @BindView(R.id.tvReceiver)
    TextView tvReceiver;//收件人
    @BindView(R.id.tvGift)
    TextView tvGift;//礼包说明
    @BindView(R.id.etReceiverInput)
    EditText etReceiverInput;
    @BindView(R.id.etPhoneInput)
    EditText etPhoneInput;
    @BindView(R.id.etAddressInput)
    EditText etAddressInput;
    @BindView(R.id.llTopClick)
    LinearLayout llTopClick;//头部(需隐藏)
    @BindView(R.id.giftContentLl)
    LinearLayout giftContentLl;//礼包内容(显示)

    public ChargeGiftView(@NonNull Context context) {
        this(context, null);
    }

    public ChargeGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout to this view, and binding fills the
        // @BindView fields. Every later line uses those fields, so this step must come first.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_charge_gift_0114, this));

        addRequiredMark(tvPhone);
        addRequiredMark(tvAddress);
        addRequiredMark(tvReceiver);
        //登录手机号一键赋值
        String phone = UserStore.getPhone();
        // The login phone is copied only when it passes CheckUtil.isPhone. Otherwise the field
        // stays empty for the user to fill in.
        if (CheckUtil.isPhone(phone)) {
            etPhoneInput.setText(phone);
        }
    }

    //显示礼品详情
    @OnClick(R.id.tvGift)
    void clickGiftIntroduction() {
        // The page address is built from the configured H5 host, and the string that the sync
        // callback returns is what gets opened.
        AppSynH5Tools.sync(null, ServerConfig.getInstance().getH5Host() + "/html/blog/detail.html?Pnm5SUkpT2O4WNFV1-bv7Awxdfy", result -> openGiftIntroduction(result));
    }

    /**
     * Starts JsBridgeWebActivity with the given url and a fixed title, using the view's context.
     */
    private void openGiftIntroduction(String url) {
        Intent intent = new Intent();
        intent.setClass(getContext(), JsBridgeWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "安居宝优惠季，预约看房免费赠礼");
        getContext().startActivity(intent);
    }

    //添加必填项
    void addRequiredMark(TextView textView) {
        // The same marker drawable is shown at the right of each required label.
        Drawable nec = ResUtil.getDrawable(com.android.lib.R.drawable.neceary);
        int allDis = DensityUtils.dip2px(getContext(), 4.0F);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
        // marker may not appear. At a density of 3, 4dp gives a 12×12 px square.
        nec.setBounds(0, 0, allDis, allDis);
        textView.setCompoundDrawables(null, null, nec, null);
    }

    /**
     * Checks run in the order name, phone, address. It stops at the first failure, shows that
     * field's toast and returns false, so only one message appears at a time. Name and address
     * only need to be non-blank after trimming. The phone must pass isPhone.
     */
    public boolean validateInputs() {
        if (TextUtils.isEmpty(etReceiverInput.getText().toString().trim())) {
            UI.showToast(ResUtil.getString(2131755123));
            return false;
        }
        if (!CheckUtil.isPhone(etPhoneInput.getText().toString().trim())) {
            UI.showToast(ResUtil.getString(2131755124));
            return false;
        }
        if (TextUtils.isEmpty(etAddressInput.getText().toString().trim())) {
            UI.showToast(ResUtil.getString(2131755122));
            return false;
        }
        return true;
    }

    /**
     * Keys are matched case-sensitively against "NAME", "PHONE" and "ADDRESS". A null, empty or
     * unknown key returns null, and a known key returns the trimmed text, e.g. "  Li  " becomes
     * "Li".
     */
    public String getInputByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            case "NAME":
                return getTrimmedText(etReceiverInput);
            case "PHONE":
                return getTrimmedText(etPhoneInput);
            case "ADDRESS":
                return getTrimmedText(etAddressInput);
        }
        return null;
    }

    String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

   //显示礼包领取页面
    @OnClick({R.id.ftClick, R.id.llTopClick})
    public void onGiftVisibleChange() {
        Intent intent = new Intent();
        intent.setClass(getContext(),ChargeGiftAy.class);
        getContext().startActivity(intent);
        // The enter animation is applied to whatever activity the control stack reports as top
        // after the start. A 0 exit animation means the current screen is not animated.
        KKControlStack.getInstance().getTopActivity().overridePendingTransition(com.android.lib.R.anim.dialog_translate_bottom_enter, 0);

    }

   //隐藏头部，显示礼包内容
    public void showGiftContent() {
        // The clickable header is hidden and the form content is shown.
        llTopClick.setVisibility(GONE);
        giftContentLl.setVisibility(VISIBLE);
    }


}
