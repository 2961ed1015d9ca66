/*
 * Opens the share screen for a rental listing. The share link is built by putting the listing id
 * into the H5 rental-detail URL template. When the logged-in user is an adviser with a non-empty
 * id, the id is appended to the link as the adviserId query parameter, and the content is wrapped
 * in an adviser recommendation phrase. Optional extras are added only when they apply: the image
 * when non-empty, isHouse when it equals 1, and the shareType value "shareSelf" for self shares.
 */
package com.android.app.activity.rent;

import android.content.Context;
import android.content.Intent;

import com.android.app.activity.share.ShareActivity;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.CheckUtil;

/**
 * 租赁房源分享工具
 */
public class RentShareBusinessUtil {

    /**
     * 分享租赁房源
     */
    public static void shareRentHouse(Context context, String shareHouseId, String title, String content, String imgUrl, int isHouse, Boolean isSelfShare) {
        // Targets ShareActivity by class name instead of by class literal.
        String shareShareUrl = ShareActivity.class.getCanonicalName();
        Intent intent = new Intent();
        intent.setClassName(context, shareShareUrl);
        //分享链接
        String shareUrl = String.format(URL.H5_HOUSE_DETAIL_RENT.toH5(), shareHouseId);
        //分享内容
        String shareContent = content;
        //处理顾问的分享
        if (UserStore.isAdviser() && CheckUtil.isNotEmpty(UserStore.getId())) {
            // Appends the id with "?", so the result assumes the formatted detail URL has no query
            // string yet.
            shareUrl = shareUrl + String.format("?adviserId=%s", UserStore.getId());
            shareContent = String.format("社区顾问志愿者推荐%s：", content);
        }
        intent.putExtra("title", title);
        if (CheckUtil.isNotEmpty(imgUrl)) {
            intent.putExtra("image", imgUrl);
        }
        intent.putExtra("share", shareUrl);
        intent.putExtra("content", shareContent);
        if (isHouse == 1) {
            intent.putExtra("isHouse", isHouse);
        }
        // The Boolean is unboxed here, so callers must not pass null.
        if (isSelfShare) {
            intent.putExtra("shareType", "shareSelf");
        }
        context.startActivity(intent);
    }

}
