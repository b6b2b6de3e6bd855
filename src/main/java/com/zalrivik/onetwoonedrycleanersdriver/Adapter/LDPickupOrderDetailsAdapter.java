/*
 * Shows a prepared flat list of LDOrderDetailPojo rows as main-category header rows and
 * sub-category rows. Header rows also get a circular profile image loaded with Picasso.
 * getItemViewType turns each row's header type into a view type, and onCreateViewHolder inflates
 * the header or sub-category layout for it. onBindViewHolder casts the holder back to that type
 * and fills it from the same row. The caller builds the ordering and the text, so this adapter
 * only maps list positions to views.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDFragmentManager;
import com.zalrivik.onetwoonedrycleanersdriver.Model.LDOrderDetailPojo;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LDPickupOrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private FragmentActivity myContext;
    private LDFragmentManager myFragmentManager;
    private String myDateSTR = "";
    /**
     * View type values; a header type of "1" in any letter case means MAIN_CATEGORY, and every
     * other value means SUB_CATEGORY.
     */
    private final int MAIN_CATEGORY = 1;
    private final int SUB_CATEGORY = 2;
    /**
     * Kept by reference; each position is one row, and that row's header type decides its layout.
     */
    private ArrayList<LDOrderDetailPojo> myDAOOrderDetails;

    /**
     * The list is not copied, so rows the caller adds or removes appear after it notifies the
     * adapter.
     */
    public LDPickupOrderDetailsAdapter(FragmentActivity context, ArrayList<LDOrderDetailPojo> fDaoOrderDetails) {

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
        // casts below valid while the list is unchanged.
        final int viewType = getItemViewType(position);

        // Read once and used by whichever case matches, so header and sub-category rows come from
        // the same list index.
        final LDOrderDetailPojo fOrderDetail = myDAOOrderDetails.get(position);

        switch (viewType) {
            case SUB_CATEGORY:
                try {
                    SubCategoryHolder holders = (SubCategoryHolder) holder;
                    // Sub-category rows show the pojo's name and count as they are, with no
                    // formatting here.
                    holders.mySubCategoryTXT.setText(fOrderDetail.getMySubCategory());
                    holders.mySubCategoryCountTXT.setText(fOrderDetail.getMySubCtegoryCount());

                } catch (Exception e) {
                    // A failed cast or a null field is only logged, and the holder keeps its
                    // previous content.
                    e.printStackTrace();
                }
                break;


            case MAIN_CATEGORY:
                try {
                    MainCategoryHolder holders = (MainCategoryHolder) holder;
                    // Header rows show the main category name, then start the image load.
                    holders.myMainCategoryTXT.setText(fOrderDetail.getMyMainCategory());
                    // Tagging with the activity lets requests be paused or cancelled by that tag.
                    // The placeholder replaces a recycled row's old picture at once. An empty URL is
                    // loaded as null, which keeps the placeholder, as Picasso throws on "".
                    Picasso.get().load(TextUtils.isEmpty(fOrderDetail.getMyMainCategoryProfileImageUrl()) ? null : fOrderDetail.getMyMainCategoryProfileImageUrl())
                            .tag(myContext)
                            .placeholder(R.drawable.ic_profile_img)
                            .into(holders.myMainCategoryIMG);

                } catch (Exception e) {
                    // Only exceptions thrown while setting up the load are caught here; a failed
                    // image download later on does not reach this block.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the caller must pass a list, even if it is empty.
        return myDAOOrderDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Read by RecyclerView before creating and binding each row; a null header type throws
        // here, outside the try blocks.
        if (myDAOOrderDetails.get(position).getHeaderType().equalsIgnoreCase("1")) {
            return MAIN_CATEGORY;
        } else {
            return SUB_CATEGORY;
        }
    }

    public class MainCategoryHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView myMainCategoryTXT;
        /**
         * Target of the Picasso load, so the profile picture is drawn in a circle.
         */
        private CircleImageView myMainCategoryIMG;

        public MainCategoryHolder(@NonNull View itemView) {
            super(itemView);

            myMainCategoryTXT = itemView.findViewById(R.id.layout_inflate_order_list_collection_main_category_TXT);
            // Both header views are looked up from the same layout the details adapter uses, which
            // must contain this image id.
            myMainCategoryIMG = itemView.findViewById(R.id.layout_inflate_order_list_collection_main_category_IMG);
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
