/*
 * Lists the contents of one order as a flat RecyclerView of main-category header rows and
 * sub-category rows, read from the order_items list nested in a DAOOrderDetails response.
 * getItemViewType reads each item's header type, and onCreateViewHolder inflates the header or
 * sub-category layout for it. onBindViewHolder casts the holder back to that type and fills it.
 * Every lookup walks getData().getOrder_details().getOrder_items(), so those objects must be
 * non-null before the adapter is attached, or getItemCount itself throws.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDFragmentManager;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

public class LDOrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity myContext;
    private LDFragmentManager myFragmentManager;
    private String myDateSTR = "";
    /**
     * View type values; a header type of "1" in any letter case means MAIN_CATEGORY, and every
     * other value means SUB_CATEGORY.
     */
    private final int MAIN_CATEGORY = 1;
    private final int SUB_CATEGORY = 2;
    private DAOOrderDetails myDAOOrderDetails;

    /**
     * Keeps the response by reference, so the row count and content follow later changes to its
     * order_items list once the adapter is notified.
     */
    public LDOrderDetailsAdapter(FragmentActivity context, DAOOrderDetails fDaoOrderDetails) {

        myDAOOrderDetails = fDaoOrderDetails;
        myContext = context;
        myFragmentManager = new LDFragmentManager(myContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder = null;

        // Any type other than MAIN_CATEGORY gets the sub-category layout, so every value returned
        // by getItemViewType has a holder.
        if (viewType == MAIN_CATEGORY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inflate_order_details_adapter, parent, false);
            viewHolder = new MainCategoryHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inflate_order_details_sub_category_adapter, parent, false);
            viewHolder = new SubCategoryHolder(view);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // This recomputes the same type RecyclerView used to create this holder, which keeps the
        // casts in both cases valid as long as the item list is unchanged between the two calls.
        final int viewType = getItemViewType(position);

        // Each position maps directly to one order item, whether that item is a header or a
        // sub-category row.
        final DAOOrderDetails.Order_item fOrderDetail = myDAOOrderDetails.getData().getOrder_details().getOrder_items().get(position);

        switch (viewType) {
            case SUB_CATEGORY:
                try {
                    SubCategoryHolder holders = (SubCategoryHolder) holder;
                    // Only the first entry of the item's items list is shown. An empty list or a
                    // null field throws, and the catch swallows it, leaving the holder's views as
                    // they were.
                    holders.mySubCategoryTXT.setText(fOrderDetail.getItems().get(0).getSub_category());
                    // The quantity is set as returned; the row shows it next to the sub-category
                    // name.
                    holders.mySubCategoryCountTXT.setText(fOrderDetail.getItems().get(0).getItem_quantity());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case MAIN_CATEGORY:
                try {
                    MainCategoryHolder holders = (MainCategoryHolder) holder;
                    // Header rows show only the item's main category name.
                    holders.myMainCategoryTXT.setText(fOrderDetail.getMain_category());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return myDAOOrderDetails.getData().getOrder_details().getOrder_items().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null header type throws here; RecyclerView calls this before creating and binding the
        // row, so the try blocks in onBindViewHolder do not cover it.
        if (myDAOOrderDetails.getData().getOrder_details().getOrder_items().get(position).getHeaderType().equalsIgnoreCase("1")) {
            return MAIN_CATEGORY;
        } else {
            return SUB_CATEGORY;
        }
    }

    public class MainCategoryHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView myMainCategoryTXT;

        public MainCategoryHolder(@NonNull View itemView) {
            super(itemView);

            myMainCategoryTXT = itemView.findViewById(R.id.layout_inflate_order_list_collection_main_category_TXT);
        }
    }

    public class SubCategoryHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView mySubCategoryTXT;
        private CustomFontTextView mySubCategoryCountTXT;


        public SubCategoryHolder(@NonNull View itemView) {
            super(itemView);

            mySubCategoryTXT = itemView.findViewById(R.id.layout_inflate_order_list_collection_sub_category_TXT);
            mySubCategoryCountTXT = itemView.findViewById(R.id.layout_inflate_order_list_collection_sub_category_total_TXT);

        }
    }
}
