/*
 * Builds request parameters for a house tax calculation, sends them to the tax service and passes
 * successful results to the view. The three public builders share buildCommonParams for use type,
 * owner flag, the two prices and a service cost fixed at "0". A map from any of them can be given
 * to loadTaxCalculation.
 */
package com.android.app.fragement.house.tax;

import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.modelv3.HouseTaxModel;

import java.util.HashMap;
import java.util.Map;

public class HouseTaxFragmentV3Presenter extends BasePresenter<HouseTaxFragmentV3Mvp.View> {

    /**
     * Results go through handleTaxResult, which filters on the response status before anything
     * reaches the view.
     */
    public void loadTaxCalculation(Map<String, String> params) {
        makeThrowableCall(
                Gist.service().getTaxCalculation(params),
                this::handleTaxResult
                , error -> {

                });
    }

    /**
     * Numbers are sent as their String.valueOf text, so a float totalArea of 90 becomes "90.0" and
     * 89.5f becomes "89.5". houseCount is always "1". The common keys are merged last and would
     * replace same-named keys, though none overlap here.
     */
    public Map<String, String> buildTaxParams(int useType, String feature, int loopLine, float totalPrice, float totalArea, String yearsType, int onlyHouse, int firstHouse, float buyInPrice, int isOwner) {
        Map<String, String> params = new HashMap<>();
        params.put("feature", String.valueOf(feature));
        params.put("loopLine", String.valueOf(loopLine));
        params.put("totalArea", String.valueOf(totalArea));
        params.put("yearsType", String.valueOf(yearsType));
        params.put("onlyHouse", String.valueOf(onlyHouse));
        params.put("firstHouse", String.valueOf(firstHouse));
        params.put("houseCount", "1");
        params.putAll(buildCommonParams(useType, isOwner, totalPrice, buyInPrice));
        return params;
    }

    /**
     * Produces the same map as buildTaxParams, plus businessTypeSubclass carrying businessType.
     */
    public Map<String, String> buildTaxParamsWithBusinessType(int useType, String feature, int loopLine, float totalPrice, float totalArea, String yearsType,
                                                              int onlyHouse, int firstHouse, float buyInPrice, int isOwner, int businessType) {
        Map<String, String> params = new HashMap<>();
        params.put("feature", String.valueOf(feature));
        params.put("loopLine", String.valueOf(loopLine));
        params.put("totalArea", String.valueOf(totalArea));
        params.put("yearsType", String.valueOf(yearsType));
        params.put("onlyHouse", String.valueOf(onlyHouse));
        params.put("firstHouse", String.valueOf(firstHouse));
        params.put("houseCount", "1");
        params.put("businessTypeSubclass", String.valueOf(businessType));
        params.putAll(buildCommonParams(useType, isOwner, totalPrice, buyInPrice));
        return params;
    }

    /**
     * Invoice-based variant. Besides the common keys it sends only houseYear and invoice, with no
     * area, feature or house-count fields.
     */
    public Map<String, String> buildInvoiceParams(int useType, int isOwner, int houseYear, float totalPrice, float buyInPrice, int invoice) {
        Map<String, String> params = new HashMap<>();
        params.put("houseYear", String.valueOf(houseYear));
        params.put("invoice", String.valueOf(invoice));
        params.putAll(buildCommonParams(useType, isOwner, totalPrice, buyInPrice));
        return params;
    }

    /**
     * Keys shared by all three builders. Prices use float text, for example 300f becomes "300.0".
     */
    private Map<String, String> buildCommonParams(int useType, int isOwner, float totalPrice, float buyInPrice) {
        Map<String, String> params = new HashMap<>();
        params.put("useType", String.valueOf(useType));
        params.put("isOwner", String.valueOf(isOwner));
        params.put("totalPrice", String.valueOf(totalPrice));
        params.put("buyInPrice", String.valueOf(buyInPrice));
        params.put("dfyServiceCost", "0");
        return params;
    }

    /**
     * Responses that BaseModelV3.respOk rejects are dropped without calling the view.
     */
    public void handleTaxResult(HouseTaxModel model) {
        if (BaseModelV3.respOk(model)) {
            sendToView(v -> v.showTaxModel(model));
        }
    }
}
