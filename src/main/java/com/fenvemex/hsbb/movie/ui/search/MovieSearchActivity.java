/*
 * Drives a search screen for films and cinemas. Each text change or keyboard search action sends
 * the trimmed keyword and the cached city's id to MovieSearchVM. Three LiveData observers then
 * switch between the history panel and the film and cinema result panels. The city is read from
 * JSON cached under MovieChooseCityActivity's class name in initData, before any listener is
 * attached. Film and cinema results are kept in fields so the "more" buttons can pass them, with
 * searchKey, to full-list screens. The inner adapter shows past keywords as wrapping chips, and
 * tapping one refills the box and searches again.
 */
package com.fenvemex.hsbb.movie.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.databinding.ActivityMovieSearchBinding;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;
import com.fenvemex.hsbb.movie.ui.city.test.ListUtils;
import com.fenvemex.hsbb.movie.ui.mine.CollectionMovieActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影-电影搜索首页
 */

public class MovieSearchActivity extends HSActivity<ActivityMovieSearchBinding, MovieSearchVM> implements View.OnClickListener {

    /**
     * Intent extra key that carries the keyword to the full film and cinema list screens.
     */
    public static final String SEARCH_KEYWORD = "search_keyword";
    /**
     * Last trimmed text of the search box, set by the editor action, the TextWatcher and history
     * taps, and also handed to the result adapters.
     */
    private String searchKey = "";
    /**
     * Last non-empty film result from filmsLiveData; stays null until one arrives, and an empty
     * result does not clear it.
     */
    private ArrayList<Film> filmArrayList;
    /**
     * Last non-empty cinema result, kept the same way as the film list.
     */
    private ArrayList<Cinema> cinemaArrayList;
    /**
     * Cached city parsed in initData; its id goes with every search request.
     */
    private Region currentCity;
    /**
     * Created in initData and refilled both from the TextWatcher and from the history observer.
     */
    public SearchHistoricalAdapter historyAdapter;

    @Override
    public int initVariableId() {
        return BR.movieSearch;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_movie_search;
    }

    @Override
    public MovieSearchVM initViewModel() {
        // The app factory supplies the VM, and ViewModelProviders returns the same instance for
        // this activity across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MovieSearchVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The city was saved as JSON under MovieChooseCityActivity's class name and is parsed into
        // a Region on the next line.
        String s = AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName());
        currentCity = (Region) JsonBuilder.getObjectFromJsonString(s, Region.class);
        Log.e("缓存电影的城市列表", "key = " + MovieSearchActivity.class.getName() + "  读取本地城市  = " + AppSettingUtil.getInstant().readString(s));
        // Resets the static flag so that the history observer shows saved keywords when this
        // screen opens.
        MovieSearchVM.status = 0;

        binding.movieCancel.setOnClickListener(this);
        binding.movieDel.setOnClickListener(this);
        binding.searchFilmMore.setOnClickListener(this);
        binding.searchCinemaMore.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.filmRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off and the lists are not focusable, so they neither scroll on their
        // own nor take focus from the search box.
        binding.filmRecycler.setNestedScrollingEnabled(false);
        binding.filmRecycler.setFocusable(false);

        LinearLayoutManager cinemaLinearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        cinemaLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.cinemaRecycler.setLayoutManager(cinemaLinearLayoutManager);
        binding.cinemaRecycler.setNestedScrollingEnabled(false);
        binding.cinemaRecycler.setFocusable(false);

        // Chips run left to right and wrap onto new lines; vertical scrolling is off, so the
        // history list takes its full height instead of scrolling.
        FlexboxLayoutManager mLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.searchHistoricalMovie.setLayoutManager(mLayoutManager);


