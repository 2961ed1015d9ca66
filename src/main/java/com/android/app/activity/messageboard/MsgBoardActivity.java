/*
 * Shows the message board for one relation id as a paged, pull-to-refresh list. Users can post
 * messages, reply to a tapped message and delete flagged ones by long press. onCreate binds views
 * and reads relationId, orderId and msgBoardType from the intent, then initViews loads page 0.
 * Types 1 and 2 choose different request types, hints and filters. For type 1 with an order id,
 * order info is fetched, and its canEdit flag decides between the reply bar and the edit-house
 * banner and whether a floating bubble is drawn. Reply state lives in replyPrefix, parentId and
 * toUserId: a tap sets them, a send click drops them once the text no longer starts with the
 * prefix, and a successful send clears them.
 */
package com.android.app.activity.messageboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.braledex.network.service.request.DeleteMessageRequest;
import com.braledex.network.service.request.MessageRequest;
import com.braledex.network.service.request.SendMessageRequest;
import com.braledex.network.service.response.DeleteMessageResponse;
import com.braledex.network.service.response.MsgResponse;
import com.braledex.net.comment.service.response.SendMessageResponse;
import com.braledex.network.tools.ResponseListener;
import com.app.api.core.model.OrderDetail;
import com.android.app.helper.UserSession;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.activity.AppBaseActivity;
import com.alsavia.littlebusiness.helper.WeChatCheck;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.adapter.MessageBoardAdapter;
import com.android.app.data.DataCallback;
import com.android.app.data.DataLoader;
import com.android.app.dialog.LoadingDialog;
import com.android.app.util.Utils;
import com.android.app.util.AroundUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.refresh.NoMoreTool;
import com.android.lib.toast.ToastUtil;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.alsavia.app.pro.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for list taps, long presses, refresh-layout callbacks and the
 * alert dialog's buttons.
 */
