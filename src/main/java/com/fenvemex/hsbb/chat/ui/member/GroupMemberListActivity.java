/*
 * Shows a group's members in an indexed list, in one of two modes taken from the launch extras. In
 * show mode the group owner goes into a header and the other members into the index list. If the
 * current user is owner or keeper, a long press on a member offers removal; a successful removal
 * updates the list and posts a group event request. In select mode every member is listed under a
 * header whose at-all entry ends the page, and tapping a member returns its id and app key. A
 * search observer filters the members by display name or pinyin.
 */
package com.fenvemex.hsbb.chat.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.im.api.BasicCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ActivityMemberListBinding;
import com.fenvemex.hsbb.chat.entity.IndexUserInfo;
import com.fenvemex.hsbb.chat.request.groupMsgEventRequest;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditActivity;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.CenterMenuDialog;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.PinyinUtil;

/**
 * 群成员列表
 */
public class GroupMemberListActivity extends HSActivity<ActivityMemberListBinding, GroupMemberListViewModel> {
    /**
     * Extra key for the display mode; it defaults to TYPE_SHOW when absent.
     */
    public static final String BUNDLE_SHOW_TYPE = "bundle_show_type";
    public static final int TYPE_SHOW = 1;//普通显示
    public static final int TYPE_SELECT = 2;//选择成员

