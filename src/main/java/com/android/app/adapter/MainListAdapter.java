/*
 * Adapter for the main list, whose cells take one of three view types: a divider layout, a banner
 * ImageView built in code that routes its link through AppSynH5Tools.a into a web activity, and a
 * house item. House rows reuse a ViewHandler kept as the view tag through the shared holder field,
 * and bindData plus its helpers write through it right after getView sets it. Photo and shadow
 * sizes come once from the display width at 16:9. A favorite tap sends a request; on success the
 * cell's status and count change, every row rebinds, and the change is broadcast through
 * FavoriteOpUtil.
 */
package com.android.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.FavoritePermissionHelper;
import com.android.app.image.ImageLoader;
import com.android.app.presenter.HouseCardUtil;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.provider.modelv3.MainListModel;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.lib.activity.KKControlStack;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.Auto;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.view.ShadowTextView;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.melnera.htmltext.HtmlButter;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

import timber.log.Timber;

public class MainListAdapter extends DataBaseAdapter<MainListModel.Cell> {

    /**
     * Row being bound right now. It is set in getView and read by bindData, setPrice, setRoomInfo
     * and setAddress, so those run correctly only after getView assigns it.
     */
    ViewHandler holder = null;

    private Context context;

    /**
     * Computed once in the constructor and reused for the photo and shadow of every row, e.g. a
     * 720-wide display gives an image height of 405.
     */
    private int screenWidth;

    private int imageHeight;

