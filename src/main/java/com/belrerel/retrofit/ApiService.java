/*
 * Declares a Retrofit service for the app's localized texts, version check and push registration,
 * each in Kotlin suspend form: the trailing Continuation receives the ApiResult, and the Object
 * return is either that result or the suspension marker. Push calls take an Authorization header
 * value and a string-map body.
 */
package com.belrerel.retrofit;

import com.belrerel.data.LocalizedVO;
import com.belrerel.data.SendPushVO;
import com.belrerel.data.VersionCheckVO;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

import response.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("api/localized")
    Object localizedText(Continuation<? super ApiResult<LocalizedVO, Object>> continuation);

    /**
     * A LinkedHashMap keeps insertion order, so query parameters appear in the URL in the order
     * the caller put them.
     */
    @GET("studio-api/app/version")
    Object versionCheck(
            @QueryMap LinkedHashMap<String, String> map,
            Continuation<? super ApiResult<VersionCheckVO, Object>> continuation
    );

    @POST("studio-api/app/push")
    Object sendPush(
            @Header("Authorization") String token,
            @Body Map<String, String> body,
            Continuation<? super ApiResult<SendPushVO, Object>> continuation
    );

    @POST("studio-api/app/push/agree")
    Object pushAgree(
            @Header("Authorization") String token,
            @Body Map<String, String> body,
            Continuation<? super ApiResult<SendPushVO, Object>> continuation
    );

    @HTTP(method = "DELETE", path = "studio-api/app/push", hasBody = true)
    Object deletePush(
            @Header("Authorization") String token,
            @Body Map<String, String> body,
            Continuation<? super ApiResult<SendPushVO, Object>> continuation
    );

}
