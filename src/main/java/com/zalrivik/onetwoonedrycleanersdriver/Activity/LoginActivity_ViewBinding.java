/*
 * Copies the six views that LoginActivity declares from a view tree into the activity's fields,
 * and clears them again. The one-argument constructor searches the whole activity window; the
 * two-argument one searches a given view. Each lookup requires its id to exist with the stated
 * type. unbind drops the activity reference and nulls every field, and a second call throws.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontButton;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has the wrong type.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", TextInputEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.etPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etPasswordLayout, "field 'etPasswordLayout'", TextInputLayout.class);
    target.etForgotPwd = Utils.findRequiredViewAsType(source, R.id.etForgotPwd, "field 'etForgotPwd'", CustomFontTextView.class);
    target.btnSigninAuth = Utils.findRequiredViewAsType(source, R.id.btn_signin_auth, "field 'btnSigninAuth'", CustomFontButton.class);
    target.flTopBanner = Utils.findRequiredViewAsType(source, R.id.fl_top_banner, "field 'flTopBanner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds the reference already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;
    target.etPassword = null;
    target.etPasswordLayout = null;
    target.etForgotPwd = null;
    target.btnSigninAuth = null;
    target.flTopBanner = null;
  }
}
