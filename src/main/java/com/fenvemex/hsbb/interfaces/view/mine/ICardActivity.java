/*
 * Contract extending HSViewer that toggles an exceeded-time tip and a no-cards state, shows
 * content with a name, and requests cards.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface ICardActivity extends HSViewer {

    void showExceedTimeTip(boolean isExceed);

    void notCards(boolean areNotCards);

    void isUseNovelCard(String content,String name);

     void  getCards();
}
