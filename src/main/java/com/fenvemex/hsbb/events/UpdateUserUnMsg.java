package com.fenvemex.hsbb.events;

/**
 * Posted with the number of the user's unread messages.
 */
public class UpdateUserUnMsg {
    private int isUnMsg;

    public UpdateUserUnMsg(int isUnMsg) {
        this.isUnMsg = isUnMsg;
    }

    public int getIsUnMsg() {
        return isUnMsg;
    }
}
