/*
 * Groups UI and device helpers reached through one shared instance: field checks for email and
 * password, a date reformatter, an alert dialog, a dialer launcher and a network check. Validation
 * reports each failure through showAlertDialog and returns false at the first broken rule, so its
 * context must be able to show a dialog. The helpers keep no state between calls.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Helper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrivik.onetwoonedrycleanersdriver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    private static String EMAIL_PATTERN =
            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z]+)*" +
                    "(\\.(?:[A-Za-z]{2}|com|org|net|edu|int|gov|mil|biz|info|mobi|name|aero|asia|jobs|museum|arpa|blog))$";
    private static volatile Utility mUtility = new Utility();

    public Utility() {

    }

    public static Utility getInstance() {
        return mUtility;
    }

    /*
     * This method is used for all edittext validation
     *
     *@param context - Activity context
     *@param editView - which edittext need to be validate
     *@param inputType - which type of editView is this
    *  */
    public boolean Validation(Context context, EditText editView, String inputType) {

        // Only "EMAIL" and "PASSWORD" are checked, case-sensitively; any other inputType returns
        // true, and a null one throws NullPointerException.
        switch (inputType) {

            case "EMAIL":
                String email = editView.getText().toString().toLowerCase();
                if (email.equals("")) {
                    Utility.getInstance().showAlertDialog(context, context.getResources().getString(R.string.email_empty));
                    return false;
                } else {
                    if (email.length() < 6) {
                        Utility.getInstance().showAlertDialog(context, context.getResources().getString(R.string.email_minimum));
                        return false;
                    }
                    if (email.length() > 64) {
                        Utility.getInstance().showAlertDialog(context, context.getResources().getString(R.string.email_maximum));
                        return false;
                    }
                }
                break;

            case "PASSWORD":

                String password = editView.getText().toString();
                // Eight or more characters fail only when they are all whitespace, shorter input
                // fails only when empty; so "abc" passes and eight spaces fail.
                if (password.length() >= 8) {
                    String passCheck = password.trim();
                    if (passCheck.equals("")) {
                        Utility.getInstance().showAlertDialog(context, context.getResources().getString(R.string.password_blank_space));
                        return false;
                    }
                } else {
                    if (password.length() == 0) {
                        Utility.getInstance().showAlertDialog(context, context.getResources().getString(R.string.password_empty));
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Compiles EMAIL_PATTERN on every call and needs the whole string to match; the context
     * argument is not read.
     */
    private boolean validateEmail(Context context, String email) {
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher m = pattern.matcher(email);
        return m.matches();
    }

    // method for convert time "yyyy-MM-dd" to "MMM dd,yyyy"
    public String convertTime(String inputTime) {

        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // parse reads from the start and may ignore trailing text.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = inputFormat.parse(inputTime);
        } catch (Exception e) {
            // A date that doesn't parse is shown as it came.
            e.printStackTrace();
            return inputTime;
        }

        // No locale is given, so the month abbreviation follows the device's default locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy");
        String time = outputFormat.format(date);

        System.out.println(".....Date..." + time);

        return time;
    }

    /**
     * used to show alert dialog
     *
     * @param context
     * @param message
     */
    public void showAlertDialog(Context context, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setNegativeButton(context.getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        builder.setCancelable(true);

    }

    /**
     * used to Make Phone call
     *
     * @param context
     * @param phoneNumber
     */

    public void callFromApp(Context context,String phoneNumber) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the user places the call.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",phoneNumber,null)));
        } catch (Exception ex) {
            // Only a missing dialer app shows a toast; any other exception is caught and ignored.
            if (ex instanceof ActivityNotFoundException) {
                Toast.makeText(context, "Dialing not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * method used to show the network Connectivity
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True whenever the system reports an active network, without checking isConnected, so a
        // network still connecting also counts.
        return activeNetwork != null;
    }

}