public class MsgBoardActivity extends AppBaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, BGARefreshLayout.BGARefreshLayoutDelegate,
		AlertDialog.Listener {

	/**
	 * Marks the bubble container added to the decor view; hideBubble finds bubbles by this tag
	 * rather than through the bubbleView field.
	 */
	private final static String TAG_BUBBLE_VIEW = "bubbleView";

	/**
	 * The label names the filter just applied: when the operate title is unselected, justnbh is
	 * true and NBH_ONLY_LABEL is shown.
	 */
	private final static String VIEW_ALL_LABEL = "查看全部";
	private final static String NBH_ONLY_LABEL = "只看小区";

	/**
	 * Hidden when the intent's "status" extra is -1; its window position also anchors the bubble
	 * in showBubble.
	 */
	@BindView(2131230808)
	FrameLayout bottomParentFt;

	@BindView(R.id.m_navigate_bar)
	NavigateBar navigateBar;

	@BindView(R.id.rl_modulename_refresh)
	BGARefreshLayout mBGARefreshLayout;
	/**
	 * Attaches a no-more view to the list with the page size, and is reset on pull-to-refresh.
	 */
	private NoMoreTool listHelper;
	/**
	 * Its selected state is the filter flag: every reload passes !isSelected() as isZktView, so
	 * selected means all messages and unselected means justnbh for type 2.
	 */
	TextView operateTextView;
	@BindView(R.id.submit)
	EditTextExtend submit;

	@BindView(R.id.m_edit_house)
	TextView editHouse;
	@BindView(R.id.m_reply)
	LinearLayout replayParentLl;
	/**
	 * Found by tag inside card_list_view in onCreate, not bound by ButterKnife.
	 */
	ListView listView;
	LinearLayout loadingLayout;
	private DataLoader dataLoader;
	private MessageBoardAdapter adapter;

	/** 帖子关联的ID */
	private String relationId;
	/** 帖子关联的订单ID */
	private String orderId;

	private final static String KEY_RELATION_ID = "BUNDLE_KEY_RELATION_ID";
	private final static String KEY_ORDER_ID = "BUNDLE_KEY_ORDER_ID";
	private final static String KEY_MSG_BOARD_TYPE = "BUNDLE_KEY_MSG_BOARD_TYPE";
	private final static String KEY_BUSINESS_TYPE = "BUNDLE_KEY_BUSINESS_TYPE";

	/**
	 * Only 1 and 2 are branched on; the default 0 from a missing extra matches neither branch in
	 * loadMessages, sendMessage or updateHint.
	 */
	private int msgBoardType;

	/** 分页大小 */
	private int pageSize;
	/** 当前页 */
	private int page;
	/**
	 * Only ever set to false, in onMessagesLoaded when status is -1; showBubble returns early
	 * while it is false.
	 */
	private boolean bubbleAllowed = true;

	/**
	 * Written by the global layout listener from the window height difference; onItemClick toggles
	 * the soft input only while it is false.
	 */
	private boolean keyboardShown;
	/**
	 * Non-null means the input is a reply: sendMessage strips this many characters from the front
	 * of the text.
	 */
	private String replyPrefix;
	/**
	 * Id of the message being replied to; it and toUserId are sent only when replyPrefix is
	 * non-null.
	 */
	private String parentId;
	private String toUserId;
	private InputMethodManager inputMethodManager;
	/**
	 * Order info from the last successful loadBoardData; while null, showBubble treats the board
	 * as not editable, goToEditHouse sends no name and onSent keeps the reply bar.
	 */
	private OrderDetail.Info messageBoardInfo;
	/** 加载中的dialog */
	private LoadingDialog loadingDialog;

	/**
	 * Writes the same keys initFromIntent reads; an empty orderId is left out, so it reads back as
	 * null and initViews skips the order lookup.
	 */
	public static Bundle newArguments(String relationId, int msgBoardType, String orderId) {
		Bundle arguments = new Bundle();
		arguments.putString(KEY_RELATION_ID, relationId);
		if (!TextUtils.isEmpty(orderId)) {
			arguments.putString(KEY_ORDER_ID, orderId);
		}
		arguments.putInt(KEY_MSG_BOARD_TYPE, msgBoardType);
		return arguments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afi_message_board_ct);
		// Binding must follow setContentView because the bindings look the views up in the
		// inflated layout.
		ButterKnife.bind(this);

		listView = (ListView) findViewById(R.id.card_list_view).findViewWithTag("m_listView");
		listHelper = new NoMoreTool();

		dataLoader = DataLoader.getInstance();
		// Must run before initViews, which branches on msgBoardType and orderId and uses pageSize.
		initFromIntent();
		initViews();
		// Registers fleshLoginState; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	private void initFromIntent() {
		// 16 is both the request size and the size handed to the no-more helper; page is the index
		// of the last page loaded.
		pageSize = 16;
		page = 0;
		mHandlerKeyBoard = true;
		keyboardShown = false;
		if (getIntent() != null && getIntent().getExtras() != null) {

			relationId = getIntent().getStringExtra(KEY_RELATION_ID);
			orderId = getIntent().getStringExtra(KEY_ORDER_ID);

			msgBoardType = getIntent().getIntExtra(KEY_MSG_BOARD_TYPE, 0);
		}
	}

	private void initViews() {

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Built before order info arrives; loadBoardData's callback may later turn off editing and
		// set the business subclass.
		adapter = new MessageBoardAdapter(this, msgBoardType, false);

		navigateBar.refreshMode();
		mBGARefreshLayout.setDelegate(this);

		BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

		mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
		loadingLayout = (LinearLayout) findViewById(R.id.m_loading_layout);
		operateTextView = (TextView) navigateBar.findViewById(R.id.nb_operate_title_tv);

		// Type 1 has no filter toggle, so the operate title is blanked.
		if (msgBoardType == 1) {
			operateTextView.setSelected(true);
			navigateBar.setOperateTitle("");
			navigateBar.setCenterTitle("留言");
		} else {
			// Any other type starts selected, which means all messages. A tap reads the old state,
			// flips it, relabels and reloads page 0 with isZktView set to the old state, which
			// equals !isSelected() as refresh and load-more compute it. Example: selected true,
			// tap, now unselected, NBH_ONLY_LABEL shown, justnbh true.
			operateTextView.setSelected(true);
			navigateBar.setOnOperateClickListener(v -> {
				boolean isZktMode = operateTextView.isSelected();
				operateTextView.setSelected(!isZktMode);
				if (!isZktMode) {
					navigateBar.setOperateTitle(VIEW_ALL_LABEL);
				} else {
					navigateBar.setOperateTitle(NBH_ONLY_LABEL);
				}
				loadMessages(true, isZktMode);
			});
		}

		// Only type 1 with an order id asks for order info, with reload false so no edit dialog
		// opens. Type 2 opens the reply bar at once; other cases keep the layout's initial
		// visibility.
		boolean userCanEditCurrentHouse = !TextUtils.isEmpty(orderId) && msgBoardType == 1;
		if (userCanEditCurrentHouse) {
			// 先查询是否可编辑，然后设置横幅状态
			loadBoardData(false);
		} else if (msgBoardType == 2) {
			setEditMode(true);
		}

		listHelper.attachNoMoreView(listView, adapter, pageSize);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Returning false keeps the list scrolling while each move hides the keyboard.
		listView.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				hideKeyboard();
			}
			return false;
		});

		// Passing -1 gives type 1 the owner-question hint until order info arrives with its real
		// subclass.
		updateHint(msgBoardType, -1);
		// Selected starts true, so the first load passes isZktView false.
		loadMessages(true, !operateTextView.isSelected());
	}

	/**
	 * 加载订单有关的信息，包括是否可编辑房源
	 * 
	 * @param reload
	 *            为true时，若可编辑则弹出编辑房源的提示框
	 */
	private void loadBoardData(boolean reload) {
		// Reuses the dialog held in the field; both callbacks dismiss it.
		loadingDialog = LoadingDialog.obtainAndShow(loadingDialog, this);
		dataLoader.loadOrderInfo(orderId, new DataCallback<OrderDetail.Info>() {
			@Override
			public void onSuccess(OrderDetail.Info p) {
				LoadingDialog.dismissSafely(loadingDialog);
				if (p != null) {
					messageBoardInfo = p;
					// Both checks only downgrade the adapter; a later response with status 1 or
					// subclass 1 does not restore it.
					if (!(p.getStatus() == 1)) {
						adapter.setEditable(false);
					}
					if (!(p.getBusinessTypeSubclass() == 1)) {
						adapter.setBusinessTypeSubclass(0);
					}
					// The edit dialog appears only on the login path (reload true), for an
					// editable order, and when no reply target is set; the keyboard is hidden
					// first.
					if (p.isCanEdit() && reload) {
						if (toUserId == null) {
							inputMethodManager.hideSoftInputFromWindow(submit.getWindowToken(), 0);
							showEditHouseDialog();
						}
					}
					// The hint uses the raw subclass, while the adapter above gets 0 for any value
					// other than 1.
					updateHint(msgBoardType, p.getBusinessTypeSubclass());
					// This runs after each successful load, so every login reload repeats it.
					setupInputListeners(p.isCanEdit());
				}
			}

			@Override
			public void onFailure() {
				LoadingDialog.dismissSafely(loadingDialog);
			}
		});
	}

	/**
	 * Type 2 gets one hint. Type 1 gets 14sp text and a hint chosen by businessType == 0. Other
	 * types are left unchanged.
	 */
	private void updateHint(int msgBoardType, int businessType) {
		if (msgBoardType == 2) {
			submit.getEditText().setHint("评价这个小区");
		} else if (msgBoardType == 1) {
			submit.getEditText().setTextSize(14.0F);
			if (businessType == 0) {
				submit.getEditText().setHint("留言了解更多（对方会收到短信通知）");
			} else {
				submit.getEditText().setHint("留言问业主了解更多(业主会收到短信通知)");
			}
		}
	}

	/**
	 * 根据是否可编辑房源设置输入框和气泡提示
	 * 
	 * @param canEdit
	 */
	private void setupInputListeners(boolean canEdit) {
		// Focus changes in either direction remove the bubble.
		submit.getEditText().setOnFocusChangeListener((v, hasFocus) -> hideBubble());

		// listen for keyboard show/hide events
		final View activityRootView = findViewById(R.id.card_list_view);
		Object keyboardListener = activityRootView.getTag(R.id.keyboard_intent);
		// The tag reads 1 once a previously added listener has run, and then no second listener is
		// added.
		boolean isNotBindListener = !(keyboardListener != null && (int) keyboardListener == 1);
		if (isNotBindListener) {
			activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
				activityRootView.setTag(R.id.keyboard_intent, 1);
				// A difference of more than 100 px counts as the keyboard being open; e.g. root
				// 1920 and view 1200 give 720, so shown. The listener keeps the canEdit of the
				// call that added it and reapplies the bubble state on every layout pass.
				int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
				if (heightDiff > 100) {
					keyboardShown = true;
				} else {
					keyboardShown = false;
				}
				if (canEdit) {
					hideBubble();
				} else {
					showBubble();
				}
			});
		}

		if (canEdit) {// 可编辑则隐藏气泡提示
			hideBubble();
		}

		//可编辑情况下，留言列表不可回复
		setEditMode(!(msgBoardType == 1 && canEdit));

		// Clears the text, toUserId and parentId, but leaves replyPrefix as it was. Only an
		// owner's text is cleared, after showEditHouseDialog has copied it.
		if (canEdit) {
			clearInput();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void fleshLoginState(EventBusJsonObject event) {
		// Only "login_state_changed" with a logged-in user reloads order info, with reload true,
		// so the edit dialog may appear.
		if (event.getJsonObject().get("eventbus_key").getAsString().equals("login_state_changed")) {
			if (UserSession.isLoggedIn()) {
				loadBoardData(true);
			}
		}
	}

	/**
	 * 显示编辑房源的Dialog
	 */
	private void showEditHouseDialog() {
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy is made before setupInputListeners clears the input, which gives the dialog's
		// tip something to refer to.
		cmb.setText(submit.getText().toString()); // 将内容放入剪贴板

		setEditMode(false); // 界面设置为不可回复

		AlertDialog dialog = AlertDialog.newInstance(this,
				"检测到你是该房业主，如要提供更多的房屋信息，可点击编辑房子信息进行发布。", "编辑房子信息", "取消");
		dialog.setTips("已为你复制登录前输入的内容");
		dialog.showTips();
		dialog.show(getSupportFragmentManager(), null);
	}

	@Override
	public void onButtonClicked(int which) {
		// Only which == 1 opens the editor; any other button just closes the dialog.
		if (which == 1) {
			goToEditHouse();
		}
	}

	private void goToEditHouse() {
		Intent intent = new Intent(this, PublishEditActivity.class);
		intent.putExtras(PublishEditActivity.Companion.buildArguments(orderId));
		// The name is null when order info has not loaded yet.
		intent.putExtra("nbhName", messageBoardInfo == null ? null : messageBoardInfo.getNbhName());
		startActivity(intent);
	}

	/**
	 * Unlike clearInput, this also drops replyPrefix but leaves the text as it is.
	 */
	private void clearReplyTarget() {
		replyPrefix = null;
		parentId = null;
		toUserId = null;
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Replies are allowed on every type-1 board, and on type 2 only when the current user owns
		// the relation. The prefix is the reply word plus the masked "name:"; both ids are set
		// after the prefix replaces the text.
		MsgResponse.Board item = adapter.getDatas().get(pos);
		boolean isNbhComment = msgBoardType == 1;
		boolean isOwnerOwnBoard = Utils.isCurrentUser(item.getRelationMap().getRelationOwnerUserid())
				&& msgBoardType == 2;
		if (isNbhComment || isOwnerOwnBoard) {
			setEditMode(true);
			submit.requestFocus();
			// The layout listener's last reading decides whether a toggle is needed to bring the
			// keyboard up.
			if (!keyboardShown) {
				Utils.toggleSoftInput(this);
			}
			applyReplyPrefix("回复" + Utils.maskContactInfo(item.getCrtUserName() + ":"));
			toUserId = item.getCrtBy();
			parentId = item.getId();
		}
	}

	/**
	 * Exactly one of the banner and the reply bar is visible after each call.
	 */
	void setEditMode(boolean isOpen) {// 编辑模式开启时隐藏查看房源的横幅，显示回复框
		if (isOpen) {
			editHouse.setVisibility(View.GONE);
			replayParentLl.setVisibility(View.VISIBLE);
		} else {
			editHouse.setVisibility(View.VISIBLE);
			replayParentLl.setVisibility(View.GONE);
		}
	}

	/**
	 * replyPrefix is left set; callers that need it cleared also call clearReplyTarget.
	 */
	void clearInput() {
		submit.getEditText().setText(null);
		toUserId = null;
		parentId = null;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
		// Only items flagged as deletable get the confirm menu. Other items leave the long
		// press unconsumed.
		MsgResponse.Board item = adapter.getDatas().get(pos);
		if (item.isCanDel()) {
			// Item 0 confirms the delete; item 1 only closes the list.
			new android.app.AlertDialog.Builder(this).setItems(new String[] { "确定", "取消" }, (dialog, which)->{
					if (which == 0) {
						deleteMessage(pos);
					}
			}).setTitle("确定要删除吗").create().show();
		}
		// Returning true consumes the long press so no item click follows.
		return item.isCanDel();
	}

	/**
	 * Replaces the whole input with the prefix, so any text typed before is lost.
	 */
	private void applyReplyPrefix(String s) {
		replyPrefix = s;
		submit.setText(s);
		submit.setCursorToEnd();
		inputMethodManager.showSoftInput(submit.getEditText(), 0);
	}

	/**
	 * The item is found by the id captured at request time and removed, since the list may have
	 * been reloaded before the response arrives.
	 */
	private void deleteMessage(final int pos) {
		DeleteMessageRequest req = new DeleteMessageRequest();

		// The item is captured now; the callback matches it by id, not by pos.
		final MsgResponse.Board target = adapter.getDatas().get(pos);
		req.setMessageBoardId(target.getId());

		HttpClient.send(req, DeleteMessageResponse.class, new ResponseListener() {
			@Override
			public void onSuccessResponse(Object response) {
				onDeleted((DeleteMessageResponse) response);
			}

			public void onDeleted(DeleteMessageResponse response) {
				// Walking backwards keeps indices valid while removing; every entry with the same
				// id goes, and a null id removes nothing.
				for (int i = adapter.getDatas().size() - 1; i >= 0; i--) {
					MsgResponse.Board board = adapter.getDatas().get(i);
					if (board != null && target.getId() != null && target.getId().equals(board.getId())) {
						adapter.getDatas().remove(i);
					}
				}
				adapter.notifyDataSetChanged();
				HouseDetailActivity.initFragments = true;
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ErrorParser.handle(error);
			}
		});
	}

	/**
	 * @param isZktView
	 *            是否只看小区 true：只看小区 false：看全部
	 */
	private void loadMessages(boolean init, boolean isZktView) {
		MessageRequest req = new MessageRequest();

		// Type 2 sends relation type 1 with the justnbh flag; type 1 sends relation type 0 without
		// it.
		if (msgBoardType == 2) {
			req.setJustnbh(isZktView);
			req.setRelationType(1);
		} else if (msgBoardType == 1) {
			req.setRelationType(0);
		}

		req.setRelationId(relationId);
		req.setSize(pageSize);

		// Example: after the first load page is 0, so load-more asks for 1, and onLoadFinished
		// then sets page to 1.
		if (init) {
			req.setPage(0);
		} else {
			req.setPage(page + 1);
		}

		HttpClient.send(req, MsgResponse.class, new ResponseListener() {
			@Override
			public void onSuccessResponse(Object response) {
				onMessagesLoaded((MsgResponse) response);
			}

			public void onMessagesLoaded(MsgResponse response) {
				// Checked on every successful load: status -1 hides the bottom bar and any bubble
				// and blocks new bubbles.
				if (getIntent() != null && getIntent().getIntExtra("status", 0) == -1) {
					bottomParentFt.setVisibility(View.GONE);
					if (bubbleView != null) {
						hideBubble();
					}
					bubbleAllowed = false;
				}

				// A null response or list keeps the current data and only refreshes the view.
				if (response == null || response.getMessageBoards() == null) {
					adapter.notifyDataSetChanged();
				} else {
					if (init) {
						if (null != adapter.getDatas()) {
							adapter.getDatas().clear();
						}
						adapter.setDatas(response.getMessageBoards());
					} else {
						adapter.addDatas(response.getMessageBoards());
					}
				}

				// Zero counts as empty when the response or its list is null.
				int loadedCount = response == null || response.getMessageBoards() == null ? 0
						: response.getMessageBoards().size();
				onLoadFinished(init, loadedCount);

				if (adapter.getCount() == 0) {
					findViewById(R.id.replyNull).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.replyNull).setVisibility(View.GONE);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ErrorParser.handle(error);
				// page is not advanced on failure, so the next load-more asks for the same page
				// again.
				finishRefresh(init, 0);

				if (adapter.getCount() == 0) {
					findViewById(R.id.replyNull).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.replyNull).setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Ends whichever indicator the request started and hides the loading layout, leaving page
	 * unchanged.
	 */
	private void finishRefresh(boolean init, int pageSize) {
		if (init) {
			mBGARefreshLayout.endRefreshing();
		} else {
			mBGARefreshLayout.endLoadingMore();
		}
		hideLoading();
	}

	private void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * A refresh resets page to 0; a load-more adds 1 even when nothing came back, e.g. page 2 with
	 * 0 items becomes 3.
	 */
	private void onLoadFinished(boolean init, int pageSize) {
		if (init) {
			mBGARefreshLayout.endRefreshing();
			this.page = 0;
		} else {
			if (pageSize > 0) {
				mBGARefreshLayout.endLoadingMore();
			} else {
				mBGARefreshLayout.endLoadingMore();
			}
			this.page += 1;
		}
		hideLoading();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		loadMessages(false, !operateTextView.isSelected());
		return true;
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Resets the no-more state and page before reloading page 0 with the current filter.
		listHelper.reset(null);
		page = 0;
		loadMessages(true, !operateTextView.isSelected());
	}

	private void sendMessage() {
		final LoadingDialog dialog = new LoadingDialog();
		dialog.show(this);

		String content = submit.getText().toString(); // 要发送的内容
		SendMessageRequest req = new SendMessageRequest();
		// Type 2 posts as type 1 and type 1 as type 0, matching the relation types in
		// loadMessages.
		if (msgBoardType == 2) {
			req.setType(1);
		} else if (msgBoardType == 1) {
			req.setType(0);
		}
		req.setRelationId(relationId);
		// clickAction keeps replyPrefix only while the text starts with it, so the cut is safe: a
		// 6-character prefix in a 14-character text sends the last 8.
		if (replyPrefix != null) {// 有回复某人的留言
			req.setParentId(parentId);
			req.setToUserId(toUserId);
			req.setContent(content.substring(replyPrefix.length()));
		} else {// 没有回复某人的留言
			req.setContent(content);
		}
		HttpClient.send(req, SendMessageResponse.class, new ResponseListener() {
			@Override
			public void onSuccessResponse(Object response) {
				onSent((SendMessageResponse) response);
			}

			public void onSent(SendMessageResponse response) {
				// On a response that is not OK, the input, reply target and list stay as they are,
				// and the dialog is still dismissed.
				if (response.isOK()) {
					if ((messageBoardInfo != null && messageBoardInfo.isCanEdit())) {
						setEditMode(false);
					}
					clearInput();
					clearReplyTarget();
					submit.setText("");
					inputMethodManager.hideSoftInputFromWindow(submit.getWindowToken(), 0);
					// Reloads page 0 with the current filter so the new message appears.
					loadMessages(true, !operateTextView.isSelected());
					ToastUtil.show("发送留言成功！");
				}
				dialog.dismissAllowingStateLoss();
				HouseDetailActivity.initFragments = true;
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ErrorParser.handle(error);
				dialog.dismissAllowingStateLoss();
			}
		});
	}

	/**
	 * Set once by showBubble and never cleared here, so after the first bubble showBubble returns
	 * early even if hideBubble has removed it.
	 */
	private View bubbleView;

	
	/**
	 * Returns early if a bubble was already made, bubbles are blocked or the order is editable. A
	 * full-window layout is added to the decor view; the inner bubble is screen width minus 16dp
	 * wide and 50dp high, with its top 50dp above the bottom frame. Example: frame at y 1700 and
	 * 150 px for 50dp give a top margin of 1550.
	 */
	public synchronized void showBubble() {
		boolean canEdit = messageBoardInfo == null ? false : messageBoardInfo.isCanEdit();
		if ((bubbleView != null) || !bubbleAllowed || canEdit) {
			return;
		}

		int[] location = new int[2];
		bottomParentFt.getLocationInWindow(location);
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		if (decor != null) {
			ViewGroup bubbleLayout = new LinearLayout(this);
			bubbleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			bubbleLayout.setTag(TAG_BUBBLE_VIEW);
			bubbleView = bubbleLayout;
			decor.addView(bubbleView);
			int screenWidth = DensityUtils.getScreenWidth(this);
			int padding = DensityUtils.dp2px(this, 8.0F);
			LinearLayout.LayoutParams bubbleLp = new LinearLayout.LayoutParams(screenWidth - padding * 2,
					DensityUtils.dp2px(this, 50.0F));
			bubbleLp.topMargin = location[1] - DensityUtils.dp2px(this, 50.0F);
			bubbleLp.leftMargin = padding;
			bubbleLp.rightMargin = padding;

			View innerBubble = LayoutInflater.from(this).inflate(R.layout.afi_message_bubble_layout,
					null);
			innerBubble.setLayoutParams(bubbleLp);

			bubbleLayout.addView(innerBubble);
		}
	}

	public void hideBubble() {
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		// Removes every direct child of the decor view tagged as a bubble, whichever call added
		// it.
		for (int i = 0; i < rootView.getChildCount(); i++) {
			String tag = (String) rootView.getChildAt(i).getTag();
			if (!TextUtils.isEmpty(tag) && TAG_BUBBLE_VIEW.equals(tag)) {
				rootView.removeView(rootView.getChildAt(i));
			}
		}
	}

	@Override
	public void finish() {
		// Clears the shared AroundUtil instance before the activity closes.
		AroundUtil.getInstance().clear();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 matches the login request made from the send click; a return while logged in
		// reloads order info with reload true.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			if (UserSession.isLoggedIn()) {
				loadBoardData(true);
			}
		}
	}

	@OnClick({R.id.sendBtn, R.id.m_edit_house})
	public void clickAction(View view) {
		switch (view.getId()) {
		case R.id.m_edit_house:
			goToEditHouse();
			break;
		case R.id.sendBtn:
			// Read before the reply check so the prefix test sees the current text.
			String content = submit.getText().toString();

			// 输入内容已不以回复前缀开头时，不再作为回复发送
			if (TextUtils.isEmpty(replyPrefix) || !content.startsWith(replyPrefix)) {
				clearReplyTarget();
			}

			// At least 5 characters after trimming; for replies the trimmed prefix length is
			// subtracted first, e.g. prefix 6 and text 10 give 4, which is rejected.
			boolean tooShortForNoReply = replyPrefix == null && content.trim().length() < 5;
			boolean tooShortForReply = replyPrefix != null && (content.trim().length() - replyPrefix.trim().length() < 5);

			// Login is checked first; a logged-out user is sent to log in whatever the length.
			if (!UserSession.isLoggedIn()) {
				Toast.makeText(this, "请您先登录", Toast.LENGTH_SHORT).show();
				MainLoginCC.loginForResult(null, 1001);
			} else {
				if (tooShortForNoReply || tooShortForReply) {
					ToastUtil.show(String.format("留言不能少于%d个字".toLowerCase(), 5));
				} else {
					// 内容经过联系方式屏蔽后发生变化，说明包含联系方式
					String adjustedContent = Utils.maskContactInfo(Utils.toHtmlText(content));
					if (!adjustedContent.equals(Utils.toHtmlText(content))) {
						ToastUtil.show("请勿透露电话、QQ、微信、邮箱等联系方式。如需实地看房，请预约看房时间。");
					} else if (Utils.containsEmoji(content)) {
						ToastUtil.show("请不要输入表情符号~");
					} else {
						// Sends only when the check returns status 200 and the user is authorized
						// or the session phone passes isPhone; otherwise a session-failure toast
						// is shown.
						WeChatCheck.checkWeChatBind((status, hasAuthed) -> {
							if (status == 200 && (hasAuthed || CheckUtil.isPhone(UserSession.getPhone()))) {
								sendMessage();
							} else {
								ToastUtil.show(ResUtil.getString(R.string.error_session_failure));
							}
						});
					}
				}
			}
			break;
		}

	}

}
