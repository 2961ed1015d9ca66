/*
 * Has no fields of its own and only supplies the search-history endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class SearchSaveHistoryRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return URL.POST_SEARCH_HISTORY.toString();
    }
}
