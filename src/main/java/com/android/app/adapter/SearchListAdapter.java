/*
 * Backs a list of house summaries with two row kinds: a plain promotional row and a detailed
 * listing row. getView inflates or reuses a row and its ViewHandler, then bindItem fills every
 * widget from the summary at that position. Binding goes through the shared viewHolder field,
 * which getView sets just before bindItem and the update helpers read. Tapping the favourite icon
 * sends a favourite toggle request when logged in, or opens login otherwise. A successful response
 * edits the summary in place, redraws the list and broadcasts the new count.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.FavoritePermissionHelper;
import com.android.app.image.ImageLoader;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.util.Utils;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.Auto;
import com.android.volley.VolleyError;
import com.braledex.network.modle.HouseData;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

/**
 * Adapter that draws each HouseData.Summary as a full-width 16:9 picture card with price, room,
 * address, metro and favourite details. The Context it is given must be an Activity, and
 * requestFavorite also needs it to be a FragmentActivity.
 */
@Deprecated
public class SearchListAdapter extends DataBaseAdapter<HouseData.Summary> {
    /**
     * Screen width in pixels, read once at construction and used as the width of the picture and
     * its shadow.
     */
    private int screenWidth;
    /**
     * Height for a 16:9 picture at full width, truncated to int; for example a width of 1080 gives
     * 607.5, stored as 607.
     */
    private int imageHeight;
    /**
     * Holder of the row currently being bound; getView must assign it before bindItem because
     * bindItem and the update helpers read only this field.
     */
    ViewHandler viewHolder = null;

    public SearchListAdapter(Context context, List<HouseData.Summary> objects) {
        super(context, objects);
        this.context=context;
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        imageHeight = (int) (screenWidth * 9.0 / 16.0);
    }

    /**
     * Row widgets filled by Auto.injectViews in getView, plus the summary last bound into the row.
     */
    private class ViewHandler {

        @Initialize
        TextView tvAddress;

        @Initialize
        TextView tvRoomInfo;

        @Initialize
        TextView tvPrice;

        @Initialize
        ImageView ivHouseImage;

        @Initialize
        ImageView ivState;

        @Initialize
        TextView tvAddressArea;

        @Initialize
        ImageView ivSubWay;

        @Initialize
        TextView tvSubWay;

        @Initialize
        ImageView shadow;

        @Initialize
        ImageView isFavor;

        @Initialize
        TextView favorNum;

        @Initialize
        ImageView netSource;

        @Initialize
        FrameLayout favorite_area;

