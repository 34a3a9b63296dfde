/*
 * Holds one ad creative as parsed from the server: display text, image size and a set of tracking
 * URLs. As an IHsNativeAd it turns display events into reports: each callback checks its URL and
 * hands it to the AdStatisticsRequest singleton, which sends a GET and ignores the reply. The two
 * third-party URLs first have every "__MAC__" placeholder replaced with the device MAC address,
 * and the result is written back into the field. A third-party click URL is not requested directly
 * but opened in an activity class chosen by the caller.
 */
package com.fenvemex.nfygframework.admodle;

import android.content.Context;
import android.content.Intent;

import com.fenvemex.nfygframework.adapi.IHsNativeAd;
import com.fenvemex.nfygframework.adapi.web.request.AdStatisticsRequest;
import com.fenvemex.nfygframework.utils.StringUtil;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.util.regex.Pattern;

public class Creative implements IHsNativeAd {

    private int impid;
    private String crid;// 创意ID
    private String headline;// 标题
    private String asset_url;// 图片的url
    private String description;// 描述
    private String description_extention;
    private int w;// 图片宽
    private int h;// 图片高
    private String imp_feedback_url;// 曝光上报地址
    private String thirdparty_imp_feedback_url;// 第三方曝光上报地址
    private String click_feedback_url;// 点击触发的点击地址
    private String thirdparty_click_through_url;// 点击触发的第三方地址
    private String bundle;
    private String download_complete_url;// 下载完成上报地址
    private String install_complete_url;// 安装完成上报地址

    public int getImpid() {
        return impid;
    }

    public void setImpid(int impid) {
        this.impid = impid;
    }

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getAsset_url() {
        return asset_url;
    }

    public void setAsset_url(String asset_url) {
        this.asset_url = asset_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_extention() {
        return description_extention;
    }

    public void setDescription_extention(String description_extention) {
        this.description_extention = description_extention;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getImp_feedback_url() {
        return imp_feedback_url;
    }

    public void setImp_feedback_url(String imp_feedback_url) {
        this.imp_feedback_url = imp_feedback_url;
    }

    public String getThirdparty_imp_feedback_url() {
        return thirdparty_imp_feedback_url;
    }

    public void setThirdparty_imp_feedback_url(
            String thirdparty_imp_feedback_url) {
        this.thirdparty_imp_feedback_url = thirdparty_imp_feedback_url;
    }

    public String getClick_feedback_url() {
        return click_feedback_url;
    }

    public void setClick_feedback_url(String click_feedback_url) {
        this.click_feedback_url = click_feedback_url;
    }

    public String getThirdparty_click_through_url() {
        return thirdparty_click_through_url;
    }

    public void setThirdparty_click_through_url(
            String thirdparty_click_through_url) {
        this.thirdparty_click_through_url = thirdparty_click_through_url;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getDownload_complete_url() {
        return download_complete_url;
    }

    public void setDownload_complete_url(String download_complete_url) {
        this.download_complete_url = download_complete_url;
    }

    public String getInstall_complete_url() {
        return install_complete_url;
    }

    public void setInstall_complete_url(String install_complete_url) {
        this.install_complete_url = install_complete_url;
    }

    /**
     * Returns this object, since the creative itself is the native ad.
     */
    @Override
    public Creative getCreative() {
        return this;
    }

    /**
     * Skipped when StringUtil.isEmpty reports the URL empty, so creatives without an impression
     * URL send nothing.
     */
    @Override
    public void onShow(Context context) {
        // 曝光
        if (!StringUtil.isEmpty(imp_feedback_url)) {
            AdStatisticsRequest.getInstance(context).send(imp_feedback_url);
        }
    }


    // 第三方曝光
    @Override
    public void onThridShow(Context context) {
        if (!StringUtil.isEmpty(thirdparty_imp_feedback_url)) {
            if (thirdparty_imp_feedback_url.contains("__MAC__")) {
                thirdparty_imp_feedback_url = Pattern.compile("__MAC__")
                        .matcher(thirdparty_imp_feedback_url).replaceAll(DeviceNetworkInfo.getMacAddress());
            }
             AdStatisticsRequest.getInstance(context).send(thirdparty_imp_feedback_url);
        }
    }

    @Override
    public void onClick(Context context, Class tClazz) {
        // 点击
        if (!StringUtil.isEmpty(click_feedback_url)) {
            AdStatisticsRequest.getInstance(context).send(click_feedback_url);
        }

        // 第三方
        if (!StringUtil.isEmpty(thirdparty_click_through_url)) {
            if (thirdparty_click_through_url.contains("__MAC__")) {
                thirdparty_click_through_url = Pattern.compile("__MAC__")
                        .matcher(thirdparty_click_through_url).replaceAll(DeviceNetworkInfo.getMacAddress());
            }
            // tClazz is started with the final URL in the "url" extra; the target activity must
            // read that key.
            Intent intent = new Intent(context, tClazz);
            intent.putExtra("url", thirdparty_click_through_url);
            context.startActivity(intent);
        }
    }

    /**
     * Only null is checked here, so an empty download URL is still passed to send, unlike the
     * impression and click reports.
     */
    @Override
    public void onDownload(Context context) {
        // 下载
        if (download_complete_url != null) {
            AdStatisticsRequest.getInstance(context).send(download_complete_url);
        }
    }

    @Override
    public void onInstall(Context context) {
        // 安装
        if (install_complete_url != null) {
            AdStatisticsRequest.getInstance(context).send(install_complete_url);
        }
    }
}
