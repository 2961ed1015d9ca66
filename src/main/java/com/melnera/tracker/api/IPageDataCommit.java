package com.melnera.tracker.api;

import com.tmall.wireless.viewtracker.api.IDataCommit;

import java.util.HashMap;

/**
 * 页面PV数据提交接口封装
 */
public abstract class IPageDataCommit implements IDataCommit {

    /**
     * 提交页面PV数据
     */
    public abstract void commitBizPageEvent(HashMap<String, String> pageProperties, String pageName, HashMap<String, String> extraProperties);

    /**
     * 提交全局公参数据
     */
    public abstract void commitBizBaseInfoEvent(HashMap<String, String> baseInfo);
}
