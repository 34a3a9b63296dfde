/*
 * Groups two feed item types as static nested classes of a holder that has no state of its own.
 * HSDefaultNews adds a local sequence number and a channel to the shared entity fields. HSAdNews
 * adds ad fields and handles its own click by opening its URL with an ACTION_VIEW intent.
 */
package com.fenvemex.infoflow.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvemex.infoflow.model.entity.HSCommonEntity;

/**
 * 信息流接口返回的条目：普通新闻与广告
 */
public class JsonBean {

    /**
     * 普通新闻；seq 为本地库里的序号，channel 为所属频道
     */
    public static class HSDefaultNews extends HSCommonEntity {
        /**
         * 0 means the item has no database row yet; BeanUtil turns it into a null key so the
         * database assigns one.
         */
        private long seq;
        private String channel;

        public long getSeq() {
            return seq;
        }

        public void setSeq(long seq) {
            this.seq = seq;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    /**
     * 广告条目；onClick 打开落地页并记下已点击
     */
    public static class HSAdNews extends HSCommonEntity {
        private long id;
        private String comment;
        private String ext;
        private String code;
        private String img;
        private String url;
        private boolean backup;
        private boolean click;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isBackup() {
            return backup;
        }

        public void setBackup(boolean backup) {
            this.backup = backup;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void onClick(Context context, View view) {
            // The click is recorded before the URL check, so an item with no URL still counts as
            // clicked.
            click = true;
            if (url == null || url.length() == 0) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets this start from a context that is not an activity; if nothing can open
            // the URL, startActivity throws ActivityNotFoundException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
