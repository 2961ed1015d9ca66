/*
 * Builds a bar of up to four filter tabs; tapping one opens that tab's SearchTabFragment inside an
 * overlay container and dims the content behind it with a fading shadow. Tapping the open tab or
 * the dimmed overlay closes the fragment. The open tab is tracked in mCurrentOpenTabInfo, and the
 * overlay's clickable flag and shadowHiding together track whether the shadow is shown. setManager
 * must be called first, because without a FragmentManager clicks never open anything. Tab looks
 * (color, arrow icon, red highlight) are redrawn through setFilterTabState after every open or
 * close.
 */
package com.obrilio.searchstorage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.fragment.SearchTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面筛选条view
 * 
 */
public class SearchStorageFilterView extends LinearLayout implements
		OnClickListener, SearchTabFragment.TabListener {

	/**
	 * Stores the inverse of setViewFlag's argument; when true, a tab in the SELECTING state is
	 * drawn red, otherwise blue.
	 */
	boolean flag;
	private ViewGroup filterContainer; // 切换Tab标签时动画容器
	private ViewGroup filterTabs;//可见的Tab标签导航
	/**
	 * Holds at most four tabs; the i-th tab added is bound to the i-th id in filterIds.
	 */
	private List<TabInfo> tabs = new ArrayList<SearchStorageFilterView.TabInfo>();
	/**
	 * The tab whose fragment is currently shown, or null when the bar is closed.
	 */
	private TabInfo mCurrentOpenTabInfo;
	private FragmentManager mManager;
	private Fragment parentFragment;
	/**
	 * True while a fade-out is in progress; the animation end hides the overlay only if this is
	 * still true.
	 */
	private boolean shadowHiding;
	private int[] filterIds = { R.id.filter1, R.id.filter2, R.id.filter3,
			R.id.filter4 };

	public SearchStorageFilterView(Context context) {
		super(context);
		initView(context);
	}

	public SearchStorageFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SearchStorageFilterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.search_storage_filter_layout, this);
		filterTabs = (ViewGroup) findViewById(R.id.filterTabs);
		filterContainer = (ViewGroup) findViewById(R.id.filter_container);
		
		// Semi-transparent black (alpha 0x88) overlay that dims the content behind an open filter.
		filterContainer.setBackgroundColor(0x88000000);
		filterContainer.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable; the clickable flag
		// serves as the "shadow shown" marker, so it has to start false.
		filterContainer.setClickable(false);
		filterContainer.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int filterId = v.getId();
		// The external listener runs before any handling, including clicks on the overlay itself.
		if (mClickListener != null) {
			mClickListener.onClick(v);
		}
		// A selected view is the tab in the SELECTING state, so tapping the open tab again closes
		// it, just as tapping the dim overlay does.
		if (filterId == R.id.filter_container
				|| v.isSelected()) {
			closeFragment();
			return;
		}

		TabInfo tabInfo = null;
		for (TabInfo info : tabs) {
			if (info.filterId == filterId) {
				tabInfo = info;
				break;
			}
		}
		// Clicks from views that match no added tab are ignored.
		if (tabInfo == null) {
			return;
		}
		if (mCurrentOpenTabInfo == null
				|| tabInfo.filterId != mCurrentOpenTabInfo.filterId) {
			changeTabInfo(tabInfo);
			// A tab with no fragment class still becomes the current tab, but the shadow is hidden
			// instead of shown.
			if (tabInfo.clazz != null) {
				showShadowAnimation(true);
			} else {
				showShadowAnimation(false);
			}
			// Every tab is reset before the clicked one is marked SELECTING; in the reverse order
			// the reset would clear the new selection.
			restoreFilterTabsState();
			setFilterTabState(v, FilterState.SELECTING);
		}

	}

	public void setManager(Fragment parentFragment, FragmentManager mng) {
		this.parentFragment = parentFragment;
		this.mManager = mng;
	}

	/**
	 * 添加Tab标签
	 * 
	 * @param clazz
	 * @param bundle
	 * @param tag
	 * @param title
	 * @param bar_title
	 */
	public void addTabInfo(Class<? extends SearchTabFragment> clazz,
			Bundle bundle, String tag, String title, String bar_title) {
		// Calls beyond the fourth are silently ignored.
		if (tabs.size() < 4) {
			// The id is chosen before the add, so the third tab takes filterIds[2], which is
			// filter3.
			TabInfo tabInfo = new TabInfo(clazz, bundle, tag, title,
					filterIds[tabs.size()]);
			// The constructor keeps title as the default label; this call then shows bar_title if
			// it is non-empty, otherwise the default.
			tabInfo.setTitle(bar_title);
			tabs.add(tabInfo);
		}
	}

	private OnClickListener mClickListener; 

	/**
	 * 添加点击事件监听，每次点击时先回调
	 * 
	 */
	public void addClickListener(OnClickListener listener) {
		mClickListener = listener;
	}

	/**
	 * 设置view的颜色，checked表示是否需要变成蓝色
	 */
	public void setViewFlag(boolean checked) {
		// Stored inverted; getViewFlag inverts it back, so it returns the last value passed here.
		flag = !checked;
	}

	/**
	 * 根据Tab标签的 tag get值，设置这个Tab标签是否需要文字跟随tab选择变化，如果需要则selectedShow
	 * 设置为true
	 * 
	 * @param TabInfonName
	 *            :标签的名称
	 * @param selectedShow
	 *            :标签文字是否跟随Tab选择变化
	 */
	public void enableTabShow(String TabInfonName, boolean selectedShow) {
		for (TabInfo tabInfo : tabs) {
			if (TabInfonName.equals(tabInfo.getTag())) {
				tabInfo.setSelectedShow(selectedShow);
				break;
			}
		}
		// Passing a null title and bundle resets the shown text to the default label and clears
		// the tab's bundle.
		this.setTabTitle(TabInfonName, null, null);
	}

	@Override
	public boolean closeFragment() {
		if (mCurrentOpenTabInfo != null) {
			if (mCurrentOpenTabInfo != null) {
				showShadowAnimation(false);
				removeTab(true);
				restoreFilterTabsState();
				return true;
			} else {
				showShadowAnimation(false);
				removeTab(true);
				restoreFilterTabsState();
				return false;
			}
		}
		return false;
	}
	
	// 关闭时不播放退出动画
	@Override
	public boolean closeFragmentNoAnimation() {
		if (mCurrentOpenTabInfo != null) {
			if (mCurrentOpenTabInfo != null) {
				showShadowAnimation(false);
				removeTab(false);
				restoreFilterTabsState();
				return false;
			} else {
				showShadowAnimation(false);
				removeTab(false);
				restoreFilterTabsState();
				return false;
			}
		}
		return false;
	}

	/**
	 * 获得flag
	 */
	@Override
	public boolean getViewFlag() {
		return !flag;
	}

	/**
	 * 设置标签title
	 * 
	 * @param tag
	 * @param title
	 * @param bundle
	 */
	@Override
	public void setTabTitle(String tag, String title, Bundle bundle) {
		if (TextUtils.isEmpty(tag)) {
			// An empty tag targets the currently open tab.
			tag = mCurrentOpenTabInfo.tag;
		}

		for (TabInfo info : tabs) {
			if (tag.equals(info.getTag())) {
				info.setTitle(title);
				info.setBundle(bundle);
				break;
			}
		}
	}

	/**
	 * 根据Tab标签的 tag get值，设置这个Tab标签的可见性
	 * 
	 * @param tabName
	 *            Tab名称
	 * @param visibility
	 *            可见性
	 */
	public void setTabVisiable(String tabName, int visibility) {
		for (TabInfo tabInfo : tabs) {
			if (tabName.equals(tabInfo.getTag())) {
				View view = findViewById(tabInfo.getFilterId());
				view.setVisibility(visibility);
				break;
			}
		}
	}

	/**
	 * 根据Tab标签tab TabInfonName，给标签为tabName设置唯一的监听器
	 * 
	 * @param tabName
	 *            tab名字
	 * @param clickListener
	 *            点击监听器
	 */
	public void setTabOnClick(String tabName, OnClickListener clickListener) {
		for (TabInfo tabInfo : tabs) {
			if (tabName.equals(tabInfo.getTag())) {
				View view = findViewById(tabInfo.getFilterId());
				// This replaces the bar as the view's listener, so onClick no longer opens a
				// fragment for that tab.
				view.setOnClickListener(clickListener);
				break;
			}
		}
	}

	/**
	 * An inner class so it can look up its own tab view through the outer view's findViewById;
	 * creating one makes that tab view visible and routes its clicks to the bar.
	 */
	public class TabInfo {
		Bundle bundle;
		String tag;
		boolean selectedShow;
		int filterId;
		SearchTabFragment fragment;
		Class<? extends SearchTabFragment> clazz;
		String title;

		public TabInfo(Class<? extends SearchTabFragment> clazz,
				Bundle bundle, String tag, String title, int filterId) {
			this.clazz = clazz;
			this.tag = tag;
			this.title = title;
			this.filterId = filterId;
			this.bundle = bundle;
			this.selectedShow = true;
			findViewById(filterId).setVisibility(View.VISIBLE);
			findViewById(filterId).setOnClickListener(
					SearchStorageFilterView.this);
			setTitle(title);
		}

		/**
		 * Only the first TextView child is updated; with selectedShow on and a non-empty title it
		 * shows that title, otherwise the default label.
		 */
		public void setTitle(String title) {

			ViewGroup filter = (ViewGroup) findViewById(filterId);
			for (int i = 0; i < filter.getChildCount(); i++) {
				if (filter.getChildAt(i) instanceof TextView) {
					if (this.selectedShow && !TextUtils.isEmpty(title)) {
						((TextView) filter.getChildAt(i))
								.setText(title == null ? this.title : title);
						setFilterTabState(filter, FilterState.SELECTED);
					} else {
						((TextView) filter.getChildAt(i)).setText(this.title);
						setFilterTabState(filter, FilterState.NORMAL);
					}
					break;
				}
			}
		}

		public void setClickable(boolean flag) {
			findViewById(filterId).setClickable(flag);
		}

		public void setSelectedShow(boolean selectedShow) {
			this.selectedShow = selectedShow;
		}

		public Bundle getBundle() {
			return bundle;
		}

		public void setBundle(Bundle bundle) {
			this.bundle = bundle;
		}

		public String getTag() {
			return tag;
		}

		public int getFilterId() {
			return filterId;
		}

		/**
		 * Clears the tab's data and hides and detaches its view, leaving it in the normal look.
		 */
		public void destroy() {
			tag = null;
			fragment = null;
			clazz = null;
			title = null;
			bundle = null;
			ViewGroup filter = (ViewGroup) findViewById(filterId);
			filter.setVisibility(View.GONE);
			filter.setOnClickListener(null);
			setFilterTabState(filter, FilterState.NORMAL);
		}
	}

	/**
	 * Removes the old fragment and adds the new one into the overlay in a single transaction.
	 * executePendingTransactions runs it at once, so the fragment is attached before this returns.
	 * Nothing happens when no manager has been set.
	 */
	private void changeTabInfo(TabInfo tabInfo) {
		if (mManager != null) {
			FragmentTransaction ft = mManager.beginTransaction();
			if (mCurrentOpenTabInfo != null) {
				if (mCurrentOpenTabInfo.fragment != null) {
					ft.remove(mCurrentOpenTabInfo.fragment);
				}
			}

			if (tabInfo.clazz != null) {

				tabInfo.fragment = (SearchTabFragment) Fragment
						.instantiate(getContext(), tabInfo.clazz.getName());
				// Lets the fragment call back into the bar through TabListener, for example to
				// close itself or to set the tab title.
				tabInfo.fragment.setListener(this);
				tabInfo.fragment.setArguments(tabInfo.bundle);
				ft.setCustomAnimations(R.anim.anim_enter_from_top, 0);
				if (tabInfo != null
						&& tabInfo.fragment != null) {
					ft.add(filterContainer.getId(),
							tabInfo.fragment,
							tabInfo.tag);
				}

			}
			ft.commitAllowingStateLoss();
			mManager.executePendingTransactions();
			mCurrentOpenTabInfo = tabInfo;
		}
	}

	/**
	 * once selects whether the exit animation plays. The fragment's onClose runs before it is
	 * removed, and the current tab is cleared even when it had no fragment.
	 */
	private void removeTab(boolean once) {
		if (mManager != null) {
			if (mCurrentOpenTabInfo != null
					&& mCurrentOpenTabInfo.fragment != null) {
				mCurrentOpenTabInfo.fragment.onClose();
				FragmentTransaction ft = mManager.beginTransaction();
				ft.setCustomAnimations(0,
						once ? R.anim.anim_exit_from_top : 0);
				ft.remove(mCurrentOpenTabInfo.fragment);
				ft.commitAllowingStateLoss();
				mManager.executePendingTransactions();
			}
			mCurrentOpenTabInfo = null;
		}
	}

	public enum FilterState {
		NORMAL, SELECTING, SELECTED
	}

	/**
	 * 设置已选中(变深色)的筛选栏条目
	 * 
	 * @param currentTabView
	 */
	private void setFilterTabState(View currentTabView, Object tag) {
		if (currentTabView != null) {
			if (tag == null) {
				tag = FilterState.NORMAL;
			}
			int textColor = getResources().getColor(R.color.font_black);
			int imageId = R.drawable.black_down;
			FilterState state = (FilterState) tag;
			switch (state) {
			case NORMAL:
				textColor = getResources().getColor(R.color.font_black);

				imageId = R.drawable.black_down;
				// Only NORMAL and SELECTED write the view tag; SELECTING keeps the old tag, so
				// restoreFilterTabsState later returns that tab to the normal look.
				currentTabView.setTag(FilterState.NORMAL);
				currentTabView.setSelected(false);
				break;
			case SELECTED:// 放弃该分支 同NORAML
				textColor = getResources().getColor(R.color.font_black);
				imageId = R.drawable.black_down;
				currentTabView.setTag(FilterState.NORMAL);
				currentTabView.setSelected(false);
				break;
			case SELECTING:
				textColor = getResources().getColor(
						flag ? R.color.font_red : R.color.font_blue);
				imageId = flag ? R.drawable.red_up : R.drawable.blue_up;
				currentTabView.setSelected(true);
				break;
			}
			if (currentTabView instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) currentTabView)
						.getChildCount(); i++) {
					View v = ((ViewGroup) currentTabView).getChildAt(i);
					// Children mirror the parent's selected state so that selector backgrounds
					// follow it.
					v.setSelected(currentTabView.isSelected());
					if (v instanceof TextView) {
						if (tableConditions(((TextView) v).getText().toString())) {
							// 表示栏目当前条件是其它
							setTableInfo(
									true,
									v,
									getContext().getResources().getColor(
											R.color.font_red),
									imageId,
									R.drawable.filter3_red);
						} else {
							setTableInfo(false,
									v,
									textColor,
									imageId,
									R.drawable.filter3_black);
						}
					}
				}
			}
		}
	}

	public void setTableInfo(boolean red, View v, int textColor, int imageId,
			int iconID) {
		((TextView) v).setTextColor(textColor);
		// filter_name2 shows its icon in a separate filter_4icon ImageView; the other tabs draw
		// the arrow as a right compound drawable.
		if (v.getId() != R.id.filter_name2) {
			Drawable d = getContext().getResources()
					.getDrawable(imageId).mutate();
			if (red) {
				d.setColorFilter(Color.parseColor("#fff25824"),
						PorterDuff.Mode.SRC_IN);
			}
			((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null,
					null, d, null);

		} else {
			ImageView imgView = (ImageView) ((View) v.getParent())
					.findViewById(R.id.filter_4icon);
			if (imgView != null) {
				imgView.setImageResource(iconID);
			}
		}
	}

	/**
	 * 判断栏目判断条件为其它，使其红色高亮
	 * 
	 * @param con
	 * @return 不是默认条件时返回true
	 */
	public boolean tableConditions(String con) {
		// Returns false only when con exactly equals one of the three default labels; for example
		// "(0)" gives false and any chosen value gives true.
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add("(0)");
		arrayList.add("价格");
		arrayList.add("面积");
		boolean tableBool = true;
		for (String string : arrayList) {
			if (con.equals(string)) {
				tableBool = false;
			}
		}

		return tableBool;
	}

	private void restoreFilterTabsState() {
		// Only LinearLayout children are treated as tabs; each is redrawn from its stored tag.
		for (int i = 0; i < filterTabs.getChildCount(); i++) {
			if (filterTabs.getChildAt(i) instanceof LinearLayout) {
				setFilterTabState(filterTabs.getChildAt(i),
						filterTabs.getChildAt(i).getTag());
			}

		}
	}

	private void showShadowAnimation(final boolean show) {
		// The animation runs only when the shown state changes, or to show again during a fade-out.
		// The clickable flag doubles as the "shown" marker.
		if ((!(show && filterContainer.isClickable() && !shadowHiding))
				&& !(!show && !filterContainer.isClickable())) {
			// Fades from 0 to 1 or from 1 to 0 over 300 ms; setFillAfter keeps the final alpha
			// once it ends.
			AlphaAnimation shadowAnimation = new AlphaAnimation(show ? 0
					: 1.0f, show ? 1.0f : 0f);
			shadowAnimation.setDuration(300);
			shadowAnimation.setFillAfter(true);
			shadowAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (show) {

					} else if (shadowHiding) {
						filterContainer.setClickable(false);
						filterContainer.setVisibility(View.GONE);
					}
				}
			});

			// The overlay is made clickable and visible in both directions, so the fade-out can be
			// seen and the overlay keeps catching taps until the animation ends.
			shadowHiding = !show;
			filterContainer.setClickable(true);
			filterContainer.setVisibility(View.VISIBLE);
			filterContainer.startAnimation(shadowAnimation);
		}

	}

}
