/*
 * Shows a bar of up to four filter tabs. Tapping a tab swaps its FilterBaseFragment into an
 * overlay container and fades in a dimming shadow behind it. Tapping the same tab or the shadow
 * removes the fragment and fades the shadow out. `mCurrentOpenTabInfo` records which tab is open
 * and is shared by the click, close and title paths. `setManager` must be called before any
 * fragment can appear, because both the opening and removing steps return early without a
 * FragmentManager. Tabs added with `addTabInfo` take the layout slots filter1 to filter4 in the
 * order they are added.
 */
package com.obrilio.searchstorage.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.fragment.FilterBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SSFilterView extends LinearLayout implements View.OnClickListener, FilterBaseFragment.SelfService {

    private List<TabInfo> tabs = new ArrayList<>();
    /**
     * Position in `tabs` picks the view id, so the n-th added tab always binds to the n-th id
     * here.
     */
    private int[] filterIds = {R.id.filter1, R.id.filter2, R.id.filter3, R.id.filter4};

    private ViewGroup tabGroup;
    private ViewGroup filterContainer;

    private FragmentManager mManager;

    private TabInfo mCurrentOpenTabInfo;
    private OnClickListener mClickListener;
    /**
     * Stored inverted by `setViewFlag` and inverted back by `getViewFlag`. When true, an open tab
     * shows the red up-arrow instead of the blue one.
     */
    boolean flag;
    private Fragment parentFragment;
    /**
     * True while a fade-out is running, so a new show request can still start during it.
     */
    private boolean shadowHiding;

    public SSFilterView(Context context) {
        super(context);
        initView(context);
    }

    public SSFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SSFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // 点击中...
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
        // A click on the shadow, or on the tab already marked selected, closes the open panel
        // instead of opening one.
        if (viewId == R.id.filter_container || v.isSelected()) {
            closeFragment();
            return;
        }
        // The clicked tab is looked up by view id. If it is already the open tab, the click does
        // nothing.
        Stream.of(tabs)
                .filter(tabInfo -> tabInfo.filterId == viewId)
                .findFirst()
                .filter(tabInfo ->
                        mCurrentOpenTabInfo == null || tabInfo.filterId != mCurrentOpenTabInfo.filterId
                )
                .ifPresent(targetTabInfo -> {
                    changeTabInfo(targetTabInfo);
                    // A tab without a fragment class still becomes the current tab, but the shadow
                    // is faded out rather than shown.
                    if (targetTabInfo.clazz != null) {
                        showShadowAnimation(true);
                    } else {
                        showShadowAnimation(false);
                    }
                    // Every tab is reset first so that only the tapped one is left in the
                    // SELECTING state.
                    resetTabStatus();
                    setTabState(v, State.SELECTING);
                });
    }

    public void setManager(Fragment parentFragment, FragmentManager manager) {
        this.parentFragment = parentFragment;
        this.mManager = manager;
    }

    public void addTabInfo(Class<? extends FilterBaseFragment> clazz, Bundle bundle,
                           String tag, String title, String defaultValue) {
        // A fifth or later tab is ignored without notice.
        if (tabs.size() < 4) {
            int filterId = filterIds[tabs.size()];
            TabInfo tabInfo = new TabInfo(clazz, bundle, tag, title, filterId);
            // `defaultValue` replaces the title only when it is not a placeholder; otherwise the
            // constructor's title stays.
            tabInfo.setTitle(defaultValue);
            tabs.add(tabInfo);
        }
    }


    public void addClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    public void setViewFlag(boolean flag) {
        this.flag = !flag;
    }

    @Override
    public boolean closeFragment() {
        if (mCurrentOpenTabInfo == null) {
            return false;
        }
        // This is always true at this point, so the method returns true exactly when a tab was
        // open.
        boolean res = mCurrentOpenTabInfo != null;
        showShadowAnimation(false);
        removeTab(true);
        resetTabStatus();
        return res;
    }

    /**
     * The shadow still fades out here; only the fragment's exit animation is skipped.
     */
    public boolean closeFragmentNoAnimation() {
        if (mCurrentOpenTabInfo == null) {
            return false;
        }
        boolean res = mCurrentOpenTabInfo != null;
        showShadowAnimation(false);
        removeTab(false);
        resetTabStatus();
        return res;
    }

    public boolean getViewFlag() {
        return !flag;
    }

    @Override
    public void setTabTitle(String tag, String title, Bundle bundle) {
        // An empty tag targets the open tab, so this form needs a tab to be open.
        if (TextUtils.isEmpty(tag)) {
            tag = mCurrentOpenTabInfo.tag;
        }
        for (TabInfo tabInfo : tabs) {
            // Only the first tab with a matching tag is updated. The bundle is stored and used the
            // next time the fragment is created.
            if (tag.equals(tabInfo.getTag())) {
                tabInfo.setTitle(title);
                tabInfo.setBundle(bundle);
                break;
            }
        }
    }

    public void setTabVisible(String tag, int visible) {
        for (TabInfo tabInfo : tabs) {
            if (tag.equals(tabInfo.getTag())) {
                findViewById(tabInfo.getFilterId()).setVisibility(visible);
                break;
            }
        }
    }

    public void setTabOnClick(String tag, OnClickListener onClickListener) {
        for (TabInfo tabInfo : tabs) {
            if (tag.equals(tabInfo.getTag())) {
                findViewById(tabInfo.getFilterId()).setOnClickListener(onClickListener);
                break;
            }
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.search_storage_filter_layout, this);
        tabGroup = (ViewGroup) findViewById(R.id.filterTabs);
        filterContainer = (ViewGroup) findViewById(R.id.filter_container);
        // The container starts hidden and not clickable. Its clickable flag is used by
        // `showShadowAnimation` as the "shadow shown" marker.
        filterContainer.setBackgroundColor(0x88000000);
        filterContainer.setOnClickListener(this);
        filterContainer.setClickable(false);
        filterContainer.setVisibility(GONE);
    }

    private void setTabState(View view, Object state) {
        if (view == null) {
            return;
        }
        int iconRes = R.drawable.black_down;
        // `resetTabStatus` passes the view tag, which is null before any state has been written,
        // so null is treated as NORMAL.
        state = state == null ? State.NORMAL : state;
        switch ((State) state) {
            case NORMAL:
            case SELECTED:
                iconRes = R.drawable.black_down;
                // Both NORMAL and SELECTED write a NORMAL tag, and SELECTING leaves the tag
                // unchanged. A later reset therefore always brings the arrow back to black_down.
                view.setTag(State.NORMAL);
                view.setSelected(false);
                break;
            case SELECTING:
                iconRes = flag ? R.drawable.red_up : R.drawable.blue_up;
                view.setSelected(true);
                break;
        }
        setTableIcons(view, iconRes);
    }

    public enum State {
        // 默认/已选取消了
        NORMAL,
        // 选择中
        SELECTING,
        // 已选
        SELECTED
    }

    private void setTableIcons(View view, int iconRes) {
        if (view == null) {
            return;
        }
        TextView textChild = getTextChild(view);
        if (textChild == null) {
            return;
        }
        // Text turns red when it holds a chosen value or the tab is open. For example, a tab
        // titled "(0)" that is not selected stays black.
        boolean hasSetValue = isSettingValue(textChild.getText().toString()) || view.isSelected();
        textChild.setTextColor(getContext().getResources().getColor(hasSetValue ? R.color.font_red : R.color.font_black));
        if (Arrays.asList(R.id.filter1, R.id.filter2, R.id.filter3).contains(view.getId())) {
            textChild.setCompoundDrawablesWithIntrinsicBounds(null, null, getFilterDrawable(hasSetValue, iconRes), null);
        } else if (view.getId() == R.id.filter4) {
            // The fourth tab ignores `iconRes` and always tints its own fixed icon in a separate
            // ImageView.
            Drawable iconDrawable = getFilterDrawable(hasSetValue, R.drawable.filter3_black);
            ImageView imageView = (ImageView) view.findViewById(R.id.filter_4icon);
            if (imageView != null) {
                imageView.setImageDrawable(iconDrawable);
            }
        }

    }

    private TextView getTextChild(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // Takes the first direct child that is a TextView, or -1 when there is none.
        int textIndex = IntStream.range(0, viewGroup.getChildCount())
                .filter(value -> viewGroup.getChildAt(value) instanceof TextView)
                .boxed().findFirst()
                .orElseGet(() -> (Integer) (-1));
        return textIndex < 0 ? null : (TextView) viewGroup.getChildAt(textIndex);
    }

    private Drawable getFilterDrawable(boolean hasSetValue, int iconRes) {
        Drawable iconDrawable = getContext().getResources().getDrawable(iconRes);
        int color = getContext().getResources().getColor(R.color.font_red);
        if (hasSetValue) {
            // `mutate()` keeps the red tint from spreading to other drawables loaded from the same
            // resource.
            iconDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return iconDrawable;
    }

    public boolean isSettingValue(String value) {
        String[] leaveValues = {"面积", "价格", "(0)"};
        // Null counts as "not set", as does any of the placeholder labels listed here.
        return value != null && !Arrays.asList(leaveValues).contains(value);
    }

    private void resetTabStatus() {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            View childAt = tabGroup.getChildAt(i);
            // Only LinearLayout children of the tab group are treated as tabs.
            if (!(childAt instanceof LinearLayout)) {
                continue;
            }
            setTabState(childAt, childAt.getTag());
        }
    }

    private void showShadowAnimation(final boolean show) {
        // Showing is skipped when the shadow is already up and not fading out. Hiding is skipped
        // when it is already down.
        if (show && filterContainer.isClickable() && !shadowHiding) {
            return;
        }
        if (!show && !filterContainer.isClickable()) {
            return;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(show ? 0 : 1, show ? 1 : 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If a show started during the fade-out, `shadowHiding` is false by now and the
                // container stays visible.
                if (!show && shadowHiding) {
                    filterContainer.setClickable(false);
                    filterContainer.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shadowHiding = !show;
        // The container is made visible and clickable even when hiding, so the fade-out is drawn
        // and a tap during it is still handled.
        filterContainer.setClickable(true);
        filterContainer.setVisibility(VISIBLE);
        filterContainer.startAnimation(alphaAnimation);
    }

    private void changeTabInfo(TabInfo targetTabInfo) {
        if (mManager == null) {
            return;
        }
        FragmentTransaction transaction = mManager.beginTransaction();
        // The old fragment is removed and the new one added in a single transaction.
        if (mCurrentOpenTabInfo != null && mCurrentOpenTabInfo.fragment != null) {
            transaction.remove(mCurrentOpenTabInfo.fragment);
        }
        if (targetTabInfo.clazz != null) {
            targetTabInfo.fragment = (FilterBaseFragment) Fragment
                    .instantiate(getContext(), targetTabInfo.clazz.getName());
            targetTabInfo.fragment.setListener(this);
            targetTabInfo.fragment.setArguments(targetTabInfo.bundle);
            transaction.setCustomAnimations(R.anim.anim_enter_from_top, 0);
            if (targetTabInfo.fragment != null) {
                transaction.add(filterContainer.getId(), targetTabInfo.fragment, targetTabInfo.tag);
            }
        }
        transaction.commitAllowingStateLoss();
        // Running the transaction right away keeps the fragment state in step before
        // `mCurrentOpenTabInfo` changes.
        mManager.executePendingTransactions();
        mCurrentOpenTabInfo = targetTabInfo;
    }

    private void removeTab(boolean animation) {
        if (mManager == null) {
            return;
        }

        if (mCurrentOpenTabInfo != null && mCurrentOpenTabInfo.fragment != null) {
            // The fragment is told it is closing before it is removed.
            mCurrentOpenTabInfo.fragment.onClose();
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.setCustomAnimations(0, animation ? R.anim.anim_exit_from_top : 0);
            transaction.remove(mCurrentOpenTabInfo.fragment);
            transaction.commitAllowingStateLoss();
            mManager.executePendingTransactions();
        }
        // This is cleared even when the open tab had no fragment.
        mCurrentOpenTabInfo = null;
    }

    public class TabInfo {

        Class<? extends FilterBaseFragment> clazz;

        FilterBaseFragment fragment;

        String tag;

        String title;

        int filterId;

        Bundle bundle;

        TabInfo(Class<? extends FilterBaseFragment> clazz, Bundle bundle,
                String tag, String title, int filterId) {
            this.clazz = clazz;
            this.tag = tag;
            this.title = title;
            this.filterId = filterId;
            this.bundle = bundle;
            // Creating a TabInfo makes its slot visible and sends its clicks to the outer
            // `onClick`.
            findViewById(filterId).setVisibility(VISIBLE);
            findViewById(filterId).setOnClickListener(SSFilterView.this);
            setTitle(title);
        }

        /**
         * `title` keeps the default label. `text` is shown only when it is a real value; otherwise
         * the label comes back and the tab goes to NORMAL.
         */
        public void setTitle(String text) {
            View view = findViewById(filterId);
            TextView textView = getTextChild(view);
            Optional.ofNullable(textView).ifPresent(textView1 -> {
                        if (text != null && isSettingValue(text)) {
                            textView1.setText(text);
                            setTabState(view, State.SELECTED);
                        } else {
                            textView1.setText(title);
                            setTabState(view, State.NORMAL);
                        }
                    }
            );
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
    }
}
