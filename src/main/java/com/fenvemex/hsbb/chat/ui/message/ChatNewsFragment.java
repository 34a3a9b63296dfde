/*
 * Shows the chat conversation list: a header row for the assistant conversation, followed by one
 * row per JMessage conversation. On resume, the list is reloaded from JMessageClient, the
 * assistant conversation is removed, and the rest are sorted and rebuilt into the view model's
 * observable list. Between reloads, JMessage events queue the affected conversation on
 * BackgroundHandler. The handler either stores it as the assistant conversation and rebuilds the
 * list, or asks the view model to move it to the top. EventBus events add or delete conversations,
 * and a long press opens a dialog for do-not-disturb or deletion.
 */
package com.fenvemex.hsbb.chat.ui.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ActivityChatListBinding;
import com.fenvemex.hsbb.chat.dialog.DelConvDialog;
import com.fenvemex.hsbb.chat.utils.SortConvList;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.base.MultiItemViewModel;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.event.SkipEventParameter;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with both EventBus and JMessageClient in initialize and unregisters from both in
 * onDestroy, so the two event paths share one lifetime.
 */
public class ChatNewsFragment extends HSFragment<ActivityChatListBinding, ChatMsgVIewModel> {

    private Context mContext;

    /**
     * Static, so shared by every instance of this fragment; keyed by group ID, and this class only
     * ever writes true into either map.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<>();   // 会话中是否有@我的消息
    public static Map<Long, Boolean> isAtall = new HashMap<>();  // 会话中是否有@所有人的消息
    public static final String ASSISTANT_ID = "hsdt8888"; //小助手的JPushID
    /**
     * Message codes for BackgroundHandler's switch.
     */
    private static final int REFRESH_CONVERSATION_LIST = 0x3000;
    private static final int DISMISS_REFRESH_HEADER = 0x3001;
    private static final int ROAM_COMPLETED = 0x3002;
    /**
     * Conversations from the last reload, sorted and without the assistant; refreshData replaces
     * it wholesale, and it may be null if the SDK returns null.
     */
    private List<Conversation> mDatas = new ArrayList<>();
    private BackgroundHandler mBackgroundHandler;
    /**
     * Set only when a handler refresh sees the assistant conversation; until then the header row
     * is built with null.
     */
    private Conversation assistantConver; // 小助手的会话

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public int initVariableId() {
        return com.fenvemex.hsbb.chat.BR.viewModel;
    }

