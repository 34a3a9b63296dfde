package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * An operation entry of the task page.
 */
public class TaskOperation implements Serializable {
}
