/*
 * Shows and hides a sort fragment under a shortcut button on the home screen. The fragment is
 * created once from a class name by reflection and added to container mParentId with a "Short_"
 * tag. After that, showOrHideSortFragment toggles it with hide and show. Opening hides the other
 * "Short_" layers, and closing refreshes the button text from the sort text getter. A touch
 * outside both the container and the button, or a switch to home style 0, closes an open layer.
 * adjustButtonLeftIcon binds the button and tints its text and left icon black for the default
 * text and blue otherwise.
 */
package com.alsavia.littlebusiness.module.filter.shortcut;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alsavia.littlebusiness.R;
import com.alsavia.nonui.base.ISetParentCCReact;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.base.KnifeTextWatcher;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.helper.ResUtil;

import java.lang.reflect.Constructor;

/***
 * 使用{@link FindHouseSortButtonInfo#showOrHideSortFragment}
 * 完成对快捷按钮点击后显示以及再次点击后隐藏
 */
public class FindHouseSortButtonInfo extends BaseShortButton {
    /**
     * 弹层的父节点
     */
    private int mParentId;
    /**
     * Contains "Short_", so hideOthersFragment calls made by other shortcut buttons hide this
     * layer too.
     */
    private final String FRAGMENT_TAG = "Short_findHouseSortButton";
    /**
     * 弹出的排序筛选
     */
    private Fragment mFragment;
    private CCReactCall mParentCall;
    private FragmentManager mFragmentManager;
    /**
     * 用于显示按钮与排序的关联
     */
    private FindHouseSortTextGetter sortTextGetter;
    /**
     * 排序按钮
     */
    private TextView tvButton;
    /**
     * 显示筛选排序的容器
     */
    private View vFgtContainer;
    private String buttonDefault = "排序";

    public FindHouseSortButtonInfo(int parentId, CCReactCall<?> ccReactCall, FragmentManager fm) {
        mParentCall = ccReactCall;
        mParentId = parentId;
        mFragmentManager = fm;
    }

    /**
     * Inclusive bounds, comparing raw event coordinates with the view's window location: a 100x50
     * view at (0,200) contains rawY 250 but not 251.
     */
    public static boolean isClickInTarget(@Nullable View target, @Nullable MotionEvent event) {
        if (target == null || event == null) {
            return false;
        }
        int _w = target.getMeasuredWidth();
        int _h = target.getMeasuredHeight();
        int[] position = new int[2];
        target.getLocationInWindow(position);
        if (event.getRawY() >= position[1] && event.getRawY() <= (_h + position[1])
                && event.getRawX() >= position[0] && event.getRawX() <= (_w + position[0])) {
            return true;
        }
        return false;
    }

    /**
     * 设置搜索弹成的显示隐藏
     */
    private void setFgtContainerVisible(int visible) {
        if (vFgtContainer != null) {
            vFgtContainer.setVisibility(visible);
        }
    }

    /**
     * 默认左侧显示图标
     */
    public void adjustButtonLeftIcon(@Nullable TextView sortButton) {
        adjustButtonLeftIcon(sortButton, false);
    }

    /**
     * 当前弹层是否在使用
     */
    public boolean isShowing() {
        // An added fragment counts as showing only while it is also visible, so a hidden layer
        // reports false.
        return mFragment != null && mFragment.isAdded() && mFragment.isVisible();
    }

    @Override
    public void onHomeLayoutIntercept(MotionEvent motionEvent) {
        // Closes the layer on any touch outside both the layer's container and the button; touches
        // inside either leave it open.
        if (isShowing() && !isClickInTarget(homeRoot.findViewById(mParentId), motionEvent)
                && !isClickInTarget(tvButton, motionEvent)) {
            showOrHideSortFragment();
        }
    }

    public void onHomeStyleChange(int newStyle) {
        // Only style 0 closes an open layer; other values change nothing.
        if (newStyle == 0) {
            if (isShowing()) {
                showOrHideSortFragment();
            }
        }
    }

    /**
     * 配置好排序字段后需要配置排序结果
     */
    public void refreshSortText() {
        // Without a getter the button falls back to the default text "排序", and an empty sort text
        // does the same.
        if (this.sortTextGetter == null) {
            if (tvButton != null) {
                tvButton.setText(this.buttonDefault);
            }
            return;
        }
        String t = sortTextGetter.getSortText();
        t = CheckUtil.isEmpty(t) ? this.buttonDefault : t;
        // With a getter set, the button must already be bound through adjustButtonLeftIcon.
        tvButton.setText(t);
    }

    @Override
    public void setFuncClassName(String clz) {
        // Drops the cached fragment so the next show creates an instance of the new class.
        mFragment = null;
        super.setFuncClassName(clz);
    }

