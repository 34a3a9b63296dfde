package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * The rights of the Wi-Fi page.
 */
public class RightsResult implements Serializable {
}
