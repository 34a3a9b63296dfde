package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A right of a user level.
 */
public class LevelRight implements Serializable {
}
