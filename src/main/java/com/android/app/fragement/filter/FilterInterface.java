package com.android.app.fragement.filter;

/**
 * Filter数据变化监听接口
 */
public interface FilterInterface {

    //关闭FilterDialog
    public void closeFilterOtherDialog();
}
