/*
 * Shows the image at a path passed by the caller inside a crop view with a rectangular focus area,
 * and returns a saved crop of it. Glide loads the image, the right-hand title button triggers the
 * save into the app cache directory, and the save listener finishes the activity with RESULT_OK
 * plus the file path, or with RESULT_CANCELED on error.
 */
package com.fenvemex.hsbb.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.activity.image.CropImageView;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;

import java.io.File;

public class CropImageActivity extends HSBaseActivity {

    /**
     * Result extra key under which the saved file's absolute path is returned to the caller.
     */
    public static final String REQUEST_CROP_PATH = "request_crop_path";
    public static final int REQUEST_CODE_CROP = 0x03ea;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_crop_image;
    }

    /**
     * Launches for result with REQUEST_CODE_CROP, putting the path under the "uri" extra that
     * onCreate reads back.
     */
    public static void start(Activity activity, String parth) {
        Intent intent = new Intent(activity, CropImageActivity.class);

        intent.putExtra("uri", parth);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CropImageView cropImageView = findViewById(R.id.crop_view);

        setCommonBackTitle(8, "裁剪");
        TextView title = findViewById(R.id.common_right);
        title.setText("确认");
        title.setOnClickListener(v -> {
            // The outcome arrives through the save listener set below, which ends the activity,
            // not through this call.
            cropImageView.saveBitmapToFile(ContextManager.getAppContext().getCacheDir(), 800, 800, false);
        });

        final Intent intent = getIntent();
        cropImageView.setFocusStyle(CropImageView.Style.RECTANGLE);
        String uri = intent.getStringExtra("uri");
        Glide.with(this).load(uri).into(cropImageView);
        cropImageView.setOnBitmapSaveCompleteListener(new CropImageView.OnBitmapSaveCompleteListener() {
            @Override
            public void onBitmapSaveSuccess(File file) {
                String absolutePath = file.getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra(REQUEST_CROP_PATH, absolutePath);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onBitmapSaveError(File file) {
                // Here intent is the launching intent from getIntent(), because only the success
                // branch declares its own local intent.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }
}
