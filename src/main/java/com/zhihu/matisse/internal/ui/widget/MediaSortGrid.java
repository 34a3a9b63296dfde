/*
 * A square grid cell that inflates a thumbnail and a delete icon and loads the image through the
 * image engine held by SelectionSpec. preBindMedia must run before bindMedia, since loading and
 * both callbacks read the stored PreBindInfo. Taps on the delete icon and long presses on the
 * whole cell go to a single listener, which receives the bound Item.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

public class MediaSortGrid extends SquareFrameLayout implements View.OnClickListener, View.OnLongClickListener {

    private ImageView mThumbnail;
    private ImageView mCheckView;

    /**
     * Set by preBindMedia. Its fields feed the image engine and the listener callbacks.
     */
    private MediaGrid.PreBindInfo mPreBindInfo;
    private OnMediaSortGridClickListener mListener;

    private Item mMedia;


    public MediaSortGrid(Context context) {
        super(context);
        init(context);
    }

    public MediaSortGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot set to true, the content becomes a child of this frame, so
        // findViewById below can find it.
        LayoutInflater.from(context).inflate(R.layout.media_sort_grid_content, this, true);

        mThumbnail = findViewById(R.id.media_thumbnail);
        mCheckView = findViewById(R.id.iv_delete);

        mCheckView.setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // Only the delete icon registers this click handler. The check guards against other views
        // being wired to it.
        if (v == mCheckView) {
            mListener.onRemoveViewClicked(mCheckView, mMedia, mPreBindInfo.d);
        }
    }


    public void preBindMedia(MediaGrid.PreBindInfo info) {
        mPreBindInfo = info;
    }

    public void bindMedia(Item item) {
        mMedia = item;
        setImage();
    }

    public Item getMedia() {
        return mMedia;
    }

    private void setImage() {
        // GIF items go through loadGifThumbnail, and all other items through loadThumbnail. mMedia
        // must already be bound.
        if (mMedia.isGif()) {
            SelectionSpec.getInstance().imageEngine.loadGifThumbnail(getContext(), mPreBindInfo.a, mPreBindInfo.b, mThumbnail, mMedia.getContentUri());
        } else {
            SelectionSpec.getInstance().imageEngine.loadThumbnail(getContext(), mPreBindInfo.a, mPreBindInfo.b, mThumbnail, mMedia.getContentUri());
        }
    }

    public void setOnMediaGridClickListener(OnMediaSortGridClickListener listener) {
        mListener = listener;
    }

    /**
     * Once the listener is cleared, delete taps do nothing and long presses return false.
     */
    public void removeOnMediaGridClickListener() {
        mListener = null;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mListener != null) {
            mListener.onLongPressed(mMedia, mPreBindInfo.d);
            // Returning true consumes the long click. Without a listener it is left unconsumed.
            return true;
        }
        return false;
    }


    public interface OnMediaSortGridClickListener {

        void onLongPressed(Item item, RecyclerView.ViewHolder viewHolder);

        void onRemoveViewClicked(ImageView checkView, Item item, RecyclerView.ViewHolder viewHolder);
    }

}
