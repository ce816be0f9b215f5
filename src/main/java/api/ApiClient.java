/*
 * Builds one Retrofit client on the API domain, with Moshi for JSON and a call adapter that wraps
 * each answer in an ApiResult, and creates the two service interfaces from it.
 */
package api;

import com.belrerel.retrofit.ApiService;
import com.belrerel.retrofit.PurchaseApiService;
import com.squareup.moshi.Moshi;

import config.AppSettings;
import response.ApiResultCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Retrofit on the looked-up API domain; built on first use, after the splash stored the domain. */
public final class ApiClient {
    /**
     * baseUrl reads AppSettings.domain once, when the class first loads, so a later change to the
     * domain does not reach this client.
     */
    public static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(AppSettings.domain)
            .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()))
            .addCallAdapterFactory(new ApiResultCallAdapterFactory())
            .build();
    public static final ApiService service = retrofit.create(ApiService.class);
    public static final PurchaseApiService purchaseService = retrofit.create(PurchaseApiService.class);
}
