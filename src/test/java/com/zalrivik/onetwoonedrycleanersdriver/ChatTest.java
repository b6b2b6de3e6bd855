/*
 * Drives the support chat window and the chat room as a signed-in driver would, against the seeded
 * server. The first test feeds messages straight into the ChatWindowView and checks the unread
 * badge, the file picker and closing. The second reaches the chat room through a push broadcast,
 * then checks paging, the 5-second poll of page 1, sending and pushed messages. The third uses a
 * driver with no history and checks the empty panel, ignored broadcasts, the first message sent
 * and that a closed room stops polling.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.ChatRoomActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.HomeActivity;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/**
 * J10 live support chat, J11 chat room.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {

    /**
     * Returns the first view under root whose text matches; with no match, get(0) throws.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void supportChatCountsHiddenMessagesAndTakesActivityResults() {
        HomeActivity home = logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        ViewGroup content = home.findViewById(android.R.id.content);
        // The chat window is taken to be the last child added to the content view.
        ChatWindowView window = (ChatWindowView) content.getChildAt(content.getChildCount() - 1);
        TextView badge = home.findViewById(R.id.chat_badge);
        assertEquals(View.GONE, window.getVisibility());

        window.onMessageReceived(new NewMessageModel("Dana", "Are you on the road?"));
        window.onMessageReceived(new NewMessageModel("Dana", "Please reply"));
        // Two messages while the window is hidden make the badge show 2.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        home.findViewById(R.id.fab_chat).performClick();
        assertEquals(View.VISIBLE, window.getVisibility());
        // Opening the window hides the badge, and a message received while it is open does not
        // bring the badge back.
        assertEquals(View.GONE, badge.getVisibility());
        window.onMessageReceived(new NewMessageModel("Dana", "Thanks"));
        assertEquals(View.GONE, badge.getVisibility());

        withText(window, "Attach file").performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // Returns a picked document to the home activity as if the system picker had answered; the
        // window's transcript must then end with that URI.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/receipt.pdf")));
        assertTrue(window.getTranscript().toString().endsWith("File sent: content://files/receipt.pdf"));

        withText(window, "Close").performClick();
        assertEquals(View.GONE, window.getVisibility());
        window.onMessageReceived(new NewMessageModel("Dana", "Bye"));
        // After closing, the count starts again from one rather than going on from the earlier
        // messages.
        assertEquals("1", badge.getText().toString());
    }

    private static String message(RecyclerView rows, int position) {
        return text(rows.findViewHolderForAdapterPosition(position).itemView, R.id.tv_from_msg);
    }

    /**
     * Waits, without running the main looper, until a reply is queued on it.
     */
    private static void awaitReply() throws InterruptedException {
        // Only checks whether the main looper is idle and never runs it, so a reply posted by
        // ApiClient's callback executor stays queued until the test drives the looper.
        long end = System.currentTimeMillis() + 60_000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    private static Intent pushed(String from, String to, String message) {
        // Builds a message broadcast: the text goes in "message" form-encoded, for example
        // "See+you+soon" shows as "See you soon". Sender, recipient and time go as JSON in "data".
        return new Intent(" com.zalrivik.wonderwashdriver.MESSAGE").putExtra("message", message)
                .putExtra("data", "{\"sender_id\":\"" + from + "\",\"recipient_id\":\"" + to + "\",\"created_at\":\"2026-12-01 09:00:00\"}");
    }

    @Test
    public void aMessagePushOpensTheChatRoomWhichPagesPollsAndSends() throws Exception {
        logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        // The push carries type "message" in its JSON data. The room it opens is started from the
        // application context, which is why the application's shadow is asked below.
        app.sendBroadcast(new Intent("pushNotification").setPackage(app.getPackageName())
                .putExtra("data", "{\"type\":\"message\",\"sender_id\":\"3\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), opened.getComponent().getClassName());

        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, opened).setup().get();
        RecyclerView rows = room.findViewById(R.id.rv_chat_room);
        waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        // The first page holds 10 messages, and row 0 is the most recent one.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Understood, see you later", message(rows, 0));
        assertEquals("Deliveries start at 15:00 today", message(rows, 1));

        // Scrolling to the end of the page asks for the next one, which is added after the
        // page 1 that a poll brings in the meantime.
        room.without_page_number_api_call();
        // Makes sure a poll reply is already queued, so it is handled before the page 2 reply that
        // the scroll below asks for.
        awaitReply();
        rows.scrollBy(0, 10_000);
        // 10 rows of page 1 plus the 2 rows of page 2 give 12, which is the whole history.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // At the end of the history paging stops, and the next poll shows page 1 alone again.
        rows.scrollBy(0, 10_000);
        assertEquals("Good morning, Sam", message(rows, 11));
        // isLoading is read by reflection to learn when the paging request has finished.
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(room, "isLoading"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A 5-second idle lets the poll timer fire, and its page 1 reply brings the list back to
        // 10 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Paging then starts over with page 2.
        rows.scrollBy(0, 10_000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // Sending shows the message at once and saves it on the server as typed.
        ((TextView) room.findViewById(R.id.et_send_message)).setText("On my way & nearly there");
        withText(room.getWindow().getDecorView(), "Send").performClick();
        // 12 rows plus the sent message gives 13 before the server has answered.
        assertEquals(13, rows.getAdapter().getItemCount());
        // The next poll replaces the list with page 1, whose first row is the sent text with its
        // "&" unchanged.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && rows.findViewHolderForAdapterPosition(0) != null
                && message(rows, 0).equals("On my way & nearly there"));

        // Page 1 is polled every 5 seconds.
        ApiClient.getClient().create(APIInterface.class).postSendChat("3", "7", "YOUR_API_KEY", "Great%2C+thanks").execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null && message(rows, 0).equals("Great, thanks"));

        // A pushed message is appended. Its row is bound at once, before a poll that is still
        // on its way can bring page 1 alone again.
        LocalBroadcastManager.getInstance(room).sendBroadcastSync(pushed("3", "7", "See+you+soon"));
        RecyclerView.Adapter adapter = rows.getAdapter();
        assertEquals(11, adapter.getItemCount());
        // The new row at position 10 is created and bound by hand, not through layout, so its text
        // can be read before a pending poll resets the list to 10 rows.
        RecyclerView.ViewHolder pushedRow = adapter.createViewHolder(rows, adapter.getItemViewType(10));
        adapter.bindViewHolder(pushedRow, 10);
        assertEquals("See you soon", text(pushedRow.itemView, R.id.tv_from_msg));
    }

    @Test
    public void aDriverWithoutMessagesSeesTheNoDataPanelAndWritesFirst() {
        logIn("alex.morgan@example.com", "cleaners8");
        // Built with no intent, so the room starts without push data.
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class).setup();
        ChatRoomActivity room = controller.get();
        RecyclerView rows = room.findViewById(R.id.rv_chat_room);
        // A driver with no messages gets the no-data panel, and the list stays hidden.
        waitFor(() -> room.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());

        // A broadcast without data is passed over; after a pause pushed messages still arrive.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(room);
        // A broadcast with no data key adds no row; the check below counts only the later push.
        broadcasts.sendBroadcastSync(new Intent(" com.zalrivik.wonderwashdriver.MESSAGE").putExtra("message", "Hello"));
        // Pausing and resuming must leave the room still receiving pushed messages.
        controller.pause().resume();
        broadcasts.sendBroadcastSync(pushed("3", "8", "Welcome+Alex"));
        // Only the pushed message from after the resume was added.
        assertEquals(1, rows.getAdapter().getItemCount());

        // The first message is sent, and the history from the server then shows it.
        ((TextView) room.findViewById(R.id.et_send_message)).setText("Hi, first day here");
        withText(room.getWindow().getDecorView(), "Send").performClick();
        // The history from the server then holds just the one message, and the list is shown in
        // place of the panel.
        waitFor(() -> rows.isShown() && rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null && message(rows, 0).equals("Hi, first day here"));

        // Once the room is closed it polls no more, even after the driver logs out.
        controller.pause().stop().destroy();
        new APPPreferences(room).clear();
        // Idles for longer than one 5-second poll period, so any poll still scheduled after
        // destroy would run here, with no driver signed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
