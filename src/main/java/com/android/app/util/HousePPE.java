/*
 * Checks a house size and a master room size against open bounds, where the room's upper bound
 * depends on the house type.
 */
package com.android.app.util;

public class HousePPE {
    public static boolean isValidSize(float houseSizeFloat, float masterRoomSizeFloat, int houseType) {
        if (!(houseSizeFloat > 0 && houseSizeFloat < 140)) {
            return false;
        }

        // Type 1 allows rooms below 450, types 2 and 3 below 310, any other type below 230; NaN
        // sizes fail every comparison.
        if (houseType == 1) {
            if (!(masterRoomSizeFloat > 0 && masterRoomSizeFloat < 450)) {
                return false;
            }
        } else if (houseType == 2
                || houseType == 3) {
            if (!(masterRoomSizeFloat > 0 && masterRoomSizeFloat < 310)) {
                return false;
            }
        } else {
            if (!(masterRoomSizeFloat > 0 && masterRoomSizeFloat < 230)) {
                return false;
            }
        }

        // 满足所有的约束
        return true;
    }
}
