/*
 * Builds an Intent for ShareActivity from a published house listing and launches it through
 * IntentUtil, with one static method for rental listings and one for sale listings. Each method
 * formats a title and share text from the listing's card info, then adds the detail-page link, the
 * main image when present and the collection arguments from ShareCollect. When the user is an
 * adviser, it also adds an adviserId query parameter to the link and puts a recommendation phrase
 * before the text. The two methods share no state, and their values come from the listing and
 * UserStore.
 */
package com.android.app.activity.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.app.R;
import com.android.app.activity.share.ShareActivity;
import com.android.app.activity.share.ShareCollect;
import com.android.app.util.Utils;
import com.android.lib.utils.Numb;
import com.alsavia.littlebusiness.model.sell.BaseCardInfo;
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.alsavia.main.component.modelv3.PublishedHouseItemBean;
import com.alsavia.nonui.util.IntentUtil;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

/**
 * 分享给客户
 * 我的房源分享
 */
public
@Deprecated
class ShareBusinessUtil {

    /**
     * 分享给客户
     * 我的房源分享:租房
     */
    public static void rentShare(Context context, PublishedHouseItemBean houseItem) {

        // The bedroom, parlor and toilet counts and the area fill the share_house_info_format
        // resource, and the area first goes through Numb.trimDecimalZeros.
        String houseInfo = String.format(ResUtil.getString3(R.string.share_house_info_format), houseItem.getHouseCardInfo().getBedroomNum(), houseItem.getHouseCardInfo().getParlorNum(), houseItem.getHouseCardInfo().getToiletNum(), Numb.trimDecimalZeros(houseItem.getHouseCardInfo().getTotalArea()));

        // The title joins the neighborhood name, the room summary and the total price with
        // full-width commas, and the R.string.day text follows the price.
        String title = String.format("%s，%s，%s" + context.getResources().getString(R.string.day), houseItem.getHouseCardInfo().getNeighborhoodName(), houseInfo, houseItem.getHouseCardInfo().getTotalPrice());


        String shareContent;
        String currentShareContent;

        String className = ShareActivity.class.getCanonicalName();
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // The rental detail H5 URL is a format template, and the listing id fills its placeholder
        // on the next line.
        String sharePath = URL.H5_HOUSE_DETAIL_RENT.toH5();
        sharePath = String.format(sharePath, houseItem.getId());

        // The title and the share text start out the same, and currentShareContent keeps the plain
        // title so the adviser branch can wrap it.
        currentShareContent = shareContent = title;

        // advisers share a link carrying their id and a recommendation prefix
        if (UserStore.isAdviser() && CheckUtil.isNotEmpty(UserStore.getId())) {
            URLParam param = URLParam.Companion.fromUrl(sharePath);
            param.addParam("adviserId", UserStore.getId());
            sharePath = param.build();
            shareContent = String.format("社区顾问志愿者推荐%s：", currentShareContent);
        }

        if (houseItem.getHouseCardInfo() != null) {
            // The card id is turned into text by concatenation before it goes into the collection
            // arguments, next to the house id.
            intent.putExtras(ShareCollect.Companion.createArguments(houseItem.getHouseCardInfo().getHouseId(), houseItem.getHouseCardInfo().getId() + ""));
        }
        intent.putExtra("title", title);

        if (CheckUtil.isNotEmpty(houseItem.getHouseCardInfo().getMainImg())) {
            intent.putExtra("image", houseItem.getHouseCardInfo().getMainImg());
        }

        intent.putExtra("share", sharePath);
        intent.putExtra("content", shareContent);
        intent.putExtra("isHouse", 1);

        // Only owner listings get the shareSelf share type; for other listings the extra is not
        // set.
        if (HouseCardUtil.INSTANCE.isOwner(houseItem.getHouseCardInfo())) {
            intent.putExtra("shareType", "shareSelf");
        }

        IntentUtil.INSTANCE.jump(intent, context);
    }

    /**
     * 分享给客户
     * 我的房源分享:出售
     */
    public static void sellShare(Context context, PublishedHouseItemBean houseItemModel) {
        // A null listing makes the method return without launching anything.
        if (houseItemModel == null) {
            return;
        }
        Intent intent = new Intent(context, ShareActivity.class);
        BaseCardInfo houseCardInfo = houseItemModel.getHouseCardInfo();
        if (CheckUtil.isNotEmpty(houseCardInfo.getMainImg())) {
            intent.putExtra("image", houseCardInfo.getMainImg());
        }

        intent.putExtra("isHouse", 1);
        // Unlike rentShare, the share type here is set to shareSelf whatever the ownership.
        intent.putExtra("shareType", "shareSelf");

        String shareContent;
        String currentShareContent;

        // The share text is the description with each literal <br/> tag removed, and
        // currentShareContent keeps this text for the adviser prefix.
        String description = houseCardInfo.getDescription().replaceAll("<br/>", "");
        shareContent = currentShareContent = description;
        intent.putExtra("content", shareContent);
        // The area is formatted with m², each room count gets its Chinese unit, and the price is
        // converted to double, formatted and given the 万元 suffix.
        String title = String.format(ResUtil.getString3(R.string.share_house_format),
                houseCardInfo.getNeighborhoodName(),
                //面积
                Utils.formatArea(houseCardInfo.getTotalArea()) + "m²",
                //几室
                houseCardInfo.getBedroomNum() + "室",
                //几厅
                houseCardInfo.getParlorNum() + "厅",
                //几卫
                houseCardInfo.getToiletNum() + "卫",
                //总价
                Utils.formatPrice(Numb.toDouble(houseCardInfo.getTotalPrice())) + "万元");
        intent.putExtra("title", title);
        if (houseItemModel.getHouseCardInfo() != null) {
            intent.putExtras(ShareCollect.Companion.createArguments(houseItemModel.getHouseCardInfo().getHouseId(), houseItemModel.getHouseCardInfo().getId() + ""));
        }
        // This link is built by ShareBusCommonUtil from the listing id instead of from an H5
        // template.
        String sharePath = ShareBusCommonUtil.INSTANCE.buildHouseDetailUrl(houseItemModel.getId());
        intent.putExtra("share", sharePath);

        // Agent-handled proxy listings shared by an adviser replace the content and share extras
        // set above, because putExtra with the same key overwrites the earlier value.
        if (HouseCardUtil.INSTANCE.isAgent(houseItemModel.getHouseCardInfo())
                && HouseCardUtil.INSTANCE.isProxy(houseItemModel.getHouseCardInfo())
                && UserStore.isAdviser()) {
            shareContent = "社区顾问志愿者推荐 :" + currentShareContent;
            intent.putExtra("content", shareContent);
            intent.putExtra("isHouse", 1);
            URLParam param = URLParam.Companion.fromUrl(sharePath);
            param.addParam("adviserId", UserStore.getId());
            intent.putExtra("share", param.build());
        }

        // The fade-in transition after launching casts the context, so callers must pass an
        // Activity.
        IntentUtil.INSTANCE.jump(intent, context);

        ((Activity) context).overridePendingTransition(R.anim.eval_fade_in, 0);
    }
}
