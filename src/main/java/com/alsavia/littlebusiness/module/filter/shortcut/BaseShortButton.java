/*
 * Base for shortcut buttons whose pop-up fragment layer sits on the home screen. It holds the
 * layer's fragment class name, a sort text getter, the home root view and a show/hide listener.
 * attachHomeParentView routes touches intercepted by the home layout to onHomeLayoutIntercept;
 * subclasses override that, and it does nothing here. hideOthersFragment hides each "Short_"
 * tagged layer except the current one, so one shortcut layer stays visible.
 */
package com.alsavia.littlebusiness.module.filter.shortcut;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.alsavia.littlebusiness.module.shortenter.IFindHouseSortSetter;
import com.alsavia.ui.TrackerCoordinatorLayout;
import com.alsavia.ui.TrackerLinearLayout;
import com.zenmetor.ui.base.Callback;

import java.util.Collections;
import java.util.List;

public class BaseShortButton implements IFindHouseSortSetter {
    /**
     * 弹层 Fragment 的类名
     */
    protected String sortFragmentClzName;
    protected FindHouseSortTextGetter findHouseSortTextGetter;
    /**
     * home 首页的整体布局
     */
    protected View homeRoot;

    /**
     * Holds a single listener; each call to addFragmentHideOrShowListener replaces the previous
     * one.
     */
    protected Callback<Boolean> hideOrShowCallback;

    /**
     * 添加listener
     */
    public void addFragmentHideOrShowListener(Callback<Boolean> cb) {
        this.hideOrShowCallback = cb;
    }

    /**
     * home 首页的整体布局
     */
    public void attachHomeParentView(View homeRoot) {
        // A null root is ignored and any previously attached root is kept.
        if (homeRoot == null) {
            return;
        }
        this.homeRoot = homeRoot;
        // home 布局是需要拦截点击事件的布局
        if (homeRoot instanceof TrackerCoordinatorLayout) {
            TrackerCoordinatorLayout to = ((TrackerCoordinatorLayout) homeRoot);
            // Touches arrive only through this registered callback, so subclasses may rely on
            // homeRoot being set inside onHomeLayoutIntercept; null events are dropped.
            to.addInterceptCallback(motionEvent -> {
                if (motionEvent == null) {
                    return;
                }
                onHomeLayoutIntercept(motionEvent);
            });
        }
        // home 布局是需要拦截点击事件的布局
        if (homeRoot instanceof TrackerLinearLayout) {
            TrackerLinearLayout to = ((TrackerLinearLayout) homeRoot);
            to.addInterceptCallback(motionEvent -> {
                if (motionEvent == null) {
                    return;
                }
                onHomeLayoutIntercept(motionEvent);
            });
        }
    }

    /**
     * 拦截到Home的点击事件
     */
    public void onHomeLayoutIntercept(MotionEvent motionEvent) {
    }

    /**
     * 影藏其他的的弹层
     */
    public void hideOthersFragment(String currTag, FragmentManager fgtMgr) {
        if (fgtMgr == null) {
            return;
        }
        List<Fragment> synchronizedList = Collections.synchronizedList(fgtMgr.getFragments());
        for (Fragment fragment : synchronizedList) {
            if (fragment == null) {
                continue;
            }
            // Appending "" turns a null tag into "null", so contains cannot throw.
            String tag = fragment.getTag() + "";
            // currTag must be non-null; every other fragment whose tag contains "Short_" is
            // hidden, each in its own committed transaction.
            if (tag.contains("Short_") && !currTag.equals(fragment.getTag())) {
                FragmentTransaction ftt = fgtMgr.beginTransaction();
                ftt.hide(fragment);
                ftt.commit();
            }
        }
    }

    /**
     * 设置筛选功能的类名，注意类必须继承Fragment
     */
    public void setFuncClassName(String clz) {
        // The class must extend Fragment and have a no-argument constructor, since a subclass
        // creates it by reflection.
        this.sortFragmentClzName = clz;
    }

    @Override
    public void setSortButtonSetter(@Nullable FindHouseSortTextGetter findHouseSortTextGetter) {
        this.findHouseSortTextGetter = findHouseSortTextGetter;
    }
}
