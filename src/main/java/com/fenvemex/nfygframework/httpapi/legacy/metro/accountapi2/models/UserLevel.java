/*
 * Mutable holder that sits inside UserLevelModel and in turn holds a UserLevelDetail, forming the
 * tree that level data is read into.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

public class UserLevel
{
    private int isUpgrade;
    private int level;
    /**
     * Stored by reference and null until set, so callers must check it before reaching into the
     * detail.
     */
    private UserLevelDetail userLevelDetail;

    public int getLevel()
    {
        return this.level;
    }

    public void setLevel(int paramInt)
    {
        this.level = paramInt;
    }

    public int getIsUpgrade()
    {
        return this.isUpgrade;
    }

    public void setIsUpgrade(int paramInt)
    {
        this.isUpgrade = paramInt;
    }

    public UserLevelDetail getUserLevelDetail()
    {
        return this.userLevelDetail;
    }

    public void setUserLevelDetail(UserLevelDetail paramUserLevelDetail)
    {
        this.userLevelDetail = paramUserLevelDetail;
    }
}
