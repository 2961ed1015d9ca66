/*
 * Fetches a house's note from the REST service and delivers it to the caller on the UI thread.
 */
package com.android.app.fragement.house.note;

import com.android.app.provider.Callback;
import com.android.app.provider.request.Gist;
import com.android.app.presenter.NoHostPresenter;

public class HouseNotePst extends NoHostPresenter {
    /**
     * 获取房源备注
     */
    public void fetchNote(String houseId, Callback<String> callback) {
        // Success yields the note, or null when the response has no data; a failure also yields
        // null, so callers treat errors like an absent note. A null callback is ignored.
        this.makeRestExceptCall(Gist.service().getHouseNote(houseId), result -> {
            if (callback != null) {
                String note = result.getData() == null ? null : result.getData().getNote();
                runOnUiThread(() ->
                        callback.onResult(note)
                );
            }
        }, error -> {
            if (callback != null) {
                runOnUiThread(() ->
                        callback.onResult(null)
                );
            }
        });
    }
}
