/*
 * Loads a neighborhood's favorite info and its detail by area id, and passes each result to the
 * attached view. Both loads put the area id into a URL template with String.format. Each then
 * calls ServiceUtils with the model class it expects and an anonymous ResponseListener. On success
 * the response is cast to that class and passed on. On error the view receives null, so view
 * implementations must treat null as no data. Every callback first checks that view is non-null
 * and does nothing if it is null.
 */
package com.android.app.fragement.house.summary;

import com.android.app.provider.model.NeighborhoodsFavoriteModel;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.model.common.NeighborDetail;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;

public class HouseSummaryFragmentPresenter {
    HouseSummaryFragmentMvp.View view;

    public HouseSummaryFragmentPresenter(HouseSummaryFragmentMvp.View view) {
        this.view = view;
    }

    public void loadFavoriteInfo(int areaId) {
        ServiceUtils.requestIfLoggedIn(String.format(URL.AREA_FAVOURITE_INFO.toString(),areaId),
                NeighborhoodsFavoriteModel.class, new ResponseListener() {
                    @Override
                    public void onSuccessResponse(Object resp) {
                        // The cast matches the NeighborhoodsFavoriteModel.class passed with the
                        // request.
                        deliverFavoriteInfo((NeighborhoodsFavoriteModel) resp);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is dropped, so the view only sees a null model and never
                        // the error detail.
                        if (view != null) view.showFavorite(null);
                    }

                    // This helper is public but belongs to the anonymous listener, so only the
                    // listener's own callbacks can reach it.
                    public void deliverFavoriteInfo(NeighborhoodsFavoriteModel model) {
                        if (view != null) view.showFavorite(model);
                    }
                });
    }

    public void loadAreaDetail(int areaId) {
        ServiceUtils.requestIfLoggedIn(String.format(URL.NEIGHBOR_DETAIL.toString(),areaId),
                NeighborDetail.class, new ResponseListener() {
                    @Override
                    public void onSuccessResponse(Object resp) {
                        // The cast holds because the request was made with NeighborDetail.class.
                        deliverAreaDetail((NeighborDetail) resp);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure maps to the same showAreaDetail call as success, with null in
                        // place of a NeighborDetail.
                        if (view != null) view.showAreaDetail(null);
                    }

                    public void deliverAreaDetail(NeighborDetail model) {
                        if (view != null) view.showAreaDetail(model);
                    }
                });
    }
}
