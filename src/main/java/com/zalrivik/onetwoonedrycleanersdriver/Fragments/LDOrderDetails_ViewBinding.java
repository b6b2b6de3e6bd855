/*
 * Connects each @BindView field of LDOrderDetails to its view in the activity's layout, and later
 * clears those fields again. The one-argument constructor searches under the window's decor view,
 * so it must run after setContentView has filled the window. The lookup passes each field's name
 * for the error message if an id is missing or its view has a different type. unbind clears its
 * own target reference before nulling the fields, so a second call throws instead of silently
 * passing.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

/**
 * Implements Unbinder, so a caller holding this object can release the views through unbind.
 */
public class LDOrderDetails_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run. unbind checks this to refuse a second call.
   */
  private LDOrderDetails target;

  /**
   * Uses the decor view as the search root, which contains the content view that LDOrderDetails
   * set with setContentView.
   */
  public LDOrderDetails_ViewBinding(LDOrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view by id under source and casts it to the field's type. The lookups do not
   * depend on one another, so their order does not matter.
   */
  public LDOrderDetails_ViewBinding(LDOrderDetails target, View source) {
    this.target = target;

    target.layoutOrderDetailsHeaderTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_header_TXT, "field 'layoutOrderDetailsHeaderTXT'", CustomFontTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutInflateOrderListItemIMG = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_IMG, "field 'layoutInflateOrderListItemIMG'", ImageView.class);
    target.layoutInflateOrderListItemOrderIdTXT = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_order_id_TXT, "field 'layoutInflateOrderListItemOrderIdTXT'", CustomFontTextView.class);
    target.layoutHomePickupTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_TXT, "field 'layoutHomePickupTXT'", CustomFontTextView.class);
    target.layoutHomePickupRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_RLY, "field 'layoutHomePickupRLY'", RelativeLayout.class);
    target.layoutInflateOrderListItmeCDV = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_itme_CDV, "field 'layoutInflateOrderListItmeCDV'", CardView.class);
    // The toggle that LDOrderDetails uses for the completion request. The layout must declare it
    // as a ToggleButton or this lookup fails.
    target.fragmentProfileDriverStatusTGBTN = Utils.findRequiredViewAsType(source, R.id.fragment_profile_driver_status_TGBTN, "field 'fragmentProfileDriverStatusTGBTN'", ToggleButton.class);
    target.layoutOrderDetailsRCV = Utils.findRequiredViewAsType(source, R.id.layout_order_details_RCV, "field 'layoutOrderDetailsRCV'", RecyclerView.class);
    target.layoutOrderDetailsContactClientIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_client_IMG, "field 'layoutOrderDetailsContactClientIMG'", ImageView.class);
    target.layoutOrderDetailsReportAdminIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_report_admin_IMG, "field 'layoutOrderDetailsReportAdminIMG'", ImageView.class);
    // The type argument must match the field's declared type, which is LinearLayout here.
    target.layoutOrderDetailsBottomRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_bottom_RLY, "field 'layoutOrderDetailsBottomRLY'", LinearLayout.class);
    target.layoutOrderDetailsAddressNameTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_name_TXT, "field 'layoutOrderDetailsAddressNameTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsAddressAddressTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_address_TXT, "field 'layoutOrderDetailsAddressAddressTXT'", CustomFontTextView.class);
    target.layoutInflateOrderListItemPostalCodeTXT = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_postal_code_TXT, "field 'layoutInflateOrderListItemPostalCodeTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsHeaderBackIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_header_back_IMG, "field 'layoutOrderDetailsHeaderBackIMG'", ImageView.class);
    target.layoutOrderDetailsOrderStatusDescTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_order_status_desc_TXT, "field 'layoutOrderDetailsOrderStatusDescTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactClientRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_client_RLY, "field 'layoutOrderDetailsContactClientRLY'", RelativeLayout.class);
    target.layoutOrderDetailsReportAdminRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_report_admin_RLY, "field 'layoutOrderDetailsReportAdminRLY'", RelativeLayout.class);
    target.layoutOrderDetailsContactNumberTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_TXT, "field 'layoutOrderDetailsContactNumberTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactNumberCLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_CLY, "field 'layoutOrderDetailsContactNumberCLY'", CardView.class);
    // img_map is bound like every other field, and LDOrderDetails attaches its navigation click
    // handler to it.
    target.img_map = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'img_map'", ImageView.class);
    target.pickupCommentsLabelTxt = Utils.findRequiredViewAsType(source, R.id.pickup_comments_label_txt, "field 'pickupCommentsLabelTxt'", CustomFontTextView.class);
    target.pickupComments = Utils.findRequiredViewAsType(source, R.id.pickup_comments, "field 'pickupComments'", CustomFontTextView.class);
    target.deliveryCommentsLabelTxt = Utils.findRequiredViewAsType(source, R.id.delivery_comments_label_txt, "field 'deliveryCommentsLabelTxt'", CustomFontTextView.class);
    target.deliveryComments = Utils.findRequiredViewAsType(source, R.id.delivery_comments, "field 'deliveryComments'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be nulled first while the views are still
    // being cleared through the local.
    LDOrderDetails target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field that the constructor set, so the activity no longer holds references
    // to its views.
    target.layoutOrderDetailsHeaderTXT = null;
    target.toolbar = null;
    target.layoutInflateOrderListItemIMG = null;
    target.layoutInflateOrderListItemOrderIdTXT = null;
    target.layoutHomePickupTXT = null;
    target.layoutHomePickupRLY = null;
    target.layoutInflateOrderListItmeCDV = null;
    target.fragmentProfileDriverStatusTGBTN = null;
    target.layoutOrderDetailsRCV = null;
    target.layoutOrderDetailsContactClientIMG = null;
    target.layoutOrderDetailsReportAdminIMG = null;
    target.layoutOrderDetailsBottomRLY = null;
    target.layoutOrderDetailsAddressNameTXT = null;
    target.layoutOrderDetailsAddressAddressTXT = null;
    target.layoutInflateOrderListItemPostalCodeTXT = null;
    target.layoutOrderDetailsHeaderBackIMG = null;
    target.layoutOrderDetailsOrderStatusDescTXT = null;
    target.layoutOrderDetailsContactClientRLY = null;
    target.layoutOrderDetailsReportAdminRLY = null;
    target.layoutOrderDetailsContactNumberTXT = null;
    target.layoutOrderDetailsContactNumberCLY = null;
    target.img_map = null;
    target.pickupCommentsLabelTxt = null;
    target.pickupComments = null;
    target.deliveryCommentsLabelTxt = null;
    target.deliveryComments = null;
  }
}
