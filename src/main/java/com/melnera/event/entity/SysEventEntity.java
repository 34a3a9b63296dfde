package com.melnera.event.entity;

/** Posted on the event bus when the user's points changed, so that the screens showing them refresh. */
public class SysEventEntity {
}
