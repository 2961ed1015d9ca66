/*
 * Shows a paged message board for one house listing or one neighborhood, and lets the user post
 * messages, reply to entries and delete their own entries. onCreate reads the intent extras and
 * then runs initView, which wires the list, the refresh layout and the input box and starts the
 * first loadMessages. For a house board with an order id, initView also fetches the house detail,
 * and onHouseLoaded then decides whether the bottom bar shows the input row or the edit-house
 * button. A send passes through clickAction's checks and WeChatCheck into sendMessage, and a
 * successful send reloads page zero. Item clicks, the text watcher and the send path share the
 * reply state in replyPrefix, parentId and toUserId.
 */
package com.android.app.activity.messageboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.android.app.activity.user.bindwechat.WeChatTipsActivity;
import com.android.app.adapter.MessageBoardAdapter;
import com.android.app.presenter.CommonModel;
import com.android.app.provider.Callback;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.provider.request.Gist;
import com.android.app.util.AroundUtil;
import com.android.app.util.Utils;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.refresh.NoMoreTool;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.TextTool;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.alsavia.app.pro.wxapi.WXAuthorizeActivity;
import com.alsavia.littlebusiness.helper.WeChatCheck;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.modelv3.SellHouseDetailHelper;
import com.alsavia.main.component.modelv3.SellHouseDetailModel;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.DeleteMessageRequest;
import com.braledex.net.comment.service.request.MessageRequest;
import com.braledex.network.service.request.SendMessageRequest;
import com.braledex.network.service.response.DeleteMessageResponse;
import com.braledex.network.service.response.MsgResponse;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.mgr.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.net.GistModel;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh delegate, list click and long-click listener, and AlertDialog listener.
 * onDialogClick receives the clicks from the edit-house dialog shown by showEditHouseDialog.
 */
public class MessageBoardActivity extends AppBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AlertDialog.Listener {
    /**
     * Not bound by ButterKnife; onCreate finds it by the tag "m_listView" under a root view that
     * it looks up by id.
     */
    ListView listView;
    @BindView(R.id.bgRefreshLayout)
    BGARefreshLayout mBGARefreshLayout;
    @BindView(R.id.navigateBar)
    NavigateBar navigateBar;
    @BindView(R.id.submit)
    EditTextExtend submit;
    @BindView(R.id.sendBtn)
    TextView sendBtn;
    @BindView(R.id.editHouse)
    TextView editHouse;
    @BindView(R.id.bottomParentFt)
    FrameLayout bottomParentFt;
    @BindView(R.id.replayParentLl)
    LinearLayout replayParentLl;
    /**
     * Found by id in initView. stopRefreshing and onLoadFinished hide it at the end of every load.
     */
    LinearLayout loadMoreLayout;
    /**
     * The navigate bar's b3 view, used only for its selected flag; every load passes !isSelected()
     * as justnbh.
     */
    TextView filterView;
    private SellHouseDetailModel houseDetail;
    /**
     * Set by the global layout listener in initKeyboardListener when the root view loses more than
     * 100 px of height. onItemClick reads it to avoid opening the keyboard a second time.
     */
    private boolean keyboardShown;
    private MessageBoardAdapter adapter;
    private View bubbleView;
    /**
     * Cleared when the launching intent carries status -1; after that showBubbleTip adds nothing.
     */
    private boolean bubbleEnabled = true;
    private NoMoreTool noMoreTool;
    /**
     * Collects the ids that ServiceUtils returns for loads, sends, deletes and bind checks, so
     * onDestroy can cancel each pending request.
     */
    private ArrayList<String> requestIds = new ArrayList<>();
    private String relationId;
    private String orderId;
    /**
     * When non-null, the input text is expected to start with this plain-text "回复@name:" label;
     * sendMessage strips exactly replyPrefix.length() characters from the front.
     */
    private String replyPrefix;

    private int msgBoardType; // 1-房源留言板，2-小区留言板
    public static final String BUNDLE_KEY_RELATION_ID = "BUNDLE_KEY_RELATION_ID";
    public static final String BUNDLE_KEY_ORDER_ID = "BUNDLE_KEY_ORDER_ID";  // 房源id
    public static final String BUNDLE_KEY_MSG_BOARD_TYPE = "BUNDLE_KEY_MSG_BOARD_TYPE";
    /**
     * Text placed into the input box from the intent. buildArguments never puts it, so only
     * callers that set the key themselves supply it.
     */
    private String beforehandContent;
    private static final String BUNDLE_KEY_BEFOREHAND_CONTENT = "BUNDLE_KEY_BEFOREHAND_CONTENT";


    private String parentId, toUserId;
    private InputMethodManager inputMethodManager;
    private NetWaitDialog waitDialog;
    /**
     * A field rather than a local, reset to 0 and used as the running index in onAdapterMsgDel's
     * scan.
     */
    int boardIndex;
    private String lastText;


    /**
     * 绑定微信提示
     */
    private int wxAuthRequestCode = 1005;
    /**
     * Passed to startActivityForResult for BindPhoneActivity; a RESULT_OK under this code makes
     * onActivityResult repeat the send.
     */
    private final int bindPhoneRequestCode = 8196;
    /**
     * Set by the "下次再说" button; it suppresses the tip for the rest of this activity's life.
     */
    private boolean bindTipsDismissed = false;
    /**
     * Stops a second tip or server check from starting while one is already in progress.
     */
    private boolean bindChecking = false;

