/*
 * Gives the scanner pictures written to the cache directory: a QR code drawn with ZXing, or a
 * plain white bitmap. give clicks the picture button, checks that a chooser was started and takes
 * it off the shadow's queue. It then answers that chooser with RESULT_OK and the file's URI and
 * polls until the caller's condition holds. Decoding does not finish within the click, so each
 * test waits on what it expects to see: a started page, the tagged result dialog or a toast.
 * Native graphics mode gives the bitmaps real pixels, which the encoding and the decoding both
 * need.
 */
package com.melnera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnera.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The scanner, opened by its nfyg://1/ link, is given a picture through its picture button: a code
 * holding an address opens the page screen, one holding words shows them in the result dialog, and
 * a picture without a code says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerJobTest {

    @Test
    public void aPictureGivenToTheScannerIsDecoded() throws Exception {
        ScannerActivity scanner = open();
        give(scanner, qrPicture("news.service.example/today"), () -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.service.example/today", page.getStringExtra("url"));
        // Opening the page also finishes the scanner.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void wordsShowInTheResultDialogAndAPictureWithoutCodeIsReported() throws Exception {
        ScannerActivity scanner = open();
        // Words that are not an address go to the dialog tagged scan_results, found through the
        // framework fragment manager.
        give(scanner, qrPicture("metro line 1"), () -> scanner.getFragmentManager().findFragmentByTag("scan_results") != null);
        DialogFragment dialog = (DialogFragment) scanner.getFragmentManager().findFragmentByTag("scan_results");
        assertNotNull("the result dialog shows the words", dialog);
        assertEquals("metro line 1", shadowOf((android.app.AlertDialog) dialog.getDialog()).getMessage().toString());
        // No screen is started for plain words.
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());

        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        // A 100x100 all-white picture holds no code, so the wait ends on the error toast.
        give(scanner, save(blank), () -> ShadowToast.getLatestToast() != null);
        assertEquals(scanner.getString(R.string.scan_image_error), ShadowToast.getTextOfLatestToast());
    }

    private static ScannerActivity open() {
        Intent link = ParseScheme.getInstance().parseNfygScheme(RuntimeEnvironment.getApplication(), "nfyg://1/" + ScannerActivity.class.getName());
        return Robolectric.buildActivity(ScannerActivity.class, link).setup().get();
    }

    /** The picture button asks for a picture; the chosen file comes back to the scanner. */
    private static void give(ScannerActivity scanner, File picture, BooleanSupplier done) throws Exception {
        scanner.findViewById(R.id.scan_photo).performClick();
        // Peeked, not taken, so the intent can be read and then passed back as the request in
        // receiveResult.
        Intent chooser = shadowOf(scanner).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Takes the chooser off the queue; otherwise the first test's getNextStartedActivity would
        // return it instead of the page screen.
        shadowOf(scanner).getNextStartedActivity();
        shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // At most 100 rounds of 50 ms, idling the main looper each time so posted results are
        // handled; a timeout is left to the caller's asserts.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File qrPicture(String text) throws Exception {
        // A 200x200 matrix, one entry per pixel of the bitmap below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Set cells become opaque black and the rest opaque white, giving the decoder full
                // contrast.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return save(bitmap);
    }

    private static File save(Bitmap bitmap) throws Exception {
        // createTempFile picks a new name each time, so pictures from the same test do not
        // overwrite each other.
        File file = File.createTempFile("scan", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // The stream is closed before the file is returned, so the PNG is fully written when the
        // scanner reads it; PNG ignores the quality value.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
