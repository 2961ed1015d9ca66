/*
 * Shows a paged list of history records in a dialog with BGA pull-to-refresh and load-more.
 * onResume sizes the window, builds a new HistoryRecordAdapter and starts a refresh. The refresh
 * and load-more callbacks both go through loadRecords, which requests one page for the "id"
 * argument and then either replaces or appends the adapter's data. currentPage advances only after
 * a successful load-more.
 */
package com.android.app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.app.adapter.HistoryRecordAdapter;
import com.android.lib.toast.UI;
import com.android.volley.VolleyError;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.modle.HistoryRecordData;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;

public class RecordDialogFragment extends DialogFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private HistoryRecordAdapter recordAdapter;
    private View contentView;
    /**
     * Holds the last page loaded successfully; a refresh sets it to 0, and each successful
     * load-more adds one.
     */
    private int currentPage = 1;

    BGARefreshLayout refreshLayout;
    ListView recordList;
    TextView countText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_record_dialog, null);
        ((RelativeLayout)contentView.findViewById(R.id.alert_blank_layout)).setOnClickListener(v -> dismissAllowingStateLoss());
        countText = contentView.findViewById(R.id.text_title);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scales from a 720×1280 design, so a 1080×1920 display gives 1050 by 1260 pixels.
        int dialogWidth = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 700.0 / 720.0);
        int dialogHeight = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 840.0 / 1280.0);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.recordList = this.contentView.findViewById(R.id.list_address);
        this.recordAdapter = new HistoryRecordAdapter(this.getContext(), true, 10);
        recordList.setAdapter(this.recordAdapter);
        if(this.contentView != null){
            this.refreshLayout = this.contentView.findViewById(R.id.bga_refresh_record);
            this.refreshLayout.setDelegate(this);
            //设置BGA刷新动画
            BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this.getContext(), true);
            this.refreshLayout.setRefreshViewHolder(refreshViewHolder);
            // Through the delegate set above, this starts a first-page load, so every resume
            // reloads the list.
            this.refreshLayout.beginRefreshing();
        }

    }

    /**
     * Adds the dialog through the given fragment's child fragment manager, which ties it to that
     * fragment's lifecycle, and commits at once.
     */
    public void show(Fragment fragment) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.add(this, null);
        transaction.commit();
    }

    // Loading more: fetch the next page
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadRecords("old");
        return false;
    }

    // Pull-down refresh: fetch the first page
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadRecords("new");
    }

    private void loadRecords(String type){
        // A refresh asks for page 0; a load-more asks for the page after currentPage, for example
        // page 2 when currentPage is 1.
        int nowPage = type.equals("new") ? 0 : this.currentPage + 1;
        String hmfid = getArguments().getString("id");
        URLParam param = URLParam.Companion.fromUrl(URL.GET_HISTORY_DETAIL.toString());
        param.addParam("hmfId", hmfid);
        param.addParam("page", nowPage);
        // The "id" argument is sent as hmfId, and each request asks for 16 records.
        param.addParam("size", 16);
        ServiceUtils.requestWithToken(param.build(), HistoryRecordData.class, new ResponseListener<HistoryRecordData>() {
            @Override
            public void onSuccessResponse(HistoryRecordData historyRecordData) {
                // The type captured by this listener decides whether the response replaces the
                // list or extends it.
                if(type.equals("new")){
                    currentPage = 0;
                    refreshLayout.endRefreshing();
                    if(historyRecordData != null){
                        countText.setText(historyRecordData.getDataTotal() + "人");
                        // Clearing before adding makes a refresh replace the rows already shown; a
                        // null response keeps the old rows.
                        recordAdapter.getData().clear();
                        recordAdapter.addData(historyRecordData.getDataList());
                    }
                    // After the first successful refresh, pull-down is turned off, so later pages
                    // arrive only through load-more.
                    refreshLayout.setPullDownRefreshEnable(false);
                }else{
                    // The counter advances even when the body is null, so the next load-more asks
                    // for the page after this one.
                    currentPage++;
                    refreshLayout.endLoadingMore();
                    if(historyRecordData != null){
                        recordAdapter.addData(historyRecordData.getDataList());
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("您的网络不好~");
                // On failure the page counter stays the same, so the same page is asked for again;
                // only the matching spinner is stopped.
                if(type.equals("new")){
                    refreshLayout.endRefreshing();
                }else{
                    refreshLayout.endLoadingMore();
                }
            }
        });
    }
}
