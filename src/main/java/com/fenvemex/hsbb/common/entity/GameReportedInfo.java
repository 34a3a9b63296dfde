package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A game event reported to the game server.
 */
public class GameReportedInfo implements Serializable {
}
