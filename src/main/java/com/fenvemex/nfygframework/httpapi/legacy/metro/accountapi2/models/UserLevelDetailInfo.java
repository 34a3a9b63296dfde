/*
 * Mutable holder of level data with two UserLevelPermissionInfo objects, myright and mynright.
 * They share one type but are set and read independently. No values are checked or derived; ints
 * default to 0 and references to null.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

public class UserLevelDetailInfo
{
    private int level;
    /**
     * Both permission fields keep the object passed in rather than a copy, so the same instance
     * may be set into both.
     */
    private UserLevelPermissionInfo mynright;
    private UserLevelPermissionInfo myright;
    private int nextcday;
    private int nextlday;
    /**
     * utime is the only long here, so it takes values beyond the int range; this class does not
     * fix its unit.
     */
    private long utime;

    public int getLevel()
    {
        return this.level;
    }

    public UserLevelPermissionInfo getMynright()
    {
        return this.mynright;
    }

    public UserLevelPermissionInfo getMyright()
    {
        return this.myright;
    }

    public int getNextcday()
    {
        return this.nextcday;
    }

    public int getNextlday()
    {
        return this.nextlday;
    }

    public long getUtime()
    {
        return this.utime;
    }

    public void setLevel(int paramInt)
    {
        this.level = paramInt;
    }

    public void setMynright(UserLevelPermissionInfo paramUserLevelPermissionInfo)
    {
        this.mynright = paramUserLevelPermissionInfo;
    }

    public void setMyright(UserLevelPermissionInfo paramUserLevelPermissionInfo)
    {
        this.myright = paramUserLevelPermissionInfo;
    }

    public void setNextcday(int paramInt)
    {
        this.nextcday = paramInt;
    }

    public void setNextlday(int paramInt)
    {
        this.nextlday = paramInt;
    }

    public void setUtime(long paramLong)
    {
        this.utime = paramLong;
    }
}
