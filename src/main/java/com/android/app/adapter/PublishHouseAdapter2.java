/*
 * Binds a list of the user's published houses to list rows and handles the row buttons that act on
 * them. getView inflates or reuses a row, stores its ViewHandler in the shared handler field, and
 * then update() fills the row: it shows one of three panels (stats while online, stats plus
 * offline date, or review state) chosen by the entity's tabKey. After that it runs the common
 * setters for image, metro, price, size and address, which all read and write through handler.
 * Clicks go back to the ViewHandler. It either opens another screen, calls the re-publish service,
 * or hands the id to the OffLine, DeleteNotPassHouse or Reload callback that the host has set.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.image.ImageLoader;
import com.android.app.util.Utils;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.ToastUtil;
import com.android.lib.utils.Auto;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.PublishReloadRequest;
import com.braledex.net.comment.service.response.GetMyHouseListResponse;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PublishHouseAdapter2 extends DataBaseAdapter<GetMyHouseListResponse.ListBeanXX> {
    public PublishHouseAdapter2(Context context, List<GetMyHouseListResponse.ListBeanXX> datas) {
        super(context, datas);
    }

    /**
     * Holder of the row being bound right now. getView sets it before calling update(), and every
     * private setter reads it, so those setters must only run inside that binding pass.
     */
    ViewHandler handler = null;


    private class ViewHandler implements View.OnClickListener {

        @Initialize
        ImageView ivHouseImage;
        @Initialize
        ImageView ivSubWay;
        @Initialize
        ImageView ivState;
        @Initialize
        ImageView reviewing;
        @Initialize
        TextView tvSubWay;
        @Initialize
        TextView tvAddress;
        @Initialize
        TextView tvPrice;
        @Initialize
        TextView tvSize;
        @Initialize
        TextView tvRefuse;

        @Initialize
        TextView tvOnTime;
        @Initialize
        TextView tvOffTime;

        @Initialize
        TextView scanNum;
        @Initialize
        TextView collectNum;
        @Initialize
        TextView successNum;
        @Initialize
        TextView appointNum;
        @Initialize
        TextView scanNum_off;
        @Initialize
        TextView collectNum_off;
        @Initialize
        TextView successNum_off;
        @Initialize
        TextView appointNum_off;
        @Initialize
        TextView txt1;

        @Initialize
        View checkFail;
        @Initialize
        View onLine;
        @Initialize
        View offLine;
        @Click
        Button offlinehouse;
        @Click
        Button delete_house;



        @Click
        View layout;

        @Click
        View btnEdit;

        @Click
        View btnOnline;

        /**
         * Entity last bound to this holder, set in update(). Clicks use it, so a button acts on
         * whatever row the recycled view currently shows.
         */
        GetMyHouseListResponse.ListBeanXX data;

        /**
         * Dispatches on the clicked view's id. The edit, re-publish, offline and delete actions
         * all pass data.getId(). The offline and delete actions are silently skipped when their
         * callback has not been set.
         */
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btnEdit) {
                Intent intent = new Intent(getContext(), PublishEditActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getNeighborhoodName());
                getContext().startActivity(intent);
            } else if (v.getId() == R.id.btnOnline) {
                publish(data.getId());
            } else if (v.getId() == R.id.offlinehouse) {
                if (offLines != null) {
                    offLines.offLine(data.getId());
                }
            } else if (v.getId() == R.id.delete_house) {
                if (deleteNotPassHouse != null) {
                    deleteNotPassHouse.delete(data.getId());
                }
            } else if (v.getId() == R.id.layout) {
                // Only rows whose tabKey is 1 or 2 open the detail screen. Clicking a row with
                // tabKey 3 or 4 does nothing.
                if (data != null && (data.getTabKey() == 1 || data.getTabKey() == 2)) {
                    Intent intent = new Intent(getContext(), HouseDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    getContext().startActivity(intent);
                }
            }

        }

        /**
         * Sends a PublishReloadRequest for the given id while a wait dialog is shown. On success
         * it fires the Reload callback so the host can refresh the list.
         */
        public void publish(String id) {
            PublishReloadRequest publishReloadRequest = new PublishReloadRequest();
            publishReloadRequest.setId(id);
            final NetWaitDialog dialog = new NetWaitDialog();
            // Both callbacks dismiss the dialog with dismissAllowingStateLoss, so it still closes
            // if the activity has saved its state while the request was pending.
            ServiceUtils.requestWithFields(publishReloadRequest,
                    JsonObject.class, new ResponseListener<JsonObject>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtil.show("上线失败，请重试");
                            dialog.dismissAllowingStateLoss();
                        }

                        @Override
                        public void onSuccessResponse(JsonObject response) {
                            // Success means a non-null response whose "newId" field exists and is
                            // non-empty. Any other reply gets the same failure toast as a network
                            // error, and Reload is not called.
                            if (response == null || !response.has("newId") || TextUtils.isEmpty(response.get("newId").getAsString())) {
                                ToastUtil.show("上线失败，请重试");
                            } else {
                                ToastUtil.show("上线成功");
                                if (reload != null) {
                                    reload.reLoad();
                                }
                            }
                            dialog.dismissAllowingStateLoss();
                        }
                    });

            // The dialog is shown after the request has been issued. This cast needs the adapter's
            // context to be a FragmentActivity.
            dialog.showInActivity((FragmentActivity) getContext());
        }

    }

    /**
     * Optional host callback, invoked only after a successful re-publish.
     */
    private Reload reload;

    public interface Reload {
        void reLoad();
    }

    public void setReload(Reload reload) {
        this.reload = reload;
    }

    /**
     * Shows the metro text only when it is non-empty and the row's tabKey is neither 3 nor 4. In
     * every other case both the icon and the text are hidden, so a recycled row never keeps an
     * earlier metro line.
     */
    private void setMetro() {
        if (handler.data.getNeighborhoodMetroNumbers() != null && !handler.data.getNeighborhoodMetroNumbers().equals("")) {
            if (handler.data.getTabKey() == 3 || handler.data.getTabKey() == 4) {
                handler.ivSubWay.setVisibility(View.GONE);
                handler.tvSubWay.setVisibility(View.GONE);
            }else {
                handler.ivSubWay.setVisibility(View.VISIBLE);
                handler.tvSubWay.setVisibility(View.VISIBLE);
                handler.tvSubWay.setText(handler.data.getNeighborhoodMetroNumbers());
            }
        } else {
            handler.ivSubWay.setVisibility(View.GONE);
            handler.tvSubWay.setVisibility(View.GONE);
        }
    }

    private void setMainImg() {
        // Uses the screen width of the hosting Activity, so the context must be an Activity.
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handler.layout.getLayoutParams();
        layoutParams.width = width;
        // Forces a 16:9 image area as wide as the screen. For example, a width of 1080 gives 1080
        // * 9.0 / 16 = 607.5, which truncates to a height of 607.
        layoutParams.height = (int) (width * 9.0 / 16);
        handler.layout.setLayoutParams(layoutParams);
        // The layout size is always applied, but the thumbnail is loaded only when the row has
        // data.
        if (handler.data != null)
            ImageLoader.loadActivityThumbnail(handler.data.getMainImg(), handler.ivHouseImage, (Activity) getContext());
    }

    /**
     * 格式 2房3厅4卫
     */
    private void setSize(int bedroomNum, int parlorNum, int toiletNum, float area) {
        // Each room count of 0 shows as "-". For example, counts 2, 1 and 0 give "2室1厅-卫".
        String bedrooms = "-";
        if (bedroomNum != 0) {
            bedrooms = "" + bedroomNum;
        }
        String parlors = "-";
        if (parlorNum != 0) {
            parlors = "" + parlorNum;
        }
        String toilets = "-";
        if (toiletNum != 0) {
            toilets = "" + toiletNum;
        }

        // The zero test uses the truncated area, so any area below 1, for example 0.8, casts to 0
        // and shows "-" instead of a number.
        int i = (int) area;
        String areaText = "-";
        if (i != 0) {
            areaText = "" + String.format("%s", Utils.saveTwoFormat(area));
        }

        handler.tvSize.setText(String.format("%s室%s厅%s卫(%sm²)", bedrooms, parlors, toilets, areaText));
    }

    /**
     * Builds the address line from the three names, leaving out whichever of the last two are
     * null. If neighborhood is null while both other values are non-null, no branch matches and
     * the view keeps its previous text.
     */
    private void setAddress(String neighborhood, String subway, String subwayLine) {
        if (neighborhood != null && subway != null && subwayLine != null) {
            handler.tvAddress.setText(String.format(" %s  %s  %s", neighborhood, subway, subwayLine));
        } else if (subway == null && subwayLine != null) {
            handler.tvAddress.setText(String.format(" %s  %s ", neighborhood, subwayLine));
        } else if (subway != null && subwayLine == null) {
            handler.tvAddress.setText(String.format(" %s  %s ", neighborhood, subway));
        } else if (subway == null && subwayLine == null) {
            handler.tvAddress.setText(String.format(" %s", neighborhood));
        }

    }

    private void setRefuse(int state) {

        // Hides the reviewing marker first, so only the cases that set it visible again show it.
        // Recycled rows therefore start from a hidden state.
        handler.reviewing.setVisibility(View.GONE);
        switch (state) {
            case 0:

                handler.tvRefuse.setText(String.format("审核未通过(原因:订单重复)"));
                break;
            case 1:
                handler.tvRefuse.setText(String.format("审核未通过(原因:虚假房源)"));
                break;
            case 2:

                handler.tvRefuse.setText(String.format("审核中"));
                handler.reviewing.setVisibility(View.VISIBLE);
                break;
            case 4:

                handler.reviewing.setVisibility(View.VISIBLE);
                handler.tvRefuse.setText(String.format("审核通过(等待摄影师上门拍照)"));
                break;
            case 7:
                handler.tvRefuse.setText(String.format("审核未通过(原因:取消)"));
                break;
            case 3:
                handler.tvRefuse.setText(String.format("审核中"));
                handler.reviewing.setVisibility(View.VISIBLE);
                break;
            case 5:

                handler.reviewing.setVisibility(View.VISIBLE);
                handler.tvRefuse.setText(String.format("审核通过(等待摄影师上门拍照)"));
                break;
            case 6:
                handler.tvRefuse.setText(String.format("审核通过(处理完毕)"));
                break;
            case 9:
                handler.tvRefuse.setText("");
                handler.reviewing.setVisibility(View.VISIBLE);
                break;

            // Any status not listed, including 8 and negative values, falls through to the "not
            // approved, other reason" text.
            default:
                handler.tvRefuse.setText(String.format("审核未通过(原因:其他)"));
                break;
        }


    }

    /**
     * Optional host callback. It receives the house id when the offline button is tapped.
     */
    private OffLine offLines;

    public interface OffLine {
        void offLine(String id);
    }

    public void setOffLine(OffLine off) {
        this.offLines = off;

    }

    /**
     * Fills the row at position from getDatas(). tabKey picks which panels are visible and what
     * they contain. A tabKey outside 1 to 4 changes none of the panels, so a reused view keeps
     * whatever the previous row showed there.
     */
    private void update(final int position) {
        handler.data = getDatas().get(position);
        if (handler.data.getTabKey() == 1) {
            handler.onLine.setVisibility(View.VISIBLE);
            handler.offLine.setVisibility(View.GONE);
            handler.reviewing.setVisibility(View.GONE);
            handler.checkFail.setVisibility(View.GONE);
            handler.scanNum.setText(Html.fromHtml("<font color='#8c8c8c'>浏览</font>    " + handler.data.getBrowseNum()));
            handler.collectNum.setText(Html.fromHtml("<font color='#8c8c8c'>关注</font>    " + handler.data.getFavoritesNum()));
            handler.successNum.setText(Html.fromHtml("<font color='#8c8c8c'>留言</font>    " + handler.data.getHouseMessageBoardNum()));
            handler.appointNum.setText(Html.fromHtml("<font color='#8c8c8c'>约看</font>    " + handler.data.getWishLookNum()));
            // lastUpdateDate is a String parsed with Long.valueOf, which throws
            // NumberFormatException on non-numeric text. The later of the two times is shown:
            // online 1000 and update "2000" sets the update-time label and shows 2000.
            if (handler.data.getOnlineDate() < Long.valueOf(handler.data.getLastUpdateDate())){
                handler.txt1.setText("更新时间");
                setOnlineTime(Long.valueOf(handler.data.getLastUpdateDate()));
            }else {
                handler.txt1.setText("发布时间");
                setOnlineTime(handler.data.getOnlineDate());
            }

            // A canEdit value of "0" hides both the edit and the offline buttons. Any other value
            // shows both.
            if (handler.data.getCanEdit().equals("0")) {
                handler.btnEdit.setVisibility(View.GONE);
                handler.offlinehouse.setVisibility(View.GONE);
            } else {
                handler.btnEdit.setVisibility(View.VISIBLE);
                handler.offlinehouse.setVisibility(View.VISIBLE);
            }

            handler.ivState.setVisibility(View.GONE);


        } else if (handler.data.getTabKey() == 2) {
            handler.onLine.setVisibility(View.GONE);
            handler.offLine.setVisibility(View.VISIBLE);
            handler.reviewing.setVisibility(View.GONE);
            handler.checkFail.setVisibility(View.GONE);
            handler.scanNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>浏览</font>    " + handler.data.getBrowseNum()));
            handler.collectNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>关注</font>    " + handler.data.getFavoritesNum()));
            handler.successNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>留言</font>    " + handler.data.getHouseMessageBoardNum()));
            handler.appointNum_off.setText(Html.fromHtml("<font color='#8c8c8c'>约看</font>    " + handler.data.getWishLookNum()));
            setTime(handler.data.getOfflineDate());
            // The re-publish button is shown only when canRePublish is exactly "1".
            if (getDatas().get(position).getCanRePublish().equals("1")) {
                handler.btnOnline.setVisibility(View.VISIBLE);
            } else {
                handler.btnOnline.setVisibility(View.GONE);
            }

            handler.ivState.setVisibility(View.VISIBLE);
            handler.ivState.setImageResource(R.drawable.offlinebuild);

        } else if (handler.data.getTabKey() == 3) {
            handler.onLine.setVisibility(View.GONE);
            handler.offLine.setVisibility(View.GONE);
            handler.reviewing.setVisibility(View.VISIBLE);
            handler.checkFail.setVisibility(View.VISIBLE);
            handler.tvRefuse.setText("审核中");
            // The delete button is shown only on tabKey 4 rows. tabKey 3 rows hide it explicitly
            // because the view may be recycled from a tabKey 4 row.
            handler.delete_house.setVisibility(View.GONE);


            handler.ivState.setVisibility(View.GONE);
        } else if (handler.data.getTabKey() == 4) {
            handler.onLine.setVisibility(View.GONE);
            handler.offLine.setVisibility(View.GONE);
            handler.reviewing.setVisibility(View.GONE);
            handler.checkFail.setVisibility(View.VISIBLE);
            handler.delete_house.setVisibility(View.VISIBLE);

            setRefuse(handler.data.getStatus());


            handler.ivState.setVisibility(View.GONE);
        }

        // These setters run for every tabKey, after the panel branch, and they all rely on
        // handler.data having been set above.
        setMainImg();
        setMetro();
        setPrice(handler.data.getBusinessType(), (float) handler.data.getTotalPrice());
        setSize(handler.data.getBedroomNum(), handler.data.getParlorNum(), handler.data.getToiletNum(), (float) handler.data.getTotalArea());
        setAddress(handler.data.getNeighborhoodName(), handler.data.getDistrictName(), handler.data.getPlateName());


    }

    /**
     * The handler field must be assigned before update(position) runs, because update and every
     * setter read the row's views through it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_publish_list_item, null);

            try {

                handler = new ViewHandler();

                Auto.injectViews(R.id.class, convertView, handler, handler, null);

                // The row root uses the same holder as its click listener. onClick only acts if
                // the root's id matches one of the ids it tests.
                convertView.setOnClickListener(handler);

                convertView.setTag(handler);
            } catch (
                    Exception e
                    )

            {
                e.printStackTrace();
            }

        } else

        {
            // A reused view already carries its holder as its tag, so the views are not injected
            // again.
            handler = (ViewHandler) convertView.getTag();
        }

        update(position);

        return convertView;
    }

    /**
     * Formats an epoch-millisecond time as yyyy-MM-dd in the device's default time zone. The
     * result goes into the online-panel time view.
     */
    private void setOnlineTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String format = simpleDateFormat.format(date);
        handler.tvOnTime.setText(format);
    }

    /**
     * Same formatting as setOnlineTime, but written to the offline-panel time view.
     */
    private void setTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String format = simpleDateFormat.format(date);
        handler.tvOffTime.setText(format);
    }

    /**
     * A businessType of 0 shows a total price with the 万 unit on one semi-transparent background.
     * Any other value shows a monthly rent with 元/月 on a different background.
     */
    private void setPrice(int state, float price) {
        if (state == 0) {
            handler.tvPrice.setBackgroundColor(0x60F25824);
            handler.tvPrice.setText(String.format(" %s万 ", Utils.saveTwoFormat(price)));
        } else {
            handler.tvPrice.setBackgroundColor(0x60499DF2);
            handler.tvPrice.setText(String.format(" %s元/月 ", Utils.saveTwoFormat(price)));
        }
    }

    /**
     * Optional host callback. It receives the house id when the delete button is tapped on a
     * tabKey 4 row.
     */
    private DeleteNotPassHouse deleteNotPassHouse;

    public interface DeleteNotPassHouse {
        void delete(String id);
    }

    public void setDeleteNotPassHouse(DeleteNotPassHouse deleteNotPassHouse) {
        this.deleteNotPassHouse = deleteNotPassHouse;
    }
}