    private void initialize() {
        // One check guards both registrations, so calling initialize again registers with neither
        // bus twice; the handler is still recreated on every call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            JMessageClient.registerEventReceiver(this);
        }
        // The no-argument Handler constructor binds to the calling thread's looper, so queued
        // refreshes run on the thread that called initData.
        mBackgroundHandler = new BackgroundHandler();
    }

    @Override
    public void initData() {
        initialize();
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        binding.recyclerChatNews.setItemAnimator(null);
        adapter = new ChatListItemAdapter();
        binding.recyclerChatNews.setAdapter(adapter);
        initData21_20();
    }

    ChatListItemAdapter adapter;

    private void initData21_20() {
        // Sends the appchat_20 statistics event with ext parameter way=0 every time initData runs.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_20, StatisticsManager.addExtParameter("way", "0"));
    }

    /**
     * Removes at most one conversation: the first single chat whose target user name equals
     * ASSISTANT_ID. It is removed after the loop, not through the iterator.
     */
    private void removeDefCon() {
        Iterator<Conversation> iterator = mDatas.iterator();
        Conversation defCon = null;
        while (iterator.hasNext()) {
            Conversation con = iterator.next();
            if (con.getType() == ConversationType.single) {
                // Single conversations are cast to UserInfo target info; any other target type
                // makes the cast throw.
                if (((UserInfo) con.getTargetInfo()).getUserName().equals(ASSISTANT_ID)) {
                    defCon = con;
                    break;
                }
            }
        }
        if (defCon != null) {
            mDatas.remove(defCon);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the full list from the SDK, which discards any order built up by
        // handler refreshes since the last reload.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshData() {
        // A null or empty result skips the removal and sorting, and updateListData still emits the
        // header row.
        mDatas = JMessageClient.getConversationList();
        if (mDatas != null && mDatas.size() > 0) {
            removeDefCon();
            SortConvList sort = new SortConvList();
            Collections.sort(mDatas, sort);
        }
        updateListData();
    }

    // 会话注册的监听
    public void onEvent(MessageEvent event) {
        // Any exception, such as a failed target-info cast, is printed and the event is dropped
        // without a refresh.
        try {
            Message msg = event.getMessage();
            // 群消息：在本地会话中找到该消息所在的会话，排列到最前
            if (msg.getTargetType() == ConversationType.group) {
                // Group messages are matched by group ID. If the group has no local conversation,
                // the message is ignored and the mention maps stay unchanged.
                long gid = ((GroupInfo) msg.getTargetInfo()).getGroupID();
                Conversation c = JMessageClient.getGroupConversation(gid);
                if (c != null) {
                    if (msg.isAtMe()) {
                        isAtMe.put(gid, true);
                    }
                    if (msg.isAtAll()) {
                        isAtall.put(gid, true);
                    }
                    mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, c));
                }
                // 单聊
            } else {
                UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                Conversation c = JMessageClient.getSingleConversation(userInfo.getUserName(), "YOUR_JPUSH_APP_KEY");
                // adapter is null until initData has run, so single-chat messages arriving earlier
                // are skipped, refresh included.
                if (c != null && adapter != null) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        if (TextUtils.isEmpty(userInfo.getAvatar())) {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int i, String s, Bitmap bitmap) {
                                    if (i == 0)
                                        adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, c));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 离线消息事件
     */
    public void onEvent(OfflineMessageEvent event) {
        Conversation conv = event.getConversation();
        // Conversations with target ID feedback_Android, and all chat rooms, are kept out of the
        // list.
        if (!conv.getTargetId().equals("feedback_Android") && conv.getType() != ConversationType.chatroom) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
        }
    }

    /**
     * 消息撤回事件
     */
    public void onEvent(MessageRetractEvent event) {
        Conversation conv = event.getConversation();
        // No target filter is applied here; chat rooms are still dropped later in handleMessage.
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
    }

    /**
     * 消息已读事件
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        // Only redraws the existing rows; the order and content of the list stay as they are.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 会话刷新事件
     */
    public void onEvent(ConversationRefreshEvent event) {
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android") && conv.getType() != ConversationType.chatroom) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            // An unread-count change queues the same conversation a second time, so setToTop runs
            // twice for it.
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            }
        }
    }

    /**
     * 创建/删除会话事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.fenvemex.hsbb.chat.entity.Event event) {
        // EventBus delivers this on the main thread; for both event types a null conversation is
        // ignored.
        switch (event.getType()) {
            case createConversation:
                Conversation newConv = event.getConversation();
                if (newConv != null) {
                    viewModel.addAndSort(newConv);
                }
                break;
            case deleteConversation:
                Conversation delConv = event.getConversation();
                if (delConv != null) {
                    viewModel.delConversation(delConv);
                }
                break;
        }
    }

    /**
     * Has a side effect: for the assistant conversation it runs isRevertMsgEvent on the latest
     * message, which may retract a group message and delete that command message.
     */
    private boolean isAssistant(Conversation conversation) {
        if (conversation.getType() == ConversationType.single) {
            if (((UserInfo) conversation.getTargetInfo()).getUserName().equals(ASSISTANT_ID)) {
                isRevertMsgEvent(conversation.getLatestMessage());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregisters unconditionally. Clearing the handler queue drops pending refreshes so none
        // reach viewModel after destruction.
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        if (mBackgroundHandler != null) {
            mBackgroundHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.activity_chat_list;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //长按删除会话
        viewModel.itemLongClickEvent.observe(this, new Observer<MultiItemViewModel>() {
            // 保留上一次的值，非群聊/单聊会话沿用
            boolean noDisturb = false;

            @Override
            public void onChanged(final MultiItemViewModel item) {
                // Casts every long-pressed item to ChatListItemViewModel; a header item emitted
                // here would make the cast throw.
                final Conversation conversation = ((ChatListItemViewModel) item).conversation;
                if (conversation == null) {
                    return;
                }

                //消息免打扰开关按钮
                if (ConversationType.group == conversation.getType()) {
                    //会话中是群聊
                    noDisturb = ((GroupInfo) conversation.getTargetInfo()).getNoDisturb() == 1;
                } else if (ConversationType.single == conversation.getType()) {
                    //会话中是单聊
                    noDisturb = ((UserInfo) conversation.getTargetInfo()).getNoDisturb() == 1;
                }
                // When do-not-disturb is on, the dialog offers to turn reminders back on
                // (open_msg_remind); otherwise it offers to turn them off.
                DelConvDialog dialog = DelConvDialog.newInstance(noDisturb ? ContextManager.getString(R.string.open_msg_remind) : ContextManager.getString(R.string.close_msg_remind));
                dialog.show(getParentFragmentManager(), ChatNewsFragment.class.getSimpleName());
                dialog.setConvStatusListener(new DelConvDialog.ChangeConvStatusListener() {
                    @Override
                    public void clickTop() {

                        // indexOf gives the item's current position, or -1 if the item is no
                        // longer in the list.
                        viewModel.itemClickDisturb(conversation, viewModel.observableList.indexOf(item));
                    }

                    @Override
                    public void clickDel() {
                        viewModel.itemClickDel(item);
                    }
                });

            }
        });
    }

    /**
     * Puts all conversation updates from JMessage events on one looper, so the view model is
     * changed from a single thread in order.
     */
    private class BackgroundHandler extends Handler {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case REFRESH_CONVERSATION_LIST:
                    final Conversation newConv = (Conversation) msg.obj;
                    // Chat rooms never enter the list. The assistant conversation becomes the
                    // header and the whole list is rebuilt; any other conversation is moved to the
                    // top by the view model.
                    if (newConv.getType() != ConversationType.chatroom) {
                        if (isAssistant(newConv)) {
                            assistantConver = newConv;
                            updateListData();
                        }else {
                            viewModel.setToTop(newConv);
                        }
                    }
                    break;
                case ROAM_COMPLETED:
                    final Conversation roamConv = (Conversation) msg.obj;
                    // A roamed conversation is inserted at its sorted position rather than moved
                    // to the top.
                    viewModel.addAndSort(roamConv);
                    break;
            }
        }
    }

    /**
     * The header row always comes first, then one row for each conversation in mDatas that
     * isValidConversation accepts. For example, three conversations with one invalid give three
     * rows: the header plus two.
     */
    private void updateListData(){
        List<MultiItemViewModel> list = new ArrayList<>();
        ChatListItemHeaderViewModel vm = new ChatListItemHeaderViewModel(viewModel, assistantConver);
        vm.multiItemType(viewModel.itemHeader);
        list.add(vm);
        if(ObjectUtils.isNotEmpty(mDatas)){
            for(Conversation conversation : mDatas){
                if(viewModel.isValidConversation(conversation)){
                    list.add(new ChatListItemViewModel(viewModel, conversation));
                }
            }
        }
        // Clearing and then adding replaces the whole list, so any earlier setToTop ordering is
        // dropped.
        viewModel.observableList.clear();
        viewModel.observableList.addAll(list);
    }

    private static String MATCH_NUMBER = "matchNumber";

    /**
     * contactNumber travels as a string extra, so 5 becomes "5". The SkipEvent is posted right
     * after navigation starts, naming the Chat tab.
     */
    public static void start(Context context, int contactNumber) {
        // This list is a page of the main screen's chat tab: open the main screen on that tab.
        ARouter.getInstance().build("/app/HSMainActivity").withString(MATCH_NUMBER, contactNumber + "").navigation(context);
        EventBus.getDefault().post(new SkipEvent("Chat", new SkipEventParameter()));
    }

    /**
     * 小助手事件
     * *_retract_#当前消息GroupID#原消息ID
     */
    public boolean isRevertMsgEvent(Message msg) {
        // Only messages from the user ASSISTANT_ID are treated as commands. Any exception, such as
        // a non-numeric ID or a missing part, is printed and the method returns false.
        try {
            //判断发送消息用户
            if (!ASSISTANT_ID.equals(msg.getFromUser().getUserName())) {
                return false;
            }
            if (msg.getContent() instanceof TextContent) {
                //文本撤销消息
                TextContent textContent = (TextContent) msg.getContent();
                String text = textContent.getText();
                if (StringUtils.isEmpty(text)) {
                    return false;
                }
                // For example, "_retract_#123#456" splits into "_retract_", "123" and "456": group
                // 123, original message 456. With fewer than three parts, indexing throws and the
                // method returns false.
                String[] split = text.split("#");//去掉#,获得_retract_,【当前消息GroupID】，【原消息ID】
                if ("_retract_".equals(split[0])) {
                    //处理撤销行为
                    Conversation group = JMessageClient.getGroupConversation(Long.valueOf(split[1]));
                    // A missing group conversation makes this call throw, so the method returns
                    // false without deleting the command message.
                    Message oriMsg = group.getMessage(Long.valueOf(split[2]));
                    if (oriMsg != null) {
                        group.retractMessage(oriMsg, null);
                    }

                    // The command message is deleted from the assistant conversation, and its
                    // unread count is reset only when that deletion succeeds.
                    Conversation _singleConv = JMessageClient.getSingleConversation(ASSISTANT_ID);
                    if (_singleConv != null) {
                        boolean deleteMessage = _singleConv.deleteMessage(msg.getId());
                        if (deleteMessage) {
                            _singleConv.resetUnreadCount();
                        }
                    }
                    // Returns true once a retract command is recognised, even when the original
                    // message was not found.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