        filmAdapter = new MovieSearchAdapter(this);
        cinemaAdapter = new CinemaSearchAdapter(this);
        historyAdapter = new SearchHistoricalAdapter(this);
        // Keyboard search action: an empty keyword is consumed without a request, otherwise it
        // searches with flag true and hides the keyboard; other actions return false so default
        // handling runs.
        binding.movieSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = binding.movieSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKey)) {
                        return true;
                    }
                    viewModel.movieSearch(searchKey, currentCity.getCityId(), true);
                    hideKeyBoard(v);
                    return true;
                }
                return false;
            }

        });
        binding.movieSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {//输入框为空时，展示历史页面
                    binding.layoutSearchResult.setVisibility(View.GONE);
                    binding.layoutHistoricalMovie.setVisibility(View.VISIBLE);
                    // Refreshes the chips from the VM's current history value, because the history
                    // observer fires only when that LiveData changes.
                    historyAdapter.updateData(viewModel.historyLiveData.getValue());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit, including text set by onSearchHistoryClick, sends a search
                // with flag false; clearing the box sends nothing.
                searchKey = binding.movieSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    viewModel.movieSearch(searchKey, currentCity.getCityId(), false);
                }
            }
        });

        binding.filmRecycler.setAdapter(filmAdapter);
        binding.cinemaRecycler.setAdapter(cinemaAdapter);
        binding.searchHistoricalMovie.setAdapter(historyAdapter);

    }

    /**
     * Hides the soft keyboard for the window of the given view; any failure is only logged.
     */
    private void hideKeyBoard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.movie_cancel) {
            finish();
        } else if (v.getId() == R.id.movie_del) {
            // The string array passes the remove prompt with the confirm and cancel labels.
            SimpleConfirmDialog simpleConfirmDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.movie_search_remove), getString(R.string.button_confirm), getString(R.string.button_cancel)});
            simpleConfirmDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    // Clearing the box first runs the TextWatcher, which makes the history panel
                    // visible; the GONE set last overrides that, so this order matters.
                    onSearchHistoryClick("");
                    viewModel.historyDatas.clear();
                    // Clears the persisted history under MOVIE_SEARCH_HISTORY as well as the
                    // in-memory list.
                    AppSettingUtil.getInstant().saveString("MOVIE_SEARCH_HISTORY", "");
                    binding.layoutHistoricalMovie.setVisibility(View.GONE);
                }

                @Override
                public void onNegative() {

                }
            });
            simpleConfirmDialog.show(getSupportFragmentManager(), CollectionMovieActivity.class.getSimpleName());
        } else if (v.getId() == R.id.search_film_more) {//查看更多影片
            Intent intent = new Intent(this, SearchFilmListActivity.class);
            // Passes the last non-empty film list; the button is shown only when the current
            // result has more than three films.
            intent.putExtra(SearchFilmListActivity.SEARCHFILMLIST, filmArrayList);
            intent.putExtra(SEARCH_KEYWORD, searchKey);
            startActivity(intent);
        } else if (v.getId() == R.id.search_cinema_more) {//查看更多影院
            Intent intent = new Intent(this, SearchCinemaListActivity.class);
            // Same hand-off for cinemas, with the list stored by the cinema observer.
            intent.putExtra(SearchCinemaListActivity.SEARCHCINEMALIST, cinemaArrayList);
            intent.putExtra(SEARCH_KEYWORD, searchKey);
            startActivity(intent);
        }

    }

    /**
     * Fills the box with keyWord and moves the cursor to its end. Setting the text runs the
     * TextWatcher, so a non-empty keyword starts a search and an empty one brings back the history
     * panel.
     */
    public void onSearchHistoryClick(String keyWord) {
        try {
            binding.movieSearch.setText(keyWord);
            binding.movieSearch.setSelection(binding.movieSearch.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //影片搜索结果监听
        viewModel.filmsLiveData.observe(this, new Observer<ArrayList<Film>>() {
            @Override
            public void onChanged(ArrayList<Film> strings) {
                // A non-empty result shows the result area and hides history; a null or empty one
                // only hides the film section and leaves the cinema section as it was.
                if (ObjectUtils.isNotEmpty(strings)) {
                    binding.layoutSearchResult.setVisibility(View.VISIBLE);
                    binding.layoutFilmResult.setVisibility(View.VISIBLE);
                    binding.layoutHistoricalMovie.setVisibility(View.GONE);
                    // With more than three films the list is fixed at 390dp and the more button
                    // shows the total. For example, 5 films give a capped list and a button
                    // formatted with "5", while three or fewer use wrap_content and hide the
                    // button.
                    if (strings.size() > 3) {
                        ViewGroup.LayoutParams layoutParams = binding.filmRecycler.getLayoutParams();
                        layoutParams.height = ConvertUtils.dp2px(390);
                        binding.filmRecycler.setLayoutParams(layoutParams);
                        binding.searchFilmMore.setVisibility(View.VISIBLE);
                        //展示搜索电影的部数
                        binding.searchFilmMore.setText(String.format(getString(R.string.movie_search_more_num), String.valueOf(strings.size())));

                    } else {
                        ViewGroup.LayoutParams layoutParams = binding.filmRecycler.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        binding.filmRecycler.setLayoutParams(layoutParams);
                        binding.searchFilmMore.setVisibility(View.GONE);
                    }
                    filmAdapter.updateData(strings, searchKey);
                    // Stored for the more button's intent.
                    filmArrayList = strings;
                } else {
                    binding.layoutFilmResult.setVisibility(View.GONE);
                }
            }
        });

        //影院信息搜索监听
        viewModel.cinemasLiveData.observe(this, new Observer<ArrayList<Cinema>>() {
            @Override
            public void onChanged(ArrayList<Cinema> strings) {
                // Same rule as for films, but with a 330dp cap when there are more than three
                // cinemas.
                if (ObjectUtils.isNotEmpty(strings)) {
                    binding.layoutSearchResult.setVisibility(View.VISIBLE);
                    binding.layoutCinemaResult.setVisibility(View.VISIBLE);
                    binding.layoutHistoricalMovie.setVisibility(View.GONE);
                    if (strings.size() > 3) {
                        ViewGroup.LayoutParams layoutParams = binding.cinemaRecycler.getLayoutParams();
                        layoutParams.height = ConvertUtils.dp2px(330);
                        binding.cinemaRecycler.setLayoutParams(layoutParams);
                        binding.searchCinemaMore.setVisibility(View.VISIBLE);
                        //展示搜索影院的个数
                        binding.searchCinemaMore.setText(String.format(getString(R.string.cinema_search_more_num), String.valueOf(strings.size())));

                    } else {
                        ViewGroup.LayoutParams layoutParams = binding.cinemaRecycler.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        binding.cinemaRecycler.setLayoutParams(layoutParams);
                        binding.searchCinemaMore.setVisibility(View.GONE);
                    }
                    cinemaAdapter.updateData(strings, searchKey);
                    cinemaArrayList = strings;
                } else {
                    binding.layoutCinemaResult.setVisibility(View.GONE);
                }
            }
        });

        viewModel.historyLiveData.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> strings) {
                // History shows only when keywords exist and the static status is 0; any other
                // status hides it even if keywords are saved.
                if (ObjectUtils.isNotEmpty(strings) && MovieSearchVM.status == 0) {
                    binding.layoutHistoricalMovie.setVisibility(View.VISIBLE);
                    historyAdapter.updateData(strings);
                } else {
                    binding.layoutHistoricalMovie.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Film and cinema result adapters, created in initData and fed by the LiveData observers.
     */
    private MovieSearchAdapter filmAdapter;
    private CinemaSearchAdapter cinemaAdapter;

    /**
     * Adapter for the history keyword chips. It keeps its own list, so changes to the caller's
     * list do not reach it until updateData runs again.
     */
    class SearchHistoricalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<String> listData;

        public SearchHistoricalAdapter(Context mContext) {
            this.mContext = mContext;
            this.listData = new ArrayList<>();
        }

        /**
         * Replaces the contents; null or empty input leaves the list empty, and all rows are then
         * redrawn.
         */
        public void updateData(List<String> strings) {
            listData.clear();
            if (ObjectUtils.isNotEmpty(strings)) {
                listData.addAll(strings);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchHistoricalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_search_history, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            try {
                if (!ListUtils.isEmpty(listData)) {
                    ((SearchHistoricalViewHolder) holder).historyText.setText(listData.get(position));
                    ((SearchHistoricalViewHolder) holder).historyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a chip fills the box, records the keyword, searches with
                            // flag false and then sends the appsearch_05 statistics event.
                            onSearchHistoryClick(listData.get(position));
                            searchKey = listData.get(position);
                            viewModel.movieSearch(listData.get(position), currentCity.getCityId(), false);
                            //搜索的点击事件
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsearch_05);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows the adapter's own list, which is empty until the first
            // updateData.
            return listData.size();
        }

        class SearchHistoricalViewHolder extends RecyclerView.ViewHolder {

            TextView historyText;

            public SearchHistoricalViewHolder(View view) {
                super(view);
                historyText = view.findViewById(R.id.tv_history);
            }
        }
    }


}
