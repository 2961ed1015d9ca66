/*
 * Shows a dialog with a campaign end date and a button that shares a web page to WeChat Moments.
 * onCreateView inflates the layout and keeps the end-date view. onActivityCreated then fills that
 * view from the "endTime" argument, sets up the WeChat and share libraries, sizes the window,
 * wires the close and share buttons, and requests the share content for the "id" argument while a
 * wait dialog is shown. shareMsg is the state shared between that network callback and the share
 * click, so a click before a successful response does nothing. shareToWeChat splits shareMsg into
 * cover, title and URL, and shareWebpage sends the request only once the thumbnail bytes have been
 * fetched.
 */
package com.android.app.dialog;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.company.lib.share.ShareUtil;
import com.company.lib.share.um.UMImage;
import com.company.lib.share.um.UMediaObject;
import com.alsavia.app.pro.wxapi.AppRegister;
import com.alsavia.app.pro.wxapi.WeChatTools;
import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.util.BuildReader;
import com.alsavia.ui.base.UIUtils;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.response.WeixinContentResponse;
import com.braledex.network.tools.ResponseListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmetor.ui.net.domain.URLSManager;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.Calendar;
import java.util.TimeZone;

public class ShareDialogFragment extends DialogFragment {
    /**
     * The %s slot receives the string built by formatDate.
     */
    final String endTimeFormat = "活动截止日期：%s";
    /**
     * The %s slot takes an image key, which is appended to the base URL from URLSManager; the
     * query asks for a 200 by 200 image.
     */
    final String thumbUrlFormat = URLSManager.INSTANCE.getQiNiuUrl() + "/%s?imageView2/1/w/200/h/200";

    private View rootView;
    private TextView endTimeView;
    private IWXAPI wxApi;

    /**
     * Pipe-delimited "cover|title|url" text from the content response; stays null until a non-null
     * response arrives, which keeps shareToWeChat inert.
     */
    private String shareMsg;
    /**
     * Set from the same response as shareMsg.
     */
    private String activityAcceptId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments must be set before the fragment is shown; the endTime string is treated as
        // epoch milliseconds, because formatDate passes it to Calendar.setTimeInMillis.
        long time = Numb.toLong(getArguments().getString("endTime"));

        // endTimeView is assigned in onCreateView, which runs before onActivityCreated, so it is
        // non-null here.
        endTimeView.setText(String.format(endTimeFormat, formatDate(time)));

        // shareWebpage's thumbnail callback reads this field, so it must be created before any
        // share can complete.
        wxApi = WXAPIFactory.createWXAPI(getContext(), AppRegister.appId, true);

        // ShareUtil is initialised with two manifest meta-data values, read under the WIRE_ID and
        // WIRE_SECRET keys.
        Application ctx = AppConfig.INSTANT.getApp();
        String wireId = BuildReader.Companion.getMetaDataString(ctx, "WIRE_ID");
        String wireSecret = BuildReader.Companion.getMetaDataString(ctx, "WIRE_SECRET");
        ShareUtil.Companion.init(ctx, wireId, wireSecret);

        android.view.WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        // The width is 563/720 of the screen width, truncated; for example, a 1080 px screen gives
        // 1080 * 563 / 720 = 844.5, which becomes 844.
        params.width = (int) (getActivity().getWindowManager()
                .getDefaultDisplay()
                .getWidth() * 563.0 / 720.0);
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow()
                .setAttributes(params);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv = (TextView) getView().findViewById(R.id.tv_share_close);
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // dismissAllowingStateLoss lets the close button work even after the host has saved its
        // state.
        UIUtils.throttleClicks(getView().findViewById(R.id.tv_share_close))
                .subscribe(aVoid -> dismissAllowingStateLoss());
        UIUtils.throttleClicks(getView().findViewById(R.id.btn_going_to_share))
                .subscribe(aVoid -> shareToWeChat());

        NetWaitDialog waitDialog = new NetWaitDialog();
        // The "id" argument is substituted into the content URL template.
        ServiceUtils.requestAuto(
                String.format(URL.GET_WEIXIN_CONTENT.toString(), getArguments().getString("id")),
                WeixinContentResponse.class, new ResponseListener<WeixinContentResponse>() {
                    @Override
                    public void onSuccessResponse(WeixinContentResponse s) {
                        // On a null response shareMsg keeps its previous value, but the wait
                        // dialog is still dismissed.
                        if (s != null) {
                            shareMsg = s.getWECHAT_SHARE_MSG();
                            activityAcceptId = s.getActivityAcceptId();
                        }
                        waitDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        waitDialog.dismissAllowingStateLoss();
                    }
                });

        // The isAdded guard keeps the same wait dialog from being added twice.
        if (!waitDialog.isAdded()) {
            waitDialog.showInFragment(this);
        }

    }

    private void shareToWeChat() {
        // A click is ignored until the content response has supplied a message.
        if (shareMsg == null) {
            return;
        }
        String[] split = shareMsg.split("\\|");
        if (split.length < 3) {
            return;
        }
        String title = split[1];
        String coverUrl = split[0];
        // The title is sent as both the title and the description, to the timeline scene.
        shareWebpage(title, title, split[2], coverUrl,SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_share_layout, null);
        endTimeView = (TextView) rootView.findViewById(R.id.tv_end_date);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The fragment is added without a tag or container, so it appears only as a dialog.
     */
    public void showIn(FragmentActivity ctx) {
        FragmentTransaction transaction = ctx.getSupportFragmentManager()
                .beginTransaction();
        transaction.add(this, null);
        transaction.commit();
    }

    /**
     * Builds a year, month and day string; Calendar months are 0-based, so a MONTH of 0 prints as
     * 1. setDefault changes the default time zone of the whole process.
     */
    private String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(tz);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.format("%s年%s月%s日", year, month, day);
    }

    /**
     * Builds the page message at once, but the fields that need the thumbnail and the send are
     * deferred to the toByte callback. If the fetch never calls onComplete, nothing is sent; if
     * wxApi is null, the request is dropped.
     */
    private void shareWebpage(final String title, final String description,
                              final String webpageUrl, String coverImageUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage wechatMessage = new WXMediaMessage(webpage);
        buildThumbImage(coverImageUrl).toByte(new UMediaObject.FetchMediaDataListener() {
            @Override
            public void onStart() {}

            @Override
            public void onComplete(byte[] bytes) {
                wechatMessage.thumbData = bytes;
                wechatMessage.title = WeChatTools.shortenTitle(title);
                wechatMessage.description = WeChatTools.truncateDescription(description);

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The fixed transaction string labels this request, so it can be identified when
                // the SDK reports back.
                req.transaction = "supplier";
                req.message = wechatMessage;
                req.scene = scene;
                if (wxApi != null) {
                    wxApi.sendReq(req);
                }
            }
        });

    }

    /**
     * A null or empty URL falls back to the bundled default thumbnail drawable.
     */
    UMImage buildThumbImage(String url) {
        return !TextUtils.isEmpty(url) ? new UMImage(getContext(), url)
                : new UMImage(getContext(), R.drawable.share_default_thumb);
    }
}
