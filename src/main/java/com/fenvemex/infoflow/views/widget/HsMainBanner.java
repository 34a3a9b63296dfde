/*
 * Defines the home-page banner view, whose lifecycle, setup and statistics-parameter methods are
 * all declared native, so their bodies are not in Java. Its package-visible fields bannerDatas and
 * mainBanner are read by HsMainBanner$2 on item taps and rewritten by HsMainBanner$3 when data
 * arrives.
 */
package com.fenvemex.infoflow.views.widget;

import a.does.not.Exists2;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.views.Vu;

import java.util.List;

public class HsMainBanner implements Vu {

       private View view;
       public ConvenientBanner mainBanner;
       /**
        * Shared with HsMainBanner$2 and HsMainBanner$3; it is cleared and refilled in place, so
        * holders of this reference see the new items.
        */
       List<HSCommonEntity> bannerDatas;
       private Signal mBannerSingal;
       private VCMainBus mainBus;

       static {
           // Registers the native method bodies with the hotfix loader
           fixHelper.fixfunc(new int[]{1465, 1466, 1467, 1468, 1469, 1470, 1471, 1472, 1473, 1474, 1475, 1476});
           if (Build.VERSION.SDK_INT <= 0) {
               Exists2.class.toString();
           }
       }

       public HsMainBanner() {
       }

       /**
        * Package-visible so HsMainBanner$2 can build the statistics payload; it is called with an
        * empty source and the tapped position as text.
        */
       final native String addJSONDate(String source, String position);

       private native void initBannerImage();

       @Override
       public native View getView();

       @Override
       public native void init(LayoutInflater inflater, ViewGroup container);

       @Override
       public native void initListener();

       @Override
       public native void onDestroyView();

       @Override
       public native void onPauseView();

       @Override
       public native void onResumeView();

       @Override
       public native void onStartView();

       @Override
       public native void onStopView();

       public native void setBannerImageChanged();
}
