package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Response wrapper of the login and user-info requests: the user as its data payload.
 */
public class HSUser extends HSCMSBase {
    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    public User getUser() {
        return data;
    }
}
