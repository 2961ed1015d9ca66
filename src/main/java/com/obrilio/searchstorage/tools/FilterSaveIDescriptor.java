/*
 * Turns marker views into BitmapDescriptor icons for a Baidu map. District and plate icons inflate
 * a layout (a sale or rent variant, or a single selected variant) and write the name and count
 * into its name and num text views. Neighbourhood icons instead build a MapType3View from the
 * count and colour ints. Every method creates a fresh view and passes it to
 * BitmapDescriptorFactory.fromView.
 */
package com.obrilio.searchstorage.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.lib.view.MapType3View;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.obrilio.searchstorage.R;

public class FilterSaveIDescriptor {

    //二级边界
    public static BitmapDescriptor getType3Icon(Context context, String ename, int sum, boolean sell) {
        // The layout is inflated without a parent, so its root layout params are ignored, and
        // String.valueOf turns a null ename into the text null.
        View v = LayoutInflater.from(context).inflate(sell?R.layout.ss_marker_district_sale:R.layout.ss_marker_district_rent, null);
        ((TextView)v.findViewById(R.id.name)).setText(String.valueOf(ename));
        ((TextView)v.findViewById(R.id.num)).setText(String.valueOf(sum));
        return BitmapDescriptorFactory.fromView(v);
    }

    //三级边界
    public static BitmapDescriptor getType4Icon(Context context, String ename, int sum, boolean sell) {
        View v = LayoutInflater.from(context).inflate(sell?R.layout.ss_marker_plate_sale:R.layout.ss_marker_plate_rent, null);
        ((TextView)v.findViewById(R.id.name)).setText(String.valueOf(ename));
        ((TextView)v.findViewById(R.id.num)).setText(String.valueOf(sum));
        return BitmapDescriptorFactory.fromView(v);
    }

    //小区
    public static BitmapDescriptor getType5Icon(Context context, int sum, boolean sell) {
        // sell only picks between two colour values, and sum is drawn as the count.
        MapType3View icon = new MapType3View(context, sum, null, sell ? -923641820 : -934699534, 12);
        return BitmapDescriptorFactory.fromView(icon);
    }
    public static BitmapDescriptor getType5IconZ(Context context, int sum) {
        MapType3View icon = new MapType3View(context, sum, null, 1693603876, 12, -13421773);
        // Only a count of exactly 0 turns on setOutCircleAlpha.
        if(sum==0) {
            icon.setOutCircleAlpha(true);
        }
        return BitmapDescriptorFactory.fromView(icon);
    }

    //选择显示  二级
    public static BitmapDescriptor getType3IconSelected(Context context, String ename, int sum, boolean sell) {
        // Selected icons use a single layout, so sell has no effect here.
        View v = LayoutInflater.from(context).inflate(R.layout.ss_marker_district_selected_choose, null);
        ((TextView)v.findViewById(R.id.name)).setText(String.valueOf(ename));
        ((TextView)v.findViewById(R.id.num)).setText(String.valueOf(sum));
        return BitmapDescriptorFactory.fromView(v);
    }

    //三级边界
    public static BitmapDescriptor getType4IconSelected(Context context, String ename, int sum, boolean sell) {
        View v = LayoutInflater.from(context).inflate(R.layout.ss_marker_plate_selected_choose, null);
        ((TextView)v.findViewById(R.id.name)).setText(String.valueOf(ename));
        ((TextView)v.findViewById(R.id.num)).setText(String.valueOf(sum));
        return BitmapDescriptorFactory.fromView(v);
    }

    //小区
    public static BitmapDescriptor getType5IconSelected(Context context, int sum, boolean sell) {
        // As in the looked variant below, sell does not change the icon.
        MapType3View icon = new MapType3View(context, sum, null, -855528, 12, Color.BLACK);
        return BitmapDescriptorFactory.fromView(icon);
    }

    //小区点击过
    public static BitmapDescriptor getType5IconLooked(Context context, int sum, boolean sell) {
        MapType3View icon = new MapType3View(context, sum, null, -927812942, 12, Color.WHITE);
        return BitmapDescriptorFactory.fromView(icon);
    }
}
