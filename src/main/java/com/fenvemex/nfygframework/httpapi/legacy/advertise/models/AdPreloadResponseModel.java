/*
 * Carries the preloaded ad list: a list of AdPreloadModel entries, each filled field by field
 * through setters.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.models;

import java.util.List;

/**
 * 预加载广告列表
 */
public class AdPreloadResponseModel {
    /**
     * Null until setAdPreloadModels is called; the getter hands back the stored list itself, not a
     * copy.
     */
    private List<AdPreloadModel> adPreloadModels;

    public List<AdPreloadModel> getAdPreloadModels() {
        return adPreloadModels;
    }

    public void setAdPreloadModels(List<AdPreloadModel> adPreloadModels) {
        this.adPreloadModels = adPreloadModels;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class AdPreloadModel {
        private String imgUrl;
        private String key;
        private int id;
        private boolean click;
        private String code;
        private String ext;
        private int type;
        private boolean backup;
        /**
         * The size limits, id and type stay 0, and click and backup false, for any entry whose
         * setters were not called.
         */
        private int limitWidth;
        private int limitHeight;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setBackup(boolean backup) {
            this.backup = backup;
        }

        public void setLimitWidth(int limitWidth) {
            this.limitWidth = limitWidth;
        }

        public void setLimitHeight(int limitHeight) {
            this.limitHeight = limitHeight;
        }
    }
}
