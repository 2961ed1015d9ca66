/*
 * Copies account fields from a JSON object into UserStore in a fixed order, with one committed
 * preference write per field. Missing strings are mostly stored as empty strings, and gender is
 * normalised to one of two values.
 */
package com.braledex.network.store;

import com.braledex.network.modle.DataUtils;
import com.google.gson.JsonObject;

/**
 * 保存用户账户信息
 */
public class NetStore {

    public static void storeMyAccount(JsonObject jsonObject) throws Exception {

        String id = DataUtils.getString(jsonObject.get("userid"));
        UserStore.setId(id == null ? "" : id);

        String name = DataUtils.getString(jsonObject.get("username"));
        UserStore.setName(name == null ? "" : name);

        String accout = DataUtils.getString(jsonObject.get("accout"));
        UserStore.setPhone(accout == null ? "" : accout);

        String gender = DataUtils.getString(jsonObject.get("gender"));
        // Only the exact value "女" becomes "female"; null or any other value, including an empty
        // string, becomes "male".
        gender = (gender != null && gender.equals("女")) ? "female" : "male";
        UserStore.setSex(gender);

        String email = DataUtils.getString(jsonObject.get("email"));
        UserStore.setEmail(email == null ? "" : email);

        String roles = DataUtils.getString(jsonObject.get("roles"));
        UserStore.setRoles(roles == null ? "" : roles);
        // Not guarded, so an exception here leaves id through roles already saved and skips the
        // remaining writes.
        UserStore.setMailvalid(DataUtils.getBoolean(jsonObject.get("isMailValid")));

        // Any exception from this read or write is swallowed, so the nickname is still stored.
        try {
            UserStore.setWechatbind(DataUtils.getBoolean(jsonObject.get("wechatbind")));
        } catch (Exception e) {
        }

        // Unlike the fields above, no empty-string default is applied here.
        UserStore.setNickname(DataUtils.getString(jsonObject.get("nickName")));

    }

}
