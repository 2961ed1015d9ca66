/*
 * Lets a holder register the listener that receives forwarded activity results.
 */
package com.android.lib.dialog;

public interface IFragmentSetParentResult {
		void setOnFragmentActivityResultListener(FragmentOnActivityResultListener listener);
}
