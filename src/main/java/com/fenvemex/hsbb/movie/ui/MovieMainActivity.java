/*
 * Hosts the movie, cinema and mine tab fragments in one container and switches between them by
 * hiding and showing, never by replacing. initData first builds fresh fragments and then swaps in
 * any of those types that the fragment manager still holds after recreation, hiding them. After
 * that, showFragmentView is the single path that makes a fragment visible and records it in
 * mCurrentFragment. Each switch also resets the status bar theme, treating the mine tab
 * differently from the other two.
 */
package com.fenvemex.hsbb.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.databinding.ActivityMoveMainBinding;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaFragment;
import com.fenvemex.hsbb.movie.ui.mine.MineFragment;
import com.fenvemex.hsbb.movie.ui.movie.MovieFragment;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class MovieMainActivity extends HSActivity<ActivityMoveMainBinding, MovieMainViewModel> {

    /**
     * The fragment currently shown; it stays null until the first showFragmentView call, and that
     * null value picks the add-or-show path without a hide.
     */
    private Fragment mCurrentFragment;
    private MovieFragment movieFragment;    //影片
    private CinemaFragment cinemaFragment;  //影院
    private MineFragment mineFragment;//个人中心


    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    public static void startMovieMainActivity(Activity context) {
        Intent intent = new Intent(context, MovieMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The new instances are defaults only; the loop below replaces them with restored ones.
        movieFragment = new MovieFragment();
        cinemaFragment = new CinemaFragment();
        mineFragment = new MineFragment();
        FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
        // Matching by type makes a restored fragment replace the new instance, so it is not added
        // a second time. A fragment of any other type reaches continue and is left visible.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof MovieFragment) {
                movieFragment = (MovieFragment) restored;
            } else if (restored instanceof CinemaFragment) {
                cinemaFragment = (CinemaFragment) restored;
            } else if (restored instanceof MineFragment) {
                mineFragment = (MineFragment) restored;
            } else {
                continue;
            }
            restoredTransaction.hide(restored);
        }
        // Commits at once, so the restored fragments are hidden before the first showFragmentView
        // call below.
        restoredTransaction.commitNowAllowingStateLoss();
        BottomNavigationView navView = findViewById(R.id.nav_view);

        navView.setOnNavigationItemSelectedListener(item -> {
            // Selecting the cinema or mine tab sends a statistics event; the movie tab sends none.
            // Returning false for any other id leaves that item unselected.
            if (item.getItemId() == R.id.navigation_cinema) {
                showFragmentView(cinemaFragment);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_14);
                return true;
            } else if (item.getItemId() == R.id.navigation_movie) {
                showFragmentView(movieFragment);
                return true;
            } else if (item.getItemId() == R.id.navigation_mine) {
                showFragmentView(mineFragment);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_29);
                return true;
            } else {
                return false;
            }
        });


        // The menu_selector colors are applied to the item text only; the null icon tint list
        // makes the icons draw with their own colors.
        ColorStateList color = getResources().getColorStateList(R.color.menu_selector);
        navView.setItemIconTintList(null);
        navView.setItemTextColor(color);
        // Shows the movie tab first; mCurrentFragment is still null, so it is added or shown without
        // hiding anything.
        showFragmentView(movieFragment);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_move_main;
    }

    /**
     * Picks the transaction from two inputs, mCurrentFragment and fragment.isAdded(), and always
     * commits with state loss allowed.
     */
    private void showFragmentView(Fragment fragment) {
        try {
            // Locks on the activity instance, so two calls on the same instance cannot run this
            // block at the same time.
            synchronized (MovieMainActivity.this) {
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                // First call with a fragment not yet added: adds it to nav_host_fragment.
                if (mCurrentFragment == null && !fragment.isAdded()) {
                    mFragmentTransaction.add(R.id.nav_host_fragment, fragment).commitAllowingStateLoss();
                } else if (mCurrentFragment == null) {
                    mFragmentTransaction.show(fragment).commitAllowingStateLoss();
                } else if (mCurrentFragment != fragment) {
                    if (!fragment.isAdded()) {
                        // 隐藏当前的Fragment
                        mFragmentTransaction.hide(mCurrentFragment).add(R.id.nav_host_fragment, fragment).commitAllowingStateLoss();
                    } else {
                        mFragmentTransaction.hide(mCurrentFragment).show(fragment).commitAllowingStateLoss();
                    }
                }
                mCurrentFragment = fragment;
                boolean isDarkTheme;
                // setStatusBarDarkTheme is passed false for MineFragment and true for the other
                // tabs. The transparent color is set only when that call returns true.
                if (mCurrentFragment instanceof MineFragment) {
                    isDarkTheme = StatusBarUtil.setStatusBarDarkTheme(this, false);
                    if (isDarkTheme) {
                        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
                    }
                } else {
                    isDarkTheme = StatusBarUtil.setStatusBarDarkTheme(this, true);
                    if (isDarkTheme) {
                        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
                    }
                }
            }
        } catch (Exception err) {
            // Any exception is printed and sent to StatisticsManager.errorLog instead of
            // propagating. If the failure happens before the mCurrentFragment assignment, the
            // previous fragment stays recorded.
            err.printStackTrace();
            StatisticsManager.errorLog(err);
        }

    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

}
