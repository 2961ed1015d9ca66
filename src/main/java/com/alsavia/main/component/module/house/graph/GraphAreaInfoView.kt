/*
 * Renders four price cells inside a rounded light-gray card, each cell showing a colored indicator
 * icon, a bold name and a price on a second line. dataBind drives the work: it applies the shared
 * text size to each TextView child of tabCellsLayout and resets the background. It then builds one
 * "name\nprice" string per cell from the bean and hands each one to bindTabCell. bindTabCell turns
 * the first half into HTML with an inline image, parsed through parseHtml and parseHtmlWithFlags,
 * and appends the second half with its own absolute size.
 */
package com.alsavia.main.component.module.house.graph

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView

import com.alsavia.nonui.base.AppConfig
import com.alsavia.ui.tools.ViewUtils
import com.melnera.htmltext.ColorReg
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainItemGraphAreaInfoBinding
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.DensityUtils

import org.jetbrains.anko.append
import org.jetbrains.anko.forEachChild
import org.jetbrains.anko.forEachChildWithIndex

class GraphAreaInfoView : KKView {

    /**
     * Pixel size applied to every cell's TextView on each dataBind; it starts at 14dp and can be
     * replaced through setCommonSizes.
     */
    private var commonSize = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 14f).toFloat()
    /**
     * Integer pixel size for the price line; AbsoluteSizeSpan reads it as pixels because no dip
     * flag is passed.
     */
    private val subTextSize = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 14f)
    /**
     * Inflated straight into this view (attachToParent true), so the layout's children live under
     * this KKView.
     */
    private val binding = MainItemGraphAreaInfoBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Last bound bean; getBean returns it, and dataBind stops early while it is null.
     */
    private var itemBean: GraphAreaInfoItemBean? = null


    override fun getBean(): KKBean? = itemBean
    override fun getLayoutId(): Int = R.layout.main_item_graph_area_info

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In the layout editor a null bind draws sample cells so the preview is not empty.
        if (isInEditMode) {
            dataBind(null)
        }
    }

    /**
     * Only areaSize is stored, and it reaches the cells on the next dataBind, since sizes are
     * applied there rather than here.
     */
    fun setCommonSizes(areaSize: Float, monthDaySize: Float) {
        commonSize = areaSize
    }

    override fun dataBind(bean: KKBean?) {
        this.itemBean = bean as GraphAreaInfoItemBean?
        binding.tabCellsLayout.forEachChild {
            (it as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, commonSize)
        }
        // Recreated on each bind with an 8dp corner radius and an opaque light-gray fill.
        val backgroundDrawable = ViewUtils.createRoundedLayerDrawable(
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f).toFloat(),
            Color.parseColor("#ffF2F2F2")
        )
        binding.root.background = backgroundDrawable
        // The edit-mode preview fills every cell with the same sample label and value; the cell
        // index still picks the icon color.
        if (isInEditMode && itemBean == null) {
            val arrayOf = arrayOf("金桥\n11000", "金桥\n11000", "金桥\n11000", "金桥\n11000")
            binding.tabCellsLayout.forEachChildWithIndex { index, child ->
                bindTabCell(child as TextView, arrayOf[index], index, false)
            }
        }
        if (itemBean == null) {
            return
        }
        // A missing flag is treated as not forecast.
        val isForeCast = itemBean?.isForeCast ?: false
        // One entry per cell in tab order, so index 0 fills the first child; each joins name and
        // price with the newline that bindTabCell splits on.
        val texts = arrayOf(
            "${itemBean?.name_1}\n${itemBean?.price1}",
            "${itemBean?.name_2}\n${itemBean?.price2}",
            "${itemBean?.name_3}\n${itemBean?.price3}",
            "${itemBean?.name_4}\n${itemBean?.price4}"
        )
        binding.tabCellsLayout.forEachChildWithIndex { index, child ->
            bindTabCell(
                child as TextView,
                texts[index],
                index,
                isForeCast
            )
        }

    }

    private fun bindTabCell(view: TextView, s: String?, i: Int, z: Boolean) {
        // A null text leaves the cell's previous content untouched.
        s ?: return
        view.maxLines = 2
        // Expects one newline-separated pair: list[0] becomes the bold heading and list[1] the
        // price.
        val list = s.split("\n")
        // &#8197; is a four-per-em space between the icon and the name. The trailing <br/> puts
        // the price on its own line.
        val drawable = parseHtml(
            "<img/>&#8197;<b><b>${list[0]}</b></b><br/>",
            null,
            Html.ImageGetter {
                // The icon follows cell position: 0 gray, 1 blue, 2 red, 3 red circle, and any
                // other index falls back to red.
                val iconRes = when (i) {
                    0 -> R.drawable.layer_span_indicator_gray
                    1 -> R.drawable.layer_span_indicator_blue
                    2 -> R.drawable.layer_span_indicator_red
                    3 -> R.drawable.layer_span_indicator_circle_red
                    else -> R.drawable.layer_span_indicator_red
                }
                context.getDrawable(iconRes)?.apply {
                    val drawablePadding = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 15f)
                    val textSize = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 14f)
                    // The bounds give a 14dp-wide icon that extends 15dp upward from the baseline.
                    setBounds(0, -drawablePadding, textSize, 0)
                }
            },
            null
        )
        val string = SpannableStringBuilder()
        // The price is sized separately from the heading, which uses the TextView's commonSize.
        string.append(list[1], AbsoluteSizeSpan(subTextSize))

        view.maxLines = 2
        // The heading spans, image included, come first and the sized price follows; the <br/> in
        // the HTML supplies the line break between them.
        view.text = SpannableStringBuilder().apply {
            append(drawable)
            this.append(string)
        }
        view.textAlignment = TEXT_ALIGNMENT_CENTER

    }

    private fun parseHtml(
        content: String, colorReg: ColorReg?, getter: Html.ImageGetter?, tagHandler: Html.TagHandler?
    ): Spanned {
        // These flags make block-level elements end with a single line break instead of a blank
        // line; they are honored only on Android N and later.
        return parseHtmlWithFlags(
            content,
            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV,
            colorReg,
            getter,
            tagHandler
        )
    }

    private fun parseHtmlWithFlags(
        content: String, flags: Int, colorReg: ColorReg?, getter: Html.ImageGetter?,
        tagHandler: Html.TagHandler?
    ): Spanned {
        var result = content
        // The color rewrite runs only on non-empty input when a ColorReg is supplied; this view
        // always passes null.
        if (!TextUtils.isEmpty(result) && null != colorReg) {
            result = colorReg.toColoredHtml(result)
        }
        // Before N the flag-less overload is used, so the separator flags are ignored on older
        // devices.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(result, flags, getter, tagHandler)
        } else {
            Html.fromHtml(result, getter, tagHandler)
        }
    }
}
