/*
 * Static helpers that pass an owner's name and phone between screens under the keys owner_name and
 * owner_phone. showOwnerInfoDialog opens a confirm dialog whose positive button starts
 * PublishPerfectHouseOwnerInfoActivity for a result, with those extras. readOwnerInfo hands the
 * values from a bundle to a callback, and returnOwnerInfo puts them into a RESULT_OK result.
 */
package com.android.app.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.utils.Bundler;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

/**
 * 完善业主信息对话框
 */
public class PublishPerfectOwnerInfoHelper {

    /**
     * 读取业主信息
     * @param bundle 从参数读取出来
     * @param callback 回调
     */
    public static void readOwnerInfo(Bundle bundle, OwnerInfoCallback callback){
        if(bundle == null || callback == null){
            return;
        }
        String ownerName = bundle.getString("owner_name");
        String ownerPhone = bundle.getString("owner_phone");
        // The callback fires only when both values are non-empty; otherwise nothing is reported.
        if(CheckUtil.isNotEmpty(ownerName) && CheckUtil.isNotEmpty(ownerPhone)){
            callback.onOwnerInfo(ownerName, ownerPhone);
        }
    }

    /**
     * 返回业主信息到前面页面
     * @param activity 当前页面
     * @param ownerName 业主姓名
     * @param ownerPhone 业主手机号
     */
    public static void returnOwnerInfo(Activity activity, String ownerName, String ownerPhone){
        // An empty name or phone leaves the caller's result untouched.
        if(activity == null || CheckUtil.isEmpty(ownerName) || CheckUtil.isEmpty(ownerPhone)){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("owner_name", ownerName);
        intent.putExtra("owner_phone", ownerPhone);
        // Only sets the result; the caller still has to finish the activity.
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 弹出完善业主信息对话框
     * @param activity 当前页面
     * @param ownerName 业主姓名
     * @param ownerPhone 业主手机号
     * @param requestCode 请求码
     */
    public static void showOwnerInfoDialog(AppCompatActivity activity, String ownerName, String ownerPhone, int requestCode){
        final CommonDialog dialog = new CommonDialog();
        // No title, only the message text.
        dialog.setTitleAndContent(null, activity.getString(R.string.agency_with_no_houseinfo));
        dialog.setButtonsRes(R.string.complete_agent_info, view -> {
            // Dismisses first, then starts the owner screen; its result comes back to the caller's
            // onActivityResult with requestCode.
            CommonDialog.dismissSafely(dialog);
            Bundler bundler = Bundler.create();
            bundler.put("owner_name", ownerName);
            bundler.put("owner_phone", ownerPhone);
            Bundle b = bundler.build();
            Intent intent = new Intent(activity, PublishPerfectHouseOwnerInfoActivity.class);
            intent.putExtras(b);
            activity.startActivityForResult(intent, requestCode);
        }, R.string.cancel, view -> {
            CommonDialog.dismissSafely(dialog);
        });
        dialog.setOnShowListener(dialog1 -> {
            // Both the dialog view and the title lookup are null-checked before the title is
            // recolored.
            if (dialog.getView() != null) {
                TextView title = (TextView) dialog.getView().findViewById(R.id.zenmetor_alert_dialog_title);
                if (title != null) {
                    title.setTextColor(ResUtil.getColor2(R.color.lzh_color_3f3f3f));
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "proxyPhoneWarn");
    }

    /**
     * Receives the owner name and phone read from a bundle.
     */
    public interface OwnerInfoCallback{
        void onOwnerInfo(String ownerName, String ownerPhone);
    }
}
