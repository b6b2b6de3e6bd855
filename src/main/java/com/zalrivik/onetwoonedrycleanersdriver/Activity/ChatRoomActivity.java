/*
 * Shows a chat between the signed-in user and the one recipient in AppConstants.RECIPIENT_ID,
 * loaded from the server page by page. Four sources feed the list: paged history requests from
 * prepareRecycler (replies named "CHATDETAIL"), a page-1 poll every 5 seconds ("CHATPOLL"),
 * broadcasts carrying pushed messages, and messages the user sends, which are shown at once and
 * then posted ("SENDMESSAGE"). Every reply comes back through onSuccess or one of the two failure
 * callbacks, keyed by that name. The page and isLoading fields are the shared state that keeps
 * scroll paging consistent with the poll and the pull-to-refresh. The receiver is registered only
 * between onResume and onPause, and the timer runs from onCreate until onDestroy.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivik.onetwoonedrycleanersdriver.Adapter.ChatRoomAdapter;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppUtils;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOChatDetail;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOSendMessage;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontEditText;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler, SwipeRefreshLayout.OnRefreshListener {
    Toolbar mToolbar;
    LocalBroadcastManager localBroadcastManager;
    private APPPreferences myAppPreferences;
    public RecyclerView recyclerViewChatRoom;
    private CustomFontEditText sendMessage;
    private TextView tvNoData;
    public ChatRoomAdapter aChatRoomAdapter;
    private CircleImageView ivProImg;
    private CustomFontTextView messengerName;
    /**
     * These four values start empty and are copied into each message shown locally by
     * sendMesageBtn.
     */
    String chatterName = "";
    String recipientName = "";
    String to_id = "";
    String from_profile_image = "";
    String to_profile_images = "";
    String message = "";
    LinearLayoutManager linearLayoutManager;
    /**
     * Backs only the first adapter; once a reply replaces the list, a new adapter built on that
     * reply's data is shown instead.
     */
    List<DAOChatDetail.ChatDetail> chatArray = new ArrayList<>();
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    CustomFontTextView title_recipient_name;
    LinearLayout layout_agent_name;
    /**
     * True from the moment a scroll asks for the next page until that page's "CHATDETAIL" reply or
     * failure is handled; onSuccess uses it to decide between appending and replacing.
     */
    private boolean isLoading = false;
    /**
     * 1-based number of the last history page requested.
     */
    int page = 1;
    private CountDownTimer pollTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // Must come after setContentView so the bound swipeContainer exists before it is used
        // below.
        ButterKnife.bind(this);
        myAppPreferences = new APPPreferences(ChatRoomActivity.this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        sendMessage = findViewById(R.id.et_send_message);
        tvNoData = findViewById(R.id.tv_nodata);
        title_recipient_name = findViewById(R.id.title_recipient_name);
        layout_agent_name = findViewById(R.id.layout_agent_name);

        recyclerViewChatRoom = findViewById(R.id.rv_chat_room);
        // An empty list until the history arrives, so a first message or a pushed one has a place.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewChatRoom.setLayoutManager(linearLayoutManager);
        aChatRoomAdapter = new ChatRoomAdapter(this, chatArray);
        recyclerViewChatRoom.setAdapter(aChatRoomAdapter);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting the first load runs it after the layout is in place. isLoading is still false
        // then, so the reply replaces the empty list.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                prepareRecycler(page);
            }
        });
        recyclerViewChatRoom.addOnScrollListener(recyclerViewOnScrollListener);
        // The first poll fires 5 seconds after the screen is created.
        interval_message();
    }

    public void interval_message() {
        // onFinish restarts the same timer before polling, so page 1 is requested every 5000 ms
        // until onDestroy cancels the timer. onTick is unused.
        pollTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                start();
                without_page_number_api_call();
            }
        }.start();
    }

    /**
     * The page parameter shadows the field, so this sends whatever number the caller passes. With
     * no stored user id, no request is made and the no-connection message is shown.
     */
    private void prepareRecycler(int page) {
        if (!myAppPreferences.getUserInfo().getUserId().isEmpty()) {
            // Stops the refresh spinner as soon as the request is sent, not when its reply
            // arrives.
            swipeContainer.setRefreshing(false);
            APIInterface apii = ApiClient.getClient().create(APIInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this,
                        apii.postChatDetail(myAppPreferences.getUserInfo().getUserId(),
                                AppConstants.RECIPIENT_ID, "418094302484961", "desc", String.valueOf(page)),
                        "CHATDETAIL", this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same request as prepareRecycler, but always for page 1 and without touching the page
     * counter. Its "CHATPOLL" reply always replaces the list, even while a page is loading.
     */
    public void without_page_number_api_call() {
        if (!myAppPreferences.getUserInfo().getUserId().isEmpty()) {
            swipeContainer.setRefreshing(false);
            APIInterface apii = ApiClient.getClient().create(APIInterface.class);
            try {
                RetrofitHandler.executeRetrofit(this,
                        apii.postChatDetail(myAppPreferences.getUserInfo().getUserId(),
                                AppConstants.RECIPIENT_ID, "418094302484961", "desc", "1"),
                        "CHATPOLL", this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A pushed message is added only when its "data" extra holds JSON with sender_id, recipient_id
     * and created_at; the text itself comes from the separate "message" extra.
     */
    public BroadcastReceiver MyBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String data = intent.getStringExtra("data");
            String receive_message = intent.getStringExtra("message");

            if (data != null && !data.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    DAOChatDetail.ChatDetail chatDetail = new DAOChatDetail.ChatDetail();
                    // A missing key makes get throw JSONException, which is caught below, so the
                    // message is dropped.
                    chatDetail.setSender_id(jsonObject.get("sender_id").toString());
                    chatDetail.setRecipient_id(jsonObject.get("recipient_id").toString());
                    chatDetail.setCreated_at(jsonObject.get("created_at").toString());
                    chatDetail.setMessage(receive_message);
                    // Appended to whichever adapter is current; the next poll swaps in the
                    // server's page 1.
                    aChatRoomAdapter.addData(chatDetail);
                    aChatRoomAdapter.notifyDataSetChanged();

                    Log.i("TAG JSONRESULT ---->"
                            , jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            super.onScrollStateChanged(rv, newState);
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // Only downward scrolls can trigger paging.
            if (dy > 0) {
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Example: 8 rows visible, first visible at position 12, 20 items in total; 8 + 12
                // = 20 reaches the total, so the next page is requested.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // isLoading blocks repeat requests. It is cleared when the "CHATDETAIL"
                    // reply for the page arrives or fails.
                    if (!isLoading) {
                        isLoading = true;
                        page = page + 1;
                        prepareRecycler(page);
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so pushed messages are only handled while the
        // screen is in the foreground.
        localBroadcastManager.registerReceiver(MyBroadcastReceiver, new IntentFilter(" com.zalrivik.wonderwashdriver.MESSAGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MyBroadcastReceiver != null)
            localBroadcastManager.unregisterReceiver(MyBroadcastReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the chat.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty input is ignored. The message is shown at once, sent, and the text box cleared.
     */
    public void sendMesageBtn(View view) {
        if (sendMessage.getText().toString().isEmpty())
            return;
        Date from_date = new Date();

        if (aChatRoomAdapter != null) {
            message = sendMessage.getText().toString();

            // Shows the message locally before the server confirms it, to the same recipient as
            // the chat requests.
            DAOChatDetail.ChatDetail chatDetail = new DAOChatDetail.ChatDetail();
            chatDetail.setSender_id(myAppPreferences.getUserInfo().getUserId());
            chatDetail.setRecipient_id(AppConstants.RECIPIENT_ID);
            // Formatted in the device's time zone, with the same pattern used for the stored text
            // below.
            chatDetail.setCreated_at(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((from_date.getTime())));
            chatDetail.setMessage(message);
            chatDetail.setSender_name(chatterName);
            chatDetail.setRecipient_name(recipientName);
            if (to_profile_images != null && from_profile_image != null) {
                chatDetail.setRecipient_image(to_profile_images);
                chatDetail.setSender_image(from_profile_image);
            }

            aChatRoomAdapter.addData(chatDetail);
            aChatRoomAdapter.notifyDataSetChanged();
            // sendMessage() reads the text box again, so the box is cleared only after it returns.
            // The page-1 refresh is requested at once and again when the send succeeds.
            sendMessage();
            without_page_number_api_call();
        }
        // Runs even when the adapter is null, so the typed text is cleared without being sent.
        sendMessage.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without cancelling, onFinish would keep restarting the timer and polling after the
        // screen is gone.
        pollTimer.cancel();
        if (MyBroadcastReceiver != null)
            localBroadcastManager.unregisterReceiver(MyBroadcastReceiver);
    }

    /**
     * Sends the text as it is in the input box at the moment of the call, not the message field,
     * and only when a network is reported available.
     */
    public void sendMessage() {
        if (AppUtils.isNetworkAvailable(ChatRoomActivity.this)) {
            APIInterface apii = ApiClient.getClient().create(APIInterface.class);
            String message = "";
            try {
                // UTF-8 is always supported in Java, so the message is always encoded here; for
                // example a space becomes "+".
                message = URLEncoder.encode(sendMessage.getText().toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                RetrofitHandler.executeRetrofit(this,
                        apii.postSendChat(myAppPreferences.getUserInfo().getUserId(),
                                AppConstants.RECIPIENT_ID, "418094302484961", message),
                        "SENDMESSAGE", this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String apiName) {
        // A "CHATDETAIL" reply that arrives while isLoading is set is the next page and is
        // appended. Every other reply, including each "CHATPOLL", replaces the whole list.
        switch (apiName) {
            case "CHATPOLL":
            case "CHATDETAIL":
                swipeContainer.setRefreshing(false);
                try {
                    DAOChatDetail data_response = (DAOChatDetail) response;
                    if (data_response.getResponse().getResponse_code().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        // Example: a scroll has asked for page 3; its reply is appended after the
                        // rows already shown. A poll that arrives meanwhile replaces the list with
                        // page 1 but leaves page at 3.
                        if (isLoading && apiName.equals("CHATDETAIL")) {
                            aChatRoomAdapter.addData(data_response.getData().getChatDetails());
                            recyclerViewChatRoom.setVisibility(View.VISIBLE);
                            // A successful but empty page only shows this notice; page keeps its
                            // value, so the next scroll asks for the page after it.
                            if (data_response.getData().getChatDetails().size() == 0) {
                                Toast.makeText(getApplicationContext(), "All History Updated", Toast.LENGTH_SHORT).show();
                            }
                            isLoading = false;
                        } else {
                            // An empty or null list here leaves the current list on screen.
                            if (data_response.getData().getChatDetails() != null && data_response.getData().getChatDetails().size() > 0) {
                                swipeContainer.setVisibility(View.VISIBLE);
                                recyclerViewChatRoom.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter are built for each replacing
                                // reply, so scrollOnScrollListener's reads go to this new manager.
                                linearLayoutManager = new LinearLayoutManager(this);
                                recyclerViewChatRoom.setLayoutManager(linearLayoutManager);
                                aChatRoomAdapter = new ChatRoomAdapter(this, data_response.getData().getChatDetails());
                                recyclerViewChatRoom.setAdapter(aChatRoomAdapter);
                                // The header names the sender of the first message in the reply.
                                title_recipient_name.setText(data_response.getData().getChatDetails().get(0).getSender_name() + " is here to help you");
                                layout_agent_name.setVisibility(View.VISIBLE);
                                // The list holds page 1 alone now, so paging goes on from there,
                                // unless a page is on its way to be added after it.
                                if (!isLoading) {
                                    page = 1;
                                }
                            }

                        }
                    } else if (data_response.getResponse().getResponse_code().equalsIgnoreCase("-1") && page == 1) {
                        // Only a "-1" code while page is 1 empties the screen; the same code on a
                        // later page falls to the next branch.
                        recyclerViewChatRoom.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        title_recipient_name.setText("");
                        layout_agent_name.setVisibility(View.GONE);
                        swipeContainer.setVisibility(View.GONE);
                    } else if (isLoading && apiName.equals("CHATDETAIL")) {
                        // Past the end of the history: the next scroll asks for this page again.
                        isLoading = false;
                        page = page - 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "SENDMESSAGE":
                try {
                    DAOSendMessage data_response = (DAOSendMessage) response;
                    // On success, refreshes page 1 so the server copy replaces the local one.
                    if (data_response.getResponse().getResponse_code().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        // Reloads page 1 so the list matches the server after a send.
                        without_page_number_api_call();
                        recyclerViewChatRoom.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestFailure(Object error, boolean isLoadMore, String apiName) {
        swipeContainer.setRefreshing(false);
        // A failed page is asked for again on the next scroll.
        if (isLoading && apiName.equals("CHATDETAIL")) {
            isLoading = false;
            page = page - 1;
        }
    }

    /**
     * Handled the same way as onRequestFailure: the spinner stops and a failed page is rolled
     * back.
     */
    @Override
    public void onResponseFailure(Object error, boolean isLoadMore, String apiName) {
        swipeContainer.setRefreshing(false);
        if (isLoading && apiName.equals("CHATDETAIL")) {
            isLoading = false;
            page = page - 1;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh shows the newest page again, and paging starts over from it.
        page = 1;
        prepareRecycler(page);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
