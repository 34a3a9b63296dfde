/*
 * Carries a list of system messages with a status code and message; each MessageInfo has an id, a
 * Joda DateTime creation time and a title. Unlike the other models, MessageInfo declares its
 * accessors native, so they have no Java bodies and rely on the static initializer of MessageInfo,
 * which the JVM runs before the first call to any of them.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.models;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ResponseSystemMessageInfoData {
    private String code;
    private String codemsg;
    /**
     * Null until setDatalist is called; the getter returns this same list, not a copy.
     */
    private ArrayList<MessageInfo> datalist;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodemsg() {
        return codemsg;
    }

    public void setCodemsg(String codemsg) {
        this.codemsg = codemsg;
    }

    public ArrayList<MessageInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<MessageInfo> datalist) {
        this.datalist = datalist;
    }

    public static class MessageInfo {
        private String id;
        private DateTime createTime;
        private String title;

        // Binds the native implementations of the methods below
        static {
            fixHelper.fixfunc(new int[]{1916, 1917, 1918, 1919, 1920, 1921, 1922});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists2.class.toString();
            }
        }

        public native String getId();

        public native void setId(String id);

        public native DateTime getCreateTime();

        public native void setCreateTime(DateTime createTime);

        public native String getTitle();

        public native void setTitle(String title);
    }
}
