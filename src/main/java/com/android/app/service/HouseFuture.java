/*
 * Requests the house feature dictionary for publishing, with the type appended as the ut query
 * parameter, and hands a parsed list of HouseFeatureModel to the caller's listener. The array
 * under dicts.feature is parsed by Gson. For any type other than 0, entries whose desc matches one
 * literal are dropped before delivery. Network errors go straight to the same listener.
 */
package com.android.app.service;

import com.android.volley.VolleyError;
import com.braledex.network.modle.HouseFeatureModel;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.GetFeatureRequestForPublishHouse;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class HouseFuture {

    public static void fetchHouseFeatures(final int type, final ResponseListener<List<HouseFeatureModel>> callback) {
        StringBuilder urlBuilder = new StringBuilder(new GetFeatureRequestForPublishHouse().getUrl()).append("&ut=")
                .append(type);

        ServiceUtils.requestAuto(urlBuilder.toString(), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                // If dicts or feature is missing from the response, this chain throws and the
                // callback receives neither success nor error.
                JsonArray featureJsonArray = response.get("dicts").getAsJsonObject().get("feature").getAsJsonArray();
                // The anonymous TypeToken subclass keeps the List<HouseFeatureModel> generic type
                // that erasure would otherwise lose, so Gson builds model objects.
                Type listType = new TypeToken<List<HouseFeatureModel>>() {
                }.getType();
                List<HouseFeatureModel> features = new Gson().fromJson(featureJsonArray, listType);
                if (type != 0) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that list.remove inside a for-each loop would raise. The comparison ignores
                    // case.
                    Iterator<HouseFeatureModel> iterator = features.iterator();
                    while (iterator.hasNext()) {
                        if ("动迁房".equalsIgnoreCase(iterator.next().getDesc())) {
                            iterator.remove();
                        }
                    }
                }

                // A null callback is allowed; the request still runs and its result is dropped.
                if (callback != null) {
                    callback.onSuccessResponse(features);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });

    }

}
