package com.zalrivik.onetwoonedrycleanersdriver.Webservice;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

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
     * responseModel and isLoadMore are passed back unchanged to every callback, so one handler can
     * tell its calls apart by the responseType tag.
     */
    public static <T> void executeRetrofit(Context context, Call<T> call, String responseModel, RetrofitResHandler retrofitResHandler, boolean isLoadMore) {
        // With Retrofit's default Android executor, these callbacks run on the main thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    retrofitResHandler.onSuccess(response.body(), isLoadMore, responseModel);
                } else {
                    // For a non-2xx response body() is null; the server's error payload is only in
                    // errorBody().
                    retrofitResHandler.onResponseFailure(response.body(), isLoadMore, responseModel);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Only these network and JSON-parse exceptions reach the handler. Any other
                // failure type produces no callback at all.
                if (t instanceof UnknownHostException || t instanceof ConnectException || t
                        instanceof SocketException || t instanceof SocketTimeoutException || t instanceof JsonSyntaxException) {
                    retrofitResHandler.onRequestFailure(t, isLoadMore, responseModel);
                }
            }
        });
    }

    public interface RetrofitResHandler<T> {

        void onSuccess(T responseModel, boolean isLoadMore, String responseType);

        void onResponseFailure(T responseModel, boolean isLoadMore, String responseType);

        void onRequestFailure(T responseModel, boolean isLoadMore, String responseType);
    }
}
