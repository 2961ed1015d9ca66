package com.android.app.helper;

import com.alsavia.nonui.model.BusinessType;
import com.android.lib2.helper.PrefHelper;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.zenmetor.ui.helper.CheckUtil;

/**
 * The older screens' view of the logged-in user, kept in {@link UserStore}; the two login tokens
 * go to {@link TokenManager}, which stores them as a pair once the refresh token arrives.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    /**
     * Access token given before its refresh token.
     */
    private static String pendingToken;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static boolean isLogin() {
        return UserStore.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserStore.isLogin();
    }

    public static void setLoggedIn(boolean isLogin) {
        UserStore.setLoginState(isLogin);
    }

    public static void setLoginType(String loginType) {
        UserStore.setLoginType(loginType);
    }

    public static String getUserId() {
        return UserStore.getId();
    }

    public static String getName() {
        return UserStore.getName();
    }

    public static void setUsername(String name) {
        UserStore.setName(name);
    }

    public static String getSex() {
        return UserStore.getSex();
    }

    public static String getRoles() {
        return UserStore.getRoles();
    }

    public static String getPhone() {
        return UserStore.getPhone();
    }

    public static void setPhone(String phone) {
        UserStore.setPhone(phone);
    }

    /**
     * The account is the phone number.
     */
    public static void setAccount(String phone) {
        UserStore.setPhone(phone);
    }

    public static boolean isPhoneBound() {
        return CheckUtil.isNotEmpty(UserStore.getPhone());
    }

    public static void setPassword(String pwd) {
        UserStore.setPwd(pwd);
    }

    public static String getEmail() {
        return UserStore.getEmail();
    }

    public static void setEmail(String email) {
        UserStore.setEmail(email);
    }

    public static String getLastAccount() {
        return UserStore.getLastAccount();
    }

    public static void setLastAccount(String account) {
        UserStore.setLastAccount(account);
    }

    public static boolean isRent() {
        return UserStore.getBusType() == BusinessType.RENT.getCategory();
    }

    public static boolean isRentMode() {
        return isRent();
    }

    public static boolean shouldShowGuide() {
        return UserStore.isFirstHouseLead();
    }

    public static void setShowGuide(boolean show) {
        UserStore.setFirstHouseLead(show);
    }

    public static boolean isFirstPublish() {
        return PrefHelper.INSTANCE.getBoolean("first_publish", true);
    }

    public static void setFirstPublish(boolean first) {
        PrefHelper.INSTANCE.put("first_publish", first);
    }

    /**
     * Access token ("Www-Authenticate"); stored together with the refresh token that follows.
     */
    public static void setToken(String token) {
        pendingToken = token;
    }

    public static void setAuthenticate(String token) {
        pendingToken = token;
    }

    /**
     * Refresh token ("X-Www-Authenticate"): stores the pair.
     */
    public static void setRefreshToken(String refreshToken) {
        TokenManager.setTokens(refreshToken, pendingToken);
    }

    public static void setXAuthenticate(String refreshToken) {
        TokenManager.setTokens(refreshToken, pendingToken);
    }

    public static void setXsrfAuthenticate(String refreshToken) {
        TokenManager.setTokens(refreshToken, pendingToken);
    }
}
