/*
 * Declares two tab callbacks: one resets the tab, the other updates it with a cell height and a
 * title.
 */
package com.android.app.interfaces;

public interface TabOrderInterface {
    /**
     * 重置
     */
    void onTabReset();

    /**
     * 更新
     */
    void onTabUpdated(int cellViewHeight, String houseTitle);
}
