/*
 * A deprecated presenter for the logged-in order view that adds no members to BasePresenter.
 */
package com.android.app.fragement.main.order;

import com.android.lib2.ui.mvp.presenter.BasePresenter;

@Deprecated
public class OrderLoggedFragmentPresenter extends BasePresenter<OrderLoggedFragmentMvp.View> implements OrderLoggedFragmentMvp.Presenter {
}
