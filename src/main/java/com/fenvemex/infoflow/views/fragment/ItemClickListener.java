/*
 * Handles taps on the news list. The tapped row is mapped back to an entity, and entities of type
 * -100 start a refresh instead of opening. HSDefaultNews items open in ContentActivity when they
 * have a URL and the network check passes. Any other non-null entity that gets past those early
 * returns is reported through the system signal and StatisticsManager.
 */
package com.fenvemex.infoflow.views.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.model.JsonBean.HSAdNews;
import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.utils.BundleBuilder;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.melnera.activity.ContentActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.garlera.sdk.metro.connect.ConnectionManager;
import com.garlera.sdk.metro.connect.ConnectionStatus;

class ItemClickListener implements AdapterView.OnItemClickListener
{

	final InFoFragment fragment;

	ItemClickListener( InFoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick( AdapterView<?> arg0, View arg1, int position, long arg3 )
	{
        int listViewHeaders = fragment.listView.getHeaderViewsCount();

        // Positions include header views, so the header count is subtracted: with one header,
        // position 3 maps to newsEntities index 2.
        HSCommonEntity hsNews = fragment.newsEntities.get(position - listViewHeaders);
        if(hsNews != null && hsNews.getType() == -100)
        {
            fragment.autoReflash();
            return;
        }


		if ( hsNews instanceof HSDefaultNews && hsNews != null )
		{
			Intent intent = new Intent( Engine.application , ContentActivity.class );

			String url = hsNews.getDetail_url();

			// URL articles are blocked when there is no network or the state is
			// PwConnectedEthernet; a toast asks the user to connect, and the tap is neither opened
			// nor counted.
			if ( hsNews.getIs_url() == 1 && ( !WifiUtils.isNetwork( Engine.application ) || ConnectionManager.getInstance().getConnectState() == ConnectionStatus.State.PwConnectedEthernet ) )
			{
				Toast.makeText( Engine.application , "该文章需要连网后才能阅读哦~" , Toast.LENGTH_SHORT ).show();
				return;
			}
			// Gift articles get the account's ucode appended as a sessid query parameter, so a url
			// of .../a becomes .../a?sessid=<ucode>.
			if ( hsNews.getIs_gift() == 1 && url != null )
				url = url + "?sessid=" + AccountManager.getInstance().getUcode();

			// Without a URL nothing opens, but the statistics below are still sent.
			if ( url != null )
			{
				intent.putExtra( "url" , url );
				intent.putExtra( "title" , hsNews.getTitle() );
				intent.putExtra( "statisticsLab" , "信息流区域" );
				Engine.application.startActivity(intent);
			}
		}
		if ( hsNews != null)
		{
			//系统统计:点击信息
			Engine.getInstance().sysStatisticsSignal.disptach(
					BundleBuilder.build().append("data", hsNews).commit());

			String comment;
			// Ads are labelled by their comment and other entities by their title; a null label
			// skips the StatisticsManager event but not the system signal above.
			if(hsNews instanceof HSAdNews)
			{
				comment = ((HSAdNews) hsNews).getComment();
			}
			else
			{
				comment = hsNews.getTitle();
			}

			if(comment != null)
			   StatisticsManager.Builder().addModule(StatisticsManager.TK).addModule(StatisticsManager.NFYG).send(Engine.application , "APP首页-信息流区域-" + comment, fragment.addJSONDate(hsNews.getSource() , position + ""), "and_10039");
		}
	}
}
