/*
 * Runs one chat screen, single or group, on top of the JMessage IM client. initData reads the
 * launch extras, finds or creates the matching Conversation, builds a ChattingListAdapter and sets
 * up the emoticon keyboard bar, the say-hi phrase panel and the apps grid. Each outgoing text,
 * emoji, image, location or video message is created on mConv and handed to the adapter; on the
 * text and emoji paths the adapter's answer decides whether sending goes on. Incoming IM events
 * and EventBus ImageEvents update the adapter or the title, and work from event threads reaches
 * the UI through runOnUiThread or the weakly held UIHandler. returnBtn posts the draft, deletes a
 * conversation left empty and exits it; onResume enters it again and can rerun initData.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ChatRoomNotificationEvent;
import cn.jpush.im.android.api.event.CommandNotificationEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.entity.JMessageLogin;
import com.fenvemex.hsbb.chat.adapter.DragSortAdapter;
import com.fenvemex.hsbb.chat.controller.Constants;
import com.fenvemex.hsbb.chat.controller.EmoticonClickListener;
import com.fenvemex.hsbb.chat.databinding.ActivityChatBinding;
import com.fenvemex.hsbb.chat.dialog.AddSayHIStrDialog;
import com.fenvemex.hsbb.chat.entity.EmojiBean;
import com.fenvemex.hsbb.chat.entity.EmoticonEntity;
import com.fenvemex.hsbb.chat.entity.Event;
import com.fenvemex.hsbb.chat.entity.EventType;
import com.fenvemex.hsbb.chat.entity.ImageEvent;
import com.fenvemex.hsbb.chat.entity.ImageItem;
import com.fenvemex.hsbb.chat.entity.PhotoInfo;
import com.fenvemex.hsbb.chat.request.ChatGetHiListRequest;
import com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditActivity;
import com.fenvemex.hsbb.chat.ui.member.GroupMemberListActivity;
import com.fenvemex.hsbb.chat.ui.message.ChatNewsFragment;
import com.fenvemex.hsbb.chat.ui.setting.ChatGroupSettingActivity;
import com.fenvemex.hsbb.chat.ui.setting.ChatSettingActivity;
import com.fenvemex.hsbb.chat.utils.EmoticonsKeyboardUtils;
import com.fenvemex.hsbb.chat.utils.FileUtils;
import com.fenvemex.hsbb.chat.utils.ParseDataUtils;
import com.fenvemex.hsbb.chat.utils.SendImageHelper;
import com.fenvemex.hsbb.chat.utils.SimpleCommonUtils;
import com.fenvemex.hsbb.chat.utils.XmlUtil;
import com.fenvemex.hsbb.chat.views.DropDownListView;
import com.fenvemex.hsbb.chat.views.FuncLayout;
import com.fenvemex.hsbb.chat.views.IdHelper;
import com.fenvemex.hsbb.chat.views.SayHIDragView;
import com.fenvemex.hsbb.chat.views.SimpleAppsGridView;
import com.fenvemex.hsbb.chat.views.TipItem;
import com.fenvemex.hsbb.chat.views.TipView;
import com.fenvemex.hsbb.chat.views.XhsEmoticonsKeyBoard;
import com.fenvemex.hsbb.common.JsonParse.HSCMSHiListResult;
import com.fenvemex.hsbb.common.activity.camera.VideoFileUtils;
import com.fenvemex.hsbb.common.activity.image.MultiImageSelectorActivity;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the activity base, it answers clicks for the return and settings buttons, the
 * function-panel open and close callbacks (opening scrolls the list down), and the say-hi panel's
 * fill, delete and edit callbacks.
 */
