/*
 * Connects each bound view field of the fragment to its view in the inflated layout, and clears
 * those fields again. The constructor looks up every id in the source view and casts it to the
 * field's type. It fails if a view is missing or has the wrong type. unbind sets all twelve fields
 * to null and forgets the target, so calling it a second time throws.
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

public class LDTodaysPickup_ViewBinding implements Unbinder {
  /**
   * The target is kept only until unbind, and its being null marks that the bindings are already
   * cleared.
   */
  private LDTodaysPickup target;

  /**
   * source must be the view inflated from the fragment layout, since every id below is required
   * and must match its field's type.
   */
  public LDTodaysPickup_ViewBinding(LDTodaysPickup target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view reports which
    // field failed.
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
    target.fragmentTodayPickupCDV = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_CDV, "field 'fragmentTodayPickupCDV'", CardView.class);
  }

  @Override
  public void unbind() {
    LDTodaysPickup target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder no longer holds the
    // fragment.
    this.target = null;

    // After this, any code in the fragment that touches these views must check them for null
    // first, as the reply callbacks do with the refresh layout.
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
    target.fragmentTodayPickupCDV = null;
  }
}
