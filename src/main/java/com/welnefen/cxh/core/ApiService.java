/*
 * Retrofit declaration of the app's HTTP endpoints; every method returns an Observable that makes
 * its request when subscribed and wraps the data in the shared Response envelope. Paths have no
 * leading slash, so they resolve under the base URL's path: a base ending in "v1/" turns
 * "user/info" into "v1/user/info". Login takes steps in order: getToken issues a token, then
 * sendVerificationCode and loginByVerificationCode bind a user to that token.
 */
package com.welnefen.cxh.core;

import com.welnefen.cxh.model.Banner;
import com.welnefen.cxh.model.Card;
import com.welnefen.cxh.model.FaceOcrViewInfo;
import com.welnefen.cxh.model.HomeData;
import com.welnefen.cxh.model.IdentityInfo;
import com.welnefen.cxh.model.MeItems;
import com.welnefen.cxh.model.OcrResult;
import com.welnefen.cxh.model.RecommendData;
import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.model.RightsData;
import com.welnefen.cxh.model.TokenInfo;
import com.welnefen.cxh.model.UserInfo;
import com.welnefen.cxh.model.VersionInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * App API, relative to the api_host setting. Every request carries the "token" header.
 */
public interface ApiService {

    /** Issues a new token with no user bound. */
    @GET("token")
    Observable<Response<TokenInfo>> getToken();

    /**
     * Sent form-encoded as the single field "mobile"; the data is typed Object, so nothing in it
     * is modelled.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<Response<Object>> sendVerificationCode(@Field("mobile") String mobile);

    /** Keys "mobile" and "code"; binds the user to the token. */
    @FormUrlEncoded
    @POST("login/sms")
    Observable<Response<Object>> loginByVerificationCode(@FieldMap Map<String, String> params);

    /**
     * POST with no body; the session it ends is named only by the token header.
     */
    @POST("logout")
    Observable<Response<Object>> logout();

    /**
     * Answers for the user bound to the token in the header.
     */
    @GET("user/info")
    Observable<Response<UserInfo>> getUserInfo();

    /** The part is named "image". */
    @Multipart
    @POST("user/portrait")
    Observable<Response<Object>> changePortrait(@Part MultipartBody.Part image);

    @GET("faceocr/info")
    Observable<Response<FaceOcrViewInfo>> getFaceOcrViewInfo();

    /**
     * POST with no body; each of these two create calls returns an OcrResult.
     */
    @POST("ocr/idcard/create")
    Observable<Response<OcrResult>> getOcrFaceIDCardCreate();

    @POST("ocr/face/create")
    Observable<Response<OcrResult>> getOcrFaceLiveCreate();

    /** type "ocr" sends the three photos, type "face" the token and five images; null parts are left out. */
    @Multipart
    @POST("ocr/upload")
    Observable<Response<Object>> uploadOcrFaceInfo(
            @Part("type") RequestBody type,
            @Part("orderId") RequestBody orderId,
            @Part MultipartBody.Part frontPhoto,
            @Part MultipartBody.Part backPhoto,
            @Part MultipartBody.Part headPhoto,
            @Part("livenessToken") RequestBody livenessToken,
            @Part MultipartBody.Part bestImage,
            @Part MultipartBody.Part fakeImage,
            @Part MultipartBody.Part actionImage1,
            @Part MultipartBody.Part actionImage2,
            @Part MultipartBody.Part actionImage3);

    /**
     * From here to getIdentityInfo the calls take nothing besides the token header, except the two
     * paged banner lists, which pass their keys as query parameters.
     */
    @GET("home")
    Observable<Response<HomeData>> getHomeData();

    @GET("me/items")
    Observable<Response<MeItems>> getMeItems();

    @GET("recommend/config")
    Observable<Response<RecommendData>> getRecommendConfig();

    /** Key "page", from 1. */
    @GET("recommend/list")
    Observable<Response<List<Banner>>> getRecommendList(@QueryMap Map<String, String> params);

    /** Key "pageSize". */
    @GET("recommend/more")
    Observable<Response<List<Banner>>> getRecommendMorn(@QueryMap Map<String, String> params);

    @GET("rights")
    Observable<Response<RightsData>> getRights();

    @GET("identity")
    Observable<Response<IdentityInfo>> getIdentityInfo();

    @POST("card")
    Observable<Response<Object>> createCard(@Body Card card);

    @GET("version")
    Observable<Response<VersionInfo>> getVersionInfo();
}
