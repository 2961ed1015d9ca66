package com.android.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.nonui.AreaRangeType;
import com.android.app.activity.search.AdvanceSearchActivity;
import com.android.app.adapter.AdvanceAutoCompleteAdapter;
import com.android.app.db.AdvSearchHistModel;
import com.android.app.fragement.search.AdvanceSearchModel;
import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;
import com.braledex.network.modle.DataUtils;
import com.braledex.network.modle.LatLngData;
import com.braledex.network.net.ServiceStateListener;
import com.braledex.network.net.SingleServiceState;
import com.braledex.network.service.temp.SearchAutoCompleteService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmetor.ui.base.KnifeTextWatcher;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The search screen's input bar. The text typed asks the server for matching places (two characters
 * or more) and lists them under the bar; while the text is empty the screen shows its history instead.
 * A place picked is kept in the search history (AdvSearchHistModel) and handed back to the screen
 * that opened the search under "KEY_RESULT_STR".
 */
public class NavigateInputBar extends LinearLayout implements ServiceStateListener {
    private final EditText input;
    private final ListView resultList;
    private final AdvanceAutoCompleteAdapter adapter;
    private final SearchAutoCompleteService service = new SearchAutoCompleteService();

    public NavigateInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        input = new EditText(context);
        input.setSingleLine();
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        resultList = new ListView(context);
        resultList.setVisibility(GONE);
        addView(resultList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new AdvanceAutoCompleteAdapter(context);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener((parent, view, position, id) -> choose(adapter.getItem(position)));
        input.addTextChangedListener(new KnifeTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onInput(s.toString().trim());
            }
        });
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setText(String text) {
        input.setText(text);
        input.setSelection(input.length());
    }

    /** A history row was acted on: the input lets go of the keyboard. */
    public void onHistoryAction() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    private void onInput(String text) {
        if (getContext() instanceof AdvanceSearchActivity) {
            ((AdvanceSearchActivity) getContext()).setHistoryVisible(text.isEmpty());
        }
        if (text.length() < 2) {
            adapter.setData(new ArrayList<>());
            adapter.notifyDataSetChanged();
            resultList.setVisibility(GONE);
            return;
        }
        service.requestAutoComplete(text, new SingleServiceState(0, this), 0);
    }

    @Override
    public void onServiceState(int serviceId, int state, Object response) {
        if (state != 1) {
            UI.showToast(String.valueOf(response));
            return;
        }
        JsonObject json = (JsonObject) response;
        List<AdvanceSearchModel> places = new ArrayList<>();
        if (json.has("dataList") && json.get("dataList").isJsonArray()) {
            places.addAll(JSON.parseArray(json.get("dataList").toString(), AdvanceSearchModel.class));
        }
        adapter.setData(places);
        adapter.notifyDataSetChanged();
        resultList.setVisibility(VISIBLE);
    }

    private void choose(AdvanceSearchModel place) {
        onHistoryAction();
        int type = Numb.toInt(place.getType());
        LatLngData latLng = DataUtils.getLatLng(place.getLocation());
        AdvSearchHistModel history = new AdvSearchHistModel();
        history.setId(place.getId());
        history.setRelationId(place.getId());
        if (type == AreaRangeType.NEIGHBOR.getMt()) {
            history.setNeighborId(place.getId());
        }
        history.setName(place.getName());
        history.setAddr(place.getAddress());
        history.setLat(latLng.getLat());
        history.setLng(latLng.getLng());
        history.setMtType(type);
        history.setMapLevel(Numb.toFloat(place.getMapLevel()));
        history.setChildLevel(Numb.toFloat(place.getChildMapLevel()));
        history.setBusType(MGlobalCache.INSTANCE.getBusType());
        history.setCreateTime(System.currentTimeMillis());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createObjectFromJson(AdvSearchHistModel.class, new Gson().toJson(history));
        realm.commitTransaction();
        realm.close();
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT_STR", JSON.toJSONString(history)));
            activity.finish();
        }
    }
}
