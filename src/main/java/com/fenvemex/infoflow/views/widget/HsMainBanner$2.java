/*
 * Handles a tap on a banner page by looking up the tapped entry in the owning HsMainBanner's
 * bannerDatas, recording a statistics event, and opening the entry's newspaper URL in
 * ContentActivity. Only BannerDataEntity entries produce a URL; any other entity type is ignored
 * after lookup.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Intent;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.model.entity.BannerDataEntity;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.views.viewListener.OnItemClickListener;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.melnera.activity.ContentActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;

class HsMainBanner$2
  implements OnItemClickListener
{
  final HsMainBanner banner;

  HsMainBanner$2(HsMainBanner banner)
  {
    this.banner = banner;
  }

  @Override
  public void onItemClick(int position)
  {
    // Reads the live list shared with HsMainBanner$3, which replaces its contents when new banner
    // data arrives.
    HSCommonEntity entity = banner.bannerDatas.get(position);
    String url = null;
    if ((entity instanceof BannerDataEntity))
    {
      StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.TK).send(Engine.application, "APP首页-Banner区域-" + entity.getNewspaper_text().getTitle(), banner.addJSONDate("", "" + position));
      // Appends the account's ucode as the sessid query parameter, so the page opens with the
      // current session.
      url = ((BannerDataEntity)entity).getNewspaper_url() + "?sessid=" + AccountManager.getInstance().getUcode();
    }
    // A non-BannerDataEntity leaves url null, so nothing is launched for it.
    if ((url != null) && (url.length() > 0))
    {
      Intent intent = new Intent(Engine.application, ContentActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("title", entity.getTitle());
      intent.putExtra("statisticsLab", "Banner区域");
      Engine.application.startActivity(intent);
    }
  }
}
