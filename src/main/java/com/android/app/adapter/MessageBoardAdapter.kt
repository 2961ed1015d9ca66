/*
 * Fills each row of a message-board list from MsgResponse.Board data, picking a pressable or a
 * no-press layout by the embedded flag and caching the bound views in a ViewHolder kept as the
 * view's tag. getView decides which optional parts show (linked listing text, delete button,
 * status text) and builds the message and author lines as HTML through MessageSender. It passes
 * those lines to setHtmlContent, which trims and renders them with tag icons from
 * resolveTagDrawable and routes span clicks to onHtmlClick. Tapping the listing text opens a sale
 * or rent detail screen. The delete button only posts an event on the default EventBus and leaves
 * the data untouched.
 */
package com.android.app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.app.R
import com.android.app.activity.messageboard.MessageSender
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.databinding.AdapterMessageBoardItemBinding
import com.android.app.databinding.AdapterMessageBoardItemNoPressBinding
import com.android.app.util.Utils
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.main.component.helper.WebUtils
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.braledex.network.service.response.MsgResponse
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.html.HtmlClickHandler
import com.zenmetor.ui.TempComponent
import com.zenmetor.ui.enableClickTagLinks
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.resetHighlightColor
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * messageType switches on neighbor behaviour when it equals MessageType.NEIGHBOR.category.
 * embedded selects the no-press layout, hides the divider on the last row and keeps the delete and
 * status controls hidden.
 */
class MessageBoardAdapter(context: Context?, private val messageType: Int, private val embedded: Boolean) : DataBaseAdapter<MsgResponse.Board>(context) {
    /**
     * Read only in updateStatusVisibility, where false hides the status text for non-neighbor
     * boards. Neighbor boards ignore it.
     */
    private var editable = true

    /** The order's business subclass, set by the older board screen; rows do not depend on it. */
    var businessTypeSubclass = 1

    private fun isNeighborMessage(): Boolean {
        return messageType == MessageType.NEIGHBOR.category
    }

