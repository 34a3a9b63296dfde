/*
 * Lists what CommentTalkPre needs from its screen: the typed reply and its input view, the button
 * label, the comment id and title for requests, and hooks to show the loaded comment, end a
 * refresh and clear the input.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.widget.EditText;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.CommentResult;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;

public interface ICommentTalk extends HSViewer {

    void refreshList(String msg);

    SmartRefreshLayout refreshLayout();

    void updateCommentTalk(CommentResult commentResult);

    String getWriteComments();

    EditText txtWriteComments();

    /**
     * CommentTalkPre compares this label with the send text to choose between sending a reply and
     * liking.
     */
    String getZanCntNumber();

    String getCommentId();

    String title();

    void setWriteComments();

    Comment getSendTag();

}
