/*
 * Shows a paged message board for a rent or sell listing or for a neighborhood, and lets the user
 * post, reply to and delete messages. onCreate reads the intent extras, builds the views and loads
 * the first page. loadMessages and sendMessage send network requests and keep their tags in
 * requests, so that onDestroy can cancel them. Tapping an item sets the reply state (replyPrefix,
 * replyParentId, replyToUserId); onClick and sendMessage use that state and strip the prefix
 * before posting. The presenter reports whether the current user may edit the house, and
 * onRelationState uses that answer to set input visibility, the hint and the floating privacy
 * bubble.
 */
package com.android.app.activity.message

import android.arch.lifecycle.LifecycleObserver
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.android.app.R
import com.android.app.activity.charge.CashPayActivity
import com.android.app.activity.publish.edit.PublishEditActivity
import com.android.app.activity.user.bindphone.BindPhoneActivity
import com.android.app.adapter.MessageBoardAdapter
import com.android.app.databinding.ActivityMessageBoardBinding
import com.android.app.provider.CommonMvp
import com.android.app.provider.login.MainLoginCC
import com.android.app.activity.messageboard.MessageSender
import com.android.app.util.AroundUtil
import com.android.app.util.Utils
import com.android.lib.dialog.AlertDialog
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.TextTool
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.littlebusiness.helper.WeChatCheck
import com.alsavia.littlebusiness.module.notify.NotifyManager
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.DeleteMessageRequest
import com.braledex.network.service.request.MessageRequest
import com.braledex.network.service.request.SendMessageRequest
import com.braledex.network.service.response.DeleteMessageResponse
import com.braledex.network.service.response.MsgResponse
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.UI
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.TempComponent
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the MVP view for MessagePst and also listens for pull-to-refresh, list item taps and
 * long presses, and answers from the lib AlertDialog. The presenter comes from providePresenter.
 */
