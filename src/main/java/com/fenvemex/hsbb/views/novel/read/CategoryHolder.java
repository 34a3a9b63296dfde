/*
 * Binds one chapter row: the title text, a lock icon shown for chapters flagged as paid, and a
 * text colour chosen from the paid state. setSelectedChapter lets the adapter overwrite that
 * colour and the selected state afterwards.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Chapter;

/**
 * description: 书籍目录适配器<p>
 */

public class CategoryHolder extends ViewHolderImpl<Chapter> {

    private TextView mTvChapter;
    private ImageView imgLock ;

    @Override
    public void initView() {
        mTvChapter = (TextView) findView(R.id.category_tv_chapter);
        imgLock = (ImageView) findView(R.id.img_is_pay);
    }

    @Override
    public void onBind(Chapter value, int pos) {
        // 更新 selector 文字颜色
        ContextCompat.getDrawable(getContext(), R.drawable.selector_category_unload);
        // Every bind clears the selection first because list rows are reused. Without this, a
        // recycled row would keep the highlight of an earlier chapter.
        mTvChapter.setSelected(false);
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.nb_text_default));
        mTvChapter.setText(value.getTitle2());
        if(value.isPay()){
            mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.metro_tools_color));
            imgLock.setVisibility(View.VISIBLE);
        }else{
            // Unpaid titles take a colour state list, so their colour follows the view's state.
            mTvChapter.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_chapter));
            imgLock.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_category;
    }

    public void setSelectedChapter() {
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
        mTvChapter.setSelected(true);
    }
}