        /**
         * Set on every bind so the row's helpers read the data for the current position, not an
         * earlier one.
         */
        HouseData.Summary summary;

    }
    private Context context;
    /**
     * Reuses convertView and its tagged ViewHandler when one is given, so each recycled detail row
     * is only re-bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows of view type 1 are inflated fresh each time and returned without binding or a
        // holder.
        if (getItemViewType(position) == 1) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_search_list_0121, null);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_list_007c, null);
            // If injection throws, the tag stays unset and a later reuse reads a null holder, so
            // bindItem returns without binding.
            try {
                viewHolder = new ViewHandler();
                Auto.injectViews(R.id.class, convertView, viewHolder, null, null);
                convertView.setTag(viewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder = (ViewHandler) convertView.getTag();
        }
        bindItem(position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The type comes straight from the data, so each summary must report 0 or 1 to fit within the
     * two types declared above.
     */
    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getViewType();
    }

    /**
     * Does nothing when there is no holder or no data.
     */
    private void bindItem(final int position) {
        if (viewHolder == null || getData() == null) {
            return;
        }

        viewHolder.summary = getData().get(position);
        // Status 1 hides the state badge; any other status shows it with the image that
        // updatePrice picks.
        viewHolder.ivState.setVisibility((viewHolder.summary.getStatus() == 1) ? View.INVISIBLE : View.VISIBLE);
        // Source type 0 shows the favourite area and hides the net-source badge; any other value
        // does the reverse.
        viewHolder.netSource.setVisibility((viewHolder.summary.getSourcesType() == 0) ? View.GONE : View.VISIBLE);
        viewHolder.favorite_area.setVisibility((viewHolder.summary.getSourcesType() == 0) ? View.VISIBLE : View.GONE);
        // A null or empty metro text hides both the subway icon and its label.
        if (viewHolder.summary.getMetroLines() == null || viewHolder.summary.getMetroLines().equals("")) {
            viewHolder.ivSubWay.setVisibility(View.GONE);
            viewHolder.tvSubWay.setVisibility(View.GONE);
        } else {
            viewHolder.ivSubWay.setVisibility(View.VISIBLE);
            viewHolder.tvSubWay.setVisibility(View.VISIBLE);
            viewHolder.tvSubWay.setText(viewHolder.summary.getMetroLines());
        }
        // 处理价格（买卖或租赁）
        updatePrice(viewHolder.summary.getOrderType(), viewHolder.summary.getPrice());
        // Runs after updatePrice, so this status-based colour replaces the background colour that
        // updatePrice set.
        if (viewHolder.summary.getStatus() == 1) {
            viewHolder.tvPrice.setBackgroundColor(0x60F25824);
        } else {
            viewHolder.tvPrice.setBackgroundColor(0x60000000);
        }
        // 处理房屋信息
        updateRoomInfo(viewHolder.summary.getBedroomNum(), viewHolder.summary.getParlorNum(), viewHolder.summary.getToiletNum(), viewHolder.summary.getArea(), viewHolder.summary.getPrice());
        // 地址
        updateAddress(viewHolder.summary.getNeighborhoodName(), viewHolder.summary.getDistrictName(), viewHolder.summary.getPlateName());
        // Picture and shadow get the same screen-width by 16:9 size so the shadow covers the whole
        // picture.
        FrameLayout.LayoutParams shadowparams = (FrameLayout.LayoutParams) viewHolder.ivHouseImage.getLayoutParams();
        shadowparams.height = imageHeight;
        shadowparams.width = screenWidth;
        viewHolder.ivHouseImage.setLayoutParams(shadowparams);

        ImageLoader.loadActivityThumbnail(viewHolder.summary.getMainPic(), viewHolder.ivHouseImage, (Activity) getContext());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.shadow.getLayoutParams();
        params.height = imageHeight;
        params.width = screenWidth;
        viewHolder.shadow.setLayoutParams(params);

        if (viewHolder.summary.isFavoriteFlag()) {
            viewHolder.isFavor.setImageResource(com.android.lib.R.drawable.collect_red_selected);
        } else {
            viewHolder.isFavor.setImageResource(com.android.lib.R.drawable.collectsss);
        }

        // Counts above 99 are capped for display: 100 shows "99+", while 99 shows "99".
        if (viewHolder.summary.getFavoriteNum() > 99) {
            viewHolder.favorNum.setText("99+");
        } else {
            viewHolder.favorNum.setText(viewHolder.summary.getFavoriteNum() + "");
        }
        viewHolder.isFavor.setClickable(false);
        // A new listener is attached on every bind so a recycled row acts on its current position.
        viewHolder.isFavor.setOnClickListener(DotOnclickListener.getDotOnclickListener(
                (View v) -> {
                    onFavoriteClick(position, v);
                }
        ));

    }

    /**
     * Uses the house id when it is non-empty and falls back to the summary id, and requests the
     * opposite of the current favourite flag.
     */
    private void onFavoriteClick(final int position, View v) {
        //关注
        if (UserStore.isLogin()) {
            String entityId = getData().get(position).getHouseId();
            requestFavorite(TextUtils.isEmpty(entityId) ? getData().get(position).getId() : entityId, getData().get(position).getId(), !getData().get(position).isFavoriteFlag(), getData().get(position));
        } else {
            // 未登录跳转登录页
            MainLoginCC.loginForResult(null, 1001);
        }
    }

    /**
     * Sends a favourite set or clear request with entity type 0 while a wait dialog covers the
     * screen. The dialog is shown on the adapter's context cast to FragmentActivity, and the
     * summary passed in is updated only after a successful response.
     */
    private void requestFavorite(String houseid, String id, boolean flag, HouseData.Summary summary) {
        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();
        request.setFlag(flag);
        request.setEntityId(houseid);
        request.setEntityType(0);

        NetWaitDialog netWaitDialog = new NetWaitDialog();
        netWaitDialog.showInActivity((FragmentActivity) context);
        ResponseListener<JsonObject> listener = new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject body) {
                handleFavoriteResponse(body);
            }

            // Dismisses the wait dialog first, so every response path closes it.
            public void handleFavoriteResponse(JsonObject data) {
                NetWaitDialog.dismissSafely(netWaitDialog);
                // The tip for a bind conflict is shown without ending the method; the success
                // check below still decides whether anything changes.
                if (FavoritePermissionHelper.isBindConflict(data)) {
                    FavoritePermissionHelper.showVipTip("关注更多房源，");
                }
                if (!FavoritePermissionHelper.isSuccess(data)) {
                    return;
                }
                // num records the new count for the broadcast; for example, favouriting a summary
                // with 5 stores 6 and unfavouriting it stores 4.
                int num;
                summary.setFavoriteFlag(flag);
                if (flag) {
                    summary.setFavoriteNum((num=summary.getFavoriteNum() + 1));
                } else {
                    summary.setFavoriteNum(num=(summary.getFavoriteNum() - 1));
                }
                // Redraws all rows so the changed flag and count appear at once.
                SearchListAdapter.this.notifyDataSetChanged();
                FavoriteOpUtil.sendChangeMsg(houseid, num, flag);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("操作失败");
                NetWaitDialog.dismissSafely(netWaitDialog);
            }
        };
        ServiceUtils.requestWithParams(request,JsonObject.class,listener);
    }

    /**
     * Order type 0 shows the price in units of 万 through Utils.formatNumber. Any other type is
     * treated as monthly rent and truncated to an int, so 3500.7 shows "3500元/月 ". In both
     * branches getOfflineDesc must be non-null, because equals is called on it.
     */
    private void updatePrice(int orderType, float price) {
        if (orderType == 0) {
            viewHolder.tvPrice.setBackgroundColor(0x60F25824);
            viewHolder.tvPrice.setText(Utils.formatNumber(price) + "万 ");
            if (viewHolder.summary.getOfflineDesc().equals("下线")) {
                viewHolder.ivState.setImageResource(com.android.lib.R.drawable.offlinebuild);
            } else {

                viewHolder.ivState.setImageResource(com.android.lib.R.drawable.sale_finish);
            }
        } else {
            viewHolder.tvPrice.setBackgroundColor(0x60499DF2);
            viewHolder.tvPrice.setText(String.format("%d元/月 ", (int) price));
            if (viewHolder.summary.getOfflineDesc().equals("下线")) {
                viewHolder.ivState.setImageResource(com.android.lib.R.drawable.offlinebuild);
            } else {
                viewHolder.ivState.setImageResource(com.android.lib.R.drawable.rent_finish);
            }

        }
    }

    /**
     * Unit price is price divided by area; for example, 300 over 100 passes 3.0 to
     * Utils.formatNumber. An area of 0 gives a float Infinity or NaN for that value.
     */
    private void updateRoomInfo(int bedroomNum, int parlorNum, int toiletNum, float area, float price) {
        viewHolder.tvRoomInfo.setText(String.format("%s万/m² (" + "%sm²) %s室%s厅%s卫", Utils.formatNumber(price / area), Utils.formatNumber(area), formatRoomCount(bedroomNum), formatRoomCount(parlorNum), formatRoomCount(toiletNum)));
    }

    /**
     * Counts of 5 or more collapse to "5+", so 4 shows "4" and 7 shows "5+".
     */
    private String formatRoomCount(int count) {
        return count < 5 ? String.valueOf(count) : "5+";
    }

    /**
     * Null names come out as "null" through String.format, and district and plate are joined by
     * two spaces.
     */
    private void updateAddress(String neighborhoodName, String districtName, String plateName) {
        viewHolder.tvAddress.setText(String.format("%s", neighborhoodName));
        viewHolder.tvAddressArea.setText(String.format("%s  %s", districtName, plateName));
    }
}
