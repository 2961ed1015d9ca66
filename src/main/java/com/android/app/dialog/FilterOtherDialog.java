/*
 * Hosts a FilterOtherFragment as a child of a full-screen dialog and passes its close event to a
 * FilterInterface listener. The listener comes either from the host activity, picked up in
 * onAttach, or from setFilterInterface, which turns the activity fallback off. onActivityCreated
 * then hands an explicitly set listener down to the child fragment.
 */
package com.android.app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.WindowManager;

import com.android.app.R;
import com.android.app.fragement.filter.FilterInterface;
import com.android.app.fragement.filter.FilterOtherFragment;
import com.zenmetor.ui.widgets.dialog.BaseDialog;

public class FilterOtherDialog extends BaseDialog {

    FilterOtherFragment filterFragment;
    FilterInterface filterInterface;

    /**
     * True until setFilterInterface is called; while true, onAttach adopts the activity as
     * listener if it implements FilterInterface.
     */
    private boolean listenerFromActivity = true;

    public void setFilterInterface(FilterInterface listener) {
        listenerFromActivity = false;
        filterInterface = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        filterFragment = new FilterOtherFragment();
        filterFragment.setArguments(getArguments());
        // Only an explicitly set listener is forwarded; a listener taken from the activity is not
        // handed to the child here.
        if(listenerFromActivity == false && filterInterface != null){
            filterFragment.setFilterInterface(filterInterface);
        }
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        if (filterFragment != null) {
            mTransaction.replace(R.id.alert_content_layout, filterFragment);
        }
        mTransaction.commit();
    }

    @Override
    public void setShowPosition(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.push_anim_style_top_bottom;      //添加动画
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof FilterInterface && listenerFromActivity == true){
            filterInterface = (FilterInterface) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This clears an explicit listener too; because listenerFromActivity stays false, a later
        // onAttach will not replace it with the activity.
        filterInterface = null;
    }

    @Override
    public void onBack() {
        super.onBack();
        if(filterInterface != null){
            filterInterface.closeFilterOtherDialog();
        }
    }
}
