package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A task's detail.
 */
public class TaskDetailBean implements Serializable {
}
