/*
 * View contract for a topic-details screen: it refreshes its list, shows the topic photo from a
 * GetPostingsResult, updates the screen setting and its TextView, sets the like state and count,
 * and supplies the nid, forum title and its adapter.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.widget.TextView;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.GetPostingsResult;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;

public interface ITopicDetails extends HSViewer {

    void refreshList(String msg);

    SmartRefreshLayout refreshLayout();

    void setTopicPhoto(GetPostingsResult getPostingsResult);

    void setTopicScreen(int ifscreen);

    TextView topicScreen();

    void txtTopicScreen(boolean visibility);

    void setZanStatus(int ifZan, int zanCnt);

    String getNid();

    String forumTitle();

    TopicDetailsAdapter getAdapter();
}
