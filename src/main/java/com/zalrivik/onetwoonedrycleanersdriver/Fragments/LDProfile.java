/*
 * Shows the stored driver's name, email and mobile, and sends two requests through
 * RetrofitHandler: an availability update and a logout. Both replies come back to this fragment's
 * handler methods, told apart by the tags "SETTINGS" and "LOGOUT". The tap flips the toggle before
 * any request goes out, so every path that does not end in an accepted update flips it back: no
 * network, a refused reply, or a failed request. Only an accepted update is written to
 * APPPreferences. An accepted logout wipes the preferences and restarts on the login screen.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.zalrivik.onetwoonedrycleanersdriver.Activity.LoginActivity;
import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDBaseFragment;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.CProgressDialog;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOBase;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAODriverLogout;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAODriverStatus;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUserInfo;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontButton;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Profile tab: the driver's details, the availability toggle and logout. The driver status "1"
 * means available and "0" unavailable; while unavailable the order lists show their
 * driver-unavailable panel.
 */
public class LDProfile extends LDBaseFragment implements RetrofitHandler.RetrofitResHandler {
    public static final String TAG = "LDProfile";

    /**
     * Bound in onCreateView; initViews and the listeners use them, so they must be set first.
     */
    CustomFontTextView fragmentProfileNameTXT;
    CustomFontTextView fragmentProfileEmailTXT;
    CustomFontTextView fragmentProfileMobileTXT;
    ToggleButton fragmentProfileDriverStatusTGBTN;
    CustomFontButton fragmentProfileLogoutBTN;

    private Context myContext;
    private APPPreferences myAppPreferences;
    public CProgressDialog cProgressDialog;
    /**
     * The ids stay "" when no arguments were passed and are then sent as "". myRequestedStatus
     * keeps the status that was sent, because DAODriverStatus carries no data to read it back
     * from.
     */
    private String myDriverId = "", myDriverLoginId = "", myRequestedStatus = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        fragmentProfileNameTXT = view.findViewById(R.id.fragment_profile_name_TXT);
        fragmentProfileEmailTXT = view.findViewById(R.id.fragment_profile_email_TXT);
        fragmentProfileMobileTXT = view.findViewById(R.id.fragment_profile_mobile_TXT);
        fragmentProfileDriverStatusTGBTN = view.findViewById(R.id.fragment_profile_driver_status_TGBTN);
        fragmentProfileLogoutBTN = view.findViewById(R.id.fragment_profile_logout_BTN);
        // Order matters: the views are bound above before initViews writes to them and
        // clickListner attaches listeners.
        initViews();
        clickListner();
        return view;
    }

    private void initViews() {
        myContext = getActivity();
        myAppPreferences = new APPPreferences(myContext);
        cProgressDialog = new CProgressDialog();
        if (getArguments() != null) {
            // Both ids are read as Serializable Strings under the keys DRIVER_ID and
            // DRIVER_LOGIN_ID.
            myDriverId = (String) getArguments().getSerializable("DRIVER_ID");
            myDriverLoginId = (String) getArguments().getSerializable("DRIVER_LOGIN_ID");
        }
        // With no stored user the three texts keep whatever the layout gives them.
        DAOUserInfo daoUserInfo = myAppPreferences.getUserInfo();
        if (daoUserInfo != null) {
            fragmentProfileNameTXT.setText(daoUserInfo.getUsername());
            fragmentProfileEmailTXT.setText(daoUserInfo.getEmail());
            fragmentProfileMobileTXT.setText(daoUserInfo.getMobile());
        }
        // Any stored status other than "0" shows as available; for example "1" gives checked and
        // "0" gives unchecked.
        fragmentProfileDriverStatusTGBTN.setChecked(!myAppPreferences.getDriverStatus().equals("0"));
    }

    private void clickListner() {
        // The toggle has already flipped when onClick runs; a refused update flips it back.
        fragmentProfileDriverStatusTGBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getInstance().isNetworkConnected(myContext)) {
                    // isChecked already holds the new state, so a tap from off to on sends "1".
                    updateDriverStatus(fragmentProfileDriverStatusTGBTN.isChecked() ? "1" : "0");
                } else {
                    // Nothing was sent, so the tap is undone here.
                    fragmentProfileDriverStatusTGBTN.toggle();
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });
        fragmentProfileLogoutBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, logout sends nothing and the session is kept.
                if (Utility.getInstance().isNetworkConnected(myContext)) {
                    logout();
                } else {
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private void updateDriverStatus(String status) {
        try {
            cProgressDialog.showDialog(myContext);
            myRequestedStatus = status;
            HashMap<String, String> input = new HashMap<>();
            input.put("driver_id", myDriverId);
            input.put("status", status);
            input.put("api_key", AppConstants.API_KEY);
            Call<DAODriverStatus> call = ApiClient.getClient().create(APIInterface.class).driverStatus(input);
            // "SETTINGS" is the tag that comes back as responseType, which is how onSuccess and
            // onRequestFailure know this reply belongs to the toggle.
            RetrofitHandler.executeRetrofit(myContext, call, "SETTINGS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logout() {
        try {
            cProgressDialog.showDialog(myContext);
            HashMap<String, String> input = new HashMap<>();
            input.put("driver_id", myDriverId);
            input.put("driver_login_id", myDriverLoginId);
            input.put("api_key", AppConstants.API_KEY);
            Call<DAODriverLogout> call = ApiClient.getClient().create(APIInterface.class).logout(input);
            // Tagged "LOGOUT" so its reply takes the logout branch in onSuccess.
            RetrofitHandler.executeRetrofit(myContext, call, "LOGOUT", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object responseModel, boolean isLoadMore, String responseType) {
        // Dismissed first, so the dialog closes whichever branch follows.
        cProgressDialog.dismissDialog();
        // Both reply types extend DAOBase, so the shared response object can be read without
        // knowing which request this was.
        DAOBase.Response response = ((DAOBase) responseModel).getResponse();
        boolean accepted = response.getResponse_code().equalsIgnoreCase(AppConstants.SUCCESS);
        switch (responseType) {
            case "SETTINGS":
                if (accepted) {
                    // Saved only once the server agrees, so the stored status always matches the
                    // last accepted update.
                    myAppPreferences.setDriverStatus(myRequestedStatus);
                } else {
                    // A refused update puts the toggle back to its state before the tap and shows
                    // the server's message.
                    fragmentProfileDriverStatusTGBTN.toggle();
                    Utility.getInstance().showAlertDialog(myContext, response.getResponse_message());
                }
                break;
            case "LOGOUT":
                if (accepted) {
                    myAppPreferences.clear();
                    Intent login = new Intent(myContext, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the task, so back from the login
                    // screen cannot return to the signed-out screens.
                    login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(login);
                    getActivity().finish();
                } else {
                    Utility.getInstance().showAlertDialog(myContext, response.getResponse_message());
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object responseModel, boolean isLoadMore, String responseType) {
        // A failed reply is handled the same way as a failed request.
        onRequestFailure(responseModel, isLoadMore, responseType);
    }

    @Override
    public void onRequestFailure(Object responseModel, boolean isLoadMore, String responseType) {
        cProgressDialog.dismissDialog();
        // Only a status request undoes the toggle; a failed logout just closes the dialog and
        // leaves the driver signed in.
        if (responseType.equals("SETTINGS")) {
            fragmentProfileDriverStatusTGBTN.toggle();
        }
    }

    @Override
    public boolean onResumeFragment() {
        return false;
    }

    @Override
    public void onBackPressed() {
    }
}
