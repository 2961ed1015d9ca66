/*
 * Declares the app's HTTP endpoints as a Retrofit interface in which each method returns an RxJava
 * Observable, so nothing is sent until something subscribes, for example
 * CommonModel.subscribeAsync. Paths that begin with a slash resolve against the host root of the
 * base URL. @Url methods take a full or relative address from the caller. @Field and @FieldMap
 * values go into a form-encoded body and @Query and @QueryMap values into the query string; a null
 * value inside a map makes Retrofit throw instead of sending. Methods returning
 * Response<ResponseBody> hand back the status and the raw body without parsing a model.
 */
package com.android.app.provider;

import com.alsavia.littlebusiness.model.sell.UserBookStatusModel;
import com.android.app.provider.model.BaseModel;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.model.HouseCommuteModel;
import com.alsavia.main.component.model.NeighborhoodsFavoriteModel;
import com.alsavia.main.component.model.PublishApartLayoutModel;
import com.alsavia.main.component.model.PublishResultModel;
import com.alsavia.main.component.model.VipUserInfoModel;
import com.alsavia.main.component.model.WeChatBindModel;
import com.alsavia.main.component.modelv3.AreaApartLayoutModel;
import com.alsavia.main.component.modelv3.HouseNoteModel;
import com.alsavia.main.component.modelv3.HousePrice;
import com.alsavia.main.component.modelv3.HouseSummaryModel;
import com.alsavia.main.component.modelv3.HouseTaxModel;
import com.alsavia.main.component.modelv3.NetHouseOldImgsModel;
import com.alsavia.main.component.modelv3.NotifyModel;
import com.alsavia.main.component.modelv3.PublishHouseInfoModel;
import com.alsavia.main.component.modelv3.ReserveBlockTimeModel;
import com.alsavia.main.component.modelv3.ReservevaridTimeListModel;
import com.alsavia.main.component.modelv3.UnreadMessageModel;
import com.braledex.network.service.response.InspectVipInfoResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit implements this at runtime; GistHelper.gist() shows how an instance is obtained.
 */
public interface GistService {
    /**
     * Interface constants are implicitly public static final; this one holds the same path that
     * checkServiceStatus requests.
     */
    String maintainPath = "/maintenance/status/";

    /**
     * The three values go into a form body as strings, so the caller decides how lat and lon are
     * formatted.
     */
    @FormUrlEncoded
    @POST("/api/v3/save/user/commute")
    Observable<BaseModel> postCommuteDestination(
            @Field("lat") String lat,
            @Field("name") String name,
            @Field("lon") String lon);

    @GET("/api/v3/user/commute")
    Observable<HouseCommuteModel> getCommuteDestination();

    /**
     * firstTime and spareTime are sent next to every entry of params; a map key that repeats one
     * of them is sent twice, not replaced.
     */
    @FormUrlEncoded
    @POST("/api/v3/rent/user/inspect_task/create")
    Observable<String> postRentReserve(@Field("firstTime") String firstTime,
                                       @Field("spareTime") String spareTime,
                                       @FieldMap Map<String, String> params);


    /**
     * Posts a form built only from params to a URL the caller gives; the reply comes back as an
     * unparsed String.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postUrl(@Url String url,
                               @FieldMap Map<String, String> params);

    /**
     * Same as above but with no form fields, so the POST carries an empty body.
     */
    @POST
    Observable<String> postUrl(@Url String url);

    /**
     * GET on a caller-given URL; a relative URL is resolved against the base URL.
     */
    @GET
    Observable<String> getUrl(@Url String url);

    /**
     * Each map entry becomes one query parameter added to the given URL.
     */
    @GET
    Observable<String> getUrl(@Url String url,
                              @QueryMap Map<String, String> params);

    /**
     * POST with no parameters and an empty body; the count is read into UnreadMessageModel.
     */
    @POST("/api/v3/user/notice/un_read_count")
    Observable<UnreadMessageModel> getUnreadMessageNumb();

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("/api/v3/user/notice/list_v1")
    Observable<NotifyModel> getNoticeList(@Field("page") String page,
                                          @Field("size") String size,
                                          @Field("readStatus") String readStatus,
                                          @Field("groupType") String groupType);

    /**
     * This path has no /api/v3 prefix, so the request goes to /user/notice/countclear at the host
     * root.
     */
    @POST("/user/notice/countclear")
    Observable<String> clearNotice();


    /**
     * The caller supplies the address; an absolute URL replaces the base URL entirely.
     */
    @GET
    Observable<HouseSummaryModel> getChosenList(@Url String url);


    /**
     * Each entry of the map becomes one query parameter; a null value makes Retrofit throw before
     * the request is built.
     */
    @GET("/api/v3/tax/calculation")
    Observable<HouseTaxModel> getTaxCalculation(@QueryMap Map<String, String> taxCalculationUrl);

    /**
     * 获取装修费用
     */
    @POST("/api/v3/mjmhsh/house/decoration/costs")
    @FormUrlEncoded
    Observable<String> getDecorations(@FieldMap Map<String, Integer> taxCalculationUrl);


