/*
 * Static helpers that render HTML strings into a TextView through Html.fromHtml, first passing the
 * text through a ColorReg to turn color markers into font tags. The clickable path wraps the text
 * in an html element and parses it with HtmlClickHandler, so each clickTag element becomes a click
 * span. It then installs LocalLinkMovementMethod so touches reach those spans. On Android N and
 * above the flags value is passed to fromHtml; older releases use the overloads without flags.
 */
package com.melnera.htmltext;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.melnera.htmltext.html.HtmlClickHandler;
import com.melnera.htmltext.html.LocalLinkMovementMethod;

public class HtmlButter {

    public static void setHtml(TextView textView, String data) {
        setHtmlWithColors(textView, data, new SimpleColorReg());
    }

    public static void setHtmlWithColors(TextView textView, String data, ColorReg colors) {
        setHtmlWithColorsAndFlags(textView, data, colors, 63);
    }

    public static void setHtmlWithColorsAndFlags(TextView textView, String colorData, ColorReg colors, int flags) {
        // Here colors must be non-null because it is called directly, unlike in
        // setHtmlWithImageGetterAndFlags.
        String data = colors.toColoredHtml(colorData);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(data, flags));
            return;
        }
        textView.setText(Html.fromHtml(data));
    }

    public static void setClickableHtml(TextView textView, String colorData, int linkAllColor, SpanClick clickListener) {
        setClickableHtmlWithColors(textView, colorData, null, linkAllColor, clickListener);
    }

    public static void setClickableHtmlWithColors(TextView textView, String colorData, ColorReg colors, int linkAllColor, SpanClick clickListener) {
        boolean needSetLocalLinkMovementMethod = false;
        if (!TextUtils.isEmpty(colorData)) {
            // Trimmed text is wrapped in an html element before parsing; empty input is passed
            // through unchanged.
            colorData = "<html>" + colorData.trim() + "</html>";
        }
        setHtmlWithTagHandler(textView, colorData, colors, new HtmlClickHandler(linkAllColor, clickListener));
        // The movement method is installed only when the raw text contains "clickTag" and a
        // listener exists; otherwise touches are not routed to the spans.
        if (!(TextUtils.isEmpty(colorData) || !colorData.contains("clickTag"))) {
            needSetLocalLinkMovementMethod = true;
        }
        if (needSetLocalLinkMovementMethod && clickListener != null) {
            textView.setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
    }

    public static void setHtmlWithTagHandler(TextView textView, String data, ColorReg colors, Html.TagHandler tagHandler) {
        setHtmlWithImageGetterAndFlags(textView, data, 63, colors, null, tagHandler);
    }

    public static void setHtmlWithImageGetter(TextView textView, String data, ColorReg mColors, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        setHtmlWithImageGetterAndFlags(textView, data, 63, mColors, imageGetter, tagHandler);
    }

    public static void setHtmlWithImageGetterAndFlags(TextView textView, String data, int flags, ColorReg colors, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // Coloring is skipped for empty data or a null ColorReg, which is what setClickableHtml
        // passes.
        if (!(TextUtils.isEmpty(data) || colors == null)) {
            data = colors.toColoredHtml(data);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(data, flags, imageGetter, tagHandler));
            return;
        }
        textView.setText(Html.fromHtml(data, imageGetter, tagHandler));
    }

    public static String wrapClickTag(String data) {
        // Example: wrapClickTag("go") returns <clickTag>go</clickTag>; null data gives an empty
        // element.
        return "<" + "clickTag" + ">" + (data == null ? "" : data) + "<" + "/" + "clickTag" + ">";
    }

    /**
     * Example: highlight("VIP") returns <font color="#FB8C00">VIP</font>, the app's orange.
     */
    public static String highlight(String data) {
        return "<font color=\"#FB8C00\">" + data + "</font>";
    }
}
