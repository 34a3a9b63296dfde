/*
 * Has no layout of its own. onCreate starts the system capture intent, and onActivityResult turns
 * what comes back into a file in the app cache and finishes with that path. No output URI is
 * given, so a picture is the small bitmap in the "data" extra, written as JPEG. A video with a
 * content URI is copied to a cache file; other URIs are handed back by their path. Any failure
 * along the way ends in RESULT_CANCELED with no intent.
 */
package com.fenvemex.hsbb.common.activity.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the phone's camera app, or a video where the caller allows one
 * ("bundle_key_support_video"), and hands back the file's path under "path": a picture with
 * RESULT_PICTURE (88), a video with RESULT_VIDEO (99).
 */
public class CameraActivity extends Activity {
    public static final int RESULT_PICTURE = 88;
    public static final int RESULT_VIDEO = 99;
    /**
     * The request codes tell onActivityResult which capture was asked for; they are separate from
     * the result codes returned to the caller.
     */
    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_VIDEO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated, for example after rotation while the camera app is open, the capture is
        // not launched again; its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        boolean video = getIntent().getBooleanExtra("bundle_key_support_video", false);
        Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(capture, video ? REQUEST_VIDEO : REQUEST_PICTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A cancelled capture, or one with no returned intent, leaves path null.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICTURE && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                path = savePicture((Bitmap) data.getExtras().get("data"));
            } else if (requestCode == REQUEST_VIDEO && data.getData() != null) {
                // A content URI has no file path to hand back, so its bytes are copied; a file URI
                // is returned by its path directly.
                path = ContentResolver.SCHEME_CONTENT.equals(data.getData().getScheme()) ? saveVideo(data.getData()) : data.getData().getPath();
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            // The result code itself tells the caller whether the file is a picture or a video.
            setResult(requestCode == REQUEST_VIDEO ? RESULT_VIDEO : RESULT_PICTURE, new Intent().putExtra("path", path));
        }
        finish();
    }

    private String saveVideo(Uri uri) {
        // The extension comes from the content's MIME type and falls back to "mp4" when none is
        // found.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + "." + (ext != null ? ext : "mp4"));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks; any exception while opening, reading or writing makes the
            // method return null, which cancels the result.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private String savePicture(Bitmap bitmap) {
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved at JPEG quality 90 to a cache file named by the current time.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
