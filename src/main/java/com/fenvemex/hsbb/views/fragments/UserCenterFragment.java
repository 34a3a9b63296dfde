/*
 * Drives the user center screen: account header, points, level badge, and entry rows to other
 * screens. The view is built in the `initView` override, which binds widgets and then registers
 * click listeners. The user is treated as logged in whenever the UserDao table holds any User row.
 * `userDao` is set in `onStart`, and `onResume` refreshes points, level and name from
 * AccountManager. Clicks open the matching activity. Entries that need an account send a
 * logged-out user to LoginActivity instead. `startActivity` is routed through the host activity.
 */
package com.fenvemex.hsbb.views.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.db.dao.UserDao;
import com.fenvemex.hsbb.views.activities.AccountActivity;
import com.fenvemex.hsbb.views.activities.HelpCenterActivity;
import com.fenvemex.hsbb.views.login.LoginActivity;
import com.fenvemex.hsbb.views.activities.MemberCenerActivity;
import com.fenvemex.hsbb.views.activities.MessageCenterActivity;
import com.fenvemex.hsbb.views.activities.MyOrderActivity;
import com.fenvemex.hsbb.views.activities.MyPonitActivity;
import com.fenvemex.hsbb.views.activities.SettingActivity;
import com.fenvemex.infoflow.views.fragment.BaseFragment;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetUserLevelInfoRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.melnera.activity.DownloadListActivity;
import com.melnera.activity.FavoriteActivity;
import com.melnera.util.EventTracker;

