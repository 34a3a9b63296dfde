/*
 * Hosts the chat screen's title bar and message list, turning them into one view that an activity
 * drives. initModule must run first: it looks up the return and setting buttons, the title, the
 * group-count label and the DropDownListView, and every other method uses those fields. Title
 * overloads either show the group size or leave it alone, and dismissGroupNum hides it. The list
 * is given a ChattingListAdapter and scrolled through the same DropDownListView reference.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.model.Conversation;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChattingListAdapter;

public class ChatView extends RelativeLayout {

    private ImageButton mReturnButton; // 标题栏返回按键
    private ImageButton mRightBtn; // 标题栏备用功能按键
    private TextView mChatTitle; // 标题
    private TextView mGroupNumTv;
    private DropDownListView mChatListView; // 聊天信息列表
    private Conversation mConv;
    /**
     * Only the single-argument constructor assigns this, so it stays null when the view is
     * inflated from XML.
     */
    Context context;

    public ChatView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化VIEW
     */
    public void initModule(float density, int screenWidth) {
        // The density and screenWidth arguments are not read; this only binds child views, so
        // calling any other method first finds null fields.
        mReturnButton = findViewById(R.id.jmui_return_btn);
        mGroupNumTv = findViewById(R.id.jmui_group_num_tv);
        mRightBtn = findViewById(R.id.btn_chat_setting);
        mChatTitle = findViewById(R.id.jmui_title);
        mChatListView = findViewById(R.id.lv_chat);
    }

    public DropDownListView getChatListView() {
        return mChatListView;
    }

    public void setToPosition(int position) {
        mChatListView.smoothScrollToPosition(position);
    }

    public void setChatListAdapter(ChattingListAdapter adapter) {
        mChatListView.setAdapter(adapter);
    }

    public DropDownListView getListView() {
        return mChatListView;
    }

    public void setToBottom() {
        mChatListView.clearFocus();
        // Posting defers the selection until after pending layout, so the adapter count includes
        // rows just added.
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                mChatListView.setSelection(mChatListView.getAdapter().getCount() - 1);
            }
        });
    }

    public void setConversation(Conversation conv) {
        mConv = conv;
    }

    public void setGroupIcon() {
        mRightBtn.setImageResource(R.drawable.icn_title_right_more);
    }

    public void setListeners(ChatActivity context) {
        // ChatActivity acts as the click listener for both buttons and tells them apart itself.
        mReturnButton.setOnClickListener(context);
        mRightBtn.setOnClickListener(context);
    }

    public void dismissRightBtn() {
        mRightBtn.setVisibility(GONE);
    }

    public void showRightBtn() {
        mRightBtn.setVisibility(VISIBLE);
    }


    public void setChatTitle(final int resId, final int groupSize) {
        mChatTitle.setText(resId);
        // A group of 5 shows "(5)" beside the title, and the label is made visible here until
        // dismissGroupNum hides it.
        mGroupNumTv.setText("(" + groupSize + ")");
        mGroupNumTv.setVisibility(VISIBLE);
    }

    /**
     * 设置标题
     */
    public void setChatTitle(int resId) {
        mChatTitle.setText(resId);
    }

    /**
     * 群名称过长，显示省略号
     */
    public void setChatTitle(String name, int groupSize) {
        // A null or empty name returns early, leaving the previous title in place.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        // A 10-character name "abcdefghij" becomes "abcdefgh..." plus the 群 suffix; names of 8
        // characters or fewer are shown unchanged, without the suffix. groupSize is not read by
        // this overload.
        if (name.length() > 8) {
            name = name.substring(0, 8) + "...";
            name += "群";
            mChatTitle.setText(name);
        } else {
            mChatTitle.setText(name);
        }
    }

    /**
     * 设置标题
     */
    public void setChatTitle(String title) {
        mChatTitle.setText(title);
    }

    public void setTitle(String currentActivityTitle) {
        mChatTitle.setText(currentActivityTitle);
    }

    public void showAtMeButton() {
    }

    /**
     * 隐藏title下面的人数
     */
    public void dismissGroupNum() {
        mGroupNumTv.setVisibility(GONE);
    }
}
