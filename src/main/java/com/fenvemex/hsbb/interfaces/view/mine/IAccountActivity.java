/*
 * Contract extending HSViewer for profile editing: callers push a picture file path, birthday,
 * gender, nickname and remark into the view, read nickname, remark, birthday and sex back, and
 * show a hobby picker from a Hobby list; gender goes in and sex comes out as an int.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.Hobby;

import java.util.ArrayList;

public interface IAccountActivity extends HSViewer {
    void updatePicture(String filePath);

    void setBirthData(String birthData);//设置生日

    void updateGender(final int gender);//更新性别

    void updateNickName(String nickName);//更新昵称

    void updateRemark(String remark);//更新简介

    String getNickName();

    String getRemark();

    void showSelectHobby(ArrayList<Hobby> hobbyTypes);

    String getBirthday();

    int getSex();
}
