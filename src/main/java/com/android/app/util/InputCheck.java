/*
 * Validates phone, password and verification code input, showing a toast that names the failing
 * rule and returning whether the input passes.
 */
package com.android.app.util;

import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;

@Deprecated
public class InputCheck {

    public static boolean checkPhoneNumber(final String phoneNumber) {
        // Null and blank input fail here; the format check then runs on the trimmed number.
        boolean result = phoneNumber != null && phoneNumber.trim().length() != 0;
        if (! result) {
            UI.showToast("手机号不能为空");
            return false;
        }

        result =  CheckUtil.isPhoneNumber(phoneNumber.trim());
        if (! result) {
            UI.showToast("手机号格式有误");
        }
        return result;
    }


    public static boolean checkPassword(final String password) {
        boolean result = password != null && password.trim().length() != 0;
        if (!result) {
            UI.showToast("密码不能为空");
            return false;
        }

        // This toast does not stop the check: e.g. "Abc1" shows it, then fails the pattern below
        // and shows a second toast.
        if (password.length() < 8) {
            UI.showToast("密码长度不足8位");
        }

        // Needs at least one upper-case letter, one lower-case letter and one digit, and 8 to 20
        // characters from letters, digits, space and the listed symbols. matches tests the whole
        // untrimmed string.
        String checkStr = "^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[A-Za-z\\d!@#$%^&* \\-+?._]{8,20}";
        result = password.matches(checkStr);
        if (! result) {
            UI.showToast("密码长度或格式有误");
            return false;
        }
        return result;
    }

    public static boolean checkVerifyCode(final String code) {
        boolean result = code != null && code.trim().length() != 0;
        if (! result) {
            UI.showToast("验证码不能为空");
            return false;
        }

        // The length is taken before trimming, so spaces count toward the four characters.
        result = code.length() == 4;
        if (! result ) {
            UI.showToast("验证码长度必须为4位");
        }
        return result;
    }
}
