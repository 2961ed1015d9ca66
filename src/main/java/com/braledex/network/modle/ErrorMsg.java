package com.braledex.network.modle;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Error replies of the server.
 */
public class ErrorMsg {

    /**
     * Spring-style error body: {"status":..,"error":..,"message":..,"errors":[{"code":..,"defaultMessage":..}]}.
     */
    public static class ErrorListJson {
        private List<JsonObject> errors;

        public List<JsonObject> getErrors() {
            return errors;
        }
    }
}
