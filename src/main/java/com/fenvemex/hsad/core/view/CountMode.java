/*
 * Names the two counting modes, COUNT_BACK and COUNT, a countdown can take.
 */
package com.fenvemex.hsad.core.view;

enum CountMode {
    COUNT_BACK, COUNT
}
