package com.fenvemex.hsbb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditActivity;
import com.fenvemex.hsbb.common.CommonStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.api.BasicCallback;

/**
 * A group's name is edited (job 15), as the group settings open the edit page: the owner's new
 * name is saved and the page closes; a member who is not the owner is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupEditJobTest {
    private final BasicCallback ignore = new BasicCallback() {
        @Override
        public void gotResult(int code, String desc) {
        }
    };
    private GroupInfo group;

    @Before
    public void start() {
        CommonStart.start();
        ImStore.clear();
        JMessageClient.register("alice", "pw", ignore);
        JMessageClient.register("bob", "pw", ignore);
        JMessageClient.login("alice", "pw", ignore);
        group = ImStore.createGroup("Line 3 riders", "");
        JMessageClient.addGroupMembers(group.getGroupID(), Collections.singletonList("bob"), ignore);
    }

    private ChatGroupEditActivity rename(String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupEditActivity.class);
        intent.putExtra(ChatGroupEditActivity.BUNDLE_KEY_TYPE, ChatGroupEditActivity.EDIT_TYPE_GROUP_NAME);
        intent.putExtra(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, group.getGroupID());
        intent.putExtra(ChatGroupEditActivity.BUNDLE_KEY_CONTENT, group.getGroupName());
        ChatGroupEditActivity activity = Robolectric.buildActivity(ChatGroupEditActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_group_name)).setText(name);
        activity.findViewById(com.fenvemex.hsbb.common.R.id.common_right).performClick();
        CommonStart.waitFor(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void ownerRenamesTheGroup() throws Exception {
        ChatGroupEditActivity activity = rename("Line 3 commuters");

        assertEquals("Line 3 commuters", ImStore.group(group.getGroupID()).getGroupName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memberMayNotRename() throws Exception {
        JMessageClient.login("bob", "pw", ignore);
        ChatGroupEditActivity activity = rename("Bob's group");

        assertEquals("Line 3 riders", ImStore.group(group.getGroupID()).getGroupName());
        assertEquals("修改群名称失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