import java.util.List;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout loginLayout;
    private RelativeLayout myCollection, myOrderLayout;
    private RelativeLayout myDownload;
    private RelativeLayout mSystemMessageLayout;
    private LinearLayout mIntetralActivtiesLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout aboutHs;
    private DrawerLayout mDrawerLayout;
    private View mFragmentLeftbarView;
    private RelativeLayout mSettingLayout;
    private UserDao userDao = null;
    private TextView pointsCount;

    /**
     * Set in `onAttach` from the singleton. It is the source of score, level and the level extra
     * used below.
     */
    AccountManager mAccountManager;

    private boolean useCredit = false;

    private ImageView mImgUserLevel;
    private TextView mTxtUserLevel;

    private static final String BgName = "user_center_bg.png";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    private ImageView mUserAvatar;

    private TextView userName;

    private boolean isClickButton = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // It is assigned at attach time, so it is ready before any view callback reads it.
        mAccountManager = AccountManager.getInstance();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to BaseFragment. The actual layout is built in `initView`.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user_center,
                container, false);
        initialView(view);
        initListener();
        // On first creation `userDao` may still be null, because `onStart` has not run yet. This
        // call then returns early, and `onResume` fills the values in.
        updateUserInfo();

        // Returning false from `queueIdle` removes the handler after its first call. It runs once
        // when the main queue goes idle and does no work.
        MessageQueue.IdleHandler handler = new MessageQueue.IdleHandler() {
            @Override
            public final boolean queueIdle() {
                return false;
            }
        };
        Looper.myQueue().addIdleHandler(handler);

        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * Must run after `initialView`, since every listener target is a field that method assigns.
     */
    private void initListener() {
        myCollection.setOnClickListener(this);
        myDownload.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        mSystemMessageLayout.setOnClickListener(this);
        mIntetralActivtiesLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        mImgSetting.setOnClickListener(this);
        memberLayout.setOnClickListener(this);

    }

    private LinearLayout memberLayout;
    private ImageView mImgSetting;

    private void initialView(View view) {
        userName = view.findViewById(R.id.user_name);
        loginLayout = view.findViewById(R.id.login_layout);
        mUserAvatar = view.findViewById(R.id.avatar);
        myCollection = (RelativeLayout) view.findViewById(R.id.my_collection_layout);
        myDownload = view.findViewById(R.id.my_download_layout);
        mSystemMessageLayout = view.findViewById(R.id.system_message_layout);
        mIntetralActivtiesLayout = view.findViewById(R.id.integral_activties_layout);
        myOrderLayout = (RelativeLayout) view.findViewById(R.id.my_order);
        memberLayout = view.findViewById(R.id.member_layout);
        mTxtUserLevel = view.findViewById(R.id.text_user_level);
        mImgUserLevel = view.findViewById(R.id.img_user_level);
        helpLayout = view.findViewById(R.id.help_layout);
        mImgSetting = view.findViewById(R.id.img_setting);
        pointsCount = view.findViewById(R.id.my_store_txt);
    }


    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        super.onStart();
        // `userDao` is obtained here, before `onResume` and before any click. Both `onClick` and
        // `updateUserInfo` read it.
        userDao = DbManager.getDaoSession(getActivity()).getUserDao();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the screen returns, for example after coming back from LoginActivity
        // or AccountActivity.
        updateUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private Handler mHandler = new Handler();

    private boolean isSkip = false;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.login_layout) {
            if (!isSkip) {
                isSkip = true;
                // Any stored User row counts as logged in and opens the account screen. An empty
                // table opens login and sends the login tracking and statistics events.
                List<User> tempList = userDao.loadAll();
                if (tempList != null && tempList.size() > 0) {
                    startActivity(new Intent(getActivity(), AccountActivity.class));
                    EventTracker.onEvent(getActivity(), R.string.td_event_we_click_usercenter_account);
                } else {
                    EventTracker.onEvent(getActivity(), R.string.td_event_we_click_usercenter_login);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    StatisticsManager.Builder().send(getActivity(), getString(R.string.statistics_03));
                }
                isSkip = false;
            }
        }

        // Separate `if` blocks are used, but since the view ids differ, only the one matching the
        // clicked view runs.
        if (viewId == R.id.my_collection_layout) {
            EventTracker.onEvent(getActivity(), R.string.td_event_we_click_usercenter_fav);
            startActivity(new Intent(getActivity(), FavoriteActivity.class));
        }

        if (viewId == R.id.my_download_layout) {
            EventTracker.onEvent(getActivity(), R.string.td_event_we_click_usercenter_download);
            startActivity(new Intent(getActivity(), DownloadListActivity.class));
        }
        if (viewId == R.id.system_message_layout) {
            // The message center is reached only with a stored user; otherwise login opens.
            List<User> users = userDao.loadAll();
            if (users != null && users.size() > 0) {
                EventTracker.onEvent(getActivity(), R.string.label_message_center);
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
        if (viewId == R.id.integral_activties_layout) {
            List<User> users = userDao.loadAll();
            if (users != null && users.size() > 0) {
                EventTracker.onEvent(getActivity(), R.string.label_message_center);
                Intent intent = new Intent(getActivity(), MyPonitActivity.class);
                //把积分的值传递到我的积分界面

                if (pointsCount != null) {
                    String message = pointsCount.getText().toString();
                    if (message != null) {
                        intent.putExtra("beans", message);
                    }
                }
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
        if (viewId == R.id.img_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
        if (viewId == R.id.my_order) {
            List<User> users = userDao.loadAll();
            if (users != null && users.size() > 0) {
                EventTracker.onEvent(getActivity(), R.string.label_order_center);
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
        if (viewId == R.id.help_layout) {
            startActivity(new Intent(getActivity(), HelpCenterActivity.class));
        }
        if (viewId == R.id.member_layout) {
            List<User> users = userDao.loadAll();
            if (users != null && users.size() > 0) {
                EventTracker.onEvent(getActivity(), R.string.label_message_center);
                Intent intent = new Intent(getActivity(), MemberCenerActivity.class);
                // The current level from AccountManager travels to the member center as the
                // "level" extra.
                intent.putExtra("level", mAccountManager.getUserLevel());
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }


    /**
     * 获取用户等级
     */
    private void getUserLevel() {
        // Sends the level request for the current user id. Neither callback uses the response, so
        // the badge still comes from AccountManager.
        GetUserLevelInfoRequest request = new GetUserLevelInfoRequest(getContext());
        request.request(new OnResponseListener3<UserLevelModel>() {

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onResponse(UserLevelModel userLevelModel) {
            }
        }, AccountManager.getInstance().getUserId());
    }

    /**
     * 更新用户信息和界面显示
     */
    public void updateUserInfo() {
        // These guards make calls before the view is set up, or before `onStart` has set
        // `userDao`, return without touching any widget.
        if (!isViewInited()) {
            return;
        }
        if (null == userDao) {
            return;
        }
        List<User> users = userDao.loadAll();

        if (users != null && users.size() > 0) {
            // Logged in shows the AccountManager score; logged out shows "0".
            pointsCount.setText(String.valueOf(mAccountManager.getUserScore()));
        } else {
            pointsCount.setText("0");
        }
        if (users != null && users.size() > 0) {
            mTxtUserLevel.setText("LV" + " " + mAccountManager.getUserLevel());
            //下面这段代码首先要判断获取到的值是多少
            if (1 <= mAccountManager.getUserLevel() && mAccountManager.getUserLevel() <= 3) {
                mImgUserLevel.setImageResource(R.drawable.level_one);
            } else if (4 <= mAccountManager.getUserLevel() && mAccountManager.getUserLevel() <= 6) {
                mImgUserLevel.setImageResource(R.drawable.level_two);
            } else if (7 <= mAccountManager.getUserLevel() && mAccountManager.getUserLevel() <= 14) {
                mImgUserLevel.setImageResource(R.drawable.level_three);
            } else if (15 <= mAccountManager.getUserLevel() && mAccountManager.getUserLevel() <= 20) {
                mImgUserLevel.setImageResource(R.drawable.level_four);
            } else if (mAccountManager.getUserLevel() >= 20) {
                mImgUserLevel.setImageResource(R.drawable.level_four);
            }

        } else {
            // A logged-out user sees "LV 0" with the first badge.
            mTxtUserLevel.setText("LV" + " " + 0);
            mImgUserLevel.setImageResource(R.drawable.level_one);
        }
        if (null == userName) {
            return;
        }
        if (users != null && users.size() > 0) {
            userName.setText(AccountManager.getInstance().getUserName());
            // Both branches set `icon_avatar`, so the sex value does not change the avatar.
            if (2 == AccountManager.getInstance().getUserSex()) {
                mUserAvatar.setBackgroundResource(R.drawable.icon_avatar);
            } else {
                mUserAvatar.setBackgroundResource(R.drawable.icon_avatar);
            }
        } else {
            userName.setText(R.string.usercenter_unlogin_notice);
            // The logged-out notice replaces the name, and any compound drawables on that text
            // view are removed.
            userName.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches through the host activity, so the launch is owned by the activity, not by this
        // fragment.
        getActivity().startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Because the activity starts it, the result is delivered to the activity's
        // `onActivityResult`, not to this fragment's.
        getActivity().startActivityForResult(intent, requestCode);
    }
}
