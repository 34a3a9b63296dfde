package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A message of the message aide.
 */
public class MessageAideResultBean implements Serializable {
}
