/*
 * Chapter list adapter on EasyAdapter whose createViewHolder returns null for every view type.
 */
package com.fenvemex.hsbb.views.novel.read;

import com.fenvemex.hsbb.common.entity.Chapter;

/**
 * description: 书籍和目录的适配器<p>
 */

public class ChapterAdapter extends EasyAdapter<Chapter> {
    @Override
    protected IViewHolder<Chapter> createViewHolder(int viewType) {
        return null;
    }
}
