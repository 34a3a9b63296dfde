package com.fenvemex.infoflow.model.entity;

/**
 * This class is for base event.
 */
public class OpenNetEvent {
}
