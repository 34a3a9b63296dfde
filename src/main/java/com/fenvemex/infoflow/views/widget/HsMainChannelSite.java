/*
 * Shows a grid of channel shortcut icons and routes each tap to a screen chosen from the icon's
 * URL. init inflates the layout and binds a SiteAdapter to the shared mSites list. initData then
 * requests the icons for a channel and refills that same list in place, so the adapter sees the
 * new items after notifyDataSetChanged. init must therefore run before an initData response
 * arrives, because the callback uses gridView and mSiteAdapter. Each tap also sends a statistics
 * event tagged with the icon name.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlania.appwall.Sdk;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.activities.MoreSiteActivity;
import com.fenvemex.infoflow.activities.NewsInfoActivity;
import com.fenvemex.infoflow.activities.RedPacketActivity;
import com.fenvemex.infoflow.model.entity.ChannelSiteEntity;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.infoflow.views.Vu;
import com.fenvemex.infoflow.web.ActBaseRequest;
import com.fenvemex.infoflow.web.request.ChannelSiteRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.melnera.activity.ContentActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：频道接口站点
 */
public class HsMainChannelSite implements Vu {
    public GridView gridView;
    private View view;
    SiteAdapter mSiteAdapter;
    /**
     * Owned by this class and handed to SiteAdapter by reference; it is mutated, never reassigned,
     * so the adapter stays in sync.
     */
    public ArrayList<ChannelSiteEntity.ChannelIcons> mSites = new ArrayList<>();
    /**
     * Chooses whether item dividers are hidden (main view) or shown.
     */
    private boolean isMainView;
    Context mContext;

