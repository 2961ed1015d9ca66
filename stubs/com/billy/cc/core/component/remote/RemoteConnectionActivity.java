// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component.remote;

import android.app.Activity;
import android.os.Bundle;

/** The activity other processes started to wake this one; it finishes at once. */
public class RemoteConnectionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
