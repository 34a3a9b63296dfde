/*
 * Lists chapters through CategoryHolder rows and highlights the row whose title2 equals the name
 * given to setChapter. Setting a new name rebinds all visible rows, so the highlight moves.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.hsbb.common.entity.Chapter;

/**
 * description: 书籍和目录的适配器<p>
 */

public class CategoryAdapter extends EasyAdapter<Chapter> {

    private int currentSelected = 0;
    private String chapterName ;
    @Override
    protected IViewHolder<Chapter> createViewHolder(int viewType) {
        return new CategoryHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        CategoryHolder holder = (CategoryHolder) convertView.getTag();
        Chapter item = getItem(position);
        try {
            // A null title2 throws here. The exception is logged, and the row is left as the base
            // adapter drew it.
            if (item.getTitle2().equals(chapterName)){
                holder.setSelectedChapter();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }


    public void setChapter(String chapterName) {
        this.chapterName = chapterName ;
        Log.i("novel_debug","setChapter   更新书籍目录选中位置    chapterName = " + chapterName );
        notifyDataSetChanged();
    }
}
