/*
 * Lists nearby facilities, each as a name line and a distance in metres. Each getView inflates a
 * fresh row and does not reuse convertView.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.adapter.KKBaseAdapter;
import com.android.lib.utils.Numb;
import com.alsavia.main.component.modelv3.NearFacilityResp;

import java.util.List;

public class NearFacilityAdapter extends KKBaseAdapter<NearFacilityResp.NearBean> {

    public NearFacilityAdapter(Context context, List<NearFacilityResp.NearBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_near_facility, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        NearFacilityResp.NearBean nearBean = getData().get(position);
        // Only types 9 and 10 show address and name. For address X and name Y the row reads
        // "X(Y)"; all other types show the name alone.
        boolean showDetail = nearBean.getType() == 9 || nearBean.getType() == 10;
        tv.setText(showDetail ? String.format("%s(%s)", nearBean.getAddress(), nearBean.getName()) : nearBean.getName());
        // The formatted distance gets "米" (metres) appended.
        tv2.setText(Numb.toTrimmedString(nearBean.getDistance()) +"米");
        return view;
    }
}