    long groupId;
    GroupMemberListViewModel.ChatGroupHeadAdapter headerAdapter;
    GroupMemberListAdapter memberAdapter;
    /**
     * Full member list behind the index list; it stays null until the first successful fetch,
     * which the search observer checks for.
     */
    List<IndexUserInfo> indexUserInfos;
    private int type;
    /**
     * Set when the current user is the group owner or a keeper; removal is allowed only when it is
     * true.
     */
    private boolean isAdmin = false;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_list;
    }

    @Override
    public void initData() {
        super.initData();
        //使用DataBinding设置Title
        setCommonBackTitle(binding.layoutTitle, View.GONE, "群成员", true);
        Bundle bundle = getIntent().getExtras();
        binding.indexLayout.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberListAdapter(this);
        binding.indexLayout.setAdapter(memberAdapter);
        binding.indexLayout.setOverlayStyle_Center();
        binding.indexLayout.setCompareMode(0);

        if(bundle != null) {
            groupId = bundle.getLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID);
            type = bundle.getInt(BUNDLE_SHOW_TYPE, TYPE_SHOW);
        } else {
            finish();
        }

        updateListDate();
    }

    /**
     * Fetches the members and splits them between the header and the index list according to the
     * mode.
     */
    private void updateListDate() {
        JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<GroupMemberInfo> groupMembers) {
                if(responseCode == 0) {
                    indexUserInfos = new ArrayList<>();
                    // In select mode every member, the owner included, goes into the index list.
                    if(type == TYPE_SELECT) {
                        for(GroupMemberInfo groupMemberInfo : groupMembers) {
                            indexUserInfos.add(new IndexUserInfo(groupMemberInfo.getUserInfo()));
                        }
                        //添加标题
                        List<UserInfo> userInfos = new ArrayList<>();
                        // The header gets a list holding one null entry and the flag true; its
                        // atAllEvent returns result code 32 with an "atall" extra of true.
                        userInfos.add(null);
                        headerAdapter = viewModel.new ChatGroupHeadAdapter("↑", null, userInfos, true);
                        binding.indexLayout.addHeaderAdapter(headerAdapter);
                        headerAdapter.atAllEvent.observe(GroupMemberListActivity.this, unused -> {
                            Intent intent = new Intent();
                            intent.putExtra("atall", true);
                            setResult(32, intent);
                            finish();
                        });
                    } else {
                        for(GroupMemberInfo groupMemberInfo : groupMembers) {
                            // The owner goes into a header rather than the index list. An owner or
                            // keeper whose user name matches the current user's sets isAdmin, so a
                            // keeper stays in the list but can still remove members.
                            if(groupMemberInfo.getType() == GroupMemberInfo.Type.group_owner) {
                                List<UserInfo> userInfos = new ArrayList<>();
                                userInfos.add(groupMemberInfo.getUserInfo());
                                headerAdapter = viewModel.new ChatGroupHeadAdapter("↑", null, userInfos, false);
                                binding.indexLayout.addHeaderAdapter(headerAdapter);
                                if(JMessageClient.getMyInfo().getUserName().equals(groupMemberInfo.getUserInfo().getUserName()))
                                    isAdmin = true;
                            } else {
                                if(groupMemberInfo.getType() == GroupMemberInfo.Type.group_keeper) {
                                    if(JMessageClient.getMyInfo().getUserName().equals(groupMemberInfo.getUserInfo().getUserName()))
                                        isAdmin = true;
                                }
                                indexUserInfos.add(new IndexUserInfo(groupMemberInfo.getUserInfo()));
                            }
                        }
                    }
                    // The adapter receives the full list; searching later swaps in filtered
                    // copies.
                    memberAdapter.setDatas(indexUserInfos);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A non-empty query shows members whose display name, or its pinyin form, contains the
        // query; an empty query shows the full list again.
        viewModel.searchEvent.observe(this, s -> {
            if(indexUserInfos == null)
                return;
            if(s.length() > 0) {
                List<IndexUserInfo> userInfos = new ArrayList<>();
                for(IndexUserInfo userInfo : indexUserInfos) {
                    String name = userInfo.getUserInfo().getDisplayName();
                    if(name.contains(s) || PinyinUtil.getPingYin(name).contains(s))
                        userInfos.add(userInfo);
                }
                memberAdapter.setDatas(userInfos);
            } else
                memberAdapter.setDatas(indexUserInfos);
        });

        // The adapter is created in initData; this guard skips both adapter observers if it is
        // still null.
        if(memberAdapter != null) {
            memberAdapter.longClickEvent.observe(this, info -> {
                // Long presses do nothing unless the current user is an admin and the page is in
                // show mode.
                if(isAdmin && type == TYPE_SHOW) {
                    //删除该群成员
                    CenterMenuDialog.newInstance(new String[]{"删除"}).setOnMenuClickListener(s -> {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(info.getUserInfo().getUserName());
                        // Removes the single long-pressed member by user name; the local list
                        // changes only after the server reports success.
                        JMessageClient.removeGroupMembers(groupId, strings, new BasicCallback() {
                            @Override
                            public void gotResult(int code, String desc) {
                                if(code == 0) {
                                    showToast("已成功删除该成员");
                                    // The full list is reset into the adapter, so an active search
                                    // filter is dropped after a removal.
                                    indexUserInfos.remove(info);
                                    memberAdapter.setDatas(indexUserInfos);

                                    // Reports the removal with gid, uid and type 3; both response
                                    // callbacks are empty, so the outcome of this request is not
                                    // checked.
                                    groupMsgEventRequest request = new groupMsgEventRequest(ContextManager.getAppContext());
                                    request.addParam("gid", groupId);
                                    request.addParam("uid", info.getUserInfo().getUserName());
                                    request.addParam("type", 3);
                                    request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
                                        @Override
                                        public void onReponseSuccess(HSCMSBase data) {

                                        }

                                        @Override
                                        public void onReponseFailure(HSCMSBase data) {

                                        }
                                    });
                                } else
                                    showToast("删除失败");
                            }
                        });
                    }).show(getSupportFragmentManager(), GroupMemberListActivity.class.getSimpleName());
                }
            });

            // In select mode a tap returns result code 31 with the member's id and app key; in
            // show mode it opens that user's profile page.
            memberAdapter.clickEvent.observe(this, info -> {
                if(type == TYPE_SELECT) {
                    Intent intent = new Intent();
                    intent.putExtra("targetId", info.getUserName());
                    intent.putExtra("targetAppKey", info.getAppKey());
                    setResult(31, intent);
                    finish();
                } else {
                    //打开用户个人信息中心
                    ChatUserCenterActivity.start(this, info.getUserName(), 1);
                }
            });
        }
    }
}