    /**
     * Affects only rows bound after the call, so the list has to rebind for shown rows to change.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var v = v
        val viewHolder: ViewHolder
        // Only the pressable layout binds a delete button, so a newly inflated embedded row leaves
        // deleteButton null.
        if (null == v) {
            viewHolder = ViewHolder()
            val layoutInflater = LayoutInflater.from(context)
            if (null != context) {
                v = if (embedded) {
                    layoutInflater.inflate(R.layout.adapter_message_board_item_no_press, null)
                } else {
                    layoutInflater.inflate(R.layout.adapter_message_board_item, null)
                }
                if (embedded) {
                    val viewBind = AdapterMessageBoardItemNoPressBinding.bind(v!!)
                    viewHolder.authorView = viewBind.nameText
                    viewHolder.dateView = viewBind.timeText
                    viewHolder.contentView = viewBind.contentText
                    viewHolder.relationView = viewBind.areaText
                    viewHolder.statusView = viewBind.replyText
                    viewHolder.dividerView = viewBind.bottomDivider
                } else {
                    val viewBind = AdapterMessageBoardItemBinding.bind(v!!)
                    viewHolder.authorView = viewBind.nameText
                    viewHolder.dateView = viewBind.timeText
                    viewHolder.contentView = viewBind.contentText
                    viewHolder.relationView = viewBind.areaText
                    viewHolder.statusView = viewBind.replyText
                    viewHolder.dividerView = viewBind.bottomDivider
                    viewHolder.deleteButton = viewBind.deleteText
                }
            }
            v?.setTag(viewHolder)
        } else {
            // A recycled view reuses its tagged holder, but the delete button is looked up again
            // by R.id.delete_text on every bind.
            viewHolder = v.tag as ViewHolder
            viewHolder.deleteButton = v.findViewById<View>(R.id.delete_text)
        }

        // The holder is its own click listener and reads position when tapped, so position must be
        // refreshed on every bind, as the next line does.
        viewHolder.relationView?.setOnClickListener(viewHolder)
        viewHolder.position = position

        if (data != null && viewHolder.relationView != null) {
            if (!data.isEmpty() && embedded) {
                // Only in embedded mode the divider is hidden on the last row, e.g. with 3 items
                // position 2 is INVISIBLE and positions 0 and 1 are VISIBLE.
                if (viewHolder.position == data.size - 1) {
                    viewHolder.dividerView?.visibility = View.INVISIBLE
                } else {
                    viewHolder.dividerView?.visibility = View.VISIBLE
                }
            }

            val board = data[position]
            if (isNeighborMessage()) {
                // relationType 0 is also the only value for which ViewHolder.onClick opens a
                // detail screen.
                if (board != null && board.relationType == 0) {
                    viewHolder.relationView?.visibility = View.VISIBLE
                    // Cleared first so a recycled row shows no old listing text when relationMap
                    // is null.
                    viewHolder.relationView?.text = ""
                    val relationMap = board.relationMap
                    if (board.relationMap != null) {
                        val sb = StringBuilder()
                        // Produces the neighborhood name, a space, the bedroom, parlor and toilet
                        // counts each followed by its unit character, the formatted area in
                        // parentheses with ㎡, then the formatted price.
                        sb.append(relationMap.neighborhoodName).append(' ')
                                .append(relationMap.bedroomNum).append('室')
                                .append(Numb.toInt(relationMap.parlorNum)).append('厅')
                                .append(Numb.toInt(relationMap.toiletNum)).append("卫")
                                .append("(").append(Utils.formatNumber(relationMap.totalArea)).append("㎡) ")
                                .append(Utils.formatNumber(relationMap.totalPrice.toString()))
                        // The price unit depends on relationMap.orderType: 1 uses the units_wan2
                        // string resource, and any other value appends a literal character.
                        if (relationMap.orderType == 1) {
                            sb.append(ResUtil.getString(R.string.units_wan2))
                        } else {
                            sb.append("万")
                        }
                        viewHolder.relationView?.text = sb.toString()
                    }
                } else {
                    viewHolder.relationView?.visibility = View.GONE
                }
            } else {
                viewHolder.relationView?.visibility = View.GONE
            }

            // Set only for neighbor boards whose relationMap has a non-empty relationOwnerUserid,
            // and then used to hide the status text.
            var isOtherOwner = false
            if (isNeighborMessage()) {
                if (board?.relationMap != null) {
                    isOtherOwner = !Utils.isEmpty(board.relationMap.relationOwnerUserid)
                }
            }
            // Only boards with seizeLabel 0 get the delete and status controls, the C0 text colour
            // and the reply prefix. Every other board, including a null one, gets C1 and plain
            // content.
            val isSeize = board != null && board.seizeLabel == 0
            val adapter = MessageSender(board)

            if (isSeize) {
                bindDeleteButton(viewHolder.deleteButton, embedded, board)
                updateStatusVisibility(viewHolder, embedded, editable, isOtherOwner)
            } else {
                // Hidden explicitly because a recycled view may still show them from an earlier
                // row.
                if (viewHolder.deleteButton != null) {
                    viewHolder.deleteButton?.visibility = View.GONE
                }
                if (viewHolder.statusView != null) {
                    viewHolder.statusView?.visibility = View.GONE
                }
            }

            val contentColorId = if (isSeize) R.color.C0 else R.color.C1
            viewHolder.contentView?.setTextColor(ResUtil.getColor(contentColorId))

            // A reply line is built only when toUserId is non-empty and isSeize holds: a grey
            // prefix, the recipient's label, then the raw content. Otherwise the content goes
            // through Utils.formatContent.
            val tmplMessage = if (Utils.isEmpty(board?.toUserId) || !isSeize) {
                Utils.formatContent(board?.content)
            } else {
                val toUserName = getToUserDisplayName(board)
                String.format("<font color=\"#888888\">回复@</font>%s:  %s"
                        , adapter.buildToUserLabel(toUserName, adapter.parseToUserAdviserLevel(board),
                        Numb.toInt(board?.toUserIsMaintainer) == 1)
                        , board?.content)
            }

            val linkedContent = linkifyUrls(tmplMessage)
            // The content line's clicks are checked against the recipient's name, adviser level
            // and id.
            setHtmlContent(viewHolder.contentView, linkedContent,
                    adapter.parseToUserAdviserLevel(board), board?.toUserName, board?.toUserId)
            // Not focusable, so a child TextView does not take focus from the list row.
            viewHolder.contentView?.isFocusable = false
            viewHolder.contentView?.isClickable = true
            // The author line passes the creator's level, name and crtBy to the click handler, so
            // adviser taps open the creator instead of the recipient.
            val htmlName = adapter.buildCrtUserLabel(board?.crtUserName, adapter.parseCrtUserAdviserLevel(board),
                    Numb.toInt(board?.crtUserIsMaintainer) == 1)
            setHtmlContent(viewHolder.authorView, htmlName, adapter.parseCrtUserAdviserLevel(board),
                    board?.crtUserName, board?.crtBy)
            viewHolder.authorView?.isFocusable = false
            // A crtDate of 0 shows no date. A null board takes the else branch and formats 0L.
            if (board != null && board.crtDate == 0L) {
                viewHolder.dateView?.text = ""
            } else {
                viewHolder.dateView?.text = TimeUtils.toRelativeTime(board?.crtDate ?: 0L)
            }
        }

        return v!!
    }

    /**
     * 将字符串中链接地址转换成带特殊标记的文本
     */
    private fun linkifyUrls(str: String): String {
        // Each match is lazy and ends at the first ".html" after the host. distinct() matters
        // because replace already wraps every occurrence, so a URL found twice would otherwise be
        // wrapped a second time inside its own tag.
        val pattern = "http[s]?://www\\.board\\.example\\S*?\\.html"
        val matcher = Pattern.compile(pattern).matcher(str)
        val urls = ArrayList<String>()
        while (matcher.find()) {
            val url = matcher.group()
            urls.add(url)
        }
        var result = str
        for (url in urls.distinct()) {
            val wrapStr = HtmlButter.wrapClickTag(url)
            result = result.replace(url, wrapStr)
        }
        return result
    }

