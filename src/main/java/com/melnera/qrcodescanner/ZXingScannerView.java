/*
 * Decodes barcodes from camera preview frames with ZXing, one frame at a time. Each frame reaching
 * onPreviewFrame is rotated when the screen is portrait, then cropped by createLuminanceSource to
 * the framing rectangle. It is then binarized and handed to a MultiFormatReader that setupReader
 * configures with the chosen formats. A decoded result stops the camera and goes to the
 * ResultHandler; a miss re-registers the view as a one-shot preview callback so the next frame is
 * tried.
 */
package com.melnera.qrcodescanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZXingScannerView extends BaseCameraView {
    private MultiFormatReader reader;
    private List<BarcodeFormat> formats;
    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
        setupReader();
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupReader();
    }

    /**
     * Takes effect at once because the reader is rebuilt; passing null restores the full
     * SUPPORTED_FORMATS set through getFormats.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        setupReader();
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public Collection<BarcodeFormat> getFormats() {
        if(formats == null) {
            return SUPPORTED_FORMATS;
        }
        return formats;
    }

    /**
     * A new reader is built on every call, so no hints from an earlier reader carry over.
     * SUPPORTED_FORMATS is filled by the static initializer before any constructor runs, so the
     * constructors' call already sees all 13 formats.
     */
    private void setupReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());

        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;

        if(ScreenUtil.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            // rotate the landscape preview frame into portrait orientation
            byte[] rotatedData = new byte[data.length];
            // Example with width 4 and height 3: source pixel x 0, y 0 goes to index 0*3+3-0-1 =
            // 2, the end of the first row of a 3-wide image, a quarter turn clockwise. Only the
            // first width*height bytes, the luminance plane the source reads, are written; width
            // and height are swapped below to match.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
            data = rotatedData;

            int tmp = width;
            width = height;
            height = tmp;
        }

        Result rawResult = null;
        PlanarYUVLuminanceSource source = createLuminanceSource(data, width, height);
        if(source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // ReaderException, null pointer and index errors all leave rawResult null and count as
            // no code in this frame; reset in finally clears the reader's state before the next
            // frame either way.
            try {
                rawResult = reader.decodeWithState(bitmap);
            } catch(ReaderException | NullPointerException | ArrayIndexOutOfBoundsException e) {
            } finally {
                reader.reset();
            }
        }

        if(rawResult != null) {
            // The camera is stopped before the handler runs; with no handler set, the result is
            // dropped.
            Result finalRawResult = rawResult;
            stopCamera();
            if(resultHandler != null) {
                resultHandler.handleResult(finalRawResult);
            }
        } else {
            // The preview callback is one-shot, so this re-registration is what keeps scanning
            // going after a miss.
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Returns null when getFramingRect gives no rectangle or when the constructor throws, for
     * example if the rectangle reaches outside the width by height image; onPreviewFrame treats
     * null as a miss. The final false keeps the image unmirrored.
     */
    public PlanarYUVLuminanceSource createLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect(width, height);

        if(rect != null) {
            try {
                return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                        rect.width(), rect.height(), false);
            } catch(Exception ignored) {
            }
        }
        return null;
    }

    public interface ResultHandler {
        public void handleResult(Result rawResult);
    }

    /**
     * Default formats used while setFormats was never called or was given null; the list is public
     * and can be changed by callers.
     */
    public static final List<BarcodeFormat> SUPPORTED_FORMATS = new ArrayList<BarcodeFormat>();
    static {
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_A);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_E);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_13);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_8);
        SUPPORTED_FORMATS.add(BarcodeFormat.RSS_14);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_39);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_93);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_128);
        SUPPORTED_FORMATS.add(BarcodeFormat.ITF);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODABAR);
        SUPPORTED_FORMATS.add(BarcodeFormat.QR_CODE);
        SUPPORTED_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        SUPPORTED_FORMATS.add(BarcodeFormat.PDF_417);
    }
}
