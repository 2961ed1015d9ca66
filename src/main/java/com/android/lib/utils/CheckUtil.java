package com.android.lib.utils;

/**
 * The older modules' name for {@link com.zenmetor.ui.helper.CheckUtil}: the same checks.
 */
public class CheckUtil extends com.zenmetor.ui.helper.CheckUtil {
}
