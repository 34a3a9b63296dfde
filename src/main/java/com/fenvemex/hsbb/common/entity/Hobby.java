/*
 * Holds an id and name as strings plus a boolean select that starts false; setSelect changes it on
 * the object itself, so every holder of the same reference sees the change.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A hobby a chat user can pick.
 */
public class Hobby implements Serializable {
    private String hbId;
    private String hobbyName;
    private boolean select;

    public String getHbId() {
        return hbId;
    }

    public void setHbId(String hbId) {
        this.hbId = hbId;
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
