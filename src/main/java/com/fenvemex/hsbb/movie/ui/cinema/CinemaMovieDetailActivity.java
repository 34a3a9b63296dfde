/*
 * Shows one cinema passed in the launch bundle: its name and address, a scaling gallery of films,
 * and a date-tabbed pager of showtimes for the current film published by the view model. initData
 * reads the extras and builds the gallery. initViewObservable binds the view model's LiveData to
 * the views. onResume starts the network request with the saved city and reloads the stored
 * favourite-cinema ids. Favourite state lives in two places: the cinema's isCollection flag and a
 * comma-separated id string in AppSettingUtil under the "cinemaId" key. The title's right icon and
 * onClick consult both.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter;
import com.fenvemex.hsbb.common.binding.viewadapter.recyclerview.GalleryLayoutManager;
import com.fenvemex.hsbb.common.binding.viewadapter.recyclerview.ScaleTransformer;
import com.fenvemex.hsbb.common.dialog.NavigationDialog;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.databinding.ActivityCinemaDetailsBinding;
import com.fenvemex.hsbb.movie.databinding.ListitemMovieGalleryBinding;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CinemaMovieDetailActivity extends HSActivity<ActivityCinemaDetailsBinding, CinemaMovieDetailVM> implements View.OnClickListener {

    /**
     * Cinema read from the launch bundle in initData; the observers and onClick dereference it, so
     * they assume the bundle carried one.
     */
    private Cinema cinema;
    private static final String INTENT_KEY_CINEMA_NAME = "cinemaName";
    /**
     * Also used as the AppSettingUtil key for the comma-separated favourite id string, not only as
     * an extra name.
     */
    public static final String INTENT_KEY_CINEMAID = "cinemaId";
    private SimpleBindingAdapter<Film> galleryAdapter;
    private Film currentFilm;
    /**
     * Optional date string from the "movieDate" extra; the schedule observer compares it with the
     * schedule map keys to choose the initial tab.
     */
    public String currentMovieDate;
    /**
     * Stays "0" when no cinema arrives, and is still sent to requestNetWork in onResume.
     */
    private String cinemaId = "0";
    /**
     * In-memory copy of the stored favourite ids, rebuilt on every onResume and rewritten when a
     * cinema is collected.
     */
    private ArrayList<String> colletionDatas = new ArrayList<>();
    /**
     * Kept so a later schedule emission can remove the previous listener before adding a new one.
     */
    private TabLayout.TabLayoutOnPageChangeListener schedulePageListener;


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 界面跳转
     *
     * @param from
     */

    public static void goThisActivity(Activity from, Cinema cinema) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BaseViewModel.ParameterField.BUNDLE, cinema);
        Intent intent = new Intent(from, CinemaMovieDetailActivity.class);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    /**
     * Same as the overload above, but also passes a movie id for the view model and a date used to
     * preselect a schedule tab.
     */
    public static void goThisActivity(Activity from, Cinema cinema, String movieId, String movieDate) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BaseViewModel.ParameterField.BUNDLE, cinema);
        bundle.putString("movieId", movieId);
        bundle.putString("movieDate", movieDate);
        Intent intent = new Intent(from, CinemaMovieDetailActivity.class);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        String cinemaName = "";
        int isCollection = 0;
        // Without extras, cinema stays null, cinemaId stays "0" and isCollection stays 0, so the
        // icon depends only on whether "0" is in the stored list.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            cinema = bundle.getParcelable(BaseViewModel.ParameterField.BUNDLE);
            if (cinema != null) {
                cinemaName = cinema.getCinemaName();
                viewModel.mCinema = cinema;
                cinemaId = cinema.getCinemaId();
                isCollection = cinema.getIsCollection();
                binding.cinemaName.setText(cinemaName);
                binding.cinemaAddress.setText(cinema.getAddress());
            }
            viewModel.currentMovieId = bundle.getString("movieId");
            currentMovieDate = bundle.getString("movieDate");
        }

        // Spaces are stripped before splitting, so "12, 34," gives ["12","34"]; split drops the
        // trailing empty entry.
        List<String> stringList = Arrays.asList(AppSettingUtil.getInstant().readString(INTENT_KEY_CINEMAID).replace(" ", "").split(","));

        // The cinema counts as collected if either the server flag is 1 or its id is in the
        // locally stored list.
        if (isCollection == 1) {
            setCommonBackTitleRight(binding.includeTitleLayout, 0, cinemaName, R.drawable.icn_already_collection);
        } else {
            if (stringList.contains(cinemaId)) {
                setCommonBackTitleRight(binding.includeTitleLayout, 0, cinemaName, R.drawable.icn_already_collection);
            } else {
                setCommonBackTitleRight(binding.includeTitleLayout, 0, cinemaName, R.drawable.mine_movie_collection);
            }
        }
        binding.includeTitleLayout.imgRight.setOnClickListener(this);

        binding.movieDateTab.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        // The layout manager is attached before the adapter is set; ScaleTransformer scales items
        // while the gallery scrolls.
        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);
        galleryLayoutManager.setItemTransformer(new ScaleTransformer());
        galleryLayoutManager.attach(binding.movieGallery);
        binding.movieGallery.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(10),0,ConvertUtils.dp2px(10),0));
        galleryAdapter = new SimpleBindingAdapter<>(this, R.layout.listitem_movie_gallery, BR.filmImage, new SimpleBindingAdapter.ItemViewClick<Film>() {
            @Override
            public View getClickView(ViewDataBinding dataBinding) {
                ListitemMovieGalleryBinding galleryBinding = (ListitemMovieGalleryBinding) dataBinding;
                return galleryBinding.movieGalleryItemImage;
            }

            @Override
            public void onViewClick(int position, Film item) {
                // Tapping a poster only scrolls it to the centre; the click itself loads no data
                // here.
                binding.movieGallery.smoothScrollToPosition(position);
            }

            @Override
            public void onLongClick(int position, Film item) {
            }
        });
        binding.movieGallery.setAdapter(galleryAdapter);
    }

    @Override
    public CinemaMovieDetailVM initViewModel() {
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, appViewModelFactory).get(CinemaMovieDetailVM.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cinema_details;
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new film refreshes the header texts and rebuilds the blurred banner from its
        // poster; it also stores currentFilm, which the schedule observer reads.
        viewModel.filmInfo.observe(this, film -> {
            currentFilm = film;
            binding.movieName.setText(film.getShowName());
            binding.movieScore.setText(String.format(getString(R.string.movie_time_score), film.getRemark()));
            binding.movieOtherInfo.setText(String.format(getString(R.string.movie_other_info),
                    String.valueOf(film.getDuration()), film.getType(), film.getLeadingRole()));
            ImageLoader.download(this, film.getPoster() + "_500x500.jpg", new ImageLoader.fileLoadListener() {
                @Override
                public void onSuccess(String localFile) {
                    Bitmap originBitmap = BitmapFactory.decodeFile(localFile);
                    // Keeps the top strip of the poster with height width / 2.7; for a
                    // 500-pixel-wide bitmap that is 0,0 to 500×185.
                    Bitmap clipBitmap = ImageUtils.clip(originBitmap, 0, 0, originBitmap.getWidth(), (int) (originBitmap.getWidth() / 2.7f));
                    Bitmap blurBitmap = ImageUtils.renderScriptBlur(clipBitmap, 5f);
                    binding.movieGalleryBg.setBackground(new BitmapDrawable(getResources(), blurBitmap));
                    // The decoded and clipped bitmaps are recycled; only the blurred bitmap
                    // remains referenced through the background drawable.
                    originBitmap.recycle();
                    clipBitmap.recycle();
                }

                @Override
                public void onFailed() {

                }
            });
        });


        // An empty or null list hides the whole schedule area and shows the no-schedule text
        // instead.
        viewModel.filmListEvent.observe(this, films -> {
            if (ObjectUtils.isEmpty(films)) {
                binding.textNoSchedule.setVisibility(View.VISIBLE);
                binding.layoutMovieSchedule.setVisibility(View.GONE);
            } else {
                galleryAdapter.onItemDatasChanged(films);
                binding.textNoSchedule.setVisibility(View.GONE);
                binding.layoutMovieSchedule.setVisibility(View.VISIBLE);
            }
        });
        // The map keys are "yyyy-MM-dd" date strings and each value is passed to a
        // ScheduleFragment.
        viewModel.scheduleMapEvent.observe(this, scheduleMap -> {
            if (ObjectUtils.isEmpty(scheduleMap)) {
                binding.layoutMovieScheduleData.setVisibility(View.GONE);
                binding.textMovieShowDate.setVisibility(View.VISIBLE);
                // Needs currentFilm already set by the filmInfo observer; it shows the film's
                // opening day as month and day instead of showtimes.
                String showDate = TimeUtils.millis2String(TimeUtils.string2Millis(currentFilm.getOpenDay(), "yyyy-MM-dd"), "M月d日");
                binding.textMovieShowDate.setText(String.format(getString(R.string.movie_show_date), showDate));
            } else {
                binding.layoutMovieScheduleData.setVisibility(View.VISIBLE);
                binding.textMovieShowDate.setVisibility(View.GONE);
                // Map key order is not relied on: the keys are copied and sorted by parsed time,
                // so tabs run from the earliest day to the latest.
                List<String> dateArray = new ArrayList<>(scheduleMap.keySet());
                Collections.sort(dateArray, new Comparator<String>() {
                    @Override
                    public int compare(String date1, String date2) {
                        long millis1 = TimeUtils.string2Millis(date1, "yyyy-MM-dd");
                        long millis2 = TimeUtils.string2Millis(date2, "yyyy-MM-dd");
                        return Long.compare(millis1, millis2);
                    }
                });

                // Fragments and tab titles are built in the same sorted order, so the fragment at
                // index i belongs to the date at index i.
                List<ScheduleFragment> fragments = new ArrayList<>();
                for (String date : dateArray) {
                    fragments.add(ScheduleFragment.getInstance(scheduleMap.get(date), currentFilm, cinema));
                }

                ScheduleFragmentPagerAdapter scheduleAdapter = new ScheduleFragmentPagerAdapter(getSupportFragmentManager()
                        , fragments, dateArray);
                binding.movieSchedulePager.setAdapter(scheduleAdapter);
                binding.movieDateTab.setupWithViewPager(binding.movieSchedulePager);
                // Without this removal, every schedule emission would add one more listener to the
                // same pager.
                if (schedulePageListener != null) {
                    binding.movieSchedulePager.removeOnPageChangeListener(schedulePageListener);
                }
                schedulePageListener = new TabLayout.TabLayoutOnPageChangeListener(binding.movieDateTab);
                binding.movieSchedulePager.addOnPageChangeListener(schedulePageListener);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_20);
                if (!StringUtils.isEmpty(currentMovieDate)) {
                    // Index 0 is already the pager's default page, and -1 means the requested date
                    // has no showtimes, so only a positive index moves the pager.
                    int dateIndex = dateArray.indexOf(currentMovieDate);
                    if (dateIndex > 0) {
                        binding.movieSchedulePager.setCurrentItem(dateIndex);
                    }
                }
            }
        });
        // Opens the address screen with the same cinema in the bundle, after logging the cinema
        // name.
        viewModel.addressClickEvent.observe(this, (Boolean v) -> {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_18, StatisticsManager.addExtParameter("cname", cinema.getCinemaName()));
            Bundle bundle = new Bundle();
            bundle.putParcelable(BaseViewModel.ParameterField.BUNDLE, cinema);
            startActivity(CinemaAddressActivity.class,bundle);
        });

        viewModel.navigationClickEvent.observe(this, (Boolean v) -> {
            // Coordinates and address come straight from the cinema; the dialog is shown under
            // this class's simple name as its tag.
            NavigationDialog.newInstance(Double.valueOf(cinema.getLongitude()),Double.valueOf(cinema.getLatitude()),cinema.getAddress()).show(getSupportFragmentManager(),
                    CinemaMovieDetailActivity.class.getSimpleName());
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_19, StatisticsManager.addExtParameter("cname", cinema.getCinemaName()));
        });

        // True means the cinema is now collected and false means it is no longer collected; both
        // branches update the flag, the title icon and the stored id string.
        viewModel.collectStatusEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    cinema.setIsCollection(1);
                    binding.includeTitleLayout.imgRight.setImageResource(R.drawable.icn_already_collection);
                    // Any existing copy of the id is removed before it is appended, so the list
                    // holds it once, at the end.
                    if (colletionDatas != null){
                        for (int i = 0; i < colletionDatas.size(); i++) {
                            if (cinema.getCinemaId().equals(colletionDatas.get(i))){
                                colletionDatas.remove(i);
                                break;
                            }
                        }
                        colletionDatas.add(cinema.getCinemaId());
                    }
                    // Every id is followed by a comma, so ["12","34"] is saved as "12,34,";
                    // readers split on commas, and split drops the trailing empty entry.
                    StringBuilder cinemaChildId = new StringBuilder();
                    for (int i = 0; i < colletionDatas.size(); i++) {
                        cinemaChildId.append(colletionDatas.get(i)).append(",");
                    }
                    AppSettingUtil.getInstant().saveString(INTENT_KEY_CINEMAID, cinemaChildId.toString());
                } else {
                    cinema.setIsCollection(0);
                    binding.includeTitleLayout.imgRight.setImageResource(R.drawable.mine_movie_collection);
                    StringBuilder movieChildId = new StringBuilder();
                    // This branch reads the stored string rather than colletionDatas;
                    // colletionDatas is brought back in line on the next onResume.
                    String removeId = AppSettingUtil.getInstant().readString(INTENT_KEY_CINEMAID).replace(" ", "");

                    // If nothing is stored there is nothing to remove, so the setting is left
                    // untouched.
                    if (ObjectUtils.isNotEmpty(removeId)) {
                        List<String> stringList = Arrays.asList(removeId.split(","));
                        List<String> stringArrayList = new ArrayList<>(stringList);
                        // Only the first matching id is removed; for "12,34,12," with id 12 the
                        // result saved is "34,12,".
                        for (int j = 0; j < stringArrayList.size(); j++) {
                            if (stringArrayList.get(j).equals(cinema.getCinemaId()) ) {
                                stringArrayList.remove(j);
                                break;
                            }
                        }
                        for (int j = 0; j < stringArrayList.size(); j++) {
                            movieChildId.append(stringArrayList.get(j)).append(",");
                        }
                        AppSettingUtil.getInstant().saveString(INTENT_KEY_CINEMAID, movieChildId.toString());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The city is the Region that MovieChooseCityActivity saved as JSON under its class name;
        // its city id and cinemaId drive page 1 of the request.
        Region mRegion = JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName()), Region.class);
        // Because this runs on every resume, returning from another screen requests the data
        // again.
        viewModel.requestNetWork(1, mRegion.getCityId(), cinemaId);


        // Reloaded here because another screen, or the collect branch above, may have changed the
        // stored favourites since the last resume.
        String removeString = AppSettingUtil.getInstant().readString(INTENT_KEY_CINEMAID).replace(" ", "");
        // When the stored list is empty, colletionDatas is left empty.
        colletionDatas.clear();
        if (!TextUtils.isEmpty(removeString)) {
            List<String> removeList = Arrays.asList(removeString.split(","));
            colletionDatas.addAll(removeList);
        }
    }


    @Override
    public void onClick(View view) {
        // The only view registered with this listener in initData is the title's right icon.
        if (view.getId() == R.id.img_right) {
            if (cinema != null) {
                List<String> stringList = Arrays.asList(AppSettingUtil.getInstant().readString(INTENT_KEY_CINEMAID).replace(" ", "").split(","));
                // Matches the check in initData: the cinema is uncollected only when the flag is 0
                // and the id is missing from the stored list.
                if (cinema.getIsCollection() == 0 && !stringList.contains(cinema.getCinemaId())) {
                    viewModel.getRemoveCinema(cinema.getCinemaId(), 1);
                    //收藏
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_17, StatisticsManager.addExtParameter("cname", cinema.getCinemaName()));
                } else {
                    // The second argument is 2 here and 1 above. This method changes neither the
                    // icon nor storage; those change only in the collectStatusEvent observer.
                    viewModel.getRemoveCinema(cinema.getCinemaId(), 2);
                }

            }
        }
    }
}