    /**
     * Runs after each successful send. It returns at once if the tip was dismissed, a check is
     * running, or nobody is logged in. If WeChat is not bound, the dialog is shown right away. If
     * WeChat is bound but the official account is not followed, the server is asked first and the
     * dialog appears only when it reports 0.
     */
    private void showWechatBindTips() {
        if (bindTipsDismissed) {
            return;
        }
        if (bindChecking) {
            return;
        }
        if (!UserStore.isLogin()) {
            return;
        }
        bindChecking = true;
        if (UserStore.isWechatbind() && UserStore.isWXPublicBind()) {
            return;
        }
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(null, "");
        // The message is filled in only once the dialog shows, by looking up messageTv in
        // dialog.getView(). Its clickable tag opens the bind description page in
        // JsBridgeWebActivity.
        dialog.setOnShowListener((DialogInterface.OnShowListener) dialogInterface -> {
            TextView textView = (TextView) dialog.getView().findViewById(R.id.messageTv);
            HtmlButter.setClickableHtml(textView, "微信绑定并关注“安居通”公众号，第一\n"
                            + "时间接收留言回复、价格变动、最新挂\n"
                            + "牌等重要信息。" + "        " + HtmlButter.wrapClickTag("微信绑定说明>>")
                    , ResUtil.getColor(R.color.res_main), (view, url, text, start, end) -> {
                        AppCompatActivity activity = getActivity();
                        Bundler bundler = Bundler.create();
                        bundler.putString("url", URL.H5_BLOG_ID_WX_BIND_DESCRIPTION.idToH5Blog());
                        bundler.putString("title", "安居通微信绑定说明");
                        bundler.putString("navTitle", "安居通微信绑定说明");
                        UI.startActivity(activity, JsBridgeWebActivity.class, bundler.build());
                    });
        });

        // The first button starts WXAuthorizeActivity through the dialog itself, so the result
        // comes back to the dialog's activity-result listener and not to this activity's
        // onActivityResult. If WeChat is already bound, it instead opens the follow tips when
        // needed and then dismisses the dialog.
        dialog.setButtons("去绑定", v -> {
                    if (!UserStore.isWechatbind()) {
                        Intent intent = new Intent(dialog.getContext(), WXAuthorizeActivity.class);
                        intent.putExtra("action_key", "action_bind_wx");
                        dialog.startActivityForResult(intent, wxAuthRequestCode);
                    } else {
                        if (!UserStore.isWXPublicBind()) {
                            Intent intent = new Intent(dialog.getContext(), WeChatTipsActivity.class);
                            intent.putExtra("chatStatus", 1);
                            dialog.startActivity(intent);
                        }
                        CommonDialog.dismissSafely(dialog);
                    }
                }, "下次再说", v -> {
                    bindTipsDismissed = true;
                    CommonDialog.dismissSafely(dialog);
                }
        );


        // After the authorization screen returns under wxAuthRequestCode with WeChat now bound,
        // the follow state is checked. A result of 0 opens the follow tips, and -1, which means
        // the request failed, opens nothing.
        if (!UserStore.isWechatbind()) {
            dialog.setOnActivityResultListener((requestCode, resultCode, data) -> {
                boolean isWechatBind = UserStore.isWechatbind();
                boolean isBindWxPublic = requestCode == wxAuthRequestCode;
                if (isWechatBind && isBindWxPublic) {
                    waitDialog = NetWaitDialog.showSafely(waitDialog, this);
                    checkPublicWxBind(isFollow -> {
                        bindChecking = false;
                        if (isPersisting() && isFollow != -1) {
                            if (isFollow == 0) {
                                Bundler bundler = Bundler.create();
                                bundler.putInt("chatStatus", 1);
                                UI.launch(WeChatTipsActivity.class, bundler.build());
                            }
                        }
                        NetWaitDialog.dismissSafely(waitDialog);
                    });
                }
                CommonDialog.dismissSafely(dialog);

            });
            // No server check is pending in this branch, so the guard is released before the
            // dialog shows.
            bindChecking = false;
            dialog.show(getSupportFragmentManager(), "checkBind");
        } else {
            // A response with result other than 1, or with empty data, also yields 0, so the
            // dialog shows in that case as well.
            checkPublicWxBind(isFollow -> {
                bindChecking = false;
                if (isFollow == 0 && isPersisting()) {
                    dialog.show(getSupportFragmentManager(), "publicWXBind");
                }
            });
        }


    }

    /**
     * Drops reply mode but leaves the text. clearSubmit does the opposite for the text while
     * keeping replyPrefix, which is why callers usually run both.
     */
    void resetReplyState() {
        replyPrefix = null;
        parentId = null;
        toUserId = null;
    }

    /**
     * Keeps replyPrefix. If that prefix is left set, clickAction's crossLevel test later treats
     * the text as no longer a reply and resets it.
     */
    void clearSubmit() {
        submit.getEditText().setText(null);
        toUserId = null;
        parentId = null;
    }

