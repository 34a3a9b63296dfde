/*
 * Lists the user's messages with an empty-state placeholder, in the same way as the collection
 * screen. initData builds a vertical list whose rows bind FilmMessage items, then asks MineNewsVM
 * for the messages. The userMessages observer in initViewObservable then fills the adapter or
 * shows the placeholder. Tapping a message of type 1 requests its order detail by busyId, and a
 * confirmed long press asks the view model to remove the message.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.FilmMessage;
import com.fenvemex.hsbb.movie.databinding.ActivityMineNewsBinding;
import com.fenvemex.hsbb.movie.databinding.ItemNewsLayoutBinding;

import java.util.ArrayList;

public class MineNewsActivity extends HSActivity<ActivityMineNewsBinding,MineNewsVM> {
    /**
     * Created in initData; rows bind each FilmMessage to the news variable of item_news_layout,
     * and only the userMessages observer changes its data.
     */
    private SimpleBindingAdapter<FilmMessage> newsAdapter;
    @Override
    public int initVariableId() {
        return BR.newsViewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_news;
    }

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.includeTitleLayout,0,ContextManager.getString(R.string.txt_mine_news));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.newsRecycler.setLayoutManager(layoutManager);
        newsAdapter = new SimpleBindingAdapter<>(this, R.layout.item_news_layout, BR.news,
                new SimpleBindingAdapter.ItemViewClick<FilmMessage>() {
            @Override
            public View getClickView(ViewDataBinding binding) {
                // Clicks and long presses are attached to the layoutMovieNews view of each row.
                return ((ItemNewsLayoutBinding) binding).layoutMovieNews;
            }

            @Override
            public void onViewClick(int position, FilmMessage filmMessage) {
                // Null messages and every type other than 1 are ignored on tap.
                if (ObjectUtils.isNotEmpty(filmMessage)){
                    if (filmMessage.getType() == 1){
                        String busyId = filmMessage.getBusyId();
                        // busyId is the key for both the order lookup here and the removal on long
                        // press.
                        viewModel.getOrderDetail(busyId);
                    }
                }
            }
            @Override
            public void onLongClick(int position, final FilmMessage filmMessage) {
                // The array holds the message, the confirm label and the cancel label, in that
                // order; cancel does nothing.
                SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.txt_remove_news),
                        getString(R.string.button_confirm), getString(R.string.button_cancel)});
                dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                    @Override
                    public void onPositive() {
                        // Removal uses the message's busyId; the list on screen changes only if
                        // the view model publishes userMessages again.
                        viewModel.RemoveMsg(filmMessage.getBusyId());
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                dialog.show(getSupportFragmentManager(), MineNewsActivity.class.getSimpleName());
            }
        });
        binding.newsRecycler.setAdapter(newsAdapter);
        // Initial load; results arrive through userMessages.
        viewModel.getUserMsg();
    }

    @Override
    public MineNewsVM initViewModel() {
        // Built through the same factory as the other screens, so MineNewsVM gets its repository
        // and survives configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MineNewsVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.userMessages.observe(this, new Observer<ArrayList<FilmMessage>>() {
            @Override
            public void onChanged(ArrayList<FilmMessage> newsList) {
                // Null or empty lists hide the list and show the no-news image and text; the
                // adapter keeps its previous rows.
                if (ObjectUtils.isNotEmpty(newsList)){
                    binding.newsRecycler.setVisibility(View.VISIBLE);
                    binding.imgNoNews.setVisibility(View.GONE);
                    binding.txtNoNews.setVisibility(View.GONE);
                    newsAdapter.onItemDatasChanged(newsList);
                }else {
                    binding.newsRecycler.setVisibility(View.GONE);
                    binding.imgNoNews.setVisibility(View.VISIBLE);
                    binding.txtNoNews.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
