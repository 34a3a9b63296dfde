/*
 * Holds the invitation summary for a user: how many invitees they have, the current rebate and the
 * accumulated rebate, exposed through plain getters and setters.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 获取邀请信息
 */
public class InviteInfoBean {
    /**
     * 徒弟数量
     */
    private int inviteNum;
    /**
     * 当前返利金额
     */
    private String bonus;
    /**
     * 累计返利金额
     */
    private String addMoney;

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    /**
     * Both money amounts are kept as strings, so any sum or comparison needs parsing first.
     */
    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }
}
