/*
 * Wraps the activity's support FragmentManager to show screens in R.id.fragment_container.
 * updateContent swaps the current screen without adding a back-stack entry. addContent stacks a
 * screen on top and records the entry under its tag. onBackPress pops one entry and then refreshes
 * the screen that becomes visible, finding it by that tag. Both updateContent and addContent write
 * the tag into a static field that every instance shares, and both commit with
 * commitAllowingStateLoss, so a transaction made after the activity has saved its state does not
 * throw.
 */
package com.zalrivik.onetwoonedrycleanersdriver.FragmentManager;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrivik.onetwoonedrycleanersdriver.R;

/**
 * Class which does the fragment navigation and other things
 *
 */
public class LDFragmentManager {

    private FragmentActivity myContext;


    public LDFragmentManager(FragmentActivity aContext) {
        this.myContext = aContext;

    }

    /**
     * Static, so the last tag set through any instance is visible to all instances.
     */
    private static String myLastTag = "";


    /**
     * Replace the fragment at the current position
     *
     * @param aFragment
     * @param aTag
     * @param aBundle
     */


    public void updateContent(Fragment aFragment, String aTag, Bundle aBundle) {
        // Failures, including StackOverflowError, are caught and printed, so a failed swap leaves
        // the current screen in place.
        try {
            Log.e("TAG Screen name", aTag);
            FragmentTransaction aFragmentTransaction = myContext.getSupportFragmentManager().beginTransaction();

            // With a null bundle, the fragment keeps any arguments it already has.
            if (aBundle != null)
                aFragment.setArguments(aBundle);

            // replace removes whatever the container holds. Because no back-stack entry is added,
            // Back cannot return to the removed screen.
            aFragmentTransaction.replace(R.id.fragment_container, aFragment, aTag);
            aFragmentTransaction.commitAllowingStateLoss();
            myLastTag = aTag;

        } catch (StackOverflowError | Exception aExep) {
            aExep.printStackTrace();

        }

    }


    /**
     * Add fragment to the top of the stack
     *
     * @param aFragment
     * @param aTag
     * @param aBundle
     */

    public void addContent(Fragment aFragment, String aTag, Bundle aBundle) {
        try {
            Log.e("TAG Screen name", aTag);
            FragmentTransaction aFragmentTransaction = myContext.getSupportFragmentManager().beginTransaction();
            if (aBundle != null)
                aFragment.setArguments(aBundle);
            aFragmentTransaction.add(R.id.fragment_container, aFragment, aTag);
            // The entry is named after the tag, and onBackPress uses that name with
            // findFragmentByTag to find the screen to refresh.
            aFragmentTransaction.addToBackStack(aTag);
            aFragmentTransaction.commitAllowingStateLoss();
            myLastTag = aTag;
        } catch (StackOverflowError | Exception aExep) {
            aExep.printStackTrace();
        }

    }


    public void clearAllFragments() {
        try {
            FragmentManager aFragmentManager = myContext.getSupportFragmentManager();
            // popBackStack only queues a pop, so the count does not shrink during the loop; with
            // three entries, three pops are queued.
            for (int i = 0; i < aFragmentManager.getBackStackEntryCount(); ++i) {
                aFragmentManager.popBackStack();
            }
        } catch (StackOverflowError | Exception aExep) {
            aExep.printStackTrace();
        }
    }

    public void oneStepBack() {
        FragmentTransaction aFragTransaction = myContext.getSupportFragmentManager().beginTransaction();
        FragmentManager fragmentManager = myContext.getSupportFragmentManager();
        // Pops only when there are at least two entries, so the first stacked screen is never
        // removed this way.
        if (fragmentManager.getBackStackEntryCount() >= 2) {

            fragmentManager.popBackStackImmediate();
            aFragTransaction.commit();
        }
    }

    public int getBackstackCount() {
        FragmentManager fragmentManager = myContext.getSupportFragmentManager();
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * call from activity back button pressed
     */

    public void onBackPress() {
        try {
            FragmentManager aFragmentManager = myContext.getSupportFragmentManager();
            // With an empty back stack this does nothing, and the caller keeps the press.
            if (aFragmentManager.getBackStackEntryCount() > 0) {

                aFragmentManager.popBackStack();
                // Running the pending pop first ensures the count and container lookups below see
                // the state after the pop.
                aFragmentManager.executePendingTransactions();

                // If the pop emptied the stack, the base screen is the fragment left in the
                // container.
                Fragment aPreviousFragment = aFragmentManager.findFragmentById(R.id.fragment_container);
                // Example: with stack [A, B], popping B leaves a count of 1, so entry A's name is
                // used to find fragment A by its tag.
                if (aFragmentManager.getBackStackEntryCount() > 0) {
                    Log.d("TAG", "CURRENT FRAGMENT BACK STACK CLASS " + aFragmentManager.getBackStackEntryAt(aFragmentManager.getBackStackEntryCount() - 1).getName());

                    String aPreviousFragmentName = aFragmentManager.getBackStackEntryAt(aFragmentManager.getBackStackEntryCount() - 1).getName();
                    aPreviousFragment = myContext.getSupportFragmentManager().findFragmentByTag(aPreviousFragmentName);
                }

                // onResume is called directly, and LDBaseFragment screens also get
                // onResumeFragment; its boolean result is ignored.
                aPreviousFragment.onResume();
                if (aPreviousFragment instanceof LDBaseFragment) {
                    ((LDBaseFragment) aPreviousFragment).onResumeFragment();
                }

            }
        } catch (StackOverflowError | Exception aExep) {
            aExep.printStackTrace();
        }
    }
}
