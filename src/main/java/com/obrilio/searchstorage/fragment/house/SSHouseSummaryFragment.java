/*
 * Shows one house listing summary inside a fragment. After the activity is created it binds the
 * annotated views, reads a HouseData.Summary from the "data" argument, and renders price, layout,
 * address, image, status badges and favorite count through update and its set* helpers. The "type"
 * and "source" arguments choose which id the detail screen gets and whether the favorite area or
 * the network-source marker is shown. Tapping the heart either opens the login screen or sends a
 * favorite toggle request; its success callback flips the summary's flag, adjusts its count and
 * re-renders it.
 */
package com.obrilio.searchstorage.fragment.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.activity.KKControlStack;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.android.lib.view.ShadowTextView;
import com.android.volley.VolleyError;
import com.braledex.network.modle.HouseData;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.obrilio.searchstorage.R;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.tools.Common;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.obrilio.searchstorage.tools.FilterSaveClsUtil;
import com.obrilio.searchstorage.tools.ImageLoader;

import java.io.Serializable;

public class SSHouseSummaryFragment extends BaseFragment {

    @Initialize TextView tvPrice;
    @Initialize TextView tvSize;
    @Initialize TextView tvAddress;
    @Initialize TextView favorNum;
    @Click ImageView ivHouseImage;
    @Initialize ImageView ivState;
    @Initialize ImageView isFavor;
    @Initialize ImageView ivSubWay;
    @Click ImageView ivCollect;
    @Initialize TextView tvCollect;
    @Initialize TextView tvSubWay;
    @Initialize FrameLayout favorite_area;
    @Initialize ImageView netsource;
    @Initialize ShadowTextView  tvNewOrDownPrice;
    /**
     * Summary currently shown. It is set by update and read by onClick and setPrice, so it stays
     * null until the first update, and image taps do nothing before then.
     */
    HouseData.Summary data;

