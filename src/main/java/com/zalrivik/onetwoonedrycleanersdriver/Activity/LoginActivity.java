/*
 * Runs the driver sign-in screen. A tap on the sign-in button checks the email and password fields
 * and the network, shows a progress dialog and posts the credentials with the API key through
 * RetrofitHandler. RetrofitHandler reports back to this activity's three callbacks, using the tag
 * passed with the request. When the server returns the success code, the driver's details are
 * saved to preferences, the logged-in flag is set and HomeActivity is started. Any other code
 * shows the server's message and leaves the user on this screen.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.CProgressDialog;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOLogin;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUserInfo;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontButton;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Serves as its own RetrofitHandler callback, so the tag string given with each request picks the
 * branch that handles the reply.
 */
public class LoginActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.etEmailAddress)
    TextInputEditText etEmailAddress;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.etPasswordLayout)
    TextInputLayout etPasswordLayout;
    @BindView(R.id.etForgotPwd)
    CustomFontTextView etForgotPwd;
    @BindView(R.id.btn_signin_auth)
    CustomFontButton btnSigninAuth;
    @BindView(R.id.fl_top_banner)
    FrameLayout flTopBanner;

    /**
     * Set to this activity in initViews and used for validation, dialogs and intents.
     */
    private Context myContext;
    private APPPreferences myAppPreferences;
    /**
     * Shown before the login request and dismissed in each response callback.
     */
    public CProgressDialog cProgressDialog;
    private DAOLogin myDaoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // Must run after setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        // Sets the context and the progress dialog that the click handler below relies on.
        initViews();

        btnSigninAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of &&, the password is validated only when the email passes.
                if (Utility.getInstance().Validation(myContext, etEmailAddress, "EMAIL")
                        && Utility.getInstance().Validation(myContext, etPassword, "PASSWORD")) {
                    // The network check runs only after both fields are valid.
                    if (Utility.getInstance().isNetworkConnected(myContext)) {
                        cProgressDialog.showDialog(myContext);
                        // The email is trimmed, but the password is sent as typed, so any leading
                        // or trailing spaces become part of it.
                        loginAPI(etEmailAddress.getText().toString().trim(), etPassword.getText().toString());
                    } else {
                        Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                    }
                }
            }
        });
    }


    private void initViews() {
        myContext = LoginActivity.this;
        myAppPreferences = new APPPreferences(myContext);
        cProgressDialog = new CProgressDialog();
    }


    /**
     * The reply arrives in onSuccess tagged "LOGIN".
     */
    private void loginAPI(String email, String password) {
        try {
            // Form fields for the request: the credentials plus the app's API key.
            HashMap<String, String> loginHashmap = new HashMap<>();
            loginHashmap.put("email", email);
            loginHashmap.put("password", password);
            loginHashmap.put("api_key", AppConstants.API_KEY);
            Call<DAOLogin> getLoginCall = ApiClient.getClient().create(APIInterface.class).login(loginHashmap);
            RetrofitHandler.executeRetrofit(myContext, getLoginCall, "LOGIN", this, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onSuccess(Object resObject, boolean isLoadMore, String Tag) {
        // Only the "LOGIN" tag is handled; replies with any other tag are ignored.
        switch (Tag) {
            case "LOGIN": {
                myDaoLogin = (DAOLogin) resObject;
                try {
                    // The dialog is dismissed before the code is checked, so it closes on both
                    // success and error replies.
                    cProgressDialog.dismissDialog();
                    // A null reply does nothing more and leaves the user on the login screen.
                    if (myDaoLogin != null) {

                        // The response code is compared with AppConstants.SUCCESS, ignoring case.
                        // Any other code shows the server's message instead.
                        if (myDaoLogin.getResponse().getResponse_code().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            Intent home = new Intent(myContext, HomeActivity.class);
                            // HomeActivity gets the driver ids both as extras and, through the
                            // preferences saved below, for later launches.
                            home.putExtra("DRIVER_ID", myDaoLogin.getData().getDriver_info().getId());
                            home.putExtra("DRIVER_LOGIN_ID", myDaoLogin.getData().getDriver_login_id());

                            DAOUserInfo daoUserInfo = new DAOUserInfo();
                            daoUserInfo.setUserId(myDaoLogin.getData().getDriver_info().getId());
                            daoUserInfo.setUsername(myDaoLogin.getData().getDriver_info().getName());
                            daoUserInfo.setEmail(myDaoLogin.getData().getDriver_info().getEmail());
                            daoUserInfo.setMobile(myDaoLogin.getData().getDriver_info().getMobile());
                            daoUserInfo.setDriver_login_id(myDaoLogin.getData().getDriver_login_id());

                            myAppPreferences.putUserInfo(daoUserInfo);
                            // SplashActivity reads this flag to skip the login screen on the next
                            // launch.
                            myAppPreferences.setUserLoggedIn(true);

                            startActivity(home);
                            // Finishing removes the login screen from the back stack, so Back from
                            // home does not return here.
                            finish();
                        } else {
                            Utility.getInstance().showAlertDialog(myContext, myDaoLogin.getResponse().getResponse_message());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onResponseFailure(Object resObject, boolean isLoadMore, String Tag) {
        // Failures only close the dialog; no message is shown, and the user can tap sign-in again.
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object resObject, boolean isLoadMore, String Tag) {
        cProgressDialog.dismissDialog();
    }

}