class MessageBoardActivity : CommonMVPActivity<CommonMvp.MsgView, MessagePst<CommonMvp.MsgView>>(),
    BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
    AlertDialog.Listener, CommonMvp.MsgView {
    companion object {
        @JvmStatic
        fun newBundle(relationId: String?, type: Int, orderId: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("BUNDLE_KEY_RELATION_ID", relationId)
            if (!TextUtils.isEmpty(orderId)) {
                bundle.putString("BUNDLE_KEY_ORDER_ID", orderId)
            }
            bundle.putInt("BUNDLE_KEY_MSG_BOARD_TYPE", type)
            return bundle
        }
    }

    private lateinit var binding: ActivityMessageBoardBinding
    private var adapter: MessageBoardAdapter? = null

    private var relationId: String? = null
    private var orderId: String? = null
    /**
     * Set to 16 in readIntentExtras and sent as the request size. It is also handed to noMoreTool
     * so that it can tell when a page came back short.
     */
    private var pageSize = 0
    /**
     * Index of the last page loaded. Loading more asks for page + 1 and finishLoadState increments
     * it on success, so after a refresh (page 0) the next load asks for page 1 and then stores 1.
     */
    private var page = 0
    private var bubbleView: View? = null
    /**
     * Updated by onLayoutChanged. onItemClick toggles the soft keyboard only while this is false.
     */
    private var keyboardVisible = false
    /**
     * Plain-text reply label placed at the start of the input by fillReply. While it is set,
     * onClick and sendMessage treat the message as a reply and cut this prefix off the content.
     */
    private var replyPrefix: String? = null
    private var replyParentId: String? = null
    private var replyToUserId: String? = null
    private var inputMethodManager: InputMethodManager? = null
    private var waitDialog: NetWaitDialog? = null
    private var noMoreTool: NoMoreTool? = null
    private var listView: ListView? = null
    private var lifecycleObserver: LifecycleObserver? = null
    private var loadingLayout: LinearLayout? = null
    /**
     * Operate button in the navigation bar; its selected state is the filter toggle. Every load
     * passes !isSelected as the neighbor-only flag.
     */
    var filterView : TextView? = null
        private set
    /**
     * Text passed in through the intent. It is prefilled into the input by setupHintByType for
     * house boards and by onRelationState for users who cannot edit.
     */
    private var beforehandContent : String? = null

    /**
     * Read lazily by the snackbar lambda registered in onCreate. sendMessage sets it to true only
     * for the duration of showInvoke.
     */
    private var pageVisible = false
    /**
     * Time of the last send that passed the one-second throttle in onEditorSend. It starts at 0,
     * so the first press always passes.
     */
    private var lastSendTime: Long = 0
    private var previousText: String? = null
    /**
     * Content of the last successful post, with the reply prefix already removed. onEditorSend
     * compares new input against it to reject duplicates.
     */
    private var lastSentText: String? = null
    var position = 0
    /**
     * Board category compared against MessageType categories throughout. readIntentExtras
     * overwrites it with 0 when the extra is missing.
     */
    private var messageType: Int = MessageType.DEFAULT.category
    /**
     * showBubble only shows the privacy bubble while this is true. It is cleared when the intent
     * carries status -1.
     */
    private var firstLoad = true
    /**
     * Tags returned by ServiceUtils.requestWithParams. Entries are only added here, and onDestroy
     * cancels all of them together.
     */
    private val requests: MutableList<String> = ArrayList()

    /**
     * Must run before initViews, which reads messageType, relationId and pageSize. The paging and
     * keyboard fields are reset before the extras are read.
     */
    private fun readIntentExtras() {
        page = 0
        pageSize = 16
        mMoveNotHideSoftInput = true
        keyboardVisible = false

        if (intent != null && intent.extras != null) {
            relationId = intent.getStringExtra("BUNDLE_KEY_RELATION_ID")
            orderId = intent.getStringExtra("BUNDLE_KEY_ORDER_ID")
            messageType = intent.getIntExtra("BUNDLE_KEY_MSG_BOARD_TYPE", 0)
            beforehandContent = intent.getStringExtra("BUNDLE_KEY_BEFOREHAND_CONTENT")
        }
    }

    private fun onEditorSend(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME_ACTION_SEND is the action set on the edit text in initViews. A
        // hardware Enter key is handled the same way.
        if (EditorInfo.IME_ACTION_SEND == actionId || null != event && KeyEvent.KEYCODE_ENTER == event.keyCode) {
            // Locks on the activity so that the throttle check and the update of lastSendTime
            // happen as one step for each key event.
            synchronized(this) {
                val elapsed = System.currentTimeMillis() - lastSendTime

                // 点击回车按钮，判断是否是重复发送信息或信息发送频率（快速连续发送)
                var realSendMsg = binding.commentInput!!.textString
                // Removes the reply prefix so that only the user's own words are compared with
                // lastSentText, which is stored without it. For example, with the prefix "回复@A:"
                // the input "回复@A:hi" is compared as "hi".
                if (!TextUtils.isEmpty(realSendMsg) && !TextUtils.isEmpty(replyPrefix)) {
                    realSendMsg = realSendMsg.replace(replyPrefix!!, "")
                }

                // A duplicate is always consumed. The warning toast is shown only when more than
                // 1000 ms have passed since the last accepted send, so fast repeated presses are
                // dropped silently.
                return if (lastSentText != null && lastSentText == realSendMsg) {
                    if (elapsed > 1000L) {
                        UI.instance.show(this, "请不要发送重复信息")
                        true
                    } else {
                        true
                    }
                } else {
                    // A new text is sent through the same path as the send button, but only when
                    // more than 1000 ms have passed. For example, a second Enter 400 ms after a
                    // send is consumed without sending, and lastSendTime is not moved.
                    if (elapsed > 1000L) {
                        onClick(findViewById(R.id.commentOkBtn))
                        lastSendTime = System.currentTimeMillis()
                    }
                    true
                }
            }
        }
        return false
    }

    /**
     * Hides the soft keyboard while the list is dragged. It returns false so that the list still
     * scrolls and gets item clicks.
     */
    private fun onListTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            autoHideSoftInput()
        }
        return false
    }

    /**
     * True only for rent or sell boards with a non-blank relationId. It decides the title, whether
     * the house state is requested, and whether item taps and deletions start or cancel a reply.
     */
    private fun isHouseBoard(): Boolean {
        return NetUtil.instance.isNotBlankText(relationId) &&
                (messageType == MessageType.RENT.category ||
                        messageType == MessageType.SELL.category)
    }

    /**
     * Flips the filter selection and reloads from the first page. A deselected view means
     * neighbor-only loading, and the title then offers "查看全部"; selecting it again loads
     * everything.
     */
    private fun onOperateClick(view: View?) {
        val select = filterView != null && filterView!!.isSelected
        filterView?.isSelected = !select
        if (filterView != null && !filterView!!.isSelected) {
            binding.navigateBar?.setOperateTitle("查看全部")
        } else {
            binding.navigateBar?.setOperateTitle("只看小区")
        }
        val neighbor = null != filterView && !filterView!!.isSelected
        loadMessages(true, neighbor)
    }

    /**
     * Copies the typed text to the clipboard, hides the input and shows a two-button dialog. Its
     * answer arrives in onButtonClicked, where index 1 opens the house editor.
     */
    private fun copyInputToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = binding.commentInput!!.text.toString()
        setInputVisible(false)
        val dialog = AlertDialog.newInstance(this, "检测到你是该房业主，如要提供更多的房屋信息，可点击编辑房子信息进行发布。", "编辑房子信息", "取消")
        dialog.setTips("已为你复制登录前输入的内容")
        dialog.useDefaultStyle()
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Depends on readIntentExtras having run, and on onCreate having found listView and created
     * noMoreTool before this call.
     */
    private fun initViews() {
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.navigateBar?.setGrayStyle()
        adapter = MessageBoardAdapter(this, messageType, false)
        binding.refreshLayout?.setDelegate(this)
        val refreshViewHolder = BGANormalRefreshViewHolder(this, true)
        binding.refreshLayout?.setRefreshViewHolder(refreshViewHolder)
        loadingLayout = findViewById(R.id.loadingLayout)
        filterView = binding.navigateBar?.findViewById<TextView>(R.id.tvOperate)
        // Neighbor boards start selected, so their first load passes false as the neighbor-only
        // flag and shows all messages.
        val neighbor = messageType == MessageType.NEIGHBOR.category
        filterView?.isSelected = neighbor
        val edit = binding.commentInput?.editText
        if (edit != null) {
            val padding10 = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f)
            val padding4 = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f)
            edit.setPadding(padding10, padding4, padding10, padding4)
        }
        binding.commentInput?.editText?.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.commentInput?.editText?.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? -> onEditorSend(v, actionId, event) }
        // House boards get a fixed title and no operate text, so they have no filter. Every other
        // board gets the filter click handler.
        if (isHouseBoard()) {
            binding.navigateBar?.setOperateTitle("")
            binding.navigateBar?.setCenterTitle("留言")
        } else {
            binding.navigateBar?.setOnOperateClickListener { view: View? -> onOperateClick(view) }
        }
        // For house boards the presenter answers asynchronously through
        // onRelationHouseStateResult, which later sets the input and the bubble. Neighbor boards
        // open the input immediately.
        if (isHouseBoard()) {
            presenter.getRelationHouseState(false, orderId, messageType)
        } else if (messageType == MessageType.NEIGHBOR.category) {
            setInputVisible(true)
        }
        // Attached with pageSize before the adapter is set on the list.
        noMoreTool?.attachNoMoreView(listView, adapter, pageSize)
        listView?.adapter = adapter
        listView?.onItemClickListener = this
        listView?.onItemLongClickListener = this
        listView?.setOnTouchListener { view: View?, event: MotionEvent -> onListTouch(view, event) }
        setupHintByType(messageType)
        addTextWatcher()
        // First load, always a refresh. The flag is true only when filterView exists and is
        // deselected.
        loadMessages(true, filterView != null && !filterView!!.isSelected)
    }

    /**
     * Drops the reply target entirely. clearInput keeps replyPrefix but empties the text, so after
     * a send both are called.
     */
    fun clearReply() {
        replyPrefix = null
        replyParentId = null
        replyToUserId = null
    }

    fun clearInput() {
        replyToUserId = null
        replyParentId = null
        binding.commentInput?.editText?.setText(null)
    }

    /**
     * SELL opens the publish editor with orderId. RENT resolves the editor class by name through
     * DetailCC and passes orderId as a string. Any other type does nothing.
     */
    private fun openEditHouse() {
        if (messageType == MessageType.SELL.category) {
            val intent = Intent()
            intent.setClass(this, PublishEditActivity::class.java)
            intent.putExtras(PublishEditActivity.buildArguments(orderId))
            startActivity(intent)
        } else if (messageType == MessageType.RENT.category) {
            val intent = Intent()
            intent.putExtra("KEY_RELATION_ID", orderId.toString())
            intent.setClassName(this, DetailCC.getComponentClazzName(TempComponent.RENT.toString(), "ACTION_RENT_EDIT_HOUSE_INFO_CLASS_NAME"))
            startActivity(intent)
        }
    }

    /**
     * Removes every child of the decor view that carries the "bubbleView" tag set by showBubble.
     */
    fun removeBubble() {
        val rootView = window.decorView as ViewGroup
        var i = 0
        val count = rootView.childCount
        while (i < count) {
            if ("bubbleView" == rootView.getChildAt(i).tag) {
                rootView.removeView(rootView.getChildAt(i))
            }
            i++
        }
    }

    /**
     * Delegates to the presenter, whose answer depends on the state fetched by
     * getRelationHouseState, so it can change after onRelationState runs.
     */
    fun canEdit(): Boolean {
        return presenter.isCanEdit(messageType)
    }

    /**
     * Records the text before each change so that onTextChanged2 can tell a deletion from an
     * insertion.
     */
    fun addTextWatcher() {
        binding.commentInput?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onTextChanged2(s.toString())
            }
        })
    }

    /**
     * Cancels a reply when the user backspaces into its prefix on an editable house board. With
     * the prefix "回复@A:", deleting down to "回复@A" makes the prefix start with the new text while
     * not equal to it, so the reply state, the input and the keyboard are all cleared. Deleting
     * everything also matches, since every string starts with the empty string.
     */
    fun onTextChanged2(s: String?) {
        val previousLength = if (!TextTool.isEmptyOrNull(previousText) && previousText != null) previousText!!.length else 0
        val length = if (TextTool.isEmptyOrNull(s) || null == s) 0 else s.length
        if (length < previousLength) {
            if (isHouseBoard() && canEdit() && null != s &&
                !TextTool.isEmptyOrNull(replyPrefix) &&
                null != replyPrefix) {
                val equalsPrefix = replyPrefix!!.startsWith(s)
                if (equalsPrefix && s != replyPrefix) {
                    clearReply()
                    clearInput()
                    Utils.hideSoftInput(this)
                    setInputVisible(false)
                }
            }
        }
    }

    /**
     * Shows the privacy bubble at most once: it returns when a bubble exists, when firstLoad is
     * false, or when the user can edit.
     */
    fun showBubble() {
        synchronized(this) {
            if (bubbleView != null) {
                return
            }
            if (!firstLoad || canEdit()) {
                return
            }
            val loc = IntArray(2)
            binding.bottomParent?.getLocationInWindow(loc)
            val rootView = window.decorView as ViewGroup
            // A full-screen LinearLayout on the decor view holds the bubble, so its top margin can
            // be given in window coordinates.
            val bubbleView = LinearLayout(this)
            val rootViewLLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            bubbleView.layoutParams = rootViewLLp
            bubbleView.tag = "bubbleView"
            this.bubbleView = bubbleView
            rootView.addView(bubbleView)
            val w = AppConfig.INSTANT.screenWidth - DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f)
            val h = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 50f)
            val lParams = LinearLayout.LayoutParams(w, h)
            // Places the bubble 50dp above the bottom bar's window y. For example, a bar at y
            // 1800px with 50dp = 150px gives a top margin of 1650. The width is the screen width
            // minus 16dp, with 8dp on each side.
            lParams.topMargin = loc[1] - DensityUtils.dp2px(AppConfig.INSTANT.app!!, 50f)
            lParams.leftMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
            lParams.rightMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
            val itemView = LayoutInflater.from(this).inflate(R.layout.sketch_view_make_long_view_bubble, null)
            val view = itemView.findViewById<TextView>(R.id.content)
            // Only the text inside clickTag is clickable. Tapping it goes to onHtmlClick.
            HtmlButter.setClickableHtml(view, "为保护隐私，请勿透露联系方式、门牌室号等。<br/>如需实地看房或谈价，请<clickTag>预约上门时间</clickTag>。", ResUtil.getColor2(R.color.colorPrimary)
            ) { widget: View?, originText: String?, text: String, startOffset: Int, endOffset: Int -> onHtmlClick(widget, originText, text, startOffset, endOffset) }
            // A transparent highlight avoids a colored flash when the link is tapped.
            view.highlightColor = ResUtil.getColor2(android.R.color.transparent)
            itemView.layoutParams = lParams
            bubbleView.addView(itemView)
        }
    }

    /**
     * Clears the AroundUtil singleton before the activity finishes.
     */
    override fun finish() {
        AroundUtil.getInstance().clear()
        super.finish()
    }

    /**
     * On a login-state event while logged in, the house state is queried again with loginStyle
     * true, so onRelationState may copy the input and show the owner dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fleshLoginState(json: EventBusJsonObject) {
        if (json.jsonObject.get("eventbus_key").asString == "login_state_changed" && UserStore.isLogin()) {
            presenter.getRelationHouseState(true, orderId, messageType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4102 is the request code onClick and openCashPay use for login, and 8196 the one onClick
        // uses for BindPhoneActivity. After binding, the send is retried through onClick.
        if (requestCode == 4102 && resultCode == RESULT_OK) {
            if (UserStore.isLogin()) {
                presenter.getRelationHouseState(true, orderId, messageType)
            }
        } else if (resultCode == RESULT_OK && requestCode == 8196) {
            onClick(findViewById(R.id.commentOkBtn))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdapterMsgDel(json: EventBusJsonObject) {
        val action = EventBusJsonObject.parseAction(json)
        if (adapter != null && "change_house_message_delete" == action) {
            val delId = json.jsonObject.get("relationId").asString
            var pos = -1
            position = 0
            synchronized(adapter!!.data) {
                for (board in adapter!!.data) {
                    if (board != null && board.id == delId) {
                        pos = position
                    }
                    position++
                }
            }
            if (pos != -1) {
                confirmDelete(pos)
            }
        }
    }

    /**
     * The checks run in order: login, minimum length, illegal characters, special characters,
     * emoji, the owner shortcut, and finally the WeChat binding check. Only the last step can
     * send.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null && id == R.id.commentOkBtn) {
            val input = binding.commentInput?.text.toString()
            // If the user edited the text so that it no longer starts with the prefix, the reply
            // is dropped and the message is posted as a top-level one.
            val containsReplyPrefix = !TextTool.isEmptyOrNull(replyPrefix) && input.startsWith(replyPrefix!!)
            if (!containsReplyPrefix) {
                clearReply()
            }
            // Each message needs at least 3 characters of its own. With the prefix "回复@A:" (5
            // chars), "回复@A:ok" trims to 7 characters, and 7 - 5 = 2 is too short.
            val isMsgTooShort1 = null == replyPrefix && input.trim { it <= ' ' }.length < 3
            val isMsgTooShort2 = null != replyPrefix && input.trim { it <= ' ' }.length - replyPrefix!!.trim { it <= ' ' }.length < 3
            // A reply counts only when the prefix contains "回复" and both the parent id and the
            // target user id are set.
            val canConnect = !TextTool.isEmptyOrNull(replyPrefix) && replyPrefix!!.contains("回复") && !TextTool.isEmptyOrNull(replyParentId) && !TextTool.isEmptyOrNull(replyToUserId)
            if (!UserStore.isLogin()) {
                Toast.makeText(this, ResUtil.getString(R.string.login_first), Toast.LENGTH_SHORT).show()
                MainLoginCC.loginForResult(null, 4102)
            } else if (isMsgTooShort1 || isMsgTooShort2) {
                UI.instance.show(String.format("留言不能少于%d个字", 3))
            } else if (CheckUtil.hasIllegalChars(input)) {
                UI.instance.show(ResUtil.getString(R.string.message_board_message_format_error))
            } else if (Utils.filterSpecialChars(TextTool.trimSpaces(input)) != TextTool.trimSpaces(input)) {
                UI.instance.show(ResUtil.getString(R.string.message_board_message_format_error))
            } else if (Utils.containsEmoji(input)) {
                UI.instance.show("请不要输入表情符号~")
            } else {
                // Users who can edit may only post replies. A top-level message from them is not
                // sent: the input is cleared and hidden instead.
                if (canEdit()) {
                    var showDialog = canConnect
                    if (showDialog) {
                        showDialog = TextTool.isEmptyOrNull(replyPrefix) || input.startsWith(replyPrefix!!)
                    }
                    if (!showDialog) {
                        Utils.hideSoftInput(this)
                        clearInput()
                        clearReply()
                        setInputVisible(false)
                        return
                    }
                }
                // A 200 result with WeChat bound, or with a valid phone on record, sends. A 200
                // result without either opens phone binding for result 8196. Any other result
                // shows a network error.
                WeChatCheck.checkWeChatBind(WeChatCheck.CheckCallback { chkResult, isBound ->
                    if (chkResult == 200 && (isBound || CheckUtil.isPhoneNumber(UserStore.getPhone()))) {
                        sendMessage()
                    } else if (chkResult == 200) {
                        val intent = Intent(this@MessageBoardActivity, BindPhoneActivity::class.java)
                        startActivityForResult(intent, 8196)
                    } else {
                        UI.instance.show(ResUtil.getString(R.string.net_error_request))
                    }
                })
            }
        } else if (id != null && id == R.id.editHouse) {
            openEditHouse()
        }
    }

    /**
     * The binding must be set before any view lookup. noMoreTool is created before initViews
     * attaches it, and EventBus registration follows initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenClicks(R.id.commentOkBtn, R.id.editHouse)
        // The list is found by its tag inside content_view.
        listView = findViewById<View>(R.id.content_view).findViewWithTag<View>("m_listView") as ListView?
        noMoreTool = NoMoreTool()
        readIntentExtras()
        initViews()
        EventBus.getDefault().register(this)
        // The snackbar helper reads pageVisible through the lambda each time it runs, so
        // sendMessage can switch it on for a moment.
        lifecycleObserver = NotifyManager.setActivityMessageSnackBar(binding.root,
            "第一时间收到留言回复，重要提醒不错过！",
            binding.root,
            NotifyManager.defaultSnackBarCallback,
            function = { pageVisible })
        lifecycle.addObserver(lifecycleObserver!!)
    }

    /**
     * Unregisters from EventBus and cancels every request tag recorded in requests, so pending
     * callbacks do not reach this activity after it is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        for (request in requests) {
            ServiceUtils.cancelRequest(request)
        }
        super.onDestroy()
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
    }

    /**
     * Ignores taps on an empty list, on null items and on items with a non-zero seizeLabel, which
     * deleteMessage sets on deleted ones. Replies are allowed on house boards, or on neighbor
     * boards when the current user owns the relation.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (adapter != null && adapter!!.count == 0) {
            return
        }
        val item = adapter!!.data[position]
        val sender = MessageSender(item)
        if (null == item || item.seizeLabel != 0) {
            return
        }
        val sameNeighbor = Utils.isCurrentUser(item.relationMap.relationOwnerUserid) &&
                messageType == MessageType.NEIGHBOR.category
        if (isHouseBoard() || sameNeighbor) {
            setInputVisible(true)
            binding.commentInput?.requestFocus()
            if (!keyboardVisible) {
                Utils.toggleSoftInput(this)
            }
            // fillReply sets the prefix and the text first, then the ids of the message and author
            // being replied to are stored for sendMessage.
            fillReply("回复@" + sender.buildCrtUserLabel(Utils.filterSpecialChars(item.crtUserName), -1, false) + ":")
            replyToUserId = item.crtBy
            replyParentId = item.id
        }
    }

    /**
     * Only items the server marks as deletable open the confirmation. It returns true so the long
     * press is consumed.
     */
    override fun onItemLongClick(parent: AdapterView<*>?, view: View, position: Int, id: Long): Boolean {
        val item = adapter!!.data[position]
        if (null != item && item.isCanDel) {
            confirmDelete(position)
            return true
        }
        return false
    }

    override fun onRelationHouseStateResult(loginStyle: Boolean) {
        onRelationState(loginStyle)
    }

    /**
     * The two choose calls get opposite flags, so houseEditText always has the opposite visibility
     * of the divider and replyParent.
     */
    fun setInputVisible(shouldOpenInput: Boolean) {
        val gone = NetUtil.instance.choose(shouldOpenInput, View.GONE, View.VISIBLE)
        binding.houseEditText?.visibility = gone
        val edit = NetUtil.instance.choose(!shouldOpenInput, View.GONE, View.VISIBLE)
        binding.divider?.visibility = edit
        binding.replyParent?.visibility = edit
    }

    /**
     * Closes the board when the tapped link text is the appointment tag in the bubble.
     */
    private fun onHtmlClick(widget: View?, originText: String?, text: String, startOffset: Int, endOffset: Int) {
        val needClick = text.contains("预约上门时间")
        if (needClick) {
            finish()
        }
    }

    private fun onInputFocusChanged(v: View?, hasFocus: Boolean) {
        removeBubble()
    }

    /**
     * Tags the root so that setupFocus does not register a second listener. The keyboard counts as
     * open when the root is more than 100 px shorter than its window root. focus is the value
     * captured when the listener was registered.
     */
    private fun onLayoutChanged(rootLayout: View, focus: Boolean) {
        rootLayout.setTag(R.id.isRoot, 1)
        keyboardVisible = rootLayout.rootView.height - rootLayout.height > 100
        if (focus) {
            removeBubble()
        } else {
            showBubble()
        }
    }

    /**
     * Disables the send button and shows a non-cancelable wait dialog until the response arrives.
     * orderType is 1 for rent and 0 otherwise; type is 1 for neighbor boards and 0 otherwise.
     */
    private fun sendMessage() {
        binding.sendButton?.isEnabled = false
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
        var content = binding.commentInput?.text.toString()
        val request = SendMessageRequest()
        val isNeighbor = messageType == MessageType.NEIGHBOR.category
        request.setOrderType(if (messageType == MessageType.RENT.category) 1 else 0)
        request.setType(if (isNeighbor) 1 else 0)
        request.setRelationId(relationId)
        if (replyPrefix != null) {
            request.setParentId(replyParentId)
            request.setToUserId(replyToUserId)
            // Safe to cut here because onClick cleared the reply when the input did not start with
            // the prefix. For example, "回复@A:hello" with a 5-character prefix posts "hello".
            content = content.substring(replyPrefix!!.length)
        }
        request.content = content
        requests.add(ServiceUtils.requestWithParams(request, BaseModelV3::class.java, object : ResponseListener<BaseModelV3?> {
            override fun onSuccessResponse(response: BaseModelV3?) {
                val success = response != null && response.result == 1
                if (success) {
                    if (canEdit()) {
                        setInputVisible(false)
                    }
                    // Stored without the prefix, matching what onEditorSend compares.
                    lastSentText = request.content
                    clearInput()
                    clearReply()
                    binding.commentInput?.setText("")
                    if (inputMethodManager != null) {
                        inputMethodManager!!.hideSoftInputFromWindow(binding.commentInput!!.windowToken, 0)
                    }
                    // Reloads the first page with the current filter so the new message appears.
                    loadMessages(true, !filterView!!.isSelected)
                    UI.instance.show("发送留言成功！")
                    // Makes the snackbar lambda report the page as visible only while showInvoke
                    // runs.
                    pageVisible = true
                    showInvoke()
                    pageVisible = false
                } else {
                    val msg = if (response?.errorCodeMsg != null) response.errorCodeMsg else "发布留言失败"
                    showErrorTips(response?.errorCode, msg)
                }
                // Runs after both a successful and a rejected result, so the button and the dialog
                // always recover after a response.
                binding.sendButton.isEnabled = true
                NetWaitDialog.dismissSafely(waitDialog)
                HouseDetailActivity.initFragments = true
            }

            override fun onErrorResponse(error: VolleyError) {
                ErrorAnalysis.showErrorToast(error)
                binding.sendButton.isEnabled = true
                NetWaitDialog.dismissSafely(waitDialog)
            }
        }))
    }

    /**
     * Called from initViews and again from onRelationState, so the prefill can be written twice on
     * house boards.
     */
    private fun setupHintByType(messageType: Int) {
        if (messageType == MessageType.NEIGHBOR.category) {
            binding.commentInput?.editText?.hint = "评价这个小区"
        } else if (messageType == MessageType.RENT.category || messageType == MessageType.SELL.category) {
            binding.commentInput?.editText?.textSize = 14f
            binding.commentInput?.editText?.hint = "留言问业主了解更多(业主会收到短信/微信通知)"
            if (!TextTool.isEmptyOrNull(beforehandContent)) {
                binding.commentInput?.editText?.setText(beforehandContent)
            }
        }
    }

    /**
     * Error path: ends the indicator but leaves page unchanged, so the next load-more asks for the
     * same page again.
     */
    private fun stopRefreshing(refresh: Boolean) {
        if (refresh) {
            binding.refreshLayout?.endRefreshing()
        } else {
            binding.refreshLayout?.endLoadingMore()
        }
        loadingLayout?.visibility = View.GONE
    }

    /**
     * Success path: a refresh resets page to 0, and a load-more advances it by one.
     */
    private fun finishLoadState(refresh: Boolean) {
        if (refresh) {
            binding.refreshLayout?.endRefreshing()
            page = 0
        } else {
            binding.refreshLayout?.endLoadingMore()
            page++
        }
        loadingLayout?.visibility = View.GONE
    }

    /**
     * fg is the neighbor-only flag. It is sent only for neighbor boards, together with
     * relationType 1; every other type sends relationType 0.
     */
    private fun loadMessages(refresh: Boolean, fg: Boolean) {
        val request = MessageRequest()
        if (messageType == MessageType.NEIGHBOR.category) {
            request.setJustnbh(fg)
            request.setRelationType(1)
        } else if (messageType != MessageType.NEIGHBOR.category) {
            request.setRelationType(0)
        }
        request.setOrderType(if (messageType == MessageType.RENT.category) 1 else 0)
        request.setRelationId(relationId)
        request.setSize(pageSize)
        if (refresh) {
            request.setPage(0)
        } else {
            request.setPage(page + 1)
        }
        requests.add(ServiceUtils.requestWithParams(request, MsgResponse::class.java, object : ResponseListener<MsgResponse?> {
            override fun onSuccessResponse(response: MsgResponse?) {
                // An intent status of -1 hides the bottom input bar and the bubble, and stops the
                // bubble from showing later.
                if (intent != null && intent.getIntExtra("status", 0) == -1) {
                    binding.bottomParent?.visibility = View.GONE
                    if (bubbleView != null) {
                        removeBubble()
                    }
                    firstLoad = false
                }
                // A missing response or list keeps the current data and only refreshes the
                // adapter. Otherwise a refresh replaces the data and a load-more appends to it.
                if (response == null || response.messageBoards == null) {
                    adapter?.notifyDataSetChanged()
                } else if (refresh) {
                    adapter?.setData(response.messageBoards)
                } else {
                    adapter?.addData(response.messageBoards)
                }
                finishLoadState(refresh)
                // The empty view follows the adapter count on both success and error.
                if (adapter != null && adapter!!.count == 0) {
                    findViewById<View>(R.id.emptyLayout).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.emptyLayout).visibility = View.GONE
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                ErrorAnalysis.showErrorToast(error)
                stopRefreshing(refresh)
                if (adapter != null && adapter!!.count == 0) {
                    findViewById<View>(R.id.emptyLayout).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.emptyLayout).visibility = View.GONE
                }
            }
        }))
    }

    /**
     * Html.fromHtml turns the label markup into plain text, so the stored prefix matches the input
     * text that later startsWith and substring calls check.
     */
    private fun fillReply(reply: String) {
        replyPrefix = Html.fromHtml(reply).toString()
        binding.commentInput?.setText(replyPrefix)
        binding.commentInput?.setCursorToEnd()
        inputMethodManager?.showSoftInput(binding.commentInput!!.editText, 0)
    }

    /**
     * focus is canEdit(). Editors get a cleared input, hidden on house boards, and no bubble.
     */
    private fun setupFocus(focus: Boolean) {
        val input = binding.commentInput?.editText
        input?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onInputFocusChanged(v, hasFocus) }
        val rootLayout = findViewById<View>(R.id.content_view)
        val tag = rootLayout.getTag(R.id.isRoot)
        // The layout listener is registered only once per root view
        if (!(tag != null && tag as Int == 1)) {
            rootLayout.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged(rootLayout, focus) }
        }
        if (focus) {
            removeBubble()
        }
        setInputVisible(!(isHouseBoard() && focus))
        if (focus) {
            clearInput()
        }
    }

    /**
     * Runs after the presenter has fetched the house state. Houses not on sale disable editing in
     * the adapter.
     */
    private fun onRelationState(loginStyle: Boolean) {
        if (!presenter.isOnSale(messageType)) {
            adapter?.setEditable(false)
        }
        val canEdit = canEdit()
        // After a login by an owner who is not replying, the text typed before login is copied and
        // the edit-house dialog is offered.
        if (canEdit && loginStyle && replyToUserId == null) {
            inputMethodManager?.hideSoftInputFromWindow(binding.commentInput!!.windowToken, 0)
            copyInputToClipboard()
        }
        setupHintByType(messageType)
        setupFocus(canEdit())
        // Users who cannot edit get the prefilled content, with the cursor at the end and focus in
        // the input.
        if (!canEdit() && !TextTool.isEmptyOrNull(beforehandContent)) {
            binding.commentInput?.setText(beforehandContent)
            binding.commentInput?.editText?.setSelection(beforehandContent!!.length)
            binding.commentInput?.editText?.requestFocus()
        }
    }

    private fun onUpgradeClick(dialog: CommonDialog, v: View?) {
        openCashPay(dialog)
    }

    private fun onCloseClick(dialog: CommonDialog, v: View?) {
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * A logged-in user goes straight to CashPayActivity. Otherwise login starts from the dialog,
     * and the result listener opens the payment page once login succeeds.
     */
    private fun openCashPay(dialog: CommonDialog) {
        val intent = Intent(this, CashPayActivity::class.java)
        if (UserStore.isLogin()) {
            dialog.startActivity(intent)
            CommonDialog.dismissSafely(dialog)
        } else {
            MainLoginCC.loginForResult(dialog, 4102)
        }
        dialog.setOnActivityResultListener { requestCode: Int, resultCode: Int, data: Intent? -> onLoginResult(dialog, intent, requestCode, resultCode, data) }
    }

    private fun onLoginResult(dialog: CommonDialog, intent: Intent, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4102 && UserStore.isLogin()) {
            dialog.startActivity(intent)
        }
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * Error code EC_8005 shows the daily-limit dialog with an upgrade button. Any other non-empty
     * code shows a single-button dialog. With no code, msg is toasted.
     */
    private fun showErrorTips(errorCode: String?, msg: String?) {
        val dialog = CommonDialog()
        val listener1 = View.OnClickListener { v: View? -> onUpgradeClick(dialog, v) }
        val listener2 = View.OnClickListener { v: View? -> onCloseClick(dialog, v) }
        if (errorCode != null && errorCode.contains("EC_8005")) {
            dialog.setDefaultButtonStyle()
            dialog.setTitleAndContentLegacy("你今天留言次数已达上限", msg)
            dialog.setOkAndCancelButtons("我要升级", listener1, "知道了", listener2)
            dialog.show(supportFragmentManager, "vipTips")
        } else if (CheckUtil.isNotEmpty(errorCode)) {
            dialog.setTitleAndContent(null, msg)
            dialog.setOkButton("我知道了", listener2)
            dialog.show(supportFragmentManager, "tips")
        } else {
            UI.instance.show(this, java.lang.String.valueOf(msg))
        }
    }

    /**
     * The board at the given position is read now; the callback looks it up again by its id.
     */
    private fun deleteMessage(position: Int) {
        val request = DeleteMessageRequest()
        val board = adapter!!.data[position]
        request.messageBoardId = board?.id
        requests.add(ServiceUtils.requestWithParams(request, DeleteMessageResponse::class.java, object : ResponseListener<DeleteMessageResponse?> {
            override fun onSuccessResponse(response: DeleteMessageResponse?) {
                // The item is marked as deleted in place rather than removed. It is looked up by
                // id, since the list may have been reloaded while the request was pending.
                val item = adapter?.data?.firstOrNull { it != null && it.id == board?.id }
                item?.setContent("已删除")
                item?.setSeizeLabel(1)
                adapter?.notifyDataSetChanged()
                HouseDetailActivity.initFragments = true
            }

            override fun onErrorResponse(error: VolleyError) {
                ErrorAnalysis.showErrorToast(error)
            }
        }))
    }

    /**
     * Index 0 is the first item, "确定"; any other choice does nothing.
     */
    private fun onDeleteConfirm(position: Int, dialog: DialogInterface, which: Int) {
        if (which == 0) {
            deleteMessage(position)
        }
    }

    private fun confirmDelete(position: Int) {
        val b = android.app.AlertDialog.Builder(this)
        b.setItems(arrayOf("确定", "取消")) { dialog: DialogInterface, which: Int -> onDeleteConfirm(position, dialog, which) }.setTitle("确定要删除吗").create().show()
    }

    /**
     * Answer from the dialog shown by copyInputToClipboard: index 1 opens the house editor.
     */
    override fun onButtonClicked(index: Int) {
        if (index == 1) {
            openEditHouse()
        }
    }

    /**
     * Loads the next page with the current filter. Returning true tells the layout a load is
     * underway, and finishLoadState or stopRefreshing ends it.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        loadMessages(false, null != filterView && !filterView!!.isSelected)
        return true
    }

    /**
     * Resets noMoreTool and page before loading the first page again.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        noMoreTool?.reset(null)
        page = 0
        loadMessages(true, null != filterView && !filterView!!.isSelected)
    }

    /**
     * Calls the observer's declared invokeResume method through reflection, inside useSafely, so
     * the snackbar prompt can show after a post.
     */
    fun showInvoke() {
        if (null == lifecycleObserver) {
            return
        }
        useSafely(this, "TEND_") {
            val method = lifecycleObserver!!.javaClass.getDeclaredMethod("invokeResume")
            method.isAccessible = true
            method.invoke(lifecycleObserver)
        }
    }

    fun hideInvoke() {}

    // The content view is set from the view binding in onCreate
    override fun layout(): Int {
        return 0
    }

    /**
     * A new presenter for the base MVP activity.
     */
    override fun providePresenter(): MessagePst<CommonMvp.MsgView> {
        return MessagePst()
    }
}
