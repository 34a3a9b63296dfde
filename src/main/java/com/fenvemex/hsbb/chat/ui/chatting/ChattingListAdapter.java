/*
 * Keeps the shown messages of one conversation in mMsgList, oldest at index 0, and turns each into
 * a chat row in getView. mStart counts how many messages, counted back from the newest, the list
 * already holds, and it is the offset handed to getMessagesFromNewest when an older page is
 * fetched. Each appended message raises mStart by one, while a fetched page raises it by mOffset
 * only when refreshStartPosition or the mention constructor adds it. Outgoing messages get a
 * completion callback that toasts a failure and redraws. Read-receipt counts fed in through
 * setUpdateReceiptCount decide the status label of each sent row.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.ParseScheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * The messages of one conversation in the chat screen, the newest page first loaded; pulling
 * down loads older pages. A message whose send fails is marked and its error shown.
 */
public class ChattingListAdapter extends BaseAdapter {
    /**
     * Size of each fetched page, used both for the first load and for every older page.
     */
    private static final int PAGE_MESSAGE_COUNT = 18;

    private final Activity mActivity;
    private final Conversation mConv;
    private final List<Message> mMsgList = new ArrayList<>();
    /**
     * Unread-receipt count per server message id; a sent row shows read when its count is 0 and
     * unread otherwise, unless the send failed.
     */
    private final Map<Long, Integer> mUnReceiptCounts = new HashMap<>();
    private final ContentLongClickListener mLongClickListener;
    private final HeadClickListener mHeadClickListener;
    private final HeadLongClickListener mHeadLongClickListener;
    /**
     * Local id of the mentioning message, or -1 when the screen was not opened from a mention.
     */
    private int mAtMsgId = -1;
    /**
     * Size of the last page dropDown fetched; 0 means nothing older was left.
     */
    private int mOffset;
    /**
     * Example: after a first load of 18 and two messages sent, mStart is 20, so the next older
     * page asks for 18 messages starting 20 back from the newest.
     */
    private int mStart;
    private boolean mHasLastPage;
    private MediaPlayer mMediaPlayer;

    public ChattingListAdapter(Context context, Conversation conv, ContentLongClickListener longClickListener,
                               HeadClickListener headClickListener, HeadLongClickListener headLongClickListener) {
        // The context must be an Activity, because the toasts and runOnUiThread in the send
        // callback use it.
        this.mActivity = (Activity) context;
        this.mConv = conv;
        this.mLongClickListener = longClickListener;
        this.mHeadClickListener = headClickListener;
        this.mHeadLongClickListener = headLongClickListener;
        if (conv != null) {
            // A null conversation leaves the list empty and mStart at 0.
            mMsgList.addAll(conv.getMessagesFromNewest(0, PAGE_MESSAGE_COUNT));
        }
        mStart = mMsgList.size();
    }

    /** Opened from an "@ me" entry: loads back to the mentioning message. */
    public ChattingListAdapter(Context context, Conversation conv, ContentLongClickListener longClickListener,
                               int atMsgId, HeadClickListener headClickListener) {
        this(context, conv, longClickListener, headClickListener, null);
        this.mAtMsgId = atMsgId;
        // Only a mention that still exists in the conversation starts the backward loading.
        if (conv != null && conv.getMessage(atMsgId) != null) {
            // Prepends older pages until the first message's local id is no longer above atMsgId
            // or a fetch returns nothing. Each page is added to mStart here because dropDown does
            // not move it. Example: with a head id of 60 and atMsgId 45, pages keep being
            // prepended until the head id is 45 or less.
            while (!mMsgList.isEmpty() && mMsgList.get(0).getId() > atMsgId && dropDown() > 0) {
                mStart += mOffset;
            }
        }
    }

    public Message getMessage(int position) {
        // Out-of-range positions give null instead of throwing, unlike getItem.
        return position >= 0 && position < mMsgList.size() ? mMsgList.get(position) : null;
    }

    public Message getLastMsg() {
        return mMsgList.isEmpty() ? null : mMsgList.get(mMsgList.size() - 1);
    }

    public void addMsgToList(Message msg) {
        if (msg == null) {
            return;
        }
        mMsgList.add(msg);
        // A new message at the newest end pushes every stored message one place further from the
        // newest, so mStart follows; otherwise the next older-page fetch would repeat one message.
        mStart++;
        notifyDataSetChanged();
    }

