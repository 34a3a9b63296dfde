/*
 * Mutable holder between UserLevel and UserDraw that stores two ints and a nested UserDraw.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

public class UserLevelDetail
{
    private int addscore;
    private int nspeed;
    /**
     * Null until setUserDraw is called. The setter keeps the given object, so later changes to
     * that object show through here.
     */
    private UserDraw userDraw;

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

    public UserDraw getUserDraw()
    {
        return this.userDraw;
    }

    public void setUserDraw(UserDraw paramUserDraw)
    {
        this.userDraw = paramUserDraw;
    }
}
