package com.android.lib.wheel;

import android.graphics.Paint;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getCount();

    /**
     * Gets a wheel item by index
     *
     * @param index         the item index
     * @return the wheel item text or null
     */
    CharSequence getItem(int index);

    /**
     * Gets max items length
     *
     * @return the max length of items
     */
    int getMaxLength();

    /**
     * 获取item的字体
     *
     * @param paint   需要处理的{@link Paint}
     * @param index   脚标，说明在第几条生效
     * @return 需要处理的{@link Paint}或者返回新的 如果返回为NULL 则默认为selected相同
     */
    Paint getItemPaint(Paint paint, int index);
}
