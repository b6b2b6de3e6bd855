/*
 * Shows one order's details to a driver and lets the driver mark that order completed. onCreate
 * binds the views, sets up helpers and listeners, then reads the "LIST_ID" extra and requests the
 * order's details. The reply comes back through onSuccess under the "ORDER_DETAILS" tag, which
 * fills the header, address, contact card, status toggle and a flattened list of items. Tapping
 * the toggle sends an "UPDATE_ORDER_STATUS" request for the same list id: success closes the
 * screen, while a refusal or either failure callback unchecks the toggle. The click handlers share
 * myDaoOrderDetails, which stays null until the details reply arrives.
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
 * Implements RetrofitHandler.RetrofitResHandler so that RetrofitHandler can report each reply back
 * here through onSuccess, onResponseFailure or onRequestFailure. Each reply carries the tag string
 * that was passed to executeRetrofit.
 */
public class LDOrderDetails extends FragmentActivity implements RetrofitHandler.RetrofitResHandler {

  public static final String TAG = "LDOrderDetails";
  String order_primary_id;
  Unbinder unbinder;
  private FragmentActivity myContext;
  private LDFragmentManager myFragmentManager;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.layout_order_details_header_back_IMG)
  ImageView layoutOrderDetailsHeaderBackIMG;
  @BindView(R.id.layout_order_details_header_TXT)
  CustomFontTextView layoutOrderDetailsHeaderTXT;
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
  @BindView(R.id.layout_order_details_order_status_desc_TXT)
  CustomFontTextView layoutOrderDetailsOrderStatusDescTXT;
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
  @BindView(R.id.layout_order_details_contact_client_RLY)
  RelativeLayout layoutOrderDetailsContactClientRLY;
  @BindView(R.id.layout_order_details_report_admin_RLY)
  RelativeLayout layoutOrderDetailsReportAdminRLY;
  @BindView(R.id.fragment_profile_driver_status_TGBTN)
  ToggleButton fragmentProfileDriverStatusTGBTN;
  @BindView(R.id.layout_order_details_contact_number_TXT)
  CustomFontTextView layoutOrderDetailsContactNumberTXT;
  @BindView(R.id.layout_order_details_contact_number_CLY)
  CardView layoutOrderDetailsContactNumberCLY;
  @BindView(R.id.img_map)
  ImageView img_map;
  private LDPickupOrderDetailsAdapter myLdOrderDetailsAdapter;
  private APPPreferences myAppPreferences;
  /**
   * Starts as "" and is replaced by the "LIST_ID" extra, which both requests send as "list_id". If
   * the intent has no extras it stays "". If the extras lack that key, Bundle.getString makes it
   * null.
   */
  private String myListIdSTR = "";
  /**
   * Null until an ORDER_DETAILS reply is cast into it. The map and contact click handlers check it
   * before they read any nested fields.
   */
  private DAOOrderDetails myDaoOrderDetails;
  private DAOUpdateOrderStatus myDaoUpdateOrderStatus;
  /**
   * Shown before each request and dismissed on every callback path, whether the request succeeds,
   * is refused or fails.
   */
  public CProgressDialog cProgressDialog;
  @BindView(R.id.pickup_comments_label_txt)
  CustomFontTextView pickupCommentsLabelTxt;
  @BindView(R.id.pickup_comments)
  CustomFontTextView pickupComments;
  @BindView(R.id.delivery_comments_label_txt)
  CustomFontTextView deliveryCommentsLabelTxt;
  @BindView(R.id.delivery_comments)
  CustomFontTextView deliveryComments;

  /**
   * The order of calls matters. ButterKnife.bind must fill the view fields before clickListner
   * attaches listeners to them. initViews must set myContext, myAppPreferences and cProgressDialog
   * before getBundleValues starts the details request, which uses all three.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_order_details);
    ButterKnife.bind(this);
    initViews();
    clickListner();
    getBundleValues();
  }

  private void clickListner() {
    img_map.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Does nothing until an ORDER_DETAILS response has brought the order. Status "3" is
        // the same value updateOrderStatus sends, so after that only a toast is shown.
        if (myDaoOrderDetails == null || myDaoOrderDetails.getData() == null) {
          return;
        }
        if (myDaoOrderDetails.getData().getOrder_details().getStatus().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)) {
          Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.label_completed), Toast.LENGTH_SHORT).show();
        } else {
          // The address text is encoded, so a "#" or "&" in it stays part of the query.
          Uri gmmIntentUri = Uri.parse("google.navigation:q=an+" + Uri.encode(myDaoOrderDetails.getData().getOrder_details().getAddress().getText_address()));

          Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
          // Sends the intent straight to the Google Maps app instead of letting the system pick an
          // app for the navigation URI.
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
    // A click has already flipped the toggle's checked state before this runs. If the update is
    // refused or fails, the callbacks set it back to unchecked.
    fragmentProfileDriverStatusTGBTN.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        try {
          // getUserInfo().getUserId() supplies driver_id. Any exception from building or sending
          // the request is printed and the toggle keeps its new state.
          updateOrderStatus(myListIdSTR, myAppPreferences.getUserInfo().getUserId());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    layoutOrderDetailsContactClientRLY.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Details not loaded yet, or a null or empty number, show an alert instead of a call.
        if (myDaoOrderDetails != null && myDaoOrderDetails.getData() != null &&
                myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number() != null &&
                !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number().equalsIgnoreCase("")) {
          // Uses myContext, which initViews set to this activity, for the call and for the alert
          // below.
          Utility.getInstance().callFromApp(myContext, myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number());
        } else {
          Utility.getInstance().showAlertDialog(myContext, myContext.getResources().getString(R.string.label_no_contact_number));
        }
      }
    });
  }

  private void initViews() {
    myContext = LDOrderDetails.this;
    myAppPreferences = new APPPreferences(myContext);
    myFragmentManager = new LDFragmentManager(myContext);
    cProgressDialog = new CProgressDialog();
  }

  /**
   * Starts the details request only when the launching intent carries extras. Without extras the
   * screen keeps its unfilled layout.
   */
  private void getBundleValues() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      myListIdSTR = bundle.getString("LIST_ID");
      getOrderDetails();
    }
  }

  /**
   * Sends driver_id, api_key and list_id as a string map. The "ORDER_DETAILS" tag routes the reply
   * to the matching case in onSuccess.
   */
  private void getOrderDetails() {
    try {
      cProgressDialog.showDialog(myContext);
      HashMap<String, String> input = new HashMap<>();
      input.put("driver_id", myAppPreferences.getUserInfo().getUserId());
      input.put("api_key", AppConstants.API_KEY);
      input.put("list_id", myListIdSTR);
      Call<DAOOrderDetails> daoOrderDetailsCall = ApiClient.getClient().create(APIInterface.class).orderDetails(input);
      RetrofitHandler.executeRetrofit(myContext, daoOrderDetailsCall, "ORDER_DETAILS", this, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(Object responseModel, boolean isLoadMore, String reqType) {
    // The case labels must match the tag strings given to executeRetrofit in getOrderDetails and
    // updateOrderStatus. A reply with any other tag falls through the switch and is ignored.
    switch (reqType) {
      case "ORDER_DETAILS":
        cProgressDialog.dismissDialog();
        myDaoOrderDetails = (DAOOrderDetails) responseModel;
        if (myDaoOrderDetails != null) {
          // Filling runs inside one try block. If a nested getter returns null partway through,
          // the fields already set stay filled and the remaining ones, including the item list,
          // are left unset.
          try {
            layoutOrderDetailsHeaderTXT.setText(myContext.getResources().getString(R.string.label_pickup_details));
            layoutInflateOrderListItemOrderIdTXT.setText(myContext.getResources().getString(R.string.label_order_id) + " " + myDaoOrderDetails.getData().getOrder_details().getOrder_id());
            layoutInflateOrderListItemPostalCodeTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getPostcode());
            layoutOrderDetailsAddressNameTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_name());
            // Breaks the address onto a new line after each comma. For example, "12 High St,
            // Leeds" is shown as "12 High St," on one line and " Leeds" on the next.
            String address = myDaoOrderDetails.getData().getOrder_details().getAddress().getText_address().replace(",", ",\n");
            layoutOrderDetailsAddressAddressTXT.setText(address);
            order_primary_id = myDaoOrderDetails.getData().getOrder_details().getOrder_primary_id();
            // The contact card is hidden for a null or empty number.
            if (myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number() != null &&
                    !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number().equalsIgnoreCase("")) {
              layoutOrderDetailsContactNumberCLY.setVisibility(View.VISIBLE);
              layoutOrderDetailsContactNumberTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number());
            } else {
              layoutOrderDetailsContactNumberCLY.setVisibility(View.GONE);
            }

            // A completed order shows the toggle checked and not clickable, so the completion
            // request cannot be sent again. Any other status shows it unchecked with the status
            // description visible.
            if (myDaoOrderDetails.getData().getOrder_details().getStatus().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)) {
              fragmentProfileDriverStatusTGBTN.setChecked(true);
              layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.GONE);
              fragmentProfileDriverStatusTGBTN.setClickable(false);
            } else {
              fragmentProfileDriverStatusTGBTN.setChecked(false);
              layoutOrderDetailsOrderStatusDescTXT.setText(myContext.getResources().getString(R.string.label_order_status_description));
              layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.VISIBLE);
            }

            // Flattens the grouped items for the adapter. Each group adds one type "1" header row
            // holding its main category, followed by one type "2" row per item holding its sub
            // category and quantity. For example, groups of 2 and 1 items give 5 rows in the order
            // H, I, I, H, I. A group with no items still adds its header row.
            ArrayList<LDOrderDetailPojo> orderDetailPojoArrayList = new ArrayList<>();
            for (int i = 0; i < myDaoOrderDetails.getData().getOrder_details().getOrder_items().size(); i++) {
              LDOrderDetailPojo ldOrderDetailPojoHead = new LDOrderDetailPojo();
              ldOrderDetailPojoHead.setHeaderType("1");
              ldOrderDetailPojoHead.setMyMainCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getMain_category());
              orderDetailPojoArrayList.add(ldOrderDetailPojoHead);
              for (int j = 0; j < myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().size(); j++) {
                LDOrderDetailPojo ldOrderDetailPojo = new LDOrderDetailPojo();
                ldOrderDetailPojo.setHeaderType("2");
                ldOrderDetailPojo.setMySubCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().get(j).getSub_category());
                ldOrderDetailPojo.setMySubCtegoryCount(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().get(j).getItem_quantity());
                orderDetailPojoArrayList.add(ldOrderDetailPojo);
              }
            }
            // A new adapter and layout manager are set on every details reply, replacing any
            // earlier list.
            myLdOrderDetailsAdapter = new LDPickupOrderDetailsAdapter(myContext, orderDetailPojoArrayList);
            layoutOrderDetailsRCV.setAdapter(myLdOrderDetailsAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(myContext);
            layoutOrderDetailsRCV.setLayoutManager(linearLayoutManager);

          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      // Success is decided by comparing the reply's response code with AppConstants.SUCCESS,
      // ignoring case. On success the activity finishes. Otherwise the toggle is unchecked and the
      // server's own message is shown in an alert.
      case "UPDATE_ORDER_STATUS":
        cProgressDialog.dismissDialog();
        try {
          myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) responseModel;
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

  @Override
  public void onResponseFailure(Object responseModel, boolean isLoadMore, String reqType) {
    // A failed status update unchecks the toggle again, as a refusal does.
    cProgressDialog.dismissDialog();
    if (reqType.equals("UPDATE_ORDER_STATUS")) {
      fragmentProfileDriverStatusTGBTN.setChecked(false);
    }
  }

  /**
   * Handled the same way as onResponseFailure. For a failed details request only the dialog is
   * dismissed, so the screen keeps its unfilled layout.
   */
  @Override
  public void onRequestFailure(Object responseModel, boolean isLoadMore, String reqType) {
    cProgressDialog.dismissDialog();
    if (reqType.equals("UPDATE_ORDER_STATUS")) {
      fragmentProfileDriverStatusTGBTN.setChecked(false);
    }
  }

  /**
   * Always sends AppConstants.IS_ORDER_COMPLETED as the status, because this screen only moves an
   * order to completed. The reply is routed by the "UPDATE_ORDER_STATUS" tag.
   */
  private void updateOrderStatus(String listId, String driverId) {
    try {
      cProgressDialog.showDialog(myContext);
      HashMap<String, String> input = new HashMap<>();
      input.put("status", AppConstants.IS_ORDER_COMPLETED);
      input.put("driver_id", driverId);
      input.put("api_key", AppConstants.API_KEY);
      input.put("list_id", listId);
      Call<DAOUpdateOrderStatus> daoUpdateOrderStatusCall = ApiClient.getClient().create(APIInterface.class).updateOrderStatus(input);
      RetrofitHandler.executeRetrofit(myContext, daoUpdateOrderStatusCall, "UPDATE_ORDER_STATUS", this, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