    /**
     * Marked deprecated; the caller supplies the full URL, and the reply is read into HousePrice.
     */
    @Deprecated
    @GET
    Observable<HousePrice> getPriceGraph(@Url String url);


    /**
     * Uses the same path as getVipInfo but sends no form fields, adds the acceptType header and
     * reads the reply into VipUserInfoModel.
     */
    @Headers("acceptType:version1")
    @POST("/api/v3/user/inspect/notice")
    Observable<VipUserInfoModel> getVipUserInfo();

    /**
     * yys is an int and is sent as its decimal text; VipInfoPst calls this with fixed literals.
     */
    @FormUrlEncoded
    @POST("/api/v3/user/inspect/notice")
    Observable<InspectVipInfoResp> getVipInfo(@Field("cityCode") String cityCode,
                                              @Field("yys") int yys);

    /**
     * Returning the raw Response lets the caller read the status code; a non-2xx status is emitted
     * as a normal value, not as an error. Close the ResponseBody once it has been read.
     */
    @GET("/maintenance/status/")
    Observable<Response<ResponseBody>> checkServiceStatus();

    /**
     * 获取验证码请求
     *
     * @param voice   是否是语音
     * @param account 手机号
     */
    @GET("/api/v3/reg/phone/captcha/get")
    Observable<BaseModel> dispathCode(@Query("voice") boolean voice,
                                      @Query("account") String account,
                                      @Query("ticket") String ticket,
                                      @Query("randstr") String randstr);

    /**
     * 查询当前用户是否已经绑定微信
     */
    @GET("/wechat/mp/bind/mobile/check")
    Observable<Response<ResponseBody>> checkWeChatBindState(@Query("mobile") String mobile);

    /**
     * 查询当前用户是否关注了微信公众号
     */
    @GET("/wechat/mp/bind/check")
    @Headers("acceptType:version1")
    Observable<Response<ResponseBody>> checkWeChatPubFavorite();


    /**
     * 检查用户是否能够注销账号
     */
    @GET("/api/v3/user/account/cancel")
    @Headers("acceptType:version1")
    Observable<Response<ResponseBody>> removeCheck(@Query("cancelReason") String cancelReason, @Query("type") String type);


    //是否收藏楼盘, true 是, false 否
    @GET("/api/v3/favorite/check/neighborhoods")
    Observable<NeighborhoodsFavoriteModel> getNeighoodsFavoriteInfo(@Query("neighborhoodIds") String ids);

    /**
     * POST without fields; the reply is read into ReserveBlockTimeModel.
     */
    @POST("/api/v3/appointment_time/type/list")
    Observable<ReserveBlockTimeModel> getAppointmentTimeBlocks();


    /**
     * 查询可约看的日期时间
     */
    @FormUrlEncoded
    @POST("/api/v3/appointment_time/available_list")
    Observable<ReservevaridTimeListModel> getAvailableAppointmentTimes(@Field("houseOrderId") String houseOrderId,
                                                                        @Field("orderType") String orderType);

    /**
     * This path has no /api/v3 prefix; orderId goes into the query string.
     */
    @GET("/photo/house/layout/suggestion")
    Observable<PublishApartLayoutModel> getRecommandApart(@Query("orderId") String orderId);

    /**
     * Same form POST as checkHouse below; the two differ only in the model the reply is read into.
     */
    @FormUrlEncoded
    @Headers("acceptType:version1")
    @POST("/api/v3/house/publish/check")
    Observable<PublishResultModel> existCheck(@FieldMap Map<String, String> paramsMap);

    /**
     * Same form POST as publishHouseResult below; here the reply is read into
     * PublishHouseInfoModel.
     */
    @FormUrlEncoded
    @Headers("acceptType:version1")
    @POST("/api/v3/house/publish/register")
    Observable<PublishHouseInfoModel> publishHouse(@FieldMap Map<String, String> paramsMap);

    /**
     * existCheck and publishHouse read into the older publish screens' result model.
     */
    @FormUrlEncoded
    @Headers("acceptType:version1")
    @POST("/api/v3/house/publish/check")
    Observable<com.android.app.provider.model.PublishResultModel> checkHouse(@FieldMap Map<String, String> paramsMap);

    /**
     * Sends the same request as publishHouse, but reads the reply into
     * com.android.app.provider.model.PublishResultModel.
     */
    @FormUrlEncoded
    @Headers("acceptType:version1")
    @POST("/api/v3/house/publish/register")
    Observable<com.android.app.provider.model.PublishResultModel> publishHouseResult(@FieldMap Map<String, String> paramsMap);

    /**
     * Uses the same path as sortLayoutPhotos but adds the acceptType header and reads BaseModelV3;
     * ids is one string, so the caller joins the ids.
     */
    @Headers("acceptType:version1")
    @POST("/api/v3/photo/sort")
    @FormUrlEncoded
    Observable<BaseModelV3> sortImgs(@Field("ids") String idList);

