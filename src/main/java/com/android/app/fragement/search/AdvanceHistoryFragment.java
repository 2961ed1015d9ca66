package com.android.app.fragement.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.littlebusiness.module.db.AdvSearchHistReplaceModel;
import com.android.app.adapter.HistorySearchAdapter;
import com.android.app.databinding.FragementAdvanceSearchHistoryBinding;
import com.android.app.db.AdvSearchHistModel;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * The search screen's history: "my location" first, then the places searched before for the current
 * business type (newest first, kept in Realm as AdvSearchHistModel), then a row that clears them.
 * A tap on a place hands it back to the screen that opened the search ("KEY_RESULT_STR").
 */
public class AdvanceHistoryFragment extends Fragment {

    /** The last location fix the map got; the "my location" row shows and searches it. */
    public static BDLocation lastLocation;

    /** Told when a row is acted on, before the search screen closes or the list changes. */
    public interface ActionListener {
        void onAction();
    }

    private ActionListener actionListener;
    private HistorySearchAdapter adapter;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragementAdvanceSearchHistoryBinding binding = FragementAdvanceSearchHistoryBinding.inflate(inflater, container, false);
        ListView listView = new ListView(inflater.getContext());
        binding.getRoot().addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new HistorySearchAdapter(getContext(), null, binding.getRoot());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        refreshHistory();
        return binding.getRoot();
    }

    /** Reads the history again and shows it with the last known location. */
    public void refreshHistory() {
        if (adapter == null) {
            return;
        }
        List<AdvSearchHistModel> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (AdvSearchHistModel model : realm.where(AdvSearchHistModel.class).findAll()) {
            if (model.getBusType() == MGlobalCache.INSTANCE.getBusType()) {
                list.add(realm.copyFromRealm(model));
            }
        }
        realm.close();
        Collections.sort(list, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        adapter.setHistory(list);
        adapter.setHeaderText(lastLocation == null ? null : lastLocation.getAddrStr());
        adapter.notifyDataSetChanged();
    }

    private void onRowClick(int position) {
        if (position == 1) {
            return;
        }
        if (actionListener != null) {
            actionListener.onAction();
        }
        if (position == 0) {
            if (lastLocation != null) {
                AdvSearchHistReplaceModel here = new AdvSearchHistReplaceModel();
                here.setName(lastLocation.getAddrStr());
                here.setAddr(lastLocation.getAddrStr());
                here.setLat(lastLocation.getLatitude());
                here.setLng(lastLocation.getLongitude());
                sendResult(JSON.toJSONString(here));
            }
        } else if (position - 2 < adapter.getHistoryCount()) {
            sendResult(JSON.toJSONString(adapter.getHistoryItem(position - 2)));
        } else if (adapter.getHistoryCount() > 0) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            List<AdvSearchHistModel> shown = new ArrayList<>();
            for (AdvSearchHistModel model : realm.where(AdvSearchHistModel.class).findAll()) {
                if (model.getBusType() == MGlobalCache.INSTANCE.getBusType()) {
                    shown.add(model);
                }
            }
            for (AdvSearchHistModel model : shown) {
                RealmObject.deleteFromRealm(model);
            }
            realm.commitTransaction();
            realm.close();
            refreshHistory();
        }
    }

    private void sendResult(String searchResult) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT_STR", searchResult));
        activity.finish();
    }
}
