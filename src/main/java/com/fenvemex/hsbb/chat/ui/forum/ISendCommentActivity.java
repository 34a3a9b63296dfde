/*
 * View contract for a screen that writes a comment: it supplies the typed text and handles adding
 * an image and a long press on an item holder.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

public interface ISendCommentActivity extends HSViewer {


    String getTextContent();

    void addImage();

    void longPress(BaseViewHolder viewHolder);
}
