/*
 * Fills one banner slot with either a picture, plus optional title text, or an ad. createView
 * inflates main_banner_ly once per holder and returns that same view on later calls. UpdateUI
 * looks up the image and the ad container inside it, so createView must run first. A
 * BannerDataEntity with an image loads that image by its path. Any other entry is shown as an ad
 * keyed by its android ad key. A cached AdView from the shared event bus map is reused when one
 * exists; otherwise a new one is requested at the screen width.
 */
package com.fenvemex.infoflow.views.viewListener;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.biz.bus.VCViewEventBus;
import com.fenvemex.infoflow.biz.manager.SystemManager;
import com.fenvemex.infoflow.model.entity.BannerDataEntity;
import com.fenvemex.infoflow.model.entity.BannerTxt;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.nfygframework.manager.AdViewManaager;
import com.garlera.ads.AdEventListener;
import com.garlera.ads.AdType;
import com.garlera.ads.AdView;

public class NetworkImageHolderView implements Holder<HSCommonEntity> {
    private String imageUrl = null;
    private View coverView = null;
    private AdView adView = null;
    private FrameLayout ad_container= null;

    private SimpleDraweeView imageView=null;
    @Override
    public View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Later calls return the same view, so one holder backs a single page view.
        if (coverView==null) {
            coverView=inflater.inflate(R.layout.main_banner_ly, null, false);//并没有加载到banner上
        }
        return coverView;

    }

    @Override
    public void UpdateUI(Context context,int position, HSCommonEntity data) {

        // Looked up on every bind; binding before createView leaves coverView null and this
        // throws.
        imageView = coverView.findViewById(R.id.main_banner_iv);
        ad_container = coverView.findViewById(R.id.ad_container_banner_ly);

        if (data instanceof BannerDataEntity && ((BannerDataEntity)data).getNewspaper_img()!=null) {
            // Hidden so an ad bound earlier into this reused view does not show over the picture.
            ad_container.setVisibility(View.GONE);

            imageUrl=((BannerDataEntity)data).getNewspaper_img().getPath();
            FrescoUtil.loadImage(imageUrl, imageView);
            handlerTxtView(coverView,data);
        }else {

            //已缓存的广告view，先从原父布局移除再复用
            if (VCViewEventBus.getInstanceBus().adViews.get(data.getAd_key_android())!=null) {
                // A view can have only one parent, so the cached ad is detached before being added
                // here; otherwise addView throws IllegalStateException. The cast assumes that
                // earlier parent is a FrameLayout.
                FrameLayout parent = (FrameLayout) (VCViewEventBus.getInstanceBus().adViews.get(data.getAd_key_android()).getParent());
                if (null != parent) {
                    parent.removeAllViews();
                }

                AdView ad = VCViewEventBus.getInstanceBus().adViews.get(data.getAd_key_android());
                ad_container.setVisibility(View.VISIBLE);
                // Cleared first so the container holds only this one ad.
                ad_container.removeAllViews();
                ad_container.addView(ad);
            }else{
                //广告高度按屏幕宽度的 340/750 计算
                int height = SystemManager.getWindowWidthOfPix() * 340 / 750;

                // Example: on a screen 1080 pixels wide the ad is 1080 by 1080*340/750 = 489
                // pixels, with integer division dropping the remainder. Its event callbacks are
                // all empty, so ad events are ignored here.
                AdView ad = AdViewManaager.getInstance().requestAd( (Activity) Engine.application, SystemManager.getWindowWidthOfPix(),  height, data.getAd_key_android(), AdType.NONE,
                        new AdEventListener() {
                            @Override
                            public void adClose(AdView adView) {

                            }

                            @Override
                            public void adClick(String positionName, AdView adView) {

                            }

                            @Override
                            public void adShow(AdView adView) {

                            }

                            @Override
                            public void adFail(AdView adView) {

                            }
                        });

                ad_container.setVisibility(View.VISIBLE);
                ad_container.removeAllViews();
                ad_container.addView(ad);
            }


        }
    }


    private void handlerTxtView(View coverView, HSCommonEntity data) {



        // When the entry has no text object, the title layout keeps whatever visibility it had
        // before. Otherwise that visibility follows isVisible, and the title is set only when the
        // text is visible.
        RelativeLayout banner_main_txt_ly = coverView.findViewById(R.id.banner_main_txt_ly);
        TextView banner_main_title = coverView.findViewById(R.id.banner_main_title);
        BannerTxt bannerTxt = data.getNewspaper_text();
        if (bannerTxt!=null) {
            banner_main_txt_ly.setVisibility(bannerTxt.isVisible()?View.VISIBLE:View.GONE);
            if (data.getNewspaper_text().isVisible()) {
                banner_main_title.setText(bannerTxt.getTitle());
            }
        }

    }

    /**
     * Empty listener held as a field; UpdateUI passes its own anonymous listener instead.
     */
    AdEventListener adEvent = new AdEventListener() {
        @Override
        public void adClose(AdView adView) {

        }

        @Override
        public void adClick(String positionName, AdView adView) {

        }

        @Override
        public void adShow(AdView adView) {

        }

        @Override
        public void adFail(AdView adView) {

        }
    };
}