    public MainListAdapter(Context context, List<MainListModel.Cell> data) {

        super(context, data);

        this.context = context;
        // The context must be an Activity here, and a FragmentActivity for the wait dialog in
        // requestFavorite.
        this.screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();

        imageHeight = (int) (screenWidth * 9.0 / 16.0);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Divider and banner rows are built fresh on each call and ignore convertView. Only house
        // rows go through the recycle path below.
        if (getItemViewType(position) == MainListModel.ViewType.Divider.toValue()) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_main_list_divider, null);
            return convertView;
        } else if (getItemViewType(position) == MainListModel.ViewType.Banner.toValue()) {
            return createBannerView(position, parent);
        }

        // A reused view keeps its ViewHandler tag. If Auto.a throws, the error is printed and no
        // tag is set, so the view is inflated again when recycled.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.index_fragment_list_item, null);
            try {
                holder = new ViewHandler();
                Auto.a(R.id.class, convertView, holder, null, null);
                convertView.setTag(holder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder = (ViewHandler) convertView.getTag();
        }
        bindData(position);

        return convertView;
    }

    private View createBannerView(final int position, ViewGroup parent) {
        ImageView bannerView = new ImageView(parent.getContext());
        int width = DensityUtils.b(parent.getContext());
        int height = DensityUtils.a(parent.getContext(), 40);
        bannerView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        MainListModel.Cell cell = getData().get(position);
        //显示横幅图片
        if (CheckUtil.b(cell.getBanner_img())) {
            ImageLoader.a(cell.getBanner_img(), bannerView);
        }
        final String targetUrl = cell.getTarget_url();
        bannerView.setBackgroundColor(ResUtil.f(com.android.lib.R.color.bg_global));
        bannerView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> onBannerClick(targetUrl, view)));
        return bannerView;
    }

    private void onBannerClick(final String targetUrl, View view) {
        // openWebPage receives whatever url AppSynH5Tools.a hands to this callback.
        AppSynH5Tools.a(null, targetUrl, url -> openWebPage(url));
    }

    /**
     * 打开目标网页
     */
    private void openWebPage(String webUrl) {
        // Opens JsBridgeWebActivity with the url and isShare set to the string "0".
        Intent intent = new Intent();
        intent.setClass(getContext(), JsBridgeWebActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("isShare", "0");
        getContext().startActivity(intent);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns: each has to lie in 0 to 2 for the list
        // to recycle views by type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        MainListModel.ViewType viewType = getData().get(position).getView_type();
        // A cell without a view type is treated as type 0.
        if (viewType == null) {
            return 0;
        }
        return viewType.toValue();
    }

    private void bindData(final int position) {

        // Both guards return before touching any view, leaving a recycled row with its previous
        // content.
        if (holder == null) return;
        if (getData() == null) return;
        holder.cell = getData().get(position);

        //房源状态显示
        if (HouseCardUtil.d(holder.cell)) {
            if (HouseCardUtil.a(holder.cell)) {
                holder.ivState.setImageResource(com.android.lib.R.drawable.offlinebuild);
            } else if (HouseCardUtil.b(holder.cell)) {
                holder.ivState.setImageResource(com.android.lib.R.drawable.sale_finish);
            }
        }

        holder.favorite_area.setVisibility(View.VISIBLE);

        //显示地铁信息
        if (CheckUtil.a(holder.cell.getMetro_numbers())) {
            holder.ivSubWay.setVisibility(View.GONE);
            holder.tvSubWay.setVisibility(View.GONE);
        } else {
            holder.ivSubWay.setVisibility(View.VISIBLE);
            holder.tvSubWay.setVisibility(View.VISIBLE);
            holder.tvSubWay.setText(holder.cell.getMetro_numbers());
        }

        setPrice(Numb.b(holder.cell.getTotal_price()));
        setRoomInfo(Numb.e(holder.cell.getBedroom_num()),
                Numb.e(holder.cell.getParlor_num()),
                Numb.e(holder.cell.getToilet_num()),
                Numb.c(holder.cell.getTotal_area()),
                Numb.c(holder.cell.getTotal_price()));
        setAddress(holder.cell.getNeighborhood_name(),
                holder.cell.getDistrict_name(),
                holder.cell.getPlate_name());

        //设置图片尺寸
        FrameLayout.LayoutParams imgparam = (FrameLayout.LayoutParams) holder.ivHouseImage.getLayoutParams();
        imgparam.height = imageHeight;
        imgparam.width = screenWidth;
        holder.ivHouseImage.setLayoutParams(imgparam);

        // Cards passing check h get the alternate source icon and keep the empty placeholder,
        // because the main image load below is skipped for them. All other cards start from the
        // default image.
        if (HouseCardUtil.h(holder.cell)) {
            holder.netSource.setImageResource(com.android.lib.R.drawable.icon_shegu2x);
            holder.ivHouseImage.setImageResource(com.android.lib.R.drawable.img_house_empty);
        } else if (HouseCardUtil.g(holder.cell)) {
            holder.netSource.setImageResource(com.android.lib.R.drawable.netsource);
            holder.ivHouseImage.setImageResource(com.android.lib.R.drawable.house_default);
        } else {
            holder.ivHouseImage.setImageResource(com.android.lib.R.drawable.house_default);
        }

        //设置价格背景
        holder.tvPrice.setBackgroundColor(HouseCardUtil.c(holder.cell) ? 0x60F25824 : 0x60000000);

        //显示新上、降价
        if (HouseCardUtil.k(holder.cell)) {
            HouseCardUtil.a(holder.tvNewOrDownPrice, holder.cell.getTag1_text());
        }

        HouseCardUtil.a(holder.cell, holder.tvNewOrDownPrice, holder.netSource, holder.ivState);

        // An empty main_img resets any card, including ones given the default image above, to the
        // empty placeholder.
        if (CheckUtil.a(holder.cell.getMain_img())) {
            holder.ivHouseImage.setImageResource(com.android.lib.R.drawable.img_house_empty);
        } else if (!HouseCardUtil.h(holder.cell)) {
            ImageLoader.a(holder.cell.getMain_img(), holder.ivHouseImage, (Activity) getContext());
        }


        FrameLayout.LayoutParams shadowImageLayoutParams = (FrameLayout.LayoutParams) holder.shadow.getLayoutParams();
        shadowImageLayoutParams.height = imageHeight;
        shadowImageLayoutParams.width = screenWidth;
        holder.shadow.setLayoutParams(shadowImageLayoutParams);

        //显示是否被收藏
        if ("1".equals(holder.cell.getCollect_status())) {
            holder.isFavor.setImageResource(com.android.lib.R.drawable.collect_red_selected);
        } else {
            holder.isFavor.setImageResource(com.android.lib.R.drawable.collectsss);
        }

        if (Numb.e(holder.cell.getFavorites_num()) > 99) {
            holder.favorNum.setText("99+");
        } else {
            holder.favorNum.setText(holder.cell.getFavorites_num());
        }

        holder.isFavor.setClickable(false);
        // The lambda captures position, so onFavoriteClick reads the cell from getData() at tap
        // time.
        holder.isFavor.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> onFavoriteClick(position, view)));

        //备注信息，登录且有备注时显示
        boolean isLogin = UserStore.n();
        boolean isHasNodes = !TextUtils.isEmpty(holder.cell.getHouse_user_node());
        if (isLogin && isHasNodes) {
            holder.tvItemNote.setVisibility(View.VISIBLE);
            String note = String.format(ResUtil.a(R.string.format_f_x_house_note), holder.cell.getHouse_user_node());
            HtmlButter.a(holder.tvItemNote, note);
        } else {
            holder.tvItemNote.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏或取消收藏，未登录时跳转登录
     */
    private void onFavoriteClick(int position, View view) {

        if (UserStore.n()) {
            String houseId = getData().get(position).getHouse_id();
            // isFavor is the requested new state: it is true when the status is not "1", so each
            // tap toggles. An empty house_id falls back to getId().
            boolean isFavor = !"1".equals(getData().get(position).getCollect_status());
            requestFavorite(TextUtils.isEmpty(houseId) ? getData().get(position).getId() : houseId, isFavor, getData().get(position));
        } else {
            MainLoginCC.a(null, 1001);
        }
    }

    private void requestFavorite(final String houseId, final boolean isFavor, final MainListModel.Cell cell) {

        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();
        request.setFlag(isFavor);
        request.setEntityId(houseId);
        request.setEntityType(0);

        final NetWaitDialog dialog = new NetWaitDialog();
        dialog.a((FragmentActivity) context);
        ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {

            @Override
            public void onSuccessResponse(JSONObject json) {

                NetWaitDialog.a(dialog);

                // When FavoritePermissionHelper.a(json) holds, the helper is called with a
                // message. When FavoritePermissionHelper.b(json) fails, the method returns here,
                // leaving the cell, the list and other pages unchanged.
                if (FavoritePermissionHelper.a(json)) {
                    FavoritePermissionHelper.a("关注更多房源，");
                }

                if (!FavoritePermissionHelper.b(json)) {
                    return;
                }

                // Favoriting a count of "12" stores "13", and unfavoriting stores "11".
                // favorNumTemp carries the same new value to sendChangeMsg.
                cell.setCollect_status(isFavor ? "1" : "0");
                int favorNumTemp;
                if (isFavor) {
                    favorNumTemp = Numb.e(cell.getFavorites_num()) + 1;
                    cell.setFavorites_num("" + favorNumTemp);
                } else {
                    favorNumTemp = Numb.e(cell.getFavorites_num()) - 1;
                    cell.setFavorites_num(Numb.e(cell.getFavorites_num()) - 1 + "");
                }
                // Rebinds all rows so the icon and count reflect the updated cell.
                notifyDataSetChanged();

                //同步该房源收藏状态到其他页面
                FavoriteOpUtil.sendChangeMsg(houseId, favorNumTemp, isFavor);

                try {
                    // chcbn and cns come from the response's data object. A missing key or object
                    // throws on unboxing; the exception is caught and logged, and the local update
                    // above still stands.
                    int showWeChat = json.getJSONObject("data").getInteger("chcbn");
                    int showCls = json.getJSONObject("data").getInteger("cns");
                    Bundle bundle = FavoriteOpUtil.createCheckWxAndAreaBundle(isFavor, cell.getNeighborhood_name(), "" + cell.getNeighborhood_id(),
                            showWeChat, showCls);
                    FavoriteOpUtil.checkWXBindAndAreCollected(bundle, KKControlStack.a().c());
                } catch (Exception e) {
                    Timber.i(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the cell is left unchanged: "操作失败" goes to UI.a and the dialog to
                // NetWaitDialog.a.
                UI.a("操作失败");
                NetWaitDialog.a(dialog);
            }
        };

        ServiceUtils.a(request, JSONObject.class, listener);

    }

    /**
     * Sale price in 万 with a trailing space. bindData replaces this background right after.
     */
    private void setPrice(double price) {
        holder.tvPrice.setText(Utils.a(price) + "万 ");
        holder.tvPrice.setBackgroundColor(0x60F25824);
    }

    private void setRoomInfo(int bedroomNum, int parlorNum, int toiletNum, float area, float total) {
        // Float division: 300 / 100 gives 3.0, while a zero area gives Infinity or NaN.
        String unit = Utils.a(total / area);
        holder.tvRoomInfo.setText(String.format("%s万/m² (%sm²) %s室%s厅%s卫",
                unit, Utils.a(area), formatRoomCount(bedroomNum),
                formatRoomCount(parlorNum), formatRoomCount(toiletNum)));
    }

    private String formatRoomCount(int count) {
        return count < 5 ? String.valueOf(count) : "5+";
    }

    private void setAddress(String name, String district, String bizcircle) {
        // The name is set unformatted, and district and plate join with one space.
        holder.tvAddress.setText(name);
        holder.tvAddressArea.setText(String.format("%s %s", district, bizcircle));
    }

    /**
     * Inner holder filled by Auto.a in getView. Its cell points at the model last bound to this
     * row.
     */
    public class ViewHandler {

        @Initialize
        FrameLayout favorite_area;

        @Initialize
        TextView favorNum;

        @Initialize
        TextView tvRoomInfo;

        @Initialize
        ImageView isFavor;

        @Initialize
        TextView tvItemNote;

        @Initialize
        TextView tvAddressArea;

        @Initialize
        TextView tvAddress;

        @Initialize
        ImageView ivSubWay;

        @Initialize
        TextView tvSubWay;

        @Initialize
        ImageView ivState;

        @Initialize
        ImageView ivHouseImage;

        @Initialize
        ImageView shadow;

        @Initialize
        ImageView netSource;

        @Initialize
        ShadowTextView tvNewOrDownPrice;

        @Initialize
        TextView tvPrice;

        public MainListModel.Cell cell;
    }
}
