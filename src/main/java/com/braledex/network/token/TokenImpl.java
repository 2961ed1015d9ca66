/*
 * Stores one token string and the time it was saved through PrefHelper, under keys made of a fixed
 * name plus the suffix from AbsToken, so instances with different suffixes keep separate entries.
 * getToken returns the stored value only while its age is below getCacheDuration. Otherwise it
 * blanks the stored token and returns null.
 */
package com.braledex.network.token;

import com.android.lib2.helper.PrefHelper;
import com.zenmetor.ui.helper.CheckUtil;

/**
 * 令牌提供者的实现类,继承AbsToken
 */
public class TokenImpl extends AbsToken {
    private final String tokenKey = "token";
    private final String cachedTimeKey = "cachedTime";

    /**
     * 设置令牌
     */
    @Override
    public void setToken(String token) {
        // An empty token is ignored, so neither the stored token nor its timestamp is overwritten.
        if (CheckUtil.isNotEmpty(token)) {
            long now = System.currentTimeMillis();
            PrefHelper.INSTANCE.put(tokenKey + getKeySuffix(), token);
            PrefHelper.INSTANCE.put(cachedTimeKey + getKeySuffix(), now);
        }
    }

    /**
     * 判断缓存是否过期
     *
     * @return if true 有效
     */
    public boolean isCacheValid() {
        long now = System.currentTimeMillis();
        long cachedTime = PrefHelper.INSTANCE.getLong(cachedTimeKey + getKeySuffix());
        // Example: duration 1000, saved at 5000: at 5800 it returns 1000 > 800, valid; at 6000 it
        // returns 1000 > 1000, expired. After clearToken the time is 0, so the age is the full
        // current epoch time.
        return getCacheDuration() > now - cachedTime;
    }

    /**
     * 获取令牌
     *
     * @return 令牌
     */
    @Override
    public String getToken() {
        String token = PrefHelper.INSTANCE.getString(tokenKey + getKeySuffix());
        if (isCacheValid() && CheckUtil.isNotEmpty(token)) {
            return token;
        } else {
            // An expired or empty token is wiped from storage, so later reads also get null until
            // setToken runs again.
            PrefHelper.INSTANCE.put(tokenKey + getKeySuffix(), null);
            return null;
        }
    }

    /**
     * 清除令牌
     */
    @Override
    public void clearToken() {
        PrefHelper.INSTANCE.put(tokenKey + getKeySuffix(), null);
        PrefHelper.INSTANCE.put(cachedTimeKey + getKeySuffix(), 0L);
    }
}
