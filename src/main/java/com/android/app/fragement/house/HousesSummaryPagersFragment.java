/*
 * Shows a horizontal pager of house summary pages loaded from the search service, in one of three
 * modes picked by the "type" argument. The default mode loads houses for an area using the map
 * state, filters and sort held in GlobalCache. The house-detail mode loads houses recommended near
 * one house. The map mode starts hidden and slides in when update is called. Each successful
 * response replaces lists, which the pager adapter, the title and setIvDestoryImage all read. Once
 * setIvDestoryImage sets destroyFlag, area responses and the delayed 1276 message stop changing
 * the views, and load errors show a no-network panel whose button retries the last area.
 */
package com.android.app.fragement.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.AreaDetailActivity;
import com.android.app.fragement.main.BusinessUtils;
import com.android.app.fragement.main.GlobalCache;
import com.android.app.image.ImageLoader;
import com.android.app.util.Utils;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.ToastUtil;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;

public class HousesSummaryPagersFragment extends BaseFragment implements
		ResponseListener<SearchEngineData.ListSearch>, ViewPager.OnPageChangeListener {

	HouseDetailAdapter adapter;
	/**
	 * Latest response. The adapter, setTvTitle and setIvDestoryImage read it, so it is assigned
	 * before any adapter is attached.
	 */
	SearchEngineData.ListSearch lists;
	/**
	 * Becomes true as soon as a slide-in starts and false as soon as a close starts, not when the
	 * animation ends.
	 */
	boolean isOpen = false;
	/**
	 * Area id of the latest load, which the no-network retry button reloads.
	 */
	private int lastId;
	/**
	 * Token returned for the last area request, passed to ServiceUtils.cancle before the next
	 * request is sent.
	 */
	private String mLastToken;

	@Click
	ImageView ivNavLeft;
	@Click
	ImageView ivNavRight;

	@Initialize
	ViewPager viewPager;
	@Initialize
	TextView tvTitle;
	@Initialize
	View view;

	CloseInterface closeInterface;
	/**
	 * Set only by setIvDestoryImage; once true, onSuccessResponse keeps lists and the views as
	 * they are, and handleMessage ignores 1276.
	 */
	private boolean destroyFlag;

	@Initialize
	ImageView ivDestoryImage;

	/**
	 * Values of the "type" argument that choose what onActivityCreated does.
	 */
	public static final int DEFAULTS = 0;
	public static final int HOUSE_DETAIL = 1;
	public static final int MAP_DETAIL = 2;
	private View no_net_view;
	private TextView no_net_button;

	private int mType = DEFAULTS;

	@Initialize
	TextView recommend;

	/**
	 * Loads up to 10 houses around the lat/lon arguments, sorted by distance, for the house named
	 * by "houseId".
	 */
	private void getHouseRecommend() {
		// The wait indicator is hidden before the request is sent, so this mode never shows a
		// loading state.
		getView().findViewById(R.id.wait).setVisibility(View.GONE);
		// The URL is built in two passes: this format fills houseId into the RECOMMEND_HOUSES
		// template, and the appended query's three %s slots are filled by the next format.
		String url = String
				.format(URL.RECOMMEND_HOUSES.toString(),
						getArguments().getString("houseId"))
				+ "?q=ambitus_recommend&otype=%s&page=0&size=10&sort=distance&distance.lat=%s&distance.lon=%s";
		// otype is 0 when "condition" equals the sale text "出售" and 1 for any other value.
		url = String.format(
				url,
				getArguments().getString("condition").equals("出售") ? 0
						: 1,
				getArguments().getString("lat"),
				getArguments().getString("lon"));
		ServiceUtils.sendService(url, SearchEngineData.ListSearch.class,
				new ResponseListener<SearchEngineData.ListSearch>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ErrorAnalysis.showBaseToast(error);
					}

					@Override
					public void onSuccessResponse(SearchEngineData.ListSearch obj) {
						// Unlike onSuccessResponse, this path ignores destroyFlag, leaves the
						// empty panel alone and does not call closeInterface.
						lists = obj;
						if (lists.getContent() != null
								&& lists.getContent().size() > 0) {
							adapter = new HouseDetailAdapter(
									getChildFragmentManager());
							viewPager.setAdapter(adapter);
							viewPager.setOnPageChangeListener(HousesSummaryPagersFragment.this);
							viewPager.setCurrentItem(0, false);
							setTvTitle();
						}
					}
				});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findAllViewByRId(R.id.class);
		getView().findViewById(R.id.wait).setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// The header is 16:9 with its height taken from the screen width. For example, a width of
		// 1080 gives 1080*9/16 = 607 in integer division.
		lp.height = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth() * 9 / 16;
		view.setLayoutParams(lp);
		// Without arguments nothing is loaded and the wait indicator stays visible.
		if (getArguments() != null) {
			mType = getArguments().getInt("type", DEFAULTS);
			if (mType == DEFAULTS) {
				update(getArguments().getInt("areaId", 0));
			} else if (mType == HOUSE_DETAIL) {
				recommend.setVisibility(View.VISIBLE);
				getHouseRecommend();
			} else if (mType == MAP_DETAIL) {
				// Map mode starts hidden; a later update call loads data and slides the view in.
				closeNoAnimation();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The arrows move the pager one step. ViewPager clamps indexes outside 0..count-1, so
		// pressing an arrow at either end does nothing.
		int index = viewPager.getCurrentItem();
		switch (v.getId()) {
		case R.id.ivNavLeft:
			viewPager.setCurrentItem(index - 1);
			break;
		case R.id.ivNavRight:
			viewPager.setCurrentItem(index + 1);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragement_houses_summary_pager, null);
	}

	/**
	 * Has one page per house; getCount returns 0 when the content is null.
	 */
	private class HouseDetailAdapter extends FragmentStatePagerAdapter {

		public HouseDetailAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return lists.getContent() == null ? 0 : lists.getContent().size();
		}

		@Override
		public Fragment getItem(int position) {
			// Because the count equals the size, the modulo leaves position unchanged. For
			// example, size 5 and position 3 give index 3.
			int index = position % lists.getContent().size();
			Fragment f = new HouseSummaryFragment();
			Bundle arg = new Bundle();
			arg.putSerializable("data", lists.getContent().get(index));
			arg.putInt("source", lists.getContent().get(index).getSourcesType());
			// Each page receives the house, its source type and this fragment's mode.
			arg.putInt("type", mType);
			f.setArguments(arg);
			return f;
		}
	}

	/**
	 * Entry point when the selected area changes: shows the wait indicator, starts the load, and
	 * in map mode slides the panel in if it is closed.
	 */
	public void update(int areaId) {
		getView().findViewById(R.id.wait).setVisibility(View.VISIBLE);
		load(areaId);
		if (mType == MAP_DETAIL && !isOpen) {
			startAnimation(true);
		}
	}

	private void load(Integer areaId) {

		// Builds the search URL from the global business type, map level, visible bounds, filter
		// data and sort, with fixed trailing arguments 0, 1 and 0.
		String url = BusinessUtils.formatListSearchUrl(areaId,
				GlobalCache.getBusinessType(),
				GlobalCache.getMapStatus().getLevel(),
				GlobalCache.getMapStatus().getLatL(),
				GlobalCache.getMapStatus().getLngL(),
				GlobalCache.getMapStatus().getLatR(),
				GlobalCache.getMapStatus().getLngR(),
				GlobalCache.getFilterData(), GlobalCache.getSort(), 0, 1, 0);
		this.lastId = areaId;
		ServiceUtils.cancle(mLastToken);
		mLastToken = ServiceUtils.sendServiceVersion(url,
				SearchEngineData.ListSearch.class, this);
	}

	public void setCloseInterface(CloseInterface closeInterface) {
		this.closeInterface = closeInterface;
	}

	@Override
	public void onPageSelected(int arg0) {
		setTvTitle();
	}

	private void setTvTitle() {
		// Needs lists and its content to be non-null; both callers reach it only after a non-empty
		// response has been bound.
		int listSize = lists.getContent().size();
		if (listSize == 1) {
			ivNavRight.setVisibility(View.GONE);
			ivNavLeft.setVisibility(View.GONE);
		} else {
			ivNavRight.setVisibility(View.VISIBLE);
			ivNavLeft.setVisibility(View.VISIBLE);
		}
		if (listSize > 0) {
			// Shows the 1-based current position over the total. For example, item 2 of 5 houses
			// reads as set 3 of 5.
			tvTitle.setText(String.format("第%d套/共%d套", viewPager.getCurrentItem()
					% listSize + 1, listSize));
		}

	}

	/**
	 * Slides the whole view by its own height over 300 ms: opening moves up from one height below,
	 * and closing moves down. fillAfter keeps the end offset, and a close also sets the view to
	 * GONE when it ends.
	 */
	private void startAnimation(final boolean isStartAnimation) {
		// isOpen changes before the animation starts, so isOpen() and closeAnimation report the
		// target state at once.
		isOpen = isStartAnimation;
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, isStartAnimation ? 1 : 0,
				Animation.RELATIVE_TO_SELF, isStartAnimation ? 0 : 1);
		animation.setDuration(300);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				getView().setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!isOpen) {
					getView().setVisibility(View.GONE);
				}
			}
		});
		getView().startAnimation(animation);
	}

	public void closeNoAnimation() {
		isOpen = false;
		getView().setVisibility(View.GONE);
	}

	public void closeAnimation() {
		if (isOpen) {
			startAnimation(false);
		}
	}

	public boolean isOpen() {
		return isOpen;
	}

	@Override
	public void onSuccessResponse(SearchEngineData.ListSearch obj) {
		// Stays 0 unless the pager was bound; closeInterface receives this value.
		int listSize = 0;
		if (!destroyFlag) {
			lists = obj;
			if (lists.getContent() != null && lists.getContent().size() > 0) {
				getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
				adapter = new HouseDetailAdapter(getChildFragmentManager());
				// The pager is bound only while the activity is alive. Otherwise lists is kept but
				// no page, title or count is shown.
				if (getActivity() != null && !getActivity().isDestroyed()) {
					viewPager.setAdapter(adapter);
					viewPager.setOnPageChangeListener(this);
					viewPager.setCurrentItem(0, false);
					setTvTitle();
					listSize = lists.getContent().size();
					// 1276 hides the loading indicator in handleMessage
					new Handler(this).sendEmptyMessageDelayed(1276, 500);
				}
			} else if(getView()!=null){
				// On an empty result the empty panel names the area chosen in GlobalCache, and
				// tapping the tip opens that area's detail.
				getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
				((TextView) getView().findViewById(R.id.area_tip))
						.setText(Html.fromHtml("点击<font color='#499DF2'>"
								+ GlobalCache.getChoose().getName()
								+ "</font>查看小区详情"));
				Utils.getClickObservable(getView().findViewById(R.id.area_tip))
						.subscribe(o -> openAreaDetail(o));
				new Handler(this).sendEmptyMessageDelayed(1276, 500);
			}

			// After an empty result, an adapter from an earlier response may still be attached;
			// lists now has no content, so notifying it removes the old pages.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

			if (closeInterface != null) {
				closeInterface.close(listSize);
			}
		}
		// Runs even when destroyFlag is set, so a success always hides the no-network panel.
		if(no_net_view!=null){
			no_net_view.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing when no area name is chosen; the chosen code must parse as an int to become the
	 * "areaId" extra.
	 */
	void openAreaDetail(Object o) throws Exception {
		if (GlobalCache.getChoose().getName() != null) {
			Intent intent = new Intent(getActivity(), AreaDetailActivity.class);
			intent.putExtra("areaId",
					Integer.parseInt(GlobalCache.getChoose().getCode()));
			startActivity(intent);
		}
	}

	/**
	 * Sets destroyFlag and passes the main picture of the house on screen to ImageLoader.load169
	 * for ivDestoryImage. It returns early when nothing is loaded.
	 */
	public void setIvDestoryImage() {
		destroyFlag = true;
		if (lists == null || lists.getContent() == null) {
			return;
		}
		int size = lists.getContent().size();
		if (size == 0) {
			return;
		}
		// After the modulo, position is always below size, so the check that follows always
		// passes.
		int position = viewPager.getCurrentItem() % size;
		if (size > position) {
			ImageLoader.load169(
					lists.getContent().get(position).getMainPic(),
					ivDestoryImage, getActivity());
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1276
				&& !destroyFlag && getView() != null
				&& getView().findViewById(R.id.wait) != null) {
			getView().findViewById(R.id.wait).setVisibility(View.GONE);
		}
		return super.handleMessage(msg);
	}

	/**
	 * Told how many houses the last area response showed, with 0 when it was empty or not bound.
	 */
	public interface CloseInterface {
		void close(int listSie);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show("数据加载失败，请重试");
		// A ViewStub can inflate only once, so the first error inflates it and keeps no_net_view;
		// later errors only show it again. Retry reloads lastId.
		if(no_net_view == null){
			View stub = ((ViewStub)getView().findViewById(R.id.no_net_viewstub)).inflate();
            if(stub != null){
                no_net_view = stub.findViewById(R.id.no_net_view);
                no_net_button = (TextView) stub.findViewById(R.id.no_net_button);
                no_net_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load(lastId);
                    }
                });
            }
        }else{
            no_net_view.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	public void onPageScrolled(int location, float alpha, int space) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
