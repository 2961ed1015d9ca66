// Stand-in for the wq.photo image picker, written for this project from its callers (not the library's code).
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wq.photo.MediaChoseActivity;
import com.yalantis.ucrop.UCrop;

/**
 * Picker settings. Builder.build() opens MediaChoseActivity for result PICK_REQUEST_CODE; the
 * chosen file paths come back as the String ArrayList extra EXTRA_RESULT ("data").
 */
public class PickConfig {
    public static final int PICK_REQUEST_CODE = 10607;
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;
    public static final String EXTRA_RESULT = "data";
    public static final String EXTRA_PICK_CONFIG = "extra_pick_config";

    static final String KEY_SPAN_COUNT = "spanCount";
    static final String KEY_MAX_PICK = "maxPickSize";
    static final String KEY_PICK_MODE = "pickMode";
    static final String KEY_NEED_CROP = "isneedcrop";
    static final String KEY_SQUARE_CROP = "isSqureCrop";
    static final String KEY_NEED_CAMERA = "isneedcamera";
    static final String KEY_ACTION_BAR_COLOR = "actionBarcolor";
    static final String KEY_STATUS_BAR_COLOR = "statusBarcolor";
    static final String KEY_UCROP_OPTIONS = "ucropOptions";

    public final int spanCount;
    public final int maxPickSize;
    public final int pickMode;
    public final boolean isneedcrop;
    public final boolean isSqureCrop;
    public final boolean isneedcamera;
    public final int actionBarcolor;
    public final int statusBarcolor;

    public PickConfig(Bundle bundle) {
        spanCount = Math.max(1, bundle.getInt(KEY_SPAN_COUNT, 4));
        maxPickSize = bundle.getInt(KEY_MAX_PICK, 9);
        pickMode = bundle.getInt(KEY_PICK_MODE, MODE_SINGLE_PICK);
        isneedcrop = bundle.getBoolean(KEY_NEED_CROP);
        isSqureCrop = bundle.getBoolean(KEY_SQUARE_CROP);
        isneedcamera = bundle.getBoolean(KEY_NEED_CAMERA, true);
        actionBarcolor = bundle.getInt(KEY_ACTION_BAR_COLOR, 0);
        statusBarcolor = bundle.getInt(KEY_STATUS_BAR_COLOR, 0);
    }

    public static class Builder {
        private final Activity activity;
        private Fragment fragment;
        private final Bundle bundle = new Bundle();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The result goes to this fragment's onActivityResult instead of the activity's. */
        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder spanCount(int spanCount) {
            bundle.putInt(KEY_SPAN_COUNT, spanCount);
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            bundle.putInt(KEY_MAX_PICK, maxPickSize);
            return this;
        }

        public Builder pickMode(int pickMode) {
            bundle.putInt(KEY_PICK_MODE, pickMode);
            return this;
        }

        public Builder isneedcrop(boolean needCrop) {
            bundle.putBoolean(KEY_NEED_CROP, needCrop);
            return this;
        }

        public Builder isSqureCrop(boolean squareCrop) {
            bundle.putBoolean(KEY_SQUARE_CROP, squareCrop);
            return this;
        }

        public Builder isneedcamera(boolean needCamera) {
            bundle.putBoolean(KEY_NEED_CAMERA, needCamera);
            return this;
        }

        public Builder actionBarcolor(int color) {
            bundle.putInt(KEY_ACTION_BAR_COLOR, color);
            return this;
        }

        public Builder statusBarcolor(int color) {
            bundle.putInt(KEY_STATUS_BAR_COLOR, color);
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            if (options != null) {
                bundle.putBundle(KEY_UCROP_OPTIONS, options.getOptionBundle());
            }
            return this;
        }

        /** Opens the picker. */
        public PickConfig build() {
            Intent intent = new Intent(activity, MediaChoseActivity.class);
            intent.putExtra(EXTRA_PICK_CONFIG, bundle);
            if (fragment != null) {
                fragment.startActivityForResult(intent, PICK_REQUEST_CODE);
            } else {
                activity.startActivityForResult(intent, PICK_REQUEST_CODE);
            }
            return new PickConfig(bundle);
        }
    }
}