    /**
     * Falls back to toUserAccount when toUserName is empty. If both are null, toString() turns the
     * result into the text "null".
     */
    private fun getToUserDisplayName(board: MsgResponse.Board?): String {
        return (if (!CheckUtil.isEmpty(board?.toUserName)) {
            board?.toUserName
        } else {
            board?.toUserAccount
        }).toString()
    }

    /**
     * tagAttr is expected as two comma-separated parts, a tag name and a value, and altText
     * receives the caller's user id. An icon is scaled to the TextView's line height, keeps its
     * aspect ratio and is shifted right by leftOffset. For example, a line height of 40 and a
     * 60x30 icon give width 80 and bounds (10,0,90,40). A missing adviser icon yields a zero-size
     * transparent drawable, and any other tag yields null.
     */
    private fun resolveTagDrawable(altText: String?, v: TextView?, leftOffset: Int, tagAttr: String): Drawable? {
        val tags = tagAttr.split(",")
        if (tags.size == 2 && "tag_adviser" == tags[0]) {
            val iconRes = AdviserIconTools.instance.getStarIconAlt(Numb.toInt(tags[1]), altText)
            var d: Drawable? = null
            if (iconRes > 0) {
                d = ResUtil.getDrawable(iconRes)
            }
            if (iconRes != -1 && d != null && v != null) {
                val fm = v.paint.fontMetrics
                val height = (fm.bottom - fm.top).toInt()
                val width = (height * 1.0f * d.intrinsicWidth / d.intrinsicHeight).toInt()
                d.setBounds(leftOffset, 0, width + leftOffset, height)
                return d
            }
            val noneDrawable = ColorDrawable(Color.TRANSPARENT)
            noneDrawable.setBounds(0, 0, 0, 0)
            return noneDrawable
        } else if (v != null && tags.size == 2 && "tag_maintainer" == tags[0]) {
            val d = ResUtil.getDrawable(R.drawable.ic_tag_maintainer)
            val fm = v.paint.fontMetrics
            val height = (fm.bottom - fm.top).toInt()
            val width = (height * 1.0f * d.intrinsicWidth / d.intrinsicHeight).toInt()
            d.setBounds(leftOffset, 0, width + leftOffset, height)
            return d
        }
        return null
    }

    /**
     * Builds the string with characters up to ' ' trimmed from both ends and wrapped in html tags,
     * then renders it. For example, "  hi \n" ends with i=2 and j=3 and keeps "hi". All-blank or
     * empty input ends with i=j+1 and keeps "".
     */
    private fun setHtmlContent(v: TextView?, source: String, toUserLevel: Int, toUserName: String?, toUserId: String?) {
        val sb = StringBuilder()
        sb.append("<html>")
        // 去除首尾空白字符
        val start = 0
        val end = source.length - 1
        var i = start
        var j = end
        var backward = false
        while (i <= j) {
            val value: Char
            if (!backward) {
                value = source[i]
            } else {
                value = source[j]
            }
            val match = value <= ' '

            if (!backward) {
                if (match) {
                    i++
                } else {
                    backward = true
                }
            } else {
                if (match) {
                    j--
                } else {
                    break
                }
            }
        }

        val trimStr: String = source.subSequence(i, j + 1).toString()
        sb.append(trimStr).append("</html>")
        val html = sb.toString()
        // Icons get a 10px left offset and the recipient id as alt text. Clicked spans use colour
        // C8 and are forwarded to onHtmlClick along with this row's user details.
        HtmlButter.setHtmlWithImageGetter(v, html, null, { tagAttr -> resolveTagDrawable(toUserId, v, 10, tagAttr) }, HtmlClickHandler(ResUtil.getColor(R.color.C8)) { it, str, source, from, to -> onHtmlClick(toUserName, toUserLevel, toUserId, v, it, str, source, from, to)
        })
        resetHighlightColor(v)
        // Receives the untrimmed source, not the wrapped html that was rendered.
        enableClickTagLinks(v, source)
    }

