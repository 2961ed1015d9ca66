/*
 * Finds each view that ChargeGiftView needs in the inflated hierarchy by id, assigns it to the
 * matching field, and connects click handlers. A tap on tvGift calls clickGiftIntroduction, and
 * taps on llTopClick and on ftClick both call onGiftVisibleChange. unbind reverses all of this by
 * clearing the fields and the listeners. After the first unbind, a second one throws.
 */
package com.android.app.activity.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

/**
 * 领取套餐礼包
 */
public class ChargeGiftView_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ChargeGiftView target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View tvGiftView;
    private View llTopClickView;
    private View ftClickView;

    @UiThread
    public ChargeGiftView_ViewBinding(ChargeGiftView target, View source) {
        this.target = target;

        View view;
        // The call throws if the id is missing or the view is the wrong type, and the description
        // string names the field in that error.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
        // A single lookup serves both the tvGift field and its click handler, so the view is cast
        // only after it has been found.
        view = Utils.findRequiredView(source, R.id.tvGift, "field 'tvGift' and method 'clickGiftIntroduction'");
        target.tvGift = Utils.castView(view, R.id.tvGift, "field 'tvGift'", TextView.class);
        tvGiftView = view;
        // The debouncing listener filters rapid repeated taps, so one double tap does not start
        // the gift page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGiftIntroduction();
            }
        });
        target.etReceiverInput = Utils.findRequiredViewAsType(source, R.id.etReceiverInput, "field 'etReceiverInput'", EditText.class);
        target.etPhoneInput = Utils.findRequiredViewAsType(source, R.id.etPhoneInput, "field 'etPhoneInput'", EditText.class);
        target.etAddressInput = Utils.findRequiredViewAsType(source, R.id.etAddressInput, "field 'etAddressInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.llTopClick, "field 'llTopClick' and method 'onGiftVisibleChange'");
        target.llTopClick = Utils.castView(view, R.id.llTopClick, "field 'llTopClick'", LinearLayout.class);
        llTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiftVisibleChange();
            }
        });
        target.giftContentLl = Utils.findRequiredViewAsType(source, R.id.giftContentLl, "field 'giftContentLl'", LinearLayout.class);
        // ftClick has only a method binding and no field, so just its listener and the view
        // reference are kept.
        view = Utils.findRequiredView(source, R.id.ftClick, "method 'onGiftVisibleChange'");
        ftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiftVisibleChange();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeGiftView target = this.target;
        // The target is read into a local and then cleared, so every field below is nulled on the
        // object that was bound even though this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.tvAddress = null;
        target.tvReceiver = null;
        target.tvGift = null;
        target.etReceiverInput = null;
        target.etPhoneInput = null;
        target.etAddressInput = null;
        target.llTopClick = null;
        target.giftContentLl = null;

        // Removing the listeners releases the anonymous classes, which hold the target, from the
        // views.
        tvGiftView.setOnClickListener(null);
        tvGiftView = null;
        llTopClickView.setOnClickListener(null);
        llTopClickView = null;
        ftClickView.setOnClickListener(null);
        ftClickView = null;
    }
}
