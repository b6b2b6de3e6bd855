package com.zalrivik.onetwoonedrycleanersdriver.Helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain progress dialog shown while a request runs. showDialog replaces one that is still open.
 */
public class CProgressDialog {

    private ProgressDialog myProgressDialog;

    public void showDialog(Context context) {
        dismissDialog();
        myProgressDialog = new ProgressDialog(context);
        myProgressDialog.setMessage("Please wait...");
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    public void dismissDialog() {
        try {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // The screen that showed the dialog may already be gone.
            e.printStackTrace();
        }
        myProgressDialog = null;
    }
}
