package com.android.lib.crypto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Client keys for code requests.
 */
public class CryptoUtils {

    /**
     * The client key that the server gave for this request id ("clientKey", or "data" when the
     * answer is wrapped); the request id itself when the answer holds none.
     */
    public static String decodeClientKey(String requestId, JsonObject response) {
        if (response != null) {
            for (String key : new String[]{"clientKey", "data"}) {
                JsonElement value = response.get(key);
                if (value != null && value.isJsonPrimitive()) {
                    return value.getAsString();
                }
            }
        }
        return requestId;
    }
}
