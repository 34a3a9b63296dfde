/*
 * Bottom-sheet dialog that offers navigation to one destination in up to three installed map apps.
 * newInstance packs longitude, latitude and address into the arguments, and onCreate applies the
 * bottom style. When arguments are present, onCreateView hides the entry of each map app that
 * MapUtils does not report as installed and wires the others to open that app. onStart pins the
 * window to the bottom at full width. When all three entries end up hidden, it shows a toast and
 * dismisses itself.
 */
package com.fenvemex.hsbb.common.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.databinding.DialogNavigationBinding;
import com.fenvemex.hsbb.common.utils.MapUtils;

public class NavigationDialog extends BaseDialogFragment {

    Intent intent;

    /**
     * onCreateView reads these values back by key, so the key strings must match there.
     */
    public static NavigationDialog newInstance(double longitude, double latitude,String endAddress) {
        NavigationDialog fragment = new NavigationDialog();
        //传递参数
        Bundle arg = new Bundle();
        arg.putDouble("longitude", longitude);
        arg.putDouble("latitude", latitude);
        arg.putString("endAddress", endAddress);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置窗口宽高
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    //设置底部样式
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }


    /**
     * Runs after onActivityCreated, so these window attributes are applied last: a 0.2 dim behind
     * the sheet, anchored at the bottom, full screen width.
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置屏幕宽度
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.2f;
        windowParams.gravity = Gravity.BOTTOM;//显示在底部
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//屏幕宽

        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置没有title: the dialog exists here and its content is not set yet, as a window
        // feature must be requested before the content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        DialogNavigationBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_navigation, container, false);

        //获取传递过来的数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            double longitude = arguments.getDouble("longitude");
            double latitude = arguments.getDouble("latitude");
            String endAddress = arguments.getString("endAddress");
            // Each app check has its own try, so a failure while probing or wiring one app hides
            // only that entry and the other two are still offered.
            try {
                if (!MapUtils.isGdMapInstalled()) {
                    binding.mapAmap.setVisibility(View.GONE);
                } else {
                    binding.mapAmap.setOnClickListener((view) -> {
                        // The MapUtils calls take latitude before longitude, the reverse order of
                        // newInstance; the leading 0, 0 and "" fill the parameters that come
                        // before the destination.
                        MapUtils.openGaoDeNavi(getContext(), 0, 0, "", latitude, longitude, endAddress);
                        dismiss();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.mapAmap.setVisibility(View.GONE);
            }
            try {
                if (!MapUtils.isTencentMapInstalled()) {
                    binding.mapTencent.setVisibility(View.GONE);
                } else {
                    binding.mapTencent.setOnClickListener((view) -> {
                        MapUtils.openTencentMap(getContext(), 0, 0, "", latitude, longitude, endAddress);
                        dismiss();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.mapTencent.setVisibility(View.GONE);
            }

            try {
                if (!MapUtils.isBaiduMapInstalled()) {
                    binding.mapBaidu.setVisibility(View.GONE);
                } else {
                    binding.mapBaidu.setOnClickListener((view) -> {
                        MapUtils.openBaiDuNavi(getContext(), 0, 0, "", latitude, longitude, endAddress);
                        dismiss();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.mapBaidu.setVisibility(View.GONE);
            }
        }
        // Only GONE counts as hidden. When arguments are null, this method touches none of the
        // three entries, so whether the toast shows depends on their visibility in the layout.
        if (binding.mapBaidu.getVisibility() == View.GONE && binding.mapAmap.getVisibility() == View.GONE && binding.mapTencent.getVisibility() == View.GONE) {
            Toast.makeText(getContext(), "未安装地图软件", Toast.LENGTH_SHORT).show();
            // dismiss goes through the fragment manager and does not stop this method, so the root
            // view below is still returned.
            dismiss();
        }

        return binding.getRoot();
    }

}