    /**
     * Resets paging to page 0 with 16 items per page before reading extras. Without extras,
     * relationId and orderId stay null and msgBoardType stays 0, which matches neither board
     * branch elsewhere.
     */
    private void readIntentExtras() {
        pageSize = 16;
        pageIndex = 0;
        firstLoad = true;
        keyboardShown = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            relationId = getIntent().getStringExtra(BUNDLE_KEY_RELATION_ID);
            orderId = getIntent().getStringExtra(BUNDLE_KEY_ORDER_ID);
            msgBoardType = getIntent().getIntExtra(BUNDLE_KEY_MSG_BOARD_TYPE, 0);
            beforehandContent = getIntent().getStringExtra(BUNDLE_KEY_BEFOREHAND_CONTENT);
        }
    }

    /**
     * An empty orderId is left out, so readIntentExtras reads null and initView skips the house
     * detail fetch.
     */
    public static Bundle buildArguments(String relationId, int msgBoardType, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_RELATION_ID, relationId);
        if (!TextUtils.isEmpty(orderId)) {
            bundle.putString(BUNDLE_KEY_ORDER_ID, orderId);
        }
        bundle.putInt(BUNDLE_KEY_MSG_BOARD_TYPE, msgBoardType);
        return bundle;
    }

    /**
     * Passes the neighborhood name taken from houseDetail, which may still be null if the fetch
     * has not returned.
     */
    private void openPublishEdit() {
        Intent intent = new Intent(this, PublishEditActivity.class);
        String neighborName = SellHouseDetailHelper.INSTANCE.useNeighborName(houseDetail);
        intent.putExtras(PublishEditActivity.createExtras(orderId, neighborName));
        startActivity(intent);
    }

    /**
     * Maps board type 2 to request type 1 and board type 1 to request type 0; any other board type
     * leaves the request type unset. For a reply, the prefix is cut off by length: with prefix
     * "回复@A:" (5 chars) and text "回复@A:hello", the content sent is "hello".
     */
    private void sendMessage() {
        // Disabled until one of the callbacks re-enables it, which blocks overlapping sends from
        // the button.
        sendBtn.setEnabled(false);
        waitDialog = NetWaitDialog.showSafely(waitDialog, this);
        String content = submit.getText().toString();
        final SendMessageRequest request = new SendMessageRequest();
        if (msgBoardType==2) { // 小区留言板
            request.setType(1);
        } else if (msgBoardType==1) {
            // 房源留言板
            request.setType(0);
        }
        request.setRelationId(relationId);
        // parentId and toUserId are attached only while a reply prefix is set; onItemClick fills
        // all three together.
        if (replyPrefix != null) {
            request.setParentId(parentId);
            request.setToUserId(toUserId);
            content = content.substring(replyPrefix.length());
        }
        request.setContent(content);
        // The returned id goes into requestIds so the send is cancelled if the activity is
        // destroyed first.
        requestIds.add(ServiceUtils.send(request, BaseModelV3.class, new ResponseListener<BaseModelV3>() {
            @Override
            public void onSuccessResponse(BaseModelV3 response) {
                if (BaseModelV3.respOk(response)) {
                    // A house owner goes back to the edit-house button after posting, as
                    // clickAction arranges for owners.
                    if (canEditHouse()) {
                        switchBottomBar(false);
                    }
                    // Stored without the reply prefix, matching how the IME handler strips the
                    // prefix before comparing for repeats.
                    lastSentContent = request.getContent();
                    clearSubmit();
                    resetReplyState();
                    submit.setText("");
                    inputMethodManager.hideSoftInputFromWindow(submit.getWindowToken(), 0);
                    // Reloads page 0 with the current filter so the new message appears.
                    loadMessages(true, !filterView.isSelected());
                    showWechatBindTips();
                    UI.toast("发送留言成功！");

                } else {
                    // Falls back to a generic failure text when the server gives none.
                    // showSendError then chooses between a dialog and a plain tip based on the
                    // error code.
                    String tip = response.getErrorCodeMsg() != null ? response.getErrorCodeMsg() : "发布留言失败";
                    showSendError(response.getErrorCode(), tip);
                }
                sendBtn.setEnabled(true);
                NetWaitDialog.dismissSafely(waitDialog);

                // Set for any success response, whether or not the send itself was accepted.
                HouseDetailActivityV3.needReloadOnResume = true;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.handle(error);
                sendBtn.setEnabled(true);
                NetWaitDialog.dismissSafely(waitDialog);
            }
        }));

    }


    /**
     * The typed text is copied to the clipboard before the bar switches to the edit button, so
     * text entered before login can still be pasted. The dialog's button click comes back through
     * onDialogClick.
     */
    private void showEditHouseDialog() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(submit.getText().toString());

        switchBottomBar(false);
        String message = "检测到你是该房业主，如要提供更多的房屋信息，可点击编辑房子信息进行发布。";
        AlertDialog alertDialog = AlertDialog.newInstance(this, message, "编辑房子信息", "取消");
        alertDialog.setSubMessage("已为你复制登录前输入的内容");
        alertDialog.useSubMessageLayout();
        alertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The order matters: the adapter and noMoreTool must exist before attach and setAdapter, and
     * filterView's selected flag must be set before the first loadMessages reads it.
     */
    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        navigateBar.setDefaultStyle();
        adapter = new MessageBoardAdapter(this, null, msgBoardType, false);
        mBGARefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        mBGARefreshLayout.setRefreshViewHolder(viewHolder);

        loadMoreLayout = (LinearLayout) findViewById(R.id.load_more_layout);
        filterView = (TextView) navigateBar.findViewById(R.id.b3);
        // Only the neighborhood board starts selected, so its first load passes justnbh false; the
        // house board starts unselected and passes true.
        filterView.setSelected(this.msgBoardType == 2);

        // One dp in pixels, used to give the edit text 10 dp of horizontal and 4 dp of vertical
        // padding.
        int padding = DensityUtils.dp2px(this, 1);
        submit.getEditText().setPadding(10 * padding, 4 * padding, 10 * padding
                , 4 * padding);
        submit.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Handles the IME send action and the Enter key. It returns true for both, so the event is
        // consumed even when nothing is sent.
        submit.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {

                synchronized (this) {
                    // Throttles to one attempt per 1000 ms. If a send happens at t=0, a press at
                    // 600 ms does nothing, and a press at 1500 ms with the same text shows the
                    // duplicate tip. lastSendTime is updated only when a send is attempted.
                    long sendDuration = System.currentTimeMillis() - lastSendTime;
                    String content = submit.getInputText();
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(replyPrefix)) {
                        content = content.replace(replyPrefix, "");
                    }
                    // Compares the text with the reply prefix removed against the last text sent
                    // successfully, so sending the same reply again is caught.
                    if (lastSentContent != null && lastSentContent.equals(content)) {
                        if (sendDuration > 1000) {
                            UI.showTip(this, "请不要发送重复信息");
                        }
                    } else {
                        if (sendDuration > 1000) {
                            clickAction(findViewById(R.id.sendBtn));
                            lastSendTime = System.currentTimeMillis();
                        }
                    }
                }
                return true;
            }
            return false;
        });

        // The house board has a fixed title and no filter. The other board types toggle filterView
        // from the operate button, set the matching label and reload page 0.
        if (this.msgBoardType == 1) {
            navigateBar.setOperateTitle("");
            navigateBar.setCenterTitle("留言");

        } else {
            navigateBar.setOnOperateClickListener(v -> {
                filterView.setSelected(!filterView.isSelected());
                if (!filterView.isSelected()) {
                    navigateBar.setOperateTitle("查看全部");
                } else {
                    navigateBar.setOperateTitle("只看小区");
                }
                loadMessages(true, !filterView.isSelected());
            });
        }

        // A house board with an order id waits for the house detail, which decides the bottom bar.
        // The neighborhood board shows the input row right away, and other types leave the bar as
        // it is.
        boolean dignation = !TextUtils.isEmpty(orderId) && msgBoardType == 1;
        if (dignation) {
            reloadHouseDetail(false);
        } else if (msgBoardType == 2) {
            switchBottomBar(true);
        }
        // Attached with pageSize, which readIntentExtras has already set to 16.
        noMoreTool.attach(listView, adapter, pageSize);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // Any drag on the list hides the keyboard. Returning false lets the list still scroll.
        listView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                hideKeyboard();
            }
            return false;
        });
        updateHintByType(msgBoardType);
        addTextWatcher();
        // First load, page 0, using the filter state set above.
        loadMessages(true, !filterView.isSelected());
    }

    /**
     * Runs from initView and again from onHouseLoaded. For the house board it also puts
     * beforehandContent into the box when that text is non-empty.
     */
    private void updateHintByType(int msgBoardType) {
        if (msgBoardType == 2) {
            submit.getEditText().setHint("评价这个小区");

        } else if (msgBoardType == 1) {
            submit.getEditText().setTextSize(14);

            submit.getEditText().setHint("留言问业主了解更多(业主会收到短信/微信通知)");
            if (!TextTool.isEmpty(beforehandContent)) {
                submit.getEditText().setText(beforehandContent);
            }
        }
    }

    /**
     * Item 0 is "确定", which runs deleteMessage; "取消" just closes the list dialog.
     */
    private void confirmDelete(int location) {
        new android.app.AlertDialog.Builder(this).setItems(new String[]{"确定", "取消"}, (dialog, which) -> {
            if (which == 0) {
                deleteMessage(location);
            }
        }).setTitle("确定要删除吗").create().show();
    }


    /**
     * Index of the last page loaded. A load-more requests pageIndex + 1 and its success increments
     * the index; for example, after a reset the index is 0, the next load-more fetches page 1 and
     * sets it to 1.
     */
    private int pageIndex;
    private int pageSize;

    /**
     * Used on errors. Unlike onLoadFinished it leaves pageIndex unchanged, so a failed load-more
     * asks for the same page next time.
     */
    private void stopRefreshing(boolean reset) {
        if (reset) {
            mBGARefreshLayout.endRefreshing();
        } else {
            mBGARefreshLayout.endLoadingMore();
        }
        loadMoreLayout.setVisibility(View.GONE);
    }

    /**
     * 加载完成后的处理
     *
     * @param reset 重置
     */
    private void onLoadFinished(boolean reset) {
        if (reset) {
            mBGARefreshLayout.endRefreshing();
            pageIndex = 0;
        } else {
            mBGARefreshLayout.endLoadingMore();
            pageIndex++;
        }
        loadMoreLayout.setVisibility(View.GONE);
    }

    /**
     * refreshBubble is the owner flag from onHouseLoaded. Owners get the bubble removed, the input
     * cleared and, on the house board, the edit button; everyone else gets the input row.
     */
    private void initKeyboardListener(boolean refreshBubble) {
        submit.getEditText().setOnFocusChangeListener((v, hasFocus) -> removeBubbleView());
        final View mRootView = findViewById(2131296290);
        // The tag is set from inside the listener, on its first layout pass, so later calls after
        // that pass do not add a second listener. The listener keeps the refreshBubble value of
        // the call that added it.
        Object tag = mRootView.getTag(R.id.keyboard_listener_tag);
        if (tag == null || ((Integer) tag) != 1) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                mRootView.setTag(R.id.keyboard_listener_tag, 1);
                // Any root height loss above 100 px counts as the keyboard being open.
                int heightDiff = mRootView.getRootView().getHeight() - mRootView.getHeight();
                if (heightDiff > 100) {
                    keyboardShown = true;
                } else {
                    keyboardShown = false;
                }

                // Runs on every layout pass. For non-owners this repeatedly calls showBubbleTip,
                // which does nothing once bubbleView is set.
                if (refreshBubble) {
                    removeBubbleView();
                } else {
                    showBubbleTip();
                }
            });
        }
        if (refreshBubble) {
            removeBubbleView();
        }
        // Only a house-board owner sees the edit button; a neighborhood-board owner still gets the
        // input row.
        switchBottomBar(!(msgBoardType == 1 && refreshBubble));
        if (refreshBubble) {
            clearSubmit();
        }
    }

    /**
     * canEdit decides whether an owner is shown the edit dialog. A failed fetch yields null, which
     * only closes the wait dialog and leaves the screen unchanged.
     */
    private void reloadHouseDetail(boolean canEdit) {
        waitDialog = NetWaitDialog.showSafely(waitDialog, this);
        fetchHouseDetail(detail -> {
            this.houseDetail = detail;
            NetWaitDialog.dismissSafely(waitDialog);
            if (this.houseDetail != null) {
                onHouseLoaded(canEdit);
            }
        });
    }

    /**
     * Searches only the decor view's direct children for the "bubbleView" tag. bubbleView itself
     * is not cleared, so showBubbleTip adds nothing afterwards.
     */
    public void removeBubbleView() {
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            if ("bubbleView".equals(viewGroup.getChildAt(index).getTag())) {
                viewGroup.removeView(viewGroup.getChildAt(index));
            }
        }
    }

    /**
     * Whether the current user may edit this house, as decided by SellHouseDetailHelper from the
     * loaded detail.
     */
    public boolean canEditHouse() {
        return SellHouseDetailHelper.INSTANCE.callEdit(houseDetail);
    }

    /**
     * beforeTextChanged saves the old text so onSubmitTextChanged can tell a deletion from an
     * insertion by comparing lengths.
     */
    public void addTextWatcher() {
        submit.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSubmitTextChanged(s.toString());
            }
        });
    }

    /**
     * Covers the decor view with a full-screen layout tagged "bubbleView" and places a privacy tip
     * 50 dp above the bottom bar. Nothing is added once bubbleView is set, while bubbles are
     * disabled, or for a user who can edit the house.
     */
    public synchronized void showBubbleTip() {
        if (bubbleView == null && bubbleEnabled && !canEditHouse()) {
            int[] location = new int[2];
            bottomParentFt.getLocationInWindow(location);
            ViewGroup group = (ViewGroup) getWindow().getDecorView();
            LinearLayout linearView = new LinearLayout(this);
            linearView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            linearView.setTag("bubbleView");
            bubbleView = linearView;
            group.addView(linearView);
            int screenWidth = DensityUtils.getScreenWidth(this);
            int marginH = DensityUtils.dp2px(this, 8);
            // The width is the screen width minus 8 dp on each side. On a 1080 px screen at 3x
            // density this gives 1080 - 2*24 = 1032 px wide and 150 px tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth - 2 * marginH, DensityUtils.dp2px(this
                    , 50));
            // The bar's top in window coordinates minus 50 dp; with the bar at y=1800 and 3x
            // density, topMargin is 1650.
            lp.topMargin = location[1] - DensityUtils.dp2px(this, 50);
            lp.leftMargin = marginH;
            lp.rightMargin = marginH;

            View subView = LayoutInflater.from(this).inflate(R.layout.layout_msgboard_bubble, null);
            TextView tv = (TextView) subView.findViewById(R.id.message_tv);
            // Tapping the appointment link finishes this activity.
            HtmlButter.setClickableHtml(tv, "为保护隐私，请勿透露联系方式、门栋室号等。<br/>如需实地看房或谈价，请<clickTag>预约上门时间</clickTag>。", ResUtil.getColor(R.color.res_main), (v, url, text, start, end) -> {
                if (text.contains("预约上门时间")) {
                    finish();
                }
            });
            tv.setHighlightColor(ResUtil.getColor(R.color.transparent));
            subView.setLayoutParams(lp);
            linearView.addView(subView);
        }
    }

    /**
     * The send checks run in this order: login, minimum length, sensitive words, characters
     * removed by the filter, emoji, the owner case, and finally the WeChat and phone binding
     * check.
     */
    @OnClick({R.id.sendBtn, R.id.editHouse})
    public void clickAction(View view) {
        switch (view.getId()) {
            case R.id.sendBtn:
                String sendContent = (submit.getText().toString());
                // True unless a non-empty prefix is still at the start of the text. If the user
                // has erased the prefix, reply mode is dropped and the text becomes a top-level
                // message.
                boolean crossLevel = !(!TextTool.isEmpty(replyPrefix) && sendContent.startsWith(replyPrefix));
                if (crossLevel) {
                    resetReplyState();
                }

                // Requires 3 characters after trimming. For a reply, the trimmed prefix length is
                // subtracted: "回复@A:ok" is 7 minus 5, which is 2, so it is rejected.
                boolean needToLong = replyPrefix == null && sendContent.trim().length() < 3;
                boolean needToLongReply = replyPrefix != null && (sendContent.trim().length() - replyPrefix.trim()
                        .length() < 3);
                // A genuine reply needs the "回复" label plus both ids, all of which onItemClick
                // sets.
                boolean isReply = !TextTool.isEmpty(replyPrefix)
                        && replyPrefix.contains("回复") && !TextTool.isEmpty(this.parentId) && !TextTool.isEmpty(toUserId);
                if (!UserStore.isLogin()) {
                    Toast.makeText(this, ResUtil.getString(R.string.please_login), Toast.LENGTH_SHORT).show();
                    MainLoginCC.loginForResult(null, 1001);
                } else if (needToLong || needToLongReply) {
                    UI.toast(String.format("留言不能少于%d个字", 3));
                } else if (CheckUtil.containsSensitiveWord(sendContent)) {
                    UI.toast(ResUtil.getString(R.string.limit_sensitive_word));
                } else if (!Utils.filterText(TextTool.trimAll(sendContent)).equals(TextTool.trimAll
                        (sendContent))) {
                    UI.toast(ResUtil.getString(R.string.limit_sensitive_word));
                } else if (Utils.containsEmoji(sendContent)) {
                    UI.toast("请不要输入表情符号~");
                } else if (canEditHouse() && (!isReply || (!TextTool.isEmpty(replyPrefix)
                        && !sendContent.startsWith(replyPrefix)))) {
                    // Owners posting outside a reply are not sent to the server; their input is
                    // cleared and the edit-house button is shown instead.
                    Utils.hideSoftInput(this);
                    clearSubmit();
                    resetReplyState();
                    switchBottomBar(false);
                } else {
                    // Code 200 with WeChat bound or a valid mobile number sends. Code 200 without
                    // either opens phone binding, whose result repeats this click. Any other code
                    // shows a toast.
                    WeChatCheck.check((needbind, isbind) -> {
                        if (needbind == 200 && (isbind || CheckUtil.isMobile(UserStore.getPhone()))) {
                            sendMessage();
                        } else if (needbind == 200) {
                            Intent intent = new Intent(MessageBoardActivity.this
                                    , BindPhoneActivity.class);
                            startActivityForResult(intent, bindPhoneRequestCode);
                        } else {
                            UI.toast(ResUtil.getString(R.string.bind_wechat_message_content));
                        }
                    });
                }
                break;
            case R.id.editHouse:
                openPublishEdit();
                break;
        }
    }

    /**
     * Clears the shared AroundUtil instance on every finish, including the one triggered by the
     * bubble link.
     */
    @Override
    public void finish() {
        AroundUtil.getInstance().clear();
        super.finish();
    }


    /**
     * ButterKnife must bind before the list lookup. readIntentExtras must run before initView,
     * which reads the board type and order id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_board);
        ButterKnife.bind(this);
        listView = (ListView) findViewById(2131296290).findViewWithTag("m_listView");
        noMoreTool = new NoMoreTool();
        readIntentExtras();
        initView();

        EventBus.getDefault().register(this);
    }

    /**
     * Cancels each tracked request id so no callback touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (String requestId : requestIds) {
            ServiceUtils.cancel(requestId);
        }
        super.onDestroy();
    }

    /**
     * Starts at 0, so the first IME send is never throttled.
     */
    private long lastSendTime = 0;
    private String lastSentContent;


    /**
     * Both subscribers receive every EventBusJsonObject. This one refetches the house detail with
     * canEdit set after a login, so an owner sees the edit dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fleshLoginState(EventBusJsonObject eventBusUpdate) {
        String action = eventBusUpdate.getJsonObject().get("eventbus_key").getAsString();
        if (action.equals("login_state_changed")) {
            if (UserStore.isLogin()) {
                reloadHouseDetail(true);
            }
        }
    }

    /**
     * Finds the entry whose id matches the event's relationId; the scan does not stop early, so
     * the last match wins. It then asks for confirmation before deleting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdapterMsgDel(EventBusJsonObject eventBusUpdate) {
        String action = EventBusJsonObject.parseAction(eventBusUpdate);
        if (adapter == null) {
            return;
        }
        if ("change_house_message_delete".equals(action)) {
            String delId = eventBusUpdate.getJsonObject().get("relationId").getAsString();
            int deleteIndex = -1;
            boardIndex = 0;
            // Locks the adapter's list while scanning it.
            synchronized (adapter.getData()) {
                for (MsgResponse.Board board : adapter.getData()) {
                    if (board != null && board.getId().equals(delId)) {
                        deleteIndex = boardIndex;
                    }
                    boardIndex++;
                }
            }
            if (deleteIndex != -1) {
                confirmDelete(deleteIndex);
            }
        }
    }

    /**
     * Exactly one of the edit-house button and the reply row is visible after each call.
     */
    void switchBottomBar(boolean showSubmit) {
        if (showSubmit) {
            editHouse.setVisibility(View.GONE);
            replayParentLl.setVisibility(View.VISIBLE);
        } else {
            editHouse.setVisibility(View.VISIBLE);
            replayParentLl.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 1001 is the login started in clickAction and openPayOrLogin. A phone bind
     * result re-runs clickAction, so every check is applied again before the send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == AppCompatActivity.RESULT_OK) {
            if (UserStore.isLogin()) {
                reloadHouseDetail(true);
            }
        } else if (resultCode == AppCompatActivity.RESULT_OK && requestCode == bindPhoneRequestCode) {
            clickAction(findViewById(R.id.sendBtn));
        }
    }

    /**
     * Only for a house-board owner and only when text shrinks. If the remaining text is a strict
     * prefix of the reply label, which includes empty text, reply mode ends and the edit button
     * returns. For example, backspacing "回复@A:" to "回复@A" triggers this.
     */
    void onSubmitTextChanged(String text) {
        int prevLength = TextTool.isEmpty(lastText) ? 0 : lastText.length();
        int currLength = TextTool.isEmpty(text) ? 0 : text.length();
        // prevLength comes from the text saved in beforeTextChanged.
        if (prevLength > currLength && this.msgBoardType == 1 && canEditHouse()) {
            if (text != null && !TextTool.isEmpty(replyPrefix) && replyPrefix.startsWith(text)
                    && !text.equals(replyPrefix)) {
                resetReplyState();
                clearSubmit();
                Utils.hideSoftInput(this);
                switchBottomBar(false);
            }
        }
    }

    /**
     * Click id 1 opens the publish editor; other ids do nothing.
     */
    @Override
    public void onDialogClick(int clickId) {
        if (clickId == 1) {
            openPublishEdit();
        }

    }

    /**
     * Clears the no-more footer so paging can resume, then reloads page 0.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        noMoreTool.setFooterView(null);
        pageIndex = 0;
        loadMessages(true, !filterView.isSelected());
    }

    /**
     * Returning true keeps the loading-more state shown until onLoadFinished or stopRefreshing
     * ends it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMessages(false, !filterView.isSelected());
        return true;
    }

    /**
     * reset loads page 0 and replaces the data; otherwise it loads the page after pageIndex and
     * appends. justnbh is sent only for the neighborhood board, together with relation type 1; the
     * house board uses relation type 0.
     */
    private void loadMessages(final boolean reset, final boolean justnbh) {
        MessageRequest request = new MessageRequest();
        if (this.msgBoardType == 2) {// 过滤小区留言
            request.setJustnbh(justnbh);
            request.setRelationType(1);
        } else if (this.msgBoardType == 1) {
            request.setRelationType(0);
        }
        request.setRelationId(relationId);
        request.setSize(pageSize);
        // The page number is derived from pageIndex; onLoadFinished moves pageIndex only after a
        // successful response.
        if (reset) {
            request.setPage(0);
        } else {
            request.setPage(pageIndex + 1);
        }
        requestIds.add(ServiceUtils.send(request, MsgResponse.class, new ResponseListener<MsgResponse>() {
            @Override
            public void onSuccessResponse(MsgResponse response) {
                // An intent status of -1 hides the whole bottom bar and stops the privacy bubble
                // for the rest of the screen's life.
                if (getIntent()!=null && getIntent().getIntExtra("status", 0) == -1) {
                    bottomParentFt.setVisibility(View.GONE);
                    if (bubbleView != null) {
                        removeBubbleView();
                    }
                    bubbleEnabled = false;
                }
                // A missing list keeps the current data and only refreshes the view, while paging
                // still advances in onLoadFinished.
                if (response == null || response.getMessageBoards() == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    if (reset) {
                        adapter.setData(response.getMessageBoards());
                    } else {
                        adapter.addData(response.getMessageBoards());
                    }
                }
                onLoadFinished(reset);
                // The empty-state text is shown whenever the adapter ends up with no items, after
                // both success and error.
                if (adapter.getCount() == 0) {
                    findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.handle(error);
                stopRefreshing(reset);
                if (adapter.getCount() == 0) {
                    findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
            }
        }));
    }


    /**
     * An error code containing "EC_8005" gets the daily-limit dialog with an upgrade button. Any
     * other non-empty code gets a one-button dialog, and no code gets a plain tip.
     */
    private void showSendError(String errorCode, String tip) {
        CommonDialog dialog = new CommonDialog();
        View.OnClickListener upgradeListener = v -> openPayOrLogin(dialog);
        View.OnClickListener cancelWhenVisitor = v -> CommonDialog.dismissSafely(dialog);
        // The server's message becomes the body under the limit title.
        if (errorCode != null && errorCode.contains("EC_8005")) {
            dialog.useTitleLayout();
            dialog.setTitledContent("你今天留言次数已达上限", tip);
            dialog.setButtons("我要升级", upgradeListener, "知道了", cancelWhenVisitor);
            dialog.show(getSupportFragmentManager(), "vipTips");
        } else if (CheckUtil.hasText(errorCode)) {
            dialog.setContent(null, tip);
            dialog.setSingleButton("我知道了", cancelWhenVisitor);
            dialog.show(getSupportFragmentManager(), "tips");
        } else {
            UI.showTip(this, tip);
        }
    }

    /**
     * A logged-in user goes straight to CashPayActivity. Otherwise the login is started through
     * the dialog, and the listener set below opens payment once the login result arrives.
     */
    private void openPayOrLogin(final CommonDialog dialog) {
        Intent intent = new Intent(this, CashPayActivity.class);
        if (UserStore.isLogin()) {
            dialog.startActivity(intent);
            CommonDialog.dismissSafely(dialog);
        } else {
            MainLoginCC.loginForResult(dialog, 1001);
        }
        // Registered in both branches. For the logged-in branch the dialog is already dismissed,
        // so the listener is unlikely to fire.
        dialog.setOnActivityResultListener((requestCode, resultCode, data) -> {
            if (requestCode == 1001 && UserStore.isLogin()) {
                dialog.startActivity(intent);
            }
            CommonDialog.dismissSafely(dialog);
        });
    }


    /**
     * Starts a reply to the tapped entry: it shows the input row, focuses it, writes the reply
     * label and stores the entry's id and author as parentId and toUserId.
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
        if (adapter.getCount() == 0) {
            return;
        }
        MsgResponse.Board b = adapter.getData().get(position);
        MessageSender user = new MessageSender(b);
        // Any non-zero seize label, such as 1 on an entry deleted here, blocks replying.
        if (b.getSeizeLabel() != 0) {
            return;
        }
        boolean reply1 = msgBoardType == 1;
        // On the house board any entry can be answered; on the neighborhood board only the owner
        // of the related item may answer.
        boolean reply2 = Utils.isCurrentUser(b.getRelationMap().getRelationOwnerUserid()) && msgBoardType == 2;
        if (reply1 || reply2) {
            switchBottomBar(true);
            submit.requestFocus();
            if (!keyboardShown) {
                Utils.showSoftInput(this);
            }
            setReplyPrefix("回复@" + user.buildCrtUserLabel(Utils.filterText
                            (b.getCrtUserName())
                    , -1, false) + ":");
            toUserId = b.getCrtBy();
            this.parentId = b.getId();
        }

    }

    /**
     * Html.fromHtml turns the label markup into plain text, so the stored prefix matches exactly
     * what appears in the box, which the length-based strip in sendMessage depends on.
     */
    private void setReplyPrefix(String replyPrefix) {
        this.replyPrefix = Html.fromHtml(replyPrefix).toString();
        submit.setText(this.replyPrefix);
        submit.moveCursorToEnd();
        inputMethodManager.showSoftInput(submit.getEditText(), 0);
    }

    /**
     * Returns isCanDel so the long press is consumed only when a delete prompt was shown.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> listView, View itemView, int position,
                                   long id) {
        MsgResponse.Board b = adapter.getData().get(position);
        if (b.isCanDel()) {
            confirmDelete(position);

        }
        return b.isCanDel();
    }

    /**
     * On success the item is marked deleted in place rather than removed, so the other items keep
     * their positions. Seize label 1 also blocks replies to it. It is looked up by id, since the
     * list may have been reloaded while the request was pending.
     */
    private void deleteMessage(final int adapterIndex) {
        DeleteMessageRequest request = new DeleteMessageRequest();
        // The id is read when the request is built, so the later lookup does not depend on
        // adapterIndex still pointing to the same item.
        final String boardId = adapter.getData().get(adapterIndex).getId();
        request.setMessageBoardId(boardId);
        requestIds.add(ServiceUtils.send(request, DeleteMessageResponse.class, new ResponseListener<DeleteMessageResponse>() {
            @Override
            public void onSuccessResponse(DeleteMessageResponse response) {
                for (MsgResponse.Board board : adapter.getData()) {
                    if (board != null && boardId != null && boardId.equals(board.getId())) {
                        board.setContent("已删除");
                        board.setSeizeLabel(1);
                    }
                }
                // Redraws so the entry shows its "已删除" text in its original place.
                adapter.notifyDataSetChanged();
                HouseDetailActivityV3.needReloadOnResume = true;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.handle(error);
            }
        }));
    }


    /**
     * editHouse is true only on the post-login paths, so the edit dialog is never offered when the
     * screen first opens.
     */
    private void onHouseLoaded(boolean editHouse) {
        // Any status other than 1 marks the house as not on sale in the adapter.
        boolean showSubmit = (houseDetail != null && houseDetail.getStatus() == 1)
                ;
        if (!showSubmit) {
            adapter.setHouseOnSale(false);
        }

        // The edit dialog is not shown while a reply target is set.
        if (canEditHouse() && editHouse && toUserId == null) {
            inputMethodManager.hideSoftInputFromWindow(submit.getWindowToken(), 0);
            showEditHouseDialog();
        }
        updateHintByType(msgBoardType);
        initKeyboardListener(canEditHouse());
        // Non-owners get the preset text with the cursor at its end and focus in the box.
        if (!canEditHouse() && !TextTool.isEmpty(beforehandContent)) {
            submit.setText(beforehandContent);
            submit.getEditText().setSelection(beforehandContent.length());
            submit.getEditText().requestFocus();
        }
    }

    /**
     * Reports 1 for followed, 0 for not followed or an unusable response, and -1 for a failed
     * request. A result of 1 is also saved in UserStore.
     */
    private void checkPublicWxBind(final Callback<Integer> request) {
        String url = URL.CHECK_PUBLIC_WX_BIND.toString();
        requestIds.add(ServiceUtils.requestUrl(url, JSONObject.class, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {

                int result = response.getIntValue("result");
                JSONObject data = response.getJSONObject("data");
                // A result other than 1, or missing or empty data, is reported as 0, the same as
                // not followed.
                if (result != 1 || data == null || data.isEmpty()) {
                    request.onResult(0);
                    return;
                }
                final int isBindWechat = data.getIntValue("isBindWechat");
                final int followWechatOffical = data.getIntValue("followWechatOffical");
                if (followWechatOffical == 1) {
                    UserStore.setWXPublicBind(true);
                }

                request.onResult(followWechatOffical);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                request.onResult(-1);
            }
        }));
    }

    /**
     * Uses the base class's add for the subscription instead of requestIds. Parse results are
     * passed on via getData(), and any request error is reported as null.
     */
    public void fetchHouseDetail(final Callback<SellHouseDetailModel> request) {
        add(CommonModel.subscribe(Gist.service().sellHouseDetail(orderId),
                json -> {
                    GistModel<SellHouseDetailModel> model = JSON.parseObject(json, new TypeReference<GistModel<SellHouseDetailModel>>() {
                    });
                    request.onResult(model.getData());
                }, error -> {
                    request.onResult(null);
                }));
    }
}
