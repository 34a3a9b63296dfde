/*
 * Shows a three-page fullscreen portrait guide and then hands over to CoverActivity. A
 * FragmentPagerAdapter builds one FirstTimeFragment per page with its image, and only the last
 * page gets a visible button wired to gotoCoverActivity. Page changes move the static status
 * counter up or down by one through swipeRight and swipeLeft. refreshStatus then redraws the three
 * indicator dots from that counter.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.fragments.FirstTimeFragment;
import com.fenvemex.nfygframework.utils.SPValueUtils;

public class FirstTimeActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Preference key that gotoCoverActivity sets to true when the guide is left.
     */
    public static final String SP_NOT_FIRST_TIME = "not_first_time_use";

    /**
     * Index of the highlighted dot; because it is static, onCreate resets it to 0 for each new
     * instance.
     */
    static int status = 0;

    private ViewPager imagePager;
    private ImageView imagePoint1, imagePoint2, imagePoint3;

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoCoverActivity();
        }
    };

    /**
     * getItem runs only when the pager needs a page that the fragment manager does not already
     * hold; getCount limits the pager to positions 0 to 2.
     */
    private FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            FirstTimeFragment fragment = new FirstTimeFragment();
            switch (position) {
                case 0:
                    fragment.setImage(R.drawable.guide_01);
                    break;
                case 1:
                    fragment.setImage(R.drawable.guide_02);
                    break;
                case 2:
                    fragment.setImage(R.drawable.guide_03);
                    fragment.setButtonVisible(true);
                    fragment.setButtonClickListener(buttonClickListener);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    private ViewPager.OnPageChangeListener imagePagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Compares the new page with status rather than with the previous position and moves
            // status one step: from page 0, selecting page 1 gives status 1 and lights the second
            // dot, while selecting the same or a lower page steps back.
            if (position > status) swipeRight();
            else swipeLeft();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A page restored by the fragment manager was not built by getItem, so it gets the
        // button's listener here.
        if (fragment instanceof FirstTimeFragment) {
            ((FirstTimeFragment) fragment).setButtonClickListener(buttonClickListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time);

        // The force-not-fullscreen flag is cleared before fullscreen is set so the two flags do
        // not conflict.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Resets the shared static counter; the dots keep the layout's own images until the first
        // page change.
        status = 0;
        imagePager = findViewById(R.id.image_pager);
        imagePoint1 = (ImageView) findViewById(R.id.image_pointer_1);
        imagePoint2 = (ImageView) findViewById(R.id.image_pointer_2);
        imagePoint3 = (ImageView) findViewById(R.id.image_pointer_3);
        imagePager.setAdapter(fragmentPagerAdapter);
        imagePager.setOnPageChangeListener(imagePagerChangeListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_experience) {
            gotoCoverActivity();
        }
    }

    /**
     * Saves the preference before starting CoverActivity, and finish removes the guide from the
     * back stack so Back does not return to it.
     */
    final void gotoCoverActivity() {
        SPValueUtils.saveSPBoolean(this, SP_NOT_FIRST_TIME, true);
        startActivity(new Intent(this, CoverActivity.class));
        finish();
    }

    final void swipeLeft() {
        if (status > 0) {
            status--;
            refreshStatus();
        }
    }

    final void swipeRight() {
        if (status < 4) {
            status++;
            refreshStatus();
        }
    }

    /**
     * Every dot is reset to the unselected image first and then one is highlighted by status; a
     * value past 2 matches no case, so all dots stay unselected.
     */
    private void refreshStatus() {
        imagePoint1.setImageResource(R.drawable.guide_point_0);
        imagePoint2.setImageResource(R.drawable.guide_point_0);
        imagePoint3.setImageResource(R.drawable.guide_point_0);
        switch (status) {
            case 0:
                imagePoint1.setImageResource(R.drawable.guide_point_1);
                imagePoint1.setVisibility(View.VISIBLE);
                imagePoint2.setVisibility(View.VISIBLE);
                imagePoint3.setVisibility(View.VISIBLE);
                break;
            case 1:
                imagePoint2.setImageResource(R.drawable.guide_point_1);
                imagePoint1.setVisibility(View.VISIBLE);
                imagePoint2.setVisibility(View.VISIBLE);
                imagePoint3.setVisibility(View.VISIBLE);
                break;
            // On the last page, which carries the button, all three dots are hidden.
            case 2:
                imagePoint3.setImageResource(R.drawable.guide_point_1);
                imagePoint1.setVisibility(View.INVISIBLE);
                imagePoint2.setVisibility(View.INVISIBLE);
                imagePoint3.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
