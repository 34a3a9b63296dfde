/*
 * Contract extending HSViewer for a book rack fragment: it supplies its host Activity, a cid, book
 * id and chapter position, and receives rack and recent-reading Hot lists, a recommendation
 * dialog, BookNewGiftPrize lists with an int amount and a View for them, VIP free-time results, an
 * ordinary user's time as a long, and flags for default and ceremony layouts.
 */
package com.fenvemex.hsbb.interfaces.view.novel;

import android.app.Activity;
import android.view.View;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.BookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.entity.BookNewGiftPrize;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.entity.RecommendBookBean;

import java.util.List;

public interface IBookRackFragment extends HSViewer {

    Activity getMainActivity();

    int getChapterPos();

    String getCid();

    String getBookId();

    void isLayoutDefault(boolean is);

    void updateBookRack(List<Hot> listBook);

    void isShowTime();

    void showRecommendDialog(RecommendBookBean recommendBook);

    View ceremonyView();

    void updateCeremony(List<BookNewGiftPrize> list, int amount);

    void isLayoutCeremony(boolean is);

    void updateDuration(BookIsVipFreeTimeResult freeTimeResult);

    void updateOrdinaryUser(long time);

    void updateRecentReading(List<Hot> listReading);
}
