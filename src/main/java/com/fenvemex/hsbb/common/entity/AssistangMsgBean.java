package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A message of the chat assistant.
 */
public class AssistangMsgBean implements Serializable {
}
