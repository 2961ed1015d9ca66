/*
 * Static helpers that turn filter selections into "start|end" strings, where -1 stands for no
 * limit, plus fixed lists of parameter values.
 */
package com.braledex.net.comment.modle;

import com.alsavia.littlebusiness.module.filter.SeekBarData;

/**
 * filterData 辅助类
 * <p/>
 * 1、户型参数
 * 2、范围参数
 * <p/>
 * 3、楼层范围
 * 4、楼龄范围
 */
@Deprecated
public class FilterDataUtil {
    
    /**
     * 楼层
     */
    public static final int[] floorParams = new int[]{1, 30};	

    /**
     * 楼龄
     */
    public static final int[] ageParams = new int[]{1, 50};	
    


    /**
     * 户型：室+厅+卫
     */
    public static final String getRoomSortByNum(int num) {
        // A room count n becomes an exact range, e.g. 3 gives "3|3".
        String room = num + "|" + num;
        if (num == 5) {
            // 5 is treated as open-ended, giving "5|-1": at least 5 with no upper limit.
            room = 5 + "|-1";
        }
        return room;
    }
    
    /**
     * 范围参数：起点为0或终点为总量时以-1表示不限
     *
     * @return 排序
     */
    public static final String getSeekBarSortByData(SeekBarData data) {
        StringBuffer buffer = new StringBuffer("");
        // Example: start 0, end 100, total 100 gives "-1|-1"; start 20, end 60, total 100 gives
        // "20|60". A null data throws.
        int start = data.getStart() == 0 ? -1 : data.getStart();
        int end = data.getEnd() == data.getTotal() ? -1 : data.getEnd();
        buffer.append(start).append("|").append(end);
        return buffer.toString();
    }

  
    /**
     * 时间过滤选择列表
     */
    public static final String[] timeParams = new String[]{"-1","7", "14", "30", "90", "180", "360"};

}
