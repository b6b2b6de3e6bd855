/*
 * Shows one delivery order to the driver and lets them mark it completed. On creation the screen
 * binds its views and wires its click handlers. When the starting intent carries a list id, it
 * also requests the order details. The reply tagged "ORDER_DETAILS" fills the header, address,
 * contact card, status toggle and a flattened item list. Tapping the toggle sends a status update
 * tagged "UPDATE_ORDER_STATUS": a successful reply closes the screen, and a failure unchecks the
 * toggle. The fetched details stay in a field that the map and contact handlers read later, so
 * those handlers only act once the first fetch has succeeded.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrivik.onetwoonedrycleanersdriver.Adapter.LDPickupOrderDetailsAdapter;
import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDFragmentManager;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.CProgressDialog;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUpdateOrderStatus;
import com.zalrivik.onetwoonedrycleanersdriver.Model.LDOrderDetailPojo;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Both network replies arrive through the RetrofitResHandler callbacks. They are told apart by the
 * tag string that was passed to executeRetrofit with each request.
 */
public class LDDeliveryOrderDetails extends FragmentActivity implements RetrofitHandler.RetrofitResHandler {


    /**
     * Each annotated field is assigned by ButterKnife.bind in onCreate and stays null until that
     * call.
     */
    @BindView(R.id.layout_order_details_header_TXT)
    CustomFontTextView layoutOrderDetailsHeaderTXT;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_inflate_order_list_item_IMG)
    ImageView layoutInflateOrderListItemIMG;
    @BindView(R.id.layout_inflate_order_list_item_order_id_TXT)
    CustomFontTextView layoutInflateOrderListItemOrderIdTXT;
    @BindView(R.id.layout_home_pickup_TXT)
    CustomFontTextView layoutHomePickupTXT;
    @BindView(R.id.layout_home_pickup_RLY)
    RelativeLayout layoutHomePickupRLY;
    @BindView(R.id.layout_inflate_order_list_itme_CDV)
    CardView layoutInflateOrderListItmeCDV;
    @BindView(R.id.fragment_profile_driver_status_TGBTN)
    ToggleButton fragmentProfileDriverStatusTGBTN;
    @BindView(R.id.layout_order_details_RCV)
    RecyclerView layoutOrderDetailsRCV;
    @BindView(R.id.layout_order_details_contact_client_IMG)
    ImageView layoutOrderDetailsContactClientIMG;
    @BindView(R.id.layout_order_details_report_admin_IMG)
    ImageView layoutOrderDetailsReportAdminIMG;
    @BindView(R.id.layout_order_details_bottom_RLY)
    LinearLayout layoutOrderDetailsBottomRLY;
    @BindView(R.id.layout_order_details_address_name_TXT)
    CustomFontTextView layoutOrderDetailsAddressNameTXT;
    @BindView(R.id.layout_order_details_address_address_TXT)
    CustomFontTextView layoutOrderDetailsAddressAddressTXT;
    @BindView(R.id.layout_inflate_order_list_item_postal_code_TXT)
    CustomFontTextView layoutInflateOrderListItemPostalCodeTXT;
    @BindView(R.id.layout_order_details_header_back_IMG)
    ImageView layoutOrderDetailsHeaderBackIMG;
    @BindView(R.id.layout_order_details_order_status_desc_TXT)
    CustomFontTextView layoutOrderDetailsOrderStatusDescTXT;
    @BindView(R.id.layout_delivery_order_details_contact_client_RLY)
    RelativeLayout layoutDeliveryOrderDetailsContactClientRLY;
    @BindView(R.id.layout_delivery_order_details_report_admin_RLY)
    RelativeLayout layoutDeliveryOrderDetailsReportAdminRLY;
    @BindView(R.id.layout_order_details_contact_number_label_TXT)
    CustomFontTextView layoutOrderDetailsContactNumberLabelTXT;
    @BindView(R.id.layout_order_details_contact_number_TXT)
    CustomFontTextView layoutOrderDetailsContactNumberTXT;
    @BindView(R.id.layout_order_details_contact_number_CLY)
    CardView layoutOrderDetailsContactNumberCLY;
    @BindView(R.id.img_map)
    ImageView img_map;

    Unbinder unbinder;
    String order_primary_id;
    public static final String TAG = "LDDeliveryOrderDetails";
    private FragmentActivity myContext;
    private LDFragmentManager myFragmentManager;
    private APPPreferences myAppPreferences;
    /**
     * Starts empty and is replaced by the "LIST_ID" extra. Both the details request and the status
     * update send this value as list_id. Bundle.getString gives null when a non-null bundle lacks
     * that key.
     */
    private String myListIdSTR = "";
    /**
     * Null until an ORDER_DETAILS reply arrives. The map and contact click handlers check it
     * before reading from it.
     */
    private DAOOrderDetails myDaoOrderDetails;
    private LDPickupOrderDetailsAdapter myLdOrderDetailsAdapter;
    /**
     * Shown before each request and dismissed by whichever callback answers that request.
     */
    public CProgressDialog cProgressDialog;
    private DAOUpdateOrderStatus myDaoUpdateOrderStatus;

    /**
     * The order of these calls matters. bind must run before clickListner puts listeners on the
     * bound views. initViews must run before getBundleValues, because the fetch uses the
     * preferences and the progress dialog that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_delivery_order_details);
        ButterKnife.bind(this);
        initViews();
        clickListner();
        getBundleValues();
    }
    /**
     * Attaches the click handlers. They read state only when tapped, so a handler may run while
     * the details are still loading.
     */
    private void clickListner(){
        img_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the details stored by onSuccess for "ORDER_DETAILS", and does nothing
                // before they arrive. Status "3" is the value updateOrderStatus sends to mark the
                // order completed.
                if (myDaoOrderDetails == null || myDaoOrderDetails.getData() == null) {
                    return;
                }
                // A completed order shows only a toast instead of starting navigation.
                if(myDaoOrderDetails.getData().getOrder_details().getStatus().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)){
                    Toast.makeText(getApplicationContext(),""+getResources().getString(R.string.label_completed),Toast.LENGTH_SHORT).show();
                }else {
                    // Starts Maps navigation to the order's text address, encoded for the query;
                    // setPackage limits the intent to the Google Maps app.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=an+"+Uri.encode(myDaoOrderDetails.getData().getOrder_details().getAddress().getText_address()));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
            }
        });
        layoutOrderDetailsHeaderBackIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // ToggleButton flips its checked state before this listener runs, so the toggle already
        // shows checked while the request is in flight, and the callbacks uncheck it on failure.
        // If reading the stored user id throws, the exception is printed and no update is sent.
        fragmentProfileDriverStatusTGBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    updateOrderStatus(myListIdSTR, myAppPreferences.getUserInfo().getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layoutDeliveryOrderDetailsContactClientRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details not loaded yet, or a null or an empty number, lead to the alert instead
                // of a call.
                if (myDaoOrderDetails != null && myDaoOrderDetails.getData() != null && myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number()!=null && !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number().equalsIgnoreCase("")) {
                    Utility.getInstance().callFromApp(myContext, myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number());
                } else {
                    Utility.getInstance().showAlertDialog(myContext, myContext.getResources().getString(R.string.label_no_contact_number));
                }
            }
        });
    }
    /**
     * Creates the helpers shared by the fetch, the click handlers and the callbacks; myContext is
     * this activity itself.
     */
    private void initViews() {
        myContext = this;
        myAppPreferences = new APPPreferences(myContext);
        myFragmentManager = new LDFragmentManager(myContext);
        cProgressDialog = new CProgressDialog();
    }

    /**
     * The details are fetched only when the intent has extras. Without extras, the views stay
     * unfilled and myListIdSTR keeps its empty default.
     */
    private void getBundleValues() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            myListIdSTR = bundle.getString("LIST_ID");
            getOrderDetails();
        }
    }

    /**
     * Posts driver_id, api_key and list_id, and registers this activity to receive the reply under
     * the "ORDER_DETAILS" tag.
     */
    private void getOrderDetails() {
        try {
            cProgressDialog.showDialog(myContext);
            HashMap<String, String> mParam = new HashMap<>();
            mParam.put("driver_id", myAppPreferences.getUserInfo().getUserId());
            mParam.put("api_key", AppConstants.API_KEY);
            mParam.put("list_id", myListIdSTR);
            Call<DAOOrderDetails> myCall = ApiClient.getClient().create(APIInterface.class).orderDetails(mParam);
            RetrofitHandler.executeRetrofit(myContext, myCall, "ORDER_DETAILS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result, boolean isLoadMore, String serviceType) {
        switch (serviceType) {
            case "ORDER_DETAILS":
                cProgressDialog.dismissDialog();
                myDaoOrderDetails = (DAOOrderDetails) result;
                // A null result leaves every view as it was. An exception while reading the nested
                // data, such as a null getData, is printed and stops the filling there, so views
                // set before that point keep their new values.
                if (myDaoOrderDetails != null) {
                    try {
                        layoutOrderDetailsHeaderTXT.setText(myContext.getResources().getString(R.string.label_delivery_details));
                        layoutInflateOrderListItemOrderIdTXT.setText(myContext.getResources().getString(R.string.label_order_id)+" "+myDaoOrderDetails.getData().getOrder_details().getOrder_id());
                        layoutInflateOrderListItemPostalCodeTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getPostcode());
                        layoutOrderDetailsAddressNameTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_name());
                        // Each comma becomes a comma plus a line break, so "A,B,C" shows as three
                        // lines.
                        layoutOrderDetailsAddressAddressTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getText_address().replace(",", ",\n"));
                        order_primary_id=myDaoOrderDetails.getData().getOrder_details().getOrder_primary_id();
                        // A null or empty number hides the whole contact card.
                        if (myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number() != null && !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number().equalsIgnoreCase("")) {
                            layoutOrderDetailsContactNumberCLY.setVisibility(View.VISIBLE);
                            layoutOrderDetailsContactNumberTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number());
                        } else {
                            layoutOrderDetailsContactNumberCLY.setVisibility(View.GONE);
                        }

                        // A completed order shows a checked toggle that can no longer be clicked
                        // and hides the status hint. Any other status unchecks the toggle and
                        // shows the hint, leaving the toggle clickable.
                        if (myDaoOrderDetails.getData().getOrder_details().getStatus().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)) {
                            fragmentProfileDriverStatusTGBTN.setChecked(true);
                            layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.GONE);
                            fragmentProfileDriverStatusTGBTN.setClickable(false);
                        } else {
                            fragmentProfileDriverStatusTGBTN.setChecked(false);
                            layoutOrderDetailsOrderStatusDescTXT.setText(myContext.getResources().getString(R.string.label_order_status_description));
                            layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.VISIBLE);
                        }
                        // Flattens the nested categories into one row list. Each main category
                        // adds a header row of type "1", followed by one type "2" row per item
                        // that carries its sub category and quantity. For example, two categories
                        // with three items and one item give six rows in the order 1,2,2,2,1,2.
                        ArrayList<LDOrderDetailPojo> order_items = new ArrayList<>();
                        for (int i = 0; i < myDaoOrderDetails.getData().getOrder_details().getOrder_items().size(); i++) {
                            LDOrderDetailPojo mainCategory = new LDOrderDetailPojo();
                            mainCategory.setHeaderType("1");
                            mainCategory.setMyMainCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getMain_category());
                            order_items.add(mainCategory);
                            for (int y = 0; y < myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().size(); y++) {
                                LDOrderDetailPojo items = new LDOrderDetailPojo();
                                items.setHeaderType("2");
                                items.setMySubCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().get(y).getSub_category());
                                items.setMySubCtegoryCount(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().get(y).getItem_quantity());
                                order_items.add(items);
                            }
                        }
                        // The adapter is rebuilt from the new list on every details reply.
                        myLdOrderDetailsAdapter = new LDPickupOrderDetailsAdapter(myContext, order_items);
                        layoutOrderDetailsRCV.setAdapter(myLdOrderDetailsAdapter);
                        layoutOrderDetailsRCV.setLayoutManager(new LinearLayoutManager(myContext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Closes the screen when the response code matches AppConstants.SUCCESS, ignoring
            // case. Otherwise it unchecks the toggle to match the unchanged order and shows the
            // server's message. A result that cannot be read throws, the exception is printed, and
            // the toggle is left as it is.
            case "UPDATE_ORDER_STATUS":
                cProgressDialog.dismissDialog();
                try {
                    myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) result;
                    if (myDaoUpdateOrderStatus.getResponse().getResponse_code().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        finish();
                    } else {
                        fragmentProfileDriverStatusTGBTN.setChecked(false);
                        Utility.getInstance().showAlertDialog(myContext, myDaoUpdateOrderStatus.getResponse().getResponse_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Closes the progress dialog; a failed status update also unchecks the toggle again.
     */
    @Override
    public void onResponseFailure(Object result, boolean isLoadMore, String serviceType) {
        cProgressDialog.dismissDialog();
        if (serviceType.equals("UPDATE_ORDER_STATUS")) {
            fragmentProfileDriverStatusTGBTN.setChecked(false);
        }
    }

    /**
     * Same handling as onResponseFailure. A failed details fetch only closes the dialog and leaves
     * the views unfilled.
     */
    @Override
    public void onRequestFailure(Object result, boolean isLoadMore, String serviceType) {
        cProgressDialog.dismissDialog();
        if (serviceType.equals("UPDATE_ORDER_STATUS")) {
            fragmentProfileDriverStatusTGBTN.setChecked(false);
        }
    }


    /**
     * Always sends status "3". listId is the list id from the extras, not order_primary_id.
     */
    private void updateOrderStatus(String listId, String driver_id) {
        // The dialog shown here is dismissed either by the UPDATE_ORDER_STATUS branch of onSuccess
        // or by one of the two failure callbacks.
        try {
            cProgressDialog.showDialog(myContext);
            // status completed-3
            HashMap<String, String> mParam = new HashMap<>();
            mParam.put("status", AppConstants.IS_ORDER_COMPLETED);
            mParam.put("driver_id", driver_id);
            mParam.put("api_key", AppConstants.API_KEY);
            mParam.put("list_id", listId);
            // The reply comes back through this activity's callbacks under the
            // "UPDATE_ORDER_STATUS" tag.
            Call<DAOUpdateOrderStatus> myCall = ApiClient.getClient().create(APIInterface.class).updateOrderStatus(mParam);
            RetrofitHandler.executeRetrofit(myContext, myCall, "UPDATE_ORDER_STATUS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
