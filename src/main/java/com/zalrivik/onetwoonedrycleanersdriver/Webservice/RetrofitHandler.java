package com.zalrivik.onetwoonedrycleanersdriver.Webservice;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitHandler {

    /**
     * Set by callRetrofitHandlerInterface. executeRetrofit takes its own handler parameter, which
     * shadows this field.
     */
    private static RetrofitResHandler retrofitResHandler;

    public static void callRetrofitHandlerInterface(RetrofitResHandler retrofitHandlerInterfaceFromClass) {
        retrofitResHandler = retrofitHandlerInterfaceFromClass;
    }

    /**
     * responseType and isLoadMore are passed back unchanged to every callback, so one handler can
     * tell its calls apart by that tag.
     */
    public static <T> void executeRetrofit(Context context, Call<T> call, String responseType, RetrofitResHandler retrofitResHandler, boolean isLoadMore) {
        // With Retrofit's default Android executor, these callbacks run on the main thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    retrofitResHandler.onSuccess(response.body(), isLoadMore, responseType);
                } else {
                    // For a non-2xx response body() is null; the server's error payload is only in
                    // errorBody().
                    retrofitResHandler.onResponseFailure(response.body(), isLoadMore, responseType);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Every failure reaches the handler: network errors, JSON-parse errors and any
                // other type, such as a TLS or protocol error or a cancelled call.
                retrofitResHandler.onRequestFailure(t, isLoadMore, responseType);
            }
        });
    }

    public interface RetrofitResHandler<T> {

        void onSuccess(T responseModel, boolean isLoadMore, String responseType);

        void onResponseFailure(T responseModel, boolean isLoadMore, String responseType);

        void onRequestFailure(T responseModel, boolean isLoadMore, String responseType);
    }
}
