/*
 * Message-board section for a house, made of a title with a count, a message list, an empty view
 * and a loading layer. setHouse stores the house and tags the view with its id, then either
 * renders a MessageResponse cached on the house or fetches one through loadMessages. A successful
 * reply is rendered by setMsgView and cached on the house, while a failure blanks the current rows
 * through clearMessageContent. The tag lets replies for a house the view no longer shows be
 * ignored. Tapping the section or any row opens MessageBoardActivity for the current house.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.messageboard.MessageBoardActivity;
import com.android.app.adapter.MessageBoardAdapter;
import com.android.app.util.Utils;
import com.android.lib.view.ExtendListView;
import com.android.lib.view.LineRecordView;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.MessageRequest;
import com.braledex.net.comment.service.response.GetMyHouseListResponse;
import com.braledex.net.comment.service.response.MessageResponse;
import com.braledex.network.tools.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MsgBoardView extends FrameLayout {

    private Context context;
    MessageBoardAdapter adapter;
    private GetMyHouseListResponse.ListBeanXX house;
    private LineRecordView titleView;
    private ExtendListView listView;
    private TextView emptyView;
    private FrameLayout loadingLayout;
    /**
     * The same list instance is handed to the adapter at construction, and setMsgView refills it
     * in place.
     */
    private List<MessageResponse.messageBoards> messages = new ArrayList<>();
    /**
     * Rebuilt on every network load.
     */
    MessageRequest request;

    public MsgBoardView(@NonNull Context context) {
        this(context, null);
    }

    public MsgBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.msg_board_view, this);
        // A tap anywhere on the section opens the full message board.
        view.setOnClickListener(this::openMessageBoard);
        emptyView = (TextView) view.findViewById(R.id.empty);
        listView = (ExtendListView) view.findViewById(R.id.listView);
        loadingLayout = (FrameLayout) view.findViewById(R.id.loadingFt);
        titleView = (LineRecordView) view.findViewById(R.id.msg_board_title);
        titleView.setRightTitleSize(13.5f);

        // The adapter is built around the shared messages list.
        adapter = new MessageBoardAdapter(this.getContext(), messages, 1, true);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this::onItemClick);
    }

    private void openMessageBoard(View view) {
        if( this.house==null ) {
            return;
        }

        Intent it = new Intent(this.getContext(), MessageBoardActivity.class);
        it.putExtras(MessageBoardActivity.a(this.house.getHouseId(), 1, this.house.getId()));
        getContext().startActivity(it);
    }

    /**
     * The tapped position is ignored; every row opens the same board screen as a section tap.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if( this.house==null ) {
            return;
        }

        Intent it = new Intent(this.getContext(), MessageBoardActivity.class);
        it.putExtras(MessageBoardActivity.a(this.house.getHouseId(), 1, this.house.getId()));
        getContext().startActivity(it);
    }

    /**
     * 设置初始数据
     *
     * @param house
     */
    public void setHouse(GetMyHouseListResponse.ListBeanXX house){
        this.house = house;
        setTag(house.getId());

        // A board cached on the house is rendered directly without a request.
        if (house.getMsgBoardBean() == null) {
            loadMessages(house);
        } else {
            setMsgView(house.getMsgBoardBean());
        }
    }

    private void loadMessages(GetMyHouseListResponse.ListBeanXX house) {
        // Without a houseId there is nothing to query, so an empty response is rendered and
        // cached; later setHouse calls for this house skip loadMessages.
        if ( TextUtils.isEmpty(house.getHouseId()) )
            {
                MessageResponse messageResponse = new MessageResponse();
                messageResponse.setMessageBoards(new ArrayList<MessageResponse.messageBoards>());
                setMsgView(messageResponse);
                house.setMsgBoardBean(messageResponse);
                return;
            }

        setTag(house.getId());

        // The request asks for 5 messages of relation type 0 for the house, and setMsgView's
        // "显示全部" threshold also uses 5.
        request = new MessageRequest();
        request.setRelationId(this.house.getHouseId());
        request.setRelationType(0);
        request.setSize(5);

        // The loading layer is shown only while the empty view is hidden, so it appears over a
        // previously shown list.
        if (emptyView.getVisibility() == GONE)
        {
            loadingLayout.setVisibility(VISIBLE);
        }

        ServiceUtils.a(request, MessageResponse.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object result) {
                handleResponse((MessageResponse)result);
            }

            // On failure, the existing rows are blanked but kept, and the loading layer is hidden.
            // A failure for a house this view no longer shows leaves the rows as they are.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (house.getId().equals(getTag())) {
                    clearMessageContent();
                }
                loadingLayout.setVisibility(GONE);
            }

            public void handleResponse(MessageResponse response) {
                // 如果等待期间，数据更换为其他房源了，就不再更新视图
                if(!house.getId().equals(getTag()) ) {
                    return;
                }

                setMsgView(response);
                // Caching here means the next setHouse for this house skips the request.
                house.setMsgBoardBean(response);
                // This point is reached only for the current house; a stale reply returns earlier
                // and leaves the layer as it is.
                loadingLayout.setVisibility(GONE);
            }

        });
    }

    /**
     * Replaces each adapter row with a copy that keeps its id but has blank content and names,
     * date 0 and an empty relation map, then notifies once. The shared messages list is left
     * untouched, and with no rows the adapter keeps its list and is only notified.
     */
    private void clearMessageContent() {
        List<MessageResponse.messageBoards> newClean = new ArrayList<>();
        List<MessageResponse.messageBoards> originMBs = adapter.getDatas();
        for (MessageResponse.messageBoards mb : originMBs) {
            MessageResponse.messageBoards cleanMB = new MessageResponse.messageBoards();
            cleanMB.setContent("");
            cleanMB.setId(mb.getId());
            cleanMB.setCrtUserName("");
            cleanMB.setCrtDate(0L);
            cleanMB.setRelationMap(new MessageResponse.messageBoards.relationMap());
            cleanMB.setToUserName("");
            newClean.add(cleanMB);
            adapter.setDatas(newClean);
        }
        adapter.notifyDataSetChanged();
    }

    private void setMsgView(MessageResponse response) {
        if ("0".equals(house.getBusinessTypeSubclass()))
        {
            adapter.a(0);
        }

        // With zero messages the list is hidden behind the empty view and the title loses its
        // count, while messages keeps its old contents.
        if (response.getMessageBoards().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            titleView.setLeftTitle("留言板");
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        if( response.getMessageBoards().size()>0 ) {
            // The title shows the page total, not the rows returned: 5 rows out of 12 gives
            // "留言板(12)".
            titleView.setLeftTitle(String.format("留言板(%d)", response.getPage().getTotalElements()));
            messages.clear();
            messages.addAll(response.getMessageBoards());
            adapter.setDatas(messages);

            // Padding is set only when messages exist: left and top from Utils.a of 16, right from
            // Utils.a of 14, and bottom 0.
            int top = Utils.a(this.getContext(), 16.0F);
            int right = Utils.a(this.getContext(), 16.0F);
            int pr = Utils.a(this.getContext(), 14.0F);

            titleView.setPadding(right, top, pr, 0);
        }

        // A total of 6 or more shows "显示全部" with an arrow; a total of 5 or fewer, or a null page,
        // clears it.
        if( response.getPage()!=null && response.getPage().getTotalElements()>5 ) {
            titleView.setRightTitle("显示全部");
            titleView.setRightIcon(com.android.lib.R.drawable.line_arrow_right);
        } else {
            titleView.setRightTitle("");
            titleView.setRightIcon(0);
        }

    }

}
