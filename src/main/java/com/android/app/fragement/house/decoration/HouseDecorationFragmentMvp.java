/*
 * Declares the view contract for the decoration calculator page: show a DecorateResp result, or
 * show an empty state.
 */
package com.android.app.fragement.house.decoration;

import com.android.lib2.ui.mvp.BaseMvp;

public interface HouseDecorationFragmentMvp {

    //========== interface ==========================================

    public interface View extends BaseMvp.FAView {

        void showDecorateResult(DecorateResp data);

        void showEmptyState();
    }
}
