/*
 * Shows a short preview of the message board tied to "relationId". onActivityCreated builds a
 * MessageRequest for four entries and sets up the titles, footer and adapter; every onResume then
 * cancels the request in flight and sends a new one. A response fills the adapter, updates the
 * count title, shows or removes the "show all" footer and reports the total to the host through
 * CCReactCall. The first response or error sends "loadMsgBoardFinish" once, guarded by
 * loadEnabled. Taps open MessageBoardActivity, or notify the host as click listener and with a
 * "NAVIGATE_MESSAGE_BOARD" action.
 */
package com.android.app.fragement.house

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.android.app.R
import com.android.app.activity.message.MessageBoardActivity
import com.android.app.adapter.MessageBoardAdapter
import com.android.lib.fragment.BaseFragment
import com.android.lib.utils.Bundler
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.MessageRequest
import com.braledex.network.service.response.MsgResponse
import com.braledex.network.tools.ResponseListener
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil

class MsgBoardFragment : BaseFragment() {

    /** Host of the board preview: told when its page is ready. */
    interface MsgBoardListener {
        fun onPageReady()
    }

    /**
     * Set in onActivityCreated, which runs before onResume, so requestBoards always finds it
     * initialised.
     */
    private lateinit var msgRequest: MessageRequest

    private var boardAdapter: MessageBoardAdapter? = null
    private var responseListener: ResponseListener<MsgResponse>? = null
    private var footerView: View? = null
    private var listView: ListView? = null
    private var bottomView: View? = null
    private var titleView: TextView? = null
    private var embedTitleView: TextView? = null
    private var entryLayout: LinearLayout? = null
    private var detailClickListener: View.OnClickListener? = null
    /**
     * Handle returned by ServiceUtils, used to cancel the outstanding request on resume and on
     * destroyView.
     */
    private var requestId: String? = null
    /**
     * True until the first response or error arrives; after that sendLoadFinish is skipped unless
     * setLoadEnabled(true) is called again.
     */
    private var loadEnabled = true

    private var reactCall: CCReactCall<*>? = null

    /**
     * Starts as the DEFAULT category; onActivityCreated replaces it with the "relationType"
     * argument.
     */
    private var relationType = MessageType.DEFAULT.category

    /**
     * reactCall stays null when the host activity is not a CCReactCall; the call is still routed
     * through safeInvoke.
     */
    private fun sendLoadFinish() {
        CCReactManager.instance.safeInvoke(
            context,
            CCBundle.create("loadMsgBoardFinish").build(),
            reactCall
        )
    }

    /**
     * Reached through the tvEmpty binding. Neighbour boards open without an orderId; other types
     * pass the "orderId" argument.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        val intent = Intent(activity, MessageBoardActivity::class.java)
        val orderId = if (isNeighborType()) null else args.getString("orderId")
        intent.putExtras(
            MessageBoardActivity.newBundle(
                args.getString("relationId"),
                relationType, orderId
            )
        )
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The views below are null until this runs, which is why later code reaches them with safe
        // calls.
        val rootView = inflater.inflate(R.layout.fragment_msg_board_00dc, null)
        bindClicks(rootView, R.id.tvEmpty)

        listView = rootView.findViewById(R.id.listView)
        bottomView = rootView.findViewById(R.id.tvEmpty)
        embedTitleView = rootView.findViewById(R.id.tvH1title)
        titleView = rootView.findViewById(R.id.subtitle)
        entryLayout = rootView
            .findViewById(R.id.llModuleTitleRightCtr)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (CheckUtil.isNotEmpty(requestId)) {
            ServiceUtils.cancelRequest(requestId)
        }
        responseListener = null
    }

    /**
     * Cancelling first means at most one request is tracked, and each return to the page refreshes
     * the preview.
     */
    override fun onResume() {
        super.onResume()
        if (CheckUtil.isNotEmpty(requestId)) {
            ServiceUtils.cancelRequest(requestId)
        }
        requestBoards()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        relationType = args.getInt("relationType")
        // Example: a RENT relation gives order type 1 and relation type 0; a NEIGHBOR relation
        // gives order type 0 and relation type 1.
        msgRequest = MessageRequest()
        msgRequest.setSize(4)
        msgRequest.setOrderType(if (relationType == MessageType.RENT.category) 1 else 0)
        msgRequest.setRelationId(arguments?.getString("relationId"))
        msgRequest.setRelationType(if (relationType == MessageType.NEIGHBOR.category) 1 else 0)
        // The count shows zero until the first response updates it.
        updateTitle(0)
        titleView?.text= if (isNeighborType()) "发表留言" else "留言/显示全部"
        entryLayout?.visibility= View.VISIBLE
        if (!isNeighborType()) {
            (bottomView as TextView?)?.text= "留言问业主了解更多(业主会收到短信/微信通知)"
        }

        // Stays hidden until a response reports more than four messages. It is added as a
        // non-selectable footer, so list item clicks never reach it.
        footerView = LayoutInflater.from(context).inflate(R.layout.fragment_msg_board_01fe, null)
        footerView!!.visibility= View.GONE
        val tvJump = footerView!!.findViewById<TextView>(R.id.tvButton)
        tvJump.setOnClickListener { onEntryClick(it) }
        listView?.addFooterView(footerView, null, false)

        listView?.setOnItemClickListener { parent, view, position, id ->
            onItemClick(parent, view, position, id)
        }

        entryLayout?.setOnClickListener { onFooterClick(it) }
        boardAdapter = MessageBoardAdapter(activity, relationType, true)
        listView?.adapter = boardAdapter
    }

