/*
 * Binds a finished visit-order row. getView sets the shared holder to this row's FinishViewHandler
 * and lets bindItem fill the house card, then adds the status line, the adviser block, an
 * evaluate-or-delete button and the inspection timeline. Calls, deletions and evaluations go to
 * listeners the owner registers through setCallListener and setCommentListener. The how-it-works
 * link plays the intro video, and timeline taps open the visit records page.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.set.web.WebUtils;
import com.android.app.presenter.HouseCardUtil;
import com.android.app.provider.modelv3.TabOrderResp.Cell;
import com.android.lib.annotation.Initialize;
import com.android.lib.utils.Auto;
import com.zenmetor.ui.helper.CheckUtil;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.braledex.network.net.URL;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class FinishOrderAdapter extends BaseOrderAdapter {

    /**
     * Must be set before any call or delete tap; neither of those paths checks it for null.
     */
    Call callListener;
    private CommentServiceListener commentListener;

    public void setCallListener(Call callListener) {
        this.callListener = callListener;
    }


    public interface Call {
        void callPhone(String phone);

        void deleteRecord(String id);
    }

    public FinishOrderAdapter(Context context, List<Cell> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and injected once, and its holder is stored as the view's tag; a
        // recycled row reuses that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_finish, null);
            try {
                this.handler = new FinishViewHandler();
                Auto.injectViews(R.id.class, convertView, this.handler, null, null);
                convertView.setTag(this.handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // this.handler must be assigned before bindItem, since bindItem and its helpers write
            // into that field.
            this.handler = (FinishViewHandler) convertView.getTag();
        }
        bindItem(position);

        FinishViewHandler handler = (FinishViewHandler) this.handler;

        // Status 6 shows the visit time. The formatted string is split on a space, with
        // dateTime[0] used as the date and dateTime[1] as the time. The weekday comes from the
        // same timestamp, and fewer than two parts would throw ArrayIndexOutOfBoundsException.
        if (handler.cell.getTab_supplement_status() == 6) {
            String[] dateTime = DateUtil.format(this.handler.cell.getFinal_time(), DateUtil.PATTERN_DATE_TIME).split(" ");
            handler.reason.setText("看房时间:" + dateTime[0] + " (" + DateUtil.getWeekDay(Numb.parseLong(this.handler.cell.getFinal_time())) + ") " + dateTime[1]);
        } else {
            // Other statuses hide the time view and show the status note instead.
            handler.time.setVisibility(View.GONE);
            handler.reason.setText(this.handler.cell.getTab_supplement_status_note());
        }
        // Statuses 6 and 10 show the adviser block with its phone and name.
        if (handler.cell.getTab_supplement_status() == 6 || handler.cell.getTab_supplement_status()
                == 10) {
            handler.community1.setVisibility(View.VISIBLE);
            handler.community2.setVisibility(View.VISIBLE);
            handler.phone.setText(this.handler.cell.getAdviser_phone());
            handler.name.setText(this.handler.cell.getAdviser_name());
            handler.divider.setVisibility(View.VISIBLE);
            String adviserId = getData().get(position).getAdviser_id();
            // Listeners are cleared when there is no adviser id, so a recycled row does not keep
            // opening the previous row's adviser.
            if (CheckUtil.isNotEmpty(adviserId)) {
                handler.avatar.setOnClickListener(DotOnclickListener.getDotOnclickListener((v) -> {
                    openAdviserAvatar(adviserId, v);
                }));
                handler.llAdviserInfo.setOnClickListener(DotOnclickListener.getDotOnclickListener((v) -> {
                    openAdviserInfo(adviserId, v);
                }));
            } else {
                handler.avatar.setOnClickListener(null);
                handler.llAdviserInfo.setOnClickListener(null);
            }
        } else {
            handler.community1.setVisibility(View.GONE);
            handler.community2.setVisibility(View.GONE);
            handler.divider.setVisibility(View.GONE);
        }
        // 社区服务用文案
        if (HouseCardUtil.isCommunityAdviserHouse(this.handler.cell.getHouse_card_info())) {
            ((FinishViewHandler) this.handler).how.setText("社区顾问如何为你服务>>");
            ((FinishViewHandler) this.handler).service.setText("社区顾问");
        }

        // Rebound on every getView, so a recycled row calls the adviser for its current position.
        handler.how.setOnClickListener(DotOnclickListener.getDotOnclickListener((v) -> onHowClick(v)));
        handler.call.setOnClickListener(DotOnclickListener.getDotOnclickListener((v) -> callAdviser(position, v)));

        // Evaluation wins over deletion: that button shows only while evaluation is offered and
        // not yet done. Otherwise the delete label shows if allowed, and with neither the button
        // area is hidden.
        boolean evaluateBtn = handler.cell.getEvaluate_btn() == 1;
        boolean evaluateCompleted = handler.cell.getEvaluate_completed() == 1;
        boolean showDeleteBtn = handler.cell.getDelete_btn() == 1;

        String houseId = handler.cell.getHouse_card_info().getId();
        handler.deleteRl.setVisibility(View.VISIBLE);
        if (evaluateBtn && !evaluateCompleted) {
            handler.tvDelete.setText(R.string.app_refer);
            handler.deleteRl.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> openEvaluate(handler, v)));
        } else if (showDeleteBtn) {
            handler.tvDelete.setText(R.string.visit_opt_delete_record);
            String tab_supplement_status_note = handler.cell.getTab_supplement_status_note();
            if (CheckUtil.isNotEmpty(tab_supplement_status_note)) {
                handler.reason.setText(tab_supplement_status_note);
            }
            // This tap passes the item's id to callListener.deleteRecord, after checking the
            // position is still within the data.
            handler.deleteRl.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> openHouseDetail(position, v)));
        } else {
            handler.deleteRl.setVisibility(View.GONE);
        }

        // The timeline is bound when the card has a house id or the order has timeline entries.
        // Its H5 link opens the same visit records page as the view-records action.
        boolean isEmpty = handler.cell == null || handler.cell.getTimeline() == null ||
                handler.cell.getTimeline().size() == 0;
        if (!TextTool.isEmptyOrNull(houseId) || !isEmpty) {
            handler.timelineInspect.bindData(handler.cell);
            handler.timelineInspect.setH5TimeListener(v -> onFavoriteClick(position, v));
        }

        // With no house id, the card fields bindItem just filled are replaced by "--"
        // placeholders, and the tag and favorite area are hidden.
        if (TextTool.isEmptyOrNull(houseId)) {
            this.handler.tvNewOrDownPrice.setVisibility(View.GONE);
            this.handler.favorite_area.setVisibility(View.GONE);
            this.handler.tvPrice.setText("-- ");
            this.handler.tvRoomInfo.setText("--");
        }
        return convertView;
    }

    private static void openAdviserAvatar(String adviserId, View v) {
        WebUtils.openAdviser(adviserId);
    }

    private static void openAdviserInfo(String adviserId, View v) {
        WebUtils.openAdviser(adviserId);
    }

    private void onHowClick(View v) {
        playVideo();
    }

    /**
     * Reads the adviser phone from the data at tap time.
     */
    private void callAdviser(int position, View v) {
        callListener.callPhone(getData().get(position).getAdviser_phone());
    }

    /**
     * Builds the evaluation H5 URL from the order id; nothing happens if no comment listener is
     * set.
     */
    private void openEvaluate(FinishViewHandler handler, View v) {
        String id = handler.cell.getId();
        String gotoUrl = URL.GET_EVALUATE.toH5();
        String url = String.format(gotoUrl, id);

        if (commentListener != null) {
            commentListener.onEvaluate(url);
        }
    }

    private void openHouseDetail(int position, View v) {
        if (getData() != null && getData().size() > position) {
            callListener.deleteRecord(getData().get(position).getId());
        }
    }

    private void onFavoriteClick(int position, View v) {
        onVisitClick(position);//确定预约时间 就和查看预约记录 对应一样的操作
    }

    public void setCommentListener(CommentServiceListener listener) {
        this.commentListener = listener;
    }

    public interface CommentServiceListener {
        void onEvaluate(String url);
    }

    /**
     * Adds the finished-order views on top of the common card holder, so bindItem fills the shared
     * fields and getView fills the rest.
     */
    public class FinishViewHandler extends ViewHandler {
        @Initialize
        TextView reason, how, service, phone, name, tvDelete;
        @Initialize
        RelativeLayout community1, deleteRl;
        @Initialize
        LinearLayout community2, llAdviserInfo;
        @Initialize
        ImageView call, avatar;
        @Initialize
        View divider;
        @Initialize
        TextView time;
    }
}
