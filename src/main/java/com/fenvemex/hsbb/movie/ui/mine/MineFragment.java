/*
 * Renders the "mine" tab: the user's avatar and masked phone number, plus entries for orders,
 * wanted movies and collected cinemas. initData registers the fragment as click listener for five
 * views, and onClick routes each click by view id. The three entries open their activity when the
 * user is logged in and otherwise post a ManualLoginEvent on EventBus; each also sends a
 * statistics event either way. updateUserInfo redraws the user info on every onResume and on
 * autoRefresh, so it follows login changes made elsewhere.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.databinding.FragmentMineBinding;
import com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends HSFragment<FragmentMineBinding,MineViewModel> implements View.OnClickListener{
    /**
     * Guard read and written only by getAccount.
     */
    private boolean isSkip = false;

    @Override
    public void initData() {
        super.initData();
        try {
            // An exception from the status bar or listener setup is printed and otherwise ignored,
            // leaving any later listeners unset.
            imitateStatusBar();
            binding.layoutMovieOrder.setOnClickListener(this);
            binding.layoutMovieWant.setOnClickListener(this);
            binding.layoutMovieCollection.setOnClickListener(this);
            binding.movieUserPhone.setOnClickListener(this);
            binding.movieImgPhoto.setOnClickListener(this);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void autoRefresh() {
        try {
            // Same refresh as onResume, with exceptions caught and printed.
            updateUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the fragment so the avatar and phone reflect the current login
        // state.
        updateUserInfo();
    }

    public String settingphone(String phone) {
        try {
            // Masks the middle four digits of each run of eleven digits, e.g. "12345678901"
            // becomes "123****8901"; text without such a run comes back unchanged, and a null
            // phone throws inside the try and yields "".
            String modify_phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            return modify_phone;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /********更新用户信息头像***********************/
    private void updateUserAvatar() {
        try {
            // The URL stays empty, so the branches below differ only in the drawable passed to the
            // loader.
            String url = "";
            if (binding.movieImgPhoto != null) {
                //为用户提供的头像，现在是写死为两种 男  女 性别显示
                if (AccountManager.getInstance().getUser().getSex() == 1) {
                    ImageLoader.loadRoundImage(ContextManager.getAppContext(), url, binding.movieImgPhoto, R.drawable.icon_chat_sex_man);
                } else if (AccountManager.getInstance().getUser().getSex() == 2) {
                    ImageLoader.loadRoundImage(ContextManager.getAppContext(), url, binding.movieImgPhoto, R.drawable.icon_chat_sex_female);
                }else {
                    ImageLoader.loadRoundImage(ContextManager.getAppContext(), url, binding.movieImgPhoto, R.drawable.app_head_big_img);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures here are also reported through StatisticsManager.errorLog, as in
            // getAccount.
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public int initVariableId() {
        return BR.mineViewModel;
    }

    @Override
    public void onClick(View v) {
        // Each of the three entries needs a login: logged-in users get the activity, others get a
        // ManualLoginEvent for the login flow, and the statistics event is sent in both cases.
        if (v.getId() == R.id.layout_movie_order) {
            if (AccountManager.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), OrderMovieActivity.class));
            }else {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_movie));
            }
            StatisticsManager.Builder()
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_31);
        }else if (v.getId() == R.id.layout_movie_want){
            if (AccountManager.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), WantSeeMovieActivity.class));
            }else {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_movie));
            }
            StatisticsManager.Builder()
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_34);
        }else if (v.getId() == R.id.layout_movie_collection){
            if (AccountManager.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), CollectionMovieActivity.class));
            }else {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_movie));
            }
            StatisticsManager.Builder()
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_35);
        }else if (v.getId() == R.id.movie_img_photo){
            // The avatar and the phone text share getAccount, which asks for a login only when the
            // user is logged out.
            getAccount();
        }else if (v.getId() == R.id.movie_user_phone){
            getAccount();
        }
    }

    private void getAccount() {
        try {
            // 防止短时间内点击两次
            if (isSkip) {
                return;
            }
            isSkip = true;
            // When the user is already logged in nothing opens; only the statistics event below is
            // sent.
            if (!AccountManager.getInstance().isLogin()) {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_movie));
            }
            isSkip = false;
            StatisticsManager.Builder()
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_30);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
    /************更新用户信息********************/
    public void updateUserInfo() {
        try {
            // When logged in, the stored head URL is used; when it is empty, updateUserAvatar
            // supplies the sex-based drawable instead.
            if (AccountManager.getInstance().isLogin()) {
                String url = AccountManager.getInstance().getHeadUrl();//获取初始化头像
                String phoneNumber = AccountManager.getInstance().getPhone();//获取用户手机
                if (ObjectUtils.isNotEmpty(url)){
                    ImageLoader.loadRoundImage(ContextManager.getAppContext(), url, binding.movieImgPhoto, R.drawable.app_head_big_img);
                }else {
                    updateUserAvatar();
                }
                // The phone is masked by settingphone before display.
                binding.movieUserPhone.setText(settingphone(phoneNumber));//手机号码
            } else {
                //headimage
                ImageLoader.loadRoundImage(ContextManager.getAppContext(), "", binding.movieImgPhoto, R.drawable.app_head_big_img);
                // When logged out, the default head image and a fixed prompt asking the user to
                // log in are shown.
                binding.movieUserPhone.setText("请登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
