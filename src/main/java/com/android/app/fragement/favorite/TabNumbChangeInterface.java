/*
 * Callback that reports a new item count for the tab at fragmentIndex.
 */
package com.android.app.fragement.favorite;

/**
 * 选项卡数量变动接口
 */
public interface TabNumbChangeInterface {

    void onTabNumbChange(int fragmentIndex,int numb );

}
