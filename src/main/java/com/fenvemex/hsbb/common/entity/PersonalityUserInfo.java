package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * Sex and age level that the user gives for personalised content.
 */
public class PersonalityUserInfo implements Serializable {
    private int sex;
    private int ageLevel;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAgeLevel() {
        return ageLevel;
    }

    public void setAgeLevel(int ageLevel) {
        this.ageLevel = ageLevel;
    }
}