    /**
     * Every entry of paramsMap becomes a form field; the reply is read into NetHouseOldImgsModel.
     */
    @FormUrlEncoded
    @Headers("acceptType:version1")
    @POST("/api/v3/house/publish/temp_imgs_by_net")
    Observable<NetHouseOldImgsModel> getNetHouseOldImgs(@FieldMap Map<String, String> paramsMap);


    @Headers("acceptType:version1")
    @GET("/photo/house/layout/nbh")
    Observable<AreaApartLayoutModel> getAreaApartLayout(@Query("neighborhoodId") String neighborhoodId);

    /**
     * Same request as getAreaApartLayout, read into the older layout model.
     */
    @Headers("acceptType:version1")
    @GET("/photo/house/layout/nbh")
    Observable<com.android.app.provider.modelv3.AreaApartLayoutModel> getAreaApartLayoutV3(@Query("neighborhoodId") String neighborhoodId);


    /**
     * POST with an empty body and the acceptType header; the history comes back as unparsed text.
     */
    @Headers("acceptType:version1")
    @POST("/api/v3/user/search/glst")
    Observable<String> getSearchSaveHistory();

    /**
     * GET without parameters; the count comes back as unparsed text for the caller to read.
     */
    @GET("/api/v3/user/search/count")
    Observable<String> getSearchSaveNumb();


    /**
     * 获取笔记
     */
    @FormUrlEncoded
    @POST("/api/v3/user/house_note/info")
    Observable<HouseNoteModel> getHouseNote(@Field("id") String userid);

    /**
     * 保存笔记
     */
    @FormUrlEncoded
    @POST("/api/v3/user/house_note/save")
    Observable<HouseNoteModel> saveHouseNote(@Field("id") String userId,
                                             @Field("note") String note,
                                             @Field("orderType") int orderType);

    /**
     * 微信绑定
     */
    @GET("/wechat/app/code/phone/bind/wechat")
    @Headers("acceptType:version1")
    Observable<WeChatBindModel> bindWeChat(@Query("action") String action,
                                           @Query("code") String code);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/api/v3/user/account/update_password")
    Observable<String> changePassword(@Field("oldPwd") String oldPwd,
                                      @Field("newPwd") String newPwd1,
                                      @Field("newPwd1") String newPwd2);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @Headers("acceptType:version1")
    @POST("/savephone")
    Observable<BaseModel> modifyPhone(@Field("phone") String phone,
                                      @Field("vcode") String vCode,
                                      @Field("isphone") String mobile);

    /**
     * The RequestBody is sent exactly as the caller built it, content type included, with no form
     * encoding.
     */
    @Headers("acceptType:version1")
    @POST("/collector/user/action")
    Observable<BaseModelV3> collector(@Body RequestBody body);

    /**
     * Form POST to a path without the /api/v3 prefix; the entries of paramsMap become the fields
     * of the report.
     */
    @FormUrlEncoded
    @Headers("acceptType:version1")
    @POST("/flagging/report/houseLayout")
    Observable<BaseModel> submitAreaApartError(@FieldMap Map<String, String> paramsMap);

    /**
     * ReserveAdviserPresenter.loadBookingState calls this, and it sends an empty id when no bundle
     * was set.
     */
    @FormUrlEncoded
    @POST("/api/v3/house/order/user_booking_status")
    Observable<UserBookStatusModel> userBookingState(@Field("id") String id);

    /*
     * The older photo editor (PublishedHouseEditPhotosActivity): the listing's photos, their
     * deletion and order (house photos, then layout photos), and layouts taken over from the
     * suggestions.
     */
    @GET("/api/v3/user/house/info_v1")
    Observable<com.android.app.provider.model.PublishEditModel> getHouseEditDetail(@Query("id") String id);

    /**
     * ids is a single form field, so the caller decides how several ids are joined.
     */
    @FormUrlEncoded
    @POST("/api/v3/photo/delete")
    Observable<BaseModel> deletePhotos(@Field("ids") String ids);

    /**
     * Same path as sortImgs but without the acceptType header, and the reply is read into
     * BaseModel.
     */
    @FormUrlEncoded
    @POST("/api/v3/photo/sort")
    Observable<BaseModel> sortLayoutPhotos(@Field("ids") String ids);

    /**
     * Unlike deletePhotos, this removal sends orderId next to ids.
     */
    @FormUrlEncoded
    @POST("/api/v3/photo/house/layout/delete")
    Observable<BaseModel> removeHousePhotos(@Field("ids") String ids, @Field("orderId") String orderId);

    /**
     * Same shape as removeHousePhotos: ids in the order wanted, plus the orderId they belong to.
     */
    @FormUrlEncoded
    @POST("/api/v3/photo/house/layout/sort")
    Observable<BaseModel> sortHousePhotos(@Field("ids") String ids, @Field("orderId") String orderId);

    /**
     * Sends three form fields; the caller chooses transferType as free text.
     */
    @FormUrlEncoded
    @POST("/api/v3/photo/house/layout/transfer")
    Observable<BaseModel> bindPhotos(@Field("orderId") String orderId, @Field("transferId") String transferId,
                                     @Field("transferType") String transferType);

}
