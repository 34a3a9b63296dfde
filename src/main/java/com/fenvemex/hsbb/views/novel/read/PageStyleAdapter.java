/*
 * Shows reading background drawables in a RecyclerView list with a check mark on one item. The
 * checked position is kept in currentChecked. Each bind hides the mark, and onBindViewHolder shows
 * it again for the matching position, so a tap or setPageStyleChecked only needs a rebind to move
 * it.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.novel.read.page.PageStyle;

/**
 * description: 背景styleAdapter<p>
 */

public class PageStyleAdapter extends BaseListAdapter<Drawable> {

    private int currentChecked = 0;

    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PageStyleHolder pageStyleHolder = (PageStyleHolder) ((BaseViewHolder) holder).holder;
        if (currentChecked == position) {
            pageStyleHolder.setChecked();
        }
    }

    public class PageStyleHolder extends ViewHolderImpl<Drawable> {

        private View mReadBg;
        private ImageView mIvChecked;

        @Override
        public void initView() {
            mReadBg = findView(R.id.read_bg_view);
            mIvChecked = (ImageView) findView(R.id.read_bg_iv_checked);
        }

        @Override
        public void onBind(Drawable value, int pos) {
            mReadBg.setBackground(value);
            mIvChecked.setVisibility(View.GONE);
        }

        public void setChecked() {
            mIvChecked.setVisibility(View.VISIBLE);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_read_bg;
        }
    }

    public void setPageStyleChecked(PageStyle pageStyle) {
        // Uses the enum ordinal as the position, so the drawables must follow PageStyle
        // declaration order. No refresh happens here; the mark moves at the next bind.
        currentChecked = pageStyle.ordinal();
    }

    @Override
    protected void onItemChecked(View view, int position) {
        super.onItemChecked(view, position);
        currentChecked = position;
        // Rebinds every item so the old mark is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
