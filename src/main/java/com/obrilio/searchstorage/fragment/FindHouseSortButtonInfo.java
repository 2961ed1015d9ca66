/*
 * Controls a sort button that opens and closes a dropdown fragment inside the container view
 * mParentId. adjustButtonLeftIcon must run first to capture the button's TextView: it resizes the
 * left icon and colours the text and icon by whether the label is the default "排序".
 * showOrHideSortFragment either adds or shows the fragment and hides other "Short_" fragments, or
 * closes it and refreshes the label from the sort text getter. A touch on the home root outside
 * both the container and the button closes an open dropdown, and so does a switch to home style 0.
 */
package com.obrilio.searchstorage.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alsavia.littlebusiness.module.shortenter.FindHouseSortTextGetter;
import com.alsavia.nonui.base.ISetParentCCReact;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.base.KnifeTextWatcher;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.inter.IFindHouseSortButton;
import com.obrilio.searchstorage.tools.DensityUtils;

import java.lang.reflect.Constructor;

public class FindHouseSortButtonInfo extends BaseShortButton implements IFindHouseSortButton {

    /**
     * Used as the tag when the fragment is added, and passed to hideOthersFragment so this
     * fragment is not hidden along with the others.
     */
    private final String FRAGMENT_TAG = "Short_findHouseSortButton";
    private int mParentId;
    private CCReactCall mParentCall;
    private FragmentManager mFragmentManager;
    private Fragment mFragment;
    private TextView tvButton;
    private String buttonDefault = "排序";

    /**
     * Kept separately from the parent's findHouseSortTextGetter; only the override of
     * setSortButtonSetter below fills it.
     */
    private FindHouseSortTextGetter sortTextGetter;

    public FindHouseSortButtonInfo(int parentId, CCReactCall<?> parentCall, FragmentManager fragmentManager) {
        mParentCall = parentCall;
        mParentId = parentId;
        mFragmentManager = fragmentManager;
    }

    /**
     * 判断点击区域是否在指定view上的方法
     */
    private boolean isClickInTarget(View target, MotionEvent ev) {
        if (target == null || ev == null) {
            return false;
        }

        // 获取View在屏幕中的位置
        int viewWidth = target.getMeasuredWidth();
        int viewHeight = target.getMeasuredHeight();
        int[] location = new int[2];
        target.getLocationInWindow(location);

        // get x、y coordinates of points that belong to View's Rect
        if (ev.getRawY() >= location[1] && ev.getRawY() <= (location[1] + viewHeight)
                && ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + viewWidth) {
            return true;
        }

        return false;
    }

    private void refreshSortText() {
        // Without a getter the label falls back to the default. The null check covers calls made
        // before adjustButtonLeftIcon has captured the button.
        if (sortTextGetter == null) {
            if (tvButton != null) {
                // 防止出现未设置为【排序】
                tvButton.setText(buttonDefault);
            }
            return;
        }

        String sortText = sortTextGetter.getSortText();
        if (CheckUtil.isEmpty(sortText)) sortText = buttonDefault;
        // tvButton is not null-checked on this path, so a getter must not be set and refreshed
        // before adjustButtonLeftIcon has run.
        tvButton.setText(sortText);
    }

    @Override
    public void adjustButtonLeftIcon(TextView buttonTv) {
        if (buttonTv == null) return;

        tvButton = buttonTv;

        Drawable[] drawables = buttonTv.getCompoundDrawables();
        // Without a left drawable the method returns before adding the colour watcher and before
        // the first refresh.
        if (drawables[0] == null) return;
        // mutate() gives this button its own drawable state, so the colour filter set later does
        // not tint other views that share the same drawable.
        final Drawable icon = drawables[0].mutate();

        final int w = DensityUtils.dip2px(buttonTv.getContext(), 16);
        // The width is fixed at 16dp and the height keeps the icon's aspect ratio. For example, an
        // intrinsic size of 32x48 at density 3 gives w = 48 px and height 48 * 48 / 32 = 72 px.
        icon.setBounds(0, 0, w, w * icon.getIntrinsicHeight() / icon.getIntrinsicWidth());
        buttonTv.setCompoundDrawables(icon, null, null, null);

        // 【字数过多显示不全查看】
        buttonTv.setMaxLines(1);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            buttonTv.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            buttonTv.setEllipsize(TextUtils.TruncateAt.END_SMALL);
        }

