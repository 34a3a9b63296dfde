/*
 * Mutable triple of ints used for both permission fields of UserLevelDetailInfo; each defaults to
 * 0 and is stored as given. It shares addscore and nspeed with UserLevelDetail, but the two are
 * unrelated types, so values must be copied field by field.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

public class UserLevelPermissionInfo
{
    private int addscore;
    private int dnum;
    private int nspeed;

    public int getDnum()
    {
        return this.dnum;
    }

    public void setDnum(int paramInt)
    {
        this.dnum = paramInt;
    }

    public int getNspeed()
    {
        return this.nspeed;
    }

    public void setNspeed(int paramInt)
    {
        this.nspeed = paramInt;
    }

    public int getAddscore()
    {
        return this.addscore;
    }

    public void setAddscore(int paramInt)
    {
        this.addscore = paramInt;
    }
}
