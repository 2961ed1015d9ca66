/*
 * Shows the user's notification list with pull-to-refresh and load-more, and routes a tapped
 * notification to the screen its action type names. Refreshes and loads call
 * NotifyAllActivityPresenter.loadNotices with the current sort value and a checkbox filter flag.
 * Results come back through onNotifyLoaded or onListLoadFailed, which update the refresh layout,
 * the adapter and the empty view. A tapped row is marked read and then dispatched on
 * getActionType: some cases return a result to the caller and finish, some start a native screen,
 * and the rest pass a web URL through AppSynH5Tools.syncUrl and open a web activity in its
 * callback.
 */
package com.android.app.activity.messageboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.activity.house.ServiceRatingWebActivity;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.adapter.NotifyAdapter;
import com.android.lib.refresh.NoMoreTool;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.view.NavigateBar;
import com.android.lib2.ui.BaseActivity;
import com.alsavia.main.component.model.ListModelV3;
import com.alsavia.main.component.modelv3.NotifyModel;
import com.alsavia.nonui.util.URLParam;
import com.alsavia.ui.tools.ViewUtils;
import com.braledex.network.net.URL;
import com.evernote.android.state.State;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

import java.util.ArrayList;

public class NotifyAllActivity extends BaseActivity<NotifyAllActivityMvp$View, NotifyAllActivityPresenter>
		implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, NotifyAllActivityMvp$View {
	@BindView(R.id.checkbox)
	CheckBox checkBox;

	@BindView(R.id.mListView)
	ListView listView;

	@BindView(R.id.navigate_bar)
	NavigateBar navigateBar;

	@BindView(R.id.mBGARefreshLayout)
	BGARefreshLayout mBGARefreshLayout;

	NotifyAdapter adapter;

	@State
	int mSortType = 0;

	/**
	 * Task-type codes that the three JUMP_TO_ADVISER_* cases put into the adviser task detail URL.
	 */
	final String inspectTaskType = "i";

	final String sduTaskType = "bs";

	final String traineeTaskType = "at";

	/**
	 * Sort values sent to loadNotices, picked by mSortType. Index 0 sends an empty string.
	 */
	private final String[] sortTypes = {"", "1", "3", "4"};

	private void setupViews() {

		// Any checkbox change calls b() on the refresh layout. The checkbox state itself is read
		// only inside the refresh and load-more callbacks.
		checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (mBGARefreshLayout != null) {
				mBGARefreshLayout.b();
			}
		});
		// The adapter starts with no items; rows arrive through onNotifyLoaded.
		adapter = new NotifyAdapter(this, null);
		new NoMoreTool().attach(listView, adapter, 16);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// This activity is the delegate, so begin-refreshing and load-more events come back here
		// and call loadNotices.
		mBGARefreshLayout.setDelegate(this);
		BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(this, true);
		mBGARefreshLayout.setRefreshViewHolder(holder);
		mBGARefreshLayout.b();

	}


	private void returnToOrders() {
		// Sends "tag_order" back under the "action" extra with RESULT_OK and closes this screen.
		// returnToPublish does the same with "tag_publish".
		Intent intent = new Intent();
		intent.putExtra("action", "tag_order");
		setResult(RESULT_OK, intent);
		finish();
	}


	private void returnToPublish() {
		Intent intent = new Intent();
		intent.putExtra("action", "tag_publish");
		setResult(RESULT_OK, intent);
		finish();
	}

	private void updateEmptyView() {
		// Runs after every load, whether it succeeded or failed, so the empty view always follows
		// the adapter's current count.
		if (adapter.getCount() == 0) {
			findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.emptyView).setVisibility(View.GONE);
		}
	}

	private String extractSendOrdersRecordId(NotifyModel.Message message) {
		// Returns an empty string when the message has no addition, so the adviser task URL is
		// still formatted, just with an empty id.
		return message.getLateInitialAdd() != null ? message.getLateInitialAdd().getSendOrdersRecordId() : "";
	}

	private void openUrlMessage(final NotifyModel.Message message) {
		// A message without an addition passes an empty url to syncUrl.
		final String url = message.getLateInitialAdd() != null ? message.getLateInitialAdd().getUrl() : "";
		AppSynH5Tools.syncUrl(this.getSupportFragmentManager(), url, targetUrl -> {
			Intent intent1 = new Intent();
			intent1.setClass(NotifyAllActivity.this, JsBridgeWebActivity.class);
			intent1.putExtra("url", targetUrl);
			NotifyAllActivity.this.startActivity(intent1);
		});
	}

	private void openNoticeMessage(final NotifyModel.Message message) {
		// The message id fills the notice detail template, and the message content becomes the
		// page title.
		AppSynH5Tools.syncUrl(getSupportFragmentManager(), String.format(URL.H5_NOTIFY_DETAIL.toH5(), message.getId()), targetUrl -> {
			Intent intent12 = new Intent();
			intent12.setClass(NotifyAllActivity.this, WebActivity.class);
			intent12.putExtra("url", targetUrl);
			intent12.putExtra("navTitle", message.getContent());
			intent12.putExtra("isShare", "0");
			NotifyAllActivity.this.startActivity(intent12);
		});


	}

	private void handleMessageAction(final NotifyModel.Message message) {
		// Null messages and empty action types are ignored. Types that no case matches fall
		// through the switch and do nothing.
		if (message == null) {
			return;
		}

		String type = message.getActionType();
		if (CheckUtil.isEmpty(type)) {
			return;
		}

		// The order id, neighborhood id and evaluate URL are computed before the switch for every
		// type, each falling back to "" without an addition, even when the chosen case does not
		// use them.
		final NotifyModel.Addition added = message.getLateInitialAdd();
		String orderId = message.getLateInitialAdd() != null ? message.getLateInitialAdd().getHouseOrderId() : "";
		String neighborhoodId = message.getLateInitialAdd() != null ? message.getLateInitialAdd().getNeighborhoodId() : "";
		String evaluateUrl = String.format(URL.H5_EVALUATE.toH5(), extractInspectTaskId(message));


		// An empty order or neighborhood id stops inside its open method rather than here.
		switch (type) {
			case "JUMP_TO_MY_HOUSES":
				returnToPublish();
				break;
			case "JUMP_TO_VISIT_LIST":
				returnToPublish();
				break;
			case "JUMP_TO_INSPECT_TASK_LIST":
				returnToOrders();
				break;
			case "JUMP_TO_INSPECT_TASK_TIMELINE":
				// Both timeline cases open the same visit list; the rent variant only adds
				// type=rent to the URL.
				openHouseVisitList(message.getId(), false);
				break;
			case "ACTION_TYPE__JUMP_TO_RENT_INSPECT_TASK_TIMELINE":
				openHouseVisitList(message.getId(), true);
				break;
			case "JUMP_TO_HOUSE":

				// Both house cases open the same detail screen by order id; the message-board one
				// also sets scrollBottom.
				openHouseDetail(orderId, false);
				break;
			case "JUMP_TO_HOUSE_INFO_MESSAGE_BOARD":

				openHouseDetail(orderId, true);
				break;
			case "JUMP_TO_NEIGHBORHOOD": // 小区详情
				openNeighborhood(neighborhoodId, false);
				break;
			case "JUMP_TO_NEIGHBORHOOD_MESSAGE_BOARD": // 小区详情留言板

				openNeighborhood(neighborhoodId, true);
				break;

			case "JUMP_TO_BLOG":
				// A blog message without an addition is ignored.
				if (added != null) {
					openBlogReply(added.getBlogId());
				}
				break;
			case "JUMP_TO_NOTICE":
				openNoticeMessage(message);

				break;
			case "JUMP_TO_URL":
				openUrlMessage(message);
				break;
			case "JUMP_TO_SELLER_EVALUATE":
			case "JUMP_TO_BUYER_EVALUATE":
				// Seller and buyer evaluations share one rating page, keyed by the inspect task
				// id.
				openWebPage(evaluateUrl, ResUtil.getString(R.string.rating));
				break;
			case "JUMP_TO_ADVISER_INSPECT_TASK":
				// Each adviser URL takes a task-type code and the send-orders record id, for
				// example "i" plus the record id for inspect tasks.
				openAdviserTask(String.format(URL.H5_ADVISER_TASK_DETAIL.toH5(), inspectTaskType, extractSendOrdersRecordId(message)));
				break;
			case "JUMP_TO_ADVISER_SDU_TASK":
				openAdviserTask(String.format(URL.H5_ADVISER_TASK_DETAIL.toH5(), sduTaskType, extractSendOrdersRecordId(message)));
				break;
			case "JUMP_TO_ADVISER_TRAINEE_TASK":
				openAdviserTask(String.format(URL.H5_ADVISER_TASK_DETAIL.toH5(), traineeTaskType, extractSendOrdersRecordId(message)));
				break;
			// NORMAL messages are only marked read, in onItemClick.
			case "NORMAL":
				break;
		}
	}

	private String extractInspectTaskId(NotifyModel.Message message) {
		return message.getLateInitialAdd() != null ? message.getLateInitialAdd().getInspectTaskId() : "";
	}

	private void openNeighborhood(String neighborhoodId, boolean scrollToMessageBoard) {
		// An empty neighborhood id is ignored. A non-numeric id throws NumberFormatException.
		if (CheckUtil.isEmpty(neighborhoodId)) {
			return;
		}
		Intent intent = new Intent(this, NeighborDetailActivity.class);
		intent.putExtra("areaId", Integer.parseInt(neighborhoodId));
		if (scrollToMessageBoard) {
			intent.putExtra("scrollBottom", true);
		}
		startActivity(intent);
	}

	private void openHouseDetail(String orderId, boolean scrollToMessageBoard) {
		// An empty order id opens nothing.
		if (CheckUtil.isEmpty(orderId)) {
			return;
		}
		Intent intent = new Intent(this, HouseDetailActivityV3.class);
		if (scrollToMessageBoard) {
			intent.putExtra("scrollBottom", true);
		}
		intent.putExtra("id", orderId);
		startActivity(intent);
	}


	void openWebPage(String url, String title) {
		Intent intent = new Intent();
		// syncUrl gets a null fragment manager here, unlike the notice and blog paths. The
		// callback fills the single Intent created before the call.
		AppSynH5Tools.syncUrl(null, url, targetUrl -> {
						  intent.setClass(NotifyAllActivity.this, ServiceRatingWebActivity.class);
						  intent.putExtra("url", targetUrl);
						  intent.putExtra("isShare", "0");
						  intent.putExtra("navTitle", title);
						  NotifyAllActivity.this.startActivity(intent);
		});
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Refresh passes true and load-more passes false as the first argument. The filter is "1"
		// while the checkbox is ticked and "" otherwise.
		getPresenter().loadNotices(true, sortTypes[mSortType], checkBox.isChecked() ? "1" : "");
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		getPresenter().loadNotices(false, sortTypes[mSortType], checkBox.isChecked() ? "1" : "");
		// Returns true every time, without checking whether more pages remain.
		return true;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// A rapid second tap on a row is ignored before any state changes.
		if(ViewUtils.isFastDoubleClick(view)){
			return;
		}
		NotifyModel.Message message = (NotifyModel.Message) adapter.getItems().get(i);
		// Read status is set to 0 on the local item only, and the list is redrawn before
		// navigation starts.
		message.setReadStatus(0);
		adapter.notifyDataSetChanged();
		handleMessageAction(message);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_all_notify;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// clearNotices runs on every resume, and again whenever a fresh result arrives in
		// onNotifyLoaded.
		getPresenter().clearNotices();
	}

	@Override
	@NonNull
	public NotifyAllActivityPresenter createPresenter() {
		return new NotifyAllActivityPresenter();
	}

	@Override
	public void onNotifyLoaded(NotifyModel model) {
		if (mBGARefreshLayout != null) {
			mBGARefreshLayout.d();
			mBGARefreshLayout.c();
		}


		ArrayList<NotifyModel.Message> data = new ArrayList<>();
		// A null model or a null list gives an empty batch. A null model also counts as not fresh,
		// so it appends nothing instead of replacing the list.
		if (model != null && model.getDataList() != null) {
			data.addAll(model.getDataList());
		}
		// A fresh result replaces all adapter items. Any other result is appended after the
		// existing rows as the next page.
		if (model != null && model.getFreshFlag()) {
			getPresenter().clearNotices();
			adapter.setItems(data);
		} else {
			adapter.addItems(data);
		}

		updateEmptyView();
	}

	@Override
	public void onListLoadFailed(ListModelV3 model) {
		if (mBGARefreshLayout != null) {
			mBGARefreshLayout.d();
			mBGARefreshLayout.c();
		}
		updateEmptyView();
	}

	private void openAdviserTask(String url) {
		AppSynH5Tools.syncUrl(null, url, targetUrl -> {
						  Bundler bundler1 = Bundler.create();
						  bundler1.put("url", targetUrl);
						  UI.startActivity(ServiceRatingWebActivity.class, bundler1.build());
		});
	}

	private void openHouseVisitList(String id, boolean isRent) {

		// The sale timeline sends the visit list URL unchanged; the rent timeline adds type=rent.
		URLParam param = URLParam.Companion.create(URL.H5_HOUSE_VISIT_LIST.toH5());
		if (isRent) {
			param.put("type", "rent");
		}

		AppSynH5Tools.syncUrl(null, param.build(), targetUrl -> {
						  Bundler bundler1 = Bundler.create();
						  bundler1.put("url", targetUrl);
						  // The same visit-list string is used for both navTitle and title.
						  bundler1.put("navTitle", NotifyAllActivity.this.getResources().getString(R.string.my_visiting_lists));
						  bundler1.put("title", NotifyAllActivity.this.getResources().getString(R.string.my_visiting_lists));
						  UI.startActivity(ServiceRatingWebActivity.class, bundler1.build());
		});

	}

	private void openBlogReply(String blogId) {
		// The blog id fills the URL template. The reply page opens in WebActivity with sharing
		// turned off.
		String url = String.format(URL.H5_BLOG_PATH.toH5(), blogId);
		AppSynH5Tools.syncUrl(getSupportFragmentManager(), url, targetUrl -> {
						  Intent intent12 = new Intent();
						  intent12.setClass(NotifyAllActivity.this, WebActivity.class);
						  intent12.putExtra("url", targetUrl);
						  intent12.putExtra("navTitle", "博客回复");
						  intent12.putExtra("isShare", "0");
						  NotifyAllActivity.this.startActivity(intent12);
					  });
	}


}
