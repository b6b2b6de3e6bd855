/*
 * Declares the driver app's HTTP endpoints as a Retrofit interface. Each method sends a
 * form-url-encoded POST to a path relative to the base URL of the Retrofit instance that
 * implements it. It returns a Call that is sent only when executed or enqueued, as
 * RetrofitHandler.executeRetrofit does, with the response body converted to the named model.
 * Methods taking a HashMap leave the field names to the caller; the others fix them in their
 * @Field annotations.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Webservice;

import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOChatDetail;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAODriverLogout;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAODriverStatus;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOLogin;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOMapUpdate;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAONotifications;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOSendMessage;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUpdateOrderStatus;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUpdatedOrderList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    /**
     * Each map entry becomes one form field. A null map, or a null key or value in it, makes
     * Retrofit fail the request with an IllegalArgumentException, which executeRetrofit passes to
     * onRequestFailure.
     */
    @FormUrlEncoded
    @POST("api/v1/driver_login")
    Call<DAOLogin> login(
            @FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @POST("api/v1/driver_logout")
    Call<DAODriverLogout> logout(
            @FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @POST("api/v1/list_drivers_order")
    Call<DAOUpdatedOrderList> orderList(
            @FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @POST("api/v1/driver_order_details")
    Call<DAOOrderDetails> orderDetails(
            @FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @POST("api/v1/driver_update_availability_status")
    Call<DAODriverStatus> driverStatus(
            @FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @POST("api/v1/driver_update_order_status")
    Call<DAOUpdateOrderStatus> updateOrderStatus(
            @FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @POST("api/v1/chat_list")
    Call<DAOChatDetail> postChatDetail(
            @Field("sender_id") String senderId,
            @Field("recipient_id") String recipientId,
            @Field("api_key") String apikey,
            @Field("order_by") String order_by,
            @Field("page") String page
    );

    /**
     * Coordinates are sent as strings, so their precision is whatever text the caller passes, for
     * example "12.345678".
     */
    @FormUrlEncoded
    @POST("api/v1/tracking_save")
    Call<DAOMapUpdate> tracking_status_update(
            @Field("driver_id") String driver_id,
            @Field("order_id") String order_id,
            @Field("api_key") String apikey,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * Form encoding escapes the message text, so an & or = inside it does not split the body into
     * extra fields.
     */
    @FormUrlEncoded
    @POST("api/v1/chat_save")
    Call<DAOSendMessage> postSendChat(
            @Field("sender_id") String senderId,
            @Field("recipient_id") String recipientId,
            @Field("api_key") String apikey,
            @Field("message") String message
    );

    @FormUrlEncoded
    @POST("api/v1/driver_notification_interest_list")
    Call<DAONotifications> subscribeNotification(
            @FieldMap HashMap<String, String> fields);
}
