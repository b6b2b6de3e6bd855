/*
 * Stand-in for the live chat library's chat window (the library and its chat service are not
 * served here). A plain view laid over the activity, hidden until shown: it lists the messages
 * that the chat service's side hands to onMessageReceived, can close itself and attach a file
 * through the activity's file picker, and tells its listener of each of these.
 */
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.livechatinc.inappchat.models.NewMessageModel;

public class ChatWindowView extends FrameLayout {

    public static final int REQUEST_CODE_FILE_UPLOAD = 21354;

    private final TextView transcript;
    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;

    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(NewMessageModel message, boolean windowVisible);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        boolean handleUri(Uri uri);
    }

    public static ChatWindowView createAndAttachChatWindowInstance(Activity activity) {
        ChatWindowView chatWindow = new ChatWindowView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(chatWindow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return chatWindow;
    }

    ChatWindowView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        transcript = new TextView(context);
        transcript.setTextColor(Color.BLACK);
        column.addView(button(context, "Close", v -> hideChatWindow()));
        column.addView(button(context, "Attach file", v -> listener.onStartFilePickerActivity(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_CODE_FILE_UPLOAD)));
        column.addView(transcript);
        addView(column);
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        transcript.setText("Support chat, licence " + configuration.getLicenceNumber());
    }

    public boolean isChatWindowVisible() {
        return getVisibility() == VISIBLE;
    }

    public void showChatWindow() {
        setVisibility(VISIBLE);
        listener.onChatWindowVisibilityChanged(true);
    }

    public void hideChatWindow() {
        setVisibility(GONE);
        listener.onChatWindowVisibilityChanged(false);
    }

    /**
     * The chat service's side hands each new message here.
     */
    public void onMessageReceived(NewMessageModel message) {
        transcript.append("\n" + message.getAuthor() + ": " + message.getText());
        listener.onNewMessage(message, isChatWindowVisible());
    }

    /**
     * Takes the result of the file picker it asked for and leaves any other result alone. It returns
     * nothing, as it overrides View's hidden void method of the same name and parameters.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE_UPLOAD && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            transcript.append("\nFile sent: " + data.getData());
        }
    }

    public CharSequence getTranscript() {
        return transcript.getText();
    }
}
