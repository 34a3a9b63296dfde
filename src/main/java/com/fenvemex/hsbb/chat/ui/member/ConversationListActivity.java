/*
 * Lets the user pick contacts from their single-chat conversations, in one of two modes chosen by
 * the launch extras. When the extras carry no group id, or a group id of 0, it runs single-select:
 * tapping a user either sends the carried share content to that user and opens the chat, or
 * returns the chosen user name as the result. With a non-zero group id it runs multi-select over
 * conversation users not already in that group, and the confirm button returns the checked user
 * names. Rows are ConversationListItem objects kept in itemData and copied into the view model's
 * userInfos list, which the search observer filters. Taps and checkbox changes on rows arrive
 * through the view model's selectEvent.
 */
package com.fenvemex.hsbb.chat.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ActivityConversationListBinding;
import com.fenvemex.hsbb.chat.entity.JMessageLogin;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditActivity;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.entity.ShareInfoBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.indexablerv.PinyinUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的会话列表
 */
public class ConversationListActivity extends HSActivity<ActivityConversationListBinding, ConversationListViewModel> {

    /**
     * Extra key of the result: it holds one user name String in single-select mode and an
     * ArrayList of user names in multi-select mode.
     */
    public static final String BUNDLE_KEY_SELECT_USER = "select_user";

    /**
     * True in the share or pick-one mode and false in the add-to-group mode; it is set in initData
     * and passed into every row so each row knows whether a plain tap should report a selection.
     */
    private boolean isSingleCheck;

    /**
     * Full unfiltered row list. The search observer restores userInfos from it and the
     * multi-select observer scans it for checked rows; it stays null until rows are built, which
     * the search observer checks for.
     */
    private ArrayList<ConversationListItem> itemData;

    /**
     * Checked rows, rebuilt from itemData on every checkbox change; the confirm button reads this
     * list.
     */
    private ArrayList<ConversationListItem> selectItem;

