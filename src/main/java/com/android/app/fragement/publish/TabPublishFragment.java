/*
 * Shows the logged-in user's published houses as a paged, pull-to-refresh list, or a separate
 * signed-out child fragment when no user is logged in. refreshState swaps the root LinearLayout's
 * content on create, resume and visibility changes. The logged-in layout loads pages through
 * loadHouseList, which updates the adapter, empty views, a stored tab style and the host activity.
 * Row events from the adapter arrive through listeners and the string-keyed action method and open
 * editors or the offline and delete flows. Their results come back through onActivityResult, which
 * patches single rows or reloads the list. A WeChat prompt banner lives in bannerCtl and can be
 * dismissed for good, while EventBus events mark the list for reload on the next resume.
 */
package com.android.app.fragement.publish;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.android.app.activity.publish.PublishVisitDetailActivity;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.activity.publish.enter.PublishHouseEnterActivity;
import com.android.app.activity.publish.housephoto.PublishedPhotosEditActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.user.UserHelper;
import com.android.app.activity.user.bindwechat.WeChatTipsActivity;
import com.android.app.adapter.PublishHouseAdapter;
import com.android.app.presenter.CommonModel;
import com.android.app.presenter.HouseStateDetailPst;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.rent.MainRentCC;
import com.android.app.provider.request.Gist;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.ListIndicator;
import com.android.lib.utils.ListViewUtil;
import com.android.lib.utils.Numb;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.ViewUtils;
import com.android.volley.VolleyError;
import com.billy.cc.core.component.CC;
import com.alsavia.app.pro.wxapi.WXAuthorizeActivity;
import com.alsavia.library.annotation.Click;
import com.alsavia.library.annotation.Initialize;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.modelv3.HouseOfflineCheckModel;
import com.alsavia.main.component.modelv3.PublishedHouseLisResp;
import com.alsavia.main.component.modelv3.PublishedHouseLisResp.HouseOrder;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.net.comment.NetComment;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.DeleteHouseRequest;
import com.braledex.net.comment.service.request.GetMyHouseListRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.DateUtil;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的房子
 */
@Deprecated
public class TabPublishFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, CCReactCall<View> {
	/**
	 * Passed to each new PublishHouseAdapter in init as its initial rows.
	 */
	ArrayList<HouseOrder> houseOrders = new ArrayList<>();

	/**
	 * Set while a page request is in flight, so loadHouseList drops overlapping calls; both
	 * response callbacks clear it.
	 */
	private boolean loading = false;
	/**
	 * Page cursor sent with each list request; it is reset on a full refresh and advanced only
	 * after a page that returned rows.
	 */
	ListIndicator pageIndicator = ListIndicator.create();

	@Initialize
	ListView listview;
	/**
	 * Error view inflated from a ViewStub the first time a load fails with no rows; it stays null
	 * until then.
	 */
	private View emptyView;
	/**
	 * Holds at most one PublishedTopBanner, because addBanner only adds into an empty container.
	 */
	@Initialize
	FrameLayout bannerCtl;
	/**
	 * Container returned from onCreateView. Its only child is either the inflated logged-in layout
	 * or the signed-out fragment, and it is cleared before each swap.
	 */
	LinearLayout rootLayout;
	/**
	 * Rebound to the newly inflated layout on every showLoggedInView call; while it is null,
	 * reloadList does nothing.
	 */
	BGARefreshLayout refreshLayout;
	@Initialize
	NavigateBar navigateBar;
	/**
	 * The signed-out child fragment while it is shown, so showLoggedInView can remove it.
	 */
	Fragment currentFragment;

	private PublishHouseAdapter adapter;

	private HouseStateDetailPst houseStatePresenter;
	/**
	 * Adapter position read from the edit action's bundle and used when request 4097 returns to
	 * update that row's total price.
	 */
	private int editPosition;

	/**
	 * Host activity when it implements CCReactCall; it is told "ACTION_TAB_3_STYLE" after each
	 * successful load and when a logout event arrives.
	 */
	private CCReactCall reactCall;
	NetWaitDialog waitDialog;

	@Click
	TextView publish0;
	@Click
	TextView sale0;
	@Click
	View publish;
	@Click
	TextView btnFind;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the
	 * price-edit and photo-edit flows use the literals 4097 and 4354 instead.
	 */
	private static final int wxBindRequestCode = 10015;
	private static final int editRequestCode = 10016;
	private static final int verifyRequestCode = 10017;
	private static final int perfectRequestCode = 10018;
	/**
	 * True once the logged-in layout is built, so refreshState builds it only once per login;
	 * showUnLoggedView sets it back to false.
	 */
	private boolean loggedInViewShown = false;
	/**
	 * Set by login-change and house-state events; refreshIfNeeded reloads the list and clears the
	 * flag on the next resume.
	 */
	private boolean needRefresh = false;
	/**
	 * Screen height cached at attach; adjustListViewHeight uses the larger of this value and the
	 * height read at layout time.
	 */
	private int screenHeight;

	/**
	 * Resolves the sell-guide page URL asynchronously through AppSynH5Tools and then opens
	 * WebActivity with share extras. The "share" extra carries the idToH5Blog value rather than
	 * the resolved h5Url.
	 */
	private void openSellGuide() {
		AppSynH5Tools.loadH5Url(getChildFragmentManager(), URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog(), h5Url -> {
			Intent intent = new Intent();
			intent.putExtra("url", h5Url);
			intent.putExtra("isShare", "1");
			intent.putExtra("title", "示例应用卖房攻略");
			intent.putExtra("image", "about_icon.png");
			intent.putExtra("navTitle", "示例应用卖房攻略");
			intent.putExtra("content", "谁说卖房一定要找中介！");
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra("share", URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog());
			startActivity(intent);
		});
	}

