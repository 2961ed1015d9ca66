/*
 * Adapter for a list of followed house cards, where each row is either a centred divider TextView
 * built in code or an inflated house item whose views are cached in a ViewHandler kept as the
 * view's tag. getView picks or creates that handler and stores it in the shared holder field.
 * bindData and every private helper then write through that field, so they act on the right row
 * only when run straight after getView. Favorite taps are not handled here; the tapped card is
 * passed to the callback supplied through setCallback.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.image.ImageLoader;
import com.android.app.presenter.HouseCardUtil;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.provider.modelv3.HouseFavoriteResp;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.utils.Auto;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.view.ShadowTextView;
import com.alsavia.ui.tools.ViewUtils;
import com.braledex.net.comment.modle.ResultList;
import com.braledex.network.store.UserStore;
import com.melnera.htmltext.HtmlButter;
import com.tendcloud.dot.DotOnclickListener;
import com.zenmetor.mgr.cc.CCReactCall;

import java.util.List;

import timber.log.Timber;

/**
 * 我关注房源适配器
 */
public class HouseFavoriteAdapter extends DataBaseAdapter<HouseFavoriteResp.HouseCard> {

    /**
     * Row being bound right now. getView assigns it from a new or recycled view tag, and bindData,
     * adjustPriceMargin, setPrice, setRoomInfo and setAddress all write through it.
     */
    ViewHandler holder = null;
    /**
     * Receives favorite taps as action "fav". While it is null, a tap sends nothing even when
     * UserStore.n() holds.
     */
    private CCReactCall<ResultList.FavouriteHouseList.ListEntity> callback;
    private Context context;

    public HouseFavoriteAdapter(Context context, List<HouseFavoriteResp.HouseCard> data) {
        super(context, data);
        this.context = context;
    }

    public void setCallback(CCReactCall<ResultList.FavouriteHouseList.ListEntity> callback) {
        this.callback = callback;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HouseFavoriteResp.HouseCard houseCard = getData().get(position);

        // A card flagged as the additional line gets a plain centred TextView that introduces
        // recommended houses. It is built anew on every call and never taken from convertView.
        if (houseCard.isAdditionalLine()) {
            Context context = getContext();
            TextView additionalLineView = new TextView(context);
            additionalLineView.setText("—— 推荐你关注的房源 ——");
            additionalLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            additionalLineView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            additionalLineView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.b(context), DensityUtils.a(context, 40)));

