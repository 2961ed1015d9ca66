package com.android.app.activity.publish;

import android.content.Intent;

import com.android.app.R;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.braledex.network.modle.PublishModel;
import com.zenmetor.ui.widgets.CommonInputBar;

/**
 * Opens the multiple choice of the older features screen: the loaded features for a sale, the
 * fixed facilities otherwise. The keys chosen come back as request 206.
 */
class FeatureClickListener implements CommonInputBar.OnAreaClickListener {
    private final PublishHouseMessageActivity2 activity;

    FeatureClickListener(PublishHouseMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaClick() {
        Intent intent = new Intent(activity, MessageMultiTypeActivity.class);
        if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Sell) {
            intent.putExtra("title", "特色");
            intent.putExtra("arrayText", activity.featureNames);
            intent.putExtra("arrayValue", activity.featureOptions);
            intent.putExtra("arrayTeam", activity.featureCodes);
        } else {
            intent.putExtra("title", "配套设施(多选)");
            intent.putExtra("array", R.array.propertyServices);
        }
        intent.putExtra("type", activity.feature.getEditContent());
        activity.startActivityForResult(intent, 206);
    }
}