        buttonTv.addTextChangedListener(new KnifeTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every text change, including the one made by refreshSortText. The
                // default label makes the text and icon black, and any other label makes them
                // blue.
                boolean isDefault = buttonDefault.equals(s.toString());

                // 非【排序】显示蓝色，否则显示黑色
                tvButton.setTextColor(ResUtil.getColor(isDefault ? R.color.font_black : R.color.font_blue));
                icon.setColorFilter(ResUtil.getColor(isDefault ? R.color.font_black : R.color.font_blue), PorterDuff.Mode.SRC_IN);
                tvButton.setCompoundDrawables(icon, null, null, null);
            }
        });

        // Refreshing after the watcher is installed makes the first label get its colour too.
        refreshSortText();
    }

    public boolean isShowing() {
        return mFragment != null && mFragment.isAdded() && mFragment.isVisible();
    }

    @Override
    public void onHomeLayoutIntercept(MotionEvent event) {
        // Does nothing while the dropdown is closed. It relies on attachHomeParentView having
        // stored homeRoot.
        if (!isShowing()) return;

        // 判断是否点击到了指定区域
        View hosePriceNegoView = homeRoot.findViewById(mParentId);
        boolean isHoseNego = isClickInTarget(hosePriceNegoView, event);
        boolean isButton = isClickInTarget(tvButton, event);
        // Touches inside the container or on the button are left alone, so the button's own click
        // decides the toggle; any touch elsewhere closes the dropdown.
        if (!isHoseNego && !isButton) {
            showOrHideSortFragment();
        }
    }

    @Override
    public void onHomeStyleChange(int hsStyle) {
        // Only style 0 closes an open dropdown; other styles leave it as it is.
        if (hsStyle == 0 && isShowing()) {
            showOrHideSortFragment();
        }
    }

    @Override
    public void setSortButtonSetter(@Nullable FindHouseSortTextGetter sortTextGetter) {
        this.sortTextGetter = sortTextGetter;
    }

    @Override
    public void showOrHideSortFragment() {
        if (mFragmentManager == null) return;

        // Holds whether the fragment was showing when the call began; that value chooses the
        // branch below and the follow-up step at the end.
        Boolean isHiding = isShowing();
        if (isHiding) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.c(mFragment);
            ft.d();
        } else {
            // The first open builds the fragment through its no-argument constructor. A null or
            // unknown class name, or a class that is not a Fragment, is caught, leaves mFragment
            // null, and ends the call with no visible change.
            if (mFragment == null) {
                try {
                    Class<?> clz = Class.forName(sortFragmentClzName);
                    Constructor<?> cons = clz.getDeclaredConstructor();
                    cons.setAccessible(true);
                    mFragment = (Fragment) cons.newInstance();
                } catch (Exception ignored) {

                }
                if (mFragment == null) return;

                // Fragments implementing ISetParentCCReact receive the parent call before their
                // first transaction.
                if (mFragment instanceof ISetParentCCReact) {
                    ((ISetParentCCReact) mFragment).setParentCall(mParentCall);
                }

                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.a(mParentId, mFragment, FRAGMENT_TAG);
                ft.e(mFragment);
                ft.d();
            } else {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                // A fragment kept from an earlier open but no longer added is added again into the
                // same container with the same tag.
                if (!mFragment.isAdded()) {
                    ft.a(mParentId, mFragment, FRAGMENT_TAG);
                }

                ft.e(mFragment);
                ft.d();
            }
        }

        // 隐藏时刷新按钮文字，显示时隐藏其他 Short_ 弹层
        if (isHiding) {
            refreshSortText();
        } else {
            hideOthersFragment(FRAGMENT_TAG, mFragmentManager);
        }
    }
}
