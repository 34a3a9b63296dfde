package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A traffic title of the user centre.
 */
public class TrafficTitleBean implements Serializable {
}
