/*
 * Turns listing data into Baidu map marker bitmaps. It either inflates a caller-given layout and
 * fills its name and number TextViews, or draws a MapType3View with a fixed background and text
 * colour. Each method renders a fresh view and passes it to BitmapDescriptorFactory.fromView.
 */
package com.alsavia.sell.helper

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.android.lib.view.MapType3View
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.alsavia.sell.R

object SellIDescriptor {

    /**
     * The layout must contain a TextView with id name, or the cast fails. The number view is
     * optional; see setNumberText.
     */
    fun createNamedMarker(context: Context?, name: String, price: Int, layout: Int): BitmapDescriptor {
        val view = LayoutInflater.from(context).inflate(layout, null)
        val rName = view.findViewById<View>(R.id.name) as TextView
        rName.text = name
        setNumberText(view, price)
        return BitmapDescriptorFactory.fromView(view)
    }

    fun createNumberedMarker(context: Context?, price: Int?, isYellowColor: Boolean): BitmapDescriptor {
        // The !! makes a null price throw.
        return BitmapDescriptorFactory.fromView(MapType3View(context, price!!, null, -927812942, 12, Color.WHITE))
    }

    /**
     * Same body as createNamedMarker and the next two builders; only the layout passed in changes
     * the result.
     */
    fun createTextMarker(context: Context?, name: String, price: Int, layout: Int): BitmapDescriptor {
        val markerView = LayoutInflater.from(context).inflate(layout, null)
        val nameView = markerView.findViewById<View>(R.id.name) as TextView
        nameView.text = name
        setNumberText(markerView, price)
        return BitmapDescriptorFactory.fromView(markerView)
    }

    fun createType3Marker(context: Context?, price: Int, isYellowColor: Boolean): BitmapDescriptor {
        // The background colour depends on isYellowColor. This call passes no text colour, unlike
        // the other MapType3View builders.
        return BitmapDescriptorFactory.fromView(MapType3View(context, price, null,
                if (isYellowColor) -923641820 else -934699534, 12))
    }

    fun createCenteredTextMarker(context: Context?, name: String, price: Int, layout: Int): BitmapDescriptor {
        val markerView = LayoutInflater.from(context).inflate(layout, null)
        val nameView = markerView.findViewById<View>(R.id.name) as TextView
        nameView.text = name
        setNumberText(markerView, price)
        return BitmapDescriptorFactory.fromView(markerView)
    }

    fun createLabelMarker(context: Context?, name: String, price: Int, layout: Int): BitmapDescriptor {
        val markerView = LayoutInflater.from(context).inflate(layout, null)
        val nameView = markerView.findViewById<View>(R.id.name) as TextView
        nameView.text = name
        setNumberText(markerView, price)
        return BitmapDescriptorFactory.fromView(markerView)
    }

    fun createCountMarker(context: Context?, price: Int?, isYellowColor: Boolean): BitmapDescriptor {
        return BitmapDescriptorFactory.fromView(MapType3View(context, price!!, null, -855528, 12, Color.BLACK))
    }

    fun createZeroMarker(context: Context?, price: Int): BitmapDescriptor {
        val markerView = MapType3View(context, price, null, -2131601372, 12, -0x7f000001)
        // A zero count also switches the outer circle alpha on.
        if (price == 0) {
            markerView.setOutCircleAlpha(true)
        }
        return BitmapDescriptorFactory.fromView(markerView)
    }

    /** Shows the number in the marker, with a smaller font for numbers of five or more digits. */
    private fun setNumberText(view: View, price: Int) {
        // Looked up null-safely, so layouts without a number view still work; only the name view
        // is required.
        val rNumber = view.findViewById<TextView>(R.id.number)
        val text = price.toString()
        // Counts characters, so 12345 and -1234 both drop to 11sp, while 9999 keeps the layout's
        // size.
        if (text.length >= 5) {
            rNumber?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        }
        rNumber?.text = text
    }
}
