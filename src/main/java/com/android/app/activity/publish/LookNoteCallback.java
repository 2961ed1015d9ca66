package com.android.app.activity.publish;

import com.android.volley.VolleyError;
import com.braledex.network.service.response.LookNoteResponse;
import com.braledex.network.tools.ResponseListener;

import java.util.List;
import java.util.Random;

/**
 * Fills the viewing note of the older features screen with one of the server's sample notes,
 * picked at random.
 */
class LookNoteCallback implements ResponseListener<LookNoteResponse> {
    private final PublishHouseMessageActivity2 activity;

    LookNoteCallback(PublishHouseMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(LookNoteResponse result) {
        if (result == null || result.getDicts() == null || activity.lookTimeFragment == null) {
            return;
        }
        List<LookNoteResponse.DictsBean.LookNoteBean> notes = result.getDicts().getLook_note();
        if (notes == null || notes.isEmpty()) {
            return;
        }
        activity.lookTimeFragment.setFirstInputText(notes.get(new Random().nextInt(notes.size())).getDesc());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
