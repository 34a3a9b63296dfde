package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * One barrage line of a user's page.
 */
public class BarrageDataBean implements Serializable {
    public int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
