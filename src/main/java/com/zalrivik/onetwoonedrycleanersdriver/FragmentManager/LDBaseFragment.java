package com.zalrivik.onetwoonedrycleanersdriver.FragmentManager;

import androidx.fragment.app.Fragment;

/**
 * Base for screens that LDFragmentManager calls through onResumeFragment when they come back to
 * the top.
 */
public abstract class LDBaseFragment extends Fragment {

    /**
     * This method is called when the particular screen/fragment is open
     *
     * @return - True for successful execution
     */
    public abstract boolean onResumeFragment();

    /**
     * This method is called when the back key on the device is pressed
     */
    public abstract void onBackPressed();
}