    public HsMainChannelSite(Context context, boolean isMainView) {
        mContext = context;
        this.isMainView = isMainView;
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the application context and no parent, ignoring the passed inflater and
        // container, so the caller attaches getView() itself.
        view = LayoutInflater.from(Engine.application).inflate(R.layout.hs_main_chanel_site, null);
        gridView = view.findViewById(R.id.site_grid);
        mSiteAdapter = new SiteAdapter(mSites);
        gridView.setAdapter(mSiteAdapter);
    }
    /**
     * channel must be non-null, since contains is called on it directly.
     */
    public void initData(final String channel){

        /**
         * 城市频道直接使用 city 作为请求的 Name，其他频道不变
         */
        String name="";
        // Any channel containing "city", e.g. "beijing_city", is requested as plain "city"; every
        // other channel name is sent unchanged.
        if (channel.contains("city")) {
            name="city";
        }
        else {
            name=channel;
        }
        new ChannelSiteRequest(mContext, name).request(new OnResponseListener2<ChannelSiteEntity>() {
            @Override
            public void onResponse(ChannelSiteEntity datas) {
                //设置GridView的列数
                mSites.clear();
                mSites.addAll(datas.icons);
                // One column per icon, so all icons fit in a single row; e.g. 5 icons give 5
                // columns.
                gridView.setNumColumns(mSites.size());
                mSiteAdapter.notifyDataSetChanged();
            }

            // On failure the previous icons stay in mSites and on screen.
            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onStartView() {

    }

    @Override
    public void onResumeView() {

    }

    @Override
    public void onPauseView() {

    }

    @Override
    public void onStopView() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public View getView() {
        return view;
    }

    public class SiteAdapter extends BaseAdapter{
        private List<ChannelSiteEntity.ChannelIcons> sites;
        public SiteAdapter(List<ChannelSiteEntity.ChannelIcons> sites){
            this.sites = sites;
        }
        @Override
        public int getCount() {
            // A null list yields zero items instead of throwing.
            return sites != null?sites.size():0;
        }

        @Override
        public ChannelSiteEntity.ChannelIcons getItem(int position) {
            return sites.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call, with convertView not reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.hs_main_chanel_site_item,null);
            ViewHolder holder = new ViewHolder();
            holder.img_icon = (SimpleDraweeView)view.findViewById(R.id.site_icon);
            holder.txt_title = (TextView)view.findViewById(R.id.site_txt);
            holder.txt_bg = view.findViewById(R.id.site_line);
            view.setTag(holder);
            // Uses the outer isMainView, so every item in one grid gets the same divider state.
            if (isMainView){
                holder.txt_bg.setVisibility(View.GONE);
            } else {
                holder.txt_bg.setVisibility(View.VISIBLE);
            }
            holder.txt_title.setText(getItem(position).name);
            FrescoUtil.loadImage(getItem(position).source,holder.img_icon);
           // The item is looked up again at click time, so the click acts on whatever mSites holds
           // at that position then.
           view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.Builder()
                            .addModule(StatisticsManager.TK)
                            .addModule(StatisticsManager.NFYG).send(Engine.application, "APP首页-固定区域-" + getItem(position).name,
                            "", "and_10037");
                   // The checks run in order and the first URL that contains a marker string wins,
                   // so a URL matching two markers takes the earlier branch.
                   if(getItem(position).url.contains(Engine.application.getString(R.string.text_actactivity))){
                       // Activity pages need a logged-in user; otherwise a LoginEvent(1) is posted
                       // and nothing opens. When logged in, the URL goes through
                       // ActBaseRequest.getUrl and opens with isQue true.
                       if(AccountManager.getInstance().isLogin()){
                           String url = ActBaseRequest.getUrl(getItem(position).url);
                           gotoContentActivity(url ,false , getItem(position).name ,true);
                       }else{
                           //未登录时发出登录事件
                           EventBus.getDefault().post(new com.melnera.event.login.LoginEvent(1));
                       }
                   }else if(getItem(position).url.contains(Engine.application.getString(R.string.text_redpacketactivity))){
                       Intent redPacketIntent = new Intent(Engine.application,RedPacketActivity.class);
                       Engine.application.startActivity(redPacketIntent);
                   }else if(getItem(position).url.contains(Engine.application.getString(R.string.text_subject))){
                       Intent NewsInfoIntent = new Intent(Engine.application,NewsInfoActivity.class);
                       Engine.application.startActivity(NewsInfoIntent);
                   } else if (getItem(position).url.contains(Engine.application.getString(R.string.text_moreactivity))){
                       Intent moreSiteIntent = new Intent(Engine.application,MoreSiteActivity.class);
                       Engine.application.startActivity(moreSiteIntent);
                   }else if(getItem(position).url.contains(Engine.application.getString(R.string.text_appwallactivity))){
                        Sdk.enterAppStore(Engine.application);
                   }
                   else if (getItem(position).url.startsWith("http://m.kingreader.com/")) {

                       if (!AccountManager.getInstance().isLogin()) {
                           EventBus.getDefault().post(new com.melnera.event.login.LoginEvent(1));
                       } else {
                           Intent intent = new Intent(Engine.application, ContentActivity.class);
                           intent.putExtra("url", getItem(position).url);
                           intent.putExtra("title", getItem(position).name);
                           intent.putExtra("titles", getItem(position).name);
                           intent.putExtra("shouldLoadUrl", false);
                           intent.putExtra("uid", AccountManager.getInstance().getUuid());
                           intent.putExtra("Que", false);
                           Engine.application.startActivity(intent);
                       }
                   } else{
                       // A URL that matches no marker or prefix opens unchanged in
                       // ContentActivity, labelled as the fixed area.
                       gotoContentActivity(getItem(position).url ,false , getItem(position).name,false);
                   }
                }
            });
            return view;
        }
        private class ViewHolder{
            SimpleDraweeView img_icon;
            TextView txt_title;
            View txt_bg;
        }
    }
    /**
     * Builds a JSON object with an empty keyword plus the given source and position, then
     * URL-encodes its text as UTF-8. For example, source "" and position "3" give the encoded form
     * of an object holding keyword "", source "" and position "3".
     */
    private String addJSONDate(String source , String position){
        JSONObject object = new JSONObject();
        try {
            object.put("keyword", "");
            object.put("source", source);
            object.put("position",position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String statisticalParams = "";
        try {
            statisticalParams = URLEncoder.encode(object.toString(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding fails, the empty string is returned.
        return statisticalParams;
    }
    /**
     * Both "title" and "titles" carry the same name. isFloating only selects the statistics label
     * for the floating or the fixed area.
     */
    final void gotoContentActivity(String url , boolean isFloating , String name , boolean isQue){
        Intent intent = new Intent(Engine.application,ContentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",name);
        intent.putExtra("titles", name);
        intent.putExtra("Que", isQue);
        intent.putExtra("statisticsLab", isFloating?"浮动区域":"固定区域");
        Engine.application.startActivity(intent);
    }
}
