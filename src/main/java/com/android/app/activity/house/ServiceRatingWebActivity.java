/*
 * Extends the web page screen with an optional operate button configured from intent extras. When
 * "rightClick" is set, the button syncs "rightUrl" through AppSynH5Tools and opens the resulting
 * URL in a WebActivity for a result. When that page returns, goBackInHistory asks the server about
 * the inspect task named by "rightId" and clears the button title if the reply's result is 0.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.android.volley.VolleyError;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import timber.log.Timber;

/**
 * 该页面已废弃
 */
@Deprecated
public class ServiceRatingWebActivity extends WebActivity {
    private String rightTitle;
    private String rightUrl;
    private boolean rightClick;
    private String rightId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras the right-button fields keep their defaults, so rightClick stays false
        // and onActivityResult does nothing.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        rightTitle = intent.getStringExtra("rightTitle");
        rightUrl = intent.getStringExtra("rightUrl");
        rightClick = intent.getBooleanExtra("rightClick", false);
        rightId = intent.getStringExtra("rightId");
        if (rightClick) {
            navigateBar.setOperateTitle(rightTitle);
            navigateBar.setOperateBlueColor();
            navigateBar.setOnOperateClickListener(v -> {
                AppSynH5Tools.sync(getSupportFragmentManager(), rightUrl, url -> {
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), WebActivity.class);
                    intent1.putExtra("url", url);
                    intent1.putExtra("navTitle", rightTitle);
                    intent1.putExtra("isShare", "0");
                    startActivityForResult(intent1, 10012);
                });
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, including a cancelled return, as long as the button was
        // enabled and has an id.
        if (!TextUtils.isEmpty(rightId) && rightClick && requestCode == 10012) {
            goBackInHistory();
        }
    }

    void goBackInHistory() {
        URLParam urlParam = URLParam.Companion.create(URL.GET_EVALUATE_AUTO_ENTITY);
        urlParam.addParam("inspectTaskId", rightId);
        ServiceUtils.requestAuto(urlParam.build(), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                // A missing or non-numeric "result" throws inside the try and is only logged,
                // which leaves the title unchanged.
                try {
                    if (response.get("result").getAsInt() == 0) {
                        navigateBar.setOperateTitle(null);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
