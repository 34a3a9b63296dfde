/*
 * Has no fields or methods; the annotation silences unused warnings.
 */
package com.fenvemex.hsbb.common.entity;

@SuppressWarnings("unused")
public class EmptyBean {
}
