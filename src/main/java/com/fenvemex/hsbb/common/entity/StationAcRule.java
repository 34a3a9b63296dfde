package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A station's activity rule.
 */
public class StationAcRule implements Serializable {
}
