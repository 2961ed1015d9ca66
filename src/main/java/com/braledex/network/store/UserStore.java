/*
 * Keeps user account data, login state and UI flags in one private preferences file named
 * user_config, opened lazily on first access. Each getter reads one key with a fixed default. Each
 * setter opens its own editor and commits at once, so writes are persisted one key at a time;
 * setUserSellingState is the one setter that applies asynchronously. setLoginState ties login and
 * logout to other keys here and to push binding. It binds the stored phone on login, and on logout
 * it clears the password, email and name and unbinds the last account.
 */
package com.braledex.network.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib2.helper.PrefHelper;
import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.nonui.module.push.AliPsUtil;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.Map;

/**
 * 存储用户信息的store
 * 基于Preference
 */
public class UserStore {

    /**
     * HTTP header names exposed for other code to read; nothing in this class uses them.
     */
    public static String authenticateHeader = "Www-Authenticate";
    public static String xWwwAuthenticateHeader = "X-Www-Authenticate";
    public static String clientHeader = "x-dfy-client";

    /**
     * Cached by the first getInstance call and reused by every accessor afterwards.
     */
    private static SharedPreferences preferences;

    /**
     * AppConfig.INSTANT must already hold the application, since the first call opens the
     * preferences through it.
     */
    private static SharedPreferences getInstance() {
        if (preferences == null) {
            preferences = AppConfig.INSTANT.getApp().getSharedPreferences("user_config", Context.MODE_PRIVATE);
        }
        return preferences;
    }


    public static String getPwd() {
        return getInstance().getString("pwd", "");

    }

    public static String getPhone() {
        return getInstance().getString("phone", "");

    }

    public static String getName() {
        return getInstance().getString("name", "");

    }

    public static String getEmail() {
        return getInstance().getString("email", "");

    }

    public static String getId() {
        return getInstance().getString("id", "");

    }

    public static String getSex() {
        return getInstance().getString("sex", "");

    }

    public static String getNickname() {
        return getInstance().getString("nickname", "");

    }

    public static String getRoles() {
        return getInstance().getString("roles", "");

    }

    public static String getLastAccount() {
        return getInstance().getString("lastAccount", "");

    }

    /**
     * Falls back to "login_type_unKnow" rather than an empty string when never set.
     */
    public static String getLoginType() {
        return getInstance().getString("loginType", "login_type_unKnow");

    }

    /**
     * Reads the boolean business_type key. getBusType keeps a separate integer key, and this class
     * never syncs the two.
     */
    @Deprecated
    public static boolean getBusinessType() {
        return getInstance().getBoolean("business_type", false);
    }

    /**
     * Returns every entry in user_config, including the value stored under "pwd".
     */
    public static Map<String, ?> getAll() {
        return getInstance().getAll();
    }


