/*
 * Binds the article page's toolbar buttons to a presenter and shows the favourite state on them.
 * init must run first: it finds the buttons in the activity's layout, makes this object their
 * click listener and picks the presenter. Clicks then go to the presenter, which calls
 * updateFavorite back to mark the buttons. The top back, favourite and share buttons are required,
 * while the bottom favourite, share and text-size buttons are optional and skipped when absent.
 */
package com.fenvemex.hsbb.views.web.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.interfaces.view.web.INewsToolBarView;

public class NewsToolBar implements View.OnClickListener,INewsToolBarView {

    private Activity mActivity;
    private View mFavoriteBtn;
    private View mShareBtn;
    private View mBottomFav;
    private com.fenvemex.hsbb.views.web.page.NewsToolBarPresenter mPresenter;

    private IGoBackListener gbListener;

    public IGoBackListener getGbListener() {
        return gbListener;
    }

    public void setGbListener(IGoBackListener goBackListener) {
        this.gbListener = goBackListener;
    }
    /**
     * The context is cast to Activity, so only an Activity may be passed; every later view lookup
     * goes through it.
     */
    public NewsToolBar(Context activity) {
        mActivity = (Activity) activity;
    }


    Context getActivity() {
        return mActivity;
    }

    public void init(NewsToolBarPresenter presenter,IGoBackListener listener) {

        // When no presenter is given, a default one is built on this toolbar without a web view,
        // so its sharing uses only the article data.
        if(presenter == null){
            mPresenter = new NewsToolBarPresenter(this);
        }else{
            mPresenter = presenter;
        }
        mActivity.findViewById(R.id.btn_back).setOnClickListener(this);

        mFavoriteBtn = mActivity.findViewById(R.id.btn_favorite);
        mFavoriteBtn.setOnClickListener(this);
        mShareBtn = mActivity.findViewById(R.id.btn_share);
        mShareBtn.setOnClickListener(this);

        mBottomFav = mActivity.findViewById(R.id.btn_bottom_favorite);
        if(mBottomFav!=null){
            mBottomFav.setOnClickListener(this);
        }
        View mBottomShare = mActivity.findViewById(R.id.btn_bottom_share);
        if(mBottomShare!=null){
            mBottomShare.setOnClickListener(this);
        }
        View mTextSize = mActivity.findViewById(R.id.btn_bottom_text_size);
        if(mTextSize!=null){
            mTextSize.setOnClickListener(this);
        }
        // The listener is stored last; until init runs, the back button falls back to the
        // activity's own back handling.
        setGbListener(listener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (gbListener != null) {
                    gbListener.goBack();
                } else {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.btn_favorite:
            case R.id.btn_bottom_favorite:
                //更新状态
                mPresenter.saveFavorite(!mFavoriteBtn.isSelected());
                break;
            case R.id.btn_share:
            case R.id.btn_bottom_share:
                mPresenter.openSharePanel();
                break;
            case R.id.btn_bottom_text_size:
                this.mPresenter.showTextSizeDialog();
        }
    }

    @Override
    public void updateFavorite(boolean fate) {
        // Only marks the buttons; the presenter writes the record itself before or after calling
        // this.
        mFavoriteBtn.setSelected(fate);
        if (mBottomFav != null) {
            mBottomFav.setSelected(fate);
        }
    }

    public void setVisibility(int visibility){
        // Looks the toolbar up again on each call instead of keeping a reference.
        mActivity.findViewById(R.id.news_toolbar).setVisibility(visibility);
    }

     View getNewsToolbar() {
        return mActivity.findViewById(R.id.news_toolbar);
    }

    void setButtonsVisibility(int visibility) {
        mFavoriteBtn.setVisibility(visibility);
        mShareBtn.setVisibility(visibility);
    }
}
