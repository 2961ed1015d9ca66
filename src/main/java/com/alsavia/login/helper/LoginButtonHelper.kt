/*
 * Builds the rounded, state-aware backgrounds used by the login buttons and recolours a tag inside
 * a TextView's text. createBackground makes a single rounded drawable, createStateBackground
 * combines default, dimmed-disabled and selected variants of it, and applyBackgrounds puts such
 * state drawables on the WeChat and SMS login views when they exist.
 */
package com.alsavia.login.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView

import com.alsavia.login.R
import com.alsavia.ui.tools.ViewUtils
import com.melnera.htmltext.HtmlButter
import com.zenmetor.ui.helper.dp
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.net.NetUtil

object LoginButtonHelper {

    fun createBackground(
        ctx: Context,
        strokeWidth: Int,
        strokeColor: Int,
        fillColor: Int
    ): Drawable {
        // The same 2dp radius goes on all four corners.
        val radius = 2.dp(ctx)
        return ViewUtils.createStrokeRoundDrawable(
            radius,
            radius,
            radius,
            radius,
            strokeWidth,
            strokeColor,
            fillColor
        )
    }

    fun createStateBackground(
        ctx: Context,
        strokeWidth: Int,
        strokeColor: Int,
        fillColor: Int
    ): StateListDrawable {
        val defaultD = createBackground(ctx, strokeWidth, strokeColor, fillColor)
        // Built as its own instance so that setting alpha to 200 dims only the disabled state and
        // leaves the default drawable untouched.
        val disabledD = createBackground(ctx, strokeWidth, strokeColor, fillColor)
        disabledD.alpha = 200
        // The selected state reuses the default instance, so it looks identical.
        val selectedD = defaultD
        return ViewUtils.createEnabledStateListDrawable(defaultD, disabledD, selectedD)
    }

    fun highlightTag(view: TextView?, tagHtml: String) {
        view?.let {
            val txt = it.text.toString()
            // Blank text or text without the tag is left as it is.
            if (!NetUtil.isBlankText(txt) && txt.contains(tagHtml)) {
                // Every occurrence of the tag is wrapped in the bracket markers, then HtmlButter
                // renders the result.
                val highTxt = txt.replace(tagHtml, "[#fff000]${tagHtml}[#GGGGGG]")
                HtmlButter.setHtml(it, highTxt)
            }
        }
    }

    /**
     * Each view gets its own drawable instance even though the colours match, because a drawable
     * is not shared between two views.
     */
    fun applyBackgrounds(rootView: View?) {
        rootView?.run {
            val weChatView: View? = R.id.llWeChatLogin.findViewById(this)
            val smsView: View? = R.id.llSMSLogin.findViewById(this)

            val weChatDrawable = createStateBackground(
                context, 0 /*stroke*/,
                Color.parseColor("#59ffffff") /*border*/,
                Color.parseColor("#59ffffff") /*inner*/
            )

            val smsDrawable = createStateBackground(
                context, 0 /*stroke*/,
                Color.parseColor("#59ffffff") /*border*/,
                Color.parseColor("#59ffffff") /*inner*/
            )
            weChatView?.background = weChatDrawable
            smsView?.background = smsDrawable
        }
    }
}
