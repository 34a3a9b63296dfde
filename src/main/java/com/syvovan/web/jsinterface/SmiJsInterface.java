/*
 * Lifecycle hooks that a page interface implements to receive activity results and to save or
 * restore state.
 */
package com.syvovan.web.jsinterface;

import android.content.Intent;
import android.os.Bundle;

/**
 * 可定制Activity的生命周期方法
 */
public interface SmiJsInterface {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onViewStateRestored(Bundle savedInstanceState);
}
