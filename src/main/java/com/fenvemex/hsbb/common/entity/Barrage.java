package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A barrage line.
 */
public class Barrage implements Serializable {
}
