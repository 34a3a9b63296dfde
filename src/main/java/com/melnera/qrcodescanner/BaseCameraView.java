/*
 * Drives android.hardware.Camera behind a SurfaceView child. The camera and the surface become
 * ready in either order, so startCamera and surfaceCreated each start the preview only when the
 * other is ready too. The preview callback is one-shot: each startPreview registers it for a
 * single frame. Flash, focus and zoom go through the camera's parameters and do nothing without an
 * open camera.
 */
package com.melnera.qrcodescanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The scanner's camera preview: it opens a camera, shows its preview and hands one preview frame
 * at a time to {@link #onPreviewFrame} (the subclass decodes it and asks for the next one).
 * Volume keys zoom in and out.
 */
public abstract class BaseCameraView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private Camera camera;
    private final SurfaceView preview;
    /**
     * True between surfaceCreated and surfaceDestroyed; a preview needs a surface to draw on.
     */
    private boolean surfaceReady;

    public BaseCameraView(Context context) {
        this(context, null);
    }

    public BaseCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview);
    }

    /** cameraId -1: the first camera that faces back. */
    public void startCamera(int cameraId) {
        // Releasing any open camera first lets startCamera be called again, e.g. to switch
        // cameras, without holding two.
        stopCamera();
        try {
            // open throws when the camera is busy or missing, and open() without an id returns
            // null on devices with no back camera; either way camera stays null and the other
            // methods do nothing.
            camera = cameraId < 0 ? Camera.open() : Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        // Without a surface yet, surfaceCreated starts the preview later.
        if (camera != null && surfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame arrives for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            // If the surface can't be attached, the preview is not started and no frame is
            // delivered.
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            return;
        }
        camera.setOneShotPreviewCallback(this);
        camera.startPreview();
    }

    public void setFlash(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public void setAutoFocus(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            String mode = on ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
            // Only fixed focus is checked against the supported modes; when it is missing, auto is
            // used.
            if (!on && !parameters.getSupportedFocusModes().contains(mode)) {
                mode = Camera.Parameters.FOCUS_MODE_AUTO;
            }
            parameters.setFocusMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void onVolumeUpKey() {
        zoom(1);
    }

    public void onVolumeDownKey() {
        zoom(-1);
    }

    private void zoom(int step) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                // Clamped to 0..getMaxZoom, so presses past either end change nothing; e.g. at
                // zoom 30 of 30, volume up stays at 30.
                parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step)));
                camera.setParameters(parameters);
            }
        }
    }

    /** The square in the middle of a width x height frame where a code is looked for. */
    public Rect getFramingRect(int width, int height) {
        // Null until the view has a size.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Integer maths: a 1080 x 1920 frame gives side 1080*5/8 = 675, left (1080-675)/2 = 202
        // and top (1920-675)/2 = 622, so the square runs 202..877 across and 622..1297 down.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the next surfaceCreated starts the preview again if a camera is
        // open.
        surfaceReady = false;
    }
}