    /**
     * Share payload read from the "share" extra; when it is non-null, a single-select tap sends it
     * to the chosen user instead of returning a result.
     */
    private ShareInfoBean shareInfoBean;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    public void initData() {
        super.initData();
        // With no logged-in IM user a JMessageLogin event is posted on EventBus; the page goes on
        // building its list without waiting for it.
        if (JMessageClient.getMyInfo() == null) {
            EventBus.getDefault().post(new JMessageLogin(true));
        }
        //使用DataBinding绑定title
        setCommonBackTitle(binding.layoutTitle, View.GONE, "选择联系人", true);
        binding.listView.setAdapter(new ConversationListAdapter());

        //获取会话列表
        List<Conversation> conversationList = JMessageClient.getConversationList();
        ArrayList<UserInfo> users = new ArrayList<>();//会话用户列表
        // Only single-type conversations contribute users, and the account named "helper0000" is
        // excluded; for example, conversations [single A, group G, single helper0000] yield users
        // [A].
        if(ObjectUtils.isNotEmpty(conversationList)) {
            for (Conversation conversation : conversationList) {
                if(conversation.getType() == ConversationType.single) {
                    // The target of a single-type conversation is cast to UserInfo; group targets
                    // never reach this cast because of the type check above.
                    UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                    if(!userInfo.getUserName().equals("helper0000"))
                        users.add(userInfo);
                }
            }
        }

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // A missing group id reads as 0 and selects single-select mode. If there are no extras
            // at all, neither branch runs and the list stays empty.
            long groupId = bundle.getLong(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, 0);
            if(groupId == 0) {
                shareInfoBean = (ShareInfoBean)bundle.getSerializable("share");
                isSingleCheck = true;
                // Single-select mode hides the selection-count bar, because a tap completes the
                // choice at once.
                binding.layoutSelectInfo.setVisibility(View.GONE);

                itemData = new ArrayList<>();
                for(UserInfo userInfo : users) {
                    itemData.add(new ConversationListItem(viewModel, userInfo, isSingleCheck));
                }

                // An empty list shows the default layout in place of the list; otherwise the rows
                // are pushed into the bound userInfos list.
                if(ObjectUtils.isEmpty(itemData)) {
                    binding.layoutDefault.setVisibility(View.VISIBLE);
                    binding.layoutConversation.setVisibility(View.GONE);
                } else {
                    binding.layoutDefault.setVisibility(View.GONE);
                    binding.layoutConversation.setVisibility(View.VISIBLE);
                    viewModel.userInfos.addAll(itemData);
                }
            } else {
                isSingleCheck = false;
                binding.layoutSelectInfo.setVisibility(View.VISIBLE);
                // The count starts at 0 and is updated by the selectEvent observer whenever a
                // checkbox changes.
                binding.textSelectCount.setText(String.format(getString(R.string.chat_conversation_select_count), 0));
                //获取群成员列表
                JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
                    @Override
                    public void gotResult(int i, String s, List<GroupMemberInfo> list) {
                        // Only response code 0 is handled; on any other code the list is never
                        // filled.
                        if(i == 0) {
                            //在子线程中过滤掉已是群成员的用户
                            new Thread(() -> {
                                // For each group member, the inner loop removes the first
                                // conversation user with the same user name and then stops. For
                                // example, users [A, B, C] and members [B, D] leave [A, C].
                                for(GroupMemberInfo groupMemberInfo : list) {
                                    for(Iterator<UserInfo> it = users.iterator(); it.hasNext();) {
                                        UserInfo userInfo = it.next();
                                        if(userInfo != null) {
                                            if(userInfo.getUserName().equals(groupMemberInfo.getUserInfo().getUserName())) {
                                                it.remove();
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Rows are built on the worker thread; each row starts its own
                                // avatar request in its constructor.
                                ArrayList<ConversationListItem> items = new ArrayList<>();
                                for(UserInfo userInfo : users) {
                                    items.add(new ConversationListItem(viewModel, userInfo, isSingleCheck));
                                }

                                // Assigning itemData and appending to userInfos are posted to the
                                // UI thread because userInfos drives the bound list view.
                                runOnUiThread(() -> {
                                    itemData = items;
                                    viewModel.userInfos.addAll(itemData);
                                });
                            }).start();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


        // Receives every row tap or checkbox change. Single-select mode finishes the page with the
        // chosen user, while multi-select mode only recounts the checked rows.
        viewModel.selectEvent.observe(this, userItemViewModel -> {
            try {
                if(isSingleCheck) {
                    // The row's user can be null in the observable field; in that case the tap is
                    // ignored.
                    UserInfo userInfo = userItemViewModel.user.get();
                    if(userInfo == null)
                        return;

                    if(shareInfoBean != null) {
                        File imageFile = shareInfoBean.getImageFile();
                        Message message;
                        // An existing image file is sent as an image message; otherwise the title,
                        // description, image URL, links and tag go out as a custom message, with
                        // null text fields replaced by empty strings.
                        if(imageFile != null && imageFile.exists()) {
                            message = JMessageClient.createSingleImageMessage(userInfo.getUserName(), userInfo.getAppKey(), imageFile);
                        } else {
                            HashMap<String, String> contentStr = new HashMap<>();
                            contentStr.put("title", StringUtils.isEmpty(shareInfoBean.getTitle()) ? "" : shareInfoBean.getTitle());
                            contentStr.put("desc", StringUtils.isEmpty(shareInfoBean.getDesc()) ? "" : shareInfoBean.getDesc());
                            contentStr.put("imgUrl", StringUtils.isEmpty(shareInfoBean.getImgUrl()) ? "" : shareInfoBean.getImgUrl());
                            // The link URL is split on ';': the first part is stored as the iOS
                            // link and the second as the Android link, so "a;b" gives iOSLinkUrl a
                            // and androidLinkUrl b.
                            contentStr.put("iOSLinkUrl", shareInfoBean.getLinkUrl().split(";")[0]);
                            contentStr.put("androidLinkUrl", shareInfoBean.getLinkUrl().split(";")[1]);
                            contentStr.put("tag", shareInfoBean.getTag());
                            message = JMessageClient.createSingleCustomMessage(userInfo.getUserName(), contentStr);
                        }
                        // The message is sent before the chat page opens, and this page then
                        // finishes, so back navigation skips the picker.
                        JMessageClient.sendMessage(message);
                        //打开聊天界面
                        Bundle bundle = new Bundle();
                        bundle.putString("targetId", userInfo.getUserName());
                        bundle.putString("conv_title", userInfo.getDisplayName());
                        bundle.putString("targetAppKey", userInfo.getAppKey());
                        startActivity(ChatActivity.class, bundle);
                        //结束当前页面
                        finish();
                    } else {
                        // Without a share payload the picker returns the chosen user name with
                        // RESULT_OK to its caller.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(BUNDLE_KEY_SELECT_USER, userInfo.getUserName());
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // The checked set is recomputed from scratch each time rather than updated
                    // incrementally, so it always matches the isChecked flags in itemData.
                    selectItem = new ArrayList<>();
                    for(ConversationListItem item : itemData) {
                        if(item.isChecked)
                            selectItem.add(item);
                    }

                    // The confirm button is enabled only while at least one row is checked.
                    binding.textSelectCount.setText(String.format(getString(R.string.chat_conversation_select_count), selectItem.size()));
                    if(ObjectUtils.isNotEmpty(selectItem)) {
                        binding.btnSure.setEnabled(true);
                    } else
                        binding.btnSure.setEnabled(false);
                }
            } catch (FileNotFoundException e) {
                // Only the image-message path declares FileNotFoundException; when it is thrown
                // the trace is printed and the tap has no further effect.
                e.printStackTrace();
            }
        });

        // Collects the user names of the checked rows, skipping any row whose user is null, and
        // returns them as an ArrayList under BUNDLE_KEY_SELECT_USER.
        binding.btnSure.setOnClickListener(view -> {
            ArrayList<String> users = new ArrayList<>();
            for(ConversationListItem item : selectItem) {
                UserInfo userInfo = item.user.get();
                if(userInfo != null)
                    users.add(userInfo.getUserName());
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_KEY_SELECT_USER, users);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // A non-empty query replaces userInfos with the matching rows from itemData; an empty
        // query restores the full list.
        viewModel.searchEvent.observe(this, s -> {
            if(itemData == null)
                return;
            if(s.length() > 0) {
                List<ConversationListItem> conversationListItems = new ArrayList<>();
                for(ConversationListItem item : itemData) {
                    UserInfo userInfo = item.user.get();
                    if(userInfo != null) {
                        String userName = userInfo.getDisplayName();
                        // A row matches when its display name, or the pinyin form of that name,
                        // contains the query as a substring.
                        if(userName.contains(s) || PinyinUtil.getPingYin(userName).contains(s)) {
                            conversationListItems.add(item);
                        }
                    }
                }
                viewModel.userInfos.clear();
                viewModel.userInfos.addAll(conversationListItems);
            } else {
                viewModel.userInfos.clear();
                viewModel.userInfos.addAll(itemData);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
