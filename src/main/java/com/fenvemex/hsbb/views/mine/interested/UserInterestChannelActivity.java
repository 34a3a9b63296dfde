/*
 * Lets the user pick interest channels from a list cached in app settings and sends the picks to
 * the server. onCreate wires up the grid and the complete button. The cached JSON is parsed into
 * PersonalityChannel objects, which the grid adapter shows and onItemClick marks as selected in
 * place. The complete button reads those flags back, joins the selected keys into one string and
 * posts it with the user info from the starting Intent. Only a successful response opens the main
 * screen and closes this one.
 */
package com.fenvemex.hsbb.views.mine.interested;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.entity.PersonalityChannel;
import com.fenvemex.hsbb.common.entity.PersonalityUserInfo;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;
import com.fenvemex.hsbb.web.request.usercenter.CustomChannelAndTasteRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣频道
 */

public class UserInterestChannelActivity extends HSBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Grid with one cell per cached channel; its adapter is set only when the cached list has at
     * least one item.
     */
    private GridView gvUserInterestChannel;
    private TextView txtBasicComplete;
    /**
     * Channels parsed from the cached JSON; stays null when nothing is cached. The select flags on
     * these objects are the only record of the user's picks, and onClick reads them later.
     */
    private List<PersonalityChannel> bakListData;
    /**
     * Read from the "userInfo" Intent extra; null when the extra is absent, and passed on
     * unchanged to the request.
     */
    private PersonalityUserInfo userInfo;
    /**
     * Custom type code sent with every upload from this screen.
     */
    private int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化布局
     */
    private void initialView() {
        gvUserInterestChannel = findViewById(R.id.gv_user_interest_channel);
        txtBasicComplete = findViewById(R.id.txt_basic_complete);
        initiaLization();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initiaLization() {
        try {
                // A failed cast or any parse error lands in the catch below and leaves the grid
                // without an adapter, with no message shown to the user.
                userInfo = (PersonalityUserInfo) (getIntent().getSerializableExtra("userInfo"));
            String tasteChannelBaklist = AppSettingUtil.getInstant().readString(ConfigRequest.SP_TASTE_CHANNEL_BAKLIST);
            StatisticsManager.infoLog(UserInterestChannelActivity.class.getSimpleName() + "-initiaLization", "tasteChannelBaklist" + tasteChannelBaklist);
            if (!TextUtils.isEmpty(tasteChannelBaklist)) {
                // Each element of the JSON array becomes one PersonalityChannel; an empty or
                // missing setting leaves bakListData null.
                bakListData = JsonBuilder.getObjectLstFromJsonString(tasteChannelBaklist, PersonalityChannel.class);
            }
            if (bakListData != null && bakListData.size() > 0) {
                GridViewAdapter gvUserInterestAdapter = new GridViewAdapter(UserInterestChannelActivity.this, bakListData);
                gvUserInterestChannel.setAdapter(gvUserInterestAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        gvUserInterestChannel.setOnItemClickListener(this);
        txtBasicComplete.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // getItem returns the live list element, so toggling it here changes the same object
            // that onClick later scans.
            PersonalityChannel channel = (PersonalityChannel) parent.getItemAtPosition(position);
            channel.setSelect(!channel.isSelect());
            // The clicked cell is repainted directly because no notifyDataSetChanged is called;
            // getView repaints the same state from the flag whenever the cell is rebound. Selected
            // cells get 0.8 alpha and the selected icon; unselected cells get full alpha and the
            // add icon.
            if (channel.isSelect()) {
                ((RelativeLayout) view
                        .findViewById(R.id.item_user_channel)).setAlpha(0.8f);
                ((ImageView) view
                        .findViewById(R.id.item_img_user_channel)).setImageResource(R.drawable.interest_select);
            } else {
                ((RelativeLayout) view
                        .findViewById(R.id.item_user_channel)).setAlpha(1.0f);
                ((ImageView) view
                        .findViewById(R.id.item_img_user_channel)).setImageResource(R.drawable.interest_add);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txt_basic_complete) {
            // Only channels whose flag is set are copied; each HSChannel here carries just the key
            // and name.
            List<HSChannel> channels = new ArrayList<>();
            if (bakListData != null && bakListData.size() > 0) {
                for (PersonalityChannel channel : bakListData) {
                    if (channel.isSelect()) {
                        HSChannel hsChannel = new HSChannel();
                        hsChannel.setChannelKey(channel.getChannelKey());
                        hsChannel.setChannelName(channel.getChannelName());
                        channels.add(hsChannel);
                    }
                }
            }
            // Keys are joined with a trailing comma, so selected keys a and b give "a,b,". With
            // nothing selected the string is empty and is still sent.
            StringBuilder channelKeys = new StringBuilder();
            if (channels.size() > 0) {
                for (HSChannel channel : channels) {
                    channelKeys.append(channel.getChannelKey()).append(",");
                }
            }
            //--------修改用户信息
            getCustomChannelAndTaste(type,channelKeys.toString(), userInfo);

            // The event is sent right after the request is issued, before any response, so it
            // fires whether or not the upload succeeds.
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_27);
        }
    }


    /**
     * 上传数据给服务端
     */
    public void getCustomChannelAndTaste(int customType, String interestStr, PersonalityUserInfo personalityUserInfo){

        // Posts the type, key string and user info; the response is parsed as HSCMSBase and routed
        // to one of the two callbacks below.
        CustomChannelAndTasteRequest request = new CustomChannelAndTasteRequest(UserInterestChannelActivity.this);
        request.addParams(customType,interestStr,personalityUserInfo);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                Intent ii = new Intent(UserInterestChannelActivity.this, HSMainActivity.class);
                // The "updateTopChannel" flag is written as 1 only on success, before the main
                // screen is started.
                AppSettingUtil.getInstant().saveInt("updateTopChannel", 1);
                startActivity(ii);
                // Finishing removes this screen from the back stack, so Back from the main screen
                // does not return here.
                finish();
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
                // On failure the screen stays open with the picks intact, so the user can press
                // complete again.
                ToastUtils.showShort(R.string.network_error);
                return;
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_interest_channel;
    }

    /**
     * GridView列表适配器
     */
    private class GridViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<PersonalityChannel> mList;

        public GridViewAdapter(Context context, List<PersonalityChannel> list) {
            mInflater = LayoutInflater.from(context);
            mList = list;
        }

        @Override
        public int getCount() {
            // A null list yields zero cells, so getItem and getView are never asked for a
            // position.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Because a non-null root is passed with no attach flag, inflate attaches the item
                // layout to the new RelativeLayout and returns that wrapper. Later findViewById
                // calls therefore search inside it.
                convertView = mInflater.inflate(R.layout.list_item_user_channel_gridview,
                        new RelativeLayout(UserInterestChannelActivity.this));
                holder.channelImage = convertView.findViewById(R.id.user_channel_gridview);
                holder.channelNameText = convertView.findViewById(R.id.item_tv_user_channel);
                convertView.setTag(holder);
            } else {
                // For a recycled cell, the holder stored in its tag is reused instead of looking
                // up the child views again.
                holder = (ViewHolder) convertView.getTag();
            }
            if (null != mList && mList.size() > 0) {
                String channelName = mList.get(position).getChannelName();
                String picUrl = mList.get(position).getPicUrl();
                //加载频道图片
                ImageLoader.loadImage(UserInterestChannelActivity.this, picUrl, holder.channelImage);
                holder.channelNameText.setText(channelName);
                // The selection look is recomputed from the model on every bind, so a recycled
                // cell never keeps another channel's highlight.
                boolean selected = mList.get(position).isSelect();
                ((RelativeLayout) convertView.findViewById(R.id.item_user_channel)).setAlpha(selected ? 0.8f : 1.0f);
                ((ImageView) convertView.findViewById(R.id.item_img_user_channel))
                        .setImageResource(selected ? R.drawable.interest_select : R.drawable.interest_add);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView channelImage;
            TextView channelNameText;
        }
    }
}
