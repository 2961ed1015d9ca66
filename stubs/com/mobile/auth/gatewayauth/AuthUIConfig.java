// Stand-in for the Aliyun one-key number-auth SDK, written for this project from its callers; not the vendor's code.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/** Look of the vendor's login page; the stand-in never shows that page, so the settings are only accepted. */
public class AuthUIConfig {
    private AuthUIConfig() {
    }

    public static class Builder {
        public Builder setLightColor(boolean light) { return this; }

        public Builder setDialogWidth(int width) { return this; }

        public Builder setDialogHeight(int height) { return this; }

        public Builder setNavReturnHidden(boolean hidden) { return this; }

        public Builder setNavReturnImgDrawable(Drawable drawable) { return this; }

        public Builder setNavText(String text) { return this; }

        public Builder setNavColor(int color) { return this; }

        public Builder setNavTextColor(int color) { return this; }

        public Builder setNumFieldOffsetY(int offset) { return this; }

        public Builder setNumberSizeDp(int size) { return this; }

        public Builder setLogBtnOffsetY(int offset) { return this; }

        public Builder setLogBtnWidth(int width) { return this; }

        public Builder setLogBtnHeight(int height) { return this; }

        public Builder setLogBtnMarginLeftAndRight(int margin) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) { return this; }

        public Builder setLogBtnTextSizeDp(int size) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setSloganOffsetY(int offset) { return this; }

        public Builder setSloganTextSizeDp(int size) { return this; }

        public Builder setSwitchAccHidden(boolean hidden) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public Builder setPrivacyBefore(String text) { return this; }

        public Builder setPrivacyEnd(String text) { return this; }

        public Builder setPrivacyOffsetY(int offset) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
