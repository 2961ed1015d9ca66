// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Intent;

public class CCUtil {
    public static final String EXTRA_KEY_CALL_ID = "cc_call_id";

    /** An intent for activityClass from the call's context; a context that is no activity starts a new task. */
    public static Intent createNavigateIntent(CC cc, Class<?> activityClass) {
        Intent intent = new Intent(cc.getContext(), activityClass);
        if (!(cc.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_KEY_CALL_ID, cc.getCallId());
        return intent;
    }
}
