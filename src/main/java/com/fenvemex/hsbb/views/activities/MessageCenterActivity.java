/*
 * Message center screen with a back button that closes it, plus a pager adapter that maps two tabs
 * to the personal and system message fragments held in fields. The adapter returns those field
 * references directly, so each fragment must be assigned before the pager asks for its page.
 * Position 0 is personal messages and position 1 is system messages, each titled from a string
 * resource. onDestroy drops the fragment and adapter references after the base class has torn the
 * screen down.
 */
package com.fenvemex.hsbb.views.activities;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.fragments.FeekbackFragment;
import com.fenvemex.hsbb.views.fragments.PersonalMessageFragment;
import com.fenvemex.hsbb.views.fragments.SystemMessageFragment;
import com.melnera.views.MyPagerSlidingTabStrip;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseSlideActivity {
    private ImageView mImgBack;//设置的返回图标
    private ViewPager viewPager;
    private MyPagerAdaper pagerAdaper;
    private MyPagerSlidingTabStrip pagerSlidingTabStrip;

    private PersonalMessageFragment personalMessageFragment;
    private SystemMessageFragment messageFragment;
    private FeekbackFragment feekbackFragment;

    public MessageCenterActivity() {
        super(R.layout.activity_message_center);
    }

    static {
        fixHelper.fixfunc(new int[]{974, 975, 976, 977, 978, 979, 980});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    @Override
    protected void initialView() {
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    /**
     * Pages are not created here; the adapter hands out whatever the activity's fragment fields
     * hold at the moment the pager asks.
     */
    class MyPagerAdaper extends FragmentPagerAdapter {

        public MyPagerAdaper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return personalMessageFragment;
            } else if (position == 1) {
                return messageFragment;
            }
            // Not reached while getCount returns 2; any other position yields null.
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, so this adapter never serves the feedback fragment.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.label_personal_message_detail);
            } else if (position == 1) {
                return getString(R.string.label_system_message_detail);
            }
            // Positions outside 0 and 1 fall back to PagerAdapter's default title, which is null.
            return super.getPageTitle(position);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared after super.onDestroy, so the activity no longer refers to the fragments or the
        // adapter.
        super.onDestroy();
        messageFragment = null;
        personalMessageFragment = null;
        feekbackFragment = null;
        pagerAdaper = null;
    }
}
