package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.enums.ContentType;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): image content.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public class ImageContent extends MessageContent {
    private final File file;

    public ImageContent(File file) {
        this.file = file;
    }

    /** Makes the content of a picture file in the background and hands it to the callback. */
    public static void createImageContentAsync(final File file, final CreateImageContentCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (file == null || !file.exists()) {
                    callback.gotResult(871302, "image file not exist", null);
                } else {
                    callback.gotResult(0, "Success", new ImageContent(file));
                }
            }
        }).start();
    }

    /** Saves the picture to a file first. */
    public static void createImageContentAsync(android.graphics.Bitmap bitmap, CreateImageContentCallback callback) {
        if (bitmap == null) {
            callback.gotResult(871302, "image is null", null);
            return;
        }
        try {
            File file = File.createTempFile("image", ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            createImageContentAsync(file, callback);
        } catch (java.io.IOException e) {
            callback.gotResult(871302, e.getMessage(), null);
        }
    }

    /** Pictures are kept whole here: the thumbnail is the picture. */
    public String getLocalThumbnailPath() {
        return getLocalPath();
    }

    public abstract static class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }

    public String getLocalPath() {
        return file.getAbsolutePath();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
