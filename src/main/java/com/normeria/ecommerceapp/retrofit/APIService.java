package com.normeria.ecommerceapp.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.normeria.ecommerceapp.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton holding the Retrofit client. Set retrofit to null after the stored base URL changes;
 * the next getBaseUrl() builds the client again on the new one.
 */
public class APIService {
    private static APIService apiService;
    public static String UISettingUrl = "https://api.shop.example/ecommerceapiv2/uisettings";
    public Retrofit retrofit;
    private RetrofitAPI retrofitAPI;

    public static APIService getInstance() {
        if (apiService == null) {
            apiService = new APIService();
        }
        return apiService;
    }

    public RetrofitAPI getBaseUrl() {
        if (retrofit == null) {
            // The Gson converter maps bodies to the bean classes, so field names or
            // @SerializedName keys must match the JSON.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.getInstance().getBaseURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    // callers touch their views in the callbacks: answer on the main thread
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            // Rebuilt together with retrofit, so the interface always uses the current client's
            // base URL.
            retrofitAPI = retrofit.create(RetrofitAPI.class);
        }
        return retrofitAPI;
    }
}
