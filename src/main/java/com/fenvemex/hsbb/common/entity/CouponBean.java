/*
 * Declares Serializable but has no fields or methods of its own.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

public class CouponBean implements Serializable{
}
