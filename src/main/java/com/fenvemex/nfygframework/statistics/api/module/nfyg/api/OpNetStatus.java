/*
 * Holds process-wide flags in a lazily created singleton. userType starts at 1 and isRepeat at
 * false until a caller sets them, and every getInstance call after the first returns the same
 * object.
 */
package com.fenvemex.nfygframework.statistics.api.module.nfyg.api;

public class OpNetStatus {
    //0新用户1老用户
    private int userType = 1;

    private boolean isRepeat = false;

    private static OpNetStatus opNetStatus = null;

    public static OpNetStatus getInstance() {
        if(opNetStatus == null)
            opNetStatus = new OpNetStatus();
        return opNetStatus;
    }

    public  boolean isRepeat() {
        return isRepeat;
    }

    public  void setIsRepeat(boolean is) {
        isRepeat = is;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
