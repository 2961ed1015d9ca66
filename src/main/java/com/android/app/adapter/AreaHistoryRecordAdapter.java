/*
 * Binds history-record rows, each with a creation time and a description whose linked phrases
 * become clickable tags. getView reuses rows through a ViewHolder and calls bindDescription for
 * each position. In bindDescription, the record's base content and several fixed phrases are
 * wrapped as click tags. A tap on the three fixed phrases opens a VipInterceptor or WeChatUtil
 * dialog. A tap on the base-content tag opens the house detail page, or shows this adapter's VIP
 * dialog when the record is gated and the user is not logged in, not an adviser and not VIP.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.utils.TimeUtils;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.helper.VipInterceptor;
import com.alsavia.littlebusiness.helper.WeChatUtil;
import com.android.lib.adapter.DataBaseAdapter;
import com.alsavia.nonui.util.IntentUtil;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.braledex.network.modle.HistoryRecordData;
import com.braledex.network.store.UserStore;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.ui.helper.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import timber.log.Timber;

public class AreaHistoryRecordAdapter extends DataBaseAdapter<HistoryRecordData.DataListBean> {
    /**
     * A value of 10 gives the time view weight 400 and a centred date-only text. Any other value
     * shows date and time with the layout's own params.
     */
    int displayMode;


    public AreaHistoryRecordAdapter(Context context, boolean isIllegal) {
        super(context);
    }

    void bindDescription(int position, ViewHolder vh) {
        HistoryRecordData.DataListBean bean = getData().get(position);

        String text = bean.getContent();
        if (text == null) return;

        // The base-content tag is added only when an order id is also present, because tapping
        // that tag uses getHouseOrderId to open the detail page.
        if (!TextUtils.isEmpty(bean.getBaseContent())
                && !TextUtils.isEmpty(bean.getHouseOrderId())) {
            if (bean.getContent().contains(bean.getBaseContent())) {
                StringBuilder result = new StringBuilder();
                int startIndex = bean.getContent().indexOf(bean.getBaseContent());
                // split takes the base content literally and cuts only at its first occurrence.
                // For content "A X B" and
                // base "X" it gives ["A ", " B"]; X starts at index 2, so the tag goes in at slot
                // 1, giving "A <tag> B". When the base starts the content, split yields a leading
                // "" and the tag goes in at slot 0.
                String[] temp = bean.getContent().split(Pattern.quote(bean.getBaseContent()), 2);
                ArrayList<String> strings = new ArrayList(Arrays.asList(temp));
                if (startIndex >= 0) {
                    strings.add(startIndex > 0 ? 1 : 0, HtmlButter.wrapClickTag(bean.getBaseContent()));
                }
                for (String string : strings) {
                    result.append(string);
                }
                text = result.toString();
            }
        }

        // String.replace swaps every occurrence of the phrase, not just the first.
        if (text.contains("VIP用户")) {
            text = text.replace("VIP用户", HtmlButter.wrapClickTag("VIP用户"));
        }

        if (text.contains("微信绑定")) {
            text = text.replace("微信绑定", HtmlButter.wrapClickTag("微信绑定"));
        }

        // The test looks for the shorter phrase, but only the full 免押金用户 phrase is replaced, so
        // text holding 免押金 on its own stays plain.
        if (text.contains("免押金")) {
            text = text.replace("免押金用户", HtmlButter.wrapClickTag("免押金用户"));
        }


        // Tags are matched with contains in a fixed order: VIP, then 微信绑定, then 免押金用户, then
        // everything else. So a base content that contains one of those phrases opens that
        // phrase's dialog instead of the house detail.
        HtmlButter.setClickableHtml(vh.descp, text, ResUtil.getColor2(R.color.red),
                (textView, text1, tag, start, end) -> {

                    if (tag.contains("VIP用户")) {
                        VipInterceptor.showVipDialog();

                    } else if (tag.contains("微信绑定")) {
                        WeChatUtil.INSTANCE.showBindDialogWithOpenWeChat(getContext());

                    } else if (tag.contains("免押金用户")) {
                        VipInterceptor.showCreditDialog();

                    } else {
                        String houseId = bean.getHouseOrderId();
                        // A photo status of 0 marks the record as gated. Any other value opens the
                        // detail page straight away, without login or VIP checks.
                        boolean fee = bean.getPhotoStatus() == 0;
                        boolean isBroker = UserStore.isLogin() && UserStore.isAdviser();

                        if (!fee) {
                            openHouseDetail(houseId);

                        } else {
                            if (!UserStore.isLogin()) {
                                // 未登录
                                showVipDialog();

                            } else if (isBroker) {
                                // 经纪人
                                openHouseDetail(houseId);

                            } else {
                                // The VIP status arrives in a callback, and only there is the
                                // choice made between opening the detail page and showing the VIP
                                // dialog.
                                VipInterceptor.instance.getVipStatus((isVip) -> {
                                    if (isVip) {
                                        // vip
                                        openHouseDetail(houseId);
                                    } else {
                                        showVipDialog();
                                    }
                                });
                            }
                        }
                    }
                });
        // A focusable child in a ListView row takes the row's item clicks, so the clickable
        // description is made non-focusable.
        vh.descp.setFocusable(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_history_record, null);
            viewHolder = new ViewHolder();
            try {
                // Fills the holder's @Initialize fields from the inflated row. An exception here
                // is only logged, and the holder is still stored as the row's tag.
                Auto.injectViews(R.id.class, convertView, viewHolder, null, null);
            } catch (Exception e) {
                Timber.e("getView: " + e.getMessage());
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 时间显示
        if (getData().get(position).getCrtDate() != 0) {
            if (displayMode == 10) {
                viewHolder.time.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 400f));
                long time = getData().get(position).getCrtDate();
                viewHolder.time.setText(TimeUtils.formatDate(time));
                viewHolder.time.setGravity(Gravity.CENTER);
            } else {
                viewHolder.time.setText(TimeUtils.formatDateTime(getData().get(position).getCrtDate()));
            }
        } else {
            // A creation date of 0 is treated as missing and shown as "--".
            viewHolder.time.setText("--");
        }

        bindDescription(position, viewHolder);

        return convertView;
    }

    private static class ViewHolder {
        @Initialize
        TextView time;
        @Initialize
        TextView descp;
    }


    /**
     * Attaches to whichever activity is on top of KKActivityStack. Nothing is shown when there is
     * none, or when it is not an AppCompatActivity, because the dialog needs a support
     * FragmentManager.
     */
    private void showVipDialog() {
        Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
        if (activity == null) return;

        CommonDialog dialog = new CommonDialog();
        dialog.applyDefaultStyle();
        dialog.setCancelable(false);
        dialog.setOnOutAndBackCancel(false, false);

        dialog.setTitleAndContentLegacy("内部房源仅供VIP用户浏览，预约。", ResUtil.getString3(R.string.area_map));

        // Request code 1001 matches the loginForResult call below. After that login succeeds, the
        // payment screen opens, and the dialog is dismissed whatever the result.
        dialog.setOnFragmentActivityResultListener(((requestCode, resultcode, bundle) -> {
            // 登录返回
            if (requestCode == 1001 && UserStore.isLogin()) {
                dialog.startActivity(new Intent(activity, CashPayActivity.class));
            }

            CommonDialog.dismissSafely(dialog);
        }));

        dialog.setButtons("我要成为VIP", v -> {
                    // vip
                    if (!UserStore.isLogin()) { // 未登录
                        MainLoginCC.loginForResult(dialog, 1001);
                    } else {
                        // 已登录弹充值界面
                        dialog.startActivity(new Intent(activity, CashPayActivity.class));
                    }
                },
                "知道了", v -> {
                    // 取消
                    CommonDialog.dismissSafely(dialog);
                });

        if (activity instanceof AppCompatActivity) {
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
        }
    }


    /**
     * The record's order id is passed to the detail screen under the "id" extra.
     */
    private void openHouseDetail(String houseId) {
        Intent intent = new Intent(getContext(), HouseDetailActivity.class);
        intent.putExtra("id", houseId);
        IntentUtil.INSTANCE.jump(intent, getContext());
    }
}