    @Override
    public void setSortButtonSetter(@Nullable FindHouseSortTextGetter findHouseSortTextGetter) {
        // Stored in this class's own field; refreshSortText reads it from here.
        this.sortTextGetter = findHouseSortTextGetter;
    }

    /**
     * 显示或隐藏排序弹层
     *
     * @param vFgtContainer 排序弹层容器
     */
    public void showOrHideSortFragment(@Nullable View vFgtContainer) {
        // Stored even when null, and used by later toggles that take no argument.
        this.vFgtContainer = vFgtContainer;
        showOrHideSortFragment();
    }

    /**
     * 默认左侧显示图标
     *
     * @param skipLeftIcon 为true时不处理左侧图标
     */
    public void adjustButtonLeftIcon(@Nullable TextView textView, boolean skipLeftIcon) {
        if (textView == null) {
            return;
        }
        tvButton = textView;
        if (!skipLeftIcon) {
            // Index 0 is the left drawable; with none, the method returns before adding the
            // watcher and before refreshSortText.
            Drawable compoundDrawable[] = tvButton.getCompoundDrawables();
            if (compoundDrawable[0] == null) {
                return;
            }

            // Mutating gives this button its own drawable state, so the colour filter below does
            // not tint other views sharing the drawable.
            final Drawable drawable = compoundDrawable[0].mutate();

            int size = DensityUtils.dp2px(tvButton.getContext(), 16.0F);
            // The width is fixed at 16dp and the height keeps the aspect ratio: a 24x32 icon at
            // 48px width gets a height of 64.
            drawable.setBounds(0, 0, size, drawable.getIntrinsicHeight() * size / drawable.getIntrinsicWidth());
            tvButton.setCompoundDrawables(drawable, null, null, null);

            tvButton.setMaxLines(1);
            tvButton.setEllipsize(TextUtils.TruncateAt.END);
            tvButton.addTextChangedListener(new KnifeTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Any text other than the default means a sort is chosen, shown in blue.
                    boolean isDefault = buttonDefault.equals(s.toString());
                    tvButton.setTextColor(ResUtil.getColor2(isDefault ? R.color.font_black : R.color.font_blue));
                    drawable.setColorFilter(ResUtil.getColor2(isDefault ? R.color.font_black : R.color.font_blue),
                            PorterDuff.Mode.SRC_IN);
                    tvButton.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
        // Setting the text here also fires the watcher, so the colour is right from the start.
        refreshSortText();
    }

    /**
     * 根据当前状态显示、隐藏tag隐藏属于排序、筛选的弹层
     */
    public void showOrHideSortFragment() {
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction ft;
        // Captured before any change, so the steps after the transaction follow the state the
        // layer was in when the call began.
        boolean isSorting = isShowing();
        if (isSorting) {
            setFgtContainerVisible(View.GONE);
            ft = mFragmentManager.beginTransaction();
            ft.hide(mFragment);
            ft.commit();
        } else {
            if (mFragment == null) {
                try {
                    // Any failure here, including a null class name, is swallowed; mFragment stays
                    // null and the check below returns with nothing shown.
                    Class clz = Class.forName(this.sortFragmentClzName);
                    Constructor ct = clz.getDeclaredConstructor();
                    ct.setAccessible(true);
                    mFragment = (Fragment) ct.newInstance();
                } catch (Exception e) {
                }
                if (mFragment == null) {
                    return;
                }
                // Fragments that implement ISetParentCCReact get the parent call passed to this
                // button's constructor.
                if (mFragment instanceof ISetParentCCReact) {
                    ((ISetParentCCReact) mFragment).setParentCall(mParentCall);
                }
                ft = mFragmentManager.beginTransaction();
                // Adding with FRAGMENT_TAG lets hideOthersFragment recognise this layer.
                ft.add(mParentId, mFragment, FRAGMENT_TAG);
                ft.show(mFragment);
                ft.commit();
                setFgtContainerVisible(View.VISIBLE);
            } else {
                ft = mFragmentManager.beginTransaction();
                // A cached fragment that has been removed from the manager is added again before
                // it is shown.
                if (!mFragment.isAdded()) {
                    ft.add(mParentId, mFragment, FRAGMENT_TAG);
                }
                ft.show(mFragment);
                ft.commit();
                setFgtContainerVisible(View.VISIBLE);
            }
        }
        // Closing refreshes the button text to the newly chosen sort; opening hides the other
        // shortcut layers.
        if (isSorting) {
            refreshSortText();
        } else {
            hideOthersFragment(FRAGMENT_TAG, mFragmentManager);
        }
    }
}
