/*
 * Callback that receives an activity result's request code, result code and returned intent.
 */
package com.android.lib.dialog;

import android.content.Intent;

public interface FragmentOnActivityResultListener {
		void onActivityResult(int requestCode, int resultCode, Intent data);
}
