/*
 * Decorates an H5 URL and hands the result to a callback, which is called synchronously inside
 * syncUrl. A guest user only gets a timestamp parameter. A logged-in user with a non-empty token
 * gets fixed action, source and device parameters, plus the token, the refresh token and a
 * timestamp. Any other case passes the URL through unchanged.
 */
package com.android.app.activity.set;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.zenmetor.ui.helper.CheckUtil;

/**
 * APP内 H5地址加token 同步工具
 */
@Deprecated
public class AppSynH5Tools
{

	public static void sync(FragmentManager fm, final String url, final SynCallback callback)
	{

		syncUrl(true, fm, url, callback);
	}

	private static String buildTaskOrderUrl(String url)
	{
		StringBuffer strUrl = new StringBuffer(url);
		// The separator is added only for a non-empty URL, so an empty input yields a bare
		// "action=…" query string. Example: "a.html?x=1" becomes
		// "a.html?x=1&action=app_task_order&…".
		if (!TextUtils.isEmpty(strUrl))
		{
			strUrl.append(strUrl.toString().contains("?") ? "&" : "?");
		}

		strUrl.append("action=app_task_order").append("&")
				.append("source=app").append("&")
				.append("device=2").append("&")
				.append(String.format("%s=", "token")).append(TokenManager.getToken(false)).append("&")
				.append(String.format("%s=", "refreshToken")).append(TokenManager.getToken(true, false)).append("&")
				.append("_=").append(System.currentTimeMillis());
		// Every space in the finished string is encoded, including any in the appended token
		// values.
		return strUrl.toString().replace(" ", "%20");

	}

	@SuppressLint("BinaryOperationInTimber")
	public static void syncUrl(boolean needRefresh, FragmentManager fm, String url, SynCallback callback)
	{
		//1.检查是否已登录
		if (!UserStore.isLogin())
		{

			//地址非空时加时间戳
			if (CheckUtil.isNotEmpty(url))
			{
				// Example: "p.html" becomes "p.html?_=" followed by the current millisecond time;
				// this varies the URL on every call.
				url += (url.contains("?")? "&": "?") + "_=";
				url += System.currentTimeMillis();

			}
			callback.onResult(url);
		}
		else
		{
			//有token时拼接token参数
			String token = TokenManager.getToken(false, false);
			if (CheckUtil.isNotEmpty(token))
			{
				// The builder fetches the tokens again itself, so the token checked here only
				// decides which branch runs.
				callback.onResult(buildTaskOrderUrl(url));
			}
			else
			{
				callback.onResult(url);
			}
		}
	}


	public static String getTaskOrderUrl(String url){
		return buildTaskOrderUrl(url);
	}



	public interface SynCallback
	{
		void onResult(String url);
	}

}
