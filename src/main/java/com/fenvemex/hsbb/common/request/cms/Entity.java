/*
 * Base for upload parts: holds the form field name, the file name and a mime type that defaults to
 * octet-stream, and returns no bytes unless a subclass overrides getFileBytes.
 */
package com.fenvemex.hsbb.common.request.cms;

public abstract class Entity {
    public String mMime = "application/octet-stream";
    public String mName;
    public String mFileName;

    /**
     * 得到文件的字节数组
     *
     * @return 字节数组
     */
    byte[]getFileBytes() {
        return new byte[0];
    }
}
