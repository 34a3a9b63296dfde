/*
 * Lets the user pick a place on a map and hands its coordinates, zoom and a "title&snippet"
 * address back to the calling screen. The first location fix fixes a pin at that fix's screen
 * point and starts a place search within 500 m of it. After that, each finger lift that ends a map
 * drag repeats the search at the new camera centre, and typing in the search box runs a keyword
 * search instead. Search results replace viewModel.items, which the inner adapter watches; the
 * first result is preselected, moves the camera and fills address. Tapping a row changes the
 * chosen point and address, and the confirm button returns them.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.adapter.TextWatcherAdapter;
import com.fenvemex.hsbb.chat.databinding.ActivityChatMapPickerBinding;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.chat.databinding.ItemChatMapAroundBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图位置选择器
 *
 */
public class ChatMapPickerActivity extends HSActivity<ActivityChatMapPickerBinding, ChatMapPickerViewModel> {

    /**
     * Map handle taken from the bound map view in initView, before initMap configures it.
     */
    private AMap aMap;
    /**
     * Cleared on the first location callback, so only that first fix places the pin and runs the
     * initial search.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Currently chosen coordinates, set by the first fix, by the end of a map drag or by tapping a
     * result row; confirm does nothing while this is null.
     */
    private LatLng mLoactionLatLng;
    /**
     * Screen pixel where the pin sits; it stays null until one second after the first fix, and the
     * touch handler ignores drags until then.
     */
    private Point mCenterPoint = null;
    /**
     * Chosen place as two parts joined by "&", e.g. title "Park" and snippet "North Gate" give
     * "Park&North Gate"; returned as the "street" extra.
     */
    private String address = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_map_picker;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        aMap = binding.bmapView.getMap();
        // The map view gets the saved state here; onResume, onPause and onDestroy below forward
        // the rest of the lifecycle to it.
        binding.bmapView.onCreate(savedInstanceState);

        // The cast requires the map view's parent to be a CollapsingToolbarLayout; the map height
        // is fixed at 400 dp, converted to pixels.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) binding.bmapView.getLayoutParams();
        layoutParams.height = ConvertUtils.dp2px(400);
        binding.bmapView.setLayoutParams(layoutParams);

