/*
 * Receives a forwarded activity result: the request code, result code and data.
 */
package com.zenmetor.ui.widgets.dialog;

import android.content.Intent;

public interface FragmentOnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
