/*
 * Keeps login state for the app: it holds a one-shot pending login pair, stores and clears tokens,
 * and pushes the login state through static methods looked up by reflection from class names in
 * ClazzKeepConstants. It also writes the account returned at login into preferences.
 * parseLoginTokenAndAccountInfo takes a login result Bundle, stores the tokens when both headers
 * are present, and then hands the account JSON to cacheUserInfo.
 */
package com.alsavia.nonui.util

import android.content.SharedPreferences
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib2.helper.PrefHelper
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.nonui.constant.ClazzKeepConstants
import com.alsavia.nonui.model.AccountInfoModel
import com.alsavia.nonui.model.BaseModel
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

object LoginAccountManager {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    /**
     * Set by setPendingLogin and read once by consumePendingLogin; null when nothing is pending.
     */
    private var pendingLogin: Pair<Boolean, String>? = null

    fun setPendingLogin(state: Boolean, account: String){
        pendingLogin = Pair(state, account)
    }

    fun clearPendingLogin(){
        pendingLogin = null
    }

    /**
     * Reads the pending pair and then clears it, so a second call finds nothing pending. Both
     * values passed to NetUtil.choose are built before the call, so when nothing is pending the
     * second one holds false and the text "null".
     */
    fun consumePendingLogin(): Pair<Boolean, String>?{
        val t = pendingLogin
        val token = if( t == null ) null else t.second
        val state = if( t == null) false else t.first
        val result = NetUtil.choose(pendingLogin == null, null, Pair(state, token.toString()))
        clearPendingLogin()
        return result
    }

    // 设置及发送登陆状态
    fun setAndSendLoginState(loginChange: Boolean, loginState: Boolean){
        runSafely("LoginAccountManager"){
            val centerPlugCls = Class.forName(ClazzKeepConstants.BaseLib.getCenterPlugClassName())
            val userStoreCls = Class.forName(ClazzKeepConstants.Network.getUserStoreClassName())
            val sendLoginChangeMethod = centerPlugCls.getMethod("sendLoginChange", Boolean::class.java)
            sendLoginChangeMethod.isAccessible = true
            val setLoginStateMethod = userStoreCls.getMethod("setLoginState", Boolean::class.java)
            setLoginStateMethod.isAccessible = true
            setLoginStateMethod.invoke(null, loginState)
            sendLoginChangeMethod.invoke(null, loginChange)
        }
    }

    // 缓存 Token
    fun cacheTokens(token: String, tokenRefresh: String){
        runSafely{
            val tokenCls = Class.forName(ClazzKeepConstants.Network.getTokenManagerClassName())
            val setTokenMethod = tokenCls.getMethod("setTokens", String::class.java, String::class.java)
            setTokenMethod.isAccessible = true
            // setTokens receives the refresh token first and the access token second;
            // parseLoginTokenAndAccountInfo passes them in the same order.
            setTokenMethod.invoke(null, tokenRefresh, token)
        }
    }

    // 清除Token
    fun clearTokens(){
        runSafely{
            val tokenCls = Class.forName(ClazzKeepConstants.Network.getTokenManagerClassName())
            val cleanAllMethod = tokenCls.getMethod("cleanAll")
            cleanAllMethod.isAccessible = true
            cleanAllMethod.invoke(null)
        }
    }

    fun parseLoginTokenAndAccountInfo(args: Bundle){
        val authToken = args.getString("Www-Authenticate")
        val refreshToken = args.getString("X-Www-Authenticate")

        // Tokens are stored only when both headers are non-empty; the account info is cached
        // either way.
        if (!CheckUtil.isEmpty(authToken) && !CheckUtil.isEmpty(refreshToken)) {
            runSafely{
                val tokenCls = Class.forName(ClazzKeepConstants.Network.getTokenManagerClassName())
                val setTokenMethod = tokenCls.getMethod("setTokens", String::class.java, String::class.java)
                setTokenMethod.isAccessible = true
                setTokenMethod.invoke(null, refreshToken, authToken)
            }
        }
        cacheUserInfo(args.getString("USER_ACCOUNT_INFO_V3"))
    }

    fun cacheUserInfo(userInfoJsonString: String?){
        // A null argument becomes the text "null" through toString before it is parsed.
        val userInfo = JSON.parseObject<BaseModel<AccountInfoModel?>>(userInfoJsonString.toString(),
            object :
                TypeReference<BaseModel<AccountInfoModel?>?>() {})
        if (userInfo == null) return

        // data 仍为 JSONObject 时再转换为 AccountInfoModel
        if (AccountInfoModel::class.java != JSONObject::class.java) {
            if (userInfo.data is JSONObject) {
                val user = userInfo.data
                val s = if (user == null) "" else user.toString()
                userInfo.data = JSON.parseObject(s, AccountInfoModel::class.java)
            }
        }

        if(userInfo.isSuccess() && userInfo.data !=null){
            val accountInfoModel: AccountInfoModel = userInfo.data!!

            //本地数据
            if(CheckUtil.isEmpty(accountInfoModel.userId))
                return
            // The whole account JSON goes to PrefHelper, while the single fields below go to the
            // UserPreHelper preferences.
            PrefHelper.put("USER_INFO_LOGGED",
                JSONUpUtils.toJson(userInfo.data))
            val editor: SharedPreferences.Editor = UserPreHelper.get().edit()

            // lastAccount and phone both take the account value; adviserLevel is stored as text.
            editor
                .putString("id", accountInfoModel.userId)
                .putString("name", accountInfoModel.userName)
                .putString("phone", accountInfoModel.account)
                .putString("adviserLevel", accountInfoModel.adviserLevel.toString())
                .putString("lastAccount", accountInfoModel.account)
                .putInt("USER_ADVISER_TYPE", accountInfoModel.adviserType)
                .putInt("user_tab3_style", (accountInfoModel.houseTotal > 0).booleanToInt())
                .putString("sex", NetUtil.choose("1" == accountInfoModel.sexType, "male", "female"))
                .putString("email", accountInfoModel.email)
                .putString("roles", accountInfoModel.roles)
                .putString("nickname", accountInfoModel.nickname)
                .putBoolean("isMailValid", accountInfoModel.siMailValid)
                .putInt("USER_CONTACT_ME_DETAIL_MODULE", accountInfoModel.showContactMeModule)
                .putBoolean("wechatbind", accountInfoModel.wechatBindStatus)
            // apply updates the in-memory values at once and writes them to disk in the
            // background.
            editor.apply()
        }
    }

}
