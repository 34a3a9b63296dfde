/*
 * Supplies a file's contents as an upload part by reading the whole file into memory, 1024 bytes
 * at a time, on each getFileBytes call.
 */
package com.fenvemex.hsbb.common.request.cms;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileEntity extends Entity {

    public File mFile;

    public FileEntity() {
    }

    public FileEntity(String name, String fileName, File file, String mime) {
        mName = name;
        mFileName = fileName;
        mFile = file;
        mMime = mime;
    }

    @Override
    public byte[] getFileBytes() {
        // Returns null when opening or reading throws IOException. Both streams are closed in
        // finally on every path, including after a successful return.
        FileInputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            is = new FileInputStream(mFile);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int length;
            // read returns -1 at end of file. The last chunk can be shorter than 1024, so only
            // length bytes are copied; a 2500-byte file reads as 1024, 1024 and 452.
            while ((length = is.read(b)) != -1) {
                bos.write(b, 0, length);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
