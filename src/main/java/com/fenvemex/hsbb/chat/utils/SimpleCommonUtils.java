/*
 * Builds the emoticon panel adapter from two page sets: the collected emoticons read from
 * COLLECTT_EMOJI_FILEPATH, and the app's own emoticons from DefXhsEmoticons, ordered by key.
 * pageSet splits each set into pages of LINE × ROW cells. Each page builds its GridView lazily the
 * first time the pager asks for it and reuses it after that. A Grid supplies the cell adapter for
 * each set, which is how the two sets get different adapters.
 */
package com.fenvemex.hsbb.chat.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fenvemex.hsbb.chat.adapter.BigEmoticonsAndTitleAdapter;
import com.fenvemex.hsbb.chat.adapter.CollectBigEmoticonsAndTitleAdapter;
import com.fenvemex.hsbb.chat.adapter.EmoticonsAdapter;
import com.fenvemex.hsbb.chat.adapter.PageSetAdapter;
import com.fenvemex.hsbb.chat.controller.EmoticonClickListener;
import com.fenvemex.hsbb.chat.entity.EmoticonEntity;
import com.fenvemex.hsbb.chat.entity.EmoticonPageEntity;
import com.fenvemex.hsbb.chat.entity.PageSetEntity;
import com.fenvemex.hsbb.chat.filter.DefXhsEmoticons;
import com.fenvemex.hsbb.chat.interfaces.PageViewInstantiateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Builds the page sets of the chat's emoticon panel: the collected emoticons (first cell adds
 * one) and the app's own emoticons.
 */
public class SimpleCommonUtils {
    /** Folder of the pictures the user collected as emoticons. */
    public static final String COLLECTT_EMOJI_FILEPATH = FileUtils.getFolderPath("collectEmoji") + "/";

    /**
     * Two lines of four give 8 cells per page.
     */
    private static final int LINE = 2;
    private static final int ROW = 4;

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        PageSetAdapter adapter = new PageSetAdapter();
        adapter.add(collectSet(context, listener));
        adapter.add(hsEmojiSet(context, listener));
        return adapter;
    }

    private static PageSetEntity collectSet(final Context context, final EmoticonClickListener listener) {
        List<EmoticonEntity> list = new ArrayList<>();
        // This first cell, without an icon, is the add cell; the collected files follow it, oldest
        // first.
        list.add(new EmoticonEntity(null, " "));
        for (File file : ParseDataUtils.parseCollectDataFormFile()) {
            // The file path serves as both the icon and the content of the cell.
            list.add(new EmoticonEntity(file.getPath(), file.getPath()));
        }
        return pageSet(list, new Grid() {
            @Override
            public EmoticonsAdapter adapter(EmoticonPageEntity page) {
                return new CollectBigEmoticonsAndTitleAdapter(context, page, listener);
            }
        }, null);
    }

    private static PageSetEntity hsEmojiSet(final Context context, final EmoticonClickListener listener) {
        List<EmoticonEntity> list = new ArrayList<>();
        // Copying the keys into a TreeMap gives a sorted, repeatable order, so the pages show the
        // same layout each time.
        for (String key : new TreeMap<>(DefXhsEmoticons.hsEmoticonHashMap).keySet()) {
            list.add(new EmoticonEntity(key, key));
        }
        return pageSet(list, new Grid() {
            @Override
            public EmoticonsAdapter adapter(EmoticonPageEntity page) {
                return new BigEmoticonsAndTitleAdapter(context, page, listener);
            }
        }, null);
    }

    private interface Grid {
        EmoticonsAdapter adapter(EmoticonPageEntity page);
    }

    @SuppressWarnings("unchecked")
    private static PageSetEntity pageSet(List<EmoticonEntity> list, final Grid grid, String iconUri) {
        ArrayList<EmoticonPageEntity> pages = new ArrayList<>();
        int perPage = LINE * ROW;
        // The start == 0 term still makes one empty page for an empty list; e.g. 9 cells give
        // pages [0,8) and [8,9), while 16 cells give exactly two full pages.
        for (int start = 0; start < list.size() || start == 0; start += perPage) {
            final EmoticonPageEntity<EmoticonEntity> page = new EmoticonPageEntity<>(
                    new ArrayList<>(list.subList(start, Math.min(list.size(), start + perPage))), LINE, ROW);
            page.setIPageViewInstantiateItem(new PageViewInstantiateListener<EmoticonPageEntity>() {
                @Override
                public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                    // The grid is built once per page and cached as its root view, so later pager
                    // calls return that same view.
                    if (pageEntity.getRootView() == null) {
                        GridView gridView = new GridView(container.getContext());
                        gridView.setNumColumns(pageEntity.getRow());
                        gridView.setAdapter(grid.adapter(pageEntity));
                        pageEntity.setRootView(gridView);
                    }
                    return pageEntity.getRootView();
                }
            });
            pages.add(page);
        }
        return new PageSetEntity<>(pages, iconUri, true);
    }
}
