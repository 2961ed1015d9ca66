/*
 * Fills one list row per published house with price, layout, address, time, subway and status
 * views, then routes taps on the row's buttons to edit, re-online, take-offline, delete, share or
 * detail screens. getView picks or creates the row's ViewHandler, stores it in the shared
 * viewHandler field, and then calls bindHouse and bindDivider, which read that field, so every
 * bind helper acts on the row being built. The item's tab key selects which panel is shown
 * (online, offline, pending review or rejected), and its status and button flag refine the texts
 * and buttons. Network work is limited to fetching a neighborhood average price before opening the
 * second publish step, and sending the re-online request; outcomes reach the host through the
 * Reload, OffLine and DeleteNotPassHouse callbacks.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.activity.publish.PublishEditActivity;
import com.android.app.activity.publish.housephoto.PublishedHouseEditPhotosActivity;
import com.android.app.activity.publish.step2.PublishHouseStep2Activity;
import com.android.app.activity.publish.success.PublishType;
import com.android.app.activity.share.ShareActivity;
import com.zenmetor.component.detail.publish.HouseEditAuthenticateDialog;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.fragement.publish.HistoryRecordView;
import com.android.app.fragement.publish.HousePriceGraphView;
import com.android.app.fragement.publish.HouseReportView;
import com.android.app.fragement.publish.HouseVisitHistoryView;
import com.android.app.fragement.publish.MsgBoardView;
import com.android.app.image.ImageLoader;
import com.android.app.util.TypeStrUtil;
import com.android.app.util.Utils;
import com.android.lib.activity.KKControlStack;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.Auto;
import com.android.lib.utils.Bundler;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.ShadowTextView;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.PublishReloadRequest;
import com.braledex.net.comment.service.response.GetMyHouseListResponse.ListBeanXX;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我发布的房源
 */
public class UserPublishHouseAdapter extends DataBaseAdapter<ListBeanXX> {

    /**
     * Handler of the row currently being bound; getView reassigns it before any bind helper runs,
     * and the helpers and click branches depend on that order.
     */
    ViewHandler viewHandler = null;
    /**
     * Weakly held context, read only by adjustCoverSize to get the screen width; the other methods
     * use getContext() from the base adapter.
     */
    private WeakReference<Context> contextRef;
    /**
     * Cache handed to the price graph view in bindHouse and emptied on every notifyDataSetChanged.
     */
    private SyncAdapterCache cache;
    private Reload reloadListener;
    private OffLine offLineListener;
    private DeleteNotPassHouse deleteListener;
    /**
     * Wait dialog reused across openStep2Photographer calls; it is passed back into
     * NetWaitDialog.showDialog and dismissed on either response.
     */
    private NetWaitDialog waitDialog;
    private final Object lock = new Object();
    private boolean bound = false;

    /**
     * The adapter's context is cast to Activity or FragmentActivity in bindImage, shareHouse,
     * openStep2Photographer and publishOnline, so it must be a FragmentActivity for those paths to
     * work.
     */
    public UserPublishHouseAdapter(Context context, List<ListBeanXX> listBeanXX) {
        super(context, listBeanXX);
        contextRef = new WeakReference<>(context);
        cache = new SyncAdapterCache();
    }

