/*
 * Builds marker icons for a Baidu map from a count and, for district and plate markers, a name.
 * District and plate markers inflate a layout chosen by the sale flag (or one fixed layout for the
 * selected variants), fill the name and the count through setNumberText, then turn the view into a
 * BitmapDescriptor. Circle markers instead build a MapType3View from the count and fixed int
 * arguments. Each call creates a new view, so no state is shared between markers.
 */
package com.alsavia.app.rent.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.lib.view.MapType3View;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.alsavia.app.rent.R;

public class IDescriptor
{
  public static BitmapDescriptor createDistrictMarker(Context context, String name, int number, boolean sale)
  {
    // The view is inflated with a null root, so it is never attached to a hierarchy; it exists
    // only to be rendered into the descriptor.
    View view = LayoutInflater.from(context).inflate(sale ? R.layout.rent_marker_district_sale : R.layout.rent_marker_district_rent, null);
    ((TextView)view.findViewById(R.id.name)).setText(String.valueOf(name));
    // Text must be filled before fromView, since the descriptor is made from the view as it is at
    // that call.
    setNumberText(view, number);
    return BitmapDescriptorFactory.fromView(view);
  }

  public static BitmapDescriptor createDistrictSelectedMarker(Context context, String name, int number, boolean sale)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.rent_marker_district_selected_choose, null);
    ((TextView)view.findViewById(R.id.name)).setText(String.valueOf(name));
    setNumberText(view, number);
    return BitmapDescriptorFactory.fromView(view);
  }

  public static BitmapDescriptor createPlateMarker(Context context, String name, int number, boolean sale)
  {
    View view = LayoutInflater.from(context).inflate(sale ? R.layout.rent_marker_plate_sale : R.layout.rent_marker_plate_rent, null);
    ((TextView)view.findViewById(R.id.name)).setText(String.valueOf(name));
    setNumberText(view, number);
    return BitmapDescriptorFactory.fromView(view);
  }

  public static BitmapDescriptor createPlateSelectedMarker(Context context, String name, int number, boolean sale)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.rent_marker_plate_selected_choose, null);
    ((TextView)view.findViewById(R.id.name)).setText(String.valueOf(name));
    setNumberText(view, number);
    return BitmapDescriptorFactory.fromView(view);
  }

  public static BitmapDescriptor createCircleMarker(Context context, int number, boolean sale)
  {
        // The sale flag only picks which of two int arguments goes to MapType3View; the count and
        // 12 pass through unchanged.
        MapType3View bitmapProvider = new MapType3View(context, number, null, sale ? -923641820 : -922775296, 12);
    return BitmapDescriptorFactory.fromView(bitmapProvider);
  }

  public static BitmapDescriptor createSelectedCircleMarker(Context context, int number, boolean sale)
  {
        // Unlike createCircleMarker, this passes Color.WHITE as an extra argument and uses the
        // same values whether sale is true or false.
        MapType3View bitmapProvider = new MapType3View(context, number, null, -927812942, 12, Color.WHITE);
    return BitmapDescriptorFactory.fromView(bitmapProvider);
  }

  public static BitmapDescriptor createHighlightCircleMarker(Context context, int number, boolean sale)
  {
        MapType3View bitmapProvider = new MapType3View(context, number, null, -855528, 12, Color.BLACK);
    return BitmapDescriptorFactory.fromView(bitmapProvider);
  }

  public static BitmapDescriptor createOutlinedCircleMarker(Context context, int number)
  {
        MapType3View bitmapProvider = new MapType3View(context, number, null, -2131601372, 12, -2130706433);
    // Only a count of exactly 0 switches on the out-circle alpha setting, and it has to happen
    // before fromView for it to show in the icon.
    if (number == 0)
      bitmapProvider.setOutCircleAlpha(true);
    return BitmapDescriptorFactory.fromView(bitmapProvider);
  }

  /**
   * The view must contain a TextView with id num, or the cast result is null and setTextSize
   * throws.
   */
  static void setNumberText(View view, int number)
  {
    TextView textView = (TextView)view.findViewById(R.id.num);
    String text = String.valueOf(number);
    // long numbers get a smaller font
    if ((text != null) && (text.length() >= 5))
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
    textView.setText(text);
  }
}
