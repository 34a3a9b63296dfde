package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * An operation ad of the link page.
 */
public class OperateAdBean implements Serializable {
}
