/*
 * A book search screen that owns the views and hands the logic to BookSearchPresenter, which holds
 * the result, popular and history adapters. onCreate builds the presenter before initialView
 * because initialView attaches the presenter's adapters. A search runs when the keyboard's search
 * action is pressed with non-empty trimmed text, and clearing the field hides the result list. The
 * presenter calls back through the IBookSearchActivity methods to show or hide sections and to put
 * a history entry into the field.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.interfaces.view.novel.IBookSearchActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class BookSearchActivity extends HSBaseActivity implements View.OnClickListener, IBookSearchActivity {

    private BookSearchPresenter presenter;

    private ClearableEditText etSearch;
    private TextView txtCancel, emptyRecord;
    private ListView lvSearchBook;

    private LinearLayout layoutPopularRecommend;
    private RecyclerView popularSearchRecyclerView;

    private RelativeLayout layoutHistoricalRecord;
    private RecyclerView searchHistoricalRecordRecyrView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initialView, which reads the presenter's adapter fields.
        presenter = new BookSearchPresenter(this);
        initialView();
        // The activity's own onResume also calls presenter.onResume, so on first launch it runs
        // twice.
        presenter.onResume();
    }

    private void initialView() {
        // Any exception is caught and printed, so a failure partway through leaves the remaining
        // views and listeners unset.
        try {
            etSearch = findViewById(R.id.et_search);
            txtCancel = (TextView) findViewById(R.id.txt_cancel);
            emptyRecord = (TextView) findViewById(R.id.empty_record);
            lvSearchBook = findViewById(R.id.lv_search_book);
            layoutPopularRecommend = findViewById(R.id.layout_popular_recommend);
            layoutHistoricalRecord = findViewById(R.id.layout_historical_record);
            popularSearchRecyclerView = findViewById(R.id.popular_search);
            // Popular searches are laid out in two columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            popularSearchRecyclerView.setLayoutManager(gridLayoutManager);

            searchHistoricalRecordRecyrView = findViewById(R.id.search_historical_record);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
            searchHistoricalRecordRecyrView.setLayoutManager(layoutManager);
            // The history list takes no part in nested scrolling and cannot take focus.
            searchHistoricalRecordRecyrView.setNestedScrollingEnabled(false);
            searchHistoricalRecordRecyrView.setFocusable(false);
            searchHistoricalRecordRecyrView.setAdapter(presenter.searchHistoricalAdapter);


            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is handled. True consumes it, so whitespace-only
                    // input such as "  " trims to empty and is swallowed without a search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String s = etSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            return true;
                        }
                        presenter.onSearchTextChanged(s);
                        // The keyboard is hidden only after a real search has been sent.
                        hideKeyBoard(v);
                        return true;
                    }
                    return false;
                }
            });
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field hides the results; typing never shows them again here,
                    // that is left to the presenter through isShowSearchList.
                    if (TextUtils.isEmpty(s)) {
                        lvSearchBook.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the field only record a statistic; they do not change any view.
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsearch_02);
                }
            });

            lvSearchBook.setAdapter(presenter.bookSearchAdapter);
            popularSearchRecyclerView.setAdapter(presenter.popularAdapter);

            // Cancel and the empty-record view both route to this activity's onClick, which
            // forwards the view to the presenter.
            txtCancel.setOnClickListener(this);
            emptyRecord.setOnClickListener(this);

            // Hot searches are fetched once during setup, not on each resume.
            presenter.getBookHotSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideKeyBoard(View localView) {
        try {
            InputMethodManager localInputMethodManager = (InputMethodManager) localView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (localInputMethodManager != null)
                localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void isShowSearchList(boolean isShow) {
        try {
            if (isShow) {
                lvSearchBook.setVisibility(View.VISIBLE);
            } else {
                lvSearchBook.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isShowHotList(boolean isShow) {
        try {
            if (isShow) {
                layoutPopularRecommend.setVisibility(View.VISIBLE);
            } else {
                layoutPopularRecommend.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isShowHistoryView(boolean isShow) {
        try {
            if (isShow) {
                layoutHistoricalRecord.setVisibility(View.VISIBLE);
            } else {
                layoutHistoricalRecord.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ListView getSearchView() {
        return lvSearchBook;
    }

    @Override
    public void onSearchHistoryClick(String searchHistory) {
        try {
            // Setting non-empty text fires the text watcher but does not hide the results, since
            // the text is not empty.
            etSearch.setText(searchHistory);
            // Puts the cursor at the end of the filled-in history text.
            etSearch.setSelection(etSearch.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
