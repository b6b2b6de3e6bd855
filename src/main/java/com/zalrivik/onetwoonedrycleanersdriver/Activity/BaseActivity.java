/*
 * Wraps every subclass screen in one shared frame: onCreate sets a base layout holding a toolbar,
 * a title view and a content container, and the overridden setContentView inflates each subclass
 * layout into that container instead of replacing the frame. Subclasses supply a screen tag and
 * title, which updateToolbar turns into the title text and the home/up arrow, and they receive
 * home-arrow taps through homeClickEvents. Fragments are added with updateContent, which stores
 * the fragment manager that onResume later hands back through getFragmentManagerInstance. A
 * subclass must let this onCreate run before calling setContentView, since the container is only
 * looked up there.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrivik.onetwoonedrycleanersdriver.Helper.CProgressDialog;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built once in onCreate; public so subclasses and their fragments can share one instance.
     */
    public CProgressDialog cProgressDialog;
    /**
     * Stays null until updateContent first runs, which is why onResume checks it before using it.
     */
    public FragmentManager aFragmentManager;
    LinearLayout view_stub;
    CustomFontTextView tvScreenTitle;
    Toolbar toolbar;
    /**
     * Starts from ScreenTag() in onCreate and can be replaced later by updateToolbarItems; only
     * updateToolbar reads it.
     */
    int screenTag;
    FrameLayout frameLayoutCollaspseSearch;
    Gson gson;
    /**
     * One instance parses year-first dates and the other day-first dates. A SimpleDateFormat keeps
     * state between calls, so neither should be used from two threads at once.
     */
    SimpleDateFormat simpleDateFormat;
    SimpleDateFormat schedulingDateFormat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the parent version directly, because the override below would drop the layout
        // while view_stub is still null.
        super.setContentView(R.layout.activity_base);
        view_stub = findViewById(R.id.view_stub);
        tvScreenTitle = findViewById(R.id.cftv_title);
        toolbar =  findViewById(R.id.toolbar);
        frameLayoutCollaspseSearch = findViewById(R.id.frame_layout_collapse_search);
        cProgressDialog = new CProgressDialog();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        schedulingDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        gson = new Gson();
        // Installs the toolbar only when no action bar is set yet; if none ends up set,
        // updateToolbar changes nothing.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        // ScreenTag() and, through updateToolbar, Title() run while the subclass is still inside
        // its super.onCreate call, so they cannot rely on fields the subclass assigns later in its
        // own onCreate.
        screenTag = ScreenTag();
        updateToolbar();
    }

    /**
     * Tag 0 shows the title without a home/up arrow, and tags 1 to 4 show it with the arrow; the
     * collapsible search frame is hidden in each of these five cases. Any other tag leaves the
     * toolbar exactly as it was.
     */
    public void updateToolbar(){
        if (getSupportActionBar() != null) {
            if (screenTag == 0) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
            } else if (screenTag == 1) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
            } else if (screenTag == 2) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
            } else if (screenTag == 3) {
                toolbar.setVisibility(View.VISIBLE);
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
            } else if (screenTag == 4) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Once a fragment has been added, the subclass receives the fragment manager again on every
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (aFragmentManager != null) {
            getFragmentManagerInstance(aFragmentManager);
        }
    }

    /**
     * Each call appends another child to view_stub, so calling it twice stacks both layouts in the
     * container.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (view_stub != null) {
            //inflate view
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflating against view_stub without attaching it lets the layout resolve its
            // parent-based attributes; the explicit addView then gives it match-parent size on
            // both axes.
            View stubView = inflater.inflate(layoutResID, view_stub, false);
            view_stub.addView(stubView, layoutParams);
        }
    }

    public abstract int ScreenTag();

    public abstract String Title();

    public abstract void btnClickEvent();

    /**
     * A null bundle leaves the fragment's existing arguments untouched. Both exceptions and
     * StackOverflowError are caught and only printed, so a failed transaction is silent to the
     * caller.
     */
    public void updateContent(Fragment fragment, String tagName, Bundle bundle, int fragment_container) {
        try {
            Log.e("TAG Screen name",tagName);
            aFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = aFragmentManager.beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            // add, not replace: fragments added earlier stay in the same container beneath the new
            // one, and nothing goes onto the back stack.
            ft.add(fragment_container, fragment, tagName);
            // Does not throw if the activity state has already been saved, but such a change can
            // be lost when the activity is restored.
            ft.commitAllowingStateLoss();
            Log.i("TAG", "FRAGMENT_COUNT" + aFragmentManager.getFragments().size());
        } catch (StackOverflowError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by tapping outside it or pressing back; only its OK
     * button closes it.
     */
    public void warnText(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setCancelable(false);
        builder.setMessage(text);
        builder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow reaches the subclass first, and the item still goes to the parent
        // handler, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            homeClickEvents();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets a screen switch its toolbar mode after onCreate, for example when a different fragment
     * is shown.
     */
    public void updateToolbarItems(int screenTag) {
        this.screenTag = screenTag;
        updateToolbar();
    }

    /**
     * Called from onResume with the manager that updateContent stored.
     */
    public abstract void getFragmentManagerInstance(FragmentManager aFragmentManager);

    public abstract void homeClickEvents();
}
