/*
 * Declares the view callbacks that the summary presenter calls; each receives null when its
 * request fails.
 */
package com.android.app.fragement.house.summary;

import com.android.app.provider.model.NeighborhoodsFavoriteModel;
import com.alsavia.littlebusiness.model.common.NeighborDetail;

interface HouseSummaryFragmentMvp {
    interface View {
        void showAreaDetail(NeighborDetail detail);
        void showFavorite(NeighborhoodsFavoriteModel model);

    }
}
