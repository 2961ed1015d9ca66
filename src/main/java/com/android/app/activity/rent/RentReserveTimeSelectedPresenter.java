/*
 * Turns the arguments of the previous step into the bundle for the reservation time step. It
 * chooses between the Dfy flow and the network flow from the "source" argument. setArguments must
 * be called before buildBundle, and without arguments the network flow is used.
 */
package com.android.app.activity.rent;

import android.os.Bundle;

import com.alsavia.littlebusiness.module.house.sell.BaseReserveTimeArgumentBridge;
import com.zenmetor.ui.helper.CheckUtil;

public class RentReserveTimeSelectedPresenter {

    private Bundle arguments;

    private RentReserveTimeSelectedPresenter() {
    }

    public static RentReserveTimeSelectedPresenter newInstance() {
        return new RentReserveTimeSelectedPresenter();
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * position goes in as "position". INTENT_KEY_EXIST_LAST_STEP is true outside the Dfy flow.
     */
    public Bundle buildBundle(int position) {
        Bundle bundle = new Bundle();
        // The Dfy branch reads arguments without a null check; this holds because isFromDfy is
        // true only for non-null arguments.
        String houseType = isFromDfy() ? "HouseType_Dfy" : "HouseType_Network";
        bundle.putBoolean("INTENT_KEY_EXIST_LAST_STEP", !isFromDfy());
        switch (houseType) {
            case "HouseType_Dfy": {
                // type takes the incoming "time" value, 0 when absent. The tip is that value's
                // look-time description, followed by the note in parentheses when the note is
                // non-empty, giving description(note).
                int timeType = arguments.getInt("time", 0);
                String note = arguments.getString("note");
                bundle.putInt("type", arguments.getInt("time"));
                bundle.putInt("position", position);
                StringBuffer time = new StringBuffer("");
                time.append(BaseReserveTimeArgumentBridge.Companion.getLookTimeDescription(timeType));
                if (CheckUtil.isNotEmpty(note)) {
                    time.append("(");
                    time.append(note);
                    time.append(")");
                }
                bundle.putString("id", arguments.getString("id"));
                bundle.putInt("businessTypeSub", arguments.getInt("businessTypeSub", -1));
                bundle.putString("tip", time.toString());
                break;
            }
            case "HouseType_Network":
            case "HouseType_UnKnow": {
                bundle.putInt("type", 0);
                bundle.putInt("position", position);
                // The network flow always uses type 0 and appends (提前联系) to its description. id
                // and businessTypeSub, which defaults to -1, are copied only when arguments exist.
                StringBuffer time = new StringBuffer(BaseReserveTimeArgumentBridge.Companion.getLookTimeDescription(0)).append("(提前联系)");
                if (arguments != null) {
                    bundle.putString("id", arguments.getString("id"));
                    bundle.putInt("businessTypeSub", arguments.getInt("businessTypeSub", -1));
                }
                bundle.putString("tip", time.toString());
                break;
            }
        }
        return bundle;
    }

    public boolean isFromDfy() {
        // Matches "Dfy" ignoring case, so "dfy" also counts; a null source or null arguments gives
        // false.
        return arguments != null && "Dfy".equalsIgnoreCase(arguments.getString("source"));
    }

}
