/*
 * Html tag handler that turns each clickTag element into a click span over the text between its
 * tags. Before handling each tag, it copies the element's attributes into a shared map through
 * reflection, so a tag attribute becomes the span's tag. An opening tag records the output length
 * as start. A closing tag records end and attaches a span built through reflection, which is then
 * colored and given the listener.
 */
package com.melnera.htmltext.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import com.melnera.htmltext.ButterHtmlClick;
import com.melnera.htmltext.SpanClick;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlClickHandler implements Html.TagHandler{

    private int start = 0;
    private int end = 0;

    /**
     * Filled across all tags by processAttributes and read when a clickTag closes.
     */
    final HashMap<String, String> attributes = new HashMap<>();

    private Class<? extends ButterHtmlClick> clickClass;
    private int color;
    private SpanClick clickListener;


    public HtmlClickHandler(int linkAllColor, SpanClick clickListener) {
        this.color = linkAllColor;
        this.clickListener = clickListener;
    }

    public void addSpan(String data, Editable output, XMLReader xmlReader) {
        // Output holds only the text parsed so far, and that partial text is what the span
        // receives: after "Tap <clickTag>here", end is 8 and start is 4.
        end = output.length();
        String tag = attributes.get("tag");
        if (clickClass == null) {
            clickClass = NonUnderlineClickSpan.class;
        }
        Object span = null;
        if (clickClass != null) {
            span = createSpan(output.toString(),tag, start, end, clickClass);
        } else {
            span = new NonUnderlineClickSpan(output.toString(),tag, start, end);
        }
        // Color and listener are set only on NonUnderlineClickSpan instances; other span classes
        // get neither.
        if (span instanceof NonUnderlineClickSpan) {
            NonUnderlineClickSpan clickSpan = (NonUnderlineClickSpan) span;
            clickSpan.setColor(color);
            clickSpan.setClickListener(clickListener);
        }
        if (span != null) {
            output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void startTag(String data, Editable output, XMLReader xmlReader) {
        start = output.length();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
        processAttributes(xmlReader);
        if (tag.equalsIgnoreCase("clickTag")) {
            if (opening) {
                startTag(tag, editable, xmlReader);
            } else {
                addSpan(tag, editable, xmlReader);
            }
        }
    }


    private void processAttributes(final XMLReader xmlReader) {
        try {
            // Walks private fields by name: the new element, its attribute list, and that list's
            // flat data array and count.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            if (atts == null) {
                return;
            }
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            if (data == null) {
                return;
            }
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                // Each attribute takes five slots; slot 1 is used as the name and slot 4 as the
                // value, so attribute i sits at i*5+1 and i*5+4.
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            // Any missing field or cast failure ends the copy silently, leaving earlier entries in
            // the map in place.
            String message = "processAttributes: " + e.getMessage();
        }
    }

    public Object createSpan(String data,String tag, int start, int end,  Class<? extends ButterHtmlClick> clickClass) {
        if (clickClass != null) {
            try {
                // The class needs a public constructor taking (String, String, int, int);
                // otherwise null is returned and no span is set.
                Constructor<?> constructor = clickClass.getConstructor(new Class[]{String.class,String.class, Integer.TYPE, Integer.TYPE});
                return constructor.newInstance(new Object[]{data,tag, Integer.valueOf(start), Integer.valueOf(end)});
            } catch (Exception e) {
                String message = "getButterClickSpan: " + e.getMessage();
            }
        }
        return null;
    }
}
