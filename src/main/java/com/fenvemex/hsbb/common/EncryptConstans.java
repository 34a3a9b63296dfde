package com.fenvemex.hsbb.common;

/**
 * 加密KEY
 */
public class EncryptConstans {

  /**
   * 花生壳H
   */
  public static final String PEANUT_CODE_KEY = "YOUR_PEANUT_CODE_KEY";

  /**
   * 用户信息
   */
  public static final String USER_INFO_KEY = "YOUR_USER_INFO_KEY";
}
