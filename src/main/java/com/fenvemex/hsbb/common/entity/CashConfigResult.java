/*
 * Withdrawal screen data: balance text, a special-day value, the list of CashConfig options, a
 * third-party nickname and two status ints, all stored as given.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 提现配置及历史提现记录
 */
public class CashConfigResult {
    private int specialDay;
    /**
     * The balance is a String, so no numeric arithmetic or rounding is done here.
     */
    private String balance;
    /**
     * Unlike the other fields, this list has no private modifier, so classes in the same package
     * can read or replace it without going through the accessors.
     */
    List<CashConfig> cashConfigs;
    private String thirdNickName;

    /**
     * Both status values are raw ints with no constants defining them, and both default to 0.
     */
    private int status;
    private int authStatus;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getSpecialDay() {
        return specialDay;
    }

    public void setSpecialDay(int specialDay) {
        this.specialDay = specialDay;
    }

    public List<CashConfig> getCashConfigs() {
        return cashConfigs;
    }

    public void setCashConfigs(List<CashConfig> cashConfigs) {
        this.cashConfigs = cashConfigs;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }

    public void setThirdNickName(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
