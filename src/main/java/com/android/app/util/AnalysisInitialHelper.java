/*
 * Keeps a persistent boolean flag in PrefHelper and shows the Android permission dialog without
 * opening a second copy.
 */
package com.android.app.util;

import android.support.v4.app.FragmentManager;

import com.android.app.dialog.AndroidPermissionDialogFragment;
import com.android.lib2.helper.PrefHelper;
import com.alsavia.littlebusiness.helper.FragmentUtils;

public class AnalysisInitialHelper {

    public static boolean isUseAgentFollowState() {
        return PrefHelper.INSTANCE.getBoolean("KEY_USE_AGENT_FOLLOW_STATE", false);
    }

    public static void markUseAgentFollowState() {
        PrefHelper.INSTANCE.put("KEY_USE_AGENT_FOLLOW_STATE", true);

    }

    /**
     * Returns the passed dialog unchanged while it is visible. Otherwise it creates a dialog that
     * cannot be cancelled and shows it only when the fragment manager can commit. It returns that
     * dialog even if it was not shown, so callers should keep the return value and pass it back
     * next time.
     */
    public static AndroidPermissionDialogFragment showAndroidPermissionDialog(AndroidPermissionDialogFragment dialogFragment, FragmentManager fragmentManager) {
        if (dialogFragment != null && dialogFragment.isVisible()) {
            return dialogFragment;
        }
        final AndroidPermissionDialogFragment mDialogFragment = new AndroidPermissionDialogFragment();
        mDialogFragment.setOnOutAndBackCancel(false, false);
        mDialogFragment.setCancelable(false);
        if (FragmentUtils.INSTANCE.isSafeToCommit(fragmentManager)) {
            mDialogFragment.show(fragmentManager, "permission");
        }
        return mDialogFragment;
    }
}
