package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvemex.hsbb.chat.ui.member.ConversationListActivity;

import java.util.Map;

/**
 * Registers the route of the "chat" group that the share panel opens (ShareManager), written as
 * ARouter$$Group$$app is.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/ConversationListActivity", RouteMeta.build(RouteType.ACTIVITY, ConversationListActivity.class, "/chat/conversationlistactivity", "chat", null, -1, -2147483648));
  }
}
