package com.braledex.network.token;

/**
 * 令牌提供者的基类: 保存键后缀与缓存时长, 可被克隆以得到同类型的另一个令牌
 */
public abstract class AbsToken implements Token, Cloneable {
    private String keySuffix = "";
    private long cacheDuration;

    public String getKeySuffix() {
        return keySuffix;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    /**
     * 克隆失败时返回null
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