public class ChatActivity extends HSActivity<ActivityChatBinding, ChatViewModel>
        implements View.OnClickListener, FuncLayout.OnFuncKeyBoardListener, SayHIDragView.ClickHiTxtItemListener {

    private static final int REQUEST_CAMERA = 100;

    /**
     * Intent extra key for unsent text; when initData finds a non-empty value, that text is
     * restored into the input box.
     */
    private static final String DRAFT = "draft";

    private Activity mContext;
    private ChattingListAdapter mChatAdapter;
    private String mTitle;
    private String mTargetId;
    private UserInfo mMyInfo;

    /**
     * Group id from the "groupId" extra. It stays 0 in single mode, and the group event handlers
     * compare incoming group ids against it.
     */
    private long mGroupId;

    /**
     * The conversation every send, delete and recall in this screen works on. initData sets it;
     * returnBtn and the send paths assume it is non-null.
     */
    private Conversation mConv;
    /**
     * Set just before a mention is inserted by code (avatar long-press, result 31, result 32).
     * This stops the text watcher from treating that '@' as typed and opening the member picker
     * again. afterTextChanged clears it after the next change that leaves the text non-empty.
     */
    private boolean mLongClick = false;
    /**
     * True when the TARGET_ID extra is non-empty. It picks the single or group branch in initData,
     * onResume, the typing command, the event matching and the settings button.
     */
    private boolean mIsSingle = true;
    /**
     * Used as an intent extra key and also as a Bundle key inside UIHandler messages built by
     * refreshGroupNum.
     */
    private static final String MEMBERS_COUNT = "membersCount";
    private static final String GROUP_NAME = "groupName";
    /**
     * Filled by the asynchronous getGroupInfo callback and read by REFRESH_CHAT_TITLE. It stays
     * null until that callback succeeds.
     */
    private GroupInfo mGroupInfo;

    /**
     * What-codes for UIHandler. A pull-down posts REFRESH_LAST_PAGE after a delay; the group info
     * callback posts REFRESH_CHAT_TITLE; refreshGroupNum posts one of the last two.
     */
    private static final int REFRESH_LAST_PAGE = 4131;
    private static final int REFRESH_CHAT_TITLE = 4132;
    private static final int REFRESH_GROUP_NAME = 4133;
    private static final int REFRESH_GROUP_NUM = 4134;

    /**
     * App key used to open and create single conversations. Incoming single messages must match
     * both it and mTargetId to be shown here.
     */
    private static final String mTargetAppKey = "82cdef8b98d285f98bab3907";

    /**
     * Extra key written by startChatDetailActivity and read in onResume to enter the conversation.
     * initData uses mTargetAppKey for the lookup instead.
     */
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String TARGET_ID = "targetId";

    /**
     * Extra key for a receiver id. It is read only when a new single conversation has to be
     * created, and the value is passed to reportChat.
     */
    public static final String RECEIVEID_ID = "receivedId";

    /**
     * Wall-clock milliseconds at the last onResume. onPause reports the time since then in whole
     * seconds.
     */
    private long resumeTime;

    /**
     * Temporary file the system camera writes into. onActivityResult for request 100 reads and
     * compresses it into an image message.
     */
    File cameraFile;

    private static String MsgIDs = "msgIDs";
    public static final int REQUEST_CODE_SELECT = 100;
    public static final String JPG = ".jpg";
    private ArrayList<ImageItem> selImageList; //当前选中的图片集合
    int maxImageCount = 9;   //图片的最大选择数量

    private List<UserInfo> mAtList;

    /**
     * dismissSoftInput hides the keyboard and pauses only while this is true, then resets it.
     */
    private boolean mShowSoftInput = false;
    /**
     * 删除集合，如果控件内的@信息有删除的，就将被删除的contact人员存到删除集合，然后从@集合中删除
     */
    private List<UserInfo> forDel = new ArrayList<>();
    /**
     * Handler holding the activity through a weak reference, so a delayed message (such as the
     * 1-second page load) does not keep a closed screen alive.
     */
    private final UIHandler mUIHandler = new UIHandler(this);
    private boolean mAtAll = false;
    /**
     * Message id from the "atMsgId" extra, or -1 when there is none. If set, the group adapter is
     * built with it, and the jump button can appear.
     */
    private int mAtMsgId;
    private int mUnreadMsgCnt;
    /**
     * When true, long-press menus are disabled, sends skip the read receipt and adapter check,
     * back leaves the chat room before finishing, and onResume neither enters a group conversation
     * nor reruns initData for the open flag.
     */
    private boolean isChatRoom = false;
    /**
     * Backing list for DragSortAdapter. initSayHiDatas fills it from stored phrases before the
     * adapter is created, so the adapter starts with them.
     */
    List<String> sayHiStrs = new ArrayList<>();
    InputMethodManager inputMethodManager;
    private int mAtAllMsgId;
    SayHIDragView sayHiDragView;
    DragSortAdapter dragSortAdapter;
    SimpleAppsGridView appsGridView;
    /**
     * Set when the settings screen is opened. The next onResume reruns initData once and clears
     * it, picking up changes made there.
     */
    boolean fromChatSetting;
    /**
     * initView runs inside initData, which can run more than once. This flag keeps a second
     * TextWatcher off the input, which would otherwise open the picker twice and check mentions
     * twice.
     */
    private boolean mTextWatcherAdded = false;
    /**
     * Set only when initData has to create a new single conversation; otherwise null. Every send
     * passes it to reportChat.
     */
    private String receiverId;
    /**
     * Settings key for the blacklist flag; onDestroy resets it to an empty string.
     */
    public static final String USER_IS_BLACK = "USER_IS_BLACK";
    public static final String THEME_STR = "PNChatThemeKey";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus and JMessage receiver registrations made in initData, then clears
        // the blacklist flag before the base teardown runs.
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        AppSettingUtil.getInstant().saveString(USER_IS_BLACK, "");
        super.onDestroy();
    }

    /**
     * Also called again from onResume (after settings, or when the shared open flag is set).
     * Registration and the text watcher are guarded against repeats, but the conversation, adapter
     * and keyboard-bar views are rebuilt on each call.
     */
    @Override
    public void initData() {
        // Asks for light status-bar icons; the bar color is set to transparent only if that theme
        // switch reports success.
        if (StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
        }

        // Both buses are registered under the single EventBus check, so a rerun of initData does
        // not register this activity twice with either one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            JMessageClient.registerEventReceiver(this);
        }

        mContext = this;

        // The chat view gets the screen density values before any listener or title is set on it.
        binding.chatView.initModule(mDensity, mDensityDpi);
        inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.chatView.setListeners(this);
        binding.btnChatSetting.setOnClickListener(this);
        initView();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Assumes the launching intent carries extras. A non-empty TARGET_ID selects single mode;
        // otherwise the group branch reads "groupId".
        mTargetId = bundle.getString(TARGET_ID);
        mTitle = bundle.getString("conv_title");
        // When not logged in to JMessage, a login is requested through EventBus first, as the
        // conversation list does: the conversation below needs the logged-in user.
        if (JMessageClient.getMyInfo() == null) {
            EventBus.getDefault().post(new JMessageLogin(true));
        }
        // Null while that login is still under way; the later uses read it again while null.
        mMyInfo = JMessageClient.getMyInfo();

        if (!TextUtils.isEmpty(mTargetId)) {
            mIsSingle = true;
            binding.chatView.setChatTitle(mTitle);
            // Looks up an existing single conversation under the fixed app key. Only when a new
            // one has to be created is the receiver id read and the chat reported.
            mConv = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
            if (mConv == null) {
                mConv = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
                receiverId = getIntent().getStringExtra(RECEIVEID_ID);
                if (mConv != null) {
                    viewModel.reportChat(receiverId,mConv.getId());
                }
            }

            // If creation also fails, the target is logged and the screen closes before any
            // adapter exists, so nothing below runs for it.
            if (mConv == null) {
                StatisticsManager.infoLog(ChatActivity.class.getSimpleName(), "mTargetId = " + mTargetId + "  TARGET_APP_KEY = " + TARGET_APP_KEY);
                finish();
                return;
            }
            if (mConv == null) {
                finish();
            }

            // The single-chat adapter gets no avatar long-press listener, so mentions by
            // long-pressing an avatar exist only in group chats.
            mChatAdapter = new ChattingListAdapter(mContext, mConv, longClickListener, headClickListener, null);

        } else {
            mIsSingle = false;
            // A missing groupId gives 0. mTargetId becomes the group id in decimal, so the
            // keyboard bar and statistics still get an id in group mode.
            mGroupId = bundle.getLong("groupId", 0);
            mTargetId = String.valueOf(mGroupId);
            // Opened with "fromGroup": the title and member count come straight from the extras,
            // with no group info fetch and no @-message jump.
            boolean fromGroup = bundle.getBoolean("fromGroup", false);
            if (fromGroup) {
                binding.chatView.setChatTitle(mTitle, bundle.getInt(MEMBERS_COUNT, 0));
                mConv = JMessageClient.getGroupConversation(mGroupId);
                mChatAdapter = new ChattingListAdapter(mContext, mConv, longClickListener, headClickListener, mHeadLongClickListener);
            } else {
                // -1 means the screen was not opened for an @-message; the same holds for the @all
                // message id.
                mAtMsgId = bundle.getInt("atMsgId", -1);
                mAtAllMsgId = bundle.getInt("atAllMsgId", -1);

                mConv = JMessageClient.getGroupConversation(mGroupId);
                if (mConv != null) {
                    if (StringUtils.isEmpty(mTitle)) {
                        mTitle = mConv.getTitle();
                    }
                    // Looking up the member by own user name and app key shows whether the user
                    // still belongs to the group. Members see the title with the member count and
                    // the settings button; non-members see a plain or default title and no button.
                    GroupInfo groupInfo = (GroupInfo) mConv.getTargetInfo();
                    UserInfo myGroupUserInfo = groupInfo.getGroupMemberInfo(mMyInfo.getUserName(),
                            mMyInfo.getAppKey());
                    if (myGroupUserInfo != null) {
                        String groupName = groupInfo.getGroupName();
                        if (!TextUtils.isEmpty(groupName)) {
                            binding.chatView.setChatTitle(mTitle, groupInfo.getGroupMembers().size());
                        } else {
                            binding.chatView.setChatTitle(mTitle, groupInfo.getGroupMembers().size());
                        }
                        binding.chatView.showRightBtn();
                    } else {
                        if (!TextUtils.isEmpty(mTitle)) {
                            binding.chatView.setChatTitle(mTitle);
                        } else {
                            binding.chatView.setChatTitle(R.string.group);
                        }
                        binding.chatView.dismissRightBtn();
                    }
                } else {
                    // With no local group conversation yet, one is created so the adapter and
                    // sends have a conversation. The title is left to the group info callback.
                    mConv = Conversation.createGroupConversation(mGroupId);
                }

                // The asynchronous fetch stores the GroupInfo only on status 0 and posts
                // REFRESH_CHAT_TITLE, so the title is rebuilt on the handler's thread and not in
                // the callback.
                JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback(false) {
                    @Override
                    public void gotResult(int status, String desc, GroupInfo groupInfo) {
                        if (status == 0) {
                            mGroupInfo = groupInfo;
                            mUIHandler.sendEmptyMessage(REFRESH_CHAT_TITLE);
                        }
                    }
                });

                // The jump button appears only when the @-message is at least 8 ids older than the
                // latest message. Example: atMsgId 100 with latest id 108 shows it; latest id 107
                // does not.
                if (mAtMsgId != -1) {
                    mUnreadMsgCnt = mConv.getUnReadMsgCnt();
                    if (mAtMsgId + 8 <= mConv.getLatestMessage().getId()) {
                        binding.chatView.showAtMeButton();
                    }

                    // This adapter variant takes the @-message id and no avatar long-press
                    // listener.
                    mChatAdapter = new ChattingListAdapter(mContext, mConv, longClickListener, mAtMsgId, headClickListener
                    );
                } else {
                    mChatAdapter = new ChattingListAdapter(mContext, mConv, longClickListener, headClickListener, mHeadLongClickListener);
                }
            }
            //设置群聊头像
            binding.chatView.setGroupIcon();
        }
        //設置草稿
        String draft = intent.getStringExtra(DRAFT);
        // Restores a non-empty draft. Setting the text goes through the input's text watcher just
        // like typing does.
        if (draft != null && !TextUtils.isEmpty(draft)) {
            binding.ekBar.getEtChat().setText(draft);
        }
        binding.chatView.setChatListAdapter(mChatAdapter);
        // Pulling down at the top posts REFRESH_LAST_PAGE with a 1-second delay. UIHandler then
        // loads older messages and keeps the reading position.
        binding.chatView.getListView().setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                mUIHandler.sendEmptyMessageDelayed(REFRESH_LAST_PAGE, 1000);
            }
        });
        binding.chatView.setToBottom();
        binding.chatView.setConversation(mConv);

        // Must come after the conversation and adapter exist, because the apps grid built there
        // receives both.
        initEmoticonsKeyBoardBar();

        // Asks the view model for the blacklist each time initData runs.
        viewModel.requestBlackList();
    }

    /**
     * Runs early in initData, before that call reads the intent and builds the adapter, so lvChat
     * gets the adapter as it stands at that moment.
     */
    private void initView() {
        binding.lvChat.setAdapter(mChatAdapter);
        // Only a finger-drag scroll collapses the keyboard bar and its panels; fling and idle
        // states change nothing.
        binding.lvChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        binding.ekBar.reset();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The TextWatcher is added once per activity instance, while the focus and touch listeners
        // below are simply replaced on each call.
        if (!mTextWatcherAdded) {
        mTextWatcherAdded = true;
        binding.ekBar.getEtChat().addTextChangedListener(new TextWatcher() {
            private CharSequence temp = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                // Opens the member picker (request 30) when the first inserted character is '@',
                // at least one character was added, the flag for code-inserted text is off, and
                // the chat is a group. Example: typing '@' at the end of "hi " gives start 3,
                // count 1 and '@' at index 3, so the picker opens.
                if (s.length() > 0 && count >= 1 && s.subSequence(start, start + 1).charAt(0) == '@') {
                    if (!mLongClick) {
                        if (null != mConv && mConv.getType() == ConversationType.group) {
                            Intent intent = new Intent(ChatActivity.this, GroupMemberListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, mGroupId);
                            bundle.putInt(GroupMemberListActivity.BUNDLE_SHOW_TYPE, GroupMemberListActivity.TYPE_SELECT);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 30);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp holds the text from the last onTextChanged, so any change that leaves text
                // in the box ends the one-change suppression.
                if (temp.length() > 0) {
                    mLongClick = false;
                }
                // 输入@之后，检查@集合(mAtList)与@显示内容是否一致，不一致就把要删除的记录在forDel，将来用于从@集合移除
                if (null != mAtList && mAtList.size() > 0) {
                    // A mention counts as present only if the exact "@" + display name + space is
                    // in the text. Deleting the trailing space therefore also drops the user.
                    for (UserInfo userInfo : mAtList) {
                        String displayName = userInfo.getDisplayName();
                        if (!s.toString().contains("@" + displayName + " ")) {
                            forDel.add(userInfo);
                        }
                    }
                    // All stale mentions are removed together. forDel is not cleared here; it
                    // grows until a send clears it.
                    mAtList.removeAll(forDel);
                }
                // The @all flag stays on only while the literal "@所有人" is in the text.
                String showTitle = "@所有人";
                if (!s.toString().contains(showTitle)) {
                    mAtAll = false;
                }
            }
        });
        }

        /**
         * 设置EditText焦点改变监听器，设置对方正在输入提示
         */
        binding.ekBar.getEtChat().setOnFocusChangeListener((v, hasFocus) -> {

            String message;
            // Gaining focus sends a transparent command whose content.message is the typing
            // notice; losing focus sends the same JSON with an empty message. The peer's
            // onEvent(CommandNotificationEvent) shows the notice as the title, or restores the
            // title when it is empty.
            if (hasFocus) {
                message = "{\"type\": \"input\",\"content\": {\"message\": \"对方正在输入\"}}";
            } else {
                message = "{\"type\": \"input\",\"content\": {\"message\": \"\"}}";
            }

            // Only single chats send the typing command, and its result code is ignored.
            if (mIsSingle) {
                JMessageClient.sendSingleTransCommand(mTargetId, null,
                        message, new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) { }
                        });

            }
        });

        // Touching the list moves focus to it, which makes the input lose focus and send the empty
        // typing command, then hides the keyboard. Returning false lets the list still scroll and
        // take clicks.
        binding.chatView.getChatListView().setOnTouchListener((v, event) -> {
            binding.chatView.getChatListView().setFocusable(true);
            binding.chatView.getChatListView().setFocusableInTouchMode(true);
            binding.chatView.getChatListView().requestFocus();

            KeyboardUtils.hideSoftInput(mContext);
            return false;
        });
    }

    /**
     * Nothing stored means a request to the server; a good reply refreshes sayHiDragView directly
     * and stores the raw JSON. Stored data is parsed into sayHiStrs at once, which must happen
     * before initEmoticonsKeyBoardBar wraps that list in DragSortAdapter.
     */
    private void initSayHiDatas() {
        String sayHiDatas = AppSettingUtil.getInstant().readString(AddSayHIStrDialog.SAY_HI_STRS_KEY);
        if (TextUtils.isEmpty(sayHiDatas)) {
            //说明没有存入搭讪语
            //需要从接口读取数据
            new ChatGetHiListRequest(this)
                    .post(HSCMSHiListResult.class, new CMSRequestBase.CMSRequestListener<HSCMSHiListResult>() {
                        @Override
                        public void onReponseSuccess(HSCMSHiListResult result) {
                            // Only a success with a non-empty data string that is a JSON array is
                            // used. Failures and other shapes leave the panel with no phrases.
                            if (result.isSuccess() && !result.getData().isEmpty()) {
                                //说明结果有数据
                                if (XmlUtil.isJsonArray(result.getData())) {
                                    List<String> parseArray = JSON.parseArray(result.getData(), String.class);
                                    List<String> list = getList(parseArray);
                                    sayHiDragView.refreshData(list);
                                    // The raw server JSON is stored, so later launches take the
                                    // local branch and skip the request.
                                    saveSayHiDatas(result.getData());
                                }
                            }
                        }

                        @Override
                        public void onReponseFailure(HSCMSHiListResult result) {
                        }
                    });

        } else {
            //存过搭讪语
            if (!XmlUtil.isJsonArray(sayHiDatas)) return;
            // Stored text must be a JSON array of strings. Blank entries are removed before the
            // phrases go into sayHiStrs.
            List<String> parseArray = JSON.parseArray(sayHiDatas, String.class);
            List<String> list = getList(parseArray);
            if (!ObjectUtils.isEmpty(list)) {
                sayHiStrs.addAll(list);
            }
        }
    }

    /**
     * Removes null, empty and whitespace-only entries in place and returns the same list; null or
     * empty input gives a new empty list. Example: ["hi", " ", ""] becomes ["hi"].
     */
    private List<String> getList(List<String> list) {
        if (ObjectUtils.isEmpty(list)) return new ArrayList<>();

        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.isEmpty(next) || TextUtils.isEmpty(next.trim()))
                iterator.remove();
        }
        return list;
    }

    /**
     * Routes emoticon panel clicks by action type. A big image is sent at once, a collected emoji
     * goes through the image send path as an original, the add tile opens the picker after camera
     * permission, and any other click inserts the emoji text at the cursor. A null item is
     * ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (o == null) {
                return;
            }
            if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                // 直接发送大表情
                if (o instanceof EmoticonEntity) {
                    sendEmoji(((EmoticonEntity) o).getContent());
                }
            } else if (actionType == Constants.EMOTICON_CLICK_COLLECT_EMOJI) {

                // Builds the same extras the album result uses (a photo_list of PhotoInfo), marked
                // original. This goes straight to sendImageAfterSelfImagePicker and skips the
                // from_local check in onPickImageActivityResult.
                final Intent intent = new Intent();
                final ArrayList<PhotoInfo> photoList = new ArrayList<>();
                PhotoInfo photoinfo = new PhotoInfo();
                photoinfo.setAbsolutePath(((EmoticonEntity) o).getIconUri());
                photoList.add(photoinfo);
                intent.putExtra("photo_list", photoList);
                intent.putExtra("is_original", true);

                sendImageAfterSelfImagePicker(intent);
            } else if (actionType == Constants.EMOTICON_CLICK_ADD_COLLECT_EMOJI) {
                //点击+号进入图库/拍照功能
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> unGranted) {
                                // Opens the picker for a single image to add to the collection.
                                // onActivityResult handles request code 1 by saving the first
                                // returned path as a collected emoji.
                                MultiImageSelectorActivity.start(ChatActivity.this, true, 1, false, false, 1);
                            }

                            @Override
                            public void onDenied(List<String> deniedForever, List<String> denied) {
                                ToastUtils.showShort("开启拍照权限才可以使用此功能哦！");
                            }
                        })
                        .request();
            } else {
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start. A selected range is not replaced; the emoji goes
                // in front of it.
                int index = binding.ekBar.getEtChat().getSelectionStart();
                Editable editable = binding.ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    /**
     * Tapping an avatar opens a user page: your own for sent messages when your info is known,
     * otherwise the message sender's. A position with no message does nothing.
     */
    private ChattingListAdapter.HeadClickListener headClickListener
            = new ChattingListAdapter.HeadClickListener() {
        @Override
        public void onHeadClick(int position, View v) {
            Message message = mChatAdapter.getMessage(position);
            if (message == null) {
                return;
            }
            // If mMyInfo is still null, a sent message falls to the else branch and opens its
            // from-user instead.
            if (message.getDirect() == MessageDirect.send && mMyInfo != null) {
                ChatUserCenterActivity.start(ChatActivity.this, mMyInfo.getUserName(), 1);
            } else {
                UserInfo fromUser = message.getFromUser();
                ChatUserCenterActivity.start(ChatActivity.this, fromUser.getUserName(), 1);
            }
        }
    };

    /**
     * Long-pressing the avatar of a received message adds its sender to mAtList and appends a
     * mention, with mLongClick set so the inserted '@' does not open the picker. Avatars of sent
     * messages are ignored.
     */
    private ChattingListAdapter.HeadLongClickListener mHeadLongClickListener
            = new ChattingListAdapter.HeadLongClickListener() {
        @Override
        public void onHeadLongClick(int position, View v) {
            Message message = mChatAdapter.getMessage(position);
            if (message == null) {
                return;
            }
            MessageDirect messageDirect = message.getDirect();
            if (MessageDirect.receive == messageDirect) {
                UserInfo userInfo = message.getFromUser();
                if (null == mAtList) {
                    mAtList = new ArrayList<UserInfo>();
                }
                mAtList.add(userInfo);
                mLongClick = true;
                binding.ekBar.getEtChat().appendMention(userInfo.getDisplayName());
                // Moves the caret to the end so further typing follows the mention.
                binding.ekBar.getEtChat().setSelection(binding.ekBar.getEtChat().getText().length());
            }
        }
    };

    /**
     * Shows a floating menu anchored at the pressed bubble. The items depend on content type (text
     * without a "businessCard" extra, image, anything else) and direction; recall is offered only
     * for sent messages. Each menu maps click positions to the order its items were added.
     */
    private ChattingListAdapter.ContentLongClickListener longClickListener
            = new ChattingListAdapter.ContentLongClickListener() {
        @Override
        public void onContentLongClick(int position, View view) {
            // Chat rooms get no long-press menu at all.
            if (isChatRoom) return;
            final Message msg = mChatAdapter.getMessage(position);
            if (msg == null) {
                return;
            }
            // A text message carrying a "businessCard" string extra falls to the generic branch,
            // so business cards get only delete, plus recall when sent.
            if (msg.getContentType() == ContentType.text && ((TextContent) msg.getContent()).getStringExtra("businessCard") == null) {
                //文本消息
                if (msg.getDirect() == MessageDirect.receive) {
                    //接收消息
                    int[] location = new int[2];
                    // The anchor is the bubble's horizontal center at its bottom edge. Example: a
                    // bubble at screen (40, 300) sized 200×80 gives the anchor (140, 380).
                    view.getLocationOnScreen(location);
                    float desY = location[1];
                    float desX = location[0];
                    new TipView.Builder(ChatActivity.this, ChatActivity.this.binding.chatView,
                            (int) desX + view.getWidth() / 2, (int) desY + view.getHeight()
                    )
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("收藏"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(String item, int position) {
                                    // For received text: 0 copies, 1 collects, and anything else
                                    // deletes.
                                    if (position == 0) {
                                        //复制
                                        if (msg.getContentType() == ContentType.text) {
                                            final String msgContent = ((TextContent) msg.getContent()).getText();
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                                android.content.ClipboardManager c = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                c.setPrimaryClip(ClipData.newPlainText("Simple text", msgContent));
                                            } else {
                                                android.text.ClipboardManager c = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (c.hasText()) {
                                                    c.getText();
                                                }
                                            }
                                            Toast.makeText(ChatActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ChatActivity.this, "只支持复制文字", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (position == 1) {
                                        //收藏
                                        //只收藏表情消息
                                        String content = ((TextContent) msg.getContent()).getText();
                                        // Collecting works only for text that contains the
                                        // hs_emoji marker. It copies hsEmoji/<text>.gif from the
                                        // app folder; copy errors are only logged, but "already
                                        // collected" gets a toast.
                                        if (content.contains(mContext.getString(R.string.hs_emoji))) {
                                            try {
                                                String path = FileUtils.getFolderPath("hsEmoji") + "/" + content + ".gif";
                                                saveImgAsEmoji(path);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(ChatActivity.this, "该消息类型不支持收藏", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // The message is deleted from the stored conversation
                                        // first, then removed from the adapter so the list matches
                                        // storage.
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                } else {
                    //发送消息
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    float desY = location[1];
                    float desX = location[0];
                    new TipView.Builder(ChatActivity.this, ChatActivity.this.binding.chatView,
                            (int) desX + view.getWidth() / 2, (int) desY + view.getHeight()
                    )
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("收藏"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(String item, int position) {
                                    // For sent text: 0 copies, 1 recalls, 2 collects, and anything
                                    // else deletes.
                                    if (position == 0) {
                                        //复制
                                        if (msg.getContentType() == ContentType.text) {
                                            final String msgContent = ((TextContent) msg.getContent()).getText();
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                                android.content.ClipboardManager c = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                c.setPrimaryClip(ClipData.newPlainText("Simple text", msgContent));
                                            } else {
                                                android.text.ClipboardManager c = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (c.hasText()) {
                                                    c.getText();
                                                }
                                            }
                                            Toast.makeText(ChatActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ChatActivity.this, "只支持复制文字", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (position == 1) {
                                        //撤回
                                        mConv.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                // Code 855001 is shown as the message being too old
                                                // to recall, and 0 hands the message to
                                                // delMsgRetract, as a remote MessageRetractEvent
                                                // does. Any other code gives no feedback.
                                                if (responseCode == 855001) {
                                                    Toast.makeText(ChatActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                                } else if (responseCode == 0) {
                                                    mChatAdapter.delMsgRetract(msg);
                                                }
                                            }
                                        });
                                    } else if (position == 2) {
                                        //收藏
                                        //只收藏表情消息
                                        String content = ((TextContent) msg.getContent()).getText();
                                        if (content.contains(mContext.getString(R.string.hs_emoji))) {
                                            try {
                                                String path = FileUtils.getFolderPath("hsEmoji") + "/" + content + ".gif";
                                                saveImgAsEmoji(path);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(ChatActivity.this, "该消息类型不支持收藏", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                }
            } else if (msg.getContentType() == ContentType.image) {
                //图片消息
                if (msg.getDirect() == MessageDirect.receive) {
                    //收到的图片消息
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    float desY = location[1];
                    float desX = location[0];
                    new TipView.Builder(ChatActivity.this, ChatActivity.this.binding.chatView,
                            (int) desX + view.getWidth() / 2, (int) desY + view.getHeight()
                    )
                            .addItem(new TipItem("删除"))
                            .addItem(new TipItem("收藏"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(String item, int position) {
                                    // For received images: 0 deletes, anything else collects,
                                    // copying the local thumbnail path and not the full image.
                                    if (position == 0) {
                                        //删除
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    } else {
                                        //收藏
                                        try {
                                            String path = ((ImageContent) msg.getContent()).getLocalThumbnailPath();
                                            saveImgAsEmoji(path);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                } else {
                    //发送的图片消息
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    float desY = location[1];
                    float desX = location[0];
                    new TipView.Builder(ChatActivity.this, ChatActivity.this.binding.chatView,
                            (int) desX + view.getWidth() / 2, (int) desY + view.getHeight()
                    )
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("收藏"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(String item, int position) {
                                    // For sent images: 0 recalls, 1 collects the local thumbnail,
                                    // and anything else deletes.
                                    if (position == 0) {
                                        //撤回
                                        mConv.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                if (responseCode == 855001) {
                                                    Toast.makeText(ChatActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                                } else if (responseCode == 0) {
                                                    mChatAdapter.delMsgRetract(msg);
                                                }
                                            }
                                        });
                                    } else if (position == 1) {
                                        //收藏
                                        if (msg.getContentType() == ContentType.image) {
                                            try {
                                                String path = ((ImageContent) msg.getContent()).getLocalThumbnailPath();
                                                saveImgAsEmoji(path);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(ChatActivity.this, "该消息类型不支持收藏", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                }
            } else {
                // Other received types offer only delete, so any click deletes without checking
                // the position.
                if (msg.getDirect() == MessageDirect.receive) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    float desY = location[1];
                    float desX = location[0];
                    new TipView.Builder(ChatActivity.this, ChatActivity.this.binding.chatView,
                            (int) desX + view.getWidth() / 2, (int) desY + view.getHeight()
                    )
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(String item, int position) {
                                    mConv.deleteMessage(msg.getId());
                                    mChatAdapter.removeMessage(msg);
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                } else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    float desY = location[1];
                    float desX = location[0];
                    new TipView.Builder(ChatActivity.this, ChatActivity.this.binding.chatView,
                            (int) desX + view.getWidth() / 2, (int) desY + view.getHeight()
                    )
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(String item, int position) {
                                    // Other sent types: 0 recalls, and anything else deletes.
                                    if (position == 0) {
                                        //撤回
                                        mConv.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                if (responseCode == 855001) {
                                                    Toast.makeText(ChatActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                                } else if (responseCode == 0) {
                                                    mChatAdapter.delMsgRetract(msg);
                                                }
                                            }
                                        });
                                    } else {
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);

                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                }
            }
        }
    };

    /**
     * The return button shares returnBtn with the system back key. The settings button opens
     * single or group settings and logs statistics.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.jmui_return_btn) {
            returnBtn();

        } else if (i == R.id.btn_chat_setting) {
            // Marks that settings were opened, so onResume reruns initData when the user comes
            // back and picks up renames or cleared history.
            fromChatSetting = true;
            if (mIsSingle) {
                ChatSettingActivity.start(this, mTargetId, mTargetAppKey);
            } else {
                ChatGroupSettingActivity.goThisActivity(ChatActivity.this, mGroupId, mTargetAppKey);

                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_63);

            }
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_44);
        }
    }

    @Override
    public void onBackPressed() {
        returnBtn();
    }

    /**
     * Leaves the chat in order: clear unread, hide the keyboard, stop audio, exit the
     * conversation, post the draft, delete the conversation if it has no messages, then finish. In
     * a chat room, finishing waits for the leave callback, whatever its result.
     */
    private void returnBtn() {
        // Assumes mConv is set, which holds once initData has run without closing the screen.
        mConv.resetUnreadCount();
        dismissSoftInput();
        if (mChatAdapter != null) {
            mChatAdapter.stopMediaPlayer();
        }
        JMessageClient.exitConversation();

        //首页发送草稿
        EventBus.getDefault().post(new Event.Builder()
                .setType(EventType.draft)
                .setConversation(mConv)
                .setDraft(binding.ekBar.getEtChat().getText().toString())
                .build());

        // Reset before the check, so Constants.delConversation holds only the conversation deleted
        // on this exit, and null otherwise.
        Constants.delConversation = null;
        // Both a null and an empty message list count as empty. Opening and leaving a chat without
        // messages therefore leaves no empty entry behind.
        if (mConv.getAllMessage() == null || mConv.getAllMessage().size() == 0) {
            if (mIsSingle) {
                JMessageClient.deleteSingleConversation(mTargetId);
            } else {
                JMessageClient.deleteGroupConversation(mGroupId);
            }
            Constants.delConversation = mConv;
        }
        if (isChatRoom) {
            // The chat room id is parsed from mTargetId; finishing and the default back handling
            // run inside the leave callback.
            ChatRoomManager.leaveChatRoom(Long.valueOf(mTargetId), new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    finish();
                    ChatActivity.super.onBackPressed();
                }
            });
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * After hiding the keyboard it sleeps 200 ms on the calling thread, so the rest of returnBtn
     * runs after that pause. It does nothing when mShowSoftInput is false.
     */
    private void dismissSoftInput() {
        if (mShowSoftInput) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binding.ekBar.getEtChat().getWindowToken(), 0);
                mShowSoftInput = false;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the single-chat launch intent. The non-empty target id puts initData in single mode,
     * receivedId is used only if the conversation must be created, and targetAppKey is what
     * onResume uses to enter the conversation.
     */
    public static void startChatDetailActivity(Context context, String targetName, String mTargetId, String receivedId, String targetAppKey) {
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("conv_title", targetName);
        bundle.putString(TARGET_ID, mTargetId);
        bundle.putString(RECEIVEID_ID, receivedId);
        bundle.putString(TARGET_APP_KEY, targetAppKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * In full-screen mode the keyboard bar sees key events first, for example back closing the
     * emoji panel; only events it does not consume reach the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = binding.ekBar.dispatchKeyEventInFullScreen(event);//处理全屏状态下表情盘的回退事件
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    //防止键盘出来listview没有滚动到最后
    private void scrollToBottom() {
        // requestLayout comes first so that the posted setSelection runs after the list has
        // measured its new height, for example after the keyboard or a panel changed it.
        binding.lvChat.requestLayout();
        binding.lvChat.post(() -> binding.lvChat.setSelection(binding.lvChat.getBottom()));
    }

    /**
     * Created when the activity is built, so it runs on that thread's looper. Because it holds the
     * activity weakly, messages that arrive after the activity is collected are dropped.
     */
    private static class UIHandler extends android.os.Handler {
        private final WeakReference<ChatActivity> mActivity;

        public UIHandler(ChatActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ChatActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Loads the older page, ends the pull-down animation, then keeps the reader's
                    // place. If there is more history, it selects the previously first row
                    // (getOffset) just below the header and moves the start position; at the very
                    // top it selects row 0. The list view also gets the offset.
                    case REFRESH_LAST_PAGE:
                        activity.mChatAdapter.dropDownToRefresh();
                        activity.binding.chatView.getListView().onDropDownComplete();
                        if (activity.mChatAdapter.isHasLastPage()) {
                            // Lollipop and newer can offset by the header height; older versions
                            // only select the row.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                activity.binding.chatView.getListView().setSelectionFromTop(activity.mChatAdapter.getOffset(), activity.binding.chatView.getListView().getHeaderHeight());
                            } else {
                                activity.binding.chatView.getListView().setSelection(activity.mChatAdapter.getOffset());
                            }
                            activity.mChatAdapter.refreshStartPosition();
                        } else {
                            // 到达顶部
                            activity.binding.chatView.getListView().setSelection(0);
                        }
                        activity.binding.chatView.getListView().setOffset(activity.mChatAdapter.getOffset());
                        break;
                    // Rebuilds the title after group info loads, reading own info again if the
                    // login finished late. Only groups with a non-empty name are updated: members
                    // get the member count and settings button, non-members a plain title and no
                    // button.
                    case REFRESH_CHAT_TITLE:
                        if (activity.mGroupInfo != null) {
                            if (activity.mMyInfo == null) activity.mMyInfo = JMessageClient.getMyInfo();
                            UserInfo userInfo = activity.mGroupInfo.getGroupMemberInfo(activity.mMyInfo.getUserName(),
                                    activity.mMyInfo.getAppKey());
                            String groupName = activity.mGroupInfo.getGroupName();
                            if (!TextUtils.isEmpty(groupName)) {
                                if (userInfo != null) {
                                    activity.binding.chatView.setChatTitle(activity.mTitle, activity.mGroupInfo.getGroupMembers().size());
                                    activity.binding.chatView.showRightBtn();
                                } else {
                                    activity.binding.chatView.setChatTitle(activity.mTitle);
                                    activity.binding.chatView.dismissRightBtn();
                                }
                            }
                        }
                        break;
                    // Uses the name and count that refreshGroupNum packed into the message data.
                    case REFRESH_GROUP_NAME:
                        if (activity.mConv != null) {
                            int memCount = msg.getData().getInt(MEMBERS_COUNT);
                            String title = msg.getData().getString(GROUP_NAME);
                            activity.binding.chatView.setChatTitle(title, memCount);
                        }
                        break;
                    // For groups with no name, the title is the generic group string plus the
                    // count.
                    case REFRESH_GROUP_NUM:
                        int num = msg.getData().getInt(MEMBERS_COUNT);
                        activity.binding.chatView.setChatTitle(R.string.group, num);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 点击搭讪语后，将其填入输入框并把光标移到末尾
     *
     * @param s 搭讪语内容
     */
    @Override
    public void clickSend(String s) {
        // Replacing the text runs the text watcher, so in a group a phrase starting with '@' opens
        // the member picker unless mLongClick is set.
        if (null != binding.ekBar) {
            binding.ekBar.getEtChat().setText(s);
            binding.ekBar.getEtChat().setSelection(s.length());
            if (!binding.ekBar.getEtChat().isFocused()) {
                // 输入框未获取焦点时才请求焦点
                binding.ekBar.getEtChat().setFocusable(true);
                binding.ekBar.getEtChat().setFocusableInTouchMode(true);
                binding.ekBar.getEtChat().requestFocus();
            }
        }
    }

    @Override
    public void clickDel(String s) {

    }

    /**
     * Opens the phrase editor for one item. On save, the text, the add-or-edit flag and the index
     * go to sayHiDragView.
     */
    @Override
    public void clickEdt(String s, int position) {
        AddSayHIStrDialog addSayHIStrDialog = AddSayHIStrDialog.newInstance(s, position);
        addSayHIStrDialog.show(getFragmentManager(), SayHIDragView.class.getSimpleName());
        addSayHIStrDialog.setAddSayHiStrListener(new AddSayHIStrDialog.AddSayHiStrListener() {
            @Override
            public void clickToSave(String contentEdt, boolean isAddBtnClick, int index) {
                saveSayHiDatas(contentEdt, isAddBtnClick, index);
            }
        });
    }

    /**
     * Edits one phrase through the drag view; it does nothing before the view exists.
     */
    private void saveSayHiDatas(String context, boolean isAddBtnClick, int index) {
        if (null != sayHiDragView) {
            sayHiDragView.saveSayHiDatas(context, isAddBtnClick, index);
        }
    }

    /**
     * Stores the raw JSON array under the key initSayHiDatas reads on later launches.
     */
    private void saveSayHiDatas(String datas) {
        AppSettingUtil.getInstant().saveString(AddSayHIStrDialog.SAY_HI_STRS_KEY, datas);
    }

    /**
     * Order matters here. The phrases are loaded into sayHiStrs before DragSortAdapter wraps that
     * list, and the apps grid receives the current conversation and adapter, so this must run
     * after initData has built them.
     */
    private void initEmoticonsKeyBoardBar() {
        binding.ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        binding.ekBar.setTargetId(mTargetId);
        binding.ekBar.addOnFuncKeyBoardListener(this);

        // The apps grid holds the conversation, adapter and chat view, so voice messages recorded
        // in it join the same list.
        appsGridView = new SimpleAppsGridView(this, mConv, mChatAdapter, binding.chatView);
        binding.ekBar.addFuncView(appsGridView);

        sayHiDragView = new SayHIDragView(this);
        initSayHiDatas();
        dragSortAdapter = new DragSortAdapter(this, sayHiStrs);
        sayHiDragView.setData(dragSortAdapter);
        sayHiDragView.setClickTxtItemListener(this);
        binding.ekBar.addSayHiViews(sayHiDragView);

        // Starts with every panel collapsed; the listeners below are attached afterwards.
        binding.ekBar.reset();
        // Any size change of the input, such as growing to more lines, scrolls the list to its
        // end.
        binding.ekBar.getEtChat().setOnSizeChangedListener((w, h, oldw, oldh) -> scrollToBottom());
        // Logs the send, scrolls down and builds the message as @all, @list or plain. Chat rooms
        // send without receipts and always add the message; otherwise the adapter may stop the
        // send, and the chat is reported afterwards.
        binding.ekBar.getBtnSend().setOnClickListener(v -> {
            //发送
            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                    StatisticsEvenMgr.appchat_15,
                    StatisticsManager.addExtParameter("uid", mTargetId));

            String msgStr = binding.ekBar.getEtChat().getText().toString();
            scrollToBottom();
            // Only exactly empty text is skipped; whitespace-only text is sent.
            if (msgStr.equals("")) {
                return;
            }
            final TextContent textContent = new TextContent(msgStr);
            final Message message;
            // @all wins over individual mentions and is reset after one use. A non-null mAtList is
            // used even when empty.
            if (mAtAll) {
                message = mConv.createSendMessageAtAllMember(textContent, null);
                mAtAll = false;
            } else if (mAtList != null) {
                message = mConv.createSendMessage(textContent, mAtList, null);
            } else {
                Log.d("ChatActivity", "create send message conversation = " + mConv + "==content==" + textContent.toString());
                message = mConv.createSendMessage(textContent);
            }

            // Chat rooms add the message to the list after sending, with no adapter check, and
            // keep the mention lists.
            if (isChatRoom) {
                JMessageClient.sendMessage(message);
                mChatAdapter.addMsgToList(message);
                binding.ekBar.getEtChat().setText("");
            } else {
                // The adapter sees the message before it is sent. A true result stops here:
                // nothing is sent, and the input and mention lists stay as they are.
                boolean isError = mChatAdapter.addMsgFromReceiptToList(message);
                if (isError) {
                    return;
                }
                MessageSendingOptions options = new MessageSendingOptions();
                // Read receipts are requested; their updates arrive as
                // MessageReceiptStatusChangeEvent and reach setUpdateReceiptCount.
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(message, options);
                binding.ekBar.getEtChat().setText("");
                if (null != mAtList) {
                    mAtList.clear();
                }
                if (null != forDel) {
                    forDel.clear();
                }
            }
            // Reported after every send that passes the checks, chat rooms included, using
            // receiverId, which may be null.
            viewModel.reportChat(receiverId, mConv.getId());
        });
        // Switching to phrases or emoji always hides the voice recorder; the camera icon hides it
        // only when it is visible, then logs a statistics event.
        binding.ekBar.setClickFunctionIconListener(new XhsEmoticonsKeyBoard.ClickFunctionIconListener() {
            @Override
            public void clickSayHI() {
                appsGridView.hidVoick();
            }

            @Override
            public void clickEmoji() {
                appsGridView.hidVoick();
            }

            @Override
            public void clickCamer() {
                if (appsGridView.isRecordVisible()) {
                    appsGridView.hidVoick();
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_45);
            }

            @Override
            public void clickEdt() {
            }
        });
    }

    /**
     * 暂停时，退出JMessageClient的会话
     */
    @Override
    protected void onPause() {
        // While a conversation is entered, JMessage treats it as the one on screen; exiting here
        // and entering again in onResume keep that in step with what is visible.
        super.onPause();
        JMessageClient.exitConversation();
        binding.ekBar.reset();

        // Stay time in whole seconds. Example: resumed at 10 000 ms and paused at 73 500 ms gives
        // 63 500 / 1000 = 63.
        long stayTime = (System.currentTimeMillis() - resumeTime) / 1000;
        StatisticsManager.Builder().send(ContextManager.getAppContext(),
                StatisticsEvenMgr.appchat_19,
                StatisticsManager.addExtParameter("time", stayTime + ""));
    }

    /**
     * Enters the conversation again, removes the messages listed in Constants.ids, redraws the
     * list, and reruns initData when the shared open flag is set (not for chat rooms) or after
     * returning from settings.
     */
    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        String targetId = getIntent().getStringExtra(TARGET_ID);
        // Single mode reads TARGET_ID and TARGET_APP_KEY from the intent and not from the fields,
        // so it enters nothing if TARGET_ID is missing. Group mode uses the "groupId" extra,
        // skipping 0.
        if (mIsSingle) {
            if (targetId != null) {
                JMessageClient.enterSingleConversation(targetId,
                        getIntent().getStringExtra(TARGET_APP_KEY));
            }
        } else {
            if (!isChatRoom) {
                long groupId = getIntent().getLongExtra("groupId", 0);
                if (groupId != 0) {
                    // Clears this group's @me and @all markers in ChatNewsFragment's static maps,
                    // so the conversation list stops flagging them.
                    ChatNewsFragment.isAtMe.put(groupId, false);
                    ChatNewsFragment.isAtall.put(groupId, false);
                    JMessageClient.enterGroupConversation(groupId);
                }
            }
        }
        // Messages listed in Constants.ids are taken out of the adapter on every resume.
        if (Constants.ids != null) {
            if (Constants.ids.size() > 0) {
                for (Message msg : Constants.ids) {
                    mChatAdapter.removeMessage(msg);
                }
            }
        }
        if (mChatAdapter != null) {
            mChatAdapter.notifyDataSetChanged();
        }
        // The open flag is consumed even for chat rooms, which skip the rebuild.
        if (SharePreferenceManager.getIsOpen()) {
            if (!isChatRoom) {
                initData();
            }
            SharePreferenceManager.setIsOpen(false);
        }
        // Both conditions can hold together, in which case initData runs twice in one resume.
        if (fromChatSetting) {
            initData();
            fromChatSetting = false;
        }
        super.onResume();

    }

    /**
     * Shows the peer's typing notice in single chats, only when the sender's user name equals
     * mTargetId. The JSON's content.message becomes the title, and an empty message restores the
     * conversation title; bad JSON is logged and ignored. This is the other end of the focus
     * listener in initView.
     */
    public void onEvent(CommandNotificationEvent event) {
        CommandNotificationEvent.Type type = event.getType();
        if (type.equals(CommandNotificationEvent.Type.single) && mIsSingle) {
            final String msg = event.getMsg();
            event.getSenderUserInfo(new GetUserInfoCallback() {
                @Override
                public void gotResult(int status, String desc, UserInfo senderInfo) {
                    if (status != 0 || senderInfo == null || !senderInfo.getUserName().equals(mTargetId)) {
                        return;
                    }
            // The sender lookup answers off the UI thread, so the title change is posted to it.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(msg);
                        JSONObject contentJson = json.getJSONObject("content");
                        String message = contentJson.getString("message");
                        if (TextUtils.isEmpty(message)) {
                            binding.chatView.setTitle(mConv.getTitle());
                        } else {
                            binding.chatView.setTitle(message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
                }
            });
        }
    }

    /**
     * Chat-room messages are appended to the list as one batch.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> messageList = event.getMessages();
        mChatAdapter.addMsgListToList(messageList);
    }

    /**
     * Turns chat-room admin add/remove events into local notice messages. Each
     * EventNotificationContent comes from its non-public no-arg constructor; reflection sets the
     * contentType field declared in its superclass to eventNotification, and a "msg" extra names
     * the user and the action. Other event types are ignored.
     */
    public void onEventMainThread(ChatRoomNotificationEvent event) {
        try {
            Constructor con = EventNotificationContent.class.getDeclaredConstructor();
            con.setAccessible(true);
            final List<Message> msgList = new ArrayList<Message>();
            switch (event.getType()) {
                case add_chatroom_admin:
                case del_chatroom_admin:
                    event.getTargetUserInfoList(new GetUserInfoListCallback() {
                        @Override
                        public void gotResult(int status, String desc, List<UserInfo> userInfoList) {
                            if (status == 0) {
                                for (final UserInfo info : userInfoList) {
                                    try {
                                        EventNotificationContent notificationContent = (EventNotificationContent) con.newInstance();
                                        Field contentType = notificationContent.getClass().getSuperclass().getDeclaredField("contentType");
                                        contentType.setAccessible(true);
                                        contentType.set(notificationContent, ContentType.eventNotification);
                                        String targetName;
                                        // The current user is matched by user id and shown as "你";
                                        // others fall back from nickname to user name.
                                        if (info.getUserID() == JMessageClient.getMyInfo().getUserID()) {
                                            targetName = "你";
                                        } else {
                                            targetName = info.getNickname();
                                            if (TextUtils.isEmpty(targetName)) {
                                                targetName = info.getUserName();
                                            }
                                        }
                                        notificationContent.setStringExtra("msg", targetName + (event.getType() == ChatRoomNotificationEvent.Type.add_chatroom_admin ? "被设置成管理员" : "被取消管理员"));
                                        if (null != mConv) {
                                            // The notices are created as send messages on the
                                            // current conversation, collected, and added in one
                                            // batch after the loop.
                                            msgList.add(mConv.createSendMessage(notificationContent));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (msgList.size() > 0) {
                                    mChatAdapter.addMsgListToList(msgList);
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收消息类事件
     *
     * @param event 消息事件
     */
    public void onEvent(MessageEvent event) {
        // Group notices for this group are handled first (member count, membership, dissolution);
        // then any message for the open chat is shown, the notice included.
        final Message message = event.getMessage();
        //若为群事件，则刷新对应事件
        if (message.getContentType() == ContentType.eventNotification) {
            // Every eventNotification is cast to a group target, so this assumes such notices come
            // only from groups.
            long groupId = ((GroupInfo) message.getTargetInfo()).getGroupID();
            EventNotificationContent.EventNotificationType notificationType =
                    ((EventNotificationContent) message.getContent()).getEventNotificationType();
            if (groupId == mGroupId) {
                if (mMyInfo == null) mMyInfo = JMessageClient.getMyInfo();
                switch (notificationType) {
                    case group_member_added:
                        List<String> userList = ((EventNotificationContent) message.getContent()).getUserNames();
                        //添加群成员事件，刷新群成员数量
                        refreshGroupNum();
                        // Matches the added names against own nickname or user name; being added
                        // back shows the settings button again.
                        if (userList.contains(mMyInfo.getNickname()) || userList.contains(mMyInfo.getUserName())) {
                            runOnUiThread(() -> binding.chatView.showRightBtn());
                        }
                        break;
                    case group_member_removed:
                        List<String> userList2 = ((EventNotificationContent) message.getContent()).getUserNames();
                        //获取被操作者信息，和操作者信息
                        UserInfo operatorUserInfo = ((EventNotificationContent) message.getContent()).getOperatorUserInfo();
                        // Removal by someone else shows a toast and closes the screen; removing
                        // yourself counts as leaving and only refreshes the count.
                        if (userList2.contains(mMyInfo.getNickname()) || userList2.contains(mMyInfo.getUserName())) {
                            //被操作者包含自己
                            if (operatorUserInfo.getUserID() != mMyInfo.getUserID()) {
                                runOnUiThread(() -> showToast("已被移除该群"));
                                finish();
                            } else {
                                //自己移除自己，相当于退群，刷新群成员数量即可
                                refreshGroupNum();
                            }
                        } else {
                            //刷新群成员数量
                            refreshGroupNum();
                        }
                        break;
                    case group_member_exit:
                        // If you are among the members who left, only the list is redrawn;
                        // otherwise the count is refreshed.
                        String userName = JMessageClient.getMyInfo().getUserName();
                        List<String> groupUser = ((EventNotificationContent) message.getContent()).getUserNames();
                        if (groupUser.contains(userName)) {
                            runOnUiThread(() -> mChatAdapter.notifyDataSetChanged());
                        } else {
                            //更新群成员数量
                            refreshGroupNum();
                        }
                        break;
                    // A dissolved group closes the screen after a toast.
                    case group_dissolved:
                        //收到群解散通知，直接退出此群
                        runOnUiThread(() -> showToast("该群已被解散"));
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A single message must match the user name and app key, a group message the group
                // id; messages for other chats are ignored.
                if (message.getTargetType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) message.getTargetInfo();
                    String targetId = userInfo.getUserName();
                    String appKey = userInfo.getAppKey();
                    if (mIsSingle && targetId.equals(mTargetId)
                            && appKey.equals(mTargetAppKey)) {
                        Message lastMsg = mChatAdapter.getLastMsg();
                        if (lastMsg != null) {
                            // A message whose id equals the last one shown is already in the list,
                            // so it is only redrawn, not added twice.
                            if (message.getId() == lastMsg.getId()) {
                                mChatAdapter.notifyDataSetChanged();
                            } else {
                                mChatAdapter.addMsgToList(message);
                            }
                        } else {
                            mChatAdapter.addMsgToList(message);
                        }
                    }
                } else {
                    if (((GroupInfo) message.getTargetInfo()).getGroupID() == mGroupId) {
                        Message lastMsg = mChatAdapter.getLastMsg();
                        if (lastMsg != null) {
                            if (message.getId() == lastMsg.getId()) {
                                mChatAdapter.notifyDataSetChanged();
                            } else {
                                mChatAdapter.addMsgToList(message);
                            }
                        } else {
                            mChatAdapter.addMsgToList(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * A recall by someone else goes through the same adapter call as a successful local recall.
     */
    public void onEventMainThread(MessageRetractEvent event) {

        final Message retractedMessage = event.getRetractedMessage();
        mChatAdapter.delMsgRetract(retractedMessage);
    }

    /**
     * Messages received while offline for this chat are added in one batch on the UI thread after
     * scrolling down. Conversations are matched as in onEvent(MessageEvent), and null or empty
     * lists are ignored.
     */
    public void onEvent(OfflineMessageEvent event) {
        //获取事件发生的会话对象
        Conversation conversation = event.getConversation();
        if (conversation.getType().equals(ConversationType.single)) {
            //单聊判断消息的targetId是否和chatAdapter的targetId相等，是的话就更新到adapter中
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            String targetId = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            if (mIsSingle && targetId.equals(mTargetId)
                    && appKey.equals(mTargetAppKey)) {
                List<Message> newMessageList = event.getOfflineMessageList();//获取此次离线期间会话收到的新消息列表
                if (newMessageList != null) {
                    if (newMessageList.size() > 0) {
                        runOnUiThread(() -> {
                            binding.chatView.setToBottom();
                            mChatAdapter.addMsgListToList(newMessageList);
                        });
                    }
                }
            }
        } else {
            //群聊判断消息的groupId是否和adapter的groupId相等
            if (((GroupInfo) conversation.getTargetInfo()).getGroupID() == mGroupId) {
                List<Message> newMessageList = event.getOfflineMessageList();//获取此次离线期间会话收到的新消息列表
                if (newMessageList != null) {
                    if (newMessageList.size() > 0) {
                        runOnUiThread(() -> {
                            binding.chatView.setToBottom();
                            mChatAdapter.addMsgListToList(newMessageList);
                        });
                    }
                }
            }
        }
    }

    /**
     * Reads group info from the local group conversation and posts the name and count, or the
     * count alone, to UIHandler, so it is safe to call from event threads. Example: name "Team"
     * with 5 members gives REFRESH_GROUP_NAME; an empty name gives REFRESH_GROUP_NUM with 5.
     */
    private void refreshGroupNum() {
        GroupInfo groupInfo = (GroupInfo) JMessageClient.getGroupConversation(mGroupId).getTargetInfo();
        String groupName = groupInfo.getGroupName();
        if (!TextUtils.isEmpty(groupName)) {
            android.os.Message handleGroupName = mUIHandler.obtainMessage();
            handleGroupName.what = REFRESH_GROUP_NAME;
            Bundle bundle = new Bundle();
            bundle.putString(GROUP_NAME, groupInfo.getGroupName());
            bundle.putInt(MEMBERS_COUNT, groupInfo.getGroupMembers().size());
            handleGroupName.setData(bundle);
            handleGroupName.sendToTarget();
        } else {
            android.os.Message handleGroup = mUIHandler.obtainMessage();
            handleGroup.what = REFRESH_GROUP_NUM;
            Bundle bundle = new Bundle();
            bundle.putInt(MEMBERS_COUNT, groupInfo.getGroupMembers().size());
            handleGroup.setData(bundle);
            handleGroup.sendToTarget();
        }
    }

    /**
     * For each receipt entry, the server message id and the number of members who have not yet
     * read it go to the adapter.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : event.getMessageReceiptMetas()) {
            long serverMsgId = meta.getServerMsgId();
            int unReceipt = meta.getUnReceiptCnt();
            mChatAdapter.setUpdateReceiptCount(serverMsgId, unReceipt);
        }
    }

    /**
     * Function-panel actions arrive over EventBus on the main thread, keyed by flag: 1 album (up
     * to 9 images, after camera permission), 2 camera, 3 location permission, 6 voice recorder
     * after storage and microphone permission, 8 emoji send. Other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageEvent event) {
        switch (event.getFlag()) {
            case 1:
                //图片
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_47);
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> unGranted) {
                                MultiImageSelectorActivity.start(ChatActivity.this, true, 9, false);
                            }

                            @Override
                            public void onDenied(List<String> deniedForever, List<String> denied) {
                                ToastUtils.showShort("开启拍照权限才可以使用此功能哦！");
                            }
                        })
                        .request();

                break;
            case 2:
                //相机
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_46);
                showCameraAction();
                break;
            case 3:
                //位置
                PermissionUtils.permission("LOCATION")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                ToastUtils.showShort("请在应用管理中打开“位置”访问权限");
                            }
                        }).request();
                break;
            case 6:
                //语音
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_48);
                PermissionUtils.permission("STORAGE", "MICROPHONE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                appsGridView.showVoice();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                showToast("请在应用管理中打开“读写存储”“录音”权限！");
                            }
                        }).request();
                break;
            case 8:
                //表情
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.appchat_21,
                        StatisticsManager.addExtParameter("uid", mTargetId));
                // The drawable id string is sent as text through sendEmoji, just like a big
                // emoticon.
                sendEmoji(event.getDrawableId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100 (camera), 17 (chat-room message), REQUEST_IMAGE (album) and 1 (emoji
        // collection) are checked first, then result codes set by other screens. Every check is
        // its own if, so one result can match both a request code and a result code.
        super.onActivityResult(requestCode, resultCode, data);

        // The captured file goes through VideoFileUtils.compressBitmap with 720 and 1280. The
        // image content is built asynchronously and reaches the adapter through handleSendMsg only
        // on success.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraFile != null) {
                    ImageContent.createImageContentAsync(
                            VideoFileUtils.compressBitmap(VideoFileUtils.getBytesByFile(cameraFile), 720, 1280),
                            new ImageContent.CreateImageContentCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage, ImageContent imageContent) {
                                    if (responseCode == 0) {
                                        cn.jpush.im.android.api.model.Message msg = mConv.createSendMessage(imageContent);
                                        handleSendMsg(msg);
                                    }
                                }
                            });

                }
            }
        }
        // Only chat rooms use this result. The returned JSON is turned back into a Message and
        // added with an explicit redraw.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK && isChatRoom) {
                String content = data.getStringExtra("msg_json");
                if (content != null) {
                    cn.jpush.im.android.api.model.Message msg = cn.jpush.im.android.api.model.Message.fromJson(content);
                    if (msg != null) {
                        mChatAdapter.addMsgToList(msg);
                        mChatAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // On RESULT_IMAGE, each path under EXTRA_RESULT is wrapped as a PhotoInfo, marked
        // from_local and not original. Any other result passes null, which
        // onPickImageActivityResult ignores.
        if (requestCode == MultiImageSelectorActivity.REQUEST_IMAGE) {
            Intent mIntent = null;
            if (resultCode == MultiImageSelectorActivity.RESULT_IMAGE) {
                List<String> pathList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                ArrayList<PhotoInfo> mArrayList = new ArrayList<>();
                for (int i = 0; i < pathList.size(); i++) {
                    PhotoInfo photoinfo = new PhotoInfo();
                    photoinfo.setAbsolutePath(pathList.get(i));
                    mArrayList.add(photoinfo);
                }
                mIntent = new Intent();
                mIntent.putExtra("photo_list", mArrayList);
                mIntent.putExtra("is_original", false);
                mIntent.putExtra("from_local", true);
            }
            onPickImageActivityResult(requestCode, mIntent);
        }
        // Saves only the first returned path as a collected emoji; copy errors are logged.
        if (requestCode == 1) {
            if (resultCode == MultiImageSelectorActivity.RESULT_IMAGE) {
                try {
                    List<String> pathList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    if (!ObjectUtils.isEmpty(pathList)) {
                        String imgPath = pathList.get(0);
                        saveImgAsEmoji(imgPath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Result 32 from the member picker means @all was chosen. "所有人" is appended at the end of
        // the text, so "hi @" becomes "hi @所有人", which keeps mAtAll on in afterTextChanged.
        if (resultCode == 32) {
            mAtAll = data.getBooleanExtra("atall", false);
            mLongClick = true;
            if (mAtAll) {
                String atAllText = "所有人";
                binding.ekBar.getEtChat().setText(binding.ekBar.getEtChat().getText().toString() + atAllText);
                binding.ekBar.getEtChat().setSelection(binding.ekBar.getEtChat().getText().length());
            }
        }

        // Messages forwarded back as a JSON list are each handed to the adapter through
        // handleSendMsg.
        if (resultCode == 27) {
            String msgList_json = data.getStringExtra("msg_list_json");
            if (msgList_json != null) {
                Collection<cn.jpush.im.android.api.model.Message> messageList = cn.jpush.im.android.api.model.Message.fromJsonToCollection(msgList_json);
                for (Message msg : messageList) {
                    handleSendMsg(msg);
                }
            }
        }

        // Builds location content from the extras (missing values default to 0) and attaches the
        // snapshot path as a "path" extra. It is sent with a receipt before being added to the
        // list, and the adapter's result is not checked here.
        if (resultCode == 25) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            int scale = data.getIntExtra("mapview", 0);
            String address = data.getStringExtra("street");
            String path = data.getStringExtra("path");
            LocationContent locationContent = new LocationContent(latitude, longitude, scale, address);
            locationContent.setStringExtra("path", path);
            cn.jpush.im.android.api.model.Message msg = mConv.createSendMessage(locationContent);
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            JMessageClient.sendMessage(msg, options);
            mChatAdapter.addMsgFromReceiptToList(msg);
            // An optional id of a message already stored in the conversation is also added to the
            // list; -1 means none.
            int customMsgId = data.getIntExtra("customMsg", -1);
            if (-1 != customMsgId) {
                cn.jpush.im.android.api.model.Message message = mConv.getMessage(customMsgId);
                mChatAdapter.addMsgToList(message);
            }
            binding.chatView.setToBottom();
        }
        // Result 15 from settings sets the title. A member of the group sees the name (or the
        // default group string) with a count; a non-member sees no count. Single chats take the
        // title as given.
        if (resultCode == 15) {
            String groupName = data.getStringExtra("conv_title");
            if (!mIsSingle) {
                GroupInfo groupInfo = (GroupInfo) mConv.getTargetInfo();
                if (mMyInfo == null) mMyInfo = JMessageClient.getMyInfo();
                UserInfo myInfo = groupInfo.getGroupMemberInfo(mMyInfo.getUserName(),
                        mMyInfo.getAppKey());
                if (myInfo != null) {
                    if (TextUtils.isEmpty(groupName)) {
                        binding.chatView.setChatTitle(IdHelper.getString(mContext, "group"), data.getIntExtra(MEMBERS_COUNT, 0));
                    } else {
                        binding.chatView.setChatTitle(groupName, data.getIntExtra(MEMBERS_COUNT, 0));
                    }
                } else {
                    if (TextUtils.isEmpty(groupName)) {
                        binding.chatView.setChatTitle(IdHelper.getString(mContext, "group"));
                    } else {
                        binding.chatView.setChatTitle(groupName);
                    }
                    binding.chatView.dismissGroupNum();
                }
            } else {
                binding.chatView.setChatTitle(groupName);
            }
            // Settings can report that history was cleared; the list is then emptied here too.
            boolean isDeleteMsg = data.getBooleanExtra("deleteMsg", false);
            if (isDeleteMsg) {
                mChatAdapter.clearMsgList();
            }
        }

        // A member picked in a group becomes a mention. The picker's TARGET_ID and TARGET_APP_KEY
        // extras identify the member inside the group info.
        if (resultCode == 31) {
            if (!mIsSingle) {
                String username = data.getStringExtra(TARGET_ID);
                String appkey = data.getStringExtra(TARGET_APP_KEY);
                GroupInfo groupInfo = (GroupInfo) mConv.getTargetInfo();
                UserInfo userInfo = groupInfo.getGroupMemberInfo(username, appkey);
                if (null == mAtList) {
                    mAtList = new ArrayList<UserInfo>();
                }
                mAtList.add(userInfo);
                mLongClick = true;
                binding.ekBar.getEtChat().appendMention(userInfo.getDisplayName());
                binding.ekBar.getEtChat().setSelection(binding.ekBar.getEtChat().getText().length());

            }
        }
        // A recorded video becomes FileContent tagged "video"="mp4". A path that cannot be read
        // throws and is only logged.
        if (resultCode == 88){
            if (data != null) {
                String path = data.getStringExtra("video");
                try {
                    FileContent content = new FileContent(new File(path));
                    content.setStringExtra("video","mp4");
                    Message message = mConv.createSendMessage(content);
                    handleSendMsg(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送表情消息
     */
    private void sendEmoji(String imgUrl){
        scrollToBottom();

        // A null or empty string sends nothing, but the list has already been scrolled down.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The emoji is sent as text content with the given string.
        TextContent content = new TextContent(imgUrl);
        Message message = mConv.createSendMessage(content);

        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        // Gives the push notification a custom title and text: own nickname, and
        // "<nickname>:[图片]".
        if (mMyInfo == null) mMyInfo = JMessageClient.getMyInfo();
        String sendNick = mMyInfo.getNickname();
        String text = mMyInfo.getNickname() + ":[图片]";
        options.setNotificationTitle(sendNick);
        options.setNotificationText(text);
        options.setCustomNotificationEnabled(true);
        // As with text, the adapter can stop the send; a true result skips sending, reporting and
        // clearing the input.
        boolean isBlack = mChatAdapter.addMsgFromReceiptToList(message);
        if (isBlack) {
            return;
        }
        JMessageClient.sendMessage(message, options);
        viewModel.reportChat(receiverId, mConv.getId());
        binding.ekBar.getEtChat().setText("");
        if (null != mAtList) {
            mAtList.clear();
        }
        if (null != forDel) {
            forDel.clear();
        }
    }

    /**
     * Only intents flagged from_local are sent on; the request code is not used.
     */
    private void onPickImageActivityResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        if (data.getBooleanExtra("from_local", false)) {
            sendImageAfterSelfImagePicker(data);
        }
    }

    /**
     * SendImageHelper calls back with a prepared file, which becomes an ImageContent
     * asynchronously and goes to the adapter on success; failures are dropped silently.
     */
    private void sendImageAfterSelfImagePicker(Intent data) {
        SendImageHelper.sendImageAfterSelfImagePicker(this, data, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File imgFile, boolean isOriginal) {
                ImageContent.createImageContentAsync(imgFile, new ImageContent.CreateImageContentCallback() {
                    @Override
                    public void gotResult(int status, String desc, ImageContent imageContent) {
                        if (status == 0) {
                            cn.jpush.im.android.api.model.Message msg = mConv.createSendMessage(imageContent);
                            handleSendMsg(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Camera, picked, forwarded and video messages all reach the list through setSendMsgs here,
     * then the view scrolls down.
     */
    private void handleSendMsg(cn.jpush.im.android.api.model.Message msg) {
        mChatAdapter.setSendMsgs(msg);
        binding.chatView.setToBottom();
    }

    /**
     * 将图片保存为收藏表情，并刷新表情面板
     * 先比对MD5判断是否是相同的图片，相同就不用存入到文件了
     *
     * @param srcPath
     * @throws IOException
     */
    private void saveImgAsEmoji(String srcPath) throws IOException {
        // The file name is the collection folder plus the current milliseconds, so each save makes
        // a new file with no extension.
        String savePath = SimpleCommonUtils.COLLECTT_EMOJI_FILEPATH + System.currentTimeMillis();
        boolean isExist = false;
        // Each collected file is compared with the source by the MD5 of its full contents, and any
        // match stops the save with a toast. Every comparison reads both whole files into memory.
        List<File> files = ParseDataUtils.parseCollectDataFormFile();
        for (int i = 0; i < files.size(); i++) {
            String path = files.get(i).getPath();
            if (checkBeforeSave(srcPath, path))
                isExist = true;
        }
        if (isExist) {
            Utils.shortToast(ContextManager.getAppContext(), "你已收藏该表情");
            return;
        }
        FileChannel in = null;
        FileChannel out = null;

        try {
            File originFile = new File(srcPath);
            File destFile = new File(savePath);
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            in = new FileInputStream(originFile).getChannel();
            out = new FileOutputStream(destFile).getChannel();
            // Copies the whole source through file channels; the finally block closes both
            // channels even when the copy throws.
            out.transferFrom(in, 0, in.size());
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            // The emoticon adapter is rebuilt 200 ms later, even after a failed copy, so the panel
            // shows what the folder holds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ekBar.updateAdapter(SimpleCommonUtils.getCommonAdapter(ChatActivity.this, emoticonClickListener));
                }
            }, 200);
        }
    }

    /**
     * 保存图片之前去判断该图片是否存在
     *
     * @param filePath1
     * @param filePath
     */
    private boolean checkBeforeSave(String filePath1, String filePath) {
        // Reads both files fully and compares their MD5 strings; equal digests count as the same
        // image.
        byte[] buffer1 = getByte(filePath1);
        byte[] buffer2 = getByte(filePath);
        String md5Str1 = FileUtils.getMD5(buffer1);
        String md5Str2 = FileUtils.getMD5(buffer2);
        if (md5Str1.equals(md5Str2)) {
            System.out.println("两图片是一样的");
            return true;
        } else {
            System.out.println("两图片是不一样的");
            return false;
        }
    }

    /**
     * 根据图片路径，输出字节数组
     *
     * @param path
     * @return
     */
    public static byte[] getByte(String path) {
        // The buffer is sized from the file length cast to int. A missing file is logged and gives
        // null.
        File f = new File(path);
        byte[] bytes = new byte[(int) f.length()];

        System.out.println(f.length());
        try {
            InputStream is = new FileInputStream(f);
            try {
                is.read(bytes);
                System.out.println(is.read());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打开相机
     */
    private void showCameraAction() {
        // After storage and camera permission, it checks that a camera app exists, creates a
        // temporary file and passes it as the output target, then starts the camera with request
        // 100, which onActivityResult matches with cameraFile.
        PermissionUtils.permission("STORAGE", "CAMERA")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Check whether has the camera
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (intent.resolveActivity(mContext.getPackageManager()) != null) {             // 设置系统相机拍照后的输出路径
                            try {
                                cameraFile = FileUtils.createTmpFile(mContext);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (cameraFile != null && cameraFile.exists()) {
                                // From Android 7 on, file URIs can't be handed to other apps, so
                                // the file goes through the app's FileProvider authority; older
                                // versions use a plain file URI.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    Uri uri = FileProvider.getUriForFile(
                                            mContext,
                                            "com.fenvemex.hsbb.fileprovider",
                                            cameraFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                } else {
                                    Uri uri = Uri.fromFile(cameraFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                }
                                startActivityForResult(intent, 100);
                            } else {
                                Toast.makeText(mContext, R.string.image_select_error_image_not_exist, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, R.string.image_select_msg_no_camera, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        showToast("请在应用管理中打开“读写存储”“拍照”权限！");
                    }
                })
                .request();

    }

    /**
     * Opening a function panel shrinks the list, so it is scrolled down to keep the latest
     * messages in view.
     */
    @Override
    public void OnFuncPop(int i) {
        scrollToBottom();
    }

    @Override
    public void OnFuncClose() {

    }

}
