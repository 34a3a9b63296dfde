package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A banner of the task page.
 */
public class TaskBanner implements Serializable {
}
