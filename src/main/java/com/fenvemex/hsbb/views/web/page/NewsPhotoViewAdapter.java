/*
 * Shows album images in a ViewPager, with one zoomable PhotoView per album entry that fills the
 * container. Building the adapter or replacing the list starts a download for every entry. Each
 * finished download posts notifyDataSetChanged to the UI thread, so the pages are rebuilt once the
 * file exists. The overridden notifyDataSetChanged and getItemPosition work as a pair: on each
 * refresh the pager drops every current page instead of keeping it.
 */
package com.fenvemex.hsbb.views.web.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvemex.hsbb.common.activity.image.view.PhotoView;
import com.fenvemex.hsbb.common.entity.AlbumBean;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.interfaces.view.web.INewsPhotoView;

import java.util.List;

public class NewsPhotoViewAdapter extends PagerAdapter {
    private PhotoView photoView;
    private INewsPhotoView mNewsPhotoView;
    private List<AlbumBean> mList;
    


    public NewsPhotoViewAdapter(INewsPhotoView newsPhotoView, List<AlbumBean> list) {
        this.mNewsPhotoView = newsPhotoView;
        this.mList = list;
        this.loadImgs();
    }

    private void loadImgs(){
        for (AlbumBean album : this.mList) {
            String imagePath = album.getUrl();
            ImageLoader.download(ContextManager.getAppContext(), imagePath, new ImageLoader.fileLoadListener() {
                @Override
                public void onSuccess(String filePath) {
                    ((Activity) mNewsPhotoView).runOnUiThread(() -> {
                        NewsPhotoViewAdapter.this.notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    public void setList(List<AlbumBean> list){
        this.mList = list;
        this.notifyDataSetChanged();
        loadImgs();
    }

    /**
     * Counts the pages still to be reported as gone; it is set to the item count on each refresh
     * and used up by getItemPosition.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        this.mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Refresh all page items
        if ( mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

            String imagePath = mList.get(position).getUrl();
            photoView = new PhotoView(true, container.getContext());
            photoView.setMaxScale(9f);
            ImageLoader.loadImage(ContextManager.getAppContext(), imagePath, photoView);
            // Both -1 values mean MATCH_PARENT, so the image fills the pager's width and height.
            container.addView(photoView,-1,-1);
            return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
