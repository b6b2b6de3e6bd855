/*
 * Shows a chat conversation in a RecyclerView, using one row layout for messages the logged-in
 * driver sent and another for everyone else's. getItemViewType picks the type for each position
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the time and
 * message views, and both layouts are read through the same view ids. The list passed to the
 * constructor is kept by reference, so both addData overloads also grow the caller's list.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOChatDetail;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Objects;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.MyViewHolder> {
    /**
     * View type for the driver's own messages; any other sender maps to 0, which gets the
     * incoming-message layout.
     */
    private int SELF = 1;

    /**
     * Backing list shared with the caller; its indexes are the adapter positions.
     */
    private List<DAOChatDetail.ChatDetail> chatArray;

    private Context mContext;
    private APPPreferences myAppPreferences;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView fromMsgDate, fromMsg;
        private ImageView chatImage;
        private ImageView profileFromImage;
        private ImageView profileToImage;

        MyViewHolder(View view) {
            super(view);
            fromMsg = view.findViewById(R.id.tv_from_msg);
            fromMsgDate = view.findViewById(R.id.tv_from_msg_time);
            chatImage = view.findViewById(R.id.iv_image);
            profileFromImage = view.findViewById(R.id.iv_profile_from_image);
            profileToImage = view.findViewById(R.id.iv_profile_to_image);
        }
    }

    /**
     * Keeps the caller's list itself, so changes made on either side show up once the adapter is
     * notified.
     */
    public ChatRoomAdapter(Context mcontext, List<DAOChatDetail.ChatDetail> chatArrays) {
        this.mContext = mcontext;
        this.chatArray = chatArrays;
    }

    /**
     * Appends one message to the shared list; the row appears only after the caller notifies the
     * adapter, for example with notifyItemInserted(getItemCount() - 1).
     */
    public void addData(DAOChatDetail.ChatDetail chat) {
        chatArray.add(chat);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // SELF inflates adapter_from_msg; 0 and any other value inflate adapter_to_msg.
        if (viewType == SELF) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_from_msg, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_to_msg, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        myAppPreferences = new APPPreferences(mContext);

        // An empty created_at hides the time view with GONE, so it takes no space; a null
        // created_at throws here.
        if (!chatArray.get(position).getCreated_at().isEmpty()) {
            holder.fromMsgDate.setVisibility(View.VISIBLE);
            String datetime = chatArray.get(position).getCreated_at();
            holder.fromMsgDate.setText(datetime);
        } else {
            holder.fromMsgDate.setVisibility(View.GONE);
        }

        // Decodes form URL encoding, so for example "see+you%21" shows as "see you!". The catch
        // exists only because decode declares the checked exception, and every Java platform
        // supports UTF-8.
        try {
            holder.fromMsg.setText(URLDecoder.decode(chatArray.get(position).getMessage(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return chatArray.size();
    }
    /**
     * Notifies only the new range: with 10 rows present and 3 added, size becomes 13 and the
     * insert starts at 13 - 3 = 10 for 3 items, so existing rows are not rebound.
     */
    public void addData(List<DAOChatDetail.ChatDetail> listData) {
        chatArray.addAll(listData);
        notifyItemRangeInserted(chatArray.size() - listData.size(), listData.size());
    }

    /**
     * Compares the sender id with the logged-in driver's id that login stores in APPPreferences.
     */
    @Override
    public int getItemViewType(int position) {
        // Messages sent by the logged-in driver use the SELF layout, all others the incoming layout
        return Objects.equals(chatArray.get(position).getSender_id(), new APPPreferences(mContext).getUserInfo().getUserId()) ? SELF : 0;
    }
}
