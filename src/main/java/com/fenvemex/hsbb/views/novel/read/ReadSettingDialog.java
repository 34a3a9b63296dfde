/*
 * Bottom sheet for reader settings. onCreate fills the brightness bar and the auto checkbox from
 * ReadSettingManager, then shows the page loader's text size with minus and plus buttons. It also
 * lists every page style except NIGHT as a colour swatch. Brightness changes go to both the window
 * and the stored settings; text size and page style go to the PageLoader.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.novel.read.page.PageLoader;
import com.fenvemex.hsbb.views.novel.read.page.PageStyle;
import com.fenvemex.hsbb.views.novel.read.utils.BrightnessUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's settings at the bottom of the screen: brightness (or the system's), text size and
 * colour scheme. Each change applies at once and is kept by ReadSettingManager.
 */
public class ReadSettingDialog extends Dialog {
    /**
     * Each tap changes the text size by 2, kept within 20 to 80.
     */
    private static final int TEXT_SIZE_STEP = 2;
    private static final int TEXT_SIZE_MIN = 20;
    private static final int TEXT_SIZE_MAX = 80;

    private final Activity mActivity;
    private final PageLoader mPageLoader;
    private CheckBox mCbBrightnessAuto;

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        Window window = getWindow();
        if (window != null) {
            // Full width and content height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        ReadSettingManager settings = ReadSettingManager.getInstance();

        SeekBar sbBrightness = findViewById(R.id.read_setting_sb_brightness);
        mCbBrightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        // 255 matches the 0 to 255 range that ReadSettingManager stores.
        sbBrightness.setMax(255);
        sbBrightness.setProgress(settings.getBrightness());
        mCbBrightnessAuto.setChecked(settings.isBrightnessAuto());
        // Only the release of the thumb applies brightness; moving it does nothing, so the stored
        // value is written once per drag.
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // If the box was checked, unchecking it first runs the listener below, which
                // stores auto off and applies the old stored brightness. The two lines after this
                // then apply and store the new value.
                mCbBrightnessAuto.setChecked(false);
                BrightnessUtils.setBrightness(mActivity, seekBar.getProgress());
                settings.setBrightness(seekBar.getProgress());
            }
        });
        // Checking hands brightness back to the system; unchecking restores the last stored manual
        // value.
        mCbBrightnessAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settings.setAutoBrightness(isChecked);
            if (isChecked) {
                BrightnessUtils.setDefaultBrightness(mActivity);
            } else {
                BrightnessUtils.setBrightness(mActivity, settings.getBrightness());
            }
        });

        TextView tvFont = findViewById(R.id.read_setting_tv_font);
        tvFont.setText(String.valueOf(mPageLoader.getTextSize()));
        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(v -> changeTextSize(tvFont, -TEXT_SIZE_STEP));
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(v -> changeTextSize(tvFont, TEXT_SIZE_STEP));

        RecyclerView rvBg = findViewById(R.id.read_setting_rv_bg);
        PageStyleAdapter styleAdapter = new PageStyleAdapter();
        List<Drawable> backgrounds = new ArrayList<>();
        // NIGHT is left out, so night mode cannot be picked as a swatch here.
        for (PageStyle style : PageStyle.values()) {
            if (style != PageStyle.NIGHT) {
                backgrounds.add(new ColorDrawable(style.getBgColor()));
            }
        }
        rvBg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBg.setAdapter(styleAdapter);
        styleAdapter.refreshItems(backgrounds);
        // Marks the stored page style as the selected swatch.
        styleAdapter.setPageStyleChecked(settings.getPageStyle());
        // The tapped position is used as an index into PageStyle.values(), the same array the
        // swatch list was built from.
        styleAdapter.setOnItemClickListener((view, pos) -> mPageLoader.setPageStyle(PageStyle.values()[pos]));
    }

    private void changeTextSize(TextView tvFont, int step) {
        // The new size is clamped to the range. For example, 79 + 2 gives 81, which becomes 80,
        // and 20 − 2 gives 18, which becomes 20.
        int size = Math.max(TEXT_SIZE_MIN, Math.min(TEXT_SIZE_MAX, mPageLoader.getTextSize() + step));
        mPageLoader.setTextSize(size);
        tvFont.setText(String.valueOf(size));
    }

    /** Whether the screen follows the system's brightness. */
    public boolean isBrightFollowSystem() {
        // Before onCreate the checkbox is null, so the stored setting answers instead.
        return mCbBrightnessAuto == null ? ReadSettingManager.getInstance().isBrightnessAuto() : mCbBrightnessAuto.isChecked();
    }
}
