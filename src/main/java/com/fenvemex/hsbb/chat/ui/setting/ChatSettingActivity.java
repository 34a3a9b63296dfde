/*
 * Shows and edits the settings of a one-to-one chat: the target user's id and app key come in
 * through the Intent, the matching single conversation is loaded from JMessageClient, and its
 * nickname, avatar and three switches (blacklist, pin to top, do-not-disturb) are filled from
 * local and server state. Switch listeners write changes back to the SDK, with the blacklist and
 * do-not-disturb switches undoing themselves when the server reports failure. The rows open the
 * user's profile, a clear-history dialog, or a report page. onCreate must run initView, then
 * initata, then initListener, so the views exist before they are filled and listeners are attached
 * after the initial setChecked calls.
 */
package com.fenvemex.hsbb.chat.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetNoDisurbListCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.dialog.ClearMsgDialog;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatSettingActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by start and read back in initata; both must be present to resolve
     * the conversation.
     */
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    String blankText = "";

    RoundImageView headImage;
    // The title layout's back arrow (common_back) is the TextView that HSBaseActivity styles.
    TextView backButton;
    /**
     * Set once in initata and shared by every listener and click handler below.
     */
    Conversation conversation;
    private TextView txtNickName;
    private RelativeLayout rlUserName, rlClearMsg, rlReport;
    private CheckBox cbAddBlack, cbStick, cbNoDisturbing;
    private String mTargetId;
    private String mTargetAppKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(8, "聊天设置", true);
        initView();
        initata();
        initListener();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_setting;
    }

    private void initView() {
        headImage = findViewById(R.id.img_photo);
        backButton = findViewById(R.id.common_back);
        txtNickName = findViewById(R.id.txt_nike_name);
        rlUserName = (RelativeLayout) findViewById(R.id.rl_user_name);
        rlClearMsg = (RelativeLayout) findViewById(R.id.rl_clear_msg);
        cbAddBlack = (CheckBox) findViewById(R.id.cb_add_black);
        cbStick = (CheckBox) findViewById(R.id.cb_add_top);
        cbNoDisturbing = (CheckBox) findViewById(R.id.cb_not_msg);
        rlReport = (RelativeLayout) findViewById(R.id.rl_report);
    }

    private void initata() {
        mTargetId = getIntent().getStringExtra(TARGET_ID);
        mTargetAppKey = getIntent().getStringExtra(TARGET_APP_KEY);
        // Looks up the single chat with this user under the given app key.
        conversation = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
        // The target is cast to UserInfo because this screen only serves single chats.
        final UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
        if (userInfo == null) { // 防止获取不到 user info 否则下面一系列可能crash
            finish();
            return;
        }

        txtNickName.setText(userInfo.getNickname());
        // Pin state is stored in the conversation's extra field: any non-empty extra counts as
        // pinned, matching what the cbStick listener writes.
        cbStick.setChecked(!conversation.getExtra().isEmpty());
        // The SDK reports do-not-disturb as an int, where 1 means on; the switch listener writes
        // back 1 or 0.
        cbNoDisturbing.setChecked(userInfo.getNoDisturb() == 1);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            // The avatar bitmap arrives asynchronously; a result code of 0 means success, and any
            // other code falls back to the gender icon.
            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    if(i == 0){
                        headImage.setImageBitmap(bitmap);
                        headImage.setRoundMode(RoundImageView.RoundMode.ROUND_DRAWABLE);
                    }else {
                        loadHeadBySex(userInfo);
                    }
                }
            });
        }else {
            loadHeadBySex(userInfo);
        }

        // Asks the server for the current blacklist and ticks the switch only if an entry has the
        // same user name as the target; a failed call or an empty list leaves the switch
        // unchecked.
        JMessageClient.getBlacklist(new GetBlacklistCallback() {
            @Override
            public void gotResult(int i, String s, List<UserInfo> list) {
                if (i == 0) {
                    if (!list.isEmpty()) {
                        for (UserInfo user : list) {
                            if (user.getUserName().equals(userInfo.getUserName())) {
                                cbAddBlack.setChecked(true);
                            }
                        }
                    }
                }
            }

        });
        JMessageClient.getNoDisturblist(new GetNoDisurbListCallback() {
            @Override
            public void gotResult(int i, String s, List<UserInfo> list, List<GroupInfo> list1) {

            }
        });
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        rlUserName.setOnClickListener(this);
        rlClearMsg.setOnClickListener(this);
        rlReport.setOnClickListener(this);
        cbAddBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The SDK blacklist calls take a list, so the target's single user name is wrapped
                // in a one-element list.
                String userName = ((UserInfo) conversation.getTargetInfo()).getUserName();
                List<String> userNames = new ArrayList<String>();
                userNames.add(userName);
                // Passing this listener lets the failure handler reattach the same listener after
                // undoing the switch.
                BasicCallback callback = revertOnFailure(buttonView, isChecked, this);
                if (isChecked) {
                    JMessageClient.addUsersToBlacklist(userNames, callback);
                } else {
                    JMessageClient.delUsersFromBlacklist(userNames, callback);
                }
            }
        });


        cbStick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores the current time in milliseconds as text, for example "1500";
                // unchecking stores an empty extra, which initata later reads as not pinned.
                String extra = isChecked ? System.currentTimeMillis() + "" : "";
                // This change has no result callback, so the switch is never reverted.
                conversation.updateConversationExtra(extra);

            }
        });
        cbNoDisturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserInfo info = (UserInfo) conversation.getTargetInfo();
                // The target is read again from the conversation at click time rather than reusing
                // the userInfo from initata.
                info.setNoDisturb(isChecked ? 1 : 0, revertOnFailure(buttonView, isChecked, this));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_back) {
            this.finish();
        } else if (id == R.id.rl_user_name) {
            // Opens the target's profile; the third argument is passed through as given.
            ChatUserCenterActivity.start(this, mTargetId, 2);
        } else if (id == R.id.rl_clear_msg) {
            // Messages are deleted only when the user confirms in the dialog's OK button;
            // dismissing it leaves the history intact.
            ClearMsgDialog dialog = ClearMsgDialog.newInstance();
            dialog.show(getFragmentManager(), ChatSettingActivity.class.getSimpleName());
            dialog.setClearMsgListener(new ClearMsgDialog.ClearMsgListener() {
                @Override
                public void clickOk() {
                    conversation.deleteAllMessage();
                    Utils.shortToast(ContextManager.getAppContext(), "聊天记录已清除");
                }
            });
        } else if (id == R.id.rl_report) {
            // Opens the report page in a web view, passing the target id encrypted with AESUtils
            // as the uid query parameter.
            CommonH5Activity.goToThisAct(this,
                    "http://cmsfile.example/uploads/wifi/AppH5/redPacket4New/report.html?uid=" + AESUtils.encrypt("YOUR_AES_KEY_16B", mTargetId),
                    "举报");
        }
    }

    /** On a failed save the switch goes back to where it was, without calling its listener, and a toast says so. */
    private static BasicCallback revertOnFailure(final CompoundButton buttonView, final boolean isChecked,
                                                 final CompoundButton.OnCheckedChangeListener listener) {
        return new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // A non-zero result code means the server rejected the change.
                if (i != 0) {
                    // Detaching first matters: otherwise setChecked would fire the listener and
                    // send the opposite request, which could fail and flip the switch again.
                    buttonView.setOnCheckedChangeListener(null);
                    // Restores the state the switch had before the user tapped it.
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(listener);
                    Utils.shortToast(ContextManager.getAppContext(), "设置失败");
                }
            }
        };
    }

    /**
     * Picks a fallback avatar: male gives the man icon, female the female icon, and a null user or
     * any other gender gives the default head image.
     */
    private int getDrawableIdBySex(UserInfo userInfo) {

        if (userInfo == null) {
            return R.drawable.app_head_big_img;
        }
        return userInfo.getGender() == UserInfo.Gender.male ?
                R.drawable.icon_chat_sex_man : userInfo.getGender() == UserInfo.Gender.female ? R.drawable
                .icon_chat_sex_female : R.drawable.app_head_big_img;

    }

    /**
     * Used when the user has no avatar or the avatar download fails.
     */
    private void loadHeadBySex(UserInfo userInfo) {
        int id = getDrawableIdBySex(userInfo);
        headImage.setImageResource(id);
    }

    /**
     * Launch helper that sets both extras initata reads; without them the conversation cannot be
     * found.
     */
    public static void start(Context context, String targetId, String appKey) {
        Intent intent = new Intent(context, ChatSettingActivity.class);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(TARGET_APP_KEY, appKey);
        context.startActivity(intent);
    }
}
