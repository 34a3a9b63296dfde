/*
 * Edits one group field (name, announcement or description), chosen by the type in the launch
 * extras. initData reads the extras, shows the matching input and title-bar button, and installs
 * one click handler on the right title button. That handler's behaviour depends on editType and
 * isEditing. A name saves on the first tap, while the announcement and description switch to
 * editing on one tap and publish on the next. Every save fetches the group through
 * JMessageClient.getGroupInfo and then calls the matching update, closing the screen on success
 * and showing a toast on failure.
 */
package com.fenvemex.hsbb.chat.ui.edit;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.PublishAnnouncementCallback;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ActivityChatGroupEditBinding;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;

/**
 * 群资料编辑页面（群名称、群公告、群介绍）
 */
public class ChatGroupEditActivity extends HSActivity<ActivityChatGroupEditBinding, ChatGroupEditViewModel> {
    /**
     * These extra keys are read in initData. Callers put the type as an int, the admin flag as a
     * boolean, the group id as a long and the current text as a String.
     */
    public static String BUNDLE_KEY_TYPE = "bundle_key_type";
    public static String BUNDLE_KEY_IS_ADMIN = "bundle_key_is_admin";
    public static String BUNDLE_KEY_GROUP_ID = "bundle_key_group_id";
    public static String BUNDLE_KEY_CONTENT = "bundle_key_content";

    /**
     * Values for the type extra. Any other value leaves every input hidden, the title empty and
     * the right button without effect.
     */
    public static int EDIT_TYPE_GROUP_NAME=1;
    public static int EDIT_TYPE_GROUP_NOTICE=2;
    public static int EDIT_TYPE_GROUP_DESCRIPT=3;
    private int editType;
    private boolean isAdmin;
    private long groupId;
    private String content;
    private String title="";
    /**
     * Tracks the two-tap flow for the announcement and description. While false, a tap enters
     * editing; once true, each later tap publishes. It is never reset.
     */
    boolean isEditing=false;
    /**
     * Limits used by MyLengthFilter and shown in the counter as current/limit, for example 12/50.
     */
    private int maxDesInputSize =50;

