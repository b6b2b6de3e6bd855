/*
 * Binds a flat list of rows as two kinds of item: rows whose header type is "1" become date and
 * time headers, and all other rows become order cards styled by their status. Tapping an active or
 * completed card opens LDOrderDetails with that row's list id. An inactive card at position 1
 * instead shows a Start button, which posts a status update through Retrofit; onSuccess then opens
 * the same details screen when the response code is a success. The list id from the Start click is
 * kept in myListId until the asynchronous onSuccess callback reads it.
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
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDOrderDetails;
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

/**
 * Binds the pickup order list with its date/time headers
 */
public class LDTodaysPickupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    /**
     * Rows in display order, with headers and orders interleaved; the list passed to the
     * constructor is used as it is, and getItemViewType and onBindViewHolder both index into it.
     */
    private ArrayList<LDOrderListPojo> myDaoOrderList;

    private LDFragmentManager myFragmentManager;
    private FragmentActivity myContext;
    private APPPreferences myAppPreferences;


    //SubCategory
    private final int SUB_CATEGORY = 2;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates the header layout
     * only for MAIN_CATEGORY and the order-card layout for any other value.
     */
    private final int MAIN_CATEGORY = 1;
    private DAOUpdateOrderStatus myDaoUpdateOrderStatus;
    /**
     * Set on each Start click and read in onSuccess, so a second click before the first response
     * arrives replaces the id that will be opened.
     */
    private String myListId = "";
    private String myDateSTR = "";


    /**
     * The activity serves as the source of resources, the context for alert dialogs and the
     * launcher of the details intent.
     */
    public LDTodaysPickupAdapter(FragmentActivity aContext, ArrayList<LDOrderListPojo> aTaskListModels) {
        this.myDaoOrderList = aTaskListModels;
        this.myContext = aContext;


        myFragmentManager = new LDFragmentManager(aContext);
        myAppPreferences = new APPPreferences(myContext);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The view type comes from getItemViewType, so the holder class built here always matches
        // the cast in onBindViewHolder.
        if (i == MAIN_CATEGORY) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_inflate_order_list_adapter, viewGroup, false);
            return new ViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_inflate_order_list_adapter_subcategory, viewGroup, false);

        return new SubCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        int type = getItemViewType(position);


        // Header and order rows share the same row class; the view type decides which of its
        // fields are read.
        final LDOrderListPojo orderRow = myDaoOrderList.get(position);
        if (type == MAIN_CATEGORY) {
            ViewHolder holder = (ViewHolder) viewHolder;
            myDateSTR = orderRow.getMyDateSTR();

            holder.myHeaderTimeTXT.setText(orderRow.getMyTimeSlotSTR());

            // An empty date clears the date view, so a recycled header shows no other slot's date.
            if (!orderRow.getMyDateSTR().equalsIgnoreCase("")) {
                // Utility's convertTime formats the stored date string before it is shown.
                holder.myHeaderDateTXT.setText(Utility.getInstance().convertTime(orderRow.getMyDateSTR()));
            } else {
                holder.myHeaderDateTXT.setText("");
            }
        } else if (type == SUB_CATEGORY) {
            final SubCategoryViewHolder holder = (SubCategoryViewHolder) viewHolder;


            // Card colour, text colour and icons follow the status. A status that matches none of
            // the three constants changes none of them, so the card keeps whatever the recycled
            // holder showed last.
            if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_ACTIVE)) {
                holder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.clr_app_base_color));
                holder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.white));
                holder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon));
                // Only the active branch tints the date icon white, to match the base-colour card.
                holder.myOrderItemIMG.getDrawable().setTint(myContext.getResources().getColor(android.R.color.white));
                holder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_white));
            } else if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_IN_ACTIVE)) {
                holder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.bg_light_gray));
                holder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.color_gray_disabled));
                holder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon_checked));
                holder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_checked));
            } else if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)) {
                holder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.white));
                holder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.black));
                holder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon_checked));
                holder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_black));
            }


            holder.myOrderIdTXT.setText(orderRow.getMyOrderIDSTR());

            // Start appears only for an inactive row at adapter position 1. For example, with rows
            // [header, inactive, inactive], position 1 gets the button, while tapping the card at
            // position 2 shows the "complete the active order" alert.
            if (position == 1 && orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_IN_ACTIVE)) {
                holder.myOrderStartBTN.setVisibility(View.VISIBLE);


            } else {
                // The button is hidden explicitly, because a recycled holder may still be showing
                // it from a row bound earlier.
                holder.myOrderStartBTN.setVisibility(View.GONE);

            }


            // The listener captures this row and position at bind time; binding the holder again
            // replaces the listener.
            holder.myOrderItemCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Active and completed rows open the details screen. An inactive row at
                    // position 1 points the user to Start. Every other row, including an inactive
                    // row elsewhere or an unknown status, gets the alert asking to finish the
                    // active order first.
                    if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_ACTIVE) || orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_COMPLETED)) {
                        Intent intent = new Intent(myContext, LDOrderDetails.class);
                        intent.putExtra("LIST_ID", orderRow.getMyListIdSTR());
                        myContext.startActivity(intent);
                    } else if (orderRow.getMyStatusSTR().equalsIgnoreCase(AppConstants.IS_ORDER_IN_ACTIVE) && position == 1) {


                        Utility.getInstance().showAlertDialog(myContext, "Please click on the start button to Process this order!!");
                    } else {
                        Utility.getInstance().showAlertDialog(myContext, "Please complete the active order to Process this order!!");


                    }
                }
            });

            holder.myOrderStartBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stored before the request starts, because onSuccess gets back only the
                    // response and not the row it belongs to.
                    myListId = orderRow.getMyListIdSTR();

                    // The driver id comes from the user info saved in preferences.
                    updateOrderStatus(orderRow.getMyListIdSTR(), myAppPreferences.getUserInfo().getUserId());


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return myDaoOrderList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The comparison ignores case; any value other than "1", including an empty string, gives
        // an order row.
        String headerType = myDaoOrderList.get(position).getMyHeaderTypeSTR();
        if (headerType.equalsIgnoreCase("1")) {
            return MAIN_CATEGORY;
        }
        return SUB_CATEGORY;
    }

    @Override
    public void onSuccess(Object result, boolean isLoadMore, String identifier) {
        // "UPDATE_ORDER_STATUS" is the only identifier this adapter sends, so it is the only case
        // handled.
        switch (identifier) {
            case "UPDATE_ORDER_STATUS":
                try {

                    // The cast and the chained getters sit inside the try, so a response of the
                    // wrong type or with missing fields is printed and no screen opens.
                    myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) result;
                    // A response code other than AppConstants.SUCCESS does nothing visible, and
                    // the row keeps its inactive styling.
                    if (myDaoUpdateOrderStatus.getResponse().getResponse_code().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        Intent intent = new Intent(myContext, LDOrderDetails.class);
                        intent.putExtra("LIST_ID", myListId);
                        myContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * A failed request or response leads to no action; the user sees no message and the list is
     * not refreshed.
     */
    @Override
    public void onRequestFailure(Object message, boolean isLoadMore, String identifier) {

    }

    @Override
    public void onResponseFailure(Object message, boolean isLoadMore, String identifier) {

    }


    /**
     * Holder for header rows, bound to views of the header layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout myHeaderLAY;
        private CustomFontTextView myHeaderTimeTXT;
        private CustomFontTextView myHeaderDateTXT;
        private CustomFontTextView myOrderIdTXT;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            myHeaderLAY = itemView.findViewById(R.id.layout_inflate_order_list_header_RLY);
            myHeaderTimeTXT = itemView.findViewById(R.id.layout_inflate_order_list_header_time_TXT);
            myHeaderDateTXT = itemView.findViewById(R.id.layout_inflate_order_list_header_date_TXT);
            myOrderIdTXT = itemView.findViewById(R.id.layout_inflate_order_list_item_order_id_TXT);

        }
    }

    /**
     * Holder for order rows: the card, the order id text, the date and arrow icons, and the Start
     * button.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView myOrderIdTXT;
        private CardView myOrderItemCardView;
        private ImageView myOrderItemIMG, myOrderItemRightArrowIMG;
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

    /**
     * Marks the order as started
     *
     * @param aListId   - is the id of the order
     * @param aDriverId - id of the driver who started the order
     */
    private void updateOrderStatus(String aListId, String aDriverId) {
        // Any exception thrown while building or sending the request is printed, and nothing is
        // shown to the user.
        try {

            HashMap<String, String> aInput = new HashMap<>();
            // Asks the server to set this order to the active status constant.
            aInput.put("status", AppConstants.IS_ORDER_ACTIVE);
            aInput.put("driver_id", aDriverId);
            aInput.put("api_key", AppConstants.API_KEY);
            aInput.put("list_id", aListId);

            Call<DAOUpdateOrderStatus> aDaoUpdateOrderStatus = ApiClient.getClient().create(APIInterface.class).updateOrderStatus(aInput);
            // The identifier passed here must match the case label in onSuccess, or the response
            // is ignored.
            RetrofitHandler.executeRetrofit(myContext, aDaoUpdateOrderStatus, "UPDATE_ORDER_STATUS", this, false);

        } catch (Exception aExep) {
            aExep.printStackTrace();
        }
    }
}
