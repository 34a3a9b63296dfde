/*
 * Contract extending HSViewer that supplies its host Activity, a cid, book id and chapter
 * position, and receives banners, a default-layout flag, and Recommend lists together with a
 * refresh flag and page number.
 */
package com.fenvemex.hsbb.interfaces.view.novel;

import android.app.Activity;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.Banner;
import com.fenvemex.hsbb.common.entity.Recommend;

import java.util.List;

public interface INovelItemFragment extends HSViewer {

    Activity getMainActivity();

    String getCid();

    String getBookId();

    int getChapterPos();

    void isLayoutDefault(boolean is);

    void updateBanner(List<Banner> list);

    void updateRecList(List<Recommend> listRec, boolean isRefresh, int page);
}
