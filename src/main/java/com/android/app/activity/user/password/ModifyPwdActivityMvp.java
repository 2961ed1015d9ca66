/*
 * View-only contract for a password change screen; the result arrives as a string.
 */
package com.android.app.activity.user.password;

import com.android.lib2.ui.mvp.BaseMvp;

public interface ModifyPwdActivityMvp {
    interface View extends BaseMvp.FAView {

        void onModifyResult(String result);
    }
}
