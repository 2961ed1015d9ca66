/*
 * Static checks for login input, each returning whether the value passes and, on failure, showing
 * a message through UI.instance.show before returning. Accounts must be a phone number or an email
 * address after trimming, verification codes must be exactly four characters, and passwords defer
 * to InputCheck.
 */
package com.alsavia.login.helper;

import com.zenmetor.mgr.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.InputCheck;

@Deprecated
public class DataCheck {

    /**
     * Null, empty or whitespace-only input shows the empty-account message and returns false.
     * Otherwise the trimmed value is tested as both phone and email, and a value that is neither
     * shows the format message.
     */
    public static boolean checkAccount(String account) {
        if (account == null || account.trim().length() == 0) {
            UI.instance.show("账户不能为空");
            return false;
        }

        boolean isPhone = CheckUtil.isPhone(account.trim());
        boolean isEmail = CheckUtil.isEmail(account.trim());

        if (!isPhone && !isEmail) {
            UI.instance.show("账户格式有误");
        }

        return isPhone || isEmail;
    }

    /**
     * 校验手机号
     */
    public static boolean checkPhone(String phone) {
        // Blank input is reported as missing rather than as badly formatted, so the user sees only
        // one message per call.
        if (phone == null || phone.trim().length() == 0) {
            UI.instance.show("手机号不能为空");
            return false;
        }
        boolean isPhone = CheckUtil.isPhone(phone.trim());
        if (!isPhone) {
            UI.instance.show("手机号格式有误");
        }
        return isPhone;
    }

    /**
     * 校验手机号 before a code is requested: the checkPhone rule.
     */
    public static boolean checkPhoneInput(String phone) {
        return checkPhone(phone);
    }

    /**
     * 校验验证码: the checkVerifyCode rule.
     */
    public static boolean checkCode(String code) {
        return checkVerifyCode(code);
    }

    /**
     * 校验密码: the rule of InputCheck.isValidPassword, which shows its own message.
     */
    public static boolean checkPassword(String password) {
        return InputCheck.isValidPassword(password);
    }

    /**
     * 校验验证码
     */
    public static boolean checkVerifyCode(String code) {
        if (code == null || code.trim().length() == 0) {
            UI.instance.show("验证码不能为空");
            return false;
        }
        // The emptiness test trims but the length test does not, so "1234" passes while " 1234"
        // (length 5) fails with the length message.
        boolean b = code.length() == 4;
        if (!b) {
            UI.instance.show("验证码长度必须为4位");
        }
        return b;
    }
}
