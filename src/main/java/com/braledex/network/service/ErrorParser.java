package com.braledex.network.service;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * The older screens' name for {@link ErrorAnalysis}: an error shows the server's message (or the
 * generic failure text) as a toast; a response gives the server's message, or null.
 */
public class ErrorParser {

    private ErrorParser() {
    }

    public static void handle(VolleyError error) {
        ErrorAnalysis.showErrorToast(error);
    }

    public static void handleError(VolleyError error) {
        ErrorAnalysis.showErrorToast(error);
    }

    public static void showError(VolleyError error) {
        ErrorAnalysis.showErrorToast(error);
    }

    public static void parse(VolleyError error) {
        ErrorAnalysis.showErrorToast(error);
    }

    public static String parseMessage(NetworkResponse response) {
        return ErrorAnalysis.getErrorMessage(response);
    }

    public static String parseErrorMessage(NetworkResponse response) {
        return ErrorAnalysis.getErrorMessage(response);
    }

    public static String parseError(NetworkResponse response) {
        return ErrorAnalysis.getErrorMessage(response);
    }

    public static String parseTip(NetworkResponse response) {
        return ErrorAnalysis.getErrorMessage(response);
    }
}
