/*
 * Contract extending HSViewer for reading combos: callers push a BookComboConfig to show, the
 * selected BookComboBean, a ReadDurationBean, and finally an HSCMSOrder when an order is placed.
 */
package com.fenvemex.hsbb.interfaces.view.novel;

import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.BookComboBean;
import com.fenvemex.hsbb.common.entity.BookComboConfig;
import com.fenvemex.hsbb.common.entity.ReadDurationBean;

public interface IBookComboActivity extends HSViewer {

    void updateReadCombo(BookComboConfig config);

    void updateSelect(BookComboBean combo);

    void updateDuration(ReadDurationBean duration);

    void placeOrder(HSCMSOrder order);

}