        setCommonBackTitle(binding.layoutTitle, View.GONE, "");
        // 初始化地图
        initMap();
    }

    @Override
    public void initData() {
        super.initData();

        //设置状态栏黑色字体图标，
        //设置失败则使用半透明黑色状态栏
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        } else {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
        }
        // Makes the title bar transparent over the map and turns its right-hand text into the
        // confirm button wired in initViewObservable.
        binding.layoutTitle.layoutTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        binding.layoutTitle.commonRight.setText(R.string.button_confirm);
        binding.layoutTitle.commonRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.layoutTitle.commonRight.setBackgroundColor(ContextCompat.getColor(this, R.color.chat_mate));
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    private GeocodeSearch geocoderSearch;

    private void initMap() {
        try {
            // The geocoder is created with the reverse-geocode listener defined below; a failure
            // while constructing it is only logged.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        } catch (Exception e) { // the served search SDK (6.9.2) declares no AMapException here
            e.printStackTrace();
        }

        // Zoom 16 is also used for every later camera move on this screen.
        CameraUpdate update = CameraUpdateFactory.zoomTo(16);
        aMap.animateCamera(update);
        aMap.setOnMapTouchListener(onMapTouchListener);

        // MyLocationType设置定位蓝点的显示方式，例如：
        //如果仅需要将定位点移到地图中心并跟随显示，可使用LOCATION_TYPE_LOCATE；
        //如果希望用户移动地图以后，显示跟随用户所在的蓝点，使用LOCATION_TYPE_MAP_FOLLOW。
        //LOCATION_TYPE_MAP_ROTATE地图根据面对方向旋转。

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        //小蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // The location dot uses a custom icon centred on the position.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icn_my_location));
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);

        //设置定位监听
        aMap.setOnMyLocationChangeListener(location -> {
            if (isFirstLoc) {
                isFirstLoc = false;
                mLoactionLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                startReGeocoder("", location.getLatitude(), location.getLongitude());

                // One second later, on the UI thread, the fix is projected to screen pixels and
                // the pin is placed by those pixels rather than by coordinates. Each later drag is
                // read from the camera target under it.
                binding.bmapView.postDelayed(() -> runOnUiThread(() -> {
                    mCenterPoint = aMap.getProjection().toScreenLocation(mLoactionLatLng);
                    //标记
                    aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.picker_map_local_icon)))
                            .setPositionByPixels(mCenterPoint.x, mCenterPoint.y);
                }), 1000L);


            }
        });

        // The adapter subscribes to viewModel.items in its constructor. Item animations are off
        // because every change redraws the whole list.
        adapter = new ChatMapAdapter();
        binding.list.setAdapter(adapter);
        binding.list.setItemAnimator(null);
        // Turning the location layer on starts the fixes that feed the listener above.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Marks only the row at position as selected and redraws. It then makes that place the
        // chosen point and address and moves the camera there. An exception, such as a position
        // outside the list, is logged and the selection is dropped.
        viewModel.itemSelectEvent.observe(this, position -> {
            try {
                for (int i = 0; i < viewModel.items.size(); i++) {
                    viewModel.items.get(i).isSelect.set(i == position);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                PoiItem poiItem = viewModel.items.get(position).itemData.get();
                if (poiItem != null) {
                    address = poiItem.getTitle() + "&" + poiItem.getSnippet();
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    mLoactionLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(mLoactionLatLng.latitude, mLoactionLatLng.longitude), 16));
                    aMap.animateCamera(update);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Empty text reruns the nearby search around the chosen point, or does nothing if no point
        // exists yet. Any other text searches that keyword with coordinates 0, 0, which leaves the
        // search unbounded.
        binding.inputSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (StringUtils.isEmpty(s)) {
                    if (mLoactionLatLng != null) {
                        startReGeocoder("", mLoactionLatLng.latitude, mLoactionLatLng.longitude);
                    }
                } else {
                    startReGeocoder(s.toString(), 0, 0);
                }
            }
        });

        // Focusing the search box collapses the app bar and opens the keyboard.
        binding.inputSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.appBar.setExpanded(false, true);
                KeyboardUtils.showSoftInput(this);
            }
        });

        // Tapping the search area makes the input focusable and requests focus, which fires the
        // focus listener above.
        binding.layoutSearch.setOnClickListener(v -> {
            binding.inputSearch.setFocusable(true);
            binding.inputSearch.setFocusableInTouchMode(true);
            binding.inputSearch.requestFocus();
        });

        // Recentres on the current fix at zoom 16. Without a fix it re-enables the location layer;
        // the pin is not placed again, because isFirstLoc is already false.
        binding.defineMyLocation.setOnClickListener(v -> {
            Location location = aMap.getMyLocation();
            if (location != null) {
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 16));
                aMap.animateCamera(update);
            } else {
                aMap.setMyLocationEnabled(true);
            }
        });

        // Returns latitude, longitude, the current zoom as "mapview" and address with result code
        // 25, then closes.
        binding.layoutTitle.commonRight.setOnClickListener(v -> {
            if (mLoactionLatLng == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("latitude", mLoactionLatLng.latitude);
            intent.putExtra("longitude", mLoactionLatLng.longitude);
            intent.putExtra("mapview", aMap.getCameraPosition().zoom);
            intent.putExtra("street", address);
            setResult(25, intent);
            finish();
        });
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

    /**
     * 按关键字搜索POI，经纬度均不为0时限定在该点周围500米内
     */
    private void startReGeocoder(String keyWords, double lat, double lng) {
        // Each call builds its own query, search object and listener; results arrive later in
        // onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(keyWords, "");
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (Exception e) { // the served search SDK (6.9.2) declares no AMapException here
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Any response hides the loading view, whatever its code.
                binding.loading.setVisibility(View.GONE);
                // Only code 1000 with a non-null result and a non-empty list replaces the items;
                // every other outcome clears the list.
                if (1000 == rCode) {
                    if (poiResult != null) {
                        List<PoiItem> poiItems = poiResult.getPois();
                        if (ObjectUtils.isNotEmpty(poiItems)) {
                            ArrayList<ChatMapItemViewModel> itemList = new ArrayList<>();
                            for (int i = 0; i < poiItems.size(); i++) {
                                PoiItem poiItem = poiItems.get(i);
                                // The first result is marked selected, matching the camera move
                                // and address set just below.
                                itemList.add(new ChatMapItemViewModel(viewModel, poiItem, i == 0));
                            }

                            PoiItem poiItem = poiItems.get(0);
                            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                            if (latLonPoint != null) {
                                CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 16));
                                aMap.animateCamera(update);
                            }
                            address = poiItem.getTitle() + "&" + poiItem.getSnippet();
                            // Clearing and then adding fires two list callbacks, and each one
                            // makes the adapter redraw everything.
                            viewModel.items.clear();
                            viewModel.items.addAll(itemList);
                        } else {
                            viewModel.items.clear();
                        }
                    } else {
                        viewModel.items.clear();
                    }
                } else {
                    viewModel.items.clear();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // A bound is set only when both coordinates are non-zero. So the keyword path, which
        // passes (0, 0), searches without a bound, and so does a point lying exactly on the
        // equator or prime meridian.
        if (lat != 0 && lng != 0) {
            LatLonPoint point = new LatLonPoint(lat, lng);
            poiSearch.setBound(new PoiSearch.SearchBound(point, 500));
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * On code 1000, sets address from the building and the formatted address, then replaces the
     * items with the nearby places, the first one preselected. On any other code, or when the
     * place list is empty, the items are left as they were. Unlike the place search, it does not
     * move the camera.
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        /**
         * 逆地理编码查询回调
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            binding.loading.setVisibility(View.GONE);
            if (rCode == 1000) {
                // 解析result获取地址描述信息
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    address = regeocodeAddress.getBuilding() + "&" + regeocodeAddress.getFormatAddress();
                    List<PoiItem> poiItems = regeocodeAddress.getPois();
                    if (ObjectUtils.isNotEmpty(poiItems)) {
                        ArrayList<ChatMapItemViewModel> itemList = new ArrayList<>();
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            itemList.add(new ChatMapItemViewModel(viewModel, poiItem, i == 0));
                        }
                        viewModel.items.clear();
                        viewModel.items.addAll(itemList);
                    }
                }
            }
        }

        /**
         * 地理编码查询回调
         */
        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
        }
    };

    /**
     * Only ACTION_UP acts, and only once the pin exists: the camera target becomes the chosen
     * point and a 500 m search runs around it.
     */
    private AMap.OnMapTouchListener onMapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (mCenterPoint == null) {
                        return;
                    }
                    mLoactionLatLng = aMap.getCameraPosition().target;
                    // Recomputes the pin's pixel from the new target.
                    mCenterPoint = aMap.getProjection().toScreenLocation(mLoactionLatLng);
                    startReGeocoder("", mLoactionLatLng.latitude, mLoactionLatLng.longitude);
                    break;
            }
        }
    };

    /**
     * Created in initMap; the selection observer null-checks it before redrawing.
     */
    ChatMapAdapter adapter;

    /**
     * The places of viewModel.items, one item_chat_map_around row each; a new search's places
     * replace the shown ones.
     */
    class ChatMapAdapter extends RecyclerView.Adapter<ChatMapAdapter.Holder> {

        /**
         * Every kind of list change triggers a full redraw. The adapter keeps no copy of the data
         * and reads viewModel.items in getItemCount and onBindViewHolder.
         */
        ChatMapAdapter() {
            viewModel.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<ChatMapItemViewModel>>() {
                @Override
                public void onChanged(ObservableList<ChatMapItemViewModel> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<ChatMapItemViewModel> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<ChatMapItemViewModel> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<ChatMapItemViewModel> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<ChatMapItemViewModel> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemChatMapAroundBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Binds the row's item view model and runs the binding at once, so a recycled row does
            // not show its previous place for a frame.
            holder.binding.setViewModel(viewModel.items.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return viewModel.items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemChatMapAroundBinding binding;

            Holder(ItemChatMapAroundBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
