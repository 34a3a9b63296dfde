/*
 * Fills a caller-supplied route table with four activity destinations belonging to the "app"
 * group, each keyed by its route path and described by a RouteMeta naming the target activity
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.AccountActivity;
import com.fenvemex.hsbb.views.pay.ConfirmOrderActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Each put overwrites any entry already stored under the same key, so calling this twice leaves
   * the map unchanged.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's original case, while the path passed to RouteMeta.build is all
    // lowercase, for example "/app/AccountActivity" versus "/app/accountactivity".
    atlas.put("/app/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/app/accountactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/app/confirmorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/HSMainActivity", RouteMeta.build(RouteType.ACTIVITY, HSMainActivity.class, "/app/hsmainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/NewsPageWLActivity", RouteMeta.build(RouteType.ACTIVITY, NewsPageWLActivity.class, "/app/newspagewlactivity", "app", null, -1, -2147483648));
  }
}
