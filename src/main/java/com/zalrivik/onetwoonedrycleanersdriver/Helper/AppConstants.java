/*
 * Collects shared values as static fields read through the class without an instance: the service
 * base address and keys, string key names, and the string codes used for order types, order states
 * and a success result.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Helper;

/**
 * Its holds some contants that used repeatedly through out the application.
 */

public class AppConstants {

    // Base url

    public static final String BASE_URL = "https://api.cleaning-service.example/";

    //live chat support
    public static final String LIVECHAT_SUPPORT_LICENCE_NR = "YOUR_LIVECHAT_LICENCE_NUMBER";
    public static final String GROUP_KEY_WORK_EMAIL = "co.in.zalrivik.wonderwashuser";


    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String PUSHER_BEAM_API_KEY = "YOUR_PUSHER_BEAMS_INSTANCE_ID";
    /**
     * Unlike most fields here, these three and RECIPIENT_ID are not final, so any code can
     * reassign them and every later reader sees the new value.
     */
    public static String BUYERLATLONG = "BUYERLATLONG";
    public static String SELLERLATLONG = "SELLERLATLONG";
    public static String refreshedToken = "refreshedToken";


    //Recieve PushNotification Intent
    public static final String PUSH_NOTIFICATION = "pushNotification";

    public static final String API_KEY = "YOUR_API_KEY";

    public static String RECIPIENT_ID = "3";

    // Order List Constants
    public static final String PICKUP = "PICKUP";
    public static final String DELIVERY = "DELIVERY";
    public static final String ORDER_DETAILS = "ORDER_DETAILS";
    public static final String ORDER_LIST = "ORDER_LIST";
    /**
     * Order type codes are strings rather than ints, so compare them with equals: pickup is "0"
     * and delivery is "1".
     */
    public static final String ORDER_TYPE_PICKUP = "0";
    public static final String ORDER_TYPE_DELIVERY = "1";
    public static final String DRIVER_ID = "DRIVER_ID";
    public static final String DRIVER_LOGIN_ID = "DRIVER_LOGIN_ID";
    public static final String DRIVER_STATUS = "DRIVER_STATUS";
    /**
     * A success result is also the string "1", the same text as IS_ORDER_ACTIVE and
     * ORDER_TYPE_DELIVERY.
     */
    public static final String SUCCESS = "1";
    public static final String LIST_ID = "LIST_ID";
    public static final String PRIMARY_ORDER_ID = "PRIMARY_ORDER_ID";


    public static final String UPDATE_ORDER_STATUS = "UPDATE_ORDER_STATUS";
    /**
     * Order states as string codes: "1" active, "2" in active, "3" completed; a value outside
     * these three matches none of them.
     */
    public static final String IS_ORDER_ACTIVE = "1";
    public static final String IS_ORDER_IN_ACTIVE = "2";
    public static final String IS_ORDER_COMPLETED = "3";


    public static final String SETTINGS = "SETTINGS";
    public static final String LOGOUT = "LOGOUT";
    public static final String CHATDETAIL = "CHATDETAIL";
    public static final String SENDMESSAGE = "SENDMESSAGE";
    public static final String LOGIN = "LOGIN";
    public static final String SUBSCRIBE_NOTIFICATIONS = "SUBSCRIBE_NOTIFICATIONS";
    public static final String UPDATE_MAP = "UPDATE_MAP";

}
