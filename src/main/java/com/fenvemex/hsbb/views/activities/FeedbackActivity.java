/*
 * Shows two tabs, system messages and feedback, in a ViewPager under a PagerSlidingTabStrip. The
 * tab fragments are support-library fragments managed by the pages FragmentController rather than
 * by the activity's own manager. Every activity lifecycle step is therefore forwarded to it in
 * order: create and activity-created in initViews, then start, resume, pause, stop and destroy.
 * The fragments call back through their Callbacks interfaces, and this activity answers each one
 * by sending the matching network request with the given listener. Page changes recolor the tab
 * titles through highlightTab.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.model.data.FeedbackConfig;
import com.fenvemex.hsbb.net.request.FeedbackConfigRequest;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.views.fragments.FeekbackFragment;
import com.fenvemex.hsbb.views.fragments.SystemMessageFragment;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCheckUpdateData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSendFeedbackMessageData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.CheckUpdateRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SendFeedbackMessageRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SystemMessageInfoRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity implements FeekbackFragment.Callbacks, SystemMessageFragment.Callbacks {

    /**
     * 系统消息tab
     */
    private final static String TAG_SYSTEM_MESSAGE = "TAG_SYSTEM_MESSAGE";
    /**
     * 反馈TAB
     */
    private final static String TAG_FEEDBACK = "TAG_FEEDBACK";

    /**
     * tab容器
     */
    private PagerSlidingTabStrip tabStrip;

    /**
     * ViewPager
     */
    private ViewPager viewPager;

    /**
     * viewpage适配器
     */
    private TabPagerAdapter pagerAdapter;

    /**
     * The pages are support-library fragments: they live in a fragment manager of their own.
     */
    private final FragmentController pages = FragmentController.createController(new SupportFragmentHost(this));

    public FeedbackActivity() {
        super(R.layout.activity_feedback);
    }

    /**
     * 选中某个tab
     */
    private void highlightTab(int position) {
        // Reads the strip's private tabsContainer and tabCount fields by reflection. If either
        // field is missing, the exception is printed and the colors stay as they were.
        try {
            Field fieldTabsContainer = tabStrip.getClass()
                    .getDeclaredField("tabsContainer");
            Field fieldTabCount = tabStrip.getClass()
                    .getDeclaredField("tabCount");

            fieldTabsContainer.setAccessible(true);
            fieldTabCount.setAccessible(true);

            LinearLayout tabsContainer = (LinearLayout) fieldTabsContainer.get(tabStrip);
            int tabCount = fieldTabCount.getInt(tabStrip);

            for (int i = 0; i < tabCount; i++) {
                View tabView = tabsContainer.getChildAt(i);
                // Only TextView tabs are recolored. For position 1, tab 1 gets the primary color
                // and tab 0 gets the main text color.
                if (tabView instanceof TextView) {
                    TextView textView = (TextView) tabView;
                    if (i == position) {
                        textView.setTextColor(getResources().getColor(R.color.primary));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.main_text_color));
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装ViewPager
     */
    private void setupViewPager() {
        // Passes the controller's fragment manager, so the pages belong to pages and not to the
        // activity.
        pagerAdapter = new TabPagerAdapter(pages.getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);

        Point size = new Point();
        getWindowManager().getDefaultDisplay()
                .getSize(size);

        tabStrip.setViewPager(viewPager);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.normal_text));
        // The adapter is the page-change listener, so each page switch calls highlightTab.
        tabStrip.setOnPageChangeListener(pagerAdapter);
        // Highlights the first tab for the starting page.
        pagerAdapter.onPageSelected(0);
    }

    @Override
    protected void initViews() {
        tabStrip = findViewById(R.id.pager_tab);
        viewPager = findViewById(R.id.view_pager);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);

        // The controller is attached with no parent fragment and moved through create and
        // activity-created. Only then does setupViewPager hand its manager to the adapter, so
        // fragments added later can be brought up to that state.
        pages.attachHost(null);
        pages.dispatchCreate();
        pages.dispatchActivityCreated();
        setupViewPager();
    }

    @Override
    protected void onActivityStart() {
        pages.dispatchStart();
    }

    @Override
    protected void onActivityResume() {
        pages.dispatchResume();
        // Runs any fragment transactions still queued on the controller's manager once the
        // fragments are resumed.
        pages.execPendingActions();
    }

    @Override
    protected void onActivityPause() {
        pages.dispatchPause();
    }

    @Override
    protected void onActivityStop() {
        pages.dispatchStop();
    }

    @Override
    public void onDestroy() {
        // Destroys the fragments before the activity's own teardown.
        pages.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void requestFeedbackConfig(OnResponseListener3<FeedbackConfig> callback) {
        // Each callback method sends one request, and its result goes straight to the listener the
        // fragment supplied.
        new FeedbackConfigRequest(application).request(callback);
    }

    @Override
    public void requestSystemMessages(OnResponseListener3<ResponseSystemMessageInfoData> callback, int pageIndex, int pageSize) {
        // Pages of system messages are requested by index and size for the signed-in user's id.
        new SystemMessageInfoRequest(application).request(callback, AccountManager.getInstance()
                .getUserId(), pageIndex, pageSize);
    }

    @Override
    public void submitFeedback(OnResponseListener3<ResponseSendFeedbackMessageData> callback, String content) {
        // The feedback text is sent together with the signed-in user's id.
        new SendFeedbackMessageRequest(application).request(callback, AccountManager.getInstance()
                .getUserId(), content);
    }

    @Override
    public void checkVersion(OnResponseListener3<ResponseCheckUpdateData> callback, String versionNumber) {
        new CheckUpdateRequest(application).request(callback, versionNumber);
    }

    /**
     * Builds both fragments up front and keeps them, so getItem returns the same instance for a
     * page every time. The order of tags fixes the page order and the count of two.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * 上下文
         */
        private Context context;

        /**
         * tag
         */
        private ArrayList<String> tags = new ArrayList<String>();

        /**
         * 系统消息界面
         */
        private SystemMessageFragment systemMessageFragment;

        /**
         * 反馈界面
         */
        private FeekbackFragment feedbackFragment;

        private TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;

            systemMessageFragment = new SystemMessageFragment();
            feedbackFragment = new FeekbackFragment();

            tags.add(TAG_SYSTEM_MESSAGE);
            tags.add(TAG_FEEDBACK);
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Looks up the page by its tag. A tag other than the two constants yields null.
            if (tags.get(i)
                    .equals(TAG_SYSTEM_MESSAGE)) {
                return systemMessageFragment;
            } else if (tags.get(i)
                    .equals(TAG_FEEDBACK)) {
                return feedbackFragment;
            } else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles go by position, not by tag, so changing the order in tags needs a matching
            // change here.
            if (position == 0) {
                return context.getString(R.string.tab_title_system_message);
            } else if (position == 1) {
                return context.getString(R.string.tab_title_feedback);
            } else {
                return super.getPageTitle(position);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            /*
             * do nothing
             */
        }

        @Override
        public void onPageSelected(int i) {
            highlightTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            /*
             * do nothing
             */
        }
    }
}
