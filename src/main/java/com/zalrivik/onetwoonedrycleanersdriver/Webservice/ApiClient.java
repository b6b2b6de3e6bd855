package com.zalrivik.onetwoonedrycleanersdriver.Webservice;

import android.os.Handler;
import android.os.Looper;

import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for APIInterface on AppConstants.BASE_URL. The system property
 * BASE_URL_PROPERTY points it at another server, such as the stand-in server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, AppConstants.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach RetrofitHandler's handlers on the main thread, which Retrofit
                    // only does by itself when it recognises the Dalvik VM.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
