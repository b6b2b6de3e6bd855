/*
 * Connects the twenty-three annotated fields of LDDeliveryOrderDetails to views in a view tree,
 * and clears them again. The constructor looks up each view by id and assigns it straight to the
 * target's field, which works only because those fields are not private. unbind sets every one of
 * those fields back to null and succeeds only once. ButterKnife.bind(this) in onCreate is the call
 * that creates this binding for the activity.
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

public class LDDeliveryOrderDetails_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the bindings as cleared.
   */
  private LDDeliveryOrderDetails target;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole layout that
   * setContentView installed. That layout must therefore be set before this constructor runs.
   */
  public LDDeliveryOrderDetails_ViewBinding(LDDeliveryOrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is missing from source or the view is not of the
   * stated class. The quoted field name is included in that error message. If a lookup fails part
   * way through, the fields assigned before it keep their views.
   */
  public LDDeliveryOrderDetails_ViewBinding(LDDeliveryOrderDetails target, View source) {
    this.target = target;

    // The class argument sets the type that is checked at run time. It must match the declared
    // field type, such as CustomFontTextView, CardView or ToggleButton.
    target.layoutOrderDetailsHeaderTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_header_TXT, "field 'layoutOrderDetailsHeaderTXT'", CustomFontTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutInflateOrderListItemIMG = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_IMG, "field 'layoutInflateOrderListItemIMG'", ImageView.class);
    target.layoutInflateOrderListItemOrderIdTXT = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_order_id_TXT, "field 'layoutInflateOrderListItemOrderIdTXT'", CustomFontTextView.class);
    target.layoutHomePickupTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_TXT, "field 'layoutHomePickupTXT'", CustomFontTextView.class);
    target.layoutHomePickupRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_RLY, "field 'layoutHomePickupRLY'", RelativeLayout.class);
    target.layoutInflateOrderListItmeCDV = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_itme_CDV, "field 'layoutInflateOrderListItmeCDV'", CardView.class);
    target.fragmentProfileDriverStatusTGBTN = Utils.findRequiredViewAsType(source, R.id.fragment_profile_driver_status_TGBTN, "field 'fragmentProfileDriverStatusTGBTN'", ToggleButton.class);
    target.layoutOrderDetailsRCV = Utils.findRequiredViewAsType(source, R.id.layout_order_details_RCV, "field 'layoutOrderDetailsRCV'", RecyclerView.class);
    target.layoutOrderDetailsContactClientIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_client_IMG, "field 'layoutOrderDetailsContactClientIMG'", ImageView.class);
    target.layoutOrderDetailsReportAdminIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_report_admin_IMG, "field 'layoutOrderDetailsReportAdminIMG'", ImageView.class);
    target.layoutOrderDetailsBottomRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_bottom_RLY, "field 'layoutOrderDetailsBottomRLY'", LinearLayout.class);
    target.layoutOrderDetailsAddressNameTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_name_TXT, "field 'layoutOrderDetailsAddressNameTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsAddressAddressTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_address_TXT, "field 'layoutOrderDetailsAddressAddressTXT'", CustomFontTextView.class);
    target.layoutInflateOrderListItemPostalCodeTXT = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_postal_code_TXT, "field 'layoutInflateOrderListItemPostalCodeTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsHeaderBackIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_header_back_IMG, "field 'layoutOrderDetailsHeaderBackIMG'", ImageView.class);
    target.layoutOrderDetailsOrderStatusDescTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_order_status_desc_TXT, "field 'layoutOrderDetailsOrderStatusDescTXT'", CustomFontTextView.class);
    target.layoutDeliveryOrderDetailsContactClientRLY = Utils.findRequiredViewAsType(source, R.id.layout_delivery_order_details_contact_client_RLY, "field 'layoutDeliveryOrderDetailsContactClientRLY'", RelativeLayout.class);
    target.layoutDeliveryOrderDetailsReportAdminRLY = Utils.findRequiredViewAsType(source, R.id.layout_delivery_order_details_report_admin_RLY, "field 'layoutDeliveryOrderDetailsReportAdminRLY'", RelativeLayout.class);
    target.layoutOrderDetailsContactNumberLabelTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_label_TXT, "field 'layoutOrderDetailsContactNumberLabelTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactNumberTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_TXT, "field 'layoutOrderDetailsContactNumberTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactNumberCLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_CLY, "field 'layoutOrderDetailsContactNumberCLY'", CardView.class);
    target.img_map = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'img_map'", ImageView.class);
  }

  @Override
  public void unbind() {
    LDDeliveryOrderDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order the constructor assigned them. This list must cover every
    // annotated field, or a view reference stays on the activity after unbinding. After this, code
    // that reads these fields gets null.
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
    target.layoutDeliveryOrderDetailsContactClientRLY = null;
    target.layoutDeliveryOrderDetailsReportAdminRLY = null;
    target.layoutOrderDetailsContactNumberLabelTXT = null;
    target.layoutOrderDetailsContactNumberTXT = null;
    target.layoutOrderDetailsContactNumberCLY = null;
    target.img_map = null;
  }
}