    /**
     * Like every setter here except setUserSellingState, this uses commit(), which writes
     * synchronously and returns a success flag that these methods ignore.
     */
    public static void setPwd(String pwd) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("pwd", pwd);
        editor.commit();
    }


    public static void setPhone(String phone) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    public static void setName(String name) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("name", name);
        editor.commit();
    }

    public static void setEmail(String email) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("email", email);
        editor.commit();
    }

    public static void setId(String id) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("id", id);
        editor.commit();
    }

    public static void setSex(String sex) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("sex", sex);
        editor.commit();
    }

    public static void setNickname(String nickname) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("nickname", nickname);
        editor.commit();
    }

    public static void setRoles(String roles) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("roles", roles);
        editor.commit();
    }

    /**
     * Order matters. This editor is created first, but setPwd, setEmail and setName each commit
     * their own editor straight away. This editor's removal and state change are committed only at
     * the end, so the state key flips after those fields are cleared.
     */
    public static void setLoginState(boolean isLogin) {
        SharedPreferences.Editor editor = getInstance().edit();
        if (!isLogin) {
            // 注销
            setPwd("");
            setEmail("");
            setName("");
            // The push unbind uses lastAccount, not phone, and is skipped when lastAccount is
            // empty.
            if (!TextUtils.isEmpty(getLastAccount())){
                unbindAccount(getLastAccount());
            }
            // Removes USER_IGNORE_WECHAT_BIND only; the IGNORE_WX_BIND_TIP key read by
            // isIgnoreWXCheck is left as it was.
            editor.remove("USER_IGNORE_WECHAT_BIND");
        } else {
            // 登陆
            bindAccount(getPhone());
        }
        // isLogin checks for exactly "online", so a missing key and "offline" both read as logged
        // out.
        editor.putString("state", isLogin ? "online" : "offline");
        editor.commit();
    }

    public static void setLastAccount(String account) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("lastAccount", account);
        editor.commit();
    }

    public static void setLoginType(String loginType) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putString("loginType", loginType);
        editor.commit();
    }

    public static void setBusinessType(boolean isBuyHouse) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("business_type", isBuyHouse);
        editor.commit();
    }

    // 默认第一次启动APP
    public static boolean getFirstStart() {
        return getInstance().getBoolean("firstStart", true);
    }

    public static void setFirstStart(boolean first) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("firstStart", first);
        editor.commit();
    }

    /**
     * Defaults to true, so each of these first-time flags reads true until its setter stores
     * false.
     */
    public static boolean isFirstMapLead() {
        return getInstance().getBoolean("first_map_lead", true);
    }

    public static void setFirstMapLead(boolean isFirst) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("first_map_lead", isFirst);
        editor.commit();
    }

    public static boolean isFirstMap() {
        return getInstance().getBoolean("first_map", true);
    }

    public static void setFirstMap(boolean isFirst) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("first_map", isFirst);
        editor.commit();
    }

    public static boolean isFirstHouseLead() {
        return getInstance().getBoolean("first_house_lead", true);
    }

    public static void setFirstHouseLead(boolean isFirst) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("first_house_lead", isFirst);
        editor.commit();
    }

    public static boolean isWXPublicBind() {
        return getInstance().getBoolean("wxPublicBind", false);
    }

    public static void setWXPublicBind(boolean bind) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("wxPublicBind", bind);
        editor.commit();
    }

    public static boolean isIgnoreWXCheck() {
        return getInstance().getBoolean("IGNORE_WX_BIND_TIP", false);
    }

    public static void setIgnoreWXTip(boolean ignoreWXCheck) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("IGNORE_WX_BIND_TIP", ignoreWXCheck);
        editor.commit();
    }

    public static boolean isEditWXBindShow() {
        return getInstance().getBoolean("edit_wechat_bind", true);
    }

    public static void setEditWXBindShow(boolean isShow) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("edit_wechat_bind", isShow);
        editor.commit();
    }

    public static int getBusType() {
        // Without a stored value, returns the SELL category from BusinessType.
        return getInstance().getInt("bus_type_integer", BusinessType.SELL.getCategory());
    }

    public static void setBusType(int busType) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putInt("bus_type_integer", busType);
        editor.commit();
    }

    public static int getTab3Style() {
        return getInstance().getInt("user_tab3_style", 0);
    }

    public static void setTab3Style(int tab3Style) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putInt("user_tab3_style", tab3Style);
        editor.commit();
    }

    /** The kind of the last location filter picked (AreaRangeType mt: plate, metro...); 0 when none. */
    public static int getAreaFilterSelect() {
        return getInstance().getInt("user_area_filter_select", 0);
    }

    public static void setAreaFilterSelect(int areaRangeType) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putInt("user_area_filter_select", areaRangeType);
        editor.commit();
    }

    /**
     * 0 when never stored.
     */
    public static int getVersion() {
        return getInstance().getInt("version", 0);
    }

    public static void setVersion(int version) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putInt("version", version);
        editor.commit();
    }

    /**
     * 是否是顾问？
     * 这里以角色确定。
     */
    public static boolean isAdviser(){
        // Needs both the online state and a roles string containing "ROLE_SPECIALIST;" with its
        // trailing semicolon. For example, "ROLE_USER;ROLE_SPECIALIST;" matches, but
        // "ROLE_SPECIALIST" alone does not.
        return isLogin() && getRoles().indexOf("ROLE_SPECIALIST;")>=0;
    }

    public static boolean isLogin() {
        return getInstance().getString("state", "").equals("online");

    }

    public static boolean isMailvalid() {
        return getInstance().getBoolean("isMailValid", false);

    }

    public static boolean isWechatbind() {
        return getInstance().getBoolean("wechatbind", false);

    }

    /**
     * 是否仍然处于卖房状态
     */
    public static boolean isUserSelling() {
        return getInstance().getBoolean("user_house_selling", false);
    }

    public static void setUserSellingState(boolean isSelling) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("user_house_selling", isSelling);
        // apply() persists in the background and returns at once, unlike the commit() used
        // elsewhere; a read right after still sees the new value from memory.
        editor.apply();
    }

    public static void setMailvalid(boolean isMailvalid) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("isMailValid", isMailvalid);
        editor.commit();
    }


    public static void setWechatbind(boolean wechatbind) {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.putBoolean("wechatbind", wechatbind);
        editor.commit();
    }

    /**
     * Reads through PrefHelper rather than user_config and treats a missing value as false, so
     * push bind and unbind stay off until that flag is stored as true.
     */
    private static boolean siFollowProtocol(){
        return PrefHelper.INSTANCE.getBoolean("KEY_USE_AGENT_FOLLOW_STATE", false);
    }

    private static void bindAccount(String account){
        // The flag defaults to true, so this local is false unless the flag is stored as false.
        // For example, a stored false gives true here and blocks binding.
        boolean isPushToggleStatusSet = !UserStore.getInstance()
                                                  .getBoolean("KEY_PUSH_TOGGLE_STATE_FLAG", true);
        // Binding needs all three conditions: a non-empty account, the follow flag true, and the
        // push toggle flag not stored as false.
        if (CheckUtil.isNotEmpty(account) && siFollowProtocol() && !isPushToggleStatusSet){
            AliPsUtil.Companion.getInstance().bindAccount(account);
            String logMessage = "try to AliPush bind account "+account;
        }
    }

    private static void unbindAccount(String account){
        // Unlike bindAccount, this does not check the push toggle flag.
        if (CheckUtil.isNotEmpty(account) && siFollowProtocol()){
            AliPsUtil.Companion.getInstance().unbindAccount(account);
            String logMessage = "try to AliPush unbind account "+account;
        }

    }
}
