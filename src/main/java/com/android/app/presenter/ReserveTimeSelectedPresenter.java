/*
 * Turns a reservation-time choice, or a sell-house detail, into Bundle and Intent extras.
 * buildSellHouseIntent writes 'source', 'time', 'note' and 'id' into its top-level extras, the
 * same keys isDfySource and buildSelectionBundle read from the Bundle given to setArguments.
 * Whether those arguments mark a Dfy source decides which branch of buildSelectionBundle runs.
 */
package com.android.app.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.android.app.util.ReserveUtil;
import com.alsavia.main.component.modelv3.SellHouseDetail;
import com.alsavia.main.component.modelv3.SellHouseDetailHelper;
import com.zenmetor.ui.helper.CheckUtil;

public class ReserveTimeSelectedPresenter {
    private Bundle arguments;

    private ReserveTimeSelectedPresenter() {
    }

    public static ReserveTimeSelectedPresenter newInstance() {
        return new ReserveTimeSelectedPresenter();
    }

    /**
     * False when arguments are null or 'source' is missing or empty; the match on 'Dfy' ignores
     * case.
     */
    public boolean isDfySource() {
        return arguments != null && "Dfy".equalsIgnoreCase(arguments.getString("source"));
    }

    public void setArguments(Bundle args) {
        this.arguments = args;
    }

    public String getTimeTypeText(int publishTimeType) {
        return ReserveUtil.getPublishTimeType(publishTimeType);
    }

    public Bundle buildSelectionBundle(int position) {
        Bundle intent = new Bundle();
        String houseType = isDfySource() ? "HouseType_Dfy" : "HouseType_Network";
        // The flag is the negation of isDfySource, so it is true whenever arguments are null.
        intent.putBoolean("INTENT_KEY_EXIST_LAST_STEP", !isDfySource());

        // houseType is only ever Dfy or Network here; HouseType_UnKnow just shares the Network
        // branch.
        switch (houseType) {
            case "HouseType_Dfy":
                // arguments is non-null here because isDfySource returned true.
                int checkedType = arguments.getInt("time", 0);
                String timeType = getTimeTypeText(checkedType);
                String note = arguments.getString("note");
                // getInt without a default returns 0 for a missing key, matching checkedType's
                // default above.
                intent.putInt("type", arguments.getInt("time"));
                intent.putInt("position", position);

                StringBuffer exp = new StringBuffer("");
                exp.append(timeType);
                // E.g. time 1 with note 'am' gives tip 'X(am)', where X is entry 1 of the publish
                // time type array; if CheckUtil.isNotEmpty rejects the note, the tip is just X.
                if (CheckUtil.isNotEmpty(note))
                    exp.append("(").append(note).append(")");

                intent.putString("id", arguments.getString("id"));
                // -1 marks a missing businessTypeSub.
                intent.putInt("businessTypeSub", arguments.getInt("businessTypeSub", -1));
                intent.putString("tip", exp.toString());
                break;
            case "HouseType_Network":
            case "HouseType_UnKnow":
                intent.putInt("type", 0);
                intent.putInt("position", position);

                //获取显示文字
                StringBuffer buffer = new StringBuffer(getTimeTypeText(0));
                buffer.append("(提前联系)");
                // arguments may be null on this path, so id and businessTypeSub are then left out.
                if (arguments != null) {
                    intent.putString("id", arguments.getString("id"));
                    intent.putInt("businessTypeSub", arguments.getInt("businessTypeSub", -1));
                }
                intent.putString("tip", buffer.toString());
                break;
        }

        return intent;
    }

    /**
     * houseType must be non-null, since a switch on a null String throws NullPointerException.
     * HouseType_UnKnow or any unmatched value returns an Intent with no extras.
     */
    public Intent buildSellHouseIntent(SellHouseDetail info, String houseType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Bundle arguments = new Bundle();
        switch (houseType) {
            case "HouseType_Dfy":
            case "HouseType_Network":
                boolean dfyHouse = info.getHouse() != null && info.getHouse().getSourceType() == 0;
                // "Dfy" only when a house exists and its sourceType is 0. Otherwise the value is an
                // empty string, which isDfySource treats as not Dfy.
                bundle.putString("source", dfyHouse ? "Dfy" : "");
                bundle.putInt("time", info.getLookTime());
                bundle.putString("note", info.getLookTimeNote());
                bundle.putString("id", info.getId());

                arguments.putInt("type", 0);
                // District and plate names are written only when both house and district exist; a
                // missing plate or plate name becomes an empty string.
                boolean houseNotNull = info.getHouse() != null && info.getDistrict() != null;
                if (houseNotNull) {
                    String districtName = info.getDistrict() != null ? info.getDistrict().getName() : "";
                    String plateName = info.getPlate() != null && info.getPlate().getName() != null ? info.getPlate().getName() : "";

                    arguments.putString("districtName", districtName);
                    arguments.putString("plateName", plateName);
                }

                boolean isDecorated = info.getDecoratePhotoList() != null && info.getDecoratePhotoList().size() > 0;
                boolean hasLayoutPhoto = info.getLayoutPhotoList() != null && info.getLayoutPhotoList().size() > 0;

                // Image order: first decorate photo, then first layout photo, else the literal
                // "Alsavia".
                arguments.putString("image",
                        isDecorated ? info.getDecoratePhotoList().get(0).getPic() :
                                (hasLayoutPhoto ? info.getLayoutPhotoList().get(0).getPic() : "Alsavia"));
                arguments.putString("name", SellHouseDetailHelper.INSTANCE.useNeighborName(info));
                arguments.putString("metros", SellHouseDetailHelper.INSTANCE.useMetroNumb(info));

                // Room counts, price and area are added only with a house; otherwise these keys
                // are absent from 'args'.
                boolean existSellHouse = info.getHouse() != null;
                if (existSellHouse) {
                    arguments.putInt("bedroomNum", info.getBedroomNum());
                    arguments.putInt("parlorNum", info.getParlorNum());
                    arguments.putInt("toiletNum", info.getToiletNum());
                    arguments.putDouble("totalPrice", info.getTotalPrice());
                    arguments.putDouble("totalArea", info.getTotalArea());
                }
                // 'args' travels as one nested Bundle extra, while bundle's keys are merged flat
                // into the Intent's extras.
                intent.putExtra("args", arguments);
                intent.putExtras(bundle);
                break;
            case "HouseType_UnKnow":

                break;
        }

        return intent;
    }
}
