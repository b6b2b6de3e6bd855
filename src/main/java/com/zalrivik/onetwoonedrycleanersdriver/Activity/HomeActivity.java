/*
 * Runs the driver's home screen: a fragment area switched by a bottom bar with pickup, delivery
 * and settings tabs, an in-app chat window with an unread-message badge, and handling of push
 * messages. onCreate binds the views, creates the helpers, reads driver ids from the launching
 * intent, attaches the chat window, requests the notification interests when a network is up,
 * wires the listeners and opens the pickup fragment. Each tab handler first checks the visible
 * fragment so a tap on the current tab does nothing, then recolors all three tabs and hands a new
 * fragment to LDFragmentManager. The interest list arrives in onSuccess, and chat events drive
 * badgeCounter.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivik.onetwoonedrycleanersdriver.Application.BaseApplication;
import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDFragmentManager;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDProfile;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDTodaysDelivery;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDTodaysPickup;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAONotifications;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUpdatedOrderList;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.RemoteMessage;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;
import com.pusher.pushnotifications.PushNotificationReceivedListener;
import com.pusher.pushnotifications.PushNotifications;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeActivity extends FragmentActivity implements RetrofitHandler.RetrofitResHandler, ChatWindowView.ChatWindowEventsListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so nothing may use them before that
     * call.
     */
    @BindView(R.id.fragment_container) FrameLayout fragmentContainer;
    @BindView(R.id.layout_home_pickup_TXT) CustomFontTextView layoutHomePickupTXT;
    @BindView(R.id.layout_home_delivery_TXT) CustomFontTextView layoutHomeDeliveryTXT;
    @BindView(R.id.layout_home_bottom_lly) LinearLayout layoutHomeBottomLly;
    @BindView(R.id.layout_home_settings_IMG) ImageView layoutHomeSettingsIMG;
    @BindView(R.id.layout_home_pickup_RLY) RelativeLayout layoutHomePickupRLY;
    @BindView(R.id.layout_home_delivery_RLY) RelativeLayout layoutHomeDeliveryRLY;
    @BindView(R.id.layout_home_settings_RLY) RelativeLayout layoutHomeSettingsRLY;
    @BindView(R.id.layout_home_pickup_count_TXT) CustomFontTextView layoutHomePickupCountTXT;
    @BindView(R.id.layout_home_delivery_count_TXT) CustomFontTextView layoutHomeDeliveryCountTXT;
    @BindView(R.id.fab_chat) FloatingActionButton fabChat;
    @BindView(R.id.chat_badge) TextView chatBadge;
    @BindView(R.id.pickupCount) LinearLayout pickupCount;
    @BindView(R.id.deliveryCount) LinearLayout deliveryCount;

    /**
     * Every fragment switch goes through this manager, which initViews creates.
     */
    LDFragmentManager myFragmentManager;
    /**
     * Sent to the pickup fragment under "Pickup_OrderList" only on a pickup tab tap; the pickup
     * fragment opened from onCreate gets a null bundle instead.
     */
    DAOUpdatedOrderList myDaoOrderList;
    private FragmentActivity myContext;
    private APPPreferences myAppPreferences;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is static, so it
     * outlives a single instance of the activity within the process.
     */
    private static long myBackPressed;
    /**
     * Replaced from the intent extras when there are any; Bundle.getString returns null for a
     * missing key, so these can end up null rather than empty.
     */
    private String myDriverId = "", myDriverLoginId = "";
    private ChatWindowView chatWindow;
    /**
     * Chat messages that arrived while the chat window was hidden; reset to zero when the window
     * is shown.
     */
    private int badgeCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because it styles a bound view, and must precede the
        // network check and subscription, which use myContext and myAppPreferences set here.
        initViews();
        getBundleValues();
        initChatWindow();
        if (Utility.getInstance().isNetworkConnected(myContext)) {
            subscribeGeneralNotification();
        } else {
            Utility.getInstance().showAlertDialog(getApplicationContext(), getResources().getString(R.string.no_internet_connection));
        }
        clickListner();
        // Marks the pickup tab as selected to match the fragment opened below; the delivery tab is
        // not restyled here.
        layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        pickupCount.setBackground(getResources().getDrawable(R.drawable.bg_secondary_round));
        layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.white));
        layoutHomeSettingsIMG.getDrawable().setTint(getResources().getColor(R.color.black));
        myFragmentManager.updateContent(new LDTodaysPickup(), LDTodaysPickup.TAG, null);
    }

    /**
     * Registers this activity as the chat events listener, so visibility changes, new messages and
     * file-picker requests reach the methods at the end of this class.
     */
    public void initChatWindow() {
        chatWindow = ChatWindowView.createAndAttachChatWindowInstance(this);
        chatWindow.setUpWindow(BaseApplication.getChatWindowConfiguration());
        chatWindow.setUpListener(this);
        chatWindow.initialize();
    }

    /**
     * Any exception while reading extras is printed and ignored, leaving the ids at their previous
     * values.
     */
    private void getBundleValues() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                myDriverId = bundle.getString("DRIVER_ID");
                myDriverLoginId = bundle.getString("DRIVER_LOGIN_ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All three tab handlers use one scheme: the selected tab gets the primary-color background,
     * the secondary round count background and white text or icon, while the other tabs get a
     * white background, the black round count background and black text or icon.
     */
    private void clickListner() {
        layoutHomePickupRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getVisibleFragment may return null; null is never an instance of LDTodaysPickup,
                // so with no visible fragment the tab still switches.
                if (!(getVisibleFragment() instanceof LDTodaysPickup)) {

                    Bundle bundle = new Bundle();

                    // If myDaoOrderList is null, the key is stored with a null value.
                    bundle.putSerializable("Pickup_OrderList", myDaoOrderList);

                    layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    pickupCount.setBackground(getResources().getDrawable(R.drawable.bg_secondary_round));
                    layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.white));

                    layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    deliveryCount.setBackground(getResources().getDrawable(R.drawable.bg_black_round));
                    layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.black));

                    layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    layoutHomeSettingsIMG.getDrawable().setTint(getResources().getColor(R.color.black));

                    myFragmentManager.updateContent(new LDTodaysPickup(), LDTodaysPickup.TAG, bundle);

                }
            }
        });


        layoutHomeDeliveryRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(getVisibleFragment() instanceof LDTodaysDelivery)) {
                    layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    pickupCount.setBackground(getResources().getDrawable(R.drawable.bg_black_round));
                    layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.black));

                    layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    deliveryCount.setBackground(getResources().getDrawable(R.drawable.bg_secondary_round));
                    layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.white));

                    layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    layoutHomeSettingsIMG.getDrawable().setTint(getResources().getColor(R.color.black));

                    myFragmentManager.updateContent(new LDTodaysDelivery(), LDTodaysDelivery.TAG, null);
                }
            }
        });

        layoutHomeSettingsRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(getVisibleFragment() instanceof LDProfile)) {

                    Bundle bundle = new Bundle();
                    // The profile ids come from saved preferences, not from the myDriverId and
                    // myDriverLoginId read from the intent.
                    bundle.putSerializable("DRIVER_ID", myAppPreferences.getUserInfo().getUserId());
                    bundle.putSerializable("DRIVER_LOGIN_ID",myAppPreferences.getUserInfo().getDriver_login_id());

                    layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    pickupCount.setBackground(getResources().getDrawable(R.drawable.bg_black_round));
                    layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.black));

                    layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    deliveryCount.setBackground(getResources().getDrawable(R.drawable.bg_black_round));
                    layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.black));

                    layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    layoutHomeSettingsIMG.getDrawable().setTint(getResources().getColor(R.color.white));

                    myFragmentManager.updateContent(new LDProfile(), LDProfile.TAG, bundle);

                }
            }
        });


        fabChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the window triggers onChatWindowVisibilityChanged, which clears the
                // badge.
                chatWindow.showChatWindow();
            }
        });
    }

    /**
     * Performs the same switch as a settings tab tap, for callers outside the bottom bar; it does
     * nothing when the profile is already visible.
     */
    public void updateProfilescreen() {

        if (!(getVisibleFragment() instanceof LDProfile)) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("DRIVER_ID", myAppPreferences.getUserInfo().getUserId());
            bundle.putSerializable("DRIVER_LOGIN_ID",myAppPreferences.getUserInfo().getDriver_login_id());

            layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.white));
            pickupCount.setBackground(getResources().getDrawable(R.drawable.bg_black_round));
            layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.black));

            layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.white));
            deliveryCount.setBackground(getResources().getDrawable(R.drawable.bg_black_round));
            layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.black));

            layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            layoutHomeSettingsIMG.getDrawable().setTint(getResources().getColor(R.color.white));

            myFragmentManager.updateContent(new LDProfile(), LDProfile.TAG, bundle);

        }
    }


    /**
     * myContext is this activity, so the fragment manager and preferences are tied to it.
     */
    private void initViews() {
        myContext = HomeActivity.this;
        myFragmentManager = new LDFragmentManager(myContext);
        myAppPreferences = new APPPreferences(myContext);
        layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The strings are shown exactly as given, with no parsing or formatting.
     */
    public void setFooterValues(String pickupCount, String deliveryCount) {
        layoutHomePickupCountTXT.setText(pickupCount);
        layoutHomeDeliveryCountTXT.setText(deliveryCount);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no space; onResume always shows it
     * again.
     */
    public void hideFooter(boolean hide) {
        if (hide) {
            layoutHomeBottomLly.setVisibility(View.GONE);
        } else {
            layoutHomeBottomLly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object object, boolean isLoadMore, String reqType) {
        // Only the "SUBSCRIBE_NOTIFICATIONS" request is handled; any other request type falls
        // through and is ignored.
        switch (reqType) {
            case "SUBSCRIBE_NOTIFICATIONS":
                DAONotifications myDAONotifications = (DAONotifications) object;
                try {
                    // Copying into a HashSet drops duplicates, e.g. ["a", "b", "a"] becomes {"a",
                    // "b"}. A null data object or list throws inside the try and is only printed,
                    // so subscriptions stay unchanged.
                    Set<String> intrestList = new HashSet<>(myDAONotifications.getData().getNotification_interest_list());
                    PushNotifications.setSubscriptions(intrestList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failed responses and requests are ignored, with no retry and no message to the driver.
     */
    @Override
    public void onResponseFailure(Object object, boolean isLoadMore, String reqType) {

    }

    @Override
    public void onRequestFailure(Object object, boolean isLoadMore, String reqType) {

    }



    @Override
    protected void onResume() {
        // The footer is made visible on every resume, undoing any hideFooter(true) from a
        // fragment.
        hideFooter(false);
        super.onResume();

        // The listener is set again on each resume. Only messages with a notification block
        // produce a local notification; data-only messages are dropped.
        PushNotifications.setOnMessageReceivedListenerForVisibleActivity(this, new PushNotificationReceivedListener() {
            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                if(notification!=null) {
                    String title = notification.getTitle();
                    String message = notification.getBody();
                    Log.i("TAG", "" + title);
                    // The channel of NotificationsMessagingService, created here as well because
                    // this listener runs before that service for the same push.
                    NotificationCompat.Builder builder =
                            new NotificationCompat.Builder(getApplicationContext(), "channel_01")
                                    .setSmallIcon(R.mipmap.ic_launcher_new)
                                    .setContentTitle(title)
                                    .setContentText(message);
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                    // Notification channels exist only from Android O, so older versions post
                    // without one; creating a channel whose id already exists does not add a
                    // second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel("channel_01", "channel_01", NotificationManager.IMPORTANCE_HIGH));
                    }
                    // The fixed id 0 makes each new push replace the previous notification instead
                    // of stacking.
                    notificationManager.notify(0, builder.build());
                }
            }
        });

    }

    /**
     * Returns the first visible fragment in the support FragmentManager's list, or null when none
     * is visible.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * The default back behavior never runs; every back press goes through the double-press check.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * Exits only on a second press within 2000 ms. With the first press at 10,000, the toast shows
     * and 10,000 is stored; a press at 11,500 passes (12,000 > 11,500) and exits, while a press at
     * 12,500 shows the toast again and stores 12,500. Since the field starts at 0, the first press
     * of the process always shows the toast.
     */
    public void exitApp() {
        try {
            if (myBackPressed + 2000 > System.currentTimeMillis()) {
                // Starts the home screen intent, then finishes this activity.
                Intent setIntent = new Intent(Intent.ACTION_MAIN);
                setIntent.addCategory(Intent.CATEGORY_HOME);
                setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(setIntent);
                finish();
            } else {
                Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
                myBackPressed = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response returns to onSuccess under the same "SUBSCRIBE_NOTIFICATIONS" string, so both
     * must stay identical. Exceptions, such as a missing user record in preferences, are printed
     * and the request is skipped.
     */
    private void subscribeGeneralNotification() {
        try {
            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("api_key", AppConstants.API_KEY);
            mapParams.put("driver_id", myAppPreferences.getUserInfo().getUserId());
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(APIInterface.class).
                    subscribeNotification(mapParams), "SUBSCRIBE_NOTIFICATIONS", HomeActivity.this, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    public void onChatWindowVisibilityChanged(boolean visible) {
        // Only showing the window resets the badge; hiding it leaves the count as it is.
        if (visible) {
            discardBadge();
        }
    }

    @Override
    public void onNewMessage(NewMessageModel message, boolean windowVisible) {
        // Messages read in the open window are not counted. Three messages while hidden show "3";
        // opening the window sets it back to zero.
        if (!windowVisible) {
            badgeCounter++;
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badgeCounter));
        }
    }

    @Override
    public void onStartFilePickerActivity(Intent intent, int requestCode) {
        // The picker starts from this activity so its result comes back through onActivityResult,
        // which passes it to the chat window.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Clears the text as well as hiding the view, so the next message starts the badge at "1".
     */
    private void discardBadge() {
        badgeCounter = 0;
        chatBadge.setVisibility(View.GONE);
        chatBadge.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, including those for requests the chat window did not start.
        chatWindow.onActivityResult(requestCode, resultCode, data);
    }
}
