/*
 * Writes a location or search result into a flat JSON string with fixed key names, and defines the
 * numeric codes for the two result types.
 */
package com.android.app.fragement.search;

import com.google.gson.JsonObject;

public class AdvanceSearchUtils {
    /**
     * The codes are 1 for LOCATION and 2 for SEARCH. buildSearchJson takes the raw int that
     * getType returns, not the enum.
     */
    public enum ResultType {
        LOCATION(1),
        SEARCH(2);

        int type;

        ResultType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Gson's addProperty stores a null string argument as JSON null. relationType is written under
     * key_code, not under a relation-type key.
     */
    public static String buildSearchJson(int resultType, double lat, double lng, int mapLevel, String searchClauses, String relationId, String relationType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("key_latitude", lat);
        jsonObject.addProperty("key_result_type", resultType);
        jsonObject.addProperty("key_longitude", lng);
        jsonObject.addProperty("key_map_level", mapLevel);
        jsonObject.addProperty("key_label_name", searchClauses);
        jsonObject.addProperty("key_relation_id", relationId);
        jsonObject.addProperty("key_code", relationType);
        return jsonObject.toString();
    }
}
