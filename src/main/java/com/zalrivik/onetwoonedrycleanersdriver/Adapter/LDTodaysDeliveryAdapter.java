/*
 * Shows a list of header rows with a time slot and date, each followed by order rows whose colours
 * and icons depend on the order's status. Tapping an active or completed order opens
 * LDDeliveryOrderDetails with its list id. An inactive order at position 1 shows a start button
 * instead. Pressing start stores that list id in myListId and sends a request marking the order
 * active, with this adapter as the RetrofitHandler callback. When onSuccess gets a success
 * response code, it opens the details screen for the stored id. Both failure callbacks are empty,
 * so a failed request leaves the screen as it is.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDFragmentManager;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDDeliveryOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUpdateOrderStatus;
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

public class LDTodaysDeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    private FragmentActivity myContext;
    private LDFragmentManager myFragmentManager;
    /**
     * Built once in the constructor and read when start is pressed, to fetch the logged-in
     * driver's id.
     */
    private APPPreferences myAppPreferences;
    private String myDateSTR = "";
    /**
     * View type values; header type "1" in any letter case is a header row, and every other value
     * is an order row.
     */
    private final int MAIN_CATEGORY = 1;
    private final int SUB_CATEGORY = 2;
    /**
     * Last status-update response, replaced on each successful callback.
     */
    private DAOUpdateOrderStatus myDaoUpdateOrderStatus;
    /**
     * Kept by reference from the caller; indexes are adapter positions, which the start-button
     * rule depends on.
     */
    private ArrayList<LDOrderListPojo> myDaoOrderList;
    /**
     * Only one pending id is held, so if start is pressed on two rows before any reply arrives,
     * every successful reply opens the most recently pressed order.
     */
    private String myListId = "";


    /**
     * The list is not copied, so changes made by the caller show up after it notifies the adapter.
     */
    public LDTodaysDeliveryAdapter(FragmentActivity context, ArrayList<LDOrderListPojo> fDaoOrderList) {

        myDaoOrderList = fDaoOrderList;
        myContext = context;
        myFragmentManager = new LDFragmentManager(myContext);
        myAppPreferences = new APPPreferences(myContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder = null;

        // The header type uses the inner class named ViewHolder; every other type gets
        // SubCategoryViewHolder.
        if (viewType == MAIN_CATEGORY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inflate_order_list_adapter, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inflate_order_list_adapter_subcategory, parent, false);
            viewHolder = new SubCategoryViewHolder(view);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // This recomputes the type RecyclerView used to create this holder, so each cast below
        // matches the holder's real class.
        int viewType = getItemViewType(position);

        // Final so the click listeners below capture this exact row, not whatever the holder shows
        // later.
        final LDOrderListPojo orderRow = myDaoOrderList.get(position);

        switch (viewType) {
            case MAIN_CATEGORY:
                ViewHolder headerHolder = (ViewHolder) holder;
                myDateSTR = orderRow.getMyDateSTR();
                // The time slot text is shown as given; only the date passes through
                // Utility.convertTime.
                headerHolder.myHeaderTimeTXT.setText(orderRow.getMyTimeSlotSTR());

                // An empty date skips the conversion and clears the date view. A null date throws.
                if (!orderRow.getMyDateSTR().equalsIgnoreCase("")) {
                    headerHolder.myHeaderDateTXT.setText(Utility.getInstance().convertTime(orderRow.getMyDateSTR()));
                } else {
                    headerHolder.myHeaderDateTXT.setText("");
                }

                break;

            case SUB_CATEGORY:
                final SubCategoryViewHolder orderHolder = (SubCategoryViewHolder) holder;
                // Each of the three statuses sets its own card colour, text colour and icons. A
                // status that matches none of them leaves whatever a recycled holder showed for
                // its previous row.
                if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_ACTIVE)) {
                    orderHolder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.clr_app_base_color));
                    orderHolder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.white));
                    orderHolder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon));
                    // Only the active branch tints; the other two swap in separate drawables
                    // instead.
                    orderHolder.myOrderItemIMG.getDrawable().setTint(myContext.getResources().getColor(R.color.white));
                    orderHolder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_white));
                } else if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_IN_ACTIVE)) {
                    orderHolder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.bg_light_gray));
                    orderHolder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.color_gray_disabled));
                    orderHolder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon_checked));
                    orderHolder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_checked));
                } else if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)) {
                    orderHolder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.white));
                    orderHolder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.black));
                    orderHolder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon_checked));
                    orderHolder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_black));
                }

                // The order id is set for every status, including unmatched ones.
                orderHolder.myOrderIdTXT.setText(orderRow.getMyOrderIDSTR());

                // The start button shows only for an inactive order at adapter position 1, which
                // is the first order row after a header at 0. For example, with [header, order A
                // inactive, order B inactive] only A gets the button. Hiding it on every other row
                // also resets recycled holders.
                if (position == 1 && orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_IN_ACTIVE)) {
                    orderHolder.myOrderStartBTN.setVisibility(View.VISIBLE);
                } else {
                    orderHolder.myOrderStartBTN.setVisibility(View.GONE);
                }

                // Listeners are set again on each bind so they capture this row and position
                // rather than an earlier one.
                orderHolder.myOrderItemCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Active and completed orders open the details screen directly, passing
                        // the list id as the LIST_ID extra.
                        if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_ACTIVE) || orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)) {
                            Intent intent = new Intent(myContext, LDDeliveryOrderDetails.class);
                            intent.putExtra("LIST_ID", orderRow.getMyListIdSTR());
                            myContext.startActivity(intent);
                        } else {
                            // An inactive row at position 1 is told to use start; every other
                            // inactive row is told to finish the active order first.
                            if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_IN_ACTIVE) && position == 1) {
                                Utility.getInstance().showAlertDialog(myContext, "Please click on the start button to Process this order!!");
                            } else {
                                Utility.getInstance().showAlertDialog(myContext, "Please complete the active order to Process this order!!");
                            }
                        }
                    }
                });

                orderHolder.myOrderStartBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the request so onSuccess knows which order to open, since
                        // the response does not carry this id back.
                        myListId = orderRow.getMyListIdSTR();
                        // Driver id comes from the user info saved in preferences; a missing user
                        // info object throws here.
                        updateOrderStatus(orderRow.getMyListIdSTR(), myAppPreferences.getUserInfo().getUserId());
                    }
                });

                break;

        }
    }

    @Override
    public int getItemCount() {
        return myDaoOrderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null header type throws here, before any row is bound.
        if (myDaoOrderList.get(position).getMyHeaderTypeSTR().equalsIgnoreCase("1")) {
            return MAIN_CATEGORY;
        } else {
            return SUB_CATEGORY;
        }
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String TAG) {
        // Replies are routed by tag; only "UPDATE_ORDER_STATUS", the tag updateOrderStatus sends,
        // is handled, and any other tag is ignored.
        switch (TAG) {
            case "UPDATE_ORDER_STATUS":
                try {
                    myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) response;

                    // Opens the details screen only on the success code. The list is neither
                    // changed nor notified, so the row keeps its old status until the caller
                    // rebuilds the list.
                    if (myDaoUpdateOrderStatus.getResponse().getResponse_code().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        Intent intent = new Intent(myContext, LDDeliveryOrderDetails.class);
                        intent.putExtra("LIST_ID", myListId);
                        myContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    // A failed cast or a null field in the response is logged, and nothing opens.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Empty, so a failure response gives the driver no message and the list stays as it was.
     */
    @Override
    public void onResponseFailure(Object response, boolean isLoadMore, String TAG) {

    }

    /**
     * Also empty; a request that fails to complete is likewise not shown to the driver.
     */
    @Override
    public void onRequestFailure(Object response, boolean isLoadMore, String TAG) {

    }

    /**
     * Sends four form fields: status set to AppConstants.IS_ORDER_ACTIVE, the driver id, the API
     * key and the list id. The reply arrives through this adapter's onSuccess or failure callbacks
     * under the "UPDATE_ORDER_STATUS" tag.
     */
    private void updateOrderStatus(String fListId, String fDriverId) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("status", AppConstants.IS_ORDER_ACTIVE);
            params.put("driver_id", fDriverId);
            params.put("api_key", AppConstants.API_KEY);
            params.put("list_id", fListId);

            // The service is created from ApiClient.getClient() on every press; the final argument
            // passed to executeRetrofit is false.
            APIInterface apiService = ApiClient.getClient().create(APIInterface.class);
            Call<DAOUpdateOrderStatus> call = apiService.updateOrderStatus(params);
            RetrofitHandler.executeRetrofit(myContext, call, "UPDATE_ORDER_STATUS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header row holder; it also looks up an order id view, which onBindViewHolder leaves unset
     * for header rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout myHeaderLAY;
        private CustomFontTextView myHeaderTimeTXT, myHeaderDateTXT, myOrderIdTXT;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            myHeaderLAY = itemView.findViewById(R.id.layout_inflate_order_list_header_RLY);
            myHeaderTimeTXT = itemView.findViewById(R.id.layout_inflate_order_list_header_time_TXT);
            myHeaderDateTXT = itemView.findViewById(R.id.layout_inflate_order_list_header_date_TXT);
            myOrderIdTXT = itemView.findViewById(R.id.layout_inflate_order_list_item_order_id_TXT);
        }
    }

    /**
     * Order row holder; the card is the tap target, and the start button sits inside the same row.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        private CustomFontTextView myOrderIdTXT;
        private ImageView myOrderItemIMG, myOrderItemRightArrowIMG;
        private CardView myOrderItemCardView;
        private CustomFontButton myOrderStartBTN;


        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            myOrderIdTXT = itemView.findViewById(R.id.layout_inflate_order_list_item_order_id_TXT);
            myOrderItemCardView = itemView.findViewById(R.id.layout_inflate_order_list_itme_CDV);
            myOrderItemIMG = itemView.findViewById(R.id.layout_inflate_order_list_item_IMG);
            myOrderItemRightArrowIMG = itemView.findViewById(R.id.layout_inflate_order_list_item_right_arrow_IMG);
            myOrderStartBTN = itemView.findViewById(R.id.layout_inflate_order_list_item_start_BTN);
        }
    }
}
