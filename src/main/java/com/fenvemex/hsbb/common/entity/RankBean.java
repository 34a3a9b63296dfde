package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A user's rank entry.
 */
public class RankBean implements Serializable {
}
