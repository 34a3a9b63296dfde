package com.fenvemex.hsad.core.databases.entity;

/** An ad shown (type 1) or clicked (type 2) for one mobile number at one spot. */
public class FlagEntity {
    private final int type;
    private final String value;

    public FlagEntity(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
