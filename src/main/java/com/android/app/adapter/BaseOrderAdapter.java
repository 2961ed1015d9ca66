/*
 * Binds the shared house-card part of an order list row: the metro line, price, room layout,
 * address, a cover image sized to the screen, the favorite heart and its count, and tap handling.
 * A subclass's getView must first store the row's view holder in the handler field and then call
 * bindItem. bindItem sets handler.cell, so setPrice, setRoomInfo and setAddress all read the same
 * row from that shared holder. A tap on the cover opens a rent or sale detail screen. A tap on the
 * heart toggles the favorite through a network request and updates the cached card, and a
 * visit-record tap opens an H5 page.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.activity.house.ServiceRatingWebActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.VideoActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.FavoritePermissionHelper;
import com.android.app.image.ImageLoader;
import com.android.app.itemview.InspectTimelineItemView;
import com.android.app.presenter.HouseCardUtil;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.provider.modelv3.BaseCardInfo;
import com.android.app.provider.modelv3.TabOrderResp.Cell;
import com.android.app.provider.rent.MainRentCC;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.lib.R;
import com.android.lib.activity.KKControlStack;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.ShadowTextView;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

import timber.log.Timber;

/**
 * Abstract because it supplies no getView; a subclass such as FinishOrderAdapter inflates the rows
 * and starts the binding.
 */
public abstract class BaseOrderAdapter extends DataBaseAdapter<Cell> {

    /**
     * Holder of the row currently being bound. Each getView call overwrites it, so it only holds
     * the right row during that call and in the helpers that call runs synchronously.
     */
    ViewHandler handler = null;
    /**
     * Cast to Activity and to FragmentActivity below, so the adapter must be built with an
     * activity context.
     */
    Context context;
    int imageHeight;
    int screenWidth;

    public BaseOrderAdapter(Context context, List<Cell> data) {
        super(context, data);
        this.context = context;
        // Takes the width in pixels of the window's default display; the cast throws
        // ClassCastException if the context is not an Activity.
        screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        // The cover height keeps a 16:9 ratio to the screen width. For example, 1080 px wide gives
        // 1080 * 9 / 16 = 607.5, which is truncated to 607.
        imageHeight = (int) (screenWidth * 9.0 / 16.0);
    }

    /**
     * Opens VideoActivity with a fixed video address passed in the "url" extra.
     */
    protected void playVideo() {
        Intent i = new Intent(getContext(), VideoActivity.class);

        i.putExtra("url", "https://media.example/shequguwenfuwunew.mp4");
        getContext().startActivity(i);
    }


