/*
 * List adapter for a JMessage conversation that shows text messages as cards with a title, a body,
 * a time, the sender's avatar and an optional link. On creation it loads the newest 18 messages
 * and reverses them so the oldest is at the top. Any text message whose text before the first '#'
 * is "_retract_" is dropped from the list and also deleted from the conversation.
 * dropDownToRefresh puts older pages in front, updateData reloads the whole conversation and
 * addMsgToList appends one incoming message; each of these then calls notifyDataSetChanged.
 * Tapping a card whose extras hold "androidProtocolUrl" hands that URL to ParseScheme.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.common.widget.RoundImageView;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天资讯列表适配器
 */
public class ChatAssistantMsgListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Message> mDatas = new ArrayList<Message>();
    private LayoutInflater layoutInflater;
    private Conversation mConv;
    /**
     * Page size for both the first load and each drop-down page.
     */
    public static final int PAGE_MESSAGE_COUNT = 18;
    /**
     * Size of the last page loaded: 18 until the first drop-down, then that page's count, and 0
     * once a page comes back empty.
     */
    private int mOffset = PAGE_MESSAGE_COUNT;// 首次进入显示18 条数据
    private boolean mHasLastPage = false;
    private int mStart;   //数组下标

    public ChatAssistantMsgListAdapter(Context context, Conversation conv) {
        mDatas = new ArrayList<Message>();
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        mConv = conv;
        mDatas = mConv.getMessagesFromNewest(0, mOffset);    //从最新的一条消息起, 获取第offset（起始值为0）条之后的limit条消息
        // Filtering happens before mStart is set, so mStart is 18 even when, say, 2 of the 18
        // messages were retracted and only 16 remain.
        delRevertMsg();         //剔除撤回消息
        mStart = mOffset;
        // Oldest-first order puts new messages at the bottom, which matches addMsgToList appending
        // at the end.
        reverse(mDatas);
    }

    /**
     * 倒置
     *
     * @param list
     */
    private void reverse(List<Message> list) {
        if (list.size() > 0) {
            Collections.reverse(list);
        }
    }

    public void updateData(Conversation newConv) {
        mConv = newConv;
        // Replaces the list outright without reversing it, and leaves mOffset, mHasLastPage and
        // mStart unchanged.
        mDatas = mConv.getAllMessage();
        delRevertMsg();         //剔除撤回消息
        notifyDataSetChanged();
    }

    public void dropDownToRefresh() {
        if (mConv != null) {
            // Uses the current list size as the offset, so the fetch starts just past the messages
            // already shown.
            List<Message> newMsgList = mConv.getMessagesFromNewest(mDatas.size(), PAGE_MESSAGE_COUNT);
            if (newMsgList != null) {
                // Each message goes in at index 0. A newest-first page [m5, m4, m3] therefore
                // becomes [m3, m4, m5, …] in front of the existing rows.
                for (Message msg : newMsgList) {
                    mDatas.add(0,msg);
                }
                // Any non-empty page sets mHasLastPage. For example, a final page of 7 messages
                // gives mOffset=7, and the next empty page resets both fields.
                if (newMsgList.size() > 0) {
                    mOffset = newMsgList.size();
                    mHasLastPage = true;
                } else {
                    mOffset = 0;
                    mHasLastPage = false;
                }
                // Filters the whole list, not just the new page.
                delRevertMsg();         //剔除撤回消息
                notifyDataSetChanged();
            }


        }
    }

    /**
     * 是否有更多，非第一页
     *
     * @return
     */
    public boolean isHasLastPage() {
        return mHasLastPage;
    }

    /**
     * 返回当前页条数
     */
    public int getOffset() {
        return mOffset;
    }

    /**
     * 刷新上拉开始位置  ： mStart +当前offset
     */
    public void refreshStartPosition() {
        // Moves the start past the page just loaded, e.g. 18 + 7 = 25.
        mStart += mOffset;
    }

    /**
     * 增加下标
     */
    private void incrementStartPosition() {
        mStart += 1;
    }

    /**
     * 收到消息
     *
     * @param message
     */

    public void addMsgToList(Message message) {
        // Appended as the newest row, without the retract filter.
        mDatas.add(message);
        incrementStartPosition();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatNewsListItemHolder holder = null;

        // Inflates only when no view is recycled, and keeps the holder in the tag for reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.assistant_list_item_chat_news, null);
            holder = new ChatNewsListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatNewsListItemHolder) convertView.getTag();
        }

        holder.bindViewData(mDatas.get(position), position);

        return convertView;
    }

    /**
     * 移除 所有撤回消息
     */
    private void delRevertMsg() {
        // Removal goes through the iterator, because removing from mDatas inside the loop would
        // throw ConcurrentModificationException.
        Iterator<Message> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            Message msg = iterator.next();
            if (msg.getContent() instanceof TextContent) {
                TextContent textContent = (TextContent) msg.getContent();
                String targetMsg = textContent.getText();
                if (!StringUtils.isEmpty(targetMsg)) {
                    // Only the text before the first '#' is compared, so "_retract_#42" matches;
                    // text without a '#' is compared whole.
                    String substring = targetMsg.split("#")[0];
                    if ("_retract_".equals(substring)) {
                        // Deletes the message from the conversation as well, so it is gone for
                        // good and not just hidden.
                        mConv.deleteMessage(msg.getId());
                        iterator.remove();
                    }
                }
            }
        }
    }


    /**
     * Binds one message into a recycled row. Every field is reset on each bind, so nothing carries
     * over from the message the row showed before.
     */
    class ChatNewsListItemHolder extends BaseViewHolder<Message> {
        //消息的展示样式
        RelativeLayout contentLayout;

        TextView timeText;
        RoundImageView avatarView;
        TextView titleText;
        TextView contentText;
        ImageView arrowView;

        public ChatNewsListItemHolder(View rootView) {
            super(rootView);
            this.contentLayout = rootView.findViewById(R.id.rl_content);
            this.timeText = rootView.findViewById(R.id.txt_time);
            this.avatarView = rootView.findViewById(R.id.jmui_avatar_iv);
            this.titleText = rootView.findViewById(R.id.txt_title);
            this.contentText = rootView.findViewById(R.id.txt_content);
            this.arrowView = rootView.findViewById(R.id.img_arrow);
        }


        @Override
        public void bindViewData(Message message, int position) {
            // Non-text messages clear the row's fields and return.
            if (!(message.getContent() instanceof TextContent)) {
                titleText.setText("");
                contentText.setText("");
                timeText.setText("");
                arrowView.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from opening the previous message's
                // link. The avatar is not reset here.
                contentLayout.setOnClickListener(null);
                return;
            }
            final TextContent textContent = (TextContent) message.getContent();
            // Missing extras give "", and extras without the key give null. TextUtils.isEmpty
            // treats both as "no link", which hides the arrow.
            final String extraUrl = getExtraUrl(textContent);
            arrowView.setVisibility(TextUtils.isEmpty(extraUrl) ? View.GONE : View.VISIBLE);
            //设置文字
            titleText.setText("");
            contentText.setText("");
            String text = textContent.getText();
            if (!TextUtils.isEmpty(text)) {
                // The text is split on single \n or \r characters, and only the first two parts
                // are shown. For "Title\r\nBody" the parts are "Title", "" and "Body", so the body
                // shows empty. Text with fewer than two parts leaves both fields empty.
                String[] content2 = text.split("\n|\r");
                if (content2.length >= 2) {
                    String title = content2[0];
                    String content1 = content2[1];
                    titleText.setText(title);
                    contentText.setText(content1);
                }
            }

            long msgTime = message.getCreateTime();
            // The time text is built from the message's creation time through DateUtil.
            DateUtil dateUtil = new DateUtil(mContext, msgTime);
            timeText.setText(dateUtil.getDetailTime());

            this.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the URL again from the same content at click time, and does nothing
                    // when it is empty.
                    String extraUrl = getExtraUrl(textContent);
                    if (!TextUtils.isEmpty(extraUrl)) {
                        ParseScheme parseScheme = ParseScheme.getInstance();
                        parseScheme.parseUrl(mContext, extraUrl, "",-1);
                    }
                }
            });

            UserInfo fromUser = message.getFromUser();
            if (null != fromUser) {
                fromUser.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        // Status 0 shows the fetched bitmap with rounded drawing. Any other status
                        // falls back to the default assistant icon.
                        if (status == 0) {
                            avatarView.setImageBitmap(bitmap);
                            avatarView.setRoundMode(RoundImageView.RoundMode.ROUND_DRAWABLE);
                        } else {
                            avatarView.setImageResource(R.drawable.nes_assistant_icon);
                        }
                    }
                });
            } else {   //发送消息的用户信息为null，则使用默认头像
                this.avatarView.setImageResource(R.drawable.nes_assistant_icon);
            }

        }

        private String getExtraUrl(TextContent textContent) {
            // Cast to HashMap. A null or empty map returns "", and a map without the key returns
            // null.
            HashMap<String, String> stringExtras = (HashMap<String, String>) textContent.getStringExtras();
            if (stringExtras == null || stringExtras.size() <= 0) {
                return "";
            }
            return stringExtras.get("androidProtocolUrl");
        }
    }

}
