/*
 * Base for the short buttons on the home screen. It keeps the getters, callback and fragment class
 * name handed in by callers, and it forwards touches intercepted on the home root view to
 * onHomeLayoutIntercept so subclasses can react to them. hideOthersFragment hides each fragment
 * whose tag contains "Short_", except the one with the given tag.
 */
package com.obrilio.searchstorage.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.alsavia.littlebusiness.module.shortenter.FindHouseSortTextGetter;
import com.alsavia.littlebusiness.module.shortenter.IFindHouseSortSetter;
import com.alsavia.littlebusiness.module.shortenter.IShortButtonFuncSetter;
import com.alsavia.ui.TrackerLinearLayout;
import com.zenmetor.ui.base.Callback;
import com.obrilio.searchstorage.inter.IShortButton;

import java.util.Collections;
import java.util.List;

public class BaseShortButton implements IShortButton, IFindHouseSortSetter, IShortButtonFuncSetter {
    /**
     * Subclasses may keep their own getter instead of this one; FindHouseSortButtonInfo overrides
     * setSortButtonSetter, so this field stays unset for it.
     */
    protected FindHouseSortTextGetter findHouseSortTextGetter;
    protected Callback<Boolean> hideOrShowCallback;

    protected View homeRoot;

    protected String sortFragmentClzName;

    @Override
    public void addFragmentHideOrShowListener(Callback<Boolean> callback) {
        hideOrShowCallback = callback;
    }

    @Override
    public void attachHomeParentView(View childView) {
        // A null view is ignored and the previous root is kept.
        if (childView == null) return;

        this.homeRoot = childView;

        // Only a TrackerLinearLayout gets an intercept listener; any other view is stored but
        // forwards no touches.
        if (homeRoot instanceof TrackerLinearLayout) {
            ((TrackerLinearLayout) homeRoot).setOnInterceptListener(event -> {
                // Null events are dropped so overrides of onHomeLayoutIntercept always receive an
                // event.
                if (event == null) return;
                onHomeLayoutIntercept(event);
            });
        }
    }

    public void onHomeLayoutIntercept(MotionEvent event) {
        // for subclass
    }

    /**
     * 隐藏除某tag外的全部fragment(特指 Short_ 标记的)
     */
    public void hideOthersFragment(String tag, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        fragmentList = Collections.synchronizedList(fragmentList);
        for (Fragment fragment : fragmentList) {
            if (fragment == null) continue;
            // Concatenating with "" turns a null tag into "null", so untagged fragments are
            // skipped without throwing. For example, with tag "Short_findHouseSortButton", a
            // fragment tagged "Short_filter" is hidden and the caller's own fragment is kept. Each
            // hidden fragment gets its own transaction and commit.
            if (("" + fragment.getTag()).contains("Short_") && !tag.equals(fragment.getTag())) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragment);
                ft.commit();
            }
        }
    }

    public void setFuncClassName(String className) {
        // The class name stored here is instantiated by reflection in
        // FindHouseSortButtonInfo.showOrHideSortFragment, so it must name a Fragment with a
        // no-argument constructor.
        this.sortFragmentClzName = className;
    }

    @Override
    public void setSortButtonSetter(@Nullable FindHouseSortTextGetter sortTextGetter) {
        this.findHouseSortTextGetter = sortTextGetter;
    }
}
