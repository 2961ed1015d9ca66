/*
 * Binds a list of the user's published house orders into card rows, each showing price, room and
 * address details, state-dependent panels and a row of action buttons built from per-order server
 * flags. getView inflates or reuses a row, stores that row's ViewHandler in the shared viewHolder
 * field, and bindView then fills every widget through helpers that all read that field. Each
 * helper must therefore run only after getView has set the field for the current row. Button taps
 * come back to ViewHandler.onClick, which reads the button's enum-name tag and then navigates,
 * calls the server, or passes the order id to a listener the host registered. The host supplies
 * reactCall and the listener callbacks through setters, and several actions check for a missing
 * one and then do nothing.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.activity.publish.housephoto.PublishedPhotosEditActivity;
import com.android.app.activity.publish.step2.PublishHouseStep2Activity;
import com.android.app.activity.rent.RentShareBusinessUtil;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.share.ShareActivity;
import com.zenmetor.component.detail.publish.HouseEditAuthenticateDialog;
import com.android.app.fragement.publish.embed.HistoryRecordView;
import com.android.app.fragement.publish.embed.HousePriceGraphEmbed;
import com.android.app.fragement.publish.embed.HouseReportView;
import com.android.app.fragement.publish.embed.HouseVisitHistoryView;
import com.android.app.fragement.publish.embed.MsgBoardView;
import com.android.app.image.ImageLoader;
import com.android.app.presenter.HouseStateDetailPst;
import com.android.app.provider.rent.MainRentCC;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.lib.activity.KKControlStack;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.volley.VolleyError;
import com.android.lib.utils.Auto;
import com.alsavia.library.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.alsavia.main.component.model.BaseCardInfo;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.modelv3.PublishedHouseLisResp;
import com.alsavia.main.component.modelv3.PublishedHouseLisResp.HouseOrder;
import com.alsavia.nonui.util.PublishType;
import com.alsavia.nonui.util.TextExtensions;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.component.detail.provider.DetailService;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishHouseAdapter extends DataBaseAdapter<PublishedHouseLisResp.HouseOrder> {
    private final int normalMode = 0;
    private final int editMode = 1;
    /**
     * Progress dialog shared by putOnline and loadNbhPrice; each show passes the previous instance
     * back to NetWaitDialog.
     */
    private NetWaitDialog waitDialog;
    /**
     * Read only by setCoverSize to get the screen width; all other code uses getContext().
     */
    private WeakReference<Context> contextRef;

    /**
     * Handed to each price graph's bind and emptied in notifyDataSetChanged, so the graphs start
     * from an empty cache whenever the data set changes.
     */
    private SyncAdapterCache cache;

    /**
     * Navigation handle for the component routes; the actions that check it do nothing while it is
     * unset.
     */
    private CCReactCall<?> reactCall;

    /**
     * Callbacks set by the host; onClick passes order ids and names to them instead of acting
     * itself.
     */
    private Reload reloadListener;
    private RentEditHouse rentEditListener;
    private OffLine offlineListener;
    private RentOffline rentOfflineListener;
    private DeleteNotPassHouse deleteNotPassListener;
    private DeleteRentNotPassHouse deleteRentNotPassListener;

    private final Object lock = new Object();

    /**
     * While false, getView binds the full row; when true it only resizes the cover views and the
     * divider.
     */
    private boolean initialized = false;

    /**
     * Sends the relist request used by ViewHandler.putOnline.
     */
    private HouseStateDetailPst stateDetailPresenter;

    public PublishHouseAdapter(Context context, List<PublishedHouseLisResp.HouseOrder> data) {
        super(context, data ) ;
        contextRef = new WeakReference<>(context);
        cache = new SyncAdapterCache();
        stateDetailPresenter = new HouseStateDetailPst();
    }

    /**
     * Handler of the row currently being bound. getView overwrites it on every call and every bind
     * helper reads it, so any value a later callback needs must be captured into a local, as
     * setApartPhotosTips and the pay button do.
     */
    ViewHandler viewHolder = null;

    /**
     * 户型图补充提示
     * */
    private void setApartPhotosTips( PublishedHouseLisResp.HouseOrder order ){
        // The tip shows only for rows that are not offline-top, whose order has the
        // supplement-tips flag set to 1, and whose card HouseCardUtil marks as needing layout
        // photos.
        boolean isVisible = !isOfflineTop( order ) && viewHolder.houseOrder.getSupplementLayoutDiagramTips() == 1 && HouseCardUtil.INSTANCE.needApartPhotosTips(order.getHouseCardInfo());
        viewHolder.tvApartPhotosTips.setVisibility( isVisible ? View.VISIBLE : View.GONE );

        String tipsText = String.format( ResUtil.getString2( 2131755295 ), isSupplementNeeded(order) ? "" : "") ;

        tipsText = tipsText.replace( "", "" ).replace( "", HtmlButter.toLink( "" ) );
        // Captured now because the click arrives later, when viewHolder may already point at
        // another row.
        String houseId = viewHolder.houseOrder.getId();
        // Tapping the link sends supplement-needed orders to the picture-completion flow, with the
        // rent-audit state as the temporary flag, and every other order to the photo editor in
        // edit-online mode.
        HtmlButter.setClickableText(viewHolder.tvApartPhotosTips, tipsText, ResUtil.getColor2(2131099757), (view, spanText, id, start, end) -> {
            if (isSupplementNeeded(order)) {
                startPerfectPicture(order.getId(), isRentAudit(order));
            } else {
                openPhotoEdit(houseId, true);
            }
        });
    }

    /**
     * Sizes a view to the full screen width and a 16:9 height; on a 1080 px wide screen the height
     * is 9 * 1080 / 16 = 607 after integer division. Null views are ignored, and a view with no
     * layout params gets new ones whose wrap sizes are then replaced.
     */
    private void setCoverSize(View view) {
        if (view == null ){return;  }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            LinearLayout.LayoutParams layoutParams_ = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        }
        int width = DensityUtils.getScreenWidth( contextRef.get()  );
        int height = 9 * width / 16;
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams( layoutParams );
    }

    /**
     * Card info of the order in the current viewHolder; callers rely on bindView having set that
     * order first.
     */
    private PublishedHouseLisResp.CardInfo getCardInfo() {
        return viewHolder.houseOrder.getHouseCardInfo();
    }

    /**
     * Hides the subway icon and text when there is no metro number or the house is leased; a null
     * order counts as having no metro number.
     */
    private void bindMetroInfo() {
        String metroNum = viewHolder.houseOrder == null ? "" : getCardInfo().getMetroNumbers();
        if (CheckUtil.isEmpty(metroNum) || isLeasedHouse(viewHolder.houseOrder)) {
            viewHolder.ivSubWay.setVisibility(View.GONE);
            viewHolder.tvSubWay.setVisibility(View.GONE);
        } else {
            viewHolder.ivSubWay.setVisibility(View.VISIBLE);
            viewHolder.tvSubWay.setVisibility(View.VISIBLE);
            viewHolder.tvSubWay.setText(metroNum);
        }
    }

    /**
     * Shows or hides the nearby-houses frame, its separator line and the estimated-duration text
     * together.
     */
    private void setNearbyInfoVisibility(int visibility) {
        viewHolder.ftNearbyHousesInfo.setVisibility(visibility);
        viewHolder.lineNearbyHouseInfo.setVisibility(visibility);
        viewHolder.tvNearbySellingDuration.setVisibility(visibility);
    }

    /**
     * Makes the nearby-listings link as wide as an EDIT button plus a DELETE button and the margin
     * between them, building both buttons only to measure them with unspecified specs. The left
     * padding then centers the first text line: buttons of 200 and 180 px with a 20 px margin give
     * 400 px, and a 120 px line gets (400 - 120) / 2 = 140 px.
     */
    private void adjustNearbySellWidth() {
        TextView b1 = createActionButton(ButtonTypeEnum.EDIT, 1);
        b1.measure(0, 0);
        TextView b2 = createActionButton(ButtonTypeEnum.DELETE, 0);
        b2.measure(0, 0);
        int margin = (int) ResUtil.getDimension2(2131165356);
        if (viewHolder.tvNearbySellMore != null) {
            ViewGroup.LayoutParams ly = viewHolder.tvNearbySellMore.getLayoutParams();
            ly.width = b1.getMeasuredWidth() + margin + b2.getMeasuredWidth();
            viewHolder.tvNearbySellMore.setLayoutParams(ly);
            String text = TextExtensions.nullToEmpty(viewHolder.tvNearbySellMore.getText().toString());
            // Only the first line is measured, so any later lines start at the same left padding.
            String[] texts = text.split("\n");
            String txt = texts[0];
            float w = viewHolder.tvNearbySellMore.getPaint().measureText(txt);
            int left = (int) ((ly.width - w) / 2) ;
            int top = viewHolder.tvNearbySellMore.getPaddingTop();
            // Bottom padding is set to the current top padding and right padding to zero.
            viewHolder.tvNearbySellMore.setPadding(left, top, 0, top);
        }
    }

    /**
     * Per-row holder, created once per inflated row and stored as the row's tag. getView injects
     * the annotated views by id and sets this object as the row's click listener, and
     * createActionButton sets it on every action button, so onClick tells sources apart by button
     * tag or view id. houseOrder is replaced on each bind, so a click acts on the order last shown
     * in that row.
     */
    public class ViewHandler implements View.OnClickListener {
        @Initialize
        TextView tvDesc;
        @Initialize
        TextView tvRoomInfo;
        @Initialize
        TextView tvSubWay;
        @Initialize
        MsgBoardView msgBoardFl;
        @Initialize
        HousePriceGraphEmbed graphPriceFl;
        @Initialize
        HouseReportView houseReportFl;
        @Initialize
        HouseVisitHistoryView houseVisitHistoryFl;
        @Initialize
        HistoryRecordView houseHistoryFl;
        @Initialize
        TextView tvAddress;
        @Initialize
        TextView tvAddressArea;
        @Initialize
        ImageView ivState;
        @Initialize
        ImageView ivSubWay;
        @Initialize
        TextView tvNewOrDownPrice;
        @Initialize
        TextView tvPrice;
        @Click
        TextView shareSelfHouse;
        @Initialize
        TextView scanNum;
        @Initialize
        TextView collectNum;
        @Initialize
        TextView successNum;
        @Initialize
        TextView appointNum;
        @Initialize
        View lineNearbyHouseInfo;
        @Initialize
        TextView tvProxy;
        @Initialize
        FrameLayout ftNearbyHousesInfo;
        @Initialize
        FrameLayout ftDivider;
        @Initialize
        LinearLayout llOfflineTopInfo;
        @Initialize
        TextView tvNearbySellingDuration;
        @Initialize
        TextView tvNearbyAverageDuration;
        @Initialize
        TextView tvNearbySellMore;
        @Initialize
        LinearLayout llRentPayCtr;
        @Initialize
        LinearLayout llBottomButtons;
        @Initialize
        ImageView reviewing;
        @Initialize
        ImageView reviewing_photo;
        @Initialize
        TextView tvApartPhotosTips;
        @Initialize
        TextView btPay;
        @Initialize
        ImageView shadow;
        @Initialize
        ImageView ivHouseImage;
        @Click
        View layout;

        /**
         * Order most recently bound into this row; onClick and editHouse act on it.
         */
        HouseOrder houseOrder;

        @Override
        public void onClick(View view) {
            // Action buttons carry their ButtonTypeEnum name under this tag; a view whose tag is
            // not one of those names falls through to the id checks below.
            final String tag_btn = (String) view.getTag( R.id.tag_btn_bind_data );
            if (ButtonTypeEnum.getButtonTypes().contains(tag_btn)) {
                if (ButtonTypeEnum.HOUSE_INFO.name().equals(tag_btn)) {
                    // The neighborhood id falls back to 0 for a null order; the average price is
                    // fetched before publish step 2 opens.
                    loadNbhPrice(getNeighborhoodId2(houseOrder), houseOrder.getId(), houseOrder.getHouseCardInfo().getNeighborhoodName());
                } else if (ButtonTypeEnum.HOUSE_INFO_ADD.name().equals(tag_btn)) {
                    // Rent verification is reached only through reactCall; with none set the tap
                    // does nothing.
                    if (reactCall != null) {
                        Context context = getContext();
                        CCBundle ccBundle = CCBundle.create( "rentVerify" );
                        ccBundle.put("", houseOrder.getId());
                        Bundle bundle = ccBundle.build();
                        CCReactManager.navigate(context, bundle, reactCall);
                    }
                } else if (ButtonTypeEnum.HOUSE_PIC.name().equals(tag_btn)) {
                    // Orders needing supplements go to the picture-completion flow; others open
                    // the photo editor outside edit-online mode.
                    if (!isSupplementNeeded(houseOrder))
                        openPhotoEdit(houseOrder.getId(), false);
                    else {
                        startPerfectPicture(houseOrder.getId(), isRentAudit(houseOrder));
                    }
                } else if (ButtonTypeEnum.EDIT.name().equals(tag_btn)) {
                    // Supplement-needed orders are handed to the host through rentEditListener,
                    // and the tap is dropped when it is unset; all other orders go through
                    // editHouse's state checks.
                    if (isSupplementNeeded(houseOrder)) {//租房编辑
                        if (rentEditListener != null) {
                            rentEditListener.onEdit(houseOrder.getId());
                        }
                    } else {
                        editHouse();
                    }
                } else if (ButtonTypeEnum.RE_ONLINE.name().equals(tag_btn)) {
                    // The supplement-needed state decides whether the relist request is sent as a
                    // rent or a sale listing.
                    putOnline(houseOrder.getId(), isSupplementNeeded(houseOrder));
                } else if (ButtonTypeEnum.OFFLINE.name().equals(tag_btn)) {
                    //下线
                    if (offlineListener != null && rentOfflineListener != null) {
                        // Both offline listeners must be set before either is used. The
                        // neighborhood name stays empty when the card info or its name is missing,
                        // and supplement-needed orders go to the rent listener, others to the sale
                        // one.
                        String formatName = "";
                        if (houseOrder.getHouseCardInfo() != null && houseOrder.getHouseCardInfo().getNeighborhoodName() != null) {
                            formatName = houseOrder.getHouseCardInfo().getNeighborhoodName();
                        }
                        if (isSupplementNeeded(houseOrder)) {
                            if (rentOfflineListener == null) {
                                return;
                            }
                            rentOfflineListener.onRentOffline(houseOrder.getId(), formatName);
                        } else {
                            offlineListener.onOffline(houseOrder.getId(), formatName);
                        }
                    }
                } else if (ButtonTypeEnum.DELETE.name().equals(tag_btn)) {
                    // A supplement-needed order goes to the rent delete listener only when that is
                    // set; otherwise, like any other order, it goes to deleteNotPassListener if
                    // that is set.
                    if (isSupplementNeeded(houseOrder) && deleteRentNotPassListener != null) {
                        deleteRentNotPassListener.onRentDelete(houseOrder.getId());
                    } else if (deleteNotPassListener != null) {
                        deleteNotPassListener.delete(houseOrder.getId());
                    }
                }
                // Button taps stop here so they never also reach the card or share handling below.
                return;
            }
            // The whole card opens a detail page only for pending-audit or offline-top orders: the
            // rent detail, with the neighborhood id as an int, for supplement-needed ones, and
            // HouseDetailActivityV3 for the rest. Orders in any other state ignore the tap.
            if (view.getId() == R.id.layout) {//跳转详情
                if (isSupplementNeeded(houseOrder) && (isPendingAudit(houseOrder) || isOfflineTop(houseOrder))) {
                    MainRentCC.openRentDetail(getContext(), houseOrder.getId(), Numb.toInt(houseOrder.getHouseCardInfo().getNeighborhoodId()));
                } else if (isPendingAudit(houseOrder) || isOfflineTop(houseOrder)) {
                    Intent intent = new Intent(getContext(), HouseDetailActivityV3.class);
                    intent.putExtra("", houseOrder.getId());
                    getContext().startActivity(intent);
                }
                return;
            }
            if (view.getId() == R.id.btn_share_self) {
                // Supplement-needed orders are shared as rentals with a title built from the
                // card's rooms, area and price; every other order uses shareHouse.
                if (isSupplementNeeded(houseOrder)) {
                    String title = String.format("", houseOrder.getHouseCardInfo().getNeighborhoodName(),
                            houseOrder.getHouseCardInfo().getBedroomNum(),
                            houseOrder.getHouseCardInfo().getParlorNum(),
                            houseOrder.getHouseCardInfo().getToiletNum(),
                            houseOrder.getHouseCardInfo().getTotalArea(),
                            houseOrder.getHouseCardInfo().getTotalPrice());
                    RentShareBusinessUtil.shareRentHouse(getContext(), houseOrder.getId(), title, houseOrder.getHouseCardInfo().getDescription(), houseOrder.getHouseCardInfo().getMainImg(), 1, true);
                } else
                    shareHouse(houseOrder);
            }
        }

        /**
         * Decides how an edit proceeds from the card state: offline-top houses get a dialog asking
         * the user to relist first, leasing houses open the editor directly, and proxy houses that
         * still need authentication open it only after the authentication dialog reports success.
         * Any other state does nothing.
         */
        private void editHouse() {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            if (HouseCardUtil.INSTANCE.isOfflineTop(info)) {//需先重新上线才能编辑
                // The dialog needs a fragment manager, so the top activity is cast to
                // AppCompatActivity here.
                final Activity activity = KKControlStack.getInstance().getTopActivity();
                new CommonDialog()
                        .setTitleAndContent( null , "请先点击“重新上线”，将你的房子挂牌发布，然后即可编辑房屋介绍和修改挂牌价格。" )
                        .setConfirmText(ResUtil.getString2(2131755264))
                        .show(((AppCompatActivity) activity).getSupportFragmentManager(), "tips");
            } else {
                if (HouseCardUtil.INSTANCE.isLeasingHouse(info)) {
                    openEditHouse(houseOrder);
                } else if (HouseCardUtil.INSTANCE.needsAuthentication(info) && HouseCardUtil.INSTANCE.isProxyHouse(info)) {//显示编辑去认证的弹框
                    Activity activity = KKControlStack.getInstance().getTopActivity();
                    // When the top activity is not a FragmentActivity, no dialog is shown and the
                    // editor stays closed.
                    if (activity instanceof FragmentActivity) {
                        final HouseEditAuthenticateDialog houseEditDialog = new HouseEditAuthenticateDialog();
                        houseEditDialog.setName(houseOrder.getOwnerName());
                        houseEditDialog.setCallback((ok, client) -> {
                            // The dialog is closed for either answer; only a positive one
                            // continues to the editor.
                            HouseEditAuthenticateDialog.dismissSafely(houseEditDialog);
                            if (ok) {
                                openEditHouse(houseOrder);
                            }
                        });
                        houseEditDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "authority");
                    }
                }
            }
        }

        /**
         * Shows the wait dialog and asks the presenter to relist the house as rent or sale. On the
         * reply it hides the dialog, asks the host to reload the list on success and shows a toast
         * either way.
         */
        public void putOnline(String houseId, boolean isRent) {
            if (stateDetailPresenter != null) {
                showWaitDialog();
                stateDetailPresenter.requestOnline(houseId, stateDetailBaseResp -> {
                    hideWaitDialog();
                    if (BaseModelV3.respOk(stateDetailBaseResp)) {
                        if (reloadListener != null) {
                            reloadListener.onReload();
                        }
                    }
                    UI.show(BaseModelV3.respOk(stateDetailBaseResp) ? "" : "上线失败，请重试");
                }, isRent);
            }
        }
    }

    /**
     * Requires the adapter's context to be a FragmentActivity, since it is cast to one here.
     */
    private void showWaitDialog() {
        waitDialog = NetWaitDialog.show(waitDialog, (FragmentActivity) getContext());
    }

    private void hideWaitDialog() {
        NetWaitDialog.dismiss(waitDialog);
    }

    /**
     * An empty price is shown through HouseCardUtil's display text, and any other price is parsed
     * and number-formatted. The state icon keeps its default drawable except for rejected orders
     * that do not need supplements.
     */
    private void setPriceText(String price) {
        String sPrice;
        if (CheckUtil.isEmpty(price))
            sPrice = HouseCardUtil.INSTANCE.toDisplayText(price);
        else
            sPrice = Utils.formatNumber(Numb.parseNumber(price));
        if (!isSupplementNeeded(viewHolder.houseOrder)) {
            viewHolder.tvPrice.setText(String.format("", sPrice));
        } else {
            viewHolder.tvPrice.setText(String.format("", sPrice));
        }
        int resId = 2131231173;
        if (isRejected(viewHolder.houseOrder) && !isSupplementNeeded(viewHolder.houseOrder))
            resId = 2131231221;
        viewHolder.ivState.setImageResource(resId);
    }

    private boolean isProxyHouse() {
        return HouseCardUtil.INSTANCE.isProxyHouse(viewHolder.houseOrder.getHouseCardInfo());
    }

    /**
     * The proxy tip appears for proxy houses that are pending audit or need supplements; the
     * second check then hides it again for leasing or offline houses, overriding the first.
     */
    private void bindProxyTips() {
        if (isProxyHouse() && (isPendingAudit(viewHolder.houseOrder) || isSupplementNeeded(viewHolder.houseOrder))) {
            viewHolder.tvProxy.setText("");
            viewHolder.tvProxy.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvProxy.setVisibility(View.GONE);
        }
        if (isLeasingHouse() || isOfflineHouse( viewHolder.houseOrder )) {
            viewHolder.tvProxy.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every widget of the current row from the order at position. Rows are reused, so each
     * branch sets visibility explicitly instead of relying on the inflated defaults. Order
     * matters: detail panels come first, the state branch then sets the description, overlays and
     * the visible flag for nearby info, buttons are rebuilt, and price, room, address and proxy
     * details follow.
     */
    private void bindView(final int position) {
        viewHolder.houseOrder = getData().get(position);
        // Pending-audit and offline-top orders are the only ones that show the image and detail
        // panels, and those panels are bound only when shown.
        boolean isVisbleForPending = isPendingAudit(viewHolder.houseOrder) || isOfflineTop(viewHolder.houseOrder);
        if (!isVisbleForPending) {
            viewHolder.ivHouseImage.setVisibility( View.GONE );
            viewHolder.msgBoardFl.setVisibility( View.GONE );
            viewHolder.houseReportFl.setVisibility( View.GONE );
            viewHolder.houseHistoryFl.setVisibility( View.GONE );
            viewHolder.houseVisitHistoryFl.setVisibility( View.GONE );
            viewHolder.graphPriceFl.setVisibility( View.GONE );
        } else {
            viewHolder.ivHouseImage.setVisibility( View.VISIBLE );
            viewHolder.msgBoardFl.setVisibility( View.VISIBLE );
            viewHolder.houseReportFl.setVisibility( View.VISIBLE );
            viewHolder.houseHistoryFl.setVisibility( View.VISIBLE );
            viewHolder.houseVisitHistoryFl.setVisibility( View.VISIBLE );
            viewHolder.graphPriceFl.setVisibility( View.VISIBLE );
            viewHolder.msgBoardFl.bind( viewHolder.houseOrder );
            viewHolder.houseReportFl.bind( viewHolder.houseOrder );
            viewHolder.houseHistoryFl.bind( viewHolder.houseOrder );
            viewHolder.graphPriceFl.bind(cache, viewHolder.houseOrder );
            viewHolder.houseVisitHistoryFl.bind( viewHolder.houseOrder );
        }
        // Supplement-needed orders keep the report panel but drop the other four panels, even when
        // the check above showed them.
        if (isSupplementNeeded(viewHolder.houseOrder)) {
            viewHolder.msgBoardFl.setVisibility(View.GONE);
            viewHolder.houseHistoryFl.setVisibility(View.GONE);
            viewHolder.houseVisitHistoryFl.setVisibility(View.GONE);
            viewHolder.graphPriceFl.setVisibility(View.GONE);
        }

        setApartPhotosTips( viewHolder.houseOrder );
        // Reset before the state branch; only the rent-offline branch with a shoot time turns it
        // back on.
        viewHolder.reviewing_photo.setVisibility(View.GONE);
        PublishedHouseLisResp.CardInfo info = viewHolder.houseOrder.getHouseCardInfo();
        viewHolder.shareSelfHouse.setText(isSupplementNeeded(viewHolder.houseOrder) ? "分享出租更快" : "");
        final int visible;
        if (isPendingAudit(viewHolder.houseOrder)) {
            viewHolder.reviewing.setVisibility(View.GONE);
            bindBrowseStats(viewHolder.scanNum, viewHolder.collectNum, viewHolder.successNum, viewHolder.appointNum);
            long l1 = Numb.toLong(info.getOnlineDate());
            long l2 = Numb.toLong(info.getLastUpdateDate());
            // Shows the later of the online and last-update times, both read as epoch
            // milliseconds; with online 1000 and update 2000 the update time is the one shown.
            long showTime = Math.max(l2, l1);
            String content = "";
            if (l2 > l1)
                content = "";
            String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(showTime));
            bindDesc(content + "     ", time);
            // Sharing is offered only for authorized houses.
            viewHolder.shareSelfHouse.setVisibility(isHouseAuthorized(viewHolder.houseOrder) ? View.VISIBLE : View.GONE);
            viewHolder.ivState.setVisibility(View.GONE);
            bindHouseImage();
            visible = View.VISIBLE;
        } else if (isOfflineTop(viewHolder.houseOrder)) {
            viewHolder.shareSelfHouse.setVisibility(View.GONE);
            viewHolder.reviewing.setVisibility(View.GONE);
            bindBrowseStats(viewHolder.scanNum, viewHolder.collectNum, viewHolder.successNum, viewHolder.appointNum);
            // Offline-top rows show the offline date and a fixed state icon, and never offer
            // sharing.
            Long lastTime = Numb.toLong(getCardInfo().getOfflineDate());
            bindDesc("", new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastTime)));
            visible = View.VISIBLE;
            viewHolder.ivState.setVisibility(View.VISIBLE);
            viewHolder.ivState.setImageResource(2131231173);
            bindHouseImage();
        } else if (isOfflineHouse(viewHolder.houseOrder) || isRentOffline(viewHolder.houseOrder)) {
            // Offline and rent-offline rows hide nearby info, sharing and the state icon, and show
            // the reviewing overlay, which a scheduled photo shoot replaces with the photo
            // overlay.
            visible = View.GONE;
            viewHolder.shareSelfHouse.setVisibility(View.GONE);
            viewHolder.reviewing.setVisibility(View.VISIBLE);
            viewHolder.ivState.setVisibility(View.GONE);
            if (isRentOffline(viewHolder.houseOrder)) {
                // With a shoot time, the formatted date-time is split at its space into date and
                // time, and the day label is placed between them.
                if (CheckUtil.isNotEmpty(viewHolder.houseOrder.getShootTime())) {
                    long showTime = Numb.toLong(viewHolder.houseOrder.getShootTime());
                    String strTime = DateUtil.format(showTime, DateUtil.FORMAT_DATE_TIME);
                    if (strTime != null && strTime.contains(" ")) {
                        String[] strTimes = strTime.split(" ");
                        bindDesc(Html.fromHtml("<font color='#666666'>摄影师上门拍照时间</font>") + "  " + strTimes[0] + " (" + DateUtil.getDayLabel(showTime) + ") " + strTimes[1], null);
                    }
                    viewHolder.reviewing.setVisibility(View.GONE);
                    viewHolder.reviewing_photo.setVisibility(View.VISIBLE);
                } else {
                    bindDesc("", null);
                }
            } else {
                bindDesc("", null);
            }
        } else {
            // All remaining states hide sharing and the state icon; only sold houses also get
            // bindReviewingState.
            visible = View.GONE;
            viewHolder.shareSelfHouse.setVisibility( View.GONE );
            viewHolder.ivState.setVisibility(View.GONE);
            if (isSoldHouse( viewHolder.houseOrder )) {
                viewHolder.reviewing_photo.setVisibility( View.GONE );
                bindReviewingState(viewHolder.houseOrder);
            }
        }
        viewHolder.llOfflineTopInfo.setVisibility(isOfflineTop(viewHolder.houseOrder) || isPendingAudit(viewHolder.houseOrder) ? View.VISIBLE : View.GONE);
        // Buttons are rebuilt on every bind because a reused row still holds the previous order's
        // buttons.
        viewHolder.llBottomButtons.removeAllViews();
        // Buttons follow the server flags in priority: a supplement-info button alone, else a
        // supplement-picture button alone, else edit, then relist or offline but never both, then
        // delete for sold houses.
        if (!isSupplementNeeded(viewHolder.houseOrder)) {
            viewHolder.llRentPayCtr.setVisibility(View.GONE);
            if (viewHolder.houseOrder.getSupplementInfoBtn() == 1) {
                viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.HOUSE_INFO, 0));//补充房屋信息
            } else if (viewHolder.houseOrder.getSupplementPicBtn() == 1) {
                viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.HOUSE_PIC, 0));
            } else {
                if (viewHolder.houseOrder.getUpdateInfoBtn() == 1) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.EDIT, 1));//编辑
                }
                if (viewHolder.houseOrder.getOnlineBtn() == 1) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.RE_ONLINE, 1));//重新上线
                } else if (viewHolder.houseOrder.getOfflineBtn() == 1) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.OFFLINE, 0));//下线
                }
                if (HouseCardUtil.INSTANCE.isSoldHouse(viewHolder.houseOrder.getHouseCardInfo())) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.DELETE, 0));//删除
                }
            }
        } else {
            // Same priority for supplement-needed orders, except that the info button is
            // HOUSE_INFO_ADD and the card's status note replaces the description.
            if (viewHolder.houseOrder.getSupplementInfoBtn() == 1) {
                viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.HOUSE_INFO_ADD, 1));//补充房屋信息
                //房屋信息补充提示语
                bindDesc(viewHolder.houseOrder.getHouseCardInfo() != null ? viewHolder.houseOrder.getHouseCardInfo().getStatusSupplementNote() : "", null);
            } else if (viewHolder.houseOrder.getSupplementPicBtn() == 1) {
                viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.HOUSE_PIC, 0));
            } else {
                if (viewHolder.houseOrder.getUpdateInfoBtn() == 1) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.EDIT, 1));//编辑
                }
                if (viewHolder.houseOrder.getOnlineBtn() == 1) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.RE_ONLINE, 1));//重新上线
                } else if (viewHolder.houseOrder.getOfflineBtn() == 1) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.OFFLINE, 0));//下线
                }
                if (HouseCardUtil.INSTANCE.isSoldHouse(viewHolder.houseOrder.getHouseCardInfo())) {
                    viewHolder.llBottomButtons.addView(createActionButton(ButtonTypeEnum.DELETE, 0));//删除
                }
            }
            // The contract payment row appears only when the sign-contract flag is 1.
            viewHolder.llRentPayCtr.setVisibility(viewHolder.houseOrder.getSignContractBtn() == 1 ? View.VISIBLE : View.GONE);
            // Copied so the pay click uses this row's handler rather than whatever viewHolder
            // holds at tap time.
            final ViewHandler holder = viewHolder;
            viewHolder.btPay.setOnClickListener(view -> {
                //WEB页面跳转
                String url = TextTool.appendQuery(String.format(DetailService.URL.H5_RENT_ORDER_CONTRACT.toH5(), holder.houseOrder.getSignContractId()), "type=myhouse");
                // The contract page URL, built from the sign-contract id with type=myhouse
                // appended, gets the H5 token before it opens in JsBridgeWebActivity.
                url = H5TokenSynTools.INSTANCE.appendToken(url);
                Intent intent = new Intent();
                intent.setClass(getContext(), JsBridgeWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "");
                getContext().startActivity(intent);
            });
        }
        // Nearby-sales info follows the state branch's visible flag, and the link width is
        // adjusted only when the block may show.
        bindSellingDuration(visible, position);
        if (visible == View.VISIBLE) {
            adjustNearbySellWidth();
        }

        bindMetroInfo();
        setPriceText(getCardInfo().getTotalPrice());
        // Supplement-needed orders use a resource color for the price background; otherwise only
        // offline-top rows use a different tint, while pending, offline and all other states share
        // one.
        if (isSupplementNeeded(viewHolder.houseOrder)) {
            viewHolder.tvPrice.setBackgroundColor(ResUtil.getColor2( 2131099700 ));
        } else {
            if (isPendingAudit(viewHolder.houseOrder)) {
                viewHolder.tvPrice.setBackgroundColor(0x60f25824);
            } else if (isOfflineHouse(viewHolder.houseOrder)) {
                viewHolder.tvPrice.setBackgroundColor(0x60f25824);
            } else if (isOfflineTop(viewHolder.houseOrder)) {
                viewHolder.tvPrice.setBackgroundColor(0x60000000);
            } else {
                viewHolder.tvPrice.setBackgroundColor(0x60f25824);
            }
        }
        bindRoomInfo(isSupplementNeeded(viewHolder.houseOrder),
                getCardInfo().getBedroomNum(),
                getCardInfo().getParlorNum(),
                getCardInfo().getToiletNum(),
                getCardInfo().getTotalArea(),
                getCardInfo().getTotalPrice());
        bindAddress(
                getCardInfo().getNeighborhoodName(),
                getCardInfo().getDistrictName(),
                getCardInfo().getPlateName()
        );
        // Hidden for every state except pending audit, where its visibility is left as it already
        // was.
        if (!isPendingAudit(viewHolder.houseOrder)) {
            viewHolder.tvNewOrDownPrice.setVisibility(View.GONE);
        }
        // Non-proxy houses always hide the tip; proxy houses go through the rules in
        // bindProxyTips.
        if (isProxyHouse()) {
            bindProxyTips();
        } else {
            viewHolder.tvProxy.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the card to 16:9 and loads the main image, or sets a placeholder drawable when there
     * is none; the loader needs the context to be an Activity.
     */
    private void bindHouseImage() {
        setCoverSize( viewHolder.layout );
        if( viewHolder.houseOrder != null && CheckUtil.isNotEmpty( getCardInfo().getMainImg() )) {
            ImageLoader.load(getCardInfo().getMainImg(), viewHolder.ivHouseImage, (Activity) getContext());
        } else {
            viewHolder.ivHouseImage.setImageResource( 2131231084 );
        }
    }

    /**
     * Each state helper returns false for a null order and otherwise asks HouseCardUtil about the
     * order's card info.
     */
    private boolean isPendingAudit(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isPendingAudit(info);
        }
        return r;
    }

    private boolean isRejected(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isRejected(info);
        }
        return r;
    }

    private boolean isRentAudit(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isRentAudit(info);
        }
        return r;
    }

    /**
     * Both estimates must be non-negative; a negative value such as -1 makes bindSellingDuration
     * hide the nearby-sales info.
     */
    private boolean hasSalesCycle(HouseOrder houseOrder) {
        return houseOrder != null
                && houseOrder.getEstimatedMaxSalesCycle() >= 0
                && houseOrder.getEstimatedMinSalesCycle() >= 0;
    }

    private boolean isOfflineHouse(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isOfflineHouse(info);
        }
        return r;
    }

    private boolean isRentOffline(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isRentOffline(info);
        }
        return r;
    }

    private boolean isSoldHouse(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isSoldHouse(info);
        }
        return r;
    }

    private boolean isLeasedHouse(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isLeasedHouse(info);
        }
        return r;
    }

    private boolean isOfflineTop(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isOfflineTop(info);
        }
        return r;
    }

    private boolean isSupplementNeeded(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isSupplementNeeded(info);
        }
        return r;
    }

    private boolean isHouseAuthorized(HouseOrder houseOrder) {
        boolean r = false;
        if (houseOrder != null) {
            PublishedHouseLisResp.CardInfo info = houseOrder.getHouseCardInfo();
            r = HouseCardUtil.INSTANCE.isHouseAuthorized(info);
        }
        return r;
    }

    /**
     * desc is parsed as HTML, with desc2 appended in a gray font tag when it is not empty; callers
     * pass null for desc2 to show desc alone.
     */
    private void bindDesc(String desc, String desc2) {
        String rdesc2 = CheckUtil.isEmpty(desc2) ? "" : String.format("<font color='#666666'>%s</font>", desc2);
        viewHolder.tvDesc.setText(Html.fromHtml(desc + rdesc2));
    }

    /**
     * Sends the order's list index, or -1 if it is no longer in the list, together with the editor
     * arguments through the component router.
     */
    private void openEditHouse(HouseOrder houseOrder) {
        CCBundle ccBundle = CCBundle.create("action_edit_house");
        ccBundle.put("key_house_edited_adapter_psition", getData().indexOf(houseOrder));
        ccBundle.putExtras(PublishEditActivity.buildArgs(houseOrder.getId(), houseOrder.getHouseCardInfo().getNeighborhoodName()));
        Bundle bundle = ccBundle.build();
        CCReactManager.navigate(getContext(), bundle, reactCall);
    }

    /**
     * Opens publish step 2 in apartment-selection mode, passing the temp order id, neighborhood
     * name and average price, which is 0 when unknown.
     */
    private void openStep2(int nbhPrice, String tempId, String nbhName) {
        Bundler bd = Bundler.create();
        bd.put("selectApart", true);
        bd.put("houseOrderTempId", tempId);
        bd.put("isPhotographer", PublishType.PHOTOGRAPHER.toString());
        bd.put("name", nbhName);
        bd.put("nbh_price", nbhPrice);
        Bundle bundle = bd.build();
        Intent intent = new Intent(getContext(), PublishHouseStep2Activity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Needed by every routed action; several of them skip silently while it is null.
     */
    public void setReactCall(CCReactCall<?> reactCall) {
        this.reactCall = reactCall;
    }

    public void setReloadListener(Reload reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setRentEditListener(RentEditHouse rentEditListener) {
        this.rentEditListener = rentEditListener;
    }

    public void setOfflineListener(OffLine offlineListener) {
        this.offlineListener = offlineListener;
    }

    public void setRentOfflineListener(RentOffline rentOfflineListener) {
        this.rentOfflineListener = rentOfflineListener;
    }

    public void setDeleteNotPassListener(DeleteNotPassHouse deleteNotPassListener) {
        this.deleteNotPassListener = deleteNotPassListener;
    }

    public void setDeleteRentNotPassListener(DeleteRentNotPassHouse deleteRentNotPassListener) {
        this.deleteRentNotPassListener = deleteRentNotPassListener;
    }

    /**
     * Rent-offline orders show the reviewing overlay; other orders get the placeholder image and
     * no overlays. The description is chosen with later checks winning: rent-offline over sold
     * over offline. Supplement-needed orders show the status note when present and that
     * description otherwise; others show the description followed by the note in parentheses.
     */
    private void bindReviewingState(HouseOrder houseOrder) {
        if (isRentOffline(houseOrder)) {
            viewHolder.reviewing.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivHouseImage.setVisibility( View.VISIBLE );
            viewHolder.ivHouseImage.setImageResource( 2131231084 );
            viewHolder.reviewing.setVisibility(View.GONE);
            viewHolder.reviewing_photo.setVisibility(View.GONE);
        }
        String note = getCardInfo().getStatusSupplementNote();
        String desc;
        if (isOfflineHouse(viewHolder.houseOrder)) {
            desc = "";
        } else {
            desc = "";
        }
        if (isSoldHouse(viewHolder.houseOrder)) {
            desc = "";
        }
        if (isRentOffline(viewHolder.houseOrder)) {
            desc = "";
        }
        if (isSupplementNeeded(houseOrder)) {
            bindDesc(!CheckUtil.isNotEmpty(note) ? desc : note, null);
        } else {
            bindDesc(desc + "(" + note + ")", null);
        }
    }

    /**
     * Routes to rent picture completion and asks for a result; nothing happens without reactCall.
     * isTmp is sent as the temporary-edit flag.
     */
    private void startPerfectPicture(String id, boolean isTmp) {
        if (reactCall != null) {
            Bundler ccBundle = Bundler.create();
            ccBundle.put("keyEditRelationId", id);
            ccBundle.put("keyEditTempFlag", isTmp);
            ccBundle.put("keyEditNeedActivityResult", true);
            reactCall.action("ACTION_NAVIGATE_RENT_PERFECT_PICTURE", ccBundle.build());
        }
    }

    /**
     * Builds one bottom action button. Its tag holds the enum name that onClick dispatches on, and
     * its listener is the viewHolder current at creation, so it must be called while that row is
     * being bound. Sizes scale with density: at 3 px per dp the height is 99 px, with 30 px side
     * and 12 px vertical padding. type 1 selects a second background drawable; any other value
     * keeps the default.
     */
    private TextView createActionButton(ButtonTypeEnum bte, int type) {
        TextView b = new TextView(getContext());
        b.setTextAppearance(getContext(), 2131821135);
        b.setText(bte.desc);
        b.setGravity(Gravity.CENTER);
        b.setTag(R.id.tag_btn_bind_data, bte.name());
        int s_1 = DensityUtils.dp2px(getContext(), 1);
        ViewGroup.MarginLayoutParams ly = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 33 * s_1);
        ly.rightMargin = (int) ResUtil.getDimension2(2131165356);
        b.setPadding(10 * s_1, 4 * s_1, 10 * s_1, 4 * s_1);
        b.setLayoutParams(ly);
        b.setOnClickListener(viewHolder);
        int res = 2131230875;
        if (type == 1) res = 2131230893;
        b.setBackground(ResUtil.getDrawable2(res));
        return b;
    }

    /**
     * isVisitOrder receives the supplement-needed state. Other orders show unit price as price
     * divided by area, so 3000000 over 100 gives 30000 before formatting; price and area become
     * "--" only when both are empty.
     */
    private void bindRoomInfo(boolean isVisitOrder, String room, String hall, String bath, String area, String price) {
        boolean isEmpty = CheckUtil.isEmpty(area) && CheckUtil.isEmpty(price);
        if (!isVisitOrder) {
            String unitPrice = Utils.formatNumber(Numb.parseDecimal(price) / Numb.parseDecimal(area));
            viewHolder.tvRoomInfo.setText(String.format(ResUtil.getString2(2131755342), isEmpty ? "--" : unitPrice,
                    isEmpty ? "--" : "" + Utils.formatNumber(Numb.parseDecimal(area)),
                    HouseCardUtil.INSTANCE.toDisplayText(room),
                    HouseCardUtil.INSTANCE.toDisplayText(hall),
                    HouseCardUtil.INSTANCE.toDisplayText(bath)));
        } else {
            viewHolder.tvRoomInfo.setText(String.format("",
                    HouseCardUtil.INSTANCE.toDisplayText(room),
                    HouseCardUtil.INSTANCE.toDisplayText(hall),
                    HouseCardUtil.INSTANCE.toDisplayText(bath),
                    String.format("", isEmpty ? "--" : Utils.formatNumber(Numb.parseDecimal(area)))));
        }
    }

    /**
     * A missing district or plate is replaced before formatting; a null neighborhood name leaves
     * the address text as it was.
     */
    private void bindAddress(String nbh, String district, String plate) {
        if (TextUtils.isEmpty(district)) {
            district = "";
        }
        if (TextUtils.isEmpty(plate)) {
            plate = "";
        }
        if (nbh != null)
            viewHolder.tvAddress.setText(String.format("", nbh));
        viewHolder.tvAddressArea.setText(String.format("", district, plate));
    }

    /**
     * Shows a loading dialog, fetches the neighborhood's average price and opens step 2 either
     * way. A missing or JSON-null currentAveragePrice counts as 0, and the value is truncated to
     * int, so 52345.8 becomes 52345; a failed request also opens step 2, with 0.
     */
    private void loadNbhPrice(int neighborhoodId, String houseOrderTempId, String nbhName) {
        waitDialog = NetWaitDialog.showLoading(waitDialog, (FragmentActivity) getContext());
        ServiceUtils.doGet(String.format(URL.NBH_AVERAGE_PRICE.toString(), neighborhoodId), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject obj) {
                NetWaitDialog.dismiss(waitDialog);
                JsonElement average = obj.getAsJsonObject().get("currentAveragePrice");
                double price = average == null || average.isJsonNull() ? 0 : Double.valueOf(average.getAsString());
                int nbhPrice = (int) price;
                openStep2(nbhPrice, houseOrderTempId, nbhName);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                NetWaitDialog.dismiss(waitDialog);
                openStep2(0, houseOrderTempId, nbhName);
            }
        });
    }

    /**
     * Edit-online mode adds the editOnlineHouse flag and merges the editOnlineApart route into the
     * same bundle before routing; otherwise PublishedPhotosEditActivity opens directly.
     */
    private void openPhotoEdit(String houseId, boolean isFromEdit) {
        Bundler bd = Bundler.create();
        bd.put("", houseId);
        bd.put("selectApart", true);

        Bundle bundle = bd.build();
        if (isFromEdit) {
            bundle.putBoolean("editOnlineHouse", true);
        }
        if (isFromEdit) {
            CCBundle ccBundle = CCBundle.create("editOnlineApart");
            bundle.putAll( ccBundle.build() );

            CCReactManager.navigate(getContext(), bundle, reactCall);
        } else {
            UI.startActivity(PublishedPhotosEditActivity.class, bundle);
        }
    }

    /**
     * A null order maps to 0; otherwise the card's neighborhood id string is converted to int.
     */
    private int getNeighborhoodId2(HouseOrder houseOrder) {
        return houseOrder == null ? 0 : Numb.toInt(houseOrder.getHouseCardInfo().getNeighborhoodId());
    }

    private boolean isLeasingHouse() {
        return HouseCardUtil.INSTANCE.isLeasingHouse(viewHolder.houseOrder.getHouseCardInfo());
    }

    /**
     * Clears the graph cache before the base class refreshes the rows, so graphs rebind against
     * the new data.
     */
    @Override
    public void notifyDataSetChanged() {
        if (cache != null)
            cache.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Asked to reload the list after a successful relist.
     */
    public interface Reload {
        void onReload();
    }

    /**
     * Receives supplement-needed orders the user wants to edit.
     */
    public interface RentEditHouse {
        void onEdit(String houseId);
    }

    /**
     * Receives sale orders to take offline, with the neighborhood name for display.
     */
    public interface OffLine {
        void onOffline(String tempId, String nbhName);
    }

    /**
     * Receives supplement-needed orders to take offline, with the neighborhood name.
     */
    public interface RentOffline {
        void onRentOffline(String tempId, String nbhName);
    }

    /**
     * Receives orders to delete when the rent delete listener does not apply.
     */
    public interface DeleteNotPassHouse {
        void delete(String houseId);
    }

    /**
     * Receives supplement-needed orders to delete.
     */
    public interface DeleteRentNotPassHouse {
        void onRentDelete(String houseId);
    }

    /**
     * Button kinds whose names double as the click tag set in createActionButton; desc becomes the
     * button text.
     */
    public enum ButtonTypeEnum {
        HOUSE_INFO(""), HOUSE_INFO_ADD(""), HOUSE_PIC(""), EDIT(""), RE_ONLINE(""),
        OFFLINE(""), DELETE("");

        public String desc;

        ButtonTypeEnum(String desc) {
            this.desc = desc;
        }

        /**
         * Builds a new list of all names on each call; onClick checks button tags against it.
         */
        public static List<String> getButtonTypes() {
            List<String> types = new ArrayList<>();
            for (ButtonTypeEnum bts : ButtonTypeEnum.values()) {
                types.add(bts.name());
            }
            return types;
        }
    }

    /**
     * Inflates a row and injects its views into a new ViewHandler on first use, or takes the
     * handler from a reused row's tag, and makes it the shared viewHolder. Covers are resized on
     * every call, then the row is bound and its divider set. A NullPointerException during binding
     * is printed and the partly bound row is still returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            try {
                viewHolder = new ViewHandler();
                convertView = LayoutInflater.from( getContext() ).inflate( 2131493094, null );
                Auto.inject(R.id.class, convertView, viewHolder, viewHolder, null);
                convertView.setOnClickListener(viewHolder);
                convertView.setTag(viewHolder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            viewHolder = (ViewHandler) convertView.getTag();
        }
        setCoverSize( viewHolder.shadow );
        setCoverSize( viewHolder.ivHouseImage );
        setCoverSize( viewHolder.reviewing );
        setCoverSize( viewHolder.reviewing_photo );
        try {
            if( !initialized ){
                bindView(position);
            }
            updateDividerHeight(position);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The last row gets a zero-height divider and all others 25 dp; layout params are reapplied
     * only when the height differs, avoiding a new layout pass for unchanged rows.
     */
    private void updateDividerHeight(int position) {
        ViewGroup.LayoutParams ly = viewHolder.ftDivider.getLayoutParams();
        viewHolder.ftDivider.setBackgroundColor(Color.parseColor(""));
        int devHeight = DensityUtils.dp2px(getContext(), 25);
        boolean isLastOne = position >= getCount() - 1;
        if (isLastOne) {
            ly.height = 0;
            viewHolder.ftDivider.setLayoutParams(ly);
        } else {
            if( ly.height != devHeight ) {
                ly.height = devHeight;
                viewHolder.ftDivider.setLayoutParams(ly);
            }
        }
    }

    /**
     * Fills the four counters with a gray label followed by the card's browse, favorite, message
     * and viewing counts.
     */
    private void bindBrowseStats(TextView scanNum, TextView collectNum, TextView successNum, TextView appointNum) {
        scanNum.setText(Html.fromHtml("<font color='#8c8c8c'>浏览</font>    " + viewHolder.houseOrder.getHouseCardInfo().getBrowseNum()));
        collectNum.setText(Html.fromHtml("<font color='#8c8c8c'>关注</font>    " + viewHolder.houseOrder.getHouseCardInfo().getFavoritesNum()));
        successNum.setText(Html.fromHtml("<font color='#8c8c8c'>留言</font>    " + viewHolder.houseOrder.getHouseCardInfo().getMessageBoardNum()));
        appointNum.setText(Html.fromHtml("<font color='#8c8c8c'>约看</font>    " + viewHolder.houseOrder.getHouseCardInfo().getWishLookNum()));
    }

    /**
     * The nearby-sales block shows only when the order has both estimates and the state allows it.
     * The average uses integer division, so 30 and 45 give 37.
     */
    private void bindSellingDuration(int visible, int position) {
        setNearbyInfoVisibility(hasSalesCycle(viewHolder.houseOrder) ? visible : View.GONE);
        viewHolder.tvNearbySellingDuration.setText(Html.fromHtml("预估挂牌天数 <font color='#484848' >" + viewHolder.houseOrder.getEstimatedMinSalesCycle() + " ~ " + viewHolder.houseOrder.getEstimatedMaxSalesCycle() + "</font>"));
        viewHolder.tvNearbyAverageDuration.setText(Html.fromHtml("平均挂牌天数 <font color='#484848'>" + (viewHolder.houseOrder.getEstimatedMinSalesCycle() + viewHolder.houseOrder.getEstimatedMaxSalesCycle()) / 2 + "</font>"));
        // The click reads the order by position again, skipping when the list has shrunk below it,
        // and routes to nearby houses with the neighborhood id, the business type as an int and
        // the card id.
        viewHolder.tvNearbySellMore.setOnClickListener(v -> {
            if (reactCall != null && getData().size() > position) {
                HouseOrder order = getData().get(position);
                String neighborhoodId = order == null ? "0" : order.getHouseCardInfo().getNeighborhoodId() ;
                String businessType = order.getHouseCardInfo().getBusinessType();
                Context context = getContext() ;
                CCBundle ccBundle = CCBundle.create( "action_nearby_houses" );
                ccBundle.put("neighborId", neighborhoodId);
                ccBundle.put("businessType", Numb.toInt(businessType));
                ccBundle.put( "relationId", order.getHouseCardInfo().getId() );
                Bundle bundle = ccBundle.build();
                CCReactManager.navigate( context, bundle, reactCall );
            }
        });
    }

    /**
     * Opens the share screen with the main image when present, the description, a formatted title
     * and the house detail URL. A proxy house that still needs authentication, shared by an
     * adviser, gets the adviserId query appended to the URL. The context must be an Activity for
     * the transition override at the end.
     */
    private void shareHouse(HouseOrder houseOrder) {
        if ( houseOrder == null ){
            return;
        }
        Intent intent = new Intent(getContext(), ShareActivity.class);
        BaseCardInfo info = houseOrder.getHouseCardInfo();
        if (CheckUtil.isNotEmpty(info.getMainImg())) {
            intent.putExtra("image", info.getMainImg());
        }
        intent.putExtra("isHouse", 1);
        intent.putExtra("shareType", "shareSelf" );
        String content = info.getDescription();
        content = content.replaceAll( "", "" );
        intent.putExtra("content", content);
        String shareTitle = String.format(ResUtil.getString2(2131755353),
                info.getNeighborhoodName(),
                Utils.formatArea(info.getTotalArea()) + "",
                info.getBedroomNum() + "",
                info.getParlorNum() + "",
                info.getToiletNum() + "",
                Utils.formatNumber(Numb.parseNumber(info.getTotalPrice())) + "");
        intent.putExtra("title", shareTitle );
        String urlContent = String.format(URL.H5_HOUSE_DETAIL.toH5(), houseOrder.getId());
        intent.putExtra("share", urlContent);
        if (HouseCardUtil.INSTANCE.needsAuthentication(houseOrder.getHouseCardInfo()) && HouseCardUtil.INSTANCE.isProxyHouse(houseOrder.getHouseCardInfo()) && UserStore.isAdviser()) {
            intent.putExtra("content", "" + content);
            intent.putExtra("isHouse", 1);
            urlContent = urlContent + "?adviserId=" + UserStore.getId();
            intent.putExtra("share", urlContent);
        }
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(R.anim.design_bottom_sheet_slide_out, 0);
    }
}