    public void addMsgListToList(List<Message> list) {
        mMsgList.addAll(list);
        // Same shift as addMsgToList, by the number of messages appended.
        mStart += list.size();
        notifyDataSetChanged();
    }

    /**
     * Adds a message about to be sent, with read receipts. A user the server marked as
     * blacklisted may not send: the reason is shown and true returned.
     */
    public boolean addMsgFromReceiptToList(Message msg) {
        // A non-empty stored value both blocks the message and is the text shown to the user.
        String black = AppSettingUtil.getInstant().readString(ChatActivity.USER_IS_BLACK);
        if (!TextUtils.isEmpty(black)) {
            Toast.makeText(mActivity, black, Toast.LENGTH_SHORT).show();
            // The blocked message is deleted from the conversation and never enters the list.
            mConv.deleteMessage(msg.getId());
            return true;
        }
        // The callback is attached before the row appears, so a quick failure still redraws it;
        // sending is left to the caller, unlike setSendMsgs.
        watchSend(msg);
        addMsgToList(msg);
        return false;
    }

    /** Adds a picture, file or forwarded message and sends it. */
    public void setSendMsgs(Message msg) {
        watchSend(msg);
        addMsgToList(msg);
        // The callback is attached before sendMessage, so it is already in place when the result
        // arrives.
        JMessageClient.sendMessage(msg);
    }

