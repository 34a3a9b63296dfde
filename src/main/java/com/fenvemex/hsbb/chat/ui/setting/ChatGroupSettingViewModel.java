/*
 * Holds the click commands of the group settings layout and draws a short row of member avatars.
 * Each command only fires its matching single-shot event. The activity observes those events and
 * performs the navigation or group change itself, so this class holds no group state.
 */
package com.fenvemex.hsbb.chat.ui.setting;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.controller.BitmapLoader;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.widget.RoundImageView;

import java.io.File;
import java.util.List;

public class ChatGroupSettingViewModel extends BaseViewModel {
    /**
     * Each event fires once per tap from its command below; the observers ignore the Boolean
     * payload.
     */
    public SingleLiveEvent<Boolean> groupNameEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> groupDescriptEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> groupNoticeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> leaveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> groupAddEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> groupMemberEvent = new SingleLiveEvent<>();


    public ChatGroupSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Bound from the layout; calling the event with no value is enough to wake the observer.
     */
    public BindingCommand groupNameCommand = new BindingCommand(() -> {
        groupNameEvent.call();
    });
    public BindingCommand groupDescriptCommand = new BindingCommand(() -> {
        groupDescriptEvent.call();
    });
    public BindingCommand groupNoticeCommand = new BindingCommand(() -> {
        groupNoticeEvent.call();
    });

    public BindingCommand leaveCommand = new BindingCommand(() -> {
        leaveEvent.call();
    });
    public BindingCommand groupAddCommand = new BindingCommand(() -> {
        groupAddEvent.call();
    });
    public BindingCommand groupMemberCommand = new BindingCommand(() -> {
        groupMemberEvent.call();
    });

    /**
     * Clears the container and adds at most four 25dp round avatars. Because index is incremented
     * before the check, the fifth member ends the loop; a list of two adds two avatars. Each
     * avatar after the first gets a -6dp left margin, which pulls it 6dp toward the one before.
     */
    public void addMembersHeadImg(List<GroupMemberInfo> groupMemberInfos, ViewGroup layout) {
        layout.removeAllViews();
        int index = 0;
        for (GroupMemberInfo groupMemberInfo : groupMemberInfos) {
            index++;
            if (index > 4) {
                break;
            }
            UserInfo userInfo = groupMemberInfo.getUserInfo();
            final RoundImageView roundImage = new RoundImageView(getApplication());
            roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            roundImage.setRoundMode(RoundImageView.RoundMode.ROUND_DRAWABLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(25), ConvertUtils.dp2px(25));

            if (index != 1) {
                layoutParams.leftMargin = ConvertUtils.dp2px(-6);
            }
            roundImage.setLayoutParams(layoutParams);
            // The view is added before its image is set, so a bitmap that loads later lands in a
            // view that is already placed.
            layout.addView(roundImage);

            // When the avatar field is non-empty, the local file is decoded down to 25dp if it
            // exists; otherwise the bitmap is fetched, and a failed fetch falls back to the
            // default head image. The same default image is used when the avatar field is empty.
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                File avatarFile = userInfo.getAvatarFile();
                if (avatarFile != null && avatarFile.isFile()) {
                    roundImage.setImageBitmap(BitmapLoader.getBitmapFromFile(avatarFile.getAbsolutePath(), ConvertUtils.dp2px(25), ConvertUtils.dp2px(25)));
                } else {
                    userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            if (status == 0) {
                                roundImage.setImageBitmap(bitmap);
                            } else {
                                roundImage.setImageResource(R.drawable.app_head_big_img);
                            }
                        }
                    });
                }
            } else {
                roundImage.setImageResource(R.drawable.app_head_big_img);
            }
        }

    }
}