    /**
     * Fills the common card views for the row at position. The click lambdas capture position and
     * re-read getData() at tap time, so they act on whatever item sits at that position when
     * tapped.
     */
    public void bindItem(final int position) {
        // Without a holder or data there is nothing to bind. The position itself is not
        // range-checked here.
        if (handler == null || getData() == null) {
            return;
        }
        // Must be set before the set* helpers below, because they read the card from handler.cell
        // rather than from parameters.
        this.handler.cell = getData().get(position);

        final BaseCardInfo cardInfo = this.handler.cell.getHouse_card_info();
        this.handler.favorite_area.setVisibility(View.VISIBLE);
        //地铁
        if (CheckUtil.isEmpty(cardInfo.getMetro_numbers())) {
            handler.ivSubWay.setVisibility(View.GONE);
            handler.tvSubWay.setVisibility(View.GONE);
        } else {
            handler.ivSubWay.setVisibility(View.VISIBLE);
            handler.tvSubWay.setVisibility(View.VISIBLE);
            handler.tvSubWay.setText(cardInfo.getMetro_numbers());

        }
        //price
        setPrice(Numb.parseDouble(cardInfo.getTotal_price()));
        //设置新上还是降价
        if (HouseCardUtil.hasTag1Text(cardInfo)) {
            HouseCardUtil.setTagText(handler.tvNewOrDownPrice, cardInfo.getTag1_text());
        }
        // Runs for every card, whether or not tag1 text was applied just above.
        HouseCardUtil.setCardState(cardInfo, handler.tvNewOrDownPrice, null, handler.ivState);
        //roomInfo
        setRoomInfo(Numb.parseInt(cardInfo.getBedroom_num()),
                Numb.parseInt(cardInfo.getParlor_num()),
                Numb.parseInt(cardInfo.getToilet_num()),
                Numb.parseDouble(cardInfo.getTotal_area()),
                Numb.parseDouble(cardInfo.getTotal_price()));
        //address
        setAddress(cardInfo.getNeighborhood_name(), cardInfo.getDistrict_name(), cardInfo.getPlate_name());
        //set image
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) handler.ivHouseImage.getLayoutParams();
        // The cover and its shadow overlay get the same screen-width, 16:9 size, so the overlay
        // lines up with the image.
        params1.height = imageHeight;
        params1.width = screenWidth;
        handler.ivHouseImage.setLayoutParams(params1);
        if (TextTool.isEmptyOrNull(cardInfo.getMain_img())) {
            // A null or empty image URL shows the placeholder drawable instead of starting a load.
            handler.ivHouseImage.setImageResource(R.drawable.img_house_empty);
        } else {
            ImageLoader.load(cardInfo.getMain_img(), handler.ivHouseImage, (Activity) getContext());
        }
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) handler.shadow.getLayoutParams();
        params2.height = imageHeight;
        params2.width = screenWidth;
        handler.shadow.setLayoutParams(params2);
        //封面点击事件
        handler.ivHouseImage.setClickable(false);
        //时间戳
        if (handler.timelineInspect != null) {
            // The inspection timeline is hidden for rental cards and shown for all others.
            handler.timelineInspect.setVisibility(HouseCardUtil.isRent(cardInfo) ? View
                    .GONE : View.VISIBLE);
        }
        handler.ivHouseImage.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            onHouseImageClick(position, v);
        }));

        //favorite:favorite_area/favorite/isFavor/num
        if (HouseCardUtil.isCollected(cardInfo)) {
            handler.isFavor.setImageResource(R.drawable.collect_red_selected);

        } else {
            handler.isFavor.setImageResource(R.drawable.collectsss);
        }
        // Counts above 99 are capped in the display: "100" shows "99+", while "99" is shown as
        // stored.
        if (Numb.parseInt(cardInfo.getFavorites_num()) > 99) {
            handler.favorNum.setText("99+");
        } else {
            handler.favorNum.setText(cardInfo.getFavorites_num());
        }
        handler.isFavor.setClickable(false);
        handler.isFavor.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            onFavorClick(position, v);
        }));
    }

    /**
     * Rental cards open through MainRentCC with the card id. Other cards open
     * HouseDetailActivityV3, but only when the id is non-empty.
     */
    private void onHouseImageClick(int position, View v) {
        BaseCardInfo cardInfo = getData().get(position).getHouse_card_info();

        if (HouseCardUtil.isRent(cardInfo)) {
            MainRentCC.openRentDetail(getContext(), cardInfo.getId());
        } else {
            String houseId = cardInfo.getId();

            if (TextTool.isNotEmpty(houseId)) {
                Intent i = new Intent(getContext(), HouseDetailActivityV3.class);

                i.putExtra("id", houseId);
                getContext().startActivity(i);
            }
        }
    }

    /**
     * A logged-in user toggles the favorite, passing the card's house_id as houseId and its id as
     * dataId. Anyone else is sent to login with request code 1001, and nothing is toggled.
     */
    private void onFavorClick(int position, View v) {
        if (UserStore.isLogin()) {

            requestFavorite(getData().get(position).getHouse_card_info().getHouse_id(), getData().get(position)
                            .getHouse_card_info().getId(), Numb.parseInt(getData().get(position).getHouse_card_info()
                            .getCollect_status()),
                    getData().get(position));
        } else {
            MainLoginCC.login(null, 1001);
        }

    }


    /**
     * Toggles the favorite. collectStatus 1 means the house is already collected, so the request
     * flag is false (remove); any other value sends true (add). A NetWaitDialog is shown until the
     * response arrives and is dismissed on both success and error.
     */
    public void requestFavorite(String houseId, String dataId, int collectStatus, final Cell cell) {
        final BaseCardInfo cardInfo = cell.getHouse_card_info();
        SetHouseFavouriteRequest setHouseFavouriteRequest = new SetHouseFavouriteRequest();
        setHouseFavouriteRequest.setFlag((collectStatus == 1) ? false : true);
        setHouseFavouriteRequest.setEntityId(houseId);
        setHouseFavouriteRequest.setEntityType(0);
        final NetWaitDialog waitDialog = new NetWaitDialog();
        // Casts the context to FragmentActivity so it can host the dialog.
        waitDialog.show(((FragmentActivity) context));
        ResponseListener<JSONObject> responseListener = new ResponseListener<JSONObject>() {

            public void handleResponse(JSONObject response) {
                NetWaitDialog.dismissDialog(waitDialog);
                // The over-limit tip is checked before success, so it can appear even when the
                // request did not succeed.
                if (FavoritePermissionHelper.isOverLimit(response)) {
                    FavoritePermissionHelper.showLimitTip("关注更多房源，");
                }
                if (!FavoritePermissionHelper.isSuccess(response)) {
                    return;
                }
                // On success the cached card is edited in place instead of being reloaded. For
                // example, count "12" with collectStatus 0 becomes "13" with status "1", and with
                // collectStatus 1 it becomes "11" with status "0".
                int num = 0;
                boolean isCollect = (collectStatus == 1) ? false : true;
                if (isCollect) {
                    num = Numb.parseInt(cardInfo.getFavorites_num()) + 1;
                    cardInfo.setFavorites_num("" + num);
                    cardInfo.setCollect_status("1");
                } else {
                    num = Numb.parseInt(cardInfo.getFavorites_num()) - 1;
                    cardInfo.setFavorites_num("" + num);
                    cardInfo.setCollect_status("0");
                }
                // Redraws the rows from the edited card, then reports the new count and whether
                // the house was collected before this toggle.
                BaseOrderAdapter.this.notifyDataSetChanged();
                FavoriteOpUtil.sendChangeMsg(houseId, num, collectStatus == 1);
                // Reads chcbn and cns from the response's data object. If data or either field is
                // missing, the lookup or the null unboxing throws; the exception is logged, the
                // follow-up check is skipped, and the favorite change above stays applied.
                try {
                    int chcbn = response.getJSONObject("data").getInteger("chcbn");
                    int cns = response.getJSONObject("data").getInteger("cns");

                    FavoriteOpUtil.checkWXBindAndAreCollected(FavoriteOpUtil.createCheckWxAndAreaBundle(collectStatus == 1,
                            cardInfo.getNeighborhood_name(), cardInfo.getNeighborhood_id(), chcbn, cns),
                            KKControlStack.getInstance().getTopActivity());
                } catch (Exception e) {
                    Timber.i(e);
                }
            }

            // Both response paths funnel into handleResponse; an error only shows a toast and
            // closes the dialog.
            public void onSuccessResponse(JSONObject t) {
                handleResponse(t);
            }

            public void onErrorResponse(VolleyError error) {
                UI.toast("操作失败");
                NetWaitDialog.dismissDialog(waitDialog);
            }
        };
        ServiceUtils.sendRequest(setHouseFavouriteRequest, JSONObject.class, responseListener);

    }

    //设置价格
    public void setPrice(double price) {
        // Business type "1" is a rental: the price is shown per month in black on a yellow
        // background. Any other type shows the price in 万 in white on a tinted background whose
        // color depends on whether it is a community adviser house.
        if ("1".equals(handler.cell.getHouse_card_info().getBusiness_type())) {
            handler.tvPrice.setBackgroundColor(ResUtil.getColor(com.android.baidu.R.color.bg_yellow));
            handler.tvPrice.setText(String.format("%s元/月 ", Utils.formatNumber(price)));
            handler.tvPrice.setTextColor(ResUtil.getColor(com.zenmetor.ui.R.color.font_black));
        } else {
            handler.tvPrice.setBackgroundColor(HouseCardUtil.isCommunityAdviserHouse(handler.cell.getHouse_card_info()) ? 0x60f25824 :
                    0x60000000);
            handler.tvPrice.setText(Utils.formatNumber(price) + "万 ");
            handler.tvPrice.setTextColor(ResUtil.getColor(R.color.font_white));
        }
        // Offline cards override the state icon: sold non-rental cards get the sale-finished
        // image, and all other offline cards get the offline image.
        if (HouseCardUtil.isOffline(handler.cell.getHouse_card_info())) {
            int res;
            if (HouseCardUtil.isSold(handler.cell.getHouse_card_info()) &&
                    !HouseCardUtil.isRent(handler.cell.getHouse_card_info())) {
                res = R.drawable.sale_finish;
            } else {
                res = R.drawable.offlinebuild;
            }
            handler.ivState.setImageResource(res);
        }
    }

    //设置房屋详情字段
    public void setRoomInfo(int room, int lobby, int toilet, double area, double price) {

        if ("1".equals(handler.cell.getHouse_card_info().getBusiness_type())) {
            String value = String.format("整租 %s室%s厅%s卫 (%sm²)", formatRoomCount(room), formatRoomCount(lobby),
                    formatRoomCount(toilet), Utils.formatNumber(area));
            handler.tvRoomInfo.setText(value);

        } else {
            String unitPrice = Utils.formatNumber(price / area);
            String value = String.format("%s万/m² (%sm²) %s室%s厅%s卫", unitPrice, Utils.formatNumber(area),
                    formatRoomCount(room), formatRoomCount(lobby), formatRoomCount(toilet));
            handler.tvRoomInfo.setText(value);
        }
    }

    /**
     * Counts of 5 or more collapse to "5+", so 4 gives "4" and 7 gives "5+". Anything below 5,
     * negatives included, is printed as is.
     */
    private String formatRoomCount(int room) {
        return room < 5 ? String.valueOf(room) : "5+";
    }

    //设置地址
    public void setAddress(String neighborhoodName, String district, String plateName) {
        handler.tvAddress.setText(neighborhoodName);
        handler.tvAddressArea.setText(String.format("%s %s", district, plateName));
    }

    /**
     * Opens the visit records without the right-hand evaluation action.
     */
    void onVisitClick(final int position) {
        openVisitRecords(position, false);
    }

    /**
     * Needs a bound holder and a context, and skips positions past the end of the data. The item's
     * id is filled into the visit-list H5 URL template and passed through AppSynH5Tools.syncH5Url.
     * The URL handed to its callback is the one that gets opened.
     */
    private void openVisitRecords(final int position, final boolean showRight) {
        if (handler == null || handler.cell == null || getContext() == null) {
            return;
        }

        if (getData() != null && position < getData().size()) {
            String id = getData().get(position).getId();
            String url = URL.H5_HOUSE_VISIT_LIST.toH5();
            AppSynH5Tools.syncH5Url(null, String.format(url, id),
                    url1 -> {
                        openRatingWeb(showRight, id, url1);
                    });
        }
    }

    /**
     * Opens ServiceRatingWebActivity titled for visit records. When showRight is set, it also adds
     * a right-hand action that points at the evaluation page for the same id, labelled with the
     * app_refer string.
     */
    private static void openRatingWeb(final boolean showRight, String id, String url) {
        final Bundler bundler = Bundler.create().
                put("url", url).
                put("navTitle", "看房预约记录").
                put("title", "看房预约记录");
        if (showRight) {
            String rightUrl = String.format(URL.GET_EVALUATE.toH5(), id);

            bundler.put("rightId", id).
                    put("rightClick", true).
                    put("rightUrl", rightUrl).
                    put("rightTitle", ResUtil.getString(com.android.app.R.string.app_refer));
        }
        UI.startActivity(ServiceRatingWebActivity.class, bundler.build());
    }


    public class ViewHandler {

        @Initialize
        TextView tvSubWay;
        @Initialize
        TextView tvAddressArea;
        @Initialize
        TextView tvAddress;
        @Initialize
        ShadowTextView tvNewOrDownPrice;
        @Initialize
        TextView tvRoomInfo;
        @Initialize
        TextView favorNum;
        @Initialize
        ImageView isFavor;
        @Initialize
        FrameLayout favorite_area;
        /**
         * Not injected; holds the item last bound into this holder.
         */
        Cell cell;
        @Initialize
        InspectTimelineItemView timelineInspect;
        @Initialize
        TextView tvPrice;
        @Initialize
        ImageView ivHouseImage;
        @Initialize
        ImageView ivSubWay;
        @Initialize
        ImageView ivState;
        @Initialize
        ImageView shadow;
    }


}
