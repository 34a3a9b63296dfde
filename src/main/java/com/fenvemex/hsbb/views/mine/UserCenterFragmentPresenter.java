/*
 * Routes clicks on the personal-center screen to other screens, web pages or a login prompt, and
 * pushes account data into the view. The presenter registers itself on the default EventBus when
 * it is constructed and unregisters in onDestroy, so UpdateUserUnMsg events reach
 * onEventMainThread only between those two points. Entries that need an account check
 * AccountManager.isLogin. When the user is logged out, they post a ManualLoginEvent instead of
 * navigating, and most of them still send their statistics event either way. The public
 * updateUserInfo fills the view from AccountManager when logged in, or resets it to logged-out
 * defaults.
 */
package com.fenvemex.hsbb.views.mine;

import android.content.Intent;
import android.view.View;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.GotoDuibaTool;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.events.PersonalMessageEvent;
import com.fenvemex.hsbb.events.UpdateUserUnMsg;
import com.fenvemex.hsbb.interfaces.view.mine.IUserCenterFragment;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.download.DownloadActivity;
import com.fenvemex.hsbb.views.mine.favorite.FavoriteActivity;
import com.fenvemex.hsbb.views.mine.order.OrderActivity;
import com.fenvemex.hsbb.views.mine.wallet.WalletActivity;
import com.fenvemex.hsbb.views.wifi.notice.NoticeActivity;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心逻辑控制器
 */
public class UserCenterFragmentPresenter extends HSPresenter<IUserCenterFragment> {

    /**
     * Only getAccount reads or writes this flag, and it is true only while that method's chosen
     * branch runs, so a call arriving in that window returns without acting.
     */
    private boolean isSkip = false;//防止重复跳转

    /**
     * Registration happens here, so each instance must reach onDestroy to be unregistered; an
     * instance that is never destroyed stays subscribed.
     */
    public UserCenterFragmentPresenter(IUserCenterFragment viewer) {
        super(viewer);
        EventBus.getDefault().register(this);
    }