	/**
	 * Does nothing when the fragment has no context.
	 */
	private void openHouseEnter() {
		Intent intent = new Intent();
		if (getContext() != null) {
			intent.setClass(getContext(), PublishHouseEnterActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Asks the server whether the user follows the official WeChat account. A follow is stored in
	 * UserStore; a non-follow shows the banner, and any other value removes it. The tips activity
	 * opens only when showWaringUserHadSubscribe is true and the user does not follow, which
	 * happens after a WeChat bind returns. A response without result 1 or with empty data changes
	 * nothing, and so does a network error.
	 */
	private void checkWxPublicBind(boolean showWaringUserHadSubscribe) {
		ServiceUtils.get(URL.CHECK_PUBLIC_WX_BIND.toString(), JSONObject.class, new ResponseListener<JSONObject>() {
			@Override
			public void onSuccessResponse(JSONObject resultJson) {
				int result = resultJson.getIntValue("result");
				JSONObject data = resultJson.getJSONObject("data");
				if (result == 1 && data != null && !data.isEmpty()) {
					int followWechatOffical = data.getIntValue("followWechatOffical");
					if (followWechatOffical == 1) {
						UserStore.setWXPublicBind(true);
					}
					boolean showTopWXBanner = followWechatOffical == 0;
					// Only the banner update sits behind isSafe; the UserStore write and the tips
					// activity run regardless.
					if (isSafe()) {
						if (showTopWXBanner) {
							PublishedTopBanner bannerView = getTopBanner(getContext());
							addBanner(bannerView);
							bannerView.show();
						} else {
							clearBanner();
						}
					}
					if (showWaringUserHadSubscribe && followWechatOffical == 0) {
						Bundler bundler = Bundler.create();
						bundler.put("chatStatus", 1);
						UI.startActivity(WeChatTipsActivity.class, bundler.build());
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	private void clearBanner() {
		bannerCtl.removeAllViews();
	}

	/**
	 * Reuses the banner already in bannerCtl when its first child is one, otherwise builds a new
	 * detached banner. Either way the callbacks are set again, so closing always records the
	 * permanent dismissal and empties the container.
	 */
	private PublishedTopBanner getTopBanner(Context context) {
		PublishedTopBanner bannerView;
		if (bannerCtl.getChildCount() > 0 && bannerCtl.getChildAt(0) instanceof PublishedTopBanner) {
			bannerView = (PublishedTopBanner) bannerCtl.getChildAt(0);
		} else {
			bannerView = new PublishedTopBanner(context);
		}
		bannerView.setCCReactCall(this::action);
		bannerView.setCloseCall(v -> {
			ignoreTopWXBanner();
			clearBanner();
		});
		return bannerView;
	}

	/**
	 * Decides from local state first. Nothing happens when logged out, and the banner is removed
	 * when both WeChat login and the official account are bound. The banner is added when WeChat
	 * is unbound, the user has not dismissed it and a context exists. Otherwise, unless the banner
	 * was dismissed, the server is asked through checkWxPublicBind. A dismissed banner is never
	 * re-added here.
	 */
	private void updateTopBanner() {
		if (!UserStore.isLogin()) {
			return;
		}
		if (UserStore.isWechatbind() && UserStore.isWXPublicBind()) {
			clearBanner();
			return;
		}
		Context context = getContext();
		PublishedTopBanner topBanner = getTopBanner(context);
		if (!UserStore.isWechatbind() && !isTopWXBannerIgnored() && context != null) {
			addBanner(topBanner);
		} else if (!isTopWXBannerIgnored()) {
			checkWxPublicBind(false);
		}
	}

	/**
	 * Dismissal flag in the "user_config" preferences, read through the NetComment context rather
	 * than the fragment's; ignoreTopWXBanner writes it.
	 */
	private boolean isTopWXBannerIgnored() {
		return NetComment.getInstance().getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE).getBoolean("ignoreTopWXBanner", false);
	}

	private void ignoreTopWXBanner() {
		NetComment.getInstance().getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE)
				.edit().putBoolean("ignoreTopWXBanner", true).apply();
	}

	/**
	 * Delegate callback that appends the next page to the current rows and returns true.
	 */
	@Override
	public boolean a(BGARefreshLayout refreshLayout) {
		loadHouseList(false);
		return true;
	}

	/**
	 * Adds only into an empty container, so repeated calls never stack banners.
	 */
	private void addBanner(PublishedTopBanner bannerV) {
		if (bannerCtl.getChildCount() == 0) {
			bannerCtl.addView(bannerV);
		}
	}

	/**
	 * Delegate callback that reloads from the reset page and replaces all rows.
	 */
	@Override
	public void b(BGARefreshLayout refreshLayout) {
		loadHouseList(true);
	}

	/**
	 * Synchronized together with the loading flag, so a call made while a request is pending
	 * returns at once and is not queued. A refresh resets the page cursor before the request is
	 * built. For example, after three appended pages a refresh asks for the reset page again.
	 */
	private synchronized void loadHouseList(boolean isRefresh) {
		if (loading) {
			return;
		}
		loading = true;
		if (isRefresh) {
			pageIndicator.reset();
		}
		GetMyHouseListRequest request = new GetMyHouseListRequest();
		request.setPage(pageIndicator.getPage());
		ServiceUtils.request(request, String.class, new ResponseListener<String>() {
			@Override
			public void onSuccessResponse(String response) {
				// Parsed with fastjson; a null data list becomes an empty one, so setData and
				// addData always receive a list.
				PublishedHouseLisResp publishedHouseLisResp = JSON.parseObject(response, PublishedHouseLisResp.class);
				NetWaitDialog.dismissDialog(waitDialog);
				List<HouseOrder> dataList = publishedHouseLisResp.getDataList();
				if (dataList == null) {
					dataList = new ArrayList<>();
				}
				if (isRefresh) {
					adapter.setData(dataList);
					// An empty result after a full refresh also removes the WeChat banner.
					if (adapter.getCount() == 0) {
						clearBanner();
					}
				} else {
					adapter.addData(dataList);
				}
				// Checks the raw response list, not the substituted empty one. An empty or missing
				// page leaves the cursor in place, so the next append asks for the same page.
				if (publishedHouseLisResp.getDataList() != null && publishedHouseLisResp.getDataList().size() > 0) {
					pageIndicator.nextPage();
				}
				int count = adapter.getCount();
				// Style is 1 when the server reports any houses in total and 0 otherwise, even
				// when this page is empty; refreshState turns the stored style into the navigate
				// bar title.
				int style = publishedHouseLisResp.getDataTotal() > 0 ? 1 : 0;
				UserStore.setTab3Style(style);
				if (reactCall != null) {
					reactCall.action("ACTION_TAB_3_STYLE", null);
				}
				// rootLayout is assigned only in onCreateView, so list visibility and the empty
				// state are touched only once the view exists.
				if (rootLayout != null) {
					if (count == 0) {
						listview.setVisibility(View.INVISIBLE);
						setEmptyState(true);
					} else {
						listview.setVisibility(View.VISIBLE);
						setEmptyState(false);
					}
				}
				// A successful load always hides the error view left by an earlier failure.
				if (emptyView != null) {
					emptyView.setVisibility(View.GONE);
				}
				refreshLayout.d();
				refreshLayout.c();
				loading = false;
				ListViewUtil.finishRefresh(refreshLayout);
				if (rootLayout != null) {
					if (listview != null) {
						// The height is recomputed after every load because the list is given a
						// fixed pixel height.
						adjustListViewHeight();
					}
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the wait dialog closes, a toast appears and the views switch to the
				// non-empty state; rows already loaded stay in the adapter.
				NetWaitDialog.dismissDialog(waitDialog);
				UI.showToast(ResUtil.getString(R.string.network_exception));
				loading = false;
				refreshLayout.d();
				refreshLayout.c();
				setEmptyState(false);
				// The error view appears only when no rows exist. The first failure inflates the
				// ViewStub, whose inflated view is visible by default, and wires its retry text.
				// Later failures just make the error view visible again.
				if (adapter.getCount() == 0) {
					if (emptyView == null && getView() != null) {
						ViewStub viewStub = (ViewStub) getView().findViewById(R.id.vs_des);
						View view = null;
						if (viewStub != null) {
							view = viewStub.inflate();
						}
						if (view != null) {
							emptyView = view.findViewById(R.id.rl_des);
							TextView refresh = (TextView) view.findViewById(R.id.tv_refresh);
							refresh.setOnClickListener(v -> refreshLayout.b());
						}
					} else if (emptyView != null) {
						emptyView.setVisibility(View.VISIBLE);
					}
				} else {
					if (emptyView != null) {
						emptyView.setVisibility(View.GONE);
					}
				}
				ListViewUtil.finishRefresh(refreshLayout);
			}
		});
	}

	/**
	 * Gives the list a fixed height equal to the screen height minus the bottom bar, the title bar
	 * and the status bar. For example, with a 1920 px screen, a cached height of 1800, dimensions
	 * of 120 and 135 px and a 72 px status bar, the height is 1920 − 120 − 135 − 72 = 1593 px. The
	 * cast requires the list's parent to use LinearLayout.LayoutParams.
	 */
	private void adjustListViewHeight() {
		int screenHeight = DensityUtils.getScreenHeight(listview.getContext());
		screenHeight = this.screenHeight > screenHeight ? this.screenHeight : screenHeight;
		int bottomTabbarHeight = (int) ResUtil.getDimension(R.dimen.dimen_40);
		int titleBarHeight = (int) ResUtil.getDimension(R.dimen.dimen_45);
		int listViewHeight = screenHeight - bottomTabbarHeight - titleBarHeight - ViewUtils.getStatusBarHeight(listview.getContext());
		LinearLayout.LayoutParams publishListViewLayoutParams = (LinearLayout.LayoutParams) listview.getLayoutParams();
		publishListViewLayoutParams.height = listViewHeight;
		listview.setLayoutParams(publishListViewLayoutParams);
	}

	/**
	 * Rebuilds the signed-out state on every call. The root is cleared, and a new
	 * UnLoggedPublishFt goes into a child transaction with the root's id and the tag "unLogged".
	 * As a result, each refreshState call while logged out creates a new fragment.
	 */
	private void showUnLoggedView() {
		rootLayout.removeAllViews();
		currentFragment = new UnLoggedPublishFt();
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.b(R.id.rl_root, currentFragment, "unLogged");
		transaction.d();
		loggedInViewShown = false;
	}

	/**
	 * Drops the signed-out fragment if present, inflates the logged-in layout into the root and
	 * wires pull-to-refresh with this fragment as delegate. findAllViewByRId must run before init,
	 * because init reads listview and nothing in this class assigns that field directly. The
	 * presenter is created once and kept across rebuilds.
	 */
	private void showLoggedInView() {
		if (currentFragment != null) {
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.d(currentFragment);
			transaction.d();
			currentFragment = null;
		}
		rootLayout.removeAllViews();
		View view = LayoutInflater.from(getContext()).inflate(R.layout.ft_tab_publish, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		findAllViewByRId(R.id.class, view);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.bgaRefreshLayout);
        refreshLayout.setDelegate(this);
        ListViewUtil.initRefreshLayout(getContext(), refreshLayout);
        refreshLayout.setIsShowLoadingMoreView(true);
        rootLayout.addView(view);
		init();
		loggedInViewShown = true;
		if (houseStatePresenter == null) {
			houseStatePresenter = new HouseStateDetailPst();
		}
	}

	/**
	 * Creates a new adapter over houseOrders for the freshly inflated list and adds the sell-guide
	 * footer. The list starts invisible until the first load chooses between the list and the
	 * empty state. Sale offline requests go through the server check, while rent offline requests
	 * go straight to the reason dialog. Both delete listeners share confirmDelete, with a rent
	 * flag.
	 */
	private void init() {
		adapter = new PublishHouseAdapter(getContext(), houseOrders);
		adapter.setReactCall(this);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.tips_footview_publish, null);
		view.setOnClickListener(v -> openSellGuide());
		listview.addFooterView(view);
		listview.setFooterDividersEnabled(false);
		listview.setAdapter(adapter);
		listview.setVisibility(View.INVISIBLE);

		adjustListViewHeight();

		adapter.setReloadListener(this::reloadList);
		adapter.setOfflineListener(this::checkOfflineHouse);
		adapter.setRentEditListener(id -> openRentEdit(id));
		adapter.setRentOfflineListener(this::offlineRentHouse);
		adapter.setDeleteNotPassListener(id -> confirmDelete(id, false));
		adapter.setDeleteRentNotPassListener(id -> confirmDelete(id, true));
	}

	/**
	 * Caches the screen height and takes the host activity as the action target when it implements
	 * CCReactCall.
	 */
	@Override
	@TargetApi(23)
	public void onAttach(Context context) {
		super.onAttach(context);
		cacheScreenHeight(context);
		if (getActivity() instanceof CCReactCall) {
			reactCall = (CCReactCall) getActivity();
		}
	}

	/**
	 * On systems older than M, the screen height is cached here as well.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			cacheScreenHeight(activity);
		}
	}

	private void cacheScreenHeight(Context activity) {
		screenHeight = DensityUtils.getScreenSize(activity).y;
	}

	/**
	 * Handles string actions from the adapter and the banner and always returns null. The edit,
	 * online-photo and perfect-picture actions start activities for result with codes 4097, 4354
	 * and perfectRequestCode, which onActivityResult matches in order to patch the row.
	 */
	@Override
	public View action(String actionName, Bundle data) {
		String relationId;
		switch (actionName) {
			case "WXBind":
				Intent intent = new Intent(getContext(), WXAuthorizeActivity.class);
				intent.putExtra("action_key", "action_bind_wx");
				startActivityForResult(intent, wxBindRequestCode);
				break;
			case "action_nearby_houses":
				// neighborId arrives as a string and is parsed with Numb.toInt. Only a positive id
				// with a context opens the nearby-houses screen, whose class is named by a string
				// read back from the main component.
				int businessType = data.getInt("businessType", 0);
				String strNeighborId = data.getString("neighborId");
				relationId = data.getString("relationId");
				int neighborId = Numb.toInt(strNeighborId);
				if (neighborId > 0 && getContext() != null) {
					CC.Builder cc = ICC.obtainBuilder(KKComponent.MainV2.COMPONENT.toString());
					cc.b("clazz_nearby_houses");
					String clazz = (String) cc.a().c().b("ClazzName");
					Intent intentTemp = new Intent();
					intentTemp.setClassName(getContext(), clazz);
					intentTemp.putExtra("neighborId", neighborId);
					intentTemp.putExtra("businessType", businessType);
					intentTemp.putExtra("relationId", relationId);
					startActivity(intentTemp);
				}
				break;
			case "action_edit_house":
				if (data != null) {
					// Remembered so that the 4097 result updates the same row; without a bundle
					// the previous position is kept.
					editPosition = data.getInt("key_house_edited_adapter_psition");
				}
				Intent intt = new Intent(getContext(), PublishEditActivity.class);
				intt.putExtras(data);
				startActivityForResult(intt, 4097);
				break;
			case "editOnlineApart":
				Intent intentTemp = new Intent();
				intentTemp.putExtras(data);
				intentTemp.setClass(getContext(), PublishedPhotosEditActivity.class);
				startActivityForResult(intentTemp, 4354);
				break;
			case "rentVerify":
				// Opens the rent verification photo screen, resolved by class name from
				// MainRentCC, with verify type 1 and the row's id as the temp order id.
				if (data != null) {
					String tempOrderId = data.getString("id");
					String clazzName = MainRentCC.getClassName("GET_RENT_VERIFY_PHOTOS_CLASS_NAME");
					Bundler bundler = Bundler.create();
					bundler.put("KEY_VERIFY_TYPE", 1);
					bundler.put("KEY_VERIFY_TEMP_ORDER_ID", tempOrderId);
					Bundle bundle = bundler.build();
					Intent in = new Intent();
					in.setClassName(getContext(), clazzName);
					in.putExtras(bundle);
					startActivityForResult(in, verifyRequestCode);
				}
				break;
			case "ACTION_NAVIGATE_RENT_PERFECT_PICTURE":
				//完善信息
				String className = MainRentCC.getClassName("GET_RENT_EDIT_PHOTOS_CLASS_NAME");
				Intent tempIntent = new Intent();
				tempIntent.putExtras(data);
				tempIntent.setClassName(getContext(), className);
				startActivityForResult(tempIntent, perfectRequestCode);
				break;
			case "action_publish_house"://发布房子
				openHouseEnter();
				break;
		}
		return null;
	}

	/**
	 * Starts the rent editor, resolved by class name, with editRequestCode so that
	 * updateHouseFromIntent can patch the row on return.
	 */
	private void openRentEdit(String id) {
		if (getContext() == null) {
			return;
		}
		String clazz = MainRentCC.getClassName("ACTION_RENT_EDIT_HOUSE_INFO_CLASS_NAME");
		Intent intent = new Intent();
		intent.putExtra("KEY_RELATION_ID", id);
		intent.setClassName(getContext(), clazz);
		startActivityForResult(intent, editRequestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// hasResult is read only by the perfect-picture case; the other cases check resultCode and
		// data themselves, and 4354 checks only data.
		boolean hasResult = resultCode == Activity.RESULT_OK && data != null;
		switch (requestCode) {
			// After a WeChat bind returns, the follow check runs with the tips flag set, so a
			// newly bound user who does not follow sees the tips screen.
			case wxBindRequestCode:
				if (UserStore.isWechatbind()) {
					checkWxPublicBind(true);
				}
				break;
			case TabPublishFragment.editRequestCode:
				if (resultCode == Activity.RESULT_OK) {
					updateHouseFromIntent(data);
				}
				break;
			case verifyRequestCode:
				if (resultCode == Activity.RESULT_OK && data != null) {
					String houseOrderId = data.getStringExtra("id");
					int pos;
					// Scans rows from the end for the returned id, clears the supplement button on
					// the first match and returns at once.
					for (pos = adapter.getCount() - 1; pos >= 0; pos--) {
						if (adapter.getCount() > pos) {
							HouseOrder houseOrder = (HouseOrder) adapter.getData().get(pos);
							if (houseOrder.getId().equals(houseOrderId)) {
								houseOrder.setSupplementInfoBtn(0);
								adapter.notifyDataSetChanged();
								return;
							}
						}
					}
				}
				break;
			case perfectRequestCode:
				if (hasResult) {
					boolean updateState = false;
					String houseOrderId = data.getStringExtra("id");
					int count = data.getIntExtra("apartCount", 0);
					// A negative count or an empty id ends processing. A count of zero still
					// clears the row's diagram tip, whereas the 4354 case needs a positive count.
					if (count < 0 || TextUtils.isEmpty(houseOrderId)) {
						return;
					}
					for (HouseOrder model : adapter.getData()) {
						if (houseOrderId.equals(model.getId())) {
							model.setSupplementLayoutDiagramTips(0);
							updateState = true;
							break;
						}
					}
					if (updateState && adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case 4354:
				if (data != null) {
					String houseOrderId = data.getStringExtra("id");
					if (data.getIntExtra("apartCount", 0) > 0 && CheckUtil.isNotEmpty(houseOrderId)) {
						for (HouseOrder model : adapter.getData()) {
							if (houseOrderId.equals(model.getId())) {
								model.setSupplementLayoutDiagramTips(0);
								adapter.notifyDataSetChanged();
								return;
							}
						}
					}
				}
				break;
			case 4097:
				// 更新总价，更新当前点击的item
				if (data != null && resultCode == Activity.RESULT_OK && adapter != null) {
					// Guards the stored position against a list that shrank since the edit
					// started. A returned price of 0 counts as unchanged. For example, 350.0
					// becomes "350.0" on the card, while 0 leaves the old price.
					if (this.editPosition >= 0 && adapter.getData().size() > this.editPosition) {
						HouseOrder houseOrderData = (HouseOrder) adapter.getData().get(this.editPosition);
						double totalPrice = data.getDoubleExtra("key_house_edited_total_price", 0);
						if (houseOrderData != null && totalPrice != 0) {
							houseOrderData.getHouseCardInfo().setTotalPrice(String.valueOf(totalPrice));
							adapter.notifyDataSetChanged();
						}
					}
				}
				break;
			default:
		}
	}

	/**
	 * 生成带总价的 Bundle
	 *
	 * @param db 总价
	 * @return Bundle
	 */
	public static Bundle buildPriceBundle(double db) {
		Bundler bundler = Bundler.create();
		// Same key that the 4097 case reads with getDoubleExtra, so an editor can return this
		// bundle as its result extras.
		bundler.put("key_house_edited_total_price", db);
		return bundler.build();
	}

	/**
	 * Not cancelable, so the only way out is the button. It opens the visit detail, marks the
	 * reservation viewed without using the result, and closes the dialog.
	 */
	private void showExistReserveDialog(final String id) {
		final CommonDialog toast = new CommonDialog();
		toast.setNotCancelable();
		toast.setContent(null, ResUtil.getString(R.string.tips_exsit_order));
		toast.setSingleButton("查看" + ResUtil.getString(R.string.all_visit), view -> {
			openVisitDetail(id);
			add(CommonModel.subscribe(Gist.getInstance().markReserveViewed(id), result -> {
			}));
			CommonDialog.dismissDialog(toast);
		});
		toast.show(getChildFragmentManager(), "existReserve");
	}


	/**
	 * super.onClick runs first; then both publish ids open the house entry screen, and the terms
	 * and guide views open their pages.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_publish || v.getId() == R.id.iv_publish) {
			openHouseEnter();
		} else if (v.getId() == R.id.tv_servicedes) {
			startActivity(ServiceTermsActivity.newIntent(getContext(), ServiceTermsActivity.TAB.SELL));
		} else if (v.getId() == R.id.tv_sale_guide) {
			openSellGuide();
		}
	}

	/**
	 * Registers for EventBus and builds the logged-in content only when a user is logged in. When
	 * logged out, the root stays empty until onResume or onHiddenChanged calls refreshState.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootLayout = new LinearLayout(getContext());
		rootLayout.setId(R.id.rl_root);
		EventBus.getDefault().register(this);
		if (UserStore.isLogin()) {//如果已经登陆， 在加载内容
			refreshState();
		}
		return rootLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Android passes true when the fragment becomes hidden, so the banner is updated only when the
	 * fragment is shown again. refreshState runs in both directions.
	 */
	@Override
	public void onHiddenChanged(boolean isShown) {
		super.onHiddenChanged(isShown);
		refreshState();
		if (!isShown) {
			updateTopBanner();
		}
	}

	/**
	 * refreshState runs first so that the logged-in layout and adapter exist before
	 * refreshIfNeeded inspects them; the banner is updated last.
	 */
	@Override
	public void onResume() {
		super.onResume();

		refreshState();
		refreshIfNeeded();
		updateTopBanner();
	}


	/**
	 * Runs on the main thread. A list-refresh event reloads at once while logged in. Login and
	 * house-state changes only set needRefresh for the next onResume, and a logout also tells the
	 * host to restyle the tab.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshList(EventBusJsonObject model) {
		switch (EventBusJsonObject.parseAction(model)) {
			case "refresh_list_publish"://我的房子刷新房子信息
				if (UserStore.isLogin()) {
					reloadList();
				}
				break;
			case "login_state_changed"://刷新tab
				needRefresh = true;
				if (!UserStore.isLogin()) {
					if (reactCall != null) {
						reactCall.action("ACTION_TAB_3_STYLE", null);
					}
				}
				break;
			case "ACTION_HOUSE_STATE_CHANGE":
				needRefresh = true;
				break;
		}
	}

	/**
	 * Builds the logged-in layout once per login and rebuilds the signed-out view on each call
	 * while logged out. In every case the navigate bar title follows the stored tab style, if the
	 * bar is bound.
	 */
	void refreshState() {
		if (UserStore.isLogin() && !loggedInViewShown) {
			showLoggedInView();
		} else if (!UserStore.isLogin()) {
			showUnLoggedView();
		}
		if (navigateBar != null) {
			navigateBar.setCenterTitle(UserHelper.getLoginStatusText(UserStore.getTab3Style()));
		}
	}

	/**
	 * 如果tab切换时如果不需要刷新则直接跳过该操作防止重复刷新
	 */
	void refreshIfNeeded() {
		// There is nothing to reload before the logged-in layout exists.
		if (!loggedInViewShown) {
			return;
		}
		if (UserStore.isLogin()) {
			// An empty list is reloaded on every resume, so a user with no houses triggers a
			// request each time.
			boolean isEmptyList = adapter != null && adapter.getCount() == 0;
			if (isEmptyList || needRefresh) {
				reloadList();
				needRefresh = false;
			}
		} else {
			if (publish != null) {
				setEmptyState(true);
			}
		}
	}

	/**
	 * Does nothing until the logged-in layout exists. The tag on the refresh layout marks that the
	 * wait dialog was already shown, so only the first reload on a given layout shows it. A
	 * rebuilt layout has no tag and shows the dialog once again.
	 */
	void reloadList() {
		if (refreshLayout == null) {
			return;
		}
		if (refreshLayout.getTag(2131297770) == null) {
			waitDialog = NetWaitDialog.showDialog(waitDialog, this);
			refreshLayout.setTag(2131297770, "already");
		}
		refreshLayout.b();
	}

	void offlineRentHouse(String houseId, String houseTempOrderId) {
		showOfflineReason(houseId, true);
	}

	/**
	 * Sale houses need the server's permission first. allowOffline 1 leads to the confirmation
	 * dialog, taskType 1 to the photographer warning, and any other refusal to the
	 * existing-reservation dialog. A bad response shows a network toast, and a failed call shows
	 * the server's error text.
	 */
	void checkOfflineHouse(final String houseId, final String houseTempOrderId) {
		waitDialog = NetWaitDialog.showWaitDialog(waitDialog, this);
		//检查是否可以下线：拍摄师
		add(CommonModel.subscribe(Gist.getInstance().checkOffline(houseId), model -> {
			NetWaitDialog.dismissDialog(waitDialog);
			if (BaseModelV3.respOk(model) && model.getData() != null) {
				if (model.getData().getAllowOffline() == 1) {//允许下线
					showOfflineConfirm(houseId, houseTempOrderId);
				} else {
					//拍摄师状态异常
					if (model.getData().getTaskType() == 1) {//拍摄师状态检查类型
						HouseOfflineCheckModel.Photographer photographerData = model.getData().getPhotographerData();
						showPhotographerWarn(photographerData);
					} else {
						showExistReserveDialog(houseId);//存在未完成的预约
					}
				}
			} else {
				showToast(ResUtil.getString(R.string.toast_network_error));
			}
		}, error -> {
			NetWaitDialog.dismissDialog(waitDialog);
			UI.showToast(BaseModel.Companion.getErrorModel(error).getErrors());
		}));
	}

	void showToast(String msg) {
		UI.showToast(msg);
	}

	/**
	 * Deletes a sale house through ServiceUtils and reloads on success. The wait dialog is local
	 * to this call, so it leaves waitDialog untouched.
	 */
	public void deleteHouse(String id) {
		DeleteHouseRequest request = new DeleteHouseRequest();
		request.setId(id);
		NetWaitDialog dialog = new NetWaitDialog();
		dialog.showIn(this);
		ServiceUtils.request(request, JsonObject.class, new ResponseListener<JsonObject>() {
			@Override
			public void onSuccessResponse(JsonObject result) {
				NetWaitDialog.dismissDialog(dialog);
				reloadList();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				NetWaitDialog.dismissDialog(dialog);
				UI.showToast(BaseModel.Companion.getErrorModel(error).getErrors());
			}
		});
	}

	/**
	 * Posts the id to the rent delete endpoint and parses the reply with fastjson. It reloads only
	 * when the reply reports success and otherwise toasts its errors; the dialog closes in either
	 * branch.
	 */
	public void deleteRentHouse(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		NetWaitDialog dialog = new NetWaitDialog();
		dialog.showIn(this);
		add(Gist.getInstance().postUrl(URL.DELETE_RENT_HOUSE.toString(), map), s -> {
			BaseModel<Object> baseModel = JSON.parseObject(s, new TypeReference<BaseModel<Object>>() {
			});
			if (baseModel.isSuccess()) {
				reloadList();
			} else {
				UI.showToast(baseModel.getErrors());
			}
			NetWaitDialog.dismissDialog(dialog);
		}, throwable -> {
			NetWaitDialog.dismissDialog(dialog);
			UI.showToast(BaseModel.Companion.getErrorModel(throwable).getErrors());
		});
	}

	/**
	 * Opens the editor with a plain startActivity, so no result reaches onActivityResult and the
	 * row is not patched on return.
	 */
	private void openEditHouse(String houseId, String tempOrderId) {
		Intent intent = new Intent(getContext(), PublishEditActivity.class);
		intent.putExtras(PublishEditActivity.buildExtras(houseId, tempOrderId, "processModuleNote"));
		getContext().startActivity(intent);
	}

	/**
	 * The confirm button picks the rent or sale delete by isRent and then closes the dialog;
	 * cancel only closes it.
	 */
	void confirmDelete(final String id, final boolean isRent) {
		final CommonDialog toast = new CommonDialog();
		toast.setContent(null, "你确定要删除吗？");
		toast.setButtons("取消", view -> CommonDialog.dismissDialog(toast), "确定", view -> {
			if (isRent) {
				deleteRentHouse(id);
			} else {
				deleteHouse(id);
			}
			CommonDialog.dismissDialog(toast);
		});
		toast.show(getChildFragmentManager(), "warnDelete");
	}

	private void showWaitDialog() {
		waitDialog = NetWaitDialog.showWaitDialog(waitDialog, this);
	}

	private void hideWaitDialog() {
		NetWaitDialog.dismissDialog(waitDialog);
	}

	private void openVisitDetail(String houseOrderId) {
		Bundler bundler = Bundler.create();
		bundler.put("houseOrderId", houseOrderId);
		UI.startActivity(PublishVisitDetailActivity.class, bundler.build());
	}

	/**
	 * Not cancelable. When shown, the first occurrence of the remark phrase in the message becomes
	 * a link; tapping it closes the dialog and opens the house editor. Continuing goes to the
	 * reason dialog as a sale house, and exit just closes the dialog.
	 */
	private void showOfflineConfirm(String houseId, String houseTempOrderId) {
		final CommonDialog toast = new CommonDialog();
		toast.setNotCancelable();
		toast.setContent(null, "下线房源将失去曝光机会，错失潜在买家。如近期不能接待看房，无需操作下线，可以在看房备注中进行说明(在“我的房子”界面中点击“编辑/改价”，即可修改看房备注)。");
		toast.setOnShowListener(dialog -> {
			TextView textView = (TextView) toast.getView().findViewById(R.id.tv_msg);
			String formatString = textView.getText().toString().replaceFirst("看房备注", HtmlButter.toLink("看房备注"));
			HtmlButter.setLinkText(textView, formatString, ResUtil.getColor(R.color.kk_black_1c1c), (tv, content, spanContent, s, e) -> {
				if (spanContent.contains("看房备注")) {
					CommonDialog.dismissDialog(toast);
					openEditHouse(houseId, houseTempOrderId);
				}
			});
			textView.setHighlightColor(ResUtil.getColor(R.color.transparent));
		});
		toast.setButtons(ResUtil.getString(R.string.text_exit), view -> CommonDialog.dismissDialog(toast), "继续下线", view -> {
			CommonDialog.dismissDialog(toast);
			showOfflineReason(houseId, false);
		});
		toast.show(getChildFragmentManager(), "offlineConfirmDialog");
	}

	/**
	 * The reason picked in the dialog arrives as the which index and is sent as its decimal
	 * string, so index 2 becomes "2".
	 */
	private void showOfflineReason(final String houseId, final boolean isRent) {
		OfflineReasonFragment dialog = new OfflineReasonFragment();
		dialog.setRentType(isRent);
		dialog.setDialogInterface((dialog1, which) -> {
			dialog.dismissAllowingStateLoss();
			offlineHouse(houseId, String.valueOf(which), isRent);
		});
		dialog.show(getChildFragmentManager(), "offlineReason");
	}

	/**
	 * Fills the template with the appointment time, the photographer's name and account, then
	 * turns the first match of the account into a link handed to Utils.handleContact on tap. The
	 * time's first two dashes become 年 and 月 and its first space becomes 日 plus a space, so Y-M-D
	 * h:m reads Y年M月D日 h:m. An empty time is left as is.
	 */
	private void showPhotographerWarn(HouseOfflineCheckModel.Photographer photographer) {
		if (photographer == null) {
			return;
		}
		String msgTemplate = ResUtil.getString(R.string.hourse_offline_photographer_contact_warn);
		String time = DateUtil.format(photographer.getAppointedTime(), DateUtil.PATTERN_DATE_TIME);
		if (CheckUtil.isNotEmpty(time)) {
			time = time.replaceFirst("-", "年").replaceFirst("-", "月").replaceFirst(" ", "日 ");
		}
		String msgFormat = String.format(msgTemplate, time, photographer.getPhRealName(),
				photographer.getPhAccount());
		msgFormat = msgFormat.replaceFirst(photographer.getPhAccount(), HtmlButter.toLink(photographer.getPhAccount()));
		final String msg = msgFormat;

		CommonDialog toastDialog = new CommonDialog();
		toastDialog.setContent(null, msg);
		toastDialog.setOnShowListener(dialog -> {
			if (toastDialog == null || toastDialog.getView() == null) {
				return;
			}
			TextView textView = (TextView) toastDialog.getView().findViewById(R.id.tv_msg);
			HtmlButter.setLinkText(textView, msg, ResUtil.getColor(R.color.kk_black_1c1c),
					(v2, content, spanContent, s, e) -> {
						if (spanContent.contains(photographer.getPhAccount())) {
							Utils.handleContact(spanContent);
						}
					});
		});
		toastDialog.setSingleButton(ResUtil.getString(R.string.hourse_offline_photographer_know), view -> CommonDialog.dismissDialog(toastDialog));
		toastDialog.show(getChildFragmentManager(), "photographerWarn");
	}

	/**
	 * Picks the rent or sale offline call and shows the shared wait dialog; on success it reloads
	 * and shows a toast. Error code EC_4103 leads to the existing-reservation dialog. Other
	 * failures toast the server's message or a default text.
	 */
	private void offlineHouse(String houseId, String reason, boolean isRent) {
		Observable<BaseModelV3<String>> observer = isRent ? Gist.getInstance().offlineRentHouse(houseId, reason) : Gist.getInstance().offlineSaleHouse(houseId, reason);
		showWaitDialog();
		add(CommonModel.subscribe(observer, model -> {
			hideWaitDialog();
			if (BaseModelV3.respOk(model)) {
				reloadList();
				UI.showToast("房源下线成功");
			} else if ("EC_4103".equals(model.getErrorCode())) {
				showExistReserveDialog(houseId);
			} else {
				UI.showToast(CheckUtil.isNotEmpty(model.getErrorCodeMsg()) ? model.getErrorCodeMsg() : "房源下线失败");
			}
		}, throwable -> {
			hideWaitDialog();
			UI.showToast(OKErrorAnalysis.getMessage("房源下线失败", OKErrorAnalysis.parse(BaseModelV3.class, throwable)));
		}));
	}

	/**
	 * Switches three views by id and sets the navigate bar's operate title, which is shown only in
	 * the non-empty state. findViewInRoot keeps these calls harmless before the logged-in layout
	 * is inflated.
	 */
	public void setEmptyState(boolean isEmpty) {
		if (isEmpty) {
			findViewInRoot(2131296917).setVisibility(View.VISIBLE);
			findViewInRoot(2131296362).setVisibility(View.INVISIBLE);
			findViewInRoot(2131296807).setVisibility(View.GONE);
			navigateBar.setOperateTitle("");
		} else {
			findViewInRoot(2131296917).setVisibility(View.GONE);
			findViewInRoot(2131296362).setVisibility(View.VISIBLE);
			findViewInRoot(2131296807).setVisibility(View.GONE);
			navigateBar.setOperateTitle("卖房攻略");
		}
	}

	// 找不到时返回一个未挂载的占位 View，避免空指针
	public View findViewInRoot(int id) {
		// A fresh View is built on every call, even when the id is found, with the top activity
		// from KKActivityStack as its context.
		View view = new View(KKActivityStack.getInstance().getTopActivity());
		if (rootLayout != null && rootLayout.findViewById(id) != null) {
			return rootLayout.findViewById(id);
		}
		return view;
	}

	/**
	 * Applies a rent editor's result. An offline flag reloads the whole list. Otherwise the JSON
	 * in "data" supplies the id, cover and monthly price, each falling back from the camelCase key
	 * to the snake_case key. The first row with that id gets both values on its card.
	 */
	private void updateHouseFromIntent(Intent target) {
		if (target == null) {
			return;
		}
		if (target.getBooleanExtra("KEY_FLAG_HOUSE_OFFLINE", false)) {
			reloadList();
			return;
		}
		JSONObject data = JSON.parseObject(target.getStringExtra("data"));
		String houId = data.getString("id");
		String coverUrl = data.getString("mainImg");
		String doPrice = data.getString("pricePerMonth");
		if (CheckUtil.isEmpty(coverUrl)) {
			coverUrl = data.getString("main_img");
		}
		if (CheckUtil.isEmpty(doPrice)) {
			doPrice = data.getString("price_per_month");
		}
		List<HouseOrder> houseOrders = adapter.getData();
		if (houseOrders == null || houseOrders.isEmpty()) {
			return;
		}
		for (HouseOrder model : houseOrders) {
			if (model.getId().equals(houId)) {
				model.getHouseCardInfo().setMainImg(coverUrl);
				model.getHouseCardInfo().setTotalPrice(doPrice);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
