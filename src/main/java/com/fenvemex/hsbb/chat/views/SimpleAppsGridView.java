/*
 * The chat's function panel, built on CollectEmojiEmptyGridView. initView overrides the base class
 * hook and fills the base fields rootLayout, appsGridView and recordLayout from inflatedView. It
 * also fills the grid with three fixed entries. showVoice and hidVoick swap between the grid and
 * the recorder in the same place, and isRecordVisible reports which one is up. The conversation,
 * adapter and chatView are only stored here.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.view.View;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.adapter.AppsAdapter;
import com.fenvemex.hsbb.chat.entity.AppBean;
import com.fenvemex.hsbb.chat.ui.chatting.ChattingListAdapter;

import java.util.ArrayList;

import cn.jpush.im.android.api.model.Conversation;

/**
 * The chat's function panel: picture, camera and voice; the voice recorder shows in its place.
 */
public class SimpleAppsGridView extends CollectEmojiEmptyGridView {
    private final Conversation conversation;
    private final ChattingListAdapter adapter;
    private final ChatView chatView;

    /**
     * The three fields are assigned only after super(context) returns, so any code the base
     * constructor runs sees them as null; initView here does not use them.
     */
    public SimpleAppsGridView(Context context, Conversation conversation, ChattingListAdapter adapter, ChatView chatView) {
        super(context);
        this.conversation = conversation;
        this.adapter = adapter;
        this.chatView = chatView;
    }

    @Override
    protected void initView() {
        rootLayout = (android.widget.FrameLayout) inflatedView.findViewById(R.id.frm_root);
        appsGridView = (android.widget.GridView) inflatedView.findViewById(R.id.gv_apps);
        recordLayout = (android.widget.LinearLayout) inflatedView.findViewById(R.id.lin_record);
        ArrayList<AppBean> apps = new ArrayList<>();
        // The order fixes grid positions: 0 is the picture, 1 the camera, 2 the voice.
        apps.add(new AppBean(R.drawable.icon_chat_photo, "图片"));
        apps.add(new AppBean(R.drawable.icon_chat_camera, "拍摄"));
        apps.add(new AppBean(R.drawable.icon_chat_voice, "语音"));
        appsGridView.setAdapter(new AppsAdapter(getContext(), apps));
        // The panel starts with the grid visible and the recorder hidden.
        recordLayout.setVisibility(View.GONE);
    }

    public void showVoice() {
        appsGridView.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);
    }

    public void hidVoick() {
        recordLayout.setVisibility(View.GONE);
        appsGridView.setVisibility(View.VISIBLE);
    }

    public boolean isRecordVisible() {
        // The recorder's own visibility alone decides, so this stays false until showVoice runs.
        return recordLayout.getVisibility() == View.VISIBLE;
    }
}
