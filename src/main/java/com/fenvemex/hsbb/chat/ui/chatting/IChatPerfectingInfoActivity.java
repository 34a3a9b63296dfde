package com.fenvemex.hsbb.chat.ui.chatting;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.Hobby;

import java.util.List;

/**
 * View contract for the profile-completion screen: photo, birth date, constellation and hobbies
 * are pushed in; name, sex, birth date and hobbies are read back.
 */
public interface IChatPerfectingInfoActivity extends HSViewer {
    /**
     *  更新头像
     */
    void updatePicture(String imageUrl);

    /**
     *  设置出生日期数据
     *  @param birthDate 出生日期
     */
    void setBirthData(String birthDate);

    /**
     *  设置星座数据
     * @param constellation 星座
     */
    void setConstellation(String constellation);

    /**
     *  获取昵称
     * @return  昵称
     */
    String getChatName();

    /**
     *  获取选中性别中
     * @return  性别
     */
    int getSex();

    /**
     *  更新爱好条目
     * @param hobbyData 爱好数据
     */
    void updateHobby(List<Hobby> hobbyData);

    /**
     *  获取生日数据
     */
    String getBirthData();

    /**
     *  获取爱好数据
     */
    String getHobby();
}
