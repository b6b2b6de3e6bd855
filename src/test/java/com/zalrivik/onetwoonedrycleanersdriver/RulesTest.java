/*
 * Tests the app's rules without a server: Utility's input checks and date formatting, and how the
 * pickup and delivery adapters color order rows, show the start button and handle clicks. It also
 * checks the outgoing chat bubble in ChatRoomAdapter. Each test uses a bare FragmentActivity as
 * context. Rows are inflated by calling an adapter's create and bind methods directly through
 * bind, with no RecyclerView attached. Rejections are read back as the message of the latest alert
 * dialog, so each refused case checked here expects one. The order-row checks run twice with the
 * same rows, once per adapter class.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.onetwoonedrycleanersdriver.Adapter.ChatRoomAdapter;
import com.zalrivik.onetwoonedrycleanersdriver.Adapter.LDTodaysDeliveryAdapter;
import com.zalrivik.onetwoonedrycleanersdriver.Adapter.LDTodaysPickupAdapter;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOChatDetail;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUserInfo;
import com.zalrivik.onetwoonedrycleanersdriver.Model.LDOrderListPojo;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules the jobs rest on: input validation, dates, order row styling and the start button,
 * and the chat bubbles.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Reads the message of the most recently shown alert dialog. A call that raised no dialog
     * would leave an older message here, so each read sits right after the call it checks.
     */
    private static String lastAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void validationBounds() {
        Activity activity = Robolectric.setupActivity(FragmentActivity.class);
        EditText input = new EditText(activity);
        Utility utility = Utility.getInstance();
        input.setText("a@b.c");
        assertFalse(utility.Validation(activity, input, "EMAIL"));
        assertEquals(activity.getString(R.string.email_minimum), lastAlert());
        input.setText("ab@c.d");
        assertTrue(utility.Validation(activity, input, "EMAIL"));
        // new char[58] is filled with '\0', which replace turns into 58 letters. With "@b.com"
        // that makes 64 characters, which pass; 59 letters make 65, which are refused as too long.
        input.setText(new String(new char[58]).replace('\0', 'a') + "@b.com");
        assertTrue(utility.Validation(activity, input, "EMAIL"));
        input.setText(new String(new char[59]).replace('\0', 'a') + "@b.com");
        assertFalse(utility.Validation(activity, input, "EMAIL"));
        assertEquals(activity.getString(R.string.email_maximum), lastAlert());

        // Seven spaces pass the password check, but eight are refused with the blank-space
        // message.
        input.setText("       ");
        assertTrue(utility.Validation(activity, input, "PASSWORD"));
        input.setText("        ");
        assertFalse(utility.Validation(activity, input, "PASSWORD"));
        assertEquals(activity.getString(R.string.password_blank_space), lastAlert());
        input.setText("");
        // An empty phone field is accepted.
        assertTrue(utility.Validation(activity, input, "PHONE"));
    }

    @Test
    public void datesShowAsMonthDayAndYear() {
        // A year-month-day date becomes abbreviated month, day, comma and year, with no space
        // after the comma.
        assertEquals("Feb 05,2026", Utility.getInstance().convertTime("2026-02-05"));
        // A date in another form is shown as it came.
        assertEquals("05/02/2026", Utility.getInstance().convertTime("05/02/2026"));
    }

    /**
     * Header type "2" marks an order row, while the header built in the test uses "1". The order
     * ID is "OD" plus the list ID.
     */
    private static LDOrderListPojo order(String status, String listId) {
        LDOrderListPojo order = new LDOrderListPojo();
        order.setMyHeaderTypeSTR("2");
        order.setMyStatusSTR(status);
        order.setMyListIdSTR(listId);
        order.setMyOrderIDSTR("OD" + listId);
        return order;
    }

    /**
     * Inflates and binds one row the way a RecyclerView would. The holder type comes from
     * getItemViewType, so headers and orders each get their own layout.
     */
    private static View bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Checks one order row: the card background color, the order ID text color, and the start
     * button's visibility as View.VISIBLE or View.GONE.
     */
    private static void assertCard(View row, int background, int text, int start) {
        CardView card = row.findViewById(R.id.layout_inflate_order_list_itme_CDV);
        assertEquals(row.getContext().getColor(background), card.getCardBackgroundColor().getDefaultColor());
        assertEquals(row.getContext().getColor(text), ((TextView) row.findViewById(R.id.layout_inflate_order_list_item_order_id_TXT)).getCurrentTextColor());
        assertEquals(start, row.findViewById(R.id.layout_inflate_order_list_item_start_BTN).getVisibility());
    }

    @Test
    public void orderRowsAreStyledByStatusAndOnlyAWaitingFirstOrderCanStart() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout parent = new FrameLayout(activity);
        LDOrderListPojo header = new LDOrderListPojo();
        header.setMyHeaderTypeSTR("1");
        header.setMyTimeSlotSTR("09:00 - 11:00");
        // Fresh lists and adapters are built on each pass. Pass 0 uses the pickup adapter and pass
        // 1 the delivery adapter.
        for (int adapterKind = 0; adapterKind < 2; adapterKind++) {
            ArrayList<LDOrderListPojo> rows = new ArrayList<>(Arrays.asList(header, order("2", "1"), order("1", "2"), order("3", "3"), order("2", "4")));
            ArrayList<LDOrderListPojo> activeFirst = new ArrayList<>(Arrays.asList(header, order("1", "5")));
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder>[] adapters = adapterKind == 0
                    ? new RecyclerView.Adapter[]{new LDTodaysPickupAdapter(activity, rows), new LDTodaysPickupAdapter(activity, activeFirst)}
                    : new RecyclerView.Adapter[]{new LDTodaysDeliveryAdapter(activity, rows), new LDTodaysDeliveryAdapter(activity, activeFirst)};

            View headerRow = bind(adapters[0], parent, 0);
            assertEquals("09:00 - 11:00", AppTestBase.text(headerRow, R.id.layout_inflate_order_list_header_time_TXT));
            // The header is given only a time slot, so its date text is expected to be empty.
            assertEquals("", AppTestBase.text(headerRow, R.id.layout_inflate_order_list_header_date_TXT));
            // Statuses trace to styles. The first order, status "2", is gray with the start button
            // shown. Status "1" gets the base color and white text, and status "3" gets white with
            // black. A later status "2" is gray but has no start button.
            View waitingFirst = bind(adapters[0], parent, 1);
            assertCard(waitingFirst, R.color.bg_light_gray, R.color.color_gray_disabled, View.VISIBLE);
            assertCard(bind(adapters[0], parent, 2), R.color.clr_app_base_color, R.color.white, View.GONE);
            assertCard(bind(adapters[0], parent, 3), R.color.white, R.color.black, View.GONE);
            assertCard(bind(adapters[0], parent, 4), R.color.bg_light_gray, R.color.color_gray_disabled, View.GONE);
            // A status "1" order in the first place shows no start button, so the button needs
            // both status "2" and the first position.
            assertCard(bind(adapters[1], parent, 1), R.color.clr_app_base_color, R.color.white, View.GONE);

            // Clicking the gray first order only raises an alert asking for the start button.
            waitingFirst.findViewById(R.id.layout_inflate_order_list_itme_CDV).performClick();
            assertEquals("Please click on the start button to Process this order!!", lastAlert());
            // Clicking the status "1" row starts an activity whose LIST_ID extra is that row's
            // list ID, "2".
            bind(adapters[0], parent, 2).findViewById(R.id.layout_inflate_order_list_itme_CDV).performClick();
            assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("LIST_ID"));
        }
    }

    @Test
    public void theDriversOwnMessagesUseTheOutgoingBubble() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        DAOUserInfo driver = new DAOUserInfo();
        driver.setUserId("7");
        // The stored user ID "7" matches the first message's sender. That makes it view type 1,
        // while the other sender's message gets type 0.
        new APPPreferences(activity).putUserInfo(driver);
        DAOChatDetail.ChatDetail own = new DAOChatDetail.ChatDetail(), admin = new DAOChatDetail.ChatDetail();
        own.setSender_id("7");
        own.setCreated_at("");
        // The shown text is decoded so that both "+" and "%20" become spaces, giving "On my way".
        own.setMessage("On+my%20way");
        admin.setSender_id("3");
        admin.setCreated_at("2026-12-01 08:10:00");
        admin.setMessage("Thanks");
        ChatRoomAdapter adapter = new ChatRoomAdapter(activity, new ArrayList<>(Arrays.asList(own, admin)));
        FrameLayout parent = new FrameLayout(activity);

        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        @SuppressWarnings("unchecked")
        View row = bind((RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) adapter, parent, 0);
        assertEquals("On my way", AppTestBase.text(row, R.id.tv_from_msg));
        // An empty created_at leaves the outgoing time view hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tv_from_msg_time).getVisibility());
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) row.findViewById(R.id.tv_from_msg).getBackground()).getColor());
    }
}
