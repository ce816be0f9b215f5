/*
 * Declares the Retrofit purchase calls in Kotlin suspend form: posting an Android transaction,
 * reserving a payment, and looking up a payment by trade id, each answering with an ApiResult
 * through its Continuation.
 */
package com.belrerel.retrofit;

import com.belrerel.data.InquiryVO;
import com.belrerel.data.PaymentVO;
import com.belrerel.data.TransactionVO;

import java.util.Map;

import kotlin.coroutines.Continuation;

import response.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchaseApiService {

    @POST("v1/app/android/transaction")
    Object transactionPayment(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<TransactionVO, Object>> continuation);

    @POST("v1/app/payment")
    Object reservePayment(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<PaymentVO, Object>> continuation
    );

    /**
     * encoded = true puts tradeId into the path unescaped, so characters such as '/' pass through
     * as they are; tradeIdQuery is escaped normally and appended as ?tradeId=.
     */
    @GET("v1/app/{tradeId}/inquiry")
    Object inquiryPayment(
            @Path(value = "tradeId", encoded = true) String tradeId,
            @Query("tradeId") String tradeIdQuery,
            Continuation<? super ApiResult<InquiryVO, Object>> continuation
    );
}
