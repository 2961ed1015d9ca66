/*
 * Defines a view contract that adds only update() to the base view.
 */
package com.android.app.fragement.house.favorite;

import com.android.lib2.ui.mvp.BaseMvp;

public interface FavoriteLoggedFragmentMvp {
    interface View extends BaseMvp.FAView {
        void update();
    }
}
