package com.android.app.fragement.house.favorite;

import com.android.lib2.ui.mvp.presenter.BasePresenter;

/**
 * Adds no behaviour; it only satisfies providePresenter.
 */
public class FavoriteLoggedFragmentPresenter extends BasePresenter<FavoriteLoggedFragmentMvp.View> {
}
