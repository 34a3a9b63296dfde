/*
 * Top of the level model tree: a result code and message alongside the UserLevel that holds the
 * detail and draw data.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

public class UserLevelModel
{
    private int code;
    private String codemsg;
    /**
     * Null until set; nothing ties whether it is present to the value of code.
     */
    private UserLevel userLevel;

    public String getCodemsg()
    {
        return this.codemsg;
    }

    public void setCodemsg(String paramString)
    {
        this.codemsg = paramString;
    }

    public int getCode()
    {
        return this.code;
    }

    public void setCode(int paramInt)
    {
        this.code = paramInt;
    }

    public UserLevel getUserLevel()
    {
        return this.userLevel;
    }

    public void setUserLevel(UserLevel paramUserLevel)
    {
        this.userLevel = paramUserLevel;
    }
}
