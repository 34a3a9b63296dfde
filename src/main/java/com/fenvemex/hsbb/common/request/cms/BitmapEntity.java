/*
 * Wraps an in-memory bitmap as a multipart upload part and supplies its bytes by compressing it to
 * JPEG at quality 80.
 */
package com.fenvemex.hsbb.common.request.cms;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapEntity extends Entity {
    public Bitmap mFile;

    public BitmapEntity() {
    }

    public BitmapEntity(String name, String fileName, Bitmap bitmap, String mime) {
        mName = name;
        mFileName = fileName;
        mFile = bitmap;
        mMime = mime;
    }


    @Override
    public byte[] getFileBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // mFile must be set before the body is built. The bitmap is re-encoded on each call, so
        // repeated body builds cost a full compression each time.
        mFile.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return bos.toByteArray();
    }
}
