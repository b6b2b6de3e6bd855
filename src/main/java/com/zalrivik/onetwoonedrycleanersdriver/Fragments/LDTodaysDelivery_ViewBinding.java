/*
 * Connects LDTodaysDelivery to its layout: the constructor finds each of the twelve annotated
 * views in the inflated root and stores it in the matching fragment field, and unbind sets those
 * same fields back to null. An instance is made by ButterKnife.bind in onCreateView and is kept as
 * the fragment's Unbinder until onDestroyView calls unbind. After unbind, the fragment's view
 * fields are null, which is why the fragment checks fragmentTodayPickupSWRL before it touches any
 * views in its callbacks.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontButton;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

public class LDTodaysDelivery_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which marks this binder as spent.
   */
  private LDTodaysDelivery target;

  public LDTodaysDelivery_ViewBinding(LDTodaysDelivery target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.fragmentTodayPickupIMG = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_IMG, "field 'fragmentTodayPickupIMG'", ImageView.class);
    target.fragmentTodayPickupTXT = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_TXT, "field 'fragmentTodayPickupTXT'", CustomFontTextView.class);
    target.fragmentTodayPickupRCV = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_RCV, "field 'fragmentTodayPickupRCV'", RecyclerView.class);
    target.flTopBanner = Utils.findRequiredViewAsType(source, R.id.fl_top_banner, "field 'flTopBanner'", FrameLayout.class);
    target.fragmentTodayPickupNoOrdersIMG = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_no_orders_IMG, "field 'fragmentTodayPickupNoOrdersIMG'", ImageView.class);
    target.fragmentTodayPickupNoOrdersRLY = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_no_orders_RLY, "field 'fragmentTodayPickupNoOrdersRLY'", RelativeLayout.class);
    target.fragmentTodayPickupSWRL = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_SWRL, "field 'fragmentTodayPickupSWRL'", SwipeRefreshLayout.class);
    target.fragmentTodayPickupUnavailableIMG = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_unavailable_IMG, "field 'fragmentTodayPickupUnavailableIMG'", ImageView.class);
    target.fragmentTodayPickupUnavailableDescTXT = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_unavailable_desc_TXT, "field 'fragmentTodayPickupUnavailableDescTXT'", CustomFontTextView.class);
    target.fragmentTodayPickupUnavailableProfileBTN = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_unavailable_profile_BTN, "field 'fragmentTodayPickupUnavailableProfileBTN'", CustomFontButton.class);
    target.fragmentTodayPickupDriverUnavailableRLY = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_driver_unavailable_RLY, "field 'fragmentTodayPickupDriverUnavailableRLY'", RelativeLayout.class);
    target.fragmentTodayDeliveryCDV = Utils.findRequiredViewAsType(source, R.id.fragment_today_delivery_CDV, "field 'fragmentTodayDeliveryCDV'", CardView.class);
  }

  @Override
  public void unbind() {
    LDTodaysDelivery target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // fragment.
    this.target = null;

    // Each field set in the constructor is cleared here, so the view tree can be freed while the
    // fragment itself lives on.
    target.fragmentTodayPickupIMG = null;
    target.fragmentTodayPickupTXT = null;
    target.fragmentTodayPickupRCV = null;
    target.flTopBanner = null;
    target.fragmentTodayPickupNoOrdersIMG = null;
    target.fragmentTodayPickupNoOrdersRLY = null;
    target.fragmentTodayPickupSWRL = null;
    target.fragmentTodayPickupUnavailableIMG = null;
    target.fragmentTodayPickupUnavailableDescTXT = null;
    target.fragmentTodayPickupUnavailableProfileBTN = null;
    target.fragmentTodayPickupDriverUnavailableRLY = null;
    target.fragmentTodayDeliveryCDV = null;
  }
}
