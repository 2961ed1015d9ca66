package com.android.app.fragement.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Neighborhood suggestions of the publish flow's area search (PublishAreaSelectedActivity): lists
 * the neighborhoods the server finds for the typed name. Picking one, or confirming the typed name,
 * returns areaId / areaName / areaAddress / areaPlate to the page that opened the search (areaId
 * -1 for a name the server does not know).
 */
public class PublishAreaAutoFragment extends Fragment {

    private final List<JSONObject> results = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private String keyword = "";
    private String requestTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new SimpleAdapter(inflater.getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "address"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (getActivity() != null && position < results.size()) {
                finishWith(getActivity(), results.get(position));
            }
        });
        return listView;
    }

    /** Asks the server for neighborhoods named like keyword; the last answer wins. */
    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        if (requestTag != null) {
            ServiceUtils.cancelRequest(requestTag);
        }
        String url;
        try {
            url = URL.PUBLISH_GET_AREA.toString() + "?page=0&size=100&name=" + URLEncoder.encode(this.keyword, "UTF-8");
        } catch (Exception e) {
            return;
        }
        requestTag = ServiceUtils.requestAuto(url, String.class, new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String response) {
                JSONObject body = JSON.parseObject(response);
                JSONArray list = body == null ? null : body.getJSONArray("dataList");
                results.clear();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        results.add(list.getJSONObject(i));
                    }
                }
                showResults();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                results.clear();
                showResults();
            }
        });
    }

    public void clearResults() {
        keyword = "";
        results.clear();
        showResults();
    }

    /**
     * Confirms the typed text: the neighborhood of that exact name when the server listed one,
     * otherwise the name alone (areaId -1, a neighborhood to be added).
     */
    public void returnResult(Activity activity, int code) {
        for (JSONObject n : results) {
            if (keyword.equals(n.getString("name"))) {
                finishWith(activity, n);
                return;
            }
        }
        JSONObject typed = new JSONObject();
        typed.put("id", code);
        typed.put("name", keyword);
        finishWith(activity, typed);
    }

    private void showResults() {
        rows.clear();
        for (JSONObject n : results) {
            Map<String, String> row = new HashMap<>();
            row.put("name", n.getString("name"));
            row.put("address", n.getString("address"));
            rows.add(row);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishWith(Activity activity, JSONObject n) {
        Intent data = new Intent();
        data.putExtra("areaId", n.getIntValue("id") == 0 ? -1 : n.getIntValue("id"));
        data.putExtra("areaName", n.getString("name"));
        data.putExtra("areaAddress", n.getString("address"));
        JSONObject plate = n.getJSONObject("plate");
        data.putExtra("areaPlate", plate == null ? null : plate.getString("name"));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
