/*
 * Banner slot contract: the host sets a listener, shows the banner with extra info, and closes it.
 */
package com.fenvemex.hsad;

import android.content.ContentValues;
import android.view.ViewGroup;

public interface HSBannerView {
    void setADListener(BannerADListener listener);

    void show(ContentValues extraInfo);

    void close();

    void startAnim(ViewGroup targetView);

    void stopAnim();

    void onResume();
}