    /**
     * Stores the host as the detail click listener only when it is a HouseDetailActivity;
     * navigateMessageBoard forwards taps to it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HouseDetailActivity) {
            detailClickListener = activity
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            reactCall = activity as CCReactCall<*>?
        }
    }

    private fun removeFooterView() {
        if (footerView != null) {
            listView?.removeFooterView(footerView)
        }
    }

    /**
     * Does nothing before the views exist. Otherwise formats the total into
     * msg_board_count_format; for example, a total of 7 fills that string's placeholder with 7.
     */
    fun updateTitle(totalCount: Int) {
        if (embedTitleView == null)
            return

        val formats = ResUtil.getString(R.string.msg_board_count_format)

        val out = String.format(formats, totalCount)
        embedTitleView?.text= out
    }

    private fun requestBoards() {
        responseListener = object : ResponseListener<MsgResponse> {
            override fun onSuccessResponse(response: MsgResponse?) {
                val status = arguments?.getInt("status", 0)
                // Only when the "status" argument is -1 and the server total is 0 is the whole
                // fragment view hidden.
                if (status!= 0 && status == -1) {
                    if (response != null && response.page!= null) {
                        val totalCount = response.page.totalElements
                        if (totalCount == 0) {
                            view?.visibility= View.GONE
                        }
                    }
                }
                var dataSize = 0
                if (response == null || response.messageBoards == null) {
                    dataSize = 0
                } else {
                    dataSize = response.messageBoards.size
                }
                // On an empty list, only the footer is removed; the title, bottom view and adapter
                // keep their earlier state.
                if (dataSize <= 0) {
                    removeFooterView()
                } else {
                    getBottomView()?.visibility= View.GONE
                    val totalCount = if (response?.page == null) 0 else response.page.totalElements
                    updateTitle(totalCount)
                    // Example: a total of 3 fits in the four-row preview, so the footer is
                    // removed; a total of 10 shows it so the rest can be reached.
                    if (totalCount <= 4 && footerView != null) {
                        removeFooterView()
                    } else if (footerView != null && footerView is View) {
                        footerView?.visibility= View.VISIBLE
                    } else {
                        removeFooterView()
                    }
                    boardAdapter?.refreshData(response?.messageBoards)
                    // The total goes to the host under "numb" with METHOD_MESSAGE_NUMB, and only
                    // when the list is non-empty.
                    val bundle = Bundler.create().put("numb", response?.page?.totalElements).build()
                    reactCall?.action("METHOD_MESSAGE_NUMB", bundle)
                }
                // Both success and error reach this guard, so the host gets a single finish signal
                // whichever comes first.
                if (isLoadEnabled()) {
                    setLoadEnabled(false)
                    sendLoadFinish()
                }
            }

            override fun onErrorResponse(volleyError: VolleyError) {
                if (isLoadEnabled()) {
                    setLoadEnabled(false)
                    sendLoadFinish()
                }
            }
        }
        requestId = ServiceUtils.requestWithParams(
            msgRequest, MsgResponse::class.java,
            responseListener
        )
    }

    private fun isNeighborType(): Boolean {
        return relationType == MessageType.NEIGHBOR.category
    }

    /**
     * Wired to the footer button, but it passes entryLayout, so the detail listener sees the same
     * view for both entry points.
     */
    private fun onEntryClick(view: View?) {
        navigateMessageBoard(entryLayout)
    }

    private fun onFooterClick(v: View?) {
        navigateMessageBoard(v)
    }

    /**
     * The host activity's listener is told first. Then, whenever reactCall is set, the host
     * receives NAVIGATE_MESSAGE_BOARD with no bundle.
     */
    private fun navigateMessageBoard(v: View?) {
        if (detailClickListener != null) {
            detailClickListener?.onClick(v)
        }
        if (isNeighborType()) {
            if (reactCall != null) {
                reactCall?.action("NAVIGATE_MESSAGE_BOARD", null)
            }
        } else {
            if (reactCall != null) {
                reactCall?.action("NAVIGATE_MESSAGE_BOARD", null)
            }
        }
    }

    /**
     * position and id are ignored; every row opens the same full board as onClick.
     */
    private fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val intent = Intent(activity, MessageBoardActivity::class.java)
        val orderId = if (isNeighborType()) null else arguments?.getString("orderId")
        intent.putExtras(
            MessageBoardActivity.newBundle(
                arguments?.getString("relationId"),
                relationType, orderId
            )
        )
        startActivity(intent)
    }

    fun getBottomView(): View? {
        return bottomView
    }

    fun setLoadEnabled(enabled: Boolean) {
        loadEnabled = enabled
    }

    fun isLoadEnabled(): Boolean {
        return loadEnabled
    }
}
