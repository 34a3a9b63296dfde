/*
 * Base callback type that passes activity results on to web interaction.
 */
package com.syvovan.web.callback;

import android.content.Intent;

/**
 * 与js交互回调
 */
public interface JsCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
