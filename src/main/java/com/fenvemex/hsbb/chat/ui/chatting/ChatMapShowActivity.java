/*
 * Shows a place received through the intent: a marker at the given coordinates, a name and an
 * address split from a "name&address" string, and a button that opens a navigation dialog for that
 * point. initParam fills address before initView reads it for the title and text fields. initMap
 * reads the coordinates that the navigation button later passes on.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ActivityChatMapShowBinding;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.NavigationDialog;

/**
 * 显示地图位置
 *
 */
public class ChatMapShowActivity extends HSActivity<ActivityChatMapShowBinding, BaseViewModel> {

    private AMap aMap;
    private boolean isFirstLoc = true; // 是否首次定位
    private double showLat;
    private double showLon;
    /**
     * Index 0 is the name and index 1 the address. Without a "locDesc" extra both stay null, and a
     * string without "&" gives a single element.
     */
    private String[] address = new String[2];

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_map_show;
    }

    @Override
    public void initParam() {
        super.initParam();
        String locDesc = getIntent().getStringExtra("locDesc");
        if (!StringUtils.isEmpty(locDesc)) {
            // e.g. "Park&North Gate" splits into {"Park", "North Gate"}.
            this.address = locDesc.split("&");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        aMap = binding.bmapView.getMap();
        binding.bmapView.onCreate(savedInstanceState);
        setCommonBackTitle(binding.layoutTitle, View.GONE, address[0]);

        binding.layoutReceiveAddress.setVisibility(View.VISIBLE);
        // The name and address fields are filled only when the split gave at least two parts.
        if (address.length > 1) {
            binding.txtName.setText(address[0]);
            binding.txtAddress.setText(address[1]);
        }

        // 初始化地图
        initMap();

        // Recentres on the user's current fix at zoom 16; without a fix it re-enables the location
        // layer.
        binding.defineMyLocation.setOnClickListener(v -> {
            Location location = aMap.getMyLocation();
            if (location != null) {
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
                aMap.animateCamera(update);
            } else {
                aMap.setMyLocationEnabled(true);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initMap() {
        CameraUpdate update = CameraUpdateFactory.zoomTo(16);
        aMap.animateCamera(update);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);


        //小蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icn_my_location));
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);

        //接收经纬度
        Intent intent = getIntent();
        // Missing extras default to 0, which puts the marker and the camera at (0, 0).
        showLat = intent.getDoubleExtra("latitude", 0);
        showLon = intent.getDoubleExtra("longitude", 0);

        //标记
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(showLat, showLon));
        // The marker can be dragged, but showLat and showLon are not read back from it, so the
        // navigation button uses the coordinates received in the intent.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.picker_map_local_icon)).draggable(true);
        markerOptions.anchor(0.5f, 1.0f);
        aMap.addMarker(markerOptions);

        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(showLat, showLon), 16));
        //移动到指定点
        aMap.animateCamera(cu);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Passes longitude first, then latitude, then the place name.
        binding.btnNavigation.setOnClickListener(v -> NavigationDialog.newInstance(showLon, showLat, address[0]).show(getSupportFragmentManager(), ChatMapShowActivity.class.getSimpleName()));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //同步地图生命周期
        binding.bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //同步地图生命周期
        binding.bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //同步地图生命周期
        binding.bmapView.onDestroy();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