            return additionalLineView;
        }

        // A recycled view is reused only when it carries a tag and is not the divider TextView.
        // Anything else is replaced by a freshly inflated item layout.
        if (convertView == null || convertView.getTag() == null || convertView instanceof TextView) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.house_favorite_item, null);

            try {
                holder = new ViewHandler();
                // Auto.a fills the holder's @Initialize fields from the inflated view. If it
                // throws, the error is logged and the tag stays unset, so this view is inflated
                // again the next time it comes back.
                Auto.a(R.id.class, convertView, holder, null, null);
                convertView.setTag(holder);
            } catch (Exception e) {
                Timber.i(e);
            }
        } else {
            holder = (ViewHandler) convertView.getTag();
        }

        bindData(position);
        return convertView;
    }

    public void bindData(final int position) {

        HouseFavoriteResp.HouseCard houseCard = getData().get(position);

        // The photo frame takes the display width at 16:9, e.g. 1080 wide gives (int)(1080 * 9 /
        // 16.0) = 607. getContext() must be an Activity for this cast.
        int viewWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        int viewHeight = (int) (viewWidth * 9.0 / 16.0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imgFt.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = viewWidth;
        params.height = viewHeight;
        holder.imgFt.setLayoutParams(params);
        //修正图片大小
        fitImageSize(holder.ivHouseImage);
        //修正阴影大小
        fitImageSize(holder.shadow);

        //房源来源
        int netSourceRes = HouseCardUtil.h(houseCard) ? com.android.lib.R.drawable.icon_shegu2x : com.android.lib.R.drawable.netsource;
        holder.netSource.setImageResource(netSourceRes);

        //显示房源状态：预下架、已下架
        if (HouseCardUtil.d(houseCard)) {
            int houseExpireSrc = HouseCardUtil.b(houseCard) && !HouseCardUtil.j(houseCard) ? com.android.lib.R.drawable.sale_finish : com.android.lib.R.drawable.offlinebuild;
            holder.ivState.setImageResource(houseExpireSrc);
        } else if (HouseCardUtil.k(houseCard)) { //显示新上、降价
            HouseCardUtil.a(holder.tvNewOrDownPrice, houseCard.getTag1_text());
        }
        // Called after the state and tag branches with the tag, source and state views together.
        // Nothing later in bindData touches those three views.
        HouseCardUtil.a(houseCard, holder.tvNewOrDownPrice, holder.netSource, holder.ivState);

        //显示地铁信息
        if (CheckUtil.a(houseCard.getMetro_numbers())) {
            holder.ivSubWay.setVisibility(View.GONE);
            holder.tvSubWay.setVisibility(View.GONE);
        } else {
            holder.ivSubWay.setVisibility(View.VISIBLE);
            holder.tvSubWay.setVisibility(View.VISIBLE);
            holder.tvSubWay.setText(houseCard.getMetro_numbers());
        }

        // Price, rooms, address and photo share one try block. An exception in any step skips the
        // remaining ones and is printed, so those views keep what the previous row showed.
        try {
            setPrice(houseCard, Numb.b(houseCard.getTotal_price()));
            setRoomInfo(Numb.e(houseCard.getBedroom_num()),
                    Numb.e(houseCard.getParlor_num()),
                    Numb.e(houseCard.getToilet_num()),
                    Numb.b(houseCard.getTotal_area()),
                    Numb.b(houseCard.getTotal_price()));
            setAddress(houseCard.getNeighborhood_name(),
                    houseCard.getDistrict_name(),
                    houseCard.getPlate_name());

            //显示房源图片
            if (CheckUtil.a(houseCard.getMain_img())) {
                holder.ivHouseImage.setImageResource(com.android.lib.R.drawable.img_house_empty);
            } else {
                ImageLoader.a(houseCard.getMain_img(), holder.ivHouseImage, (Activity) getContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.favorite_area.setVisibility(View.VISIBLE);

        //显示是否被收藏
        int isFavor = HouseCardUtil.i(houseCard) ? com.android.lib.R.drawable.collect_red_selected : com.android.lib.R.drawable.collect_icon_unselected;
        holder.isFavor.setImageResource(isFavor);

        // Display cap: when Numb.e of the count exceeds 99, e.g. 150, the label reads "99+". At 99
        // or below, the original string is shown.
        if (Numb.e(houseCard.getFavorites_num()) > 99) {
            holder.favorNum.setText("99+");
        } else {
            holder.favorNum.setText(houseCard.getFavorites_num());
        }

        holder.isFavor.setClickable(false);
        // The lambda captures the card itself, so a tap refers to the card most recently bound to
        // this row view.
        holder.isFavor.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> onFavoriteClick(houseCard, view)));

        //备注信息，登录且有备注时显示
        boolean isLogin = UserStore.n();
        boolean isHasNodes = !TextUtils.isEmpty(houseCard.getHouse_user_node());
        if (isLogin && isHasNodes) {
            holder.tvItemNote.setVisibility(View.VISIBLE);
            String note = String.format(ResUtil.a(R.string.format_f_x_house_note), houseCard.getHouse_user_node());
            HtmlButter.a(holder.tvItemNote, note);
        } else {
            holder.tvItemNote.setVisibility(View.GONE);
        }

        //显示装修标签
        if (CheckUtil.b(houseCard.getReduce_msg())) {
            holder.tvDecorate.setVisibility(View.VISIBLE);
            holder.tvDecorate.setText(houseCard.getReduce_msg());
        } else {
            holder.tvDecorate.setVisibility(View.GONE);
        }

        adjustPriceMargin();
    }

    /**
     * When UserStore.n() holds, the card goes into a Bundle under "data" and is handed to the
     * callback as "fav". Otherwise MainLoginCC.a is called with 1001.
     */
    private void onFavoriteClick(HouseFavoriteResp.HouseCard houseCard, View view) {
        if (UserStore.n()) {
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", houseCard);
                callback.action("fav", bundle);
            }
        } else {
            MainLoginCC.a(null, 1001);
        }
    }

    /**
     * 修正装修标签与价格之间的距离，只修正一次
     */
    private void adjustPriceMargin() {

        // The Boolean TRUE tag lives on the recycled tvDecorate, so any later item bound to that
        // view skips the adjustment. A view whose gap already matched gets no tag and is checked
        // again on each bind.
        Object isHandle = holder.tvDecorate.getTag(R.id.viewTag);
        if (isHandle instanceof Boolean && ((Boolean) isHandle)) {
            return;
        }

        int topW = ViewUtils.b(holder.tvPrice);
        int bottomW = ViewUtils.b(holder.tvDecorate);

        int margin = DensityUtils.a(getContext(), 8) + holder.tvPrice.getMeasuredHeight();
        // Worked case: topW 100, bottomW 80 and margin 50 give a difference of 20, so topMargin
        // changes by 20 - 50 = -30. The cast requires MarginLayoutParams on tvDecorate.
        if (Math.abs(topW - bottomW) != margin) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.tvDecorate.getLayoutParams();
            lp.topMargin += (topW - bottomW) - margin;
            holder.tvDecorate.setLayoutParams(lp);
            holder.tvDecorate.setTag(R.id.viewTag, Boolean.TRUE);
        }
    }

    /**
     * Cards passing HouseCardUtil.j get a monthly 元/月 label with dark text on the rent colour. All
     * others get a 万 label with white text on ARGB 0x60F25824. Both labels end in a space.
     */
    private void setPrice(HouseFavoriteResp.HouseCard houseCard, double price) {
        if (HouseCardUtil.j(houseCard)) {
            holder.tvPrice.setText(Utils.a(price) + "元/月 ");
            holder.tvPrice.setTextColor(ResUtil.f(com.android.lib.R.color.font_black_333));
            holder.tvPrice.setBackgroundColor(ResUtil.f(com.android.lib.R.color.bg_rent_yellow));
        } else {
            holder.tvPrice.setBackgroundColor(0x60F25824);
            holder.tvPrice.setText(Utils.a(price) + "万 ");
            holder.tvPrice.setTextColor(ResUtil.f(com.android.lib.R.color.font_white));
        }
    }

    private void setRoomInfo(int bedroomNum, int parlorNum, int toiletNum, double area, double total) {
        // Unit price is total over area, e.g. 300 / 100 = 3.0 before Utils.a formats it. A zero
        // area yields Infinity or NaN instead of throwing.
        String unit = Utils.a(total / area);
        holder.tvRoomInfo.setText(String.format("%s万/m² (%sm²) %s室%s厅%s卫",
                unit, Utils.a(area), formatRoomCount(bedroomNum),
                formatRoomCount(parlorNum), formatRoomCount(toiletNum)));
    }

    private String formatRoomCount(int count) {
        // Counts of 5 or more collapse to "5+", while 4 stays "4".
        return count < 5 ? String.valueOf(count) : "5+";
    }

    private void setAddress(String name, String district, String bizcircle) {
        // String.format turns a null name into the text "null". District and plate are joined by
        // two spaces.
        holder.tvAddress.setText(String.format("%s", name));
        holder.tvAddressArea.setText(String.format("%s  %s", district, bizcircle));
    }

    /**
     * Gives a view the same 16:9 box as the photo frame, using integer maths on
     * DensityUtils.b(context): 1080 gives 1080 * 9 / 16 = 607. A null view is left alone.
     */
    private void fitImageSize(View view) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int imageWidth = DensityUtils.b(context);
        int imageHeight = imageWidth * 9 / 16;
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        view.setLayoutParams(layoutParams);
    }

    public static class ViewHandler {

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
        TextView tvDecorate;

        @Initialize
        FrameLayout imgFt;

        @Initialize
        ImageView netSource;

        @Initialize
        ShadowTextView tvNewOrDownPrice;

        @Initialize
        TextView tvPrice;
    }
}
