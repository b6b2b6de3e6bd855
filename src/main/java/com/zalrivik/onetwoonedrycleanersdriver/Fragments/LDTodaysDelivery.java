/*
 * Shows the driver's delivery orders for today, loaded from the server each time the screen
 * resumes and on pull-to-refresh. onCreateView binds the views, then initViews and clickListner
 * set up the context, preferences, progress dialog and listeners; onResume relies on myContext
 * already being set by then. getOrderList sends one request tagged "ORDER_LIST", and the reply
 * comes back through the RetrofitResHandler methods below. onSuccess flattens the grouped reply
 * into header and order rows for LDTodaysDeliveryAdapter and shows one of three panels: driver
 * unavailable, order list, or no orders. The isSwipeRefresh flag, shared by the swipe listener and
 * getOrderList, decides whether the progress dialog appears.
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
import com.zalrivik.onetwoonedrycleanersdriver.Adapter.LDTodaysDeliveryAdapter;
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

public class LDTodaysDelivery extends LDBaseFragment implements RetrofitHandler.RetrofitResHandler {

    public static final String TAG = "LDTodaysDelivery";

    @BindView(R.id.fl_top_banner)
    FrameLayout flTopBanner;
    @BindView(R.id.fragment_today_pickup_IMG)
    ImageView fragmentTodayPickupIMG;
    @BindView(R.id.fragment_today_pickup_TXT)
    CustomFontTextView fragmentTodayPickupTXT;
    @BindView(R.id.fragment_today_pickup_RCV)
    RecyclerView fragmentTodayPickupRCV;
    /**
     * Returned by ButterKnife.bind; calling unbind on it sets every bound view field back to null,
     * which the null checks in onSuccess and the failure callbacks depend on.
     */
    Unbinder unbinder;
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
    /**
     * Root of the inflated layout; it is both the bind source and the view this fragment returns.
     */
    View mainFeedview;
    @BindView(R.id.fragment_today_delivery_CDV)
    CardView fragmentTodayDeliveryCDV;
    /**
     * Created in initViews and shared by every load and callback, so each load that shows it must
     * be followed by a dismiss in one of the callbacks.
     */
    public CProgressDialog cProgressDialog;
    private Context myContext;
    /**
     * True only between a swipe refresh and the next getOrderList call.
     */
    private boolean isSwipeRefresh = false;
    private APPPreferences myAppPreferences;
    /**
     * Holds the last successful ORDER_LIST reply; it is replaced on each success and left as it
     * was on failure.
     */
    private DAOUpdatedOrderList myDaoOrderList;
    private LDTodaysDeliveryAdapter myLdTodaysDeliveryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainFeedview = inflater.inflate(R.layout.fragment_today_delivery, container, false);
        // Binding has to come before initViews and clickListner, because both read the bound view
        // fields.
        unbinder = ButterKnife.bind(this, mainFeedview);
        // process widget
        initViews();
        clickListner();
        return mainFeedview;
    }

    private void clickListner() {

        fragmentTodayPickupSWRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // SwipeRefreshLayout starts its own spinner on pull, so without a connection the
                // spinner is stopped here by hand and no request is sent.
                if (Utility.getInstance().isNetworkConnected(myContext)) {
                    isSwipeRefresh = true;
                    getOrderList();
                } else {
                    fragmentTodayPickupSWRL.setRefreshing(false);
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });

        fragmentTodayPickupUnavailableProfileBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host that is not a HomeActivity, or a detached fragment, makes this throw; the
                // exception is printed and the tap does nothing.
                try {
                    ((HomeActivity) getActivity()).updateProfilescreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    private void initViews() {
        // The hosting activity serves as the context for preferences, dialogs, network checks and
        // the request.
        myContext = getActivity();
        myAppPreferences = new APPPreferences(myContext);
        cProgressDialog = new CProgressDialog();
        // The refresh spinner cycles through these three colours in this order.
        fragmentTodayPickupSWRL.setColorSchemeColors(myContext.getResources().getColor(R.color.bg_blue), myContext.getResources().getColor(R.color.color_gold_yellow), myContext.getResources().getColor(R.color.black));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fragment's view fields are null, so callbacks that arrive later must
        // check them before use; calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onResumeFragment() {
        return false;
    }

    //Get order list from server
    private void getOrderList() {
        // The swipe listener sets the flag, so that load runs without the progress dialog. It is
        // reset here, so later loads, such as those from onResume, show the dialog again.
        if (!isSwipeRefresh) {
            cProgressDialog.showDialog(myContext);
        }
        isSwipeRefresh = false;
        try {
            //Set request params for get order list
            HashMap<String, String> myOrdersMap = new HashMap<>();
            // Every request is the same: list type "0", delivery orders only, page "1" with limit
            // "10", for the driver id stored in preferences.
            myOrdersMap.put("list_type", "0");
            myOrdersMap.put("driver_id", myAppPreferences.getUserInfo().getUserId());
            myOrdersMap.put("api_key", AppConstants.API_KEY);
            myOrdersMap.put("order_type", AppConstants.ORDER_TYPE_DELIVERY);
            myOrdersMap.put("page", "1");
            myOrdersMap.put("limit", "10");
            //Send request to server for get order list
            Call<DAOUpdatedOrderList> daoCall = ApiClient.getClient().create(APIInterface.class).orderList(myOrdersMap);
            // The "ORDER_LIST" tag is what onSuccess switches on; a failure while building or
            // sending the request is only printed.
            RetrofitHandler.executeRetrofit(myContext, daoCall, "ORDER_LIST", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        // Replies with any other tag fall through the switch and change nothing.
        switch (tag) {
            case "ORDER_LIST":
                myDaoOrderList = (DAOUpdatedOrderList) response;
                // The views were unbound in onDestroyView when the reply comes after the screen.
                if (fragmentTodayPickupSWRL == null) {
                    // The dialog is still dismissed here so it does not stay on screen after the
                    // views are gone.
                    cProgressDialog.dismissDialog();
                    break;
                }
                if (fragmentTodayPickupSWRL.isRefreshing()) {
                    fragmentTodayPickupSWRL.setRefreshing(false);
                }
                cProgressDialog.dismissDialog();
                // The card becomes visible on any successful reply, whatever its response code.
                fragmentTodayDeliveryCDV.setVisibility(View.VISIBLE);
                //Check response code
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
                    //Set view visibilities
                    try {
                        fragmentTodayPickupRCV.setVisibility(View.VISIBLE);
                        fragmentTodayPickupNoOrdersRLY.setVisibility(View.GONE);
                        fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);

                        try {
                            ((HomeActivity) getActivity()).setFooterValues(myDaoOrderList.getData().getTodays_inactive_pickup_count(), myDaoOrderList.getData().getTodays_inactive_delivery_count());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //Add data to listAdapter
                        if (myDaoOrderList != null && myDaoOrderList.getData().getOrder_list().size() > 0) {
                            // The grouped reply becomes one flat list. For example, two time slots
                            // holding 2 orders and 1 order give 5 rows: header, order, order,
                            // header, order.
                            ArrayList<LDOrderListPojo> myOrderList = new ArrayList<>();
                            for (int i = 0; i < myDaoOrderList.getData().getOrder_list().size(); i++) {
                                LDOrderListPojo myInactivePOJO = new LDOrderListPojo();
                                // Header rows have type "1" and carry the reply's date and the
                                // slot's time; order rows have type "2" and carry list id, order
                                // id, postcode and status.
                                myInactivePOJO.setMyHeaderTypeSTR("1");
                                myInactivePOJO.setMyDateSTR(myDaoOrderList.getData().getDate());
                                myInactivePOJO.setMyTimeSlotSTR(myDaoOrderList.getData().getOrder_list().get(i).getTime_slot());
                                myOrderList.add(myInactivePOJO);
                                for (int j = 0; j < myDaoOrderList.getData().getOrder_list().get(i).getData().size(); j++) {
                                    myInactivePOJO = new LDOrderListPojo();
                                    myInactivePOJO.setMyHeaderTypeSTR("2");
                                    myInactivePOJO.setMyListIdSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getList_id());
                                    myInactivePOJO.setMyOrderIDSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getOrder_id());
                                    myInactivePOJO.setMyPostCodeSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getPostcode());
                                    myInactivePOJO.setMyStatusSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getStatus());
                                    myOrderList.add(myInactivePOJO);
                                }

                            }

                            // Each load builds a new adapter and layout manager, so the previous
                            // list is replaced rather than added to.
                            myLdTodaysDeliveryAdapter = new LDTodaysDeliveryAdapter(getActivity(), myOrderList);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            fragmentTodayPickupRCV.setAdapter(myLdTodaysDeliveryAdapter);
                            fragmentTodayPickupRCV.setLayoutManager(mLayoutManager);
                        } else {
                            fragmentTodayPickupNoOrdersRLY.setVisibility(View.VISIBLE);
                            fragmentTodayPickupRCV.setVisibility(View.GONE);
                            fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception while the rows are built leaves the panels as they were
                        // last set and is only printed.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Failures only close the dialog and stop the swipe spinner. The panels and list keep whatever
     * the last successful load set.
     */
    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String tag) {
        cProgressDialog.dismissDialog();
        if (fragmentTodayPickupSWRL != null) {
            fragmentTodayPickupSWRL.setRefreshing(false);
        }
    }

    /**
     * Handled the same way as onResponseFailure: the dialog is dismissed, the spinner is stopped,
     * and the content is left unchanged.
     */
    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String tag) {
        cProgressDialog.dismissDialog();
        if (fragmentTodayPickupSWRL != null) {
            fragmentTodayPickupSWRL.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen shows the footer and reloads the
        // list, with the progress dialog unless a swipe is pending.
        try {
            ((HomeActivity) getActivity()).hideFooter(false);
            if (Utility.getInstance().isNetworkConnected(myContext)) {
                getOrderList();
            } else {
                Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onResume runs after the load has been started, even when the try block throws.
        super.onResume();
    }
}
