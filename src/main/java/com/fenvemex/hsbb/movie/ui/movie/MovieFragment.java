/*
 * Hosts a two-page pager of film lists ("now playing" and "coming soon") with a city label, a back
 * button and a search button, and on setup checks the location permission so it can offer to
 * switch the saved city to the located one. The chosen city is persisted as JSON under
 * MovieChooseCityActivity's class name in AppSettingUtil and is broadcast as a Region through
 * EventBus. This fragment both posts those events and subscribes to them, so its own handler
 * updates the label. Page changes forward onSelect to the matching child and record tabIndex, so
 * selecting this fragment again re-notifies the current page.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.common.CurrentStationEven;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.LocationManager;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.databinding.FragmentMovieBinding;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSRegionResult;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;
import com.fenvemex.hsbb.movie.ui.movie.adapter.ReadFragmentPagerAdapter;
import com.fenvemex.hsbb.movie.ui.search.MovieSearchActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：展映型Fragment
 */
public class MovieFragment extends HSFragment<FragmentMovieBinding, MovieViewModel> implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Request code checked in onRequestPermissionsResult to recognise the answer to
     * checkLocation's permission request.
     */
    private static final int REQUEST_LOCATION=200;
    /**
     * Indices into both tabs and fragments; the order of fragments.add in initData must match
     * them.
     */
    public static final int NOW_PLAY=0,COME_SOON=1;
    /**
     * Filled by casting the context in onAttach, so any host that is not a MovieMainActivity fails
     * there with ClassCastException.
     */
    private MovieMainActivity activity;
    private List<HSFragment> fragments;
    private String[] tabs;
    /**
     * Last page reported by onPageSelected; starts at 0, matching setCurrentItem(0), and onSelect
     * replays it.
     */
    private int tabIndex;
    //切换至当前定位城市的dialog
    SimpleConfirmDialog changeCityDialog;
    //开启定位权限的dialog
    SimpleConfirmDialog locationDialog;

    /**
     * In-memory copy of the current city, set from storage in initView and from each Region event.
     */
    Region selectedRegion;
    /**
     * Set to true only after the permission is granted, and cleared by the first
     * CurrentStationEven handled afterwards; while it is false, location events are ignored.
     */
    private boolean startLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister there.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (MovieMainActivity) context;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        return R.layout.fragment_movie;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    private void initView(){
        // An empty string means no city has been saved yet, and the label keeps its layout text.
        String content= AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName());
        if (!TextUtils.isEmpty(content)) {
            selectedRegion=(Region) JsonBuilder.getObjectFromJsonString(content, Region.class);
            binding.tvChooseCity.setText(selectedRegion.getRegionName());
        }
        binding.commonBack.setOnClickListener(this);
        binding.tvChooseCity.setOnClickListener(this);
        binding.imgSearch.setOnClickListener(this);
        binding.pagerMovie.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        imitateStatusBar();
        initView();
        //tab如“正在热映”“即将上映”
        tabs=getResources().getStringArray(R.array.movie_tab);
        binding.commonTitle.setText(R.string.movie_menu_movie);

        fragments=new ArrayList<>();
        //正在热映
        NowPlayingFragment nowPlayingFragment=new NowPlayingFragment();
        Bundle args1=new Bundle();
        // Each child receives its own tab title under the same argument key.
        args1.putString("key_pager_channel",tabs[NOW_PLAY]);
        nowPlayingFragment.setArguments(args1);
        fragments.add(nowPlayingFragment);
        //即将上映
        ComeingSoonFragment comeingSoonFragment=new ComeingSoonFragment();
        Bundle args2=new Bundle();
        args2.putString("key_pager_channel",tabs[COME_SOON]);
        comeingSoonFragment.setArguments(args2);
        fragments.add(comeingSoonFragment);

        // The adapter gets the same list object, so pager positions 0 and 1 are the indices used
        // in onPageSelected.
        ReadFragmentPagerAdapter adapter=new ReadFragmentPagerAdapter(activity.getSupportFragmentManager(),fragments);
        binding.pagerMovie.setAdapter(adapter);
        // The tab strip is bound to the pager and also reports page changes to this fragment.
        binding.movieTypeTab.setViewPager(binding.pagerMovie);
        binding.movieTypeTab.setOnPageChangeListener(this);
        binding.pagerMovie.setCurrentItem(0);
        Log.e("movielog",getClass().getSimpleName()+"  initData  fragments.size() = "+fragments.size());

        // Runs last, because its dialogs need the activity's fragment manager and changeCity reads
        // the same stored city as initView.
        checkLocation();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.e("movielog",getClass().getSimpleName()+"  onDestroy");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.e("movielog",getClass().getSimpleName()+"  onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("movielog",getClass().getSimpleName()+"  onDestoryView");
        // Null if initData never ran; otherwise each child has its onDestroy called directly.
        if (fragments !=null){
            for (HSFragment baseFragment:fragments){
                baseFragment.onDestroy();
            }
        }
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // Re-dispatches the remembered page so the visible child is told it is selected again.
        onPageSelected(tabIndex);
    }

    @Override
    public void onClick(View view) {
        if (view.getId()== R.id.common_back){
            if (activity !=null){
                activity.finish();
            }
        }else  if (view.getId()== R.id.tv_choose_city){
            if (activity !=null){
                MovieChooseCityActivity.start(activity);
            }
        }else  if (view.getId()== R.id.img_search){
            // The statistics event is sent before the activity check, so it is recorded even when
            // no screen opens.
            StatisticsManager
                    .Builder()
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_10);
            if (activity !=null){
                startActivity(new Intent(getActivity(), MovieSearchActivity.class));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        tabIndex = position;
            // Position comes from the pager or the tab strip and is 0 or 1 for this two-item list.
            fragments.get(position).onSelect();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //eventbus 订阅
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(Region region) {
        // MAIN thread mode lets the handler touch views; the event can come from changeCity, from
        // the location handler below, or from other posters of Region.
        if (region!=null){
            binding.tvChooseCity.setText(region.getRegionName());
            selectedRegion=region;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(CurrentStationEven currentStationEven) {
        // The flag is cleared first, so only the first location event after a grant is processed.
        if (currentStationEven!=null && startLocation){
            startLocation=false;
            String locationCity=currentStationEven.cityName;
            // The known city list is stored as JSON under HSCMSRegionResult's class name; without
            // it, the located city is dropped.
            String cmsString= AppSettingUtil.getInstant().readString(HSCMSRegionResult.class.getName());
            if (!TextUtils.isEmpty(cmsString)){
                List<Region> cities=JsonBuilder.getObjectLstFromJsonString(cmsString,Region.class);
                if (cities!=null && cities.size()>0){
                    for (Region region:cities){
                        // Exact name equality, first match wins. For example, if the located city
                        // is not in the list, nothing is saved or posted.
                        if (region.getRegionName().equals(locationCity)){
                            //CMS中已经返回
                            AppSettingUtil.getInstant().saveString(MovieChooseCityActivity.class.getName(), JsonBuilder.getStringFromModel(region));
                            // Posting reaches onEventMainThread(Region) here as well, which
                            // updates the label and selectedRegion.
                            EventBus.getDefault().post(region);
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * 检测定位权限
     */
    private void checkLocation() {
        // Without the fine-location permission the user is asked first; with it, the cached
        // location is compared right away.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            locationDialog= SimpleConfirmDialog.newInstance(new String[]{getString(R.string.allow_location),getString(R.string.get_location),getString(R.string.allow),getString(R.string.cancle)});
            locationDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    // The answer comes to onRequestPermissionsResult, which starts location or
                    // points the user to system settings.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                }

                @Override
                public void onNegative() {
                    // Declining only closes the dialog, so no request is made and startLocation
                    // stays false.
                    locationDialog.dismiss();
                }

            });
            locationDialog.show(activity.getSupportFragmentManager(), MovieMainActivity.class.getSimpleName());
        }else {
            changeCity();
        }
    }

    /**
     * 切换至当前定位城市
     */
    private void changeCity() {
        // Cached located city; it is final because the dialog's listener reads it later.
        final String locationCity=HsRegionManager.getCacheCity();
        String content= AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName());
        // Both a saved city and a located city are required, otherwise no prompt is shown.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(locationCity)){
            Region region=(Region) JsonBuilder.getObjectFromJsonString(content, Region.class);
            // For example, with saved city A and located city B the dialog offers B; when both are
            // the same, nothing is shown.
            if (!region.getRegionName().equals(locationCity)){
                String title=String.format(getString(R.string.change_city_to_location),locationCity);
                changeCityDialog= SimpleConfirmDialog.newInstance(new String[]{getString(R.string.change_city),title,getString(R.string.change),getString(R.string.cancle)});
                changeCityDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                    @Override
                    public void onPositive() {
                        // Uses the same lookup as the location handler: the located name must
                        // match an entry in the stored city list.
                        String cmsString= AppSettingUtil.getInstant().readString(HSCMSRegionResult.class.getName());
                        if (!TextUtils.isEmpty(cmsString)){
                            List<Region> cities=JsonBuilder.getObjectLstFromJsonString(cmsString,Region.class);
                            if (cities!=null && cities.size()>0){
                                for (Region tempregion:cities){
                                    if (tempregion.getRegionName().equals(locationCity)){
                                        //CMS中已经返回
                                        AppSettingUtil.getInstant().saveString(MovieChooseCityActivity.class.getName(), JsonBuilder.getStringFromModel(tempregion));
                                        // The post updates this fragment's label through its own
                                        // Region subscriber, after the choice has been persisted.
                                        EventBus.getDefault().post(tempregion);
                                        changeCityDialog.dismiss();
                                        break;
                                    }
                                }
                            }
                        }else {
                            // With no stored city list there is nothing to switch to, so the
                            // dialog just closes.
                            changeCityDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegative() {
                        changeCityDialog.dismiss();
                    }

                });
                changeCityDialog.show(activity.getSupportFragmentManager(), MovieMainActivity.class.getSimpleName());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this fragment's request code is handled here; other codes go to super alone.
        if (requestCode==REQUEST_LOCATION){
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The flag is set before location starts, so the CurrentStationEven that follows
                // is not ignored.
                startLocation = true;
                LocationManager.getInstance().init(ContextManager.getAppContext());
            }else {
                Toast.makeText(activity,"未开启定位权限,请手动到设置去开启权限",Toast.LENGTH_LONG).show();
            }
            // Reached only after checkLocation created locationDialog, because that is the only
            // place this request code is used.
            locationDialog.dismiss();
        }
    }
}
