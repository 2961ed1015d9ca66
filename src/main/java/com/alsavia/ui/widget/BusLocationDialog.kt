/*
 * A dialog fragment that shows an optional title, a content message and one or two rounded
 * buttons. Title, content, button texts, callback and showType must be set before the view is
 * built, because onCreateView inflates the binding and uiSetting reads those fields only once. A
 * click on tvNext or tvCancel dismisses the dialog and reports -1 or -2 through the callback.
 * setShowPosition makes the window 83% of the screen width and grows its height with the content's
 * estimated line count.
 */
package com.alsavia.ui.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alsavia.nonui.base.AppConfig
import com.alsavia.ui.toVisibility
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.R
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.databinding.DialogBusinessLocationBinding
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.BaseDialog
import kotlin.math.ceil

class BusLocationDialog : BaseDialog(), View.OnClickListener {
    private var title: String? = null
    private var content: String? = null
    /**
     * Choosing a type sets heightRatio: NO_TITLE gives 0.4333 and FULL gives 0.6333. Null keeps
     * the previous ratio, which is 0.5 by default. It must be set before setShowPosition reads the
     * ratio.
     */
    var showType: ShowType? = null
        set(showType) {
            field = showType
            when (showType) {
                ShowType.NO_TITLE -> heightRatio = 0.43333334f
                ShowType.FULL -> heightRatio = 0.6333333f
                else -> {
                }
            }
        }

    private val widthRatio = 0.8333333f
    private var heightRatio = 0.5f
    private var callback: Callback<Int>? = null
    private var texts: Pair<String, String>? = null

    private lateinit var vBind: DialogBusinessLocationBinding

    private fun uiSetting() {
        // All four corners use a 38 dp radius. Cancel gets a grey 0.5 dp stroke with fill 0, and
        // next gets the same stroke width with one yellow used for both stroke and fill.
        val dialogCorner = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 38f).toFloat()
        vBind.cancel.background = ViewUtils.createStrokeRoundDrawable(
                dialogCorner, dialogCorner, dialogCorner, dialogCorner, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0.5f),
                R.color.font_grey.getAppColor(), 0
        )
        val colorSfdd = Color.parseColor("#FDD91A")
        vBind.next.background = ViewUtils.createStrokeRoundDrawable(
                dialogCorner, dialogCorner, dialogCorner, dialogCorner, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0.5f),
                colorSfdd, colorSfdd
        )
        title?.let {
            vBind.title.text = it
        }
        // A blank title hides the title view, even if text was assigned just above.
        if (NetUtil.isBlankText(title)) {
            vBind.title.visibility = View.GONE
        }
        content?.let {
            vBind.content.text = it
        }
        // A non-blank second text means two buttons: the first text goes on cancel and the second
        // on next. Otherwise only next is shown, labelled with the first text, and cancel is
        // hidden.
        texts?.let { texts ->
            val showbtns = NetUtil.isNotBlankText(texts.second)
            if (showbtns) {
                vBind.cancel.text = texts.first
                vBind.next.text = texts.second
            } else {
                vBind.next.text = texts.first
            }
            vBind.cancel.visibility = toVisibility(showbtns)
        }
        vBind.next.setOnClickListener(this)
        vBind.cancel.setOnClickListener(this)
    }

    fun setTitleAndContent(title: String?, content: String?) {
        this.title = title
        this.content = content
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Both handled ids dismiss the dialog before calling back, and any other id is ignored.
        when (v?.id) {
            R.id.tvNext -> {
                dismissAllowingStateLoss()
                callback?.onResult(-1)
            }
            R.id.tvCancel -> {
                dismissAllowingStateLoss()
                callback?.onResult(-2)
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vBind = DialogBusinessLocationBinding.inflate(layoutInflater, container, false)
        vBind.root.background = ViewUtils.createRoundedLayerDrawable(
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f).toFloat(),
                R.color.bg_white.getAppColor()
        )
        uiSetting()
        return vBind.root
    }

    // 高度随内容文字所占行数增加
    override fun setShowPosition(lp: WindowManager.LayoutParams?) {
        super.setShowPosition(lp)
        // This reads vBind, so onCreateView must already have run, or the lateinit access throws.
        val width = (DensityUtils.getScreenWidth(context) * widthRatio).toInt()
        val paddingLR = DensityUtils.getContentWidth(context)
        // measure(0, 0) is an unspecified measure, and its measuredHeight is used as the height
        // added for each line of content.
        vBind.content.measure(0, 0)
        val height = vBind.content.measuredHeight
        lp?.width = width
        val contentw = paddingLR - vBind.content.paddingRight - vBind.content.paddingLeft
        // Estimated lines are the text's pixel width divided by the usable width, rounded up, and
        // null content counts as 0 lines. For example, 900 px of text in 400 px gives 3 lines, so
        // with width 900 and ratio 0.5 the height is 450 plus 3 line heights.
        val textView = ceil(vBind.content.paint.measureText(content ?: "").toDouble() / contentw).toInt()
        lp?.height = (width * heightRatio).toInt() + height * textView
    }

    fun setTexts(texts: Pair<String, String>) {
        this.texts = texts
    }

    fun setCallback(callback: Callback<Int>?) {
        this.callback = callback
    }

    enum class ShowType {
        FULL, NO_TITLE
    }
}
