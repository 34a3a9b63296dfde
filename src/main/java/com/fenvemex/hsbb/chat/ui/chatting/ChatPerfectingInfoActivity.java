/*
 * Shows the chat profile form and fills it from the logged-in user. Each click of its four buttons
 * and every activity result are passed to ChatPerfectingInfoPresenter. The presenter reads the
 * form through the getters (trimmed name, sex as 1 or 2, the birth-date text, comma-joined hobby
 * ids) and writes back through updatePicture, setBirthData, setConstellation and updateHobby.
 * updateHobby marks the hobbies saved for the user and keeps the list that getHobby later reads.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.entity.Hobby;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;

import java.util.List;

/**
 * The chat profile-completion screen (photo, name, sex, birth date, hobbies): the form of
 * IChatPerfectingInfoActivity, whose checks, saving and matching ChatPerfectingInfoPresenter does.
 * The article page also uses the class name as its photo dialog's tag.
 */
public class ChatPerfectingInfoActivity extends HSBaseActivity implements IChatPerfectingInfoActivity, View.OnClickListener {

    private ChatPerfectingInfoPresenter presenter;
    private PerfectingInfoAdapter hobbyAdapter;
    /**
     * Set only in updateHobby. Until that is called, getHobby returns an empty string.
     */
    private List<Hobby> hobbies;
    private ImageView imgHeadPortrait;
    private EditText editChatName;
    private RadioGroup groupSex;
    private TextView txtBirthday;
    private TextView txtConstellation;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChatPerfectingInfoActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_perfecting_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgHeadPortrait = findViewById(R.id.img_head_portrait);
        editChatName = findViewById(R.id.edit_chat_name);
        groupSex = findViewById(R.id.group_chat_sex);
        txtBirthday = findViewById(R.id.txt_chat_birthday);
        txtConstellation = findViewById(R.id.txt_chat_constellation);
        GridView gridHobby = findViewById(R.id.grid_chat_hobby);
        hobbyAdapter = new PerfectingInfoAdapter(this);
        gridHobby.setAdapter(hobbyAdapter);
        // A tap on a hobby cell lets the adapter update that position. getHobby reads the
        // selection back from the hobbies list handed to the adapter.
        gridHobby.setOnItemClickListener((parent, view, position, id) -> hobbyAdapter.updateItemData(position));
        // These four views share this activity as their click listener, and onClick hands each of
        // them to the presenter unchanged.
        for (int id : new int[]{R.id.txt_cancel, R.id.txt_complete, R.id.layout_chat_birthday, R.id.img_head_portrait}) {
            findViewById(id).setOnClickListener(this);
        }
        // With no logged-in user the views stay as laid out, and getSex returns 1 unless female
        // gets checked.
        User user = AccountManager.getInstance().getUser();
        if (user != null) {
            editChatName.setText(user.getNickName());
            // Sex 2 checks female; any other stored value checks male.
            groupSex.check(user.getSex() == 2 ? R.id.radio_chat_female : R.id.radio_chat_man);
            txtBirthday.setText(user.getBirthDate());
            ImageLoader.loadRoundImage(this, user.getHeadUrl(), imgHeadPortrait, R.drawable.app_head_big_img);
        }
        // Made last, once the views exist and are filled. onClick and onActivityResult both
        // forward to it.
        presenter = new ChatPerfectingInfoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after the super call, with no filtering by requestCode here.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updatePicture(String imageUrl) {
        ImageLoader.loadRoundImage(this, imageUrl, imgHeadPortrait, R.drawable.app_head_big_img);
    }

    @Override
    public void setBirthData(String birthDate) {
        txtBirthday.setText(birthDate);
    }

    @Override
    public void setConstellation(String constellation) {
        txtConstellation.setText(constellation);
    }

    @Override
    public String getChatName() {
        return editChatName.getText().toString().trim();
    }

    @Override
    public int getSex() {
        // Any state other than female checked, including nothing checked, counts as 1.
        return groupSex.getCheckedRadioButtonId() == R.id.radio_chat_female ? 2 : 1;
    }

    @Override
    public void updateHobby(List<Hobby> hobbyData) {
        User user = AccountManager.getInstance().getUser();
        // The saved ids are wrapped in commas so each one is matched whole. For example, "3,12"
        // becomes ",3,12,", which contains ",3," and ",12," but not ",2,". No user or no saved
        // hobbies gives "", so nothing is selected.
        String saved = user == null || user.getHobbys() == null ? "" : "," + user.getHobbys() + ",";
        for (Hobby hobby : hobbyData) {
            // Overwrites any earlier selection state on the hobby with the saved one.
            hobby.setSelect(saved.contains("," + hobby.getHbId() + ","));
        }
        hobbies = hobbyData;
        hobbyAdapter.updateData(hobbyData);
    }

    @Override
    public String getBirthData() {
        return txtBirthday.getText().toString();
    }

    @Override
    public String getHobby() {
        StringBuilder ids = new StringBuilder();
        if (hobbies != null) {
            for (Hobby hobby : hobbies) {
                if (hobby.isSelect()) {
                    // A comma goes only between ids: selecting ids 3 and 12 gives "3,12", the same
                    // form as the saved list parsed in updateHobby. No selection gives "".
                    ids.append(ids.length() == 0 ? "" : ",").append(hobby.getHbId());
                }
            }
        }
        return ids.toString();
    }
}
