/*
 * Exercises the shared screen parts through small subclasses. Screen is a BaseActivity whose
 * toolbar mode and title come from the static mode field, and Page is an LDBaseFragment that
 * counts how often the manager resumes it. The toolbar test builds a Screen for modes 0 to 4 and
 * checks the title, up arrow, hidden search frame and the content placed in the view stub. It then
 * checks the home click, the warning dialog and a content update. The manager test pushes and pops
 * Pages through LDFragmentManager, idling the main looper so transactions run before counts and
 * visibility are read. The last test parses JSON into DAOOrderDetails and binds its rows.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.BaseActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Adapter.LDOrderDetailsAdapter;
import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDBaseFragment;
import com.zalrivik.onetwoonedrycleanersdriver.FragmentManager.LDFragmentManager;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOOrderDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J14 shared screen parts: BaseActivity, LDFragmentManager, LDOrderDetailsAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    public static class Screen extends BaseActivity {
        /**
         * Static because Robolectric creates the activity itself, so the test sets the mode before
         * each setupActivity.
         */
        static int mode;
        /**
         * Counts calls to homeClickEvents.
         */
        int homeClicks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
        }

        @Override
        public int ScreenTag() {
            return mode;
        }

        @Override
        public String Title() {
            return "Mode " + mode;
        }

        @Override
        public void btnClickEvent() {
        }

        @Override
        public void getFragmentManagerInstance(FragmentManager aFragmentManager) {
        }

        @Override
        public void homeClickEvents() {
            homeClicks++;
        }
    }

    public static class Page extends LDBaseFragment {
        /**
         * Counts calls to onResumeFragment, which always reports true.
         */
        int resumedByManager;

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public boolean onResumeFragment() {
            resumedByManager++;
            return true;
        }

        @Override
        public void onBackPressed() {
        }
    }

    @Test
    public void everyToolbarModeShowsTheTitleOverTheContent() {
        for (int mode = 0; mode <= 4; mode++) {
            Screen.mode = mode;
            Screen screen = Robolectric.setupActivity(Screen.class);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());
            assertEquals("Mode " + mode, ((TextView) screen.findViewById(R.id.cftv_title)).getText().toString());
            // Only mode 0 hides the up arrow; modes 1 to 4 show it.
            assertEquals(mode > 0, (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertEquals(View.GONE, screen.findViewById(R.id.frame_layout_collapse_search).getVisibility());
            ViewGroup stub = screen.findViewById(R.id.view_stub);
            // The stub holds exactly one inflated child, and the fragment container lies inside
            // it.
            assertEquals(1, stub.getChildCount());
            assertTrue(stub.findViewById(R.id.fragment_container) != null);
        }
        Screen screen = Robolectric.setupActivity(Screen.class);
        // updateToolbarItems(0) turns the up arrow off on a screen already created with mode 4.
        screen.updateToolbarItems(0);
        assertEquals(0, screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // A click on the home item must reach homeClickEvents exactly once.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(1, screen.homeClicks);
        screen.warnText("Check the address");
        assertEquals("Check the address", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        Page page = new Page();
        screen.updateContent(page, "PAGE", null, R.id.fragment_container);
        // Idling the main looper runs the pending fragment transaction before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
    }

    @Test
    public void theFragmentManagerReplacesStacksAndStepsBack() {
        Screen screen = Robolectric.setupActivity(Screen.class);
        LDFragmentManager manager = new LDFragmentManager(screen);
        Page first = new Page(), second = new Page(), third = new Page();
        // updateContent makes first the base with no back-stack entry. Each addContent adds one
        // entry, so two adds give a count of 2 with third visible.
        manager.updateContent(first, "FIRST", null);
        manager.addContent(second, "SECOND", null);
        manager.addContent(third, "THIRD", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, manager.getBackstackCount());
        assertTrue(third.isVisible());

        // onBackPress pops third, taking the count from 2 to 1, and resumes second once through
        // onResumeFragment.
        manager.onBackPress();
        assertEquals(1, manager.getBackstackCount());
        assertEquals(1, second.resumedByManager);
        assertTrue(!third.isAdded());
        // With one entry left, oneStepBack keeps the count at 1. After a fourth page brings the
        // count to 2, it steps back to 1.
        manager.oneStepBack();
        assertEquals(1, manager.getBackstackCount());

        manager.addContent(new Page(), "FOURTH", null);
        shadowOf(Looper.getMainLooper()).idle();
        manager.oneStepBack();
        assertEquals(1, manager.getBackstackCount());
        // clearAllFragments empties the back stack and leaves first visible as the base.
        manager.clearAllFragments();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.getBackstackCount());
        assertTrue(first.isVisible());
        Page fifth = new Page();
        // A new updateContent replaces the base, so first is no longer added.
        manager.updateContent(fifth, "FIFTH", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!first.isAdded());
        // Back from the only added screen resumes the base screen under it.
        manager.addContent(new Page(), "SIXTH", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Popping the only entry brings the count to 0 and resumes fifth once.
        manager.onBackPress();
        assertEquals(0, manager.getBackstackCount());
        assertEquals(1, fifth.resumedByManager);
    }

    @Test
    public void theOrderDetailsAdapterShowsHeaderAndItemRows() {
        // Two order_items give two rows: a header of type "1" with its main category, and a type
        // "2" entry holding one item.
        DAOOrderDetails details = new Gson().fromJson("{\"data\":{\"order_details\":{\"order_items\":["
                + "{\"main_category\":\"Laundry\",\"headerType\":\"1\"},"
                + "{\"headerType\":\"2\",\"items\":[{\"sub_category\":\"Shirts\",\"item_quantity\":\"5\"}]}]}}}", DAOOrderDetails.class);
        Screen screen = Robolectric.setupActivity(Screen.class);
        LDOrderDetailsAdapter adapter = new LDOrderDetailsAdapter(screen, details);
        FrameLayout parent = new FrameLayout(screen);
        assertEquals(2, adapter.getItemCount());

        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(header, 0);
        // The header row shows main_category, while the item row shows sub_category and
        // item_quantity.
        assertEquals("Laundry", AppTestBase.text(header.itemView, R.id.layout_inflate_order_list_collection_main_category_TXT));
        RecyclerView.ViewHolder item = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(item, 1);
        assertEquals("Shirts", AppTestBase.text(item.itemView, R.id.layout_inflate_order_list_collection_sub_category_TXT));
        assertEquals("5", AppTestBase.text(item.itemView, R.id.layout_inflate_order_list_collection_sub_category_total_TXT));
    }
}
