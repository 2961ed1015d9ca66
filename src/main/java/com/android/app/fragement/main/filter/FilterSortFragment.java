/*
 * Shows the sort options of a filter panel and keeps them in step with a bit-packed sort value in
 * GlobalCache and its separate auto-sort flag. When the view appears or is unhidden,
 * updateSortState reads the cached value, marks the matching option views selected and restyles
 * each tab. A click rewrites the relevant bits, closes the panel through the listener, notifies a
 * filter change and sends the list-sort action to the call set through setParentCall. The
 * UserStore business-type flag decides which options are shown and how selection is derived.
 */
package com.android.app.fragement.main.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.fragement.main.BusinessUtils;
import com.android.lib.base.FilterBaseFragment;
import com.alsavia.littlebusiness.module.FindHouseActions;
import com.alsavia.nonui.base.ISetParentCCReact;
import com.alsavia.sell.GlobalCache;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;

    public class FilterSortFragment extends FilterBaseFragment implements ISetParentCCReact {
        /**
         * Target of the sort-change action sent on every click; it stays null until setParentCall
         * is called.
         */
        private CCReactCall<?> parentCall;

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            updateSortState(GlobalCache.getSort());
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // Rereads the cache each time the panel becomes visible again, so the selection
            // follows the current GlobalCache value rather than the one seen at creation.
            if (!hidden)
                updateSortState(GlobalCache.getSort());
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            getView().findViewById(R.id.sort_new).setOnClickListener(this);
            getView().findViewById(R.id.sort_price).setOnClickListener(this);
            getView().findViewById(R.id.sort_price_per).setOnClickListener(this);
            getView().findViewById(R.id.sort_smart).setOnClickListener(this);
            getView().findViewById(R.id.sort_has_last).setOnClickListener(this);
            // Business type shows the has-last option and hides the footer, and any other type
            // hides has-last, so the sort_has_last click case is only reachable for business type.
            if (UserStore.getBusinessType()) {
                getView().findViewById(R.id.filter_foot_view).setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.sort_has_last).setVisibility(View.GONE);
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.filter_sort_list, null);
        }

        /**
         * Bit layout shared with onClick: bit 0 picks price (1) over newest (0), bit 1 marks
         * per-unit price and bit 4 marks has-last. For the non-business type, newest and price are
         * selected only when neither per-unit nor auto sort applies; e.g. sort 3 with auto sort
         * off selects only per-unit price.
         */
        private void updateSortState(int sort) {
            if (!UserStore.getBusinessType()) {
                boolean isPerSection = ((sort >> 1) & 1) == 1;
                getView().findViewById(R.id.sort_price_per).setSelected(isPerSection);
                boolean isTotal = !isPerSection && !GlobalCache.INSTANCE.isAutoSort();
                getView().findViewById(R.id.sort_price).setSelected((sort & 1) == 1 && isTotal);
                getView().findViewById(R.id.sort_new).setSelected((sort & 1) == 0 && isTotal);
            } else {
                getView().findViewById(R.id.sort_new).setSelected((sort & 1) == 0);
                getView().findViewById(R.id.sort_price).setSelected((sort & 1) == 1);
            }
            // Bit 4 drives the has_last marker for both types, and onClick reads this marker to
            // decide which way to toggle.
            getView().findViewById(R.id.has_last).setSelected(((sort >> 4) & 1) == 1);

            if (!UserStore.getBusinessType()) {
                getView().findViewById(R.id.sort_smart).setSelected(GlobalCache.INSTANCE.isAutoSort());
            }

            // Styling runs after every selection flag is set because updateTabStyle reads
            // isSelected().
            updateTabStyle(getListener().getViewFlag(), (TextView) getView().findViewById(R.id.sort_new), (ImageView) getView().findViewById(R.id.icon_new));
            updateTabStyle(getListener().getViewFlag(), (TextView) getView().findViewById(R.id.sort_price), (ImageView) getView().findViewById(R.id.icon_price));
            updateTabStyle(getListener().getViewFlag(), (TextView) getView().findViewById(R.id.sort_smart), (ImageView) getView().findViewById(R.id.icon_smart));
            updateTabStyle(getListener().getViewFlag(), (TextView) getView().findViewById(R.id.sort_price_per), (ImageView) getView().findViewById(R.id.icon_price_per));
    }

    @Override
    public void onClick(View v) {
        // Each case edits only its own bits so the rest survive. From sort 19 (bits 0, 1 and 4),
        // sort_new gives 19 & 0x1C = 16 and sort_price gives (19 | 1) & 29 = 17, both keeping bit
        // 4.
        switch (v.getId()) {
            case R.id.sort_new:
                GlobalCache.setSort(GlobalCache.getSort() & 0x1C);
                GlobalCache.INSTANCE.setAutoSort(false);
                getListener().setTabTitle(null, "最新排序", null);
                break;
            case R.id.sort_smart:
                // Only the auto-sort flag changes; the sort bits keep their previous value.
                GlobalCache.INSTANCE.setAutoSort(true);
                getListener().setTabTitle(null, "智能排序", null);
                break;
            case R.id.sort_price:
                GlobalCache.setSort((GlobalCache.getSort() | 1) & 29);
                GlobalCache.INSTANCE.setAutoSort(false);
                getListener().setTabTitle(null, "价格排序", null);
                break;
            case R.id.sort_price_per:
                GlobalCache.INSTANCE.setAutoSort(false);
                GlobalCache.setSort(GlobalCache.getSort() | 2);
                getListener().setTabTitle(null, "单价排序", null);
                break;
            case R.id.sort_has_last:
                // Toggles bit 4 from the shown has_last state: & 0xF clears bit 4 and every higher
                // bit, and | 16 sets it. No tab title is set for this option.
                if (getView().findViewById(R.id.has_last).isSelected()) {
                    GlobalCache.setSort(GlobalCache.getSort() & 0xF);
                } else {
                    GlobalCache.setSort(GlobalCache.getSort() | 16);
                }
                break;
        }
        // Every case ends here: the panel closes, then the filter change is broadcast and the
        // list-sort action goes to parentCall.
        getListener().closeFragment();
        BusinessUtils.notifyFilterChanged();
        CCReactManager.instance.safeInvoke(this.getContext(), CCBundle.Companion.create(FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name()).build(), parentCall);
    }

    @Override
    public void setParentCall(CCReactCall<?> floatCall) {
        parentCall = floatCall;
    }

    /**
     * The listener's view flag, passed as all, picks between two blue arrow icons. A selected tab
     * gets that icon and blue text; an unselected tab only gets the normal text color.
     */
    private void updateTabStyle(boolean all, TextView textView, ImageView imageView) {
        if (textView.isSelected()) {
            imageView.setImageResource(all ? R.drawable.filter_down_blue2 : R.drawable.filter_down_blue);
            textView.setTextColor(textView.getResources().getColor(R.color.f_blue_color));
        } else {
            textView.setTextColor(textView.getResources().getColor(R.color.f_text_color));
        }
    }
}
