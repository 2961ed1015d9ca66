/*
 * Screen with a search field where every edit sends the field's full text as an area search
 * request. A failed request is reported through an error toast. onCreate inflates the layout and
 * looks up the input before calling initListeners. initListeners starts a one-off Baidu location
 * request, whose result goes to handleLocation, and attaches the text watcher.
 */
package com.android.app.activity.publish;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.baidu.BaiduUtil;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.braledex.net.comment.modle.ResultAreaAutoData;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.PublishSearchAreaRequest;
import com.braledex.network.tools.ResponseListener;

@Deprecated
public class PublishSearchActivity extends AppBaseActivity {

    private EditText searchInput;

    private void initListeners() {
        // The location arrives asynchronously through onReceiveLocation and is passed on to
        // handleLocation.
        BaiduUtil.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                handleLocation(bdLocation);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, including clearing the field to empty, triggers a request, so one
                // search goes out per edit.
                String str = searchInput.getText().toString();
                searchArea(str);//搜索
            }
        });
    }

    private void searchArea(String name) {
        PublishSearchAreaRequest request = new PublishSearchAreaRequest();
        request.setName(name);
        // The response is parsed into ResultAreaAutoData. A Volley error is turned into a toast by
        // ErrorAnalysis.
        ServiceUtils.requestWithFields(request, ResultAreaAutoData.class, new ResponseListener<ResultAreaAutoData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
            }

            @Override
            public void onSuccessResponse(ResultAreaAutoData response) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_search_layout);
        searchInput = (EditText) findViewById(R.id.search_input);
        // This must run after searchInput is assigned, because the watcher is attached to that
        // field.
        initListeners();
    }

    public void handleLocation(BDLocation bdLocation) {
        // A null location is ignored.
        if (bdLocation != null) {
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
        }
    }
}
