/*
 * Reads barcodes and QR codes in two ways: live from the camera through ZXingScannerView, or from
 * an image picked from storage and decoded with ZXing on a background thread. Both paths end in
 * handleResult, which opens URL-like text in ContentActivity and shows any other text in a result
 * dialog; the dialog's copy and cancel actions restart the camera. Flash, auto-focus, the selected
 * format indices and the camera id survive recreation through the saved-instance bundle. onResume
 * starts the camera with these settings, and onPause stops it and removes any open result dialog.
 */
package com.melnera.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import androidx.appcompat.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melnera.browser.R;
import com.melnera.download.DownloadManager2;
import com.melnera.download.ActivityListener;
import com.melnera.qrcodescanner.ZXingScannerView;
import com.melnera.toast.ToastManager;
import com.melnera.util.UrlUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScannerActivity extends AppCompatActivity implements View.OnClickListener, ScanResultDialogFragment.ResultListener, ZXingScannerView.ResultHandler {

    private static final String KEY_FLASH_STATE = "FLASH_STATE";
    private static final String KEY_AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String KEY_SELECTED_FORMATS = "SELECTED_FORMATS";
    private static final String KEY_CAMERA_ID = "CAMERA_ID";

    /**
     * Used as the vibration length, in milliseconds, when a result arrives.
     */
    private static final long DECODE_DELAY_MS = 200L;

    private static final int REQUEST_UNUSED = 100;
    private static final int REQUEST_PICK_IMAGE = 101;

    private static final String RESULTS_TAG = "scan_results";

    private ZXingScannerView scannerView;

    private boolean flashOn;
    private boolean autoFocusOn;
    /**
     * Indices into ZXingScannerView.SUPPORTED_FORMATS, not the formats themselves; null until
     * setupFormats fills it.
     */
    private ArrayList<Integer> selectedFormats;
    /**
     * -1 when no camera id has been stored; passed unchanged to startCamera.
     */
    private int cameraId = -1;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        //默认关闭手机的屏幕锁屏服务
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A recreated activity restores its camera settings; a fresh start uses flash off,
        // auto-focus on, no formats and camera -1.
        if (state != null) {
            flashOn = state.getBoolean(KEY_FLASH_STATE, false);
            autoFocusOn = state.getBoolean(KEY_AUTO_FOCUS_STATE, true);
            selectedFormats = state.getIntegerArrayList(KEY_SELECTED_FORMATS);
            cameraId = state.getInt(KEY_CAMERA_ID, -1);
        } else {
            flashOn = false;
            autoFocusOn = true;
            selectedFormats = null;
            cameraId = -1;
        }
        setContentView(R.layout.activity_qrcode_scanner);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        scannerView = findViewById(R.id.scan_view);
        // Runs after scannerView is found, so the chosen formats reach the view.
        setupFormats();
        findViewById(R.id.scan_photo).setOnClickListener(this);
        findViewById(R.id.scan_flashlight).setOnClickListener(this);
        DownloadManager2.getInstance().setListener(new ActivityListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view gets this handler and the camera settings each time the activity comes to the
        // front, because onPause stops the camera.
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocusOn);
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
        // Stopping the camera and closing the dialog together means a resumed activity starts with
        // a live preview and no stale result.
        dismissResultDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(KEY_FLASH_STATE, flashOn);
        state.putBoolean(KEY_AUTO_FOCUS_STATE, autoFocusOn);
        state.putIntegerArrayList(KEY_SELECTED_FORMATS, selectedFormats);
        state.putInt(KEY_CAMERA_ID, cameraId);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Camera and focus keys are consumed with no action; volume keys are forwarded to the
        // scanner view and consumed as well.
        switch (keyCode) {
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                scannerView.onVolumeUpKey();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                scannerView.onVolumeDownKey();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Path of the last picked image, read by the decoding thread.
     */
    String imagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // Only a successful image pick is handled; cancelled picks and other request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    if (intent.getData().toString().startsWith("content://")) {
                        Cursor cursor = getContentResolver().query(intent.getData(),
                                new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
                        if (cursor == null) {
                            Toast.makeText(this, R.string.scan_image_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (cursor.getCount() == 1) {
                            cursor.moveToFirst();
                            imagePath = cursor.getString(0);
                        }
                        cursor.close();
                    } else if (intent.getData().toString().startsWith("file://")) {
                        imagePath = Uri.decode(intent.getData().toString().substring("file://".length()));
                    } else {
                        imagePath = Uri.decode(intent.getData().toString());
                    }
                    // The non-cancellable progress dialog stays up until the worker thread
                    // finishes decoding.
                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(R.string.scanning));
                    dialog.setCancelable(false);
                    dialog.show();

                    // Decoding runs off the main thread; the result, or null, is posted to
                    // handler, which handles it on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Result result = decodeImage(imagePath);
                            dialog.dismiss();
                            handler.obtainMessage(0, result).sendToTarget();
                        }
                    }).start();
                    break;
            }
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Vibrates for DECODE_DELAY_MS, then repairs the text's charset and trims it.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(DECODE_DELAY_MS);
        String area = decodeText(rawResult.getText()).trim();
        if (UrlUtils.isUrl(area)) {
            String url = area;
            if (!area.startsWith("http://") && !area.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(this, ContentActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            finish();
        } else {
            showResultDialog(area);
        }
    }

    /**
     * Text whose characters all fit ISO-8859-1 is turned back into those bytes and read as GB2312;
     * plain ASCII comes through unchanged, because GB2312 keeps single bytes below 0x80 as ASCII.
     * An unsupported charset yields an empty string.
     */
    private String decodeText(String text) {
        try {
            if (Charset.forName("ISO-8859-1").newEncoder().canEncode(text)) {
                text = new String(text.getBytes("ISO-8859-1"), "GB2312");
            }
        } catch (UnsupportedEncodingException e) {
            text = "";
        }
        return text;
    }

    /**
     * Created with the looper of the thread that builds the activity, the main thread, so
     * handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The picked image's code, or none found in it.
            if (msg.obj != null) {
                handleResult((Result) msg.obj);
            } else {
                Toast.makeText(ScannerActivity.this, R.string.scan_image_error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /** Looks for a code of the selected formats in the whole picture; null when none is found. */
    private Result decodeImage(String path) {
        // A missing file, an unreadable stream or a null path gives null, as does a file that
        // BitmapFactory cannot decode.
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | NullPointerException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 1000 by 800 picture needs 800000 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limits decoding to the formats set on the live scanner and asks ZXing to try harder,
        // trading speed for accuracy on a still picture.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, scannerView.getFormats());
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // A picture with no readable code ends in a ReaderException and a null result.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.scan_photo) {

            // Opens a chooser for any image; the pick comes back in onActivityResult under
            // REQUEST_PICK_IMAGE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent = Intent.createChooser(intent, getString(R.string.scan_choose_image));
            startActivityForResult(intent, REQUEST_PICK_IMAGE);

        } else if (id == R.id.scan_flashlight) {
            // Toggles the flash and keeps the new state, so it survives pause and recreation.
            flashOn = !flashOn;
            scannerView.setFlash(flashOn);
        }
    }

    public void showResultDialog(String rawResult) {
        // Shown through the framework fragment manager under RESULTS_TAG, so dismissResultDialog
        // can find it.
        ScanResultDialogFragment.newInstance(getString(R.string.scan_image_result), rawResult, this).show(getFragmentManager(), RESULTS_TAG);
    }

    public void dismissResultDialog() {
        DialogFragment fragment = (DialogFragment) getFragmentManager().findFragmentByTag(RESULTS_TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onResultCopy(DialogFragment dialog, String text) {
        // Copies the shown text with the older text clipboard API, confirms with a toast, then
        // restarts the scanner.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        ToastManager.getInstance().showToast(this, R.string.scan_image_result_copied_tips);
        restoreScannerState();
    }

    @Override
    public void onResultCancel(DialogFragment dialog) {
        restoreScannerState();
    }

    /**
     * Starts the camera again with the stored id, flash and auto-focus, the same way onResume
     * does.
     */
    private void restoreScannerState() {
        scannerView.startCamera(cameraId);
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocusOn);
    }

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        // When nothing is chosen, every supported format is selected by index; for example three
        // supported formats give indices 0, 1 and 2.
        if (selectedFormats == null || selectedFormats.isEmpty()) {
            // Set default formats if none are previously set
            selectedFormats = new ArrayList<>();
            for (int i = 0; i < ZXingScannerView.SUPPORTED_FORMATS.size(); i++) {
                selectedFormats.add(i);
            }
        }
        // Each stored index is mapped back to its BarcodeFormat before the list is given to the
        // view.
        for (Integer index : selectedFormats) {
            formats.add(ZXingScannerView.SUPPORTED_FORMATS.get(index));
        }
        if (scannerView != null) {
            scannerView.setFormats(formats);
        }
    }
}
