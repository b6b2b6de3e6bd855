/*
 * Shows the driver's pickup orders for today and reloads them whenever the screen resumes or the
 * user swipes down. onCreateView binds the views and sets up listeners, then onResume or a swipe
 * calls getOrderList, which posts a form request tagged "ORDER_LIST" and hands this fragment in as
 * the reply handler. onSuccess picks one of three panels: driver unavailable, no orders, or a list
 * of time-slot headers each followed by its orders. The views, the progress dialog and the swipe
 * flag are shared between the request and its callbacks, and the callbacks check the views for
 * null because they may run after the views are unbound.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrivik.onetwoonedrycleanersdriver.Activity.HomeActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Adapter.LDTodaysPickupAdapter;
import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDBaseFragment;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.CProgressDialog;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUpdatedOrderList;
import com.zalrivik.onetwoonedrycleanersdriver.Model.LDOrderListPojo;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontButton;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class LDTodaysPickup extends LDBaseFragment implements RetrofitHandler.RetrofitResHandler {
    public static final String TAG = LDTodaysPickup.class.getSimpleName();
    /**
     * View declarations
     */
    Unbinder unbinder;
    @BindView(R.id.fragment_today_pickup_IMG)
    ImageView fragmentTodayPickupIMG;
    @BindView(R.id.fragment_today_pickup_TXT)
    CustomFontTextView fragmentTodayPickupTXT;
    @BindView(R.id.fragment_today_pickup_RCV)
    RecyclerView fragmentTodayPickupRCV;
    @BindView(R.id.fl_top_banner)
    FrameLayout flTopBanner;
    @BindView(R.id.fragment_today_pickup_no_orders_IMG)
    ImageView fragmentTodayPickupNoOrdersIMG;
    @BindView(R.id.fragment_today_pickup_no_orders_RLY)
    RelativeLayout fragmentTodayPickupNoOrdersRLY;
    @BindView(R.id.fragment_today_pickup_SWRL)
    SwipeRefreshLayout fragmentTodayPickupSWRL;
    @BindView(R.id.fragment_today_pickup_unavailable_IMG)
    ImageView fragmentTodayPickupUnavailableIMG;
    @BindView(R.id.fragment_today_pickup_unavailable_desc_TXT)
    CustomFontTextView fragmentTodayPickupUnavailableDescTXT;
    @BindView(R.id.fragment_today_pickup_unavailable_profile_BTN)
    CustomFontButton fragmentTodayPickupUnavailableProfileBTN;
    @BindView(R.id.fragment_today_pickup_driver_unavailable_RLY)
    RelativeLayout fragmentTodayPickupDriverUnavailableRLY;
    @BindView(R.id.fragment_today_pickup_CDV)
    CardView fragmentTodayPickupCDV;
    View mainFeedview;
    /**
     * Variable declarations
     */
    private LDTodaysPickupAdapter myLdTodaysPickupAdapter;
    private Context myContext;
    private APPPreferences myAppPreferences;
    public CProgressDialog cProgressDialog;
    /**
     * Set only by the swipe listener and reset by the next getOrderList call, so it affects
     * exactly one load.
     */
    private boolean isSwipeRefresh = false;
    /**
     * Holds the latest successful reply and is replaced by each new one.
     */
    private DAOUpdatedOrderList myDaoOrderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainFeedview = inflater.inflate(R.layout.fragment_today_pickup, container, false);
        // The unbinder is stored so onDestroyView can release these same views.
        unbinder = ButterKnife.bind(this, mainFeedview);
        initViews();
        clickListner();
        return mainFeedview;
    }

    private void clickListner() {
        fragmentTodayPickupSWRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner appears on its own, so the flag below stops getOrderList from
                // also showing the progress dialog.
                if (Utility.getInstance().isNetworkConnected(myContext)) {
                    isSwipeRefresh = true;

                    getOrderList();

                } else {
                    // No request is sent, so the spinner is stopped here because no callback will
                    // do it.
                    fragmentTodayPickupSWRL.setRefreshing(false);
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });
        fragmentTodayPickupUnavailableProfileBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the host is not a HomeActivity, the cast fails, the exception is printed, and
                // the tap does nothing.
                try {
                    ((HomeActivity) getActivity()).updateProfilescreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private void initViews() {
        // initViews runs inside onCreateView, so myContext and the preferences are ready before
        // onResume first uses them.
        myContext = getActivity();
        myAppPreferences = new APPPreferences(myContext);
        cProgressDialog = new CProgressDialog();
        fragmentTodayPickupSWRL.setColorSchemeColors(myContext.getResources().getColor(R.color.bg_blue), myContext.getResources().getColor(R.color.color_gold_yellow), myContext.getResources().getColor(R.color.black));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, which is why the reply callbacks test the
        // refresh layout for null.
        unbinder.unbind();
    }

    private void getOrderList() {

        // The dialog appears only for loads not started by a swipe; the flag holds for one load.
        if (!isSwipeRefresh) {
            cProgressDialog.showDialog(myContext);
        }
        isSwipeRefresh = false;
        try {
            HashMap<String, String> postDataHashMap = new HashMap<>();
            postDataHashMap.put("list_type", "0");
            // The driver id comes from the user info stored in preferences.
            postDataHashMap.put("driver_id", myAppPreferences.getUserInfo().getUserId());
            postDataHashMap.put("api_key", AppConstants.API_KEY);
            postDataHashMap.put("order_type", AppConstants.ORDER_TYPE_PICKUP);
            // Page 1 with limit 10 is fixed; this fragment never asks for another page.
            postDataHashMap.put("page", "1");
            postDataHashMap.put("limit", "10");
            APIInterface apiInterfaceObj = ApiClient.getClient().create(APIInterface.class);
            Call<DAOUpdatedOrderList> callObj = apiInterfaceObj.orderList(postDataHashMap);
            // The reply comes back to this fragment through one of the three callbacks below,
            // tagged "ORDER_LIST".
            RetrofitHandler.executeRetrofit(myContext, callObj, "ORDER_LIST", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object responseModel, boolean isLoadMore, String responseType) {
        // Only the "ORDER_LIST" tag is handled; any other tag is ignored.
        switch (responseType) {
            case "ORDER_LIST":
                myDaoOrderList = (DAOUpdatedOrderList) responseModel;
                // The views were unbound in onDestroyView when the reply comes after the screen.
                if (fragmentTodayPickupSWRL == null) {
                    cProgressDialog.dismissDialog();
                    break;
                }

                if (fragmentTodayPickupSWRL.isRefreshing()) {
                    fragmentTodayPickupSWRL.setRefreshing(false);
                }
                cProgressDialog.dismissDialog();
                // The card is shown after any reply, whichever panel inside it is then made
                // visible.
                fragmentTodayPickupCDV.setVisibility(View.VISIBLE);
                // A response code of "-1" shows the unavailable panel with its profile button, and
                // both footer counts are set to "0".
                if (myDaoOrderList.getResponse().getResponse_code().equalsIgnoreCase("-1")) {
                    fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.VISIBLE);
                    fragmentTodayPickupRCV.setVisibility(View.GONE);
                    fragmentTodayPickupNoOrdersRLY.setVisibility(View.GONE);
                    try {
                        ((HomeActivity) getActivity()).setFooterValues("0", "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        fragmentTodayPickupRCV.setVisibility(View.VISIBLE);
                        fragmentTodayPickupNoOrdersRLY.setVisibility(View.GONE);
                        fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);
                        try {
                            ((HomeActivity) getActivity()).setFooterValues(myDaoOrderList.getData().getTodays_inactive_pickup_count(), myDaoOrderList.getData().getTodays_inactive_delivery_count());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (myDaoOrderList != null && myDaoOrderList.getData().getOrder_list().size() > 0) {
                            // Each time slot becomes a header row followed by one row per order
                            ArrayList<LDOrderListPojo> orderListArray = new ArrayList<>();
                            // Example: slot A with two orders and slot B with one give five rows:
                            // A header, order, order, B header, order. Each header row carries the
                            // reply's date and its slot.
                            for (int i = 0; i < myDaoOrderList.getData().getOrder_list().size(); i++) {
                                LDOrderListPojo ldOrderListPojo = new LDOrderListPojo();
                                ldOrderListPojo.setMyHeaderTypeSTR("1");
                                ldOrderListPojo.setMyDateSTR(myDaoOrderList.getData().getDate());
                                ldOrderListPojo.setMyTimeSlotSTR(myDaoOrderList.getData().getOrder_list().get(i).getTime_slot());
                                orderListArray.add(ldOrderListPojo);

                                for (int j = 0; j < myDaoOrderList.getData().getOrder_list().get(i).getData().size(); j++) {
                                    LDOrderListPojo ldOrderListPojo2 = new LDOrderListPojo();
                                    ldOrderListPojo2.setMyHeaderTypeSTR("2");
                                    ldOrderListPojo2.setMyListIdSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getList_id());
                                    ldOrderListPojo2.setMyOrderIDSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getOrder_id());
                                    ldOrderListPojo2.setMyPostCodeSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getPostcode());
                                    ldOrderListPojo2.setMyStatusSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getStatus());
                                    orderListArray.add(ldOrderListPojo2);
                                }
                            }
                            // A new adapter is built for each reply, so a refresh replaces the
                            // whole list and does not append to it.
                            myLdTodaysPickupAdapter = new LDTodaysPickupAdapter(getActivity(), orderListArray);
                            fragmentTodayPickupRCV.setAdapter(myLdTodaysPickupAdapter);
                            fragmentTodayPickupRCV.setLayoutManager(new LinearLayoutManager(getActivity()));

                        } else {
                            fragmentTodayPickupNoOrdersRLY.setVisibility(View.VISIBLE);
                            fragmentTodayPickupRCV.setVisibility(View.GONE);
                            fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            default:

                break;
        }
    }

    @Override
    public void onResponseFailure(Object responseModel, boolean isLoadMore, String responseType) {

        // The dialog is dismissed even if this load came from a swipe and never showed it.
        cProgressDialog.dismissDialog();
        if (fragmentTodayPickupSWRL != null) {
            fragmentTodayPickupSWRL.setRefreshing(false);
        }
    }

    @Override
    public void onRequestFailure(Object responseModel, boolean isLoadMore, String responseType) {
        cProgressDialog.dismissDialog();
        if (fragmentTodayPickupSWRL != null) {
            fragmentTodayPickupSWRL.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        // Every resume clears the footer's hidden state and starts a fresh load. Without a
        // network, only an alert is shown and the current list is left as it is.
        try {
            ((HomeActivity) getActivity()).hideFooter(false);

            if (Utility.getInstance()
                    .isNetworkConnected(myContext)) {
                getOrderList();
            } else {
                Utility.getInstance()
                        .showAlertDialog(myContext, getResources()
                                .getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onResume runs after the load has started, and it still runs when the block above
        // throws, because that exception is caught.
        super.onResume();
    }

    @Override
    public boolean onResumeFragment() {
        return false;
    }

    @Override
    public void onBackPressed() {
        //do nothings
    }

}
