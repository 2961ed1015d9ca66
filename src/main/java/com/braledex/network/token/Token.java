package com.braledex.network.token;

/**
 * 令牌提供者
 */
public interface Token {

    /**
     * 设置令牌
     */
    void setToken(String token);

    /**
     * 获取令牌
     *
     * @return 令牌
     */
    String getToken();

    /**
     * 清除令牌
     */
    void clearToken();

}