    private int maxNoticeInputSize =400;


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_group_edit;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras, editType stays 0 and matches no branch, so nothing is shown and clicks
        // do nothing.
        if (bundle != null) {
            editType=bundle.getInt(BUNDLE_KEY_TYPE);
            isAdmin=bundle.getBoolean(BUNDLE_KEY_IS_ADMIN);
            groupId=bundle.getLong(BUNDLE_KEY_GROUP_ID);
            // Defaulting to an empty string keeps the later content.length() counter calls from
            // throwing when no text is passed.
            content=bundle.getString(BUNDLE_KEY_CONTENT,"");
            if (editType==EDIT_TYPE_GROUP_NAME){
                title="群名称";
                binding.editGroupName.setVisibility(View.VISIBLE);
                binding.editGroupName.setText(content);
                binding.layoutTitle.commonRight.setVisibility(View.VISIBLE);
                binding.layoutTitle.commonRight.setText("保存");
                viewModel.showKeyboard(binding.editGroupName);
            }else if (editType==EDIT_TYPE_GROUP_NOTICE){
                title="群公告";
                binding.layoutEditNotice.setVisibility(View.VISIBLE);
                // The filter is installed before setText, so the initial text also passes through
                // it. Text longer than 400 characters is replaced whole by an empty string rather
                // than cut.
                binding.editGroupNotice.setFilters(new InputFilter[]{new ChatGroupEditViewModel.MyLengthFilter(maxNoticeInputSize)});
                binding.editGroupNotice.setText(content);
                binding.editGroupNotice.setMinHeight(ConvertUtils.dp2px(220));
                // Non-admins get no right button, so they can never reach the editing step.
                if (isAdmin){
                    binding.layoutTitle.commonRight.setVisibility(View.VISIBLE);
                    binding.layoutTitle.commonRight.setText("编辑");
                    binding.textAdminEdit.setVisibility(View.GONE);
                }

            }else if (editType==EDIT_TYPE_GROUP_DESCRIPT){
                title="群介绍";
                binding.layoutEditNotice.setVisibility(View.VISIBLE);
                binding.editGroupNotice.setMinHeight(ConvertUtils.dp2px(176));
                binding.editGroupNotice.setFilters(new InputFilter[]{new ChatGroupEditViewModel.MyLengthFilter(maxDesInputSize)});
                binding.editGroupNotice.setText(content);
                binding.textCount.setText(content.length()+"/"+maxDesInputSize);
                if (isAdmin){
                    binding.layoutTitle.commonRight.setVisibility(View.VISIBLE);
                    binding.layoutTitle.commonRight.setText("编辑");
                    binding.textAdminEdit.setVisibility(View.GONE);
                }
            }
        }
        setCommonBackTitle(binding.layoutTitle, View.GONE, title, true);
        // One listener serves all three types; the branch is chosen by editType at click time.
        binding.layoutTitle.commonRight.setOnClickListener(view -> {
            if (editType==EDIT_TYPE_GROUP_NAME){
                String s = binding.editGroupName.getText().toString();
                //修改群名称
                if (!StringUtils.isEmpty(s)){
                    // Two asynchronous steps: first fetch GroupInfo, then update the name. A
                    // non-zero code at either step shows a failure toast and keeps the screen
                    // open.
                    JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                            if (responseCode==0){
                                groupInfo.updateName(s, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i==0){
                                            showToast("修改群名称成功");
                                            finish();
                                        }else {
                                            showToast("修改群名称失败");
                                        }
                                    }
                                });
                            }else {
                                showToast("修改群名称失败");

                            }
                        }
                    });
                }else {

                    showToast("输入内容不能为空");
                }

            }else if (editType==EDIT_TYPE_GROUP_NOTICE){

                // The first tap enables the field, relabels the button as publish and shows the
                // counter. The counter is seeded from the original text length, not from any text
                // typed since.
                if (!isEditing){
                    binding.editGroupNotice.setEnabled(true);
                    binding.layoutTitle.commonRight.setText("发布");
                    viewModel.showKeyboard(binding.editGroupNotice);
                    binding.textCount.setVisibility(View.VISIBLE);
                    binding.textCount.setText(content.length()+"/"+maxNoticeInputSize);
                    isEditing=true;
                }else {
                    String s = binding.editGroupNotice.getText().toString();
                    if (!StringUtils.isEmpty(s)){
                        //编辑群公告
                        SimpleConfirmDialog.newInstance(new String[]{getString(R.string.chat_group_notice_dialog),getString(R.string.chat_group_notice_dialog_confirm),getString(R.string.chat_group_notice_dialog_cancel)})
                                .setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                                    @Override
                                    public void onPositive() {
                                        pushNotice(s,true);
                                    }

                                    @Override
                                    public void onNegative() {
                                        pushNotice(s,false);
                                    }
                                }).show(getSupportFragmentManager(),ChatGroupEditActivity.class.getSimpleName());

                    }else {
                        showToast("输入内容不能为空");

                    }
                }
            }else if (editType==EDIT_TYPE_GROUP_DESCRIPT){
                //修改群介绍
                if (isEditing){
                    String s = binding.editGroupNotice.getText().toString();
                    if (StringUtils.isEmpty(s)){
                        showToast("输入内容不能为空");
                    }else {

                        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                                if (responseCode==0){
                                    groupInfo.updateDescription(s, new BasicCallback() {
                                        @Override
                                        public void gotResult(int i, String s) {
                                            if (i==0){
                                                showToast("修改群介绍信息成功");
                                                finish();
                                            }else {
                                                showToast("修改群介绍信息失败");
                                            }
                                        }
                                    });
                                }else {
                                    showToast("修改群介绍信息失败");

                                }
                            }
                        });

                    }

                }else {
                    binding.layoutTitle.commonRight.setText("发布");
                    binding.editGroupNotice.setEnabled(true);
                    binding.textCount.setVisibility(View.VISIBLE);
                    binding.textCount.setText(content.length()+"/"+maxDesInputSize);
                    viewModel.showKeyboard(binding.editGroupNotice);
                    isEditing=true;
                }



            }
        });
    }

    /**
     * Publishes the announcement through the same fetch-then-update chain as the other saves.
     * resend is passed unchanged to publishGroupAnnouncement.
     */
    final void pushNotice(String s,boolean resend){
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                if (responseCode==0){
                    groupInfo.publishGroupAnnouncement(s,resend, new PublishAnnouncementCallback() {
                        @Override
                        public void gotResult(int i, String s, GroupAnnouncement groupAnnouncement, Message message) {
                            if (i==0){
                                showToast("发布群公告成功");
                                finish();
                            }else {
                                showToast("发布群公告失败");
                            }
                        }
                    });
                }else {
                    showToast("发布群公告失败");

                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.editTextEvent.observe(this, s -> {
            // The counter follows live text from the view model. Any type other than the
            // announcement is measured against the 50-character limit.
            binding.textCount.setText(s.length()+"/"+(editType==EDIT_TYPE_GROUP_NOTICE?maxNoticeInputSize:maxDesInputSize));
        });
    }

}
