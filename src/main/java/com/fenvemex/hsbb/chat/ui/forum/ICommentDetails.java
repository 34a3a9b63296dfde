/*
 * Declares what a comment-details presenter can ask of its screen: it reads the typed text, send
 * tag, button label, nid and title, and it pushes back post details, the comment list, changes to
 * the like and comment counts, and refresh results.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.widget.EditText;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.CommentResult;
import com.fenvemex.hsbb.common.entity.PostingsResult;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;

import java.util.List;

public interface ICommentDetails extends HSViewer {

    void refreshList(String msg);

    SmartRefreshLayout refreshLayout();

    void updateCommentDetails(PostingsResult postingsResult);

    void updateCommentList(List<CommentResult> commentResults);

    void updateZanCnt(boolean ismine);

    void updateCommentCnt(boolean isMine);

    String getWriteComments();

    void onBackPressed();

    EditText txtWriteComments();

    String getZanCntNumber();

    String getNid();

    String title();

    void setWriteComments();

    Comment getSendTag();
}
