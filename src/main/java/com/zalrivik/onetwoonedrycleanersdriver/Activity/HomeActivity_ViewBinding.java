/*
 * Connects HomeActivity's fourteen annotated view fields to views in its layout, and disconnects
 * them. The one-argument constructor searches the activity window's decor view. The two-argument
 * one looks up each field by id under the given root, checks the view's type and assigns it.
 * unbind sets the stored target and every field to null so the views can be released.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root of the whole window, so this only works after setContentView;
    // HomeActivity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field when the id is absent or the
    // view has another type, so a layout change that drops or retypes a view breaks binding at
    // once.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.layoutHomePickupTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_TXT, "field 'layoutHomePickupTXT'", CustomFontTextView.class);
    target.layoutHomeDeliveryTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_delivery_TXT, "field 'layoutHomeDeliveryTXT'", CustomFontTextView.class);
    target.layoutHomeBottomLly = Utils.findRequiredViewAsType(source, R.id.layout_home_bottom_lly, "field 'layoutHomeBottomLly'", LinearLayout.class);
    target.layoutHomeSettingsIMG = Utils.findRequiredViewAsType(source, R.id.layout_home_settings_IMG, "field 'layoutHomeSettingsIMG'", ImageView.class);
    target.layoutHomePickupRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_RLY, "field 'layoutHomePickupRLY'", RelativeLayout.class);
    target.layoutHomeDeliveryRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_delivery_RLY, "field 'layoutHomeDeliveryRLY'", RelativeLayout.class);
    target.layoutHomeSettingsRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_settings_RLY, "field 'layoutHomeSettingsRLY'", RelativeLayout.class);
    target.layoutHomePickupCountTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_count_TXT, "field 'layoutHomePickupCountTXT'", CustomFontTextView.class);
    target.layoutHomeDeliveryCountTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_delivery_count_TXT, "field 'layoutHomeDeliveryCountTXT'", CustomFontTextView.class);
    target.fabChat = Utils.findRequiredViewAsType(source, R.id.fab_chat, "field 'fabChat'", FloatingActionButton.class);
    target.chatBadge = Utils.findRequiredViewAsType(source, R.id.chat_badge, "field 'chatBadge'", TextView.class);
    target.pickupCount = Utils.findRequiredViewAsType(source, R.id.pickupCount, "field 'pickupCount'", LinearLayout.class);
    target.deliveryCount = Utils.findRequiredViewAsType(source, R.id.deliveryCount, "field 'deliveryCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no method of HomeActivity may use them
    // once unbinding has happened.
    target.fragmentContainer = null;
    target.layoutHomePickupTXT = null;
    target.layoutHomeDeliveryTXT = null;
    target.layoutHomeBottomLly = null;
    target.layoutHomeSettingsIMG = null;
    target.layoutHomePickupRLY = null;
    target.layoutHomeDeliveryRLY = null;
    target.layoutHomeSettingsRLY = null;
    target.layoutHomePickupCountTXT = null;
    target.layoutHomeDeliveryCountTXT = null;
    target.fabChat = null;
    target.chatBadge = null;
    target.pickupCount = null;
    target.deliveryCount = null;
  }
}
