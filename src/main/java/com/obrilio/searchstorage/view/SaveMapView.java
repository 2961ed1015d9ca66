package com.obrilio.searchstorage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.dialogView.CommonSaveView;

/**
 * The save form of a map search: the form of CommonSaveView, with the search's conditions given
 * as one ready summary text (one condition group a line) shown above the title and email.
 */
public class SaveMapView extends CommonSaveView {

    private String mHouseInfo;

    public SaveMapView(@NonNull Context context) {
        super(context);
    }

    public SaveMapView withHouseInfo(String houseInfo) {
        this.mHouseInfo = houseInfo;
        return this;
    }

    @Override
    public void init() {
        super.init();
        if (mHouseInfo != null) {
            LinearLayout condInfo = findViewById(R.id.llCondInfo);
            TextView infoView = new TextView(getContext());
            infoView.setText(mHouseInfo);
            condInfo.addView(infoView);
        }
    }
}
