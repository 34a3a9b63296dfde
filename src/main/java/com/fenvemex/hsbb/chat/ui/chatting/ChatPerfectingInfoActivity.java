package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Activity;
import android.content.Intent;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;

/**
 * The chat profile-completion screen (photo, name, sex, birth date, hobbies; see
 * IChatPerfectingInfoActivity). Written by news with only what its callers name: the class (the
 * article page uses its name as the photo dialog's tag) and start(); chat-mine fills the screen.
 */
public class ChatPerfectingInfoActivity extends HSBaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChatPerfectingInfoActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_perfecting_info;
    }
}
