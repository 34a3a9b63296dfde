/*
 * Plain mutable pair of int counts held by UserLevelDetail; both read as 0 until set, and neither
 * setter checks its value.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

public class UserDraw
{
    private int cnum;
    private int unum;

    public int getCnum()
    {
        return this.cnum;
    }

    public int getUnum()
    {
        return this.unum;
    }

    public void setCnum(int paramInt)
    {
        this.cnum = paramInt;
    }

    public void setUnum(int paramInt)
    {
        this.unum = paramInt;
    }
}