    /**
     * 显示个人信息
     */
    private void getAccount() {
        // Reached from both the avatar click and the user-name click, so both share the same
        // guard.
        try {
            if(isSkip) {
                return;
            }
            // Set before navigating or posting the login event, and cleared once that branch
            // completes or throws.
            isSkip = true;
            if (AccountManager.getInstance().isLogin()) {
                //账户信息
                gotoActivity(AccountActivity.class);
            } else {
                //登录
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                // Statistics are sent only on this logged-out path; opening AccountActivity sends
                // no event.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_02);
            }
            isSkip = false;
        } catch (Exception e) {
            // Cleared in the catch as well; otherwise one failure would leave isSkip true, and
            // every later avatar or name click would return at once.
            isSkip = false;
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    /**
     * 进入意见反馈
     */
    private void goFeedback() {
        try {
            if (AccountManager.getInstance().isLogin()) {
                // The stored IS_USETTALK value picks the screen: any nonzero value such as 1 opens
                // FeedbackActivity, and 0 opens OldFeedbackActivity.
                int userTalk = AppSettingUtil.getInstant().readInt(ConfigRequest.IS_USETTALK);
                StatisticsManager.infoLog(UserCenterFragmentPresenter.class.getSimpleName()+"-goFeedback", "usetTalk:" + userTalk);
                if (userTalk != 0) {
                    gotoActivity(FeedbackActivity.class);
                } else {
                    gotoActivity(OldFeedbackActivity.class);
                }
            } else {
                //登录
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            }
            // Placed after the if/else, so appsetting_06 is sent whether the feedback screen
            // opened or a login prompt was posted.
            StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_06);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 事件触发
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.about_layout:
                gotoActivity(AboutActivity.class);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_34);
                break;
            case R.id.bus_layout:
                // Opens the business web page without any login check, titled with the item_bus
                // string resource.
                CommonH5Activity.goToThisAct(getActivity(), "http://content.example/uploads/wifi/helpV3/helpV2/business.html", getActivity().getResources().getString(R.string.item_bus));
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_33);
                break;
            case R.id.img_back:
                viewer.onBackPressed();
                break;
            case R.id.img_photo:
                getAccount();
                break;
            case R.id.img_setting:
                gotoActivity(SettingActivity.class);
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_07);
                break;
            case R.id.layout_download_manager:
                //下载管理
                gotoActivity(DownloadActivity.class);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_22);
                break;
            case R.id.layout_my_collection:
                //我的收藏
                gotoActivity(FavoriteActivity.class);
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_03);
                break;
            case R.id.layout_my_feedback:
                goFeedback();

                break;
            case R.id.layout_my_message:
                //我的消息
                getActivity().startActivity(new Intent(getActivity(), NoticeActivity.class));
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_43);

                break;
            case R.id.layout_my_order:
                //我的订单
                if (AccountManager.getInstance().isLogin()) {
                    OrderActivity.start(getActivity());
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_51);
                break;
            case R.id.layout_peanutCode:
                //花生卡
                if (!AccountManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                } else {
                    gotoActivity(CardActivity.class);
                }
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_18);

                break;
            case R.id.layout_vip_center:
                //Vip中心
                if (AccountManager.getInstance().isLogin()) {
                    // Passes a title, the flag true, a second label for membership rules and a
                    // rules page to CommonH5Activity.goToThisAct alongside the member page.
                    CommonH5Activity.goToThisAct(getActivity(), "http://content.example/uploads/wifi/AppH5/member/html/member.html", getActivity().getString(R.string.mine_item_vip_center), true,getActivity().getString(R.string.mine_membership_rules), "http://content.example/uploads/wifi/AppH5/member/html/rules_member.html");
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }
                // Sent whether the member page opened or a login prompt was posted.
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_10);
                break;
            case R.id.layout_wallet:
                if (!AccountManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                } else {
                    WalletActivity.start(getActivity());
                }
                // Like the order, card and VIP entries, the event follows the login check, so it
                // is counted even when no screen opens.
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_23);
                break;
            case R.id.ll_gold:
                gotoActivity(VipGoldActivity.class);
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_25);
                break;
            case R.id.ll_gold_mall:
                //金币商城
                if (AccountManager.getInstance().isLogin()) {
                    GotoDuibaTool.gotoDuiba(getActivity(), "");
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }
                break;
            case R.id.rl_lack_money:
                //积分
                if (view.getTag() != null) {
                    String url = (String) view.getTag();
                    CommonH5Activity.goToThisAct(getActivity(), url);
                }

                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_30,StatisticsManager.addExtParameter("name", viewer.getLackMoney()));
                break;
            case R.id.txt_level:
                //Vip中心
                CommonH5Activity.goToThisAct(getActivity(), "http://content.example/uploads/wifi/AppH5/member/html/member.html", getActivity().getString(R.string.mine_item_vip_center), true,getActivity().getString(R.string.mine_membership_rules), "http://content.example/uploads/wifi/AppH5/member/html/rules_member.html");
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_26, StatisticsManager.addExtParameter("name",AccountManager.getInstance().getLevelTitle()));

                break;
            case R.id.user_name:
                getAccount();
                break;
            default:
                break;
        }
    }

    /**
     * onCreate and onStart only delegate to HSPresenter.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the constructor's register call; after this, UpdateUserUnMsg posts no longer
        // reach this presenter.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新未读消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserUnMsg unMsgCount){
        // EventBus delivers this on the main thread, so the view can be updated directly with the
        // event's getIsUnMsg value.
        viewer.updateUnMsgCount(unMsgCount.getIsUnMsg());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 更新用户相关信息
     */
    public void updateUserInfo() {
        try {
            // Re-reads every value from AccountManager on each call, so calling it again refreshes
            // the whole header to the current login state.
            if (AccountManager.getInstance().isLogin()) {
                // 用户积分相关
                viewer.updatePointCountText(AccountManager.getInstance().getUserScore());

                // 用户名
                viewer.updateLoginState(true);
                viewer.updateUserLevelTitle(AccountManager.getInstance().getLevelTitle());
                viewer.updateUserNameText(AccountManager.getInstance().getUserName());
                // The head URL is handed to the view unchanged; loading and any fallback for an
                // empty value happen in the view.
                String imgUrl = AccountManager.getInstance().getHeadUrl();
                viewer.updateUserAvatarBackground(imgUrl);

                //更新未读消息数量
                int msgCount = AppSettingUtil.getInstant().readInt("unMsg");
                // The unread count comes from the stored unMsg setting and is logged before being
                // shown.
                StatisticsManager.infoLog(UserCenterFragmentPresenter.class.getSimpleName() + "-updateUserInfo", "UnMsgCount:" + msgCount);
                viewer.updateUnMsgCount(msgCount);
            } else {
                // 用户积分相关
                viewer.updatePointCountText(0);

                // 用户名
                viewer.updateLoginState(false);
                // In the logged-out state the name shows the not_logined string, points and unread
                // count are forced to 0, and the level title and avatar are left untouched.
                viewer.updateUserNameText(ContextManager.getAppContext().getString(R.string.not_logined));
                // Called only in the logged-out branch, after the placeholder name is set.
                viewer.updateUserNameTextDrawables();

                //更新未读消息数量
                viewer.updateUnMsgCount(0);

                //退出消除红点
                EventBus.getDefault().post(new PersonalMessageEvent(PersonalMessageEvent.redLogout));
            }
        } catch (Exception e) {
            // Failures here are only printed, not sent to StatisticsManager.errorLog as getAccount
            // and goFeedback do.
            e.printStackTrace();
        }
    }
}