    public void setReloadListener(Reload reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setOffLineListener(OffLine offLineListener) {
        this.offLineListener = offLineListener;
    }

    public void setDeleteListener(DeleteNotPassHouse deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Clears the price-graph cache before the rows are rebound, so rows drawn after a data change
     * do not read cached graph data from the previous list.
     */
    @Override
    public void notifyDataSetChanged() {
        if (cache != null) {
            cache.clear();
        }
        super.notifyDataSetChanged();
    }

    /**
     * A row is inflated and wired only once; later calls reuse the recycled view and its tagged
     * handler, so every bind step below must reset anything a previous item may have changed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            try {
                viewHandler = new ViewHandler();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.house_publish_listitem_house, null);
                // Fills the handler's annotated view fields from the inflated row, which is why
                // the handler is created before binding and kept as the row's tag.
                Auto.inject(R.id.class, convertView, viewHandler, viewHandler, null);
                convertView.setOnClickListener(viewHandler);
                convertView.setTag(viewHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A recycled row carries its handler as the tag, so the view lookups are not repeated.
            viewHandler = (ViewHandler) convertView.getTag();
        }
        // Both the shadow overlay and the cover image are forced to the 16:9 screen-width box
        // computed in adjustCoverSize.
        adjustCoverSize(viewHandler.shadow);
        adjustCoverSize(viewHandler.ivHouseImage);

        // bindHouse runs only while bound is false; bindDivider runs for every call.
        if (!bound) {
            bindHouse(position);
        }
        bindDivider(position);
        return convertView;
    }

    /**
     * Business type 0 is shown as a sale price in 万 with the sale-finished stamp; any other value
     * is shown as a monthly rent in 元/月 with the rent-finished stamp. An offline reason equal to
     * "7" replaces either stamp with the offline image.
     */
    private void bindPrice(int businessType, float price) {
        if (businessType == 0) {
            viewHandler.tvPrice.setBackgroundColor(0x60F25824);
            viewHandler.tvPrice.setText(String.format("%s万 ", Utils.formatNumber(price)));
            // The offline reason is compared as the string "7", so a null reason falls through to
            // the sale stamp without an exception.
            if ("7".equals(viewHandler.house.getOfflineReason())) {
                viewHandler.ivState.setImageResource(com.android.lib.R.drawable.offlinebuild);
            } else {
                viewHandler.ivState.setImageResource(com.android.lib.R.drawable.sale_finish);
            }
        } else {
            viewHandler.tvPrice.setBackgroundColor(0x60499DF2);
            viewHandler.tvPrice.setText(String.format("%s元/月 ", Utils.formatNumber(price)));
            if ("7".equals(viewHandler.house.getOfflineReason())) {
                viewHandler.ivState.setImageResource(com.android.lib.R.drawable.offlinebuild);
            } else {
                viewHandler.ivState.setImageResource(com.android.lib.R.drawable.rent_finish);
            }
        }
    }

    /**
     * Binds every per-item view in a fixed order: detail panels, the tab-specific panel, the
     * image, subway, price, room info, address, the new-house badge and the proxy badge. Later
     * steps can override earlier ones; the price background set in bindPrice is replaced by the
     * status-based colour below.
     */
    private void bindHouse(int position) {
        viewHandler.house = (ListBeanXX) getDatas().get(position);
        int tabKey = viewHandler.house.getTabKey();
        // The message board, report, history, visit history and price graph panels exist only for
        // tab keys 1 and 2; for any other tab they are hidden and not bound.
        if (tabKey != 1 && tabKey != 2) {
            viewHandler.msgBoardFl.setVisibility(View.GONE);
            viewHandler.houseReportFl.setVisibility(View.GONE);
            viewHandler.houseHistoryFl.setVisibility(View.GONE);
            viewHandler.houseVisitHistoryFl.setVisibility(View.GONE);
            viewHandler.graphPriceFl.setVisibility(View.GONE);
        } else {
            viewHandler.msgBoardFl.setVisibility(View.VISIBLE);
            viewHandler.houseReportFl.setVisibility(View.VISIBLE);
            viewHandler.houseHistoryFl.setVisibility(View.VISIBLE);
            viewHandler.houseVisitHistoryFl.setVisibility(View.VISIBLE);
            viewHandler.graphPriceFl.setVisibility(View.VISIBLE);

            viewHandler.msgBoardFl.setHouse(viewHandler.house);
            viewHandler.houseReportFl.bind(viewHandler.house);
            viewHandler.houseHistoryFl.setHouse(viewHandler.house);
            viewHandler.graphPriceFl.bindData(cache, viewHandler.house);
            viewHandler.houseVisitHistoryFl.setHouse(viewHandler.house);
        }
        // Reset here because only some branches of the pending-review tab and bindReviewStatus
        // show it again, and the row may be recycled from such an item.
        viewHandler.reviewing_photo.setVisibility(View.GONE);
        if (viewHandler.house.getTabKey() == 1) {// 上架的房源
            viewHandler.onLine.setVisibility(View.VISIBLE);
            viewHandler.offLine.setVisibility(View.GONE);
            viewHandler.reviewing.setVisibility(View.GONE);
            viewHandler.checkFail.setVisibility(View.GONE);

            viewHandler.scanNum.setText(Html.fromHtml("<font color='#8c8c8c'>浏览</font>    " + viewHandler.house.getBrowseNum()));
            viewHandler.collectNum.setText(Html.fromHtml("<font color='#8c8c8c'>关注</font>    " + viewHandler.house.getFavoritesNum()));
            viewHandler.successNum.setText(Html.fromHtml("<font color='#8c8c8c'>留言</font>    " + viewHandler.house.getHouseMessageBoardNum()));
            viewHandler.appointNum.setText(Html.fromHtml("<font color='#8c8c8c'>约看</font>    " + viewHandler.house.getWishLookNum()));

            // The last update date is a string parsed as a long; when it is later than the online
            // date, the row shows it under the update-time label, otherwise the online date under
            // the publish-time label.
            if (viewHandler.house.getOnlineDate() < Long.valueOf(viewHandler.house.getLastUpdateDate())) {
                viewHandler.txt1.setText("更新时间");
                bindOnTime(Long.valueOf(viewHandler.house.getLastUpdateDate()));
            } else {
                viewHandler.txt1.setText("发布时间");
                bindOnTime(viewHandler.house.getOnlineDate());
            }
            // A canEdit of "0" hides edit, offline and share actions together; any other value
            // shows all three, though bindProxy may still change edit and offline visibility for
            // status 1.
            if (viewHandler.house.getCanEdit().equals("0")) {
                viewHandler.btnEdit.setVisibility(View.INVISIBLE);
                viewHandler.offlinehouse.setVisibility(View.GONE);
                viewHandler.shareSelfHouse.setVisibility(View.GONE);
            } else {
                viewHandler.btnEdit.setVisibility(View.VISIBLE);
                viewHandler.offlinehouse.setVisibility(View.VISIBLE);
                viewHandler.shareSelfHouse.setVisibility(View.VISIBLE);
            }
            viewHandler.ivState.setVisibility(View.GONE);
        } else if (viewHandler.house.getTabKey() == 2) {// 下架的房源
            viewHandler.onLine.setVisibility(View.GONE);
            viewHandler.offLine.setVisibility(View.VISIBLE);
            viewHandler.shareSelfHouse.setVisibility(View.GONE);
            viewHandler.reviewing.setVisibility(View.GONE);
            viewHandler.checkFail.setVisibility(View.GONE);

            viewHandler.scanNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>浏览</font>    " + viewHandler.house.getBrowseNum()));
            viewHandler.collectNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>关注</font>    " + viewHandler.house.getFavoritesNum()));
            viewHandler.successNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>留言</font>    " + viewHandler.house.getHouseMessageBoardNum()));
            viewHandler.appointNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>约看</font>    " + viewHandler.house.getWishLookNum()));
            bindOffTime(viewHandler.house.getOfflineDate());
            viewHandler.ivState.setVisibility(View.VISIBLE);
            viewHandler.delete_house.setText("删除");
            viewHandler.delete_house.setVisibility(View.VISIBLE);
            viewHandler.ivState.setImageResource(com.android.lib.R.drawable.offlinebuild);
        } else if (viewHandler.house.getTabKey() == 3) {// 待审核
            viewHandler.shareSelfHouse.setVisibility(View.GONE);
            viewHandler.onLine.setVisibility(View.GONE);
            viewHandler.offLine.setVisibility(View.GONE);
            viewHandler.reviewing.setVisibility(View.VISIBLE);
            viewHandler.checkFail.setVisibility(View.VISIBLE);

            viewHandler.delete_house.setVisibility(View.GONE);
            viewHandler.ivState.setVisibility(View.GONE);

            // For status 3, 4 or 5 with a photographer time, the time in milliseconds is formatted
            // as date and time, split at the space, and rebuilt as date (weekday) time. Without a
            // time the text reads as under review. A parse or format failure is swallowed and
            // leaves tvRefuse unchanged.
            if (viewHandler.house.getStatus() == 4 || viewHandler.house.getStatus() == 5 || viewHandler.house.getStatus() == 3) {
                //status 是3 4 5 显示:摄影师上门拍照时间、日期、星期和时刻
                try {
                    if (viewHandler.house.getTempPhotographTime() != null) {
                        // Element 0 is the date part and element 1 the time part of the formatted
                        // string, so the format must contain exactly one separating space.
                        String[] ymdhms = DateUtil.format(Long.parseLong(viewHandler.house.getTempPhotographTime()), DateUtil.FORMAT_DATE_TIME).split(" ");
                        viewHandler.tvRefuse.setText(TextUtils.concat(Html.fromHtml("<font color='#666666'>摄影师上门拍照时间</font>"), "  "
                                + ymdhms[0] + " " + "(" + DateUtil.getWeekOfDate(Long.parseLong(viewHandler.house.getTempPhotographTime()))
                                + ") " + ymdhms[1]));
                        viewHandler.reviewing.setVisibility(View.GONE);
                        viewHandler.reviewing_photo.setVisibility(View.VISIBLE);
                    } else {
                        viewHandler.tvRefuse.setText("审核中");
                    }
                } catch (Exception e) {
                }
            } else {
                //status 不是3 4 5 显示:审核中
                viewHandler.tvRefuse.setText("审核中");
            }
            // Status outside 3..5 shows the add-photo label only when canUpdatePhotos is non-zero;
            // otherwise the button keeps the GONE set above.
            if (viewHandler.house.getStatus() > 5 || viewHandler.house.getStatus() < 3) {
                //添加房型图显示条件:status不在3到5之间, 并且canUpdatePhotos不等于0
                if (viewHandler.house.getCanUpdatePhotos() != 0) {
                    viewHandler.delete_house.setVisibility(View.VISIBLE);
                    viewHandler.delete_house.setText("添加房型图");
                }
            } else {
                viewHandler.delete_house.setVisibility(View.GONE);
            }
            // Runs after the status rule, so a flag of 0, 1 or 2 always decides the button's final
            // visibility and text.
            if (viewHandler.house.getButtonFlag() == 0) {

                viewHandler.delete_house.setVisibility(View.GONE);
            } else if (viewHandler.house.getButtonFlag() == 1) {
                viewHandler.delete_house.setVisibility(View.VISIBLE);
                viewHandler.delete_house.setText("添加户型图");
            } else if (viewHandler.house.getButtonFlag() == 2) {
                viewHandler.delete_house.setVisibility(View.VISIBLE);
                viewHandler.delete_house.setText("完善房源信息");
            }
        } else if (viewHandler.house.getTabKey() == 4) {//未通过
            viewHandler.shareSelfHouse.setVisibility(View.GONE);
            viewHandler.onLine.setVisibility(View.GONE);
            viewHandler.offLine.setVisibility(View.GONE);
            viewHandler.reviewing.setVisibility(View.GONE);
            viewHandler.checkFail.setVisibility(View.VISIBLE);
            viewHandler.delete_house.setVisibility(View.VISIBLE);
            viewHandler.delete_house.setText("删除");
            bindReviewStatus(viewHandler.house.getStatus());
            viewHandler.ivState.setVisibility(View.GONE);
        }
        // These helpers run for every tab, and bindSubway hides the subway line itself for tabs 3
        // and 4.
        bindImage();
        bindSubway();
        bindPrice(viewHandler.house.getBusinessType(), (float) viewHandler.house.getTotalPrice());
        // Status 1 and 2 keep the sale colour even for rent items, and status 0 uses a dark
        // background; other statuses keep the colour chosen in bindPrice.
        if (viewHandler.house.getStatus() == 1) {
            viewHandler.tvPrice.setBackgroundColor(0x60F25824);
        } else if (viewHandler.house.getStatus() == 2) {
            viewHandler.tvPrice.setBackgroundColor(0x60F25824);
        } else if (viewHandler.house.getStatus() == 0) {
            viewHandler.tvPrice.setBackgroundColor(0x60000000);
        }
        bindRoomInfo(viewHandler.house.getBedroomNum(), viewHandler.house.getParlorNum(), viewHandler.house.getToiletNum(),
                (float) viewHandler.house.getTotalArea(), (float) viewHandler.house.getTotalPrice());
        bindAddress(viewHandler.house.getNeighborhoodName(), viewHandler.house.getDistrictName(), viewHandler.house.getPlateName());
        // The new-house badge is only considered for online items; other tabs hide it so a
        // recycled row cannot keep it.
        if (viewHandler.house.getTabKey() == 1)
            bindNewOrDownPrice(viewHandler.house.getBusinessTypeSubclass());
        else
            viewHandler.tvNewOrDownPrice.setVisibility(View.GONE);
        // Proxy badge and proxy edit rules apply only to status 1; for any other status the badge
        // is hidden and the edit and offline buttons keep what the tab branch set.
        if (viewHandler.house.getStatus() == 1) {
            bindProxy();
        } else
            viewHandler.tvProxy.setVisibility(View.GONE);
    }

    /**
     * The last row gets a zero-height divider. Others get 25dp converted to pixels, and the layout
     * params are only reassigned when the stored height differs, which avoids needless relayouts
     * of recycled rows.
     */
    private void bindDivider(int position) {
        boolean lastItem = position >= getCount() - 1;
        ViewGroup.LayoutParams layoutParams = this.viewHandler.ftDivider.getLayoutParams();
        this.viewHandler.ftDivider.setBackgroundColor(Color.parseColor("#aaa9a9"));
        int height = DensityUtils.dip2px(getContext(), 25);
        if (lastItem) {
            layoutParams.height = 0;
            this.viewHandler.ftDivider.setLayoutParams(layoutParams);
        } else if (layoutParams.height != height) {
            layoutParams.height = height;
            this.viewHandler.ftDivider.setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps a rejected item's status to the reason text. Only cases 2, 3 and 9 show the reviewing
     * icon because it is hidden first, and only 4 and 5 show the photographer icon. Status 8 and
     * any unlisted value fall to the generic other-reason text.
     */
    private void bindReviewStatus(int status) {
        viewHandler.reviewing.setVisibility(View.GONE);
        switch (status) {
            case 0:
                viewHandler.tvRefuse.setText("审核未通过(原因:订单重复)");
                break;
            case 1:
                viewHandler.tvRefuse.setText("审核未通过(原因:虚假房源)");
                break;
            case 2:
                viewHandler.tvRefuse.setText("审核中");
                viewHandler.reviewing.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHandler.tvRefuse.setText("审核中");
                viewHandler.reviewing.setVisibility(View.VISIBLE);
                break;
            case 4:
                //审核通过(等待摄影师上门拍照)
                viewHandler.reviewing.setVisibility(View.GONE);
                viewHandler.reviewing_photo.setVisibility(View.VISIBLE);
                viewHandler.tvRefuse.setText("审核通过(等待摄影师上门拍照)");
                break;
            case 5:
                viewHandler.reviewing.setVisibility(View.GONE);
                viewHandler.reviewing_photo.setVisibility(View.VISIBLE);
                viewHandler.tvRefuse.setText("审核通过(等待摄影师上门拍照)");
                break;
            case 6:
                viewHandler.tvRefuse.setText("审核通过(处理完毕)");
                break;
            case 7:
                viewHandler.tvRefuse.setText("审核未通过(原因:取消)");
                break;
            // Status 9 changes only the icon and leaves tvRefuse with whatever text it had.
            case 9:
                viewHandler.reviewing.setVisibility(View.VISIBLE);
                break;
            default:
                viewHandler.tvRefuse.setText("审核未通过(原因:其他)");
        }
    }

    /**
     * Builds "average area(rooms)" text in which any zero count shows as "-"; the area test
     * truncates to int first, so an area of 0.5 also shows "-".
     */
    private void bindRoomInfo(int bedroomcount, int livingroomcount, int bathroomcount, float
            totalarea, float price) {
        // The unit suffix binds only to the non-zero branch of the ternary, so a zero area yields
        // a bare "-". With price 300 and area 100 the average is 300 / 100 = 3, formatted and
        // followed by 万/m² for business type 0, or 元/月/m² otherwise.
        String avgPrice = totalarea == 0 ? "-" : Utils.formatNumber(price / totalarea)
                + (viewHandler.house.getBusinessType() != 0 ? "元/月/m²" : "万/m²");
        viewHandler.tvRoomInfo.setText(String.format("%s %sm²(%s室%s厅%s卫)", avgPrice,
                (int) totalarea == 0 ? "-" : "" + String.format("%s", Utils.formatNumber(totalarea)),
                bedroomcount == 0 ? "-" : "" + bedroomcount,
                livingroomcount == 0 ? "-" : "" + livingroomcount,
                bathroomcount == 0 ? "-" : "" + bathroomcount));
    }

    /**
     * Empty or null district and plate become "" so the second line never shows the text "null";
     * the two parts are joined with two spaces.
     */
    private void bindAddress(String line1, String line2, String line3) {
        String l1 = line1;
        String l2 = line2;
        String l3 = line3;
        if (TextUtils.isEmpty(line2))
            l2 = "";
        if (TextUtils.isEmpty(line3))
            l3 = "";
        // The neighborhood line is written only when it is non-null, so otherwise the view keeps
        // its current text.
        if (line1 != null)
            viewHandler.tvAddress.setText(String.format("%s", l1));
        viewHandler.tvAddressArea.setText(String.format("%s  %s", l2, l3));
    }

    /**
     * The offline time is taken as epoch milliseconds and shown as year-month-day in the default
     * time zone.
     */
    private void bindOffTime(long offTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        viewHandler.tvOffTime.setText(simpleDateFormat.format(new Date(offTime)));
    }

    private void bindOnTime(long offTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        viewHandler.tvOnTime.setText(simpleDateFormat.format(new Date(offTime)));
    }

    /**
     * Only a subclass of "0" shows the rounded new-house badge; every other value, null included,
     * hides it.
     */
    private void bindNewOrDownPrice(String showtype) {
        if ("0".equals(showtype)) {
            viewHandler.tvNewOrDownPrice.setVisibility(View.VISIBLE);

            viewHandler.tvNewOrDownPrice.setText("新房");
            viewHandler.tvNewOrDownPrice.setRoundBackground("#ffb3b3af", "#ffffff",
                    "#ffffff", 1.0f, 15);
            viewHandler.tvNewOrDownPrice.setShadow(0.01f, 0.0f, 1.0f, "#ffb3b3b3");
        } else {
            viewHandler.tvNewOrDownPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the proxy badge, the offline button and the edit button for status-1 items. The last
     * step hides the badge again whenever canEdit is "1", so the badge stays only on proxy items
     * that are not editable.
     */
    private void bindProxy() {//isproxy就是代理房源
        String canEdit2 = viewHandler.house.getCanEdit();
        boolean canEdit = canEdit2 != null && canEdit2.equals("1");
        if (viewHandler.house.isProxy()) {
            viewHandler.tvProxy.setText("代理发布");
            viewHandler.tvProxy.setRoundBackground("#ffb3b3af", "#ffffff",
                    "#ffffff", 1.0f, 15);
            viewHandler.tvProxy.setRoundBackground("#ffb3b3af", "#ffffff",
                    "#ffffff", 1.0f, 15);
            viewHandler.tvProxy.setShadow(0.01f, 0.0f, 1.0f, "#ffb3b3b3");
            viewHandler.tvProxy.setVisibility(View.VISIBLE);
        } else {
            viewHandler.tvProxy.setVisibility(View.GONE);
        }
        // For proxy items the owner check is overridden by the canEdit branch right after it, so
        // offline ends up visible exactly when canEdit is "1".
        if (viewHandler.house.isProxy()) {// 代理
            if (UserStore.isHouseOwner()) {
                viewHandler.offlinehouse.setVisibility(View.GONE);
            }
            if (!canEdit) {
                viewHandler.offlinehouse.setVisibility(View.GONE);
            } else {
                viewHandler.offlinehouse.setVisibility(View.VISIBLE);
            }
        }

        // A proxy item viewed by the house owner always shows edit, because onClick then asks for
        // identity checks; a non-owner without edit rights loses it. In other cases the tab
        // branch's choice stands.
        if (viewHandler.house.isProxy() && UserStore.isHouseOwner()) {// 房主可以修改
            viewHandler.btnEdit.setVisibility(View.VISIBLE);
        } else if (!UserStore.isHouseOwner() && !canEdit) {
            viewHandler.btnEdit.setVisibility(View.GONE);
        }
        if (canEdit)
            viewHandler.tvProxy.setVisibility(View.GONE);
    }

    /**
     * The whole tappable layout is resized to the same 16:9 box as the cover before the main image
     * is loaded with the context cast to Activity.
     */
    private void bindImage() {
        adjustCoverSize(viewHandler.layout);
        if (viewHandler.house != null)
            ImageLoader.load(viewHandler.house.getMainImg(), viewHandler.ivHouseImage, (Activity)
                    getContext());
    }

    /**
     * The subway line is shown only when the metro text is non-empty and the item is online or
     * offline; tabs 3 and 4 always hide it.
     */
    private void bindSubway() {
        if (viewHandler.house.getNeighborhoodMetroNumbers() == null ||
                viewHandler.house.getNeighborhoodMetroNumbers().equals("")
                        || viewHandler.house.getTabKey() == 3 || viewHandler.house.getTabKey() == 4) {
            viewHandler.ivSubWay.setVisibility(View.GONE);
            viewHandler.tvSubWay.setVisibility(View.GONE);
        } else {
            viewHandler.ivSubWay.setVisibility(View.VISIBLE);
            viewHandler.tvSubWay.setVisibility(View.VISIBLE);

            viewHandler.tvSubWay.setText(viewHandler.house.getNeighborhoodMetroNumbers());
        }
    }

    /**
     * Opens the second publish step in photographer mode once the neighborhood's average price is
     * known; the wait dialog stays up until either callback runs. The neighborhood id fills the
     * price URL template, and the house id is passed on as the temporary order id.
     */
    private void openStep2Photographer(int neighborhood_id, final String houseOrderTempId, final
    String name) {
        waitDialog = NetWaitDialog.showDialog(waitDialog, (FragmentActivity) getContext());
        ServiceUtils.requestUrl(String.format(URL.NBH_AVERAGE_PRICE.toString(), neighborhood_id),
                JsonObject.class, new ResponseListener() {
                    @Override
                    public void onSuccessResponse(Object response) {
                        onResult((JsonObject) response);
                    }

                    public void onResult(JsonObject response) {
                        NetWaitDialog.dismissDialog(waitDialog);
                        JsonElement nbh_price = response.getAsJsonObject().get("currentAveragePrice"); // 小区参考均价
                        // A missing or JSON-null price becomes 0. Otherwise the value is read as a
                        // string, parsed as a double and truncated, so "52345.8" becomes 52345.
                        int price = nbh_price == null || nbh_price.isJsonNull() ? 0 : Double.valueOf(nbh_price.getAsString()).intValue();
                        Bundle bundle = Bundler.create().put("selectApart",
                                true).put("houseOrderTempId",
                                houseOrderTempId).put("isPhotographer", PublishType
                                .PHOTOGRAPHER.toString()).put("name",
                                name).put("nbh_price", price).build();
                        Intent intent = new Intent(getContext(),
                                PublishHouseStep2Activity.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }

                    // On failure the dialog is closed and nothing is opened, so the user stays on
                    // the list.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        NetWaitDialog.dismissDialog(waitDialog);
                    }
                });
    }

    /**
     * Edit screen arguments are built from the house id and neighborhood name only.
     */
    private void openEditHouse(ListBeanXX house) {
        Intent intent = new Intent(getContext(), PublishEditActivity.class);
        intent.putExtras(PublishEditActivity.buildArguments(house.getId(), house.getNeighborhoodName()));
        getContext().startActivity(intent);
    }

    /**
     * The image extra is added only when present. The content text is neighborhood, area in m²,
     * price in 万元, room counts, district, plate and the loop-line label looked up by TypeStrUtil
     * from the stringified loop line value.
     */
    private void shareHouse(ListBeanXX contentBean) {
        if (contentBean == null)
            return;
        final Intent intent = new Intent(getContext(), ShareActivity.class);
        if (null != contentBean.getMainImg())
            intent.putExtra("image", contentBean.getMainImg());
        intent.putExtra("isHouse", 1);
        intent.putExtra("shareType", "shareSelf");
        intent.putExtra("title", "我的房子正在安居猫上挂牌出售，欢迎预约看房>");

        String neighborhoodname = contentBean.getNeighborhoodName();
        String totalarea = contentBean.getTotalArea() + "";
        String totalprice = Utils.formatNumber(contentBean.getTotalPrice());
        int bedroomcount = contentBean.getBedroomNum();
        int livingroomcount = contentBean.getParlorNum();
        int bathroomcount = contentBean.getToiletNum();

        String district = contentBean.getDistrictName();
        String plate = contentBean.getPlateName();
        // Concatenation with "" turns a null loop line into the string "null" before lookup.
        String loopLine = contentBean.getNeighborhoodLoopLine() + "";

        String shareContnt = neighborhoodname + "," + Utils.formatArea(totalarea) + "m²," + totalprice + "万元"
                + bedroomcount + "室"
                + livingroomcount + "厅"
                + bathroomcount + "卫," +
                district + " " + plate + " " + TypeStrUtil.getTypeStr(TypeStrUtil.LoopLine
                .class, loopLine);

        intent.putExtra("content", shareContnt);

        // 分享跳转的house
        String houseId = contentBean.getId();
        // The share link is the H5 house-detail template with the house id substituted for its
        // placeholder.
        intent.putExtra("share", String.format(URL.H5_HOUSE_DETAIL.toH5() +
                "", houseId));
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(com.android.lib.R.anim.dialog_translate_bottom_enter, 0);
    }

    /**
     * Sets a view to full screen width and 9/16 of that as height, creating plain wrap-content
     * params when the view has none. With a 1080px screen the height is 1080 * 9 / 16 = 607 in
     * integer arithmetic.
     */
    private void adjustCoverSize(View coverView) {
        if (coverView == null) return;
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        if (layoutParams == null) {
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final int width = DensityUtils.getScreenWidth(contextRef.get());
        final int height = width * 9 / 16;
        layoutParams.width = width;
        layoutParams.height = height;
        coverView.setLayoutParams(layoutParams);
    }

    public class ViewHandler implements View.OnClickListener {

        /**
         * Item last bound into this row; every click branch acts on it, so a tap always refers to
         * the most recent item shown in the row.
         */
        ListBeanXX house;

        @Initialize
        ImageView ivHouseImage;
        @Initialize
        FrameLayout ftDivider;
        @Initialize
        ImageView shadow;
        @Initialize
        ImageView ivState;
        @Initialize
        ImageView ivSubWay;
        @Initialize
        TextView tvPrice;
        @Initialize
        TextView tvOnTime;
        @Initialize
        TextView tvOffTime;
        @Initialize
        TextView tvAddress;
        @Initialize
        TextView tvAddressArea;
        @Initialize
        TextView tvSubWay;
        @Initialize
        TextView tvRoomInfo;
        @Initialize
        TextView txt1;

        // 上架房源item
        @Initialize
        View onLine;
        @Initialize
        TextView scanNum;
        @Initialize
        TextView collectNum;
        @Initialize
        TextView successNum;
        @Initialize
        TextView appointNum;
        @Click
        View btnEdit;
        @Click
        View btnOnline;
        @Click
        TextView offlinehouse;
        @Click
        TextView shareSelfHouse;

        // 下架房源item
        @Initialize
        View offLine;
        @Initialize
        TextView scanNum_off;
        @Initialize
        TextView collectNum_off;
        @Initialize
        TextView successNum_off;
        @Initialize
        TextView appointNum_off;

        @Click
        Button delete_house;

        // 审核中
        @Initialize
        View checkFail;
        @Initialize
        ImageView reviewing;
        @Initialize
        ImageView reviewing_photo;
        @Initialize
        TextView tvRefuse;

        @Initialize
        ShadowTextView tvNewOrDownPrice;
        @Initialize
        ShadowTextView tvProxy;
        @Click
        View layout;
        @Initialize
        MsgBoardView msgBoardFl;
        @Initialize
        HouseReportView houseReportFl;
        @Initialize
        HistoryRecordView houseHistoryFl;
        @Initialize
        HouseVisitHistoryView houseVisitHistoryFl;
        @Initialize
        HousePriceGraphView graphPriceFl;

        /**
         * Routes taps by view id. Edit goes straight to the edit screen unless the owner must
         * first verify a proxy item. Re-online sends a request, offline and delete go through the
         * host's listeners, and the layout and share taps open detail or share screens.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnEdit) {//编辑房源
                boolean canEdit = "1".equals(house.getCanEdit());
                // Identity checking is needed only when the current user is the house owner, the
                // item is a proxy listing and canEdit is not "1"; the dialog is shown only if the
                // top activity is a FragmentActivity, otherwise the tap does nothing.
                if (UserStore.isHouseOwner()
                        && house.isProxy()
                        && !canEdit) {//需要先验证身份
                    Activity activity = KKControlStack.getInstance().getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        HouseEditAuthenticateDialog authenticateDialog = new HouseEditAuthenticateDialog();
                        authenticateDialog.setOwnerName(house.getOwnerName());
                        authenticateDialog.setOnAuthenticateListener((passed, isEditPassed) -> onAuthenticated(authenticateDialog, passed, isEditPassed));
                        authenticateDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "authority");
                    }
                } else {
                    openEditHouse(house);
                }
            } else if (v.getId() == R.id.btnOnline) {//重新上线房源
                publishOnline(house.getId());
            } else if (v.getId() == R.id.offlinehouse) {
                if (null != offLineListener)
                    offLineListener.offLine(house.getId());
            } else if (R.id.delete_house == v.getId()) {
                // The delete button's action follows the same button flag that set its label in
                // bindHouse: 1 opens photo editing with the floor-plan selection, 2 fetches the
                // neighborhood price and opens step 2, and any other flag asks the host to delete.
                if (house.getButtonFlag() == 1) {//跳转添加户型图
                    UI.startActivity(PublishedHouseEditPhotosActivity.class, Bundler.create().put("id", house.getId()).put("selectApart", true).build());
                } else if (house.getButtonFlag() == 2)//跳转完善房源信息
                {
                    openStep2Photographer(house.getNeighborhoodId(), house.getId(), house.getNeighborhoodName());
                } else {
                    if (null != deleteListener) {
                        deleteListener.delete(house.getId());
                    }
                }
            } else if (R.id.layout == v.getId()) {
                //待审核或者审核不通过不能点击进入
                if (house != null && (house.getTabKey() == 1 || house.getTabKey() == 2)) {
                    // Reached only for online or offline items; pending or rejected items ignore
                    // taps on the layout.
                    Intent intent = new Intent(getContext(), HouseDetailActivityV3.class);
                    intent.putExtra("id", house.getId());
                    getContext().startActivity(intent);
                }
            } else if (R.id.shareSelfHouse == v.getId()) {
                shareHouse(house);
            }
        }

        /**
         * Closes the dialog first, then opens the editor only when verification passed; the second
         * flag does not affect the outcome.
         */
        private void onAuthenticated(HouseEditAuthenticateDialog dialog, boolean verified, boolean isEditPassed) {
            HouseEditAuthenticateDialog.dismissDialog(dialog);
            if (verified == true) {
                openEditHouse(house);
            }
        }

        /**
         * Requests that the house be put online again. Success needs a non-empty "newId" in the
         * response, after which the host's Reload callback refreshes the list. A missing field, an
         * empty value or a network error shows the failure toast, and the dialog is closed on
         * every outcome.
         */
        public void publishOnline(final String houseId) {
            PublishReloadRequest request = new PublishReloadRequest();
            request.setId(houseId);
            final NetWaitDialog onlineDialog = new NetWaitDialog();
            final com.braledex.net.comment.tools.ResponseListener listener = new com
                    .dfy.net.comment.tools.ResponseListener() {
                @Override
                public void onSuccessResponse(Object response) {
                    onResult((JsonObject) response);
                }

                public void onResult(JsonObject resultBean) {

                    if (resultBean == null || !resultBean.has("newId") || TextUtils.isEmpty(resultBean.get("newId").getAsString())) {
                        UI.showToast("上线失败，请重试");
                    } else {
                        UI.showToast("上线成功");
                        if (reloadListener != null)
                            reloadListener.reLoad();
                    }
                    onlineDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    UI.showToast("上线失败，请重试");
                    onlineDialog.dismissAllowingStateLoss();
                }
            };
            // The request is sent before the dialog is shown, and both response paths dismiss it
            // with state loss allowed, so dismissal works even after the activity has saved its
            // state.
            ServiceUtils.sendRequest(request, JsonObject.class, listener);
            onlineDialog.show((FragmentActivity) getContext());
        }
    }

    /**
     * Called after a successful re-online so the host can reload the list.
     */
    public interface Reload {
        void reLoad();
    }

    /**
     * Receives the house id when the delete button is tapped with a button flag other than 1 or 2.
     */
    public interface DeleteNotPassHouse {
        void delete(String houseId);
    }

    /**
     * Receives the house id when the offline button of a row is tapped.
     */
    public interface OffLine {
        void offLine(String houseId);
    }
}
