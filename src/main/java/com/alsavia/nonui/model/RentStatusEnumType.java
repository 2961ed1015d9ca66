/*
 * Button kinds for a rental listing, each with a label, a description and a category number from 0
 * to 4; getDescription maps a category to its description.
 */
package com.alsavia.nonui.model;

import java.util.ArrayList;
import java.util.List;

public enum RentStatusEnumType {
    //按钮类型
    RESERVE("预约看房","预约看房",0),
    EDIT("编辑/改价","编辑/改价",1),
    INSPECT_TASK("约看记录","已预约该房源",2),
    REPUBLISH("重新上线","重新上线",3),
    NONE("无按钮","",4);

    /**
     * The public field name holds the label, while the enum's own name() still returns the
     * constant's identifier, such as RESERVE.
     */
    public String name;
    public int category;
    public String description;

    /**
     * The arguments come in the order name, description, category, which differs from the field
     * order.
     */
    RentStatusEnumType(String name, String description,int category) {
        this.name = name;
        this.category = category;
        this.description = description;
    }

    /**
     * Scans the types in declaration order; for example, 2 returns "已预约该房源", and an unknown
     * category such as 7 falls back to NONE's empty description.
     */
    public static String getDescription(int category) {
        List<RentStatusEnumType> types = new ArrayList<>();
        types.add(RESERVE);
        types.add(EDIT);
        types.add(INSPECT_TASK);
        types.add(REPUBLISH);
        types.add(NONE);
        for (RentStatusEnumType rentStatusEnumType : types) {
            if (rentStatusEnumType.category == category) {
                return rentStatusEnumType.description;
            }
        }
        return NONE.description;
    }
}