    /**
     * Visible only when not embedded, board is non-null and isCanDel is true. The listener is
     * attached even while the button is hidden.
     */
    private fun bindDeleteButton(deleteButton: View?, embedded: Boolean, board: MsgResponse.Board?) {
        if (deleteButton == null) {
            return
        }
        val showDelete = !embedded && board != null && board.isCanDel
        deleteButton.visibility = if (showDelete) View.VISIBLE else View.GONE
        deleteButton.setOnClickListener {
            postDeleteEvent(board, it)
        }
    }

    /**
     * Embedded rows always hide the status. Non-neighbor rows show it only when editable. Neighbor
     * rows show it unless isOtherOwner, whatever editable is.
     */
    private fun updateStatusVisibility(holder: ViewHolder?, embedded: Boolean, editable: Boolean, isOtherOwner: Boolean) {
        if (holder == null) {
            return
        }

        var skipUpdate = !editable && !isNeighborMessage()
        skipUpdate = skipUpdate || embedded
        if (!skipUpdate) {
            if (!isNeighborMessage()) {
                holder.statusView?.visibility = View.VISIBLE
            } else {
                if (isOtherOwner) {
                    holder.statusView?.visibility = View.GONE
                } else {
                    holder.statusView?.visibility = View.VISIBLE
                }
            }
        } else {
            holder.statusView?.visibility = View.GONE
        }
    }

    inner class ViewHolder : View.OnClickListener {
        var position: Int = 0
        var authorView: TextView? = null

        var dateView: TextView? = null

        var contentView: TextView? = null

        var relationView: TextView? = null

        var statusView: TextView? = null

        var dividerView: View? = null

        var deleteButton: View? = null

        /**
         * Acts only for relationType 0. SELL opens HouseDetailActivity, with the "id" extra only
         * when relationMap exists. RENT calls the rent component's action_rent_detail with the id,
         * which may be null. Other order types do nothing.
         */
        override fun onClick(v: View?) {
            val board = data[this.position]
            val orderType = board?.orderType
            val relationType = board?.relationType
            val relationMap = board?.relationMap
            if (relationType != null && relationType == 0) {
                if (orderType != null && orderType == BusinessType.SELL.category) {
                    val intent = Intent(context, HouseDetailActivity::class.java)
                    if (relationMap != null) {
                        intent.putExtra("id", relationMap.houseOrderId)
                    }
                    IntentUtil.jump(intent, context)
                } else if (orderType != null && orderType == BusinessType.RENT.category) {
                    val componentCC = ICC.getComponentCC(TempComponent.RENT.toString())
                    componentCC.setActionName("action_rent_detail")
                    componentCC.addParam("id", relationMap?.houseOrderId)
                    componentCC.build().call()
                }
            }

        }


    }

    /**
     * Helpers that use only their arguments, never the adapter's data or flags.
     */
    companion object {
        private fun onHtmlClick(toUserName: String?, toUserLevel: Int, toUserId: String?,
                                contentView: TextView?, it: View, str: String?, source: String,
                                from: Int, to: Int) {
            // The first matching check wins, in this order: VIP dialog, credit dialog, board URL,
            // then adviser detail. The last needs the clicked source to contain the recipient
            // name, a level above 0 and a non-empty id.
            if (source.contains("VIP")) {
                VipInterceptor.showVipDialog()
            } else if (source.contains("免押金")) {
                VipInterceptor.showCreditDialog()
            } else if (source.matches("http[s]?://www\\.board\\.example/\\S*?\\.html".toRegex())) {
                // Opens the URL the sync callback passes back, which is not necessarily source.
                AppSynH5Tools.sync(null, source) {
                    openWebUrl(contentView, it)
                }
            } else if (source.contains(toUserName.toString()) && toUserLevel > 0 && CheckUtil.isNotEmpty(toUserId)) {
                WebUtils.openAdviserDetail(toUserId)
            }
        }

        /**
         * Needs the TextView's context to start JsBridgeWebActivity. Without a view it does
         * nothing.
         */
        private fun openWebUrl(v: TextView?, url: String) {
            if (v != null && v.context != null) {
                v.context.startActivity<JsBridgeWebActivity>("url" to url)
            }
        }

        /**
         * Any receiver has to match the "change_house_message_delete" key and read "relationId",
         * which is empty when board is null. The row stays until the data changes.
         */
        private fun postDeleteEvent(board: MsgResponse.Board?, v: View) {
            val jsEvent = EventBusJsonObject()
            jsEvent.addData("eventbus_key", "change_house_message_delete")
            jsEvent.addData("relationId", if (null == board) "" else board.id)
            EventBus.getDefault().post(jsEvent)
        }
    }
}
