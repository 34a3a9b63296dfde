/*
 * Shows and edits a chat group's settings. On each resume it loads the group's name, description,
 * do-not-disturb flag, latest announcement and member list from JMessageClient and writes them
 * into the bound views. Taps in the layout reach the activity as view-model events, which open the
 * edit, member-list or add-member screens, or leave the group. The fields notice, descript and
 * isAdmin are filled by those asynchronous loads, and the event observers read them later to
 * decide whether an edit screen may open. Members picked on the add screen come back through
 * onActivityResult under request code 99 and are then added to the group.
 */
package com.fenvemex.hsbb.chat.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ActivityChatGroupSettingBinding;
import com.fenvemex.hsbb.chat.request.groupMsgEventRequest;
import com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditActivity;
import com.fenvemex.hsbb.chat.ui.member.ConversationListActivity;
import com.fenvemex.hsbb.chat.ui.member.GroupMemberListActivity;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupSettingActivity extends HSActivity<ActivityChatGroupSettingBinding, ChatGroupSettingViewModel> {
    /**
     * Group id read from the launch extras; it stays 0 when the intent carries no extras, and
     * every group query and action on this screen uses it.
     */
    long groupId;
    /**
     * Set to true by showData when the current user's member type is anything other than
     * group_member; nothing here sets it back to false.
     */
    private boolean isAdmin = false;
    /**
     * Cached by showData from the first non-empty announcement text, so the notice observer can
     * pass it to the editor and can tell whether a non-admin has anything to view.
     */
    private String notice = "";
    /**
     * Group description cached by showData; the description observer checks it to decide whether a
     * non-admin may open the editor.
     */
    private String descript = "";
    /**
     * Raised only while revertNoDisturb resets the switch, so the check-change listener ignores
     * that programmatic change instead of sending it to the server again.
     */
    private boolean revertingNoDisturb = false;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_group_setting;
    }


    /**
     * Starts this screen with the group id and app key as extras, under the same keys that
     * initData reads back.
     */
    public static void goThisActivity(Activity activity, long groupId, String appKey) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putString("appKey", appKey);
        Intent intent = new Intent(activity, ChatGroupSettingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.layoutTitle, View.GONE, "群详情", true);
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            groupId = bundle.getLong("groupId", 0);
            bundle.getString("appKey", "");
            // Each toggle fetches the group again and then sets its no-disturb flag to 1 when
            // checked or 0 when unchecked; a failed fetch, a null group or a failed update flips
            // the switch back.
            binding.btnNoDisturb.setOnCheckedChangeListener((CompoundButton buttonView, final boolean isChecked) -> {
                    if (revertingNoDisturb) {
                        return;
                    }
                    JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
                        @Override
                        public void gotResult(int i, String s, GroupInfo groupInfo) {
                            if (i != 0 || groupInfo == null) {
                                revertNoDisturb(isChecked);
                                return;
                            }
                            groupInfo.setNoDisturb(isChecked ? 1 : 0, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    if (i != 0) {
                                        revertNoDisturb(isChecked);
                                    }
                                }
                            });
                        }
                    });
            });
        }
    }

    /**
     * Shows a failure toast and sets the switch to the opposite of the value the user chose.
     * Raising the flag around setChecked keeps the listener from starting a second request for
     * this reset.
     */
    private void revertNoDisturb(boolean isChecked) {
        showToast("设置失败");
        revertingNoDisturb = true;
        binding.btnNoDisturb.setChecked(!isChecked);
        revertingNoDisturb = false;
    }

    /**
     * Reloading on every resume lets renamed fields, a new announcement or added members appear
     * when the user comes back from the other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showData();

    }

    /**
     * Starts two independent queries: the group info, with the ordered announcement list fetched
     * inside its callback, and the member list. Either may finish first, and a non-zero response
     * code leaves the related views unchanged.
     */
    private void showData() {
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                if (responseCode == 0) {
                    binding.textGroupNameContent.setText(groupInfo.getGroupName());
                    //描述
                    descript = groupInfo.getGroupDescription();
                    binding.textGroupInfo.setText(descript);
                    //提醒
                    binding.btnNoDisturb.setChecked(groupInfo.getNoDisturb() == 1);
                    groupInfo.getAnnouncementsByOrder(new RequestCallback<List<GroupAnnouncement>>() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<GroupAnnouncement> groupAnnouncements) {
                            //公告
                            if (responseCode == 0 && ObjectUtils.isNotEmpty(groupAnnouncements)) {
                                // Only the first announcement in the ordered list is shown. If its
                                // text is empty, the previously shown notice and the cached value
                                // stay as they were.
                                GroupAnnouncement groupAnnouncement = groupAnnouncements.get(0);
                                if (!StringUtils.isEmpty(groupAnnouncement.getText())) {
                                    notice = groupAnnouncement.getText();
                                    binding.textGroupNoticeContent.setText(notice);
                                }
                            }
                        }
                    });
                }
            }
        });

        JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int responseCode, String s, List<GroupMemberInfo> groupMemberInfos) {
                if (responseCode == 0 && ObjectUtils.isNotEmpty(groupMemberInfos)) {
                    // The count label uses the size of the full member list, while the view model
                    // draws at most four avatars.
                    binding.textGroupNumber.setText(String.format(getString(R.string.chat_group_member_count), groupMemberInfos.size()));
                    viewModel.addMembersHeadImg(groupMemberInfos, binding.layoutGroupPerson);
                    // Finds the current user by comparing user names. The loop stops at the first
                    // match, so only that entry's type decides isAdmin.
                    for (GroupMemberInfo memberInfo : groupMemberInfos) {
                        if (memberInfo.getUserInfo().getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                            if (GroupMemberInfo.Type.group_member != memberInfo.getType()) {
                                isAdmin = true;
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.groupNameEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only admins may open the name editor; other users get a toast instead.
                if (isAdmin) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, groupId);
                    bundle.putBoolean(ChatGroupEditActivity.BUNDLE_KEY_IS_ADMIN, isAdmin);
                    bundle.putString(ChatGroupEditActivity.BUNDLE_KEY_CONTENT, binding.textGroupNameContent.getText().toString());
                    bundle.putInt(ChatGroupEditActivity.BUNDLE_KEY_TYPE, ChatGroupEditActivity.EDIT_TYPE_GROUP_NAME);
                    startActivity(ChatGroupEditActivity.class, bundle);
                    return;
                } else {
                    showToast(getString(R.string.char_group_edit_only_admin));
                }

            }
        });
        viewModel.groupDescriptEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A non-admin sees the dialog only when there is no description. When one exists,
                // they still open the editor, with isAdmin false passed along so the edit screen
                // knows their role.
                if (!isAdmin && StringUtils.isEmpty(descript)) {
                    SimpleConfirmDialog.newInstance("只有群主才和管理员能发布群介绍").show(getSupportFragmentManager(), ChatGroupSettingActivity.class.getSimpleName());
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, groupId);
                    bundle.putBoolean(ChatGroupEditActivity.BUNDLE_KEY_IS_ADMIN, isAdmin);
                    bundle.putString(ChatGroupEditActivity.BUNDLE_KEY_CONTENT, binding.textGroupInfo.getText().toString());
                    bundle.putInt(ChatGroupEditActivity.BUNDLE_KEY_TYPE, ChatGroupEditActivity.EDIT_TYPE_GROUP_DESCRIPT);
                    startActivity(ChatGroupEditActivity.class, bundle);
                    return;
                }

            }
        });
        viewModel.groupNoticeEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!isAdmin && StringUtils.isEmpty(notice)) {
                    SimpleConfirmDialog.newInstance("只有群主才和管理员能发布公告").show(getSupportFragmentManager(), ChatGroupSettingActivity.class.getSimpleName());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, groupId);
                    bundle.putBoolean(ChatGroupEditActivity.BUNDLE_KEY_IS_ADMIN, isAdmin);
                    // Passes the cached announcement text, not the label's text, as the initial
                    // content.
                    bundle.putString(ChatGroupEditActivity.BUNDLE_KEY_CONTENT, notice);
                    bundle.putInt(ChatGroupEditActivity.BUNDLE_KEY_TYPE, ChatGroupEditActivity.EDIT_TYPE_GROUP_NOTICE);
                    startActivity(ChatGroupEditActivity.class, bundle);
                }
                // This event is sent on every tap, whichever branch ran.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_65);

            }
        });
        viewModel.leaveEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // After a successful exit, the local conversation is deleted, the app routes to
                // its main screen, the server is told with type 2, and this screen finishes. On
                // failure, only a toast is shown.
                JMessageClient.exitGroup(groupId, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String s) {
                        if (responseCode == 0) {
                            showToast("您成功退出该群");
                            //删除会话
                            JMessageClient.deleteGroupConversation(groupId);
                            //跳转到主页面
                            ARouter.getInstance().build("/app/HSMainActivity").navigation();
                            groupMsgEventRequest request = new groupMsgEventRequest(ContextManager.getAppContext());
                            request.addParam("gid", groupId);
                            request.addParam("uid", AccountManager.getInstance().getUser().getUid());
                            request.addParam("type", 2);
                            request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
                                @Override
                                public void onReponseSuccess(HSCMSBase data) {
                                }

                                @Override
                                public void onReponseFailure(HSCMSBase errorData) {
                                }
                            });

                            finish();
                        } else {
                            showToast("退出该群失败");
                        }

                    }
                });
                // Sent on each tap, before the exit result arrives.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_66);
            }
        });
        viewModel.groupAddEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                Intent intent = new Intent(ChatGroupSettingActivity.this, ConversationListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, groupId);
                intent.putExtras(bundle);
                // Request code 99 must match the check in onActivityResult, which reads the
                // selected users back.
                startActivityForResult(intent, 99);
            }
        });
        viewModel.groupMemberEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Bundle bundle = new Bundle();
                bundle.putLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, groupId);
                startActivity(GroupMemberListActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result that carries a non-empty list of user names, stored as a
        // serializable extra under the selector's key.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ArrayList<String> list = (ArrayList<String>) bundle.getSerializable(ConversationListActivity.BUNDLE_KEY_SELECT_USER);
                if (ObjectUtils.isNotEmpty(list)) {

                    JMessageClient.addGroupMembers(groupId, list, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                showToast("添加成功");
                            } else {
                                showToast("添加失败");
                            }
                        }
                    });
                }
            }
        }
    }
}
