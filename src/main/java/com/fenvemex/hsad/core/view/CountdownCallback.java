/*
 * Callback through which a countdown reports each progress value as an int.
 */
package com.fenvemex.hsad.core.view;

interface CountdownCallback {
    void onProgress(int progress);
}
