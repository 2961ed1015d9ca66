/*
 * Validates password strings with regular expressions; two checks also show a message through
 * UI.instance.show on failure, while isPasswordValid stays silent and leaves the message to its
 * caller.
 */
package com.zenmetor.ui.helper;

import com.zenmetor.mgr.UI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputCheck {

    /**
     * 功能描述：密码必须是6~20位的数字或字母或特殊字符的组合
     * 1.密码内容只能由数字或字母或特殊字符（!@#$%^&* _-+?.）组成
     * 2.密码长度必须在6~20位之间（含这两个值）
     * [a-zA-Z\d!@#$%^&* _\-+?.]{6,20}
     */
    @Deprecated
    public static boolean isValidPassword(String password) {
        // trim only serves the empty test; length is counted on the untrimmed string, so "  abc  "
        // (7 characters, spaces allowed) passes.
        if (password == null || password.trim().length() == 0) {
            UI.instance.show("密码不能为空");
            return false;
        }
        String regex = "^[a-zA-Z\\d!@#$%^&* _\\-+?.]{6,20}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        boolean rs = m.matches();
        if (!rs) {
            UI.instance.show("密码长度或格式有误");
        }
        return rs;
    }

    /**
     * The rule of isValidPassword without a message: callers show their own tip.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.trim().length() > 0
                && password.matches("^[a-zA-Z\\d!@#$%^&* _\\-+?.]{6,20}$");
    }

    /**
     * 功能描述：密码必须是8~20位的数字、字母、特殊字符的组合，字母大小写需满足，必须有一个大写字母、一个小写字母和一个数字
     * 1.密码必须包含：大写字母、小写字母和数字
     * 2.密码内容只能由数字或字母或特殊字符（!@#$%^&*-+?._）组成
     * 3.密码长度必须在8~20位之间（含这两个值）
     */
    public static boolean isStrongPassword(String password) {
        if (password == null || password.trim().length() == 0) {
            UI.instance.show("密码不能为空");
            return false;
        }
        // The lookaheads demand at least one uppercase letter, lowercase letter and digit;
        // matches() checks the whole string, so the missing $ changes nothing. Spaces are not
        // allowed: "Abcdefg1" passes, "abcdefg1" fails.
        String regex = "^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[A-Za-z\\d!@#$%^&*\\-+?._]{8,20}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        boolean rs = m.matches();
        if (!rs) {
            UI.instance.show("密码长度或格式有误");
        }
        return rs;
    }
}