    public SSHouseSummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the container's layout params are not applied at
        // inflation; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_ss_house_summary, null);
        return view;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound here before update runs, since update writes to the bound view
        // fields.
        findAllViewByRId(R.id.class);
        if (getArguments() != null ) {
            Serializable d = getArguments().getSerializable("data");
            // instanceof already rejects null. Any other serializable type is ignored, and the
            // views keep their layout defaults.
            if (d != null && d instanceof HouseData.Summary) {
                update((HouseData.Summary) d);
            }
        }
    }

    @Override public void onClick (View v) {
        switch (v.getId()) {
            case R.id.ivCollect:

                break;
            case R.id.ivHouseImage:
                if (data != null) {
                    Intent intent = new Intent(getContext(),
                            FilterSaveClsUtil.build().getClass("houseDetail"));
                    // A missing "type" reads as 0 from the Bundle, so it also passes the listing
                    // id; any non-zero value passes the order id instead.
                    if (getArguments().getInt("type") == 0) {
                        intent.putExtra("id", data.getId());
                    } else {
                        intent.putExtra("id", data.getOrderId());
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Public entry point that repeats the argument read of onActivityCreated; it must run after
     * the views are bound there.
     */
    public void refreshFt () {
        if (getArguments() != null ) {
            Serializable d = getArguments().getSerializable("data");
            if (d != null && d instanceof HouseData.Summary) {
                update((HouseData.Summary) d);
            }
        }
    }

    private void update (final HouseData.Summary summary) {
        // Status 1 hides the state badge; any other status shows it. The badge uses the offline
        // image when the offline description is exactly "下线" and the sale_finish image otherwise.
        if(summary.getStatus()==1){
            ivState.setVisibility(View.INVISIBLE);
        }else{
            ivState.setVisibility(View.VISIBLE);
        }
        if(summary.getOfflineDesc().equals("下线")){
            ivState.setImageResource(R.drawable.offlinebuild);
        }else{
            ivState.setImageResource(R.drawable.sale_finish);
        }
        // Stored before setPrice runs, because setPrice reads data's offline description to decide
        // the dimmed background.
        data = summary;
        setCollect(0);
        // Null or empty metro lines hide both the subway icon and the text. A non-empty value only
        // sets the text, leaving visibility as the layout has it.
        if (summary.getMetroLines() != null && !summary.getMetroLines().equals("")) {
            tvSubWay.setText(summary.getMetroLines());
        } else {
            ivSubWay.setVisibility(View.GONE);
            tvSubWay.setVisibility(View.GONE);
        }
        setPrice(summary.getStatus(), summary.getOrderType(), summary.getPrice());
        setSize(summary.getBedroomNum(), summary.getParlorNum(), summary.getToiletNum(),
                summary.getArea());
        setAddress(summary.getNeighborhoodName(), summary.getDistrictName(),
                summary.getPlateName());
        ImageLoader.INSTANCE.load169(summary.getMainPic(), ivHouseImage, getActivity());
        // A missing "source" reads as 0 and shows the favorite area, hiding the network-source
        // marker.
        if(getArguments().getInt("source")==0){
            netsource.setVisibility(View.GONE);
            favorite_area.setVisibility(View.VISIBLE);
        }else{
            netsource.setVisibility(View.VISIBLE);
            favorite_area.setVisibility(View.GONE);
        }
        setFavorCondition(summary);
        // isFav is captured once per update; the request itself derives its flag from the
        // summary's current state.
        final boolean isFav = summary.isFavoriteFlag();
        isFavor.setOnClickListener(v -> {
            // Logged-out users are sent to the login screen with a bottom-enter animation instead
            // of a request being sent.
            if (UserStore.isLogin()) {
                setFavouriteState(summary.getHouseId(), !isFav, summary);
            } else {
                getActivity().startActivity(
                        new Intent(getActivity(), FilterSaveClsUtil.build().getClass("login")));
                getActivity().overridePendingTransition(R.anim.dialog_translate_bottom_enter,
                        R.anim.exit_none);
            }
        });

        // The "新房" badge appears only for business subtype 0 with status 1; every other
        // combination hides it.
        if(summary.getBuisnessSubType()==0&&summary.getStatus()==1){
            tvNewOrDownPrice.setVisibility(View.VISIBLE);
            tvNewOrDownPrice.setGradientShadow("#ffb3b3af", "#ffffff",
                    "#ffffff", 1.0f, 15);
            tvNewOrDownPrice.applyShadow(0.01f, 0, 1,
                    "#ffb3b3b3");
            tvNewOrDownPrice.setText("新房");
        }else{
            tvNewOrDownPrice.setVisibility(View.GONE);
        }
    }

    private void setFavorCondition (HouseData.Summary summary) {
        if (summary.isFavoriteFlag()) {
            isFavor.setImageResource(R.drawable.collect_red_selected);
        } else {
            isFavor.setImageResource(R.drawable.collectsss);
        }
        favorNum.setText("" + summary.getFavoriteNum());
    }

    /**
     * Sends the inverse of data's current flag for entity type 0 and shows a wait dialog that both
     * callbacks dismiss.
     */
    private void setFavouriteState (String id, boolean flag, HouseData.Summary data) {
        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();
        request.setFlag(!data.isFavoriteFlag());
        request.setEntityId(id);
        request.setEntityType(0);
        NetWaitDialog netWaitDialog = new NetWaitDialog();
        netWaitDialog.showInActivity(getActivity());
        com.braledex.network.service.ServiceUtils.requestWithParams(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override public void onSuccessResponse (JsonObject jsonObject) {
                // The flag flips locally only after the server responds successfully, then the
                // count moves by one: a count of 12 becomes 13 on favoriting and 11 on
                // unfavoriting.
                boolean newFlag = !data.isFavoriteFlag();
                data.setFavoriteFlag(newFlag);
                int num = 0;
                if (newFlag) {
                    num = data.getFavoriteNum() + 1;
                    data.setFavoriteNum(num);
                } else {
                    num = data.getFavoriteNum() - 1;
                    data.setFavoriteNum(num);
                }
                setFavorCondition(data);
                // Broadcasts the id, the new count and the new flag through FavoriteOpUtil.
                FavoriteOpUtil.sendChangeMsg(id, num, newFlag);
                netWaitDialog.dismissAllowingStateLoss();
                // Only a newly added favorite triggers the bind check against the top activity
                // from KKControlStack.
                if (newFlag) {
                    FavoriteOpUtil.checkWXBind(KKControlStack.getInstance().getTopActivity());
                }
            }

            @Override public void onErrorResponse (VolleyError volleyError) {
                // On failure the summary is left unchanged, so the heart and count keep their
                // previous state.
                UI.showToast("操作失败");
                netWaitDialog.dismissAllowingStateLoss();
            }
        });
    }

    private void setCollect (int collectNum) {
        tvCollect.setText(String.valueOf(collectNum));
    }

    private void setPrice (int status, int orderType, float price) {
        // orderType 0 shows the price with the 万 unit; other types show 元/月. Each uses its own
        // translucent background.
        if (orderType == 0) {
            tvPrice.setBackgroundColor(0x60f25824);
            tvPrice.setText(" " + Common.saveTwoFormat(price) + "万 ");
        } else {
            tvPrice.setBackgroundColor(0x60499df2);
            tvPrice.setText(" " + Common.saveTwoFormat(price) + "元/月 ");
        }
        // Listings that are not in status 1 and not offline get a darker background that replaces
        // the type colour. For example, status 2 with any description other than "下线" is dimmed.
        if (status != 1 && !"下线".equals(data.getOfflineDesc())) {
            tvPrice.setBackgroundColor(0x70000000);
        }
    }

    private void setSize (int room, int hall, int bathroom, float size) {
        // Example: 3 rooms, 2 halls and 6 baths render as 3室2厅5+卫, followed by the area formatted
        // by Common.saveTwoFormat inside the parentheses.
        tvSize.setText(String.format("%s室%s厅%s卫(%sm²)", getOver5NumbStr(room),
                getOver5NumbStr(hall), getOver5NumbStr(bathroom), Common.saveTwoFormat(size)));
    }

    private String getOver5NumbStr (int num) {
        // Counts of 5 or more collapse to "5+", so 5 and 7 both print "5+"; smaller values,
        // including negatives, print as they are.
        if (num < 5) {
            return String.valueOf(num);
        } else {
            return "5+";
        }
    }

    private void setAddress (String subWayName, String districtName, String plate) {
        // The three values follow a leading space and are separated by two spaces. A null argument
        // prints as "null" through String.format.
        tvAddress.setText(String.format(" %s  %s  %s", subWayName, districtName, plate));
     }
}
