/*
 * Shows a short preview of a house's message board inside a card. The first bind of a house
 * fetches up to five messages from the service, and later binds redraw the response cached on the
 * item. bindData stores the item and tags the view with the house id, then either calls
 * loadMessages or passes the cached response to setMsgView. The tag lets a reused view ignore
 * replies for a house it no longer shows. Tapping the card or any row opens the full message board
 * screen for that house, typed as rent or sell.
 */
package com.android.app.fragement.publish.embed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.message.MessageBoardActivity;
import com.android.app.adapter.MessageBoardAdapter;
import com.android.app.util.CompatArrowUtils;
import com.android.app.util.Utils;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.ExtendListView;
import com.android.lib.view.LineRecordView;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.common.MessageType;
import com.alsavia.main.component.modelv3.PublishedHouseItemBean;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.nonui.util.IntentUtil;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.MessageRequest;
import com.braledex.network.service.response.MsgResponse;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.ui.helper.ResUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class MsgBoardView extends FrameLayout {
    private PublishedHouseItemBean houseItem;
    private Context context;
    MessageBoardAdapter messageAdapter;
    private ExtendListView listView;
    private TextView emptyView;
    private FrameLayout loadingView;
    MessageRequest messageRequest;
    private LineRecordView recordView;

    public MsgBoardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A house counts as rent only when its card info exists and its business type string equals
     * the rent category number written as text. Any other case, including missing card info, is
     * treated as sell.
     */
    private boolean isRent() {
        return houseItem.getHouseCardInfo() != null && String.valueOf(BusinessType.RENT.getCategory()).equals(houseItem.getHouseCardInfo().getBusinessType());
    }

    /**
     * 留言板
     */
    private void openMessageBoard() {
        String houseId = getHouseId(houseItem);
        // Without a house id there is no board to open, so the tap does nothing.
        if (CheckUtil.isEmpty(houseId)) {
            return;
        }
        Intent intent = new Intent(getContext(), MessageBoardActivity.class);
        // The bundle carries the house id, the rent or sell message type and the published item's
        // own id.
        intent.putExtras(MessageBoardActivity.newBundle(
                houseId,
                (isRent() ? MessageType.RENT : MessageType.SELL).getCategory(),
                houseItem.getId()
        ));

        IntentUtil.INSTANCE.jump(intent, getContext());
    }

    /**
     * Switches between the empty placeholder and the list, then sets the header. The "more" link
     * and arrow appear only when the server reports more than five messages, one more than the
     * five rows requested. For example, 12 total elements give the right title, while 3 clear it
     * and reset the icon to 0.
     */
    private void setMsgView(MsgResponse msgResponse) {
        if (msgResponse.getMessageBoards().size() == 0) {
            emptyView.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
            recordView.setLeftTitle("留言板");
        } else {
            emptyView.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }


        if (msgResponse.getMessageBoards().size() > 0) {
            // The count shown is the server's total, not the rows on this page, so five loaded
            // rows can sit under a title reading 12.
            recordView.setLeftTitle(String.format("留言板(%d)", msgResponse.getPage().getTotalElements()));
            messageAdapter.setData(msgResponse.getMessageBoards());
            int sixteen = Utils.dpToPx(getContext(), 16.0F);
            int twelve = Utils.dpToPx(getContext(), 16.0F);
            int six = Utils.dpToPx(getContext(), 14.0F);
            recordView.setPadding(twelve, sixteen, six, 0);
        }
        if (msgResponse.getPage() != null && msgResponse.getPage().getTotalElements() > 5) {
            recordView.setRightTitle(ResUtil.getString(R.string.more_advisory));
            CompatArrowUtils.INSTANCE.styleArrow((ImageView) recordView.findViewById(R.id.iv_icon));
            recordView.setRightTitleColor(ResUtil.getColor(R.color.app_regular_text_color));
        } else {
            recordView.setRightTitle("");
            recordView.setRightIcon(0);
        }
    }


    public void bindData(PublishedHouseItemBean houseItem) {
        this.houseItem = houseItem;
        // The tag is set before any request starts, so a reply still in flight for the previously
        // bound house fails the id check in loadMessages.
        setTag(getHouseId(houseItem));

        // The response is cached on the item, so binding the same item again redraws without
        // another request.
        if (houseItem.getMsgBoardBean() == null) {
            loadMessages(houseItem);
        } else {
            setMsgView(houseItem.getMsgBoardBean());
        }
    }

    public MsgBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The one-argument constructor delegates here, so views built in code and views inflated
        // from XML both run initView.
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout to it, so the returned view is this
        // card and its click listener covers the whole card.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_published_view_msg_board, this);
        view.setOnClickListener(view1 -> openMessageBoard());
        emptyView = view.findViewById(R.id.empty_view);
        listView = view.findViewById(R.id.messages_list);
        loadingView = view.findViewById(R.id.loading_view);

        recordView = view.findViewById(R.id.lrc_msg_record);
        recordView.setRightTitleSize(13.5f);

        // The adapter is always built with the sell type because no house is bound yet at this
        // point.
        messageAdapter = new MessageBoardAdapter(getContext(), MessageType.SELL.getCategory(), true);
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener((adapterView, view12, i, l) -> {
            openMessageBoard();
        });

    }

    /**
     * 加载留言
     */
    private void loadMessages(PublishedHouseItemBean houseItem) {
        String houseId = getHouseId(houseItem);
        // With no house id, an empty response is drawn and cached so later binds of this item skip
        // the network and show the empty state.
        if (CheckUtil.isEmpty(houseId)) {
            MsgResponse msgResponse = new MsgResponse();
            msgResponse.setMessageBoards(new ArrayList<>());
            setMsgView(msgResponse);
            houseItem.setMsgBoardBean(msgResponse);
            return;
        }
        setTag(houseId);
        messageRequest = new MessageRequest();
        messageRequest.setRelationId(houseId);
        // Order type is 1 for rent and 0 otherwise; the page size of 5 matches the more-than-five
        // check in setMsgView.
        messageRequest.setOrderType(isRent() ? 1 : 0);
        messageRequest.setRelationType(0);
        messageRequest.setSize(5);

        // The spinner is shown only while the empty placeholder is hidden.
        if (emptyView.getVisibility() == GONE) {
            loadingView.setVisibility(VISIBLE);
        }

        ServiceUtils.requestWithParams(messageRequest, MsgResponse.class, new ResponseListener<MsgResponse>() {

            @Override
            public void onSuccessResponse(MsgResponse msgResponse) {

                // Only a response for the house this view still shows is drawn and cached. A late
                // reply for a previous house is ignored.
                if (houseId.equals(getTag())) {
                    setMsgView(msgResponse);
                    houseItem.setMsgBoardBean(msgResponse);
                    loadingView.setVisibility(GONE);
                }


            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // For the current house the rows are replaced by blank boards that keep only their
                // ids; the spinner is hidden whichever house the reply belongs to.
                if (houseId.equals(getTag())) {
                    resetBoards();
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private String getHouseId(PublishedHouseItemBean houseItem) {
        // Returns null when the item or its card info is missing; callers treat null and empty
        // alike through CheckUtil.isEmpty.
        return houseItem == null || houseItem.getHouseCardInfo() == null ? null : houseItem.getHouseCardInfo().getHouseId();
    }

    /**
     * 数据异常，重置留言列表
     */
    private void resetBoards() {
        try {
            ArrayList<MsgResponse.Board> boards = new ArrayList<>();

            // Each board is copied with its id kept and its text, names, date and relation map
            // emptied, then the adapter is refreshed.
            for (MsgResponse.Board board : messageAdapter.getData()) {
                MsgResponse.Board cleanBoard = new MsgResponse.Board();
                cleanBoard.setContent("");
                cleanBoard.setId(board.getId());
                cleanBoard.setCrtUserName("");
                cleanBoard.setCrtDate(0L);
                cleanBoard.setRelationMap(new MsgResponse.Board.RelationMap());
                cleanBoard.setToUserName("");
                boards.add(cleanBoard);

                messageAdapter.setData(boards);
            }
            messageAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            // Any exception is logged instead of propagating into the network error callback.
            Timber.e(ex);
        }
    }
}