    private void watchSend(Message msg) {
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(final int code, final String desc) {
                // The send result may arrive off the main thread, so the toast and the redraw are
                // posted to the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code != 0) {
                            Toast.makeText(mActivity, desc, Toast.LENGTH_SHORT).show();
                        }
                        // Redraws on success too, so the row's status label follows the message's
                        // new status.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void removeMessage(Message msg) {
        // Walks backwards so removing an entry does not skip the next one; every entry with the
        // same local id is removed.
        for (int i = mMsgList.size() - 1; i >= 0; i--) {
            if (mMsgList.get(i).getId() == msg.getId()) {
                mMsgList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /** A retracted message leaves the list. */
    public void delMsgRetract(Message msg) {
        removeMessage(msg);
    }

    public void clearMsgList() {
        mMsgList.clear();
        // Back to 0 so the next older-page fetch starts at the newest message again.
        mStart = 0;
        notifyDataSetChanged();
    }

    /** Loads the page of messages before the first one shown. */
    public void dropDownToRefresh() {
        // dropDown leaves mStart unchanged, so the caller calls refreshStartPosition after this;
        // otherwise the next pull reads the same offset again.
        dropDown();
        notifyDataSetChanged();
    }

    private int dropDown() {
        // With no conversation an empty page is used, which reports that there is no older page.
        List<Message> older = mConv == null ? new ArrayList<Message>()
                : mConv.getMessagesFromNewest(mStart, PAGE_MESSAGE_COUNT);
        // Older messages go to the front to keep the list oldest first.
        mMsgList.addAll(0, older);
        mOffset = older.size();
        // True while the last fetch returned at least one message; an exact final page of 18 still
        // reports another page until the next fetch comes back empty.
        mHasLastPage = mOffset > 0;
        return mOffset;
    }

    public boolean isHasLastPage() {
        return mHasLastPage;
    }

    public int getOffset() {
        return mOffset;
    }

    public void refreshStartPosition() {
        // Moves the fetch offset past the page just prepended; call it once per dropDownToRefresh,
        // since a second call would skip a page.
        mStart += mOffset;
    }

    public void setUpdateReceiptCount(long serverMsgId, int unReceiptCnt) {
        // A later count for the same server id replaces the earlier one.
        mUnReceiptCounts.put(serverMsgId, unReceiptCnt);
        notifyDataSetChanged();
    }

    public void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Nulled after release so a second call does nothing.
            mMediaPlayer = null;
        }
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mMsgList.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep the views and listeners of their last message, so every part below is
        // set again for each position, including clearing the link listener and hiding the status.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.jmui_chat_item_msg, parent, false);
        Message msg = mMsgList.get(position);
        boolean send = msg.getDirect() == MessageDirect.send;
        LinearLayout row = view.findViewById(R.id.jmui_msg_row);
        ImageView avatar = view.findViewById(R.id.jmui_avatar_iv);
        TextView content = view.findViewById(R.id.jmui_msg_content);
        TextView status = view.findViewById(R.id.jmui_send_status);
        row.setGravity(send ? Gravity.END : Gravity.START);
        // The avatar is moved rather than duplicated: it becomes the last child for sent rows and
        // the first for received ones, so one layout serves both directions.
        row.removeView(avatar);
        row.addView(avatar, send ? row.getChildCount() : 0);
        UserInfo from = msg.getFromUser();
        ImageLoader.loadRoundImage(mActivity, from == null ? null : from.getAvatar(), avatar, R.drawable.app_head_big_img);
        // a picture shows itself; its text stands only while the file can't be read
        Drawable picture = pictureOf(msg);
        content.setCompoundDrawables(null, picture, null, null);
        content.setText(picture != null ? "" : textOf(msg));
        // a shared link (ConversationListActivity's custom message) opens as the app opens links
        final String link = msg.getContentType() == ContentType.custom ? ((CustomContent) msg.getContent()).getStringValue("androidLinkUrl") : null;
        content.setOnClickListener(link == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParseScheme.getInstance().parseUrl(mActivity, link, textOf(msg));
            }
        });
        // A failed send outranks the receipt label; received messages never show a status.
        if (send && msg.getStatus() == MessageStatus.send_fail) {
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.jmui_send_fail);
        } else if (send && mUnReceiptCounts.containsKey(msg.getServerMessageId())) {
            status.setVisibility(View.VISIBLE);
            status.setText(mUnReceiptCounts.get(msg.getServerMessageId()) == 0 ? R.string.jmui_read : R.string.jmui_unread);
        } else {
            status.setVisibility(View.GONE);
        }
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed even with no listener, so it never falls through to a
                // plain click.
                if (mLongClickListener != null) {
                    mLongClickListener.onContentLongClick(position, v);
                }
                return true;
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadClickListener != null) {
                    mHeadClickListener.onHeadClick(position, v);
                }
            }
        });
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press is left unconsumed, unlike the content long
                // press.
                if (mHeadLongClickListener != null) {
                    mHeadLongClickListener.onHeadLongClick(position, v);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    private Drawable pictureOf(Message msg) {
        if (msg.getContentType() != ContentType.image) {
            return null;
        }
        // Null when the local thumbnail is missing or unreadable; the caller then shows text
        // instead.
        Drawable picture = Drawable.createFromPath(((ImageContent) msg.getContent()).getLocalThumbnailPath());
        if (picture != null) {
            // The width is fixed at 160 dp and the height keeps the thumbnail's aspect ratio.
            // Example: density 2 gives 320 px, and a 200x100 thumbnail gets 320*100/200 = 160 px.
            // Math.max keeps a zero or negative intrinsic width from dividing by zero.
            int width = (int) (160 * mActivity.getResources().getDisplayMetrics().density);
            picture.setBounds(0, 0, width, width * picture.getIntrinsicHeight() / Math.max(1, picture.getIntrinsicWidth()));
        }
        return picture;
    }

    private String textOf(Message msg) {
        if (msg.getContentType() == ContentType.text) {
            return ((TextContent) msg.getContent()).getText();
        }
        if (msg.getContentType() == ContentType.eventNotification) {
            // A "msg" extra set on the content overrides the notification's own event text.
            String text = msg.getContent().getStringExtra("msg");
            return text != null ? text : ((EventNotificationContent) msg.getContent()).getEventText();
        }
        if (msg.getContentType() == ContentType.image) {
            return mActivity.getString(R.string.jmui_picture);
        }
        if (msg.getContentType() == ContentType.custom) {
            return ((CustomContent) msg.getContent()).getStringValue("title");
        }
        // Other types show their enum name in brackets; for example, a voice message gives
        // [voice].
        return "[" + msg.getContentType().name() + "]";
    }

    public interface ContentLongClickListener {
        void onContentLongClick(int position, View view);
    }

    public interface HeadClickListener {
        void onHeadClick(int position, View view);
    }

    public interface HeadLongClickListener {
        void onHeadLongClick(int position, View view);
    }
}
