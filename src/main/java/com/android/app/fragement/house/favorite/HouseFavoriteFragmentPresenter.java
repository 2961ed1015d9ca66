/*
 * Loads, refreshes and edits the user's favourite-house list and pushes the results to the MVP
 * view. Each network call is started with subscribe or ServiceUtils.sendRequest, and every outcome
 * reaches the view through postToView. A favourites page flows from loadFavorites into
 * handleLoadedPage, which stamps the offset onto the response. handleFavoriteData then builds the
 * card lists, and sends the counts on the first page only. Failures of either kind end in
 * showNoNetView plus an error message.
 */
package com.android.app.fragement.house.favorite;

import com.android.app.presenter.HouseCardUtil;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.modelv3.BaseCardInfo;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.modelv3.HouseFavoriteResp;
import com.android.app.provider.request.Gist;
import com.android.app.util.ResUtil;
import com.android.lib.utils.Numb;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏房源列表的 Presenter
 */
public class HouseFavoriteFragmentPresenter extends BasePresenter<HouseFavoriteFragmentMvp.View> {
    /**
     * Requests one page for the keyword starting at offset. The page parameter "16" is passed
     * unchanged, and isFirstPage is carried into both callbacks.
     */
    public void loadFavorites(String keyword, int offset, final boolean isFirstPage) {
        subscribe(Gist.getInstance().getHouseFavorites(keyword, offset, "16"), (favRes) -> handleLoadedPage(offset, isFirstPage, favRes),
                (e) -> handleLoadError(isFirstPage, e));
    }

    private void handleLoadedPage(int offset, boolean isFirstPage, HouseFavoriteResp favRes) throws Exception {
        // The offset is stored as the response's fav type, and handleFavoriteData later copies it
        // onto every card of this page.
        favRes.setFavType(offset);
        handleFavoriteData(favRes, isFirstPage);
    }

    /**
     * Forwards the error to handleFailure, which has the same effect as a response that is not OK.
     */
    private void handleLoadError(boolean isFirstPage, Throwable e) throws Exception {
        handleFailure(e, isFirstPage);
    }

    /**
     * Unfavourites one card. showToast(0) is posted before the request is sent, and each reply
     * path posts hideLoading afterwards.
     */
    public void cancelFavorite(BaseCardInfo card) {
        postToView(mvpView -> mvpView.showToast(0));

        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();
        // A false flag makes this request a removal, not an add.
        request.setFlag(false);
        // Order cards get order type 1, and every other card leaves the order type unset.
        if(HouseCardUtil.isOrderCard(card)) {
            request.setOrderType(1);
        }
        request.setEntityId(card.getHouse_id());
        request.setEntityType(0);
        ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object response) {
                handleSuccess((JsonObject) response);
            }

            // The response body is not read. The view gets back the same card object so it can
            // drop that card from its list.
            private void handleSuccess(JsonObject json) {
                postToView(HouseFavoriteFragmentMvp.View::hideLoading);
                postToView(mvpView -> mvpView.onFavoriteCanceled(card));
            }

            // Any Volley failure ends with the fixed message "操作失败", and the view keeps the card.
            @Override
            public void onErrorResponse(VolleyError error) {
                postToView(HouseFavoriteFragmentMvp.View::hideLoading);
                postToView(mvpView -> mvpView.showError("操作失败"));
            }
        });
    }

    /**
     * Starts a server-side refresh of the favourites, showing the same toast(0) as cancelFavorite
     * first.
     */
    public void refreshFavorites() {
        postToView((mvpView) -> mvpView.showToast(0));
        subscribe(Gist.getInstance().refreshHouseFavorites(), this::handleRefreshResult, (e) -> handleRefreshError(e));
    }

    /**
     * The message is built from the error, with a string resource as the fallback, before loading
     * is hidden.
     */
    private void handleRefreshError(Throwable e) throws Exception {
        String msg = OKErrorAnalysis.getErrorMessage(2131755196, e);
        postToView(HouseFavoriteFragmentMvp.View::hideLoading);
        postToView(mvpView -> mvpView.showError(msg));
    }

    /**
     * hideLoading is always posted first. A response that is OK then only closes the wait dialog
     * and asks for no reload.
     */
    public void handleRefreshResult(BaseModelV3 resp) {
        postToView(HouseFavoriteFragmentMvp.View::hideLoading);
        if(BaseModelV3.respOk(resp)) {
            postToView(mvpView -> mvpView.hideWaitDialog());
        } else {
            postToView(mvpView -> mvpView.showError(ResUtil.getString(2131755196)));
        }
    }

    /**
     * Turns one page response into view updates. When the response is not OK, it takes the same
     * path as handleFailure, but the message comes from the response.
     */
    public void handleFavoriteData(HouseFavoriteResp data, final boolean isFirstPage) {
        if (BaseModelV3.respOk(data)) {
            // list holds one card per returned cell. aiList holds at most one marker card and no
            // real recommendations.
            final List list = new ArrayList<>();
            final List aiList = new ArrayList<>();

            if (data.getDataList() != null) {
                for (HouseFavoriteResp.Cell cell : data.getDataList()) {
                    // Copies the cell's reduce message, the page's fav type and cha onto the card
                    // itself. The view then needs only the card.
                    cell.getHouse_card_info().setReduce_msg(cell.getReduce_msg());
                    cell.getHouse_card_info().setFavType(data.getFavType());
                    cell.getHouse_card_info().setCha(cell.getCha());
                    list.add(cell.getHouse_card_info());
                }

                // For example, 3 cells plus 5 AI recommendations give list 3 cards and aiList 1
                // card with additionalLine set. This check only runs when the data list is
                // non-null.
                if (data.getAdditionalData() != null && data.getAdditionalData().getAi_recommend_house_list() != null && data.getAdditionalData().getAi_recommend_house_list().size() > 0) {
                    HouseFavoriteResp.HouseCard card = new HouseFavoriteResp.HouseCard();
                    card.setAdditionalLine(true);
                    aiList.add(card);
                }
            }

            // Both lists are posted even when empty, so a page with no cells still reaches the
            // view.
            postToView((mvpView) -> mvpView.onHouseListLoaded(list, aiList, isFirstPage));

            /* 更新收藏的房源数量 */
            if (isFirstPage && data.getAdditionalData() != null) {
                int count = Numb.toInt(data.getAdditionalData().getAll_house_count());
                final int countOffLine = Numb.toInt(data.getAdditionalData().getOffline_house_count());
                final int countFall = Numb.toInt(data.getAdditionalData().getDecrease_house_count());
                // The argument order is total, then decreased, then offline, which differs from
                // the order the locals are declared in.
                postToView((mvpView) -> mvpView.updateCounts(count, countFall, countOffLine));
            }

        } else {
            postToView((mvpView) -> mvpView.showNoNetView(isFirstPage));
            postToView((mvpView) -> mvpView.showError(OKErrorAnalysis.getRespErrorMessage(null, data)));
        }
    }

    /**
     * Shows the no-network view for the page type and a message derived from the throwable.
     */
    public void handleFailure(Throwable e, boolean isFirstPage) {
        postToView((mvpView) -> mvpView.showNoNetView(isFirstPage));
        postToView((mvpView) -> mvpView.showError(OKErrorAnalysis.getErrorMessage(2131755196, e)));
    }
}
