/*
 * Binds browse-history house cards. Each card has a 16:9 image sized to the screen width, status
 * badges picked by HouseCardUtil checks, price, room and address text, an optional note, and a
 * favourite toggle. getView stores the current row's ViewHandler in the shared handler field, and
 * bindCard and its helpers write through that field, so they must run right after getView sets it.
 * Tapping the favourite icon when logged in either collects the card at once or asks for
 * confirmation. The confirmation reaches onButtonClicked, which acts on pendingFavorite.
 * toggleFavorite sends the request and, on success, updates the card's state and count locally and
 * redraws the list.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.eventbusobject.FavoritePermissionHelper;
import com.android.app.image.ImageLoader;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.util.Utils;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.volley.VolleyError;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.model.sell.BaseCardInfo;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.android.lib.adapter.DataBaseAdapter;
import com.alsavia.ui.tools.CommonCardUtil;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

public class BrowserHistoryAdapter extends DataBaseAdapter<BaseCardInfo> implements AlertDialog.Listener {
    /**
     * Points at the holder of the row being bound, and is reassigned on every getView call.
     */
    ViewHandler handler = null;
    View emptyView;
    private int favoriteMode = 0; //  0 显示关注区域，其他隐藏
    /**
     * Kept for reading the screen width in fitImageRatio.
     */
    private Context hostContext;

    public BrowserHistoryAdapter(Context context) {
        super(context);
        hostContext = context;
    }


    /**
     * A flag of 0 shows each card's favourite area and any other value hides it. emptyView is
     * shown or hidden after each successful favourite change.
     */
    public void setFavoriteMode(int favoriteFlag, View emptyView) {
        this.favoriteMode = favoriteFlag;
        this.emptyView = emptyView;
    }


    public void bindCard(int position) {
        BaseCardInfo info = getData().get(position);

        // Example: a 1080-pixel-wide window gives 1080 * 9 / 16 = 607.5, cast to a height of 607.
        int windowWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        int windowHeight = (int) (windowWidth * 9.0 / 16.0);
        // Assumes the image frame sits inside a RelativeLayout, since the cast would fail for
        // other parent params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) handler.imgFt.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = windowWidth;
        params.height = windowHeight;
        handler.imgFt.setLayoutParams(params);

        fitImageRatio(handler.ivHouseImage);
        fitImageRatio(handler.shadow);

        int netId = HouseCardUtil.INSTANCE.isEnsurePay(info) ? R.drawable.ensure_pay : R.drawable.ls_adviser;

        handler.netSource.setImageResource(netId);

        // Status icons and the tag text are set only for cards that are not ensure-pay. Whether
        // these views show at all is left to bindVisibility on the next statement.
        if (!HouseCardUtil.INSTANCE.isEnsurePay(info)) {
            if (HouseCardUtil.INSTANCE.isBusinessTypeZero(info)) {
                if (HouseCardUtil.INSTANCE.isDeposited(info)) {
                    handler.ivState.setImageResource(R.drawable.house_state_deposited);
                } else if (HouseCardUtil.INSTANCE.isSold(info)) {
                    handler.ivState.setImageResource(R.drawable.leaseual_status_sell);

                }
            } else if (HouseCardUtil.INSTANCE.isTag1Visible(info)) {
                handler.tvNewOrDownPrice.setText(info.getTag1Text());
            }
        }

        HouseCardUtil.INSTANCE.bindVisibility(info, handler.tvNewOrDownPrice, handler.netSource, handler.ivState);

        if (TextUtils.isEmpty(info.getMetroNumbers())) {
            handler.ivSubWay.setVisibility(View.GONE);
            handler.tvSubWay.setVisibility(View.GONE);
        } else {
            handler.ivSubWay.setVisibility(View.VISIBLE);
            handler.tvSubWay.setVisibility(View.VISIBLE);
            handler.tvSubWay.setText(info.getMetroNumbers());
        }

        // A parse or format exception stops the rest of this block, including the image load, but
        // the favourite and note binding below still run.
        try {
            bindPrice(info);

            bindRoomInfo(HouseCardUtil.INSTANCE.getRentTypeDescription(info.getRentType()),
                    HouseCardUtil.INSTANCE.isBusinessTypeOne(info),
                    Numb.toInt(info.getBedroomNum()), Numb.toInt(info.getParlorNum()),
                    Numb.toInt(info.getToiletNum()), Numb.toFloat(info.getTotalArea()),
                    Numb.toFloat(info.getAveragePrice()));

            bindAddress(info.getNeighborhoodName(), info.getDistrictName(), info.getPlateName());


            if (TextTool.isEmptyOrNull(info.getMainImg())) {
                handler.ivHouseImage.setImageResource(R.drawable.dfy_default_bg);
            } else {
                ImageLoader.loadActivityThumbnail(info.getMainImg(), handler.ivHouseImage, (Activity) getContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        handler.favoriteArea.setVisibility(View.VISIBLE);

        // The visibility is forced visible just above and then decided again here from
        // favoriteMode.
        if (favoriteMode == 0) {
            handler.favoriteArea.setVisibility(View.VISIBLE);
        } else {
            handler.favoriteArea.setVisibility(View.GONE);
        }

        handler.isFavor.setSelected(HouseCardUtil.INSTANCE.isCollected(info));
        handler.favorNum.setText(CommonCardUtil.instance.getFavHtmlText(info.getFavoritesNum()));

        // setOnClickListener on the next line makes the view clickable again, so taps still reach
        // the listener.
        handler.isFavor.setClickable(false);
        handler.isFavor.setOnClickListener(v -> {
            if (UserStore.isLogin()) {
                // The card is remembered so the confirmation dialog's callback, which carries no
                // position, knows which card to un-collect.
                pendingFavorite = info;
                if (!HouseCardUtil.INSTANCE.isCollected(info)) {
                    toggleFavorite(
                            pendingFavorite.getHouseId(),
                            pendingFavorite.getId(),
                            0,
                            pendingFavorite
                    );
                } else {
                    // This adapter is passed as the dialog listener, so the user's choice comes
                    // back through onButtonClicked.
                    AlertDialog.newInstance(this, "确定要取消关注吗？")
                            .show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
                }

            } else {
                MainLoginCC.loginForResult(null, 1001);
            }
        });

        boolean loggedIn = UserStore.isLogin();
        boolean nodeNotEmpty = !TextUtils.isEmpty(info.getHouseUserNode());

        // The note shows only for logged-in users whose card carries a note, filled into the
        // history_note format string.
        if (loggedIn && nodeNotEmpty) {
            handler.tvItemNote.setVisibility(View.VISIBLE);

            String text = String.format(ResUtil.getString3(R.string.history_note), info.getHouseUserNode());

            HtmlButter.setHtml(handler.tvItemNote, text);
        } else {
            handler.tvItemNote.setVisibility(View.GONE);
        }

        // An alpha byte of 0x60 is 96/255, about 38% opacity, over an orange or black tint
        // depending on the business type.
        if (HouseCardUtil.INSTANCE.isBusinessTypeOne(info)) {
            handler.tvPrice.setBackgroundColor(ResUtil.getColor2(R.color.red_count_price_bg));
        } else if (HouseCardUtil.INSTANCE.isTradeHouse(info)) {
            handler.tvPrice.setBackgroundColor(0x60F25824);
        } else if (HouseCardUtil.INSTANCE.isOtherHouse(info)) {
            handler.tvPrice.setBackgroundColor(0x60F25824);
        } else if (HouseCardUtil.INSTANCE.isBusinessTypeZero(info)) {
            handler.tvPrice.setBackgroundColor(0x60000000);
        } else {
            handler.tvPrice.setBackgroundColor(0x60F25824);
        }


        // 标记闪售
        if (handler.ivQuickSell != null) {
            // The quick-sell badge needs all three: the card is quick-sell, it is business type
            // zero or a trade house, and quick sell is open.
            handler.ivQuickSell.setVisibility(
                    ((HouseCardUtil.INSTANCE.isQuickSell(info))
                            && (HouseCardUtil.INSTANCE.isBusinessTypeZero(info) || HouseCardUtil.INSTANCE.isTradeHouse(info))
                            && HouseCardUtil.INSTANCE.isQuickSellOpen(info))
                            ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view without a tag is inflated again too. This covers a row whose injection threw
        // before setTag ran.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_browser_history, null);
            try {
                handler = new ViewHandler();
                Auto.injectViews(R.id.class, convertView, handler, null, null);
                convertView.setTag(handler);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            handler = (ViewHandler) convertView.getTag();
        }

        bindCard(position);

        return convertView;
    }

    @Override
    public void onButtonClicked(int which) {
        // Only which == 1 acts. It reuses toggleFavorite, which reads the collected state and so
        // removes the favourite here.
        if (which == 1) {
            if (pendingFavorite != null) {
                toggleFavorite(pendingFavorite.getHouseId(), pendingFavorite.getId(), 0, pendingFavorite);
            }
        }
    }

    private void toggleFavorite(String houseId, String id, int type, BaseCardInfo info) {
        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();

        // The request flag is the opposite of the current state: an uncollected card is collected
        // and a collected one is removed.
        boolean collect = !HouseCardUtil.INSTANCE.isCollected(info);

        request.setFlag(collect);
        request.setEntityId(houseId);
        request.setEntityType(type);

        NetWaitDialog waitDialog = new NetWaitDialog();
        waitDialog.showInActivity((FragmentActivity) getContext());

        // The wait dialog is dismissed on both success and error. On success, a bind conflict
        // shows a VIP tip before the success check decides whether to update the card.
        ServiceUtils.requestWithParams(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                NetWaitDialog.dismissSafely(waitDialog);
                if (FavoritePermissionHelper.isBindConflict(response)) {
                    FavoritePermissionHelper.showVipTip("关注更多房源。");
                }

                if (!FavoritePermissionHelper.isSuccess(response)) {
                    return;
                }

                info.setCollectStatus(collect ? "1" : "0");
                int num = Numb.toInt(info.getFavoritesNum());
                // Example: a count of "3" becomes 4 when collecting and 2 when removing. A count
                // of 0 stays 0 when removing, so it never goes negative.
                num = collect ? num + 1 : (num > 0 ? num - 1 : 0);
                info.setFavoritesNum("" + num);

                notifyDataSetChanged();

                if (emptyView != null) {
                    boolean showEmpty = getData() != null && getData().size() == 0;
                    emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("操作失败");
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }


    /**
     * Business type one shows the total with the yuan suffix. Other cards show it followed by 万.
     */
    private void bindPrice(BaseCardInfo data) {
        if (HouseCardUtil.INSTANCE.isBusinessTypeOne(data)) {
            handler.tvPrice.setText(String.format("%s%s ",
                    Utils.format(Numb.toDouble(data.getTotalPrice())),
                    getContext().getResources().getString(R.string.yuan)));
        } else {
            handler.tvPrice.setText(String.format("%s万 ",
                    Utils.format(Numb.toDouble(data.getTotalPrice()))));
        }

        // Runs after bindCard's earlier badge logic and overwrites ivState. Sold non-type-one
        // cards get the sell icon and every other card gets the deposited icon.
        int resId = R.drawable.house_state_deposited;

        if (HouseCardUtil.INSTANCE.isSold(data) && !HouseCardUtil.INSTANCE.isBusinessTypeOne(data)) {
            resId = R.drawable.leaseual_status_sell;
        }

        handler.ivState.setImageResource(resId);
    }

    /**
     * Non-type-one cards fill rent_house_info with the average price first. Type-one cards fill
     * hotel_info with the rent type description first. Both pass the room, parlor and toilet
     * counts as strings and the formatted area.
     */
    private void bindRoomInfo(@Nullable String mPLate, boolean isBusinessOne, int room, int parlor, int veranda, float totalArea, float average) {

        if (!isBusinessOne) {
            String text = String.format(ResUtil.getString3(R.string.rent_house_info),
                    average, "" + room, "" + parlor, "" + veranda,
                    "" + String.format("%s", Utils.format(totalArea)));


            handler.tvRoomInfo.setText(text);

        } else {
            String text = String.format(ResUtil.getString3(R.string.hotel_info),
                    mPLate,
                    "" + room, "" + parlor, "" + veranda,
                    String.format("%s", Utils.format(totalArea)));

            handler.tvRoomInfo.setText(text);
        }
    }

    private void bindAddress(String community, String regionName, String mPlateName) {
        handler.tvAddress.setText(String.format("%s", community));

        handler.tvAddressArea.setText(String.format("%s  %s", regionName, mPlateName));
    }

    /**
     * Filled by Auto.injectViews from the row layout. ivQuickSell is null-checked before use in
     * bindCard.
     */
    public static class ViewHandler {
        @Initialize
        FrameLayout imgFt;
        @Initialize
        ImageView ivHouseImage;//房屋图片
        @Initialize
        ImageView netSource; //网络来源图标
        @Initialize
        TextView tvPrice; //房屋总价
        @Initialize
        ImageView ivState; //房屋状态图标
        @Initialize
        ImageView ivSubWay; //地铁图标
        @Initialize
        TextView tvSubWay; //地铁文字
        @Initialize
        TextView tvRoomInfo; // 房屋室内信息
        @Initialize
        TextView tvAddress; //地址
        @Initialize
        TextView tvAddressArea; //地址的区域版块
        @Initialize
        TextView tvItemNote;

        @Initialize
        ImageView shadow; //阴影

        @Initialize
        TextView tvNewOrDownPrice; //新上 or 降价

        @Initialize
        FrameLayout favoriteArea;
        @Initialize
        ImageView isFavor;
        @Initialize
        TextView favorNum; //关注人数

        @Initialize
        ImageView ivQuickSell;
    }


    private BaseCardInfo pendingFavorite;

    /**
     * A null view is skipped. Example: a 720-pixel screen width gives 720 * 9 / 16 = 405 pixels of
     * height.
     */
    private void fitImageRatio(View imageView) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int w = DensityUtils.getScreenWidth(hostContext);
        int h = w * 9 / 16;
        params.width = w;
        params.height = h;
        imageView.setLayoutParams(params);
    }
}
