/*
 * Checks, requests and follows up Android runtime permissions against the activity on top of
 * KKControlStack. checkPermissions and handlePermissionResult OR the per-permission codes
 * together, so any denial yields a nonzero result. A denial shows a dialog whose first button
 * either re-requests or, when no rationale would be shown, opens a settings page chosen by device
 * brand; each brand-specific page falls back to the standard app details page if it cannot be
 * started.
 */
package com.android.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.android.lib.activity.KKControlStack;
import com.android.lib.fragment.CommonDialog;
import com.alsavia.app.pro.R;

import timber.log.Timber;

public class PermissionsUtil {

    public static final String[]
            LOCATION_PERMISSIONS =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[]
            CAMERA_PERMISSIONS =
            new String[]
                    {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Null or empty input returns PERMISSION_GRANTED (0). PERMISSION_DENIED is -1, so the OR is -1
     * once any permission is denied; e.g. granted, denied, granted gives 0 | -1 | 0 = -1. Requires
     * a top activity in KKControlStack.
     */
    public static int checkPermissions(String[] permissions) {
        if (permissions == null) return PackageManager.PERMISSION_GRANTED;
        int pz = 0;

        for (String permission : permissions) {
            int perm = ContextCompat.checkSelfPermission(KKControlStack.getInstance().getTopActivity(), permission);
            pz = pz | perm;
        }
        return pz;
    }

    /**
     * Only an Activity or a support Fragment is used; other types and nulls do nothing, and
     * exceptions are logged and dropped. The outcome arrives later in the host's
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Object activityOrFragment, String[] permissions, int requestCode) {
        if (activityOrFragment == null || permissions == null) return;
        try {
            if (activityOrFragment instanceof Activity) {
                Activity activity = (Activity) activityOrFragment;
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else if (activityOrFragment instanceof Fragment) {
                Fragment fragment = (Fragment) activityOrFragment;
                fragment.requestPermissions(permissions, requestCode);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Starts a fixed system permission manager activity in a new task; if starting it throws, for
     * example because the component does not exist on the device, the app details page opens
     * instead.
     */
    private static void openHuaweiPermissionSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName =
                    new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(createAppDetailsIntent(context));
        }
    }

    /**
     * Tries two permission editor activities in order, naming this package via 'extra_pkgname',
     * and opens the app details page only when both fail.
     */
    private static void openMiuiPermissionSettings(Context context) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(intent);
            } catch (Exception e1) {
                context.startActivity(createAppDetailsIntent(context));
            }
        }
    }

    /**
     * Like requestPermissions, but a failed request opens the settings page from the current
     * activity.
     */
    public static void requestPermissionsSafely(Object activityOrFragment, String[] permissions, int requestCode) {
        if (activityOrFragment == null || permissions == null) return;
        try {
            if (activityOrFragment instanceof Activity) {
                Activity activity = (Activity) activityOrFragment;
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else if (activityOrFragment instanceof Fragment) {
                Fragment fragment = (Fragment) activityOrFragment;
                fragment.requestPermissions(permissions, requestCode);
            }
        } catch (Exception e) {
            Timber.e(e);
            openPermissionSettings(KKControlStack.getInstance().getTopActivity());
        }
    }

    /**
     * Targets this app's details settings page through a package: URI; NEW_TASK lets it start from
     * a non-activity Context.
     */
    private static Intent createAppDetailsIntent(Context context) {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    /**
     * Returns 0 only when every grant result is 0; any -1 makes it nonzero and shows the dialog
     * with reason as content. An empty grantResults, as Android delivers when the request is
     * interrupted, gives 0 and no dialog.
     */
    public static int handlePermissionResult(String reason, String[] permissions, @NonNull int[] grantResults) {
        int count = 0;

        for (int result : grantResults) {
            count = count | result;
        }
        Activity activity = KKControlStack.getInstance().getTopActivity();
        boolean showRationale = false;
        for (String permission : permissions) {
            // True if any permission would show a rationale; when all are false a new request may
            // not prompt at all, so the dialog sends the user to settings instead.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (count != 0) {
            showPermissionDialog(showRationale, permissions, reason);
        }
        return count;
    }

    private static void showPermissionDialog(boolean showRationale, String[] permissions, String reason) {
        // The top activity must be an AppCompatActivity or the cast throws; reason also serves as
        // the fragment tag.
        AppCompatActivity activity = (AppCompatActivity) KKControlStack.getInstance().getTopActivity();
        CommonDialog
                dialog =
                new CommonDialog();
        dialog.applyDefaultStyle();
        dialog.setTitleAndContent(ResUtil.getString2(R.string.default_permission_denied_title), reason);
        dialog.setButtons(ResUtil.getString2(R.string.default_permission_denied_btn_1), v -> {
                    if (!showRationale) {
                        openPermissionSettings(activity);
                    } else {
                        // Re-requests with the fixed code 1, so the top activity receives the
                        // result under that code.
                        requestPermissions(activity, permissions, 1);
                    }
                },
                ResUtil.getString2(R.string.default_permission_denied_btn_2), v -> {
                    CommonDialog.dismissSafely((DialogFragment) dialog);
                });
        dialog.show(activity.getSupportFragmentManager(), reason);
    }

    /**
     * Compares lower-cased Build.BRAND with the literals below: the first pair routes to
     * openMiuiPermissionSettings, the second to openHuaweiPermissionSettings, any other brand to
     * the app details page. Lower-casing lets an upper-case brand value still match.
     */
    public static void openPermissionSettings(Context context) {
        String brand = Build.BRAND;
        if (!TextUtils.equals(brand.toLowerCase(), "redmi") && !TextUtils.equals(brand.toLowerCase(),
                "xiaomi")) {
            if (!TextUtils.equals(brand.toLowerCase(), "huawei") && !TextUtils.equals(brand.toLowerCase(),
                    "honor")) {
                context.startActivity(createAppDetailsIntent(context));
            } else {
                openHuaweiPermissionSettings(context);
            }
        } else {
            openMiuiPermissionSettings(context);
        }
    }
}
