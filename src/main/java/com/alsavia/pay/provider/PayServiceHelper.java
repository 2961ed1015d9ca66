package com.alsavia.pay.provider;

import com.zenmetor.ui.net.BaseGist;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The pay module's server calls: the business order at a URL the caller gives, and the pay
 * channel parameters of a mall order (/api/v3/mall/pay). Answers stay unparsed strings.
 */
public class PayServiceHelper {

    private PayServiceHelper() {
    }

    public interface PayService {

        @FormUrlEncoded
        @POST
        Observable<String> postUrl(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<String> getUrl(@Url String url, @QueryMap Map<String, String> params);

        /**
         * Same fields as GetAppointmentPayOrderRequest.
         */
        @FormUrlEncoded
        @POST("/api/v3/mall/pay")
        Observable<String> getAppointmentPay(@Field("moId") String moId,
                                             @Field("payType") String payType,
                                             @Field("payMethod") String payMethod,
                                             @Field("openId") String openId);
    }

    public static PayService getPayService() {
        return BaseGist.createService(PayService.class);
    }
}
