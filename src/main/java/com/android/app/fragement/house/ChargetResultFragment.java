/*
 * A fragment with a hidden view that checks a payment with the server and then announces success.
 * onActivityCreated hides the view and decides whether to check. checkPayResult shows a
 * non-cancelable wait dialog and sends a CheckPayRequest carrying the "MoId" argument. Both the
 * success and the error response dismiss the dialog and call finishPaySuccess, which posts an
 * EventBus event and finishes the host activity.
 */
package com.android.app.fragement.house;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.alsavia.app.pro.wxapi.WXPayEntryActivity;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.CheckPayRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值结果
 */
public class ChargetResultFragment extends BaseFragment {

    TextView titleView;
    TextView messageView;
    private final String messageTemplate = "恭喜你，又获得%s次预约带看次数。请继续预约看房，好房不等人！";
    private String number;//充值成功获得预约带看次数

    TextView confirmButton;

    /**
     * One wait dialog is created per fragment and reused for the check.
     */
    private NetWaitDialog waitDialog = new NetWaitDialog();


    private void checkPayResult() {
        waitDialog.showInFragment(ChargetResultFragment.this);
        // Set after showing, so the user cannot dismiss the dialog while the request is running.
        waitDialog.setCancelable(false);
        CheckPayRequest request = new CheckPayRequest();
        request.setMoId(getArguments().getString("MoId"));
        ServiceUtils.requestWithParams(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                waitDialog.dismiss();
                finishPaySuccess();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // An error is logged and then handled like success, so the event is posted and the
                // activity finishes either way.
                waitDialog.dismiss();
                error.printStackTrace();
                finishPaySuccess();
            }
        });
    }

    /**
     * 支付完成
     */
    private void finishPaySuccess() {
        EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
        // Subscribers recognise this event by the "charge_pay_success" value under "eventbus_key".
        eventBusJsonObject.addData("eventbus_key", "charge_pay_success");
        EventBus.getDefault().post(eventBusJsonObject);
        // The activity may already be gone when the response arrives, so finish is called only if
        // it still exists.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //支付
        if (getView() != null) {
            // The view stays hidden; the fragment only runs the check and never shows its layout.
            getView().setVisibility(View.GONE);
            if (getActivity() != null && !(getActivity() instanceof WXPayEntryActivity))
                checkPayResult();
            else {
                number = getArguments().getString("number");
                // Inside WXPayEntryActivity the check runs only for a positive count. For example,
                // "3" parses to 3 and triggers it, while "0" or a missing value does nothing and
                // the activity stays open.
                if (Numb.toInt(number) > 0) {
                    checkPayResult();
                }
            }
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.output_rent_order_charge_success, null);
        titleView = (TextView) contentView.findViewById(R.id.title);
        messageView = (TextView) contentView.findViewById(R.id.rent_text);
        confirmButton = (TextView)contentView.findViewById(R.id.iv_close);
        // Match-parent params are set here because the layout was inflated without a parent.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    public boolean isBackKeyPressed(int keyCode, KeyEvent event) {

        // Reports true only for the back key; it takes no action itself.
        return KeyEvent.KEYCODE_BACK == keyCode;
    }
}
