/*
 * Shows the cached channel list, lets the user toggle channels and, on complete, records the picks
 * and moves on to the main screen. The picks live in the select flags of the parsed
 * PersonalityChannel objects: onItemClick toggles them and onClick reads them. onClick requires at
 * least one pick and a non-empty value under PerfectUserFragment.SP_USER_SEX_AGE. When logged in
 * it posts the keys with that user info; otherwise it saves the keys locally. It then reorders the
 * local channel table through updateLocaChannel, sets "not_first_time_use", stores the app version
 * code and replaces the host activity with the main one.
 */
package com.fenvemex.hsbb.views.mine.interested;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.entity.PersonalityChannel;
import com.fenvemex.hsbb.common.entity.PersonalityUserInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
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
 * 功能描述：个人中心我的频道
 */
public class UserInterestChannelFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Custom type code passed with the upload. It is public and non-final, so any code can change
     * it before onClick reads it.
     */
    public static int CUSTOMCHANNELANDTASTE_TYPE = 2;
    /**
     * Host context saved in onAttach. It is used for the inflater, the request and the item root
     * views, so it must be set before onCreateView runs.
     */
    private Context context;
    private GridView gvUserInterestChannel;
    private TextView txtBasicComplete;
    /**
     * Parsed cached channels; null when the setting is empty, in which case no adapter is set and
     * the grid stays blank.
     */
    private List<PersonalityChannel> bakListData;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_interest_channel, container, false);
        gvUserInterestChannel = view.findViewById(R.id.gv_user_interest_channel);
        txtBasicComplete = view.findViewById(R.id.txt_basic_complete);
        // No try block surrounds this read and parse, so an exception here propagates out of
        // onCreateView.
        String tasteChannelBaklist = AppSettingUtil.getInstant().readString(ConfigRequest.SP_TASTE_CHANNEL_BAKLIST);
        if (!TextUtils.isEmpty(tasteChannelBaklist)) {
            bakListData = JsonBuilder.getObjectLstFromJsonString(tasteChannelBaklist, PersonalityChannel.class);
            gvUserInterestChannel.setAdapter(new GridViewAdapter(context, bakListData));
        }
        initListener();
        return view;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        gvUserInterestChannel.setOnItemClickListener(this);
        txtBasicComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txt_basic_complete) {
            List<HSChannel> bakList = new ArrayList<>();
            if (bakListData != null && bakListData.size() > 0) {
                for (PersonalityChannel channel : bakListData) {
                    if (channel.isSelect()) {
                        HSChannel hsChannel = new HSChannel();
                        hsChannel.setChannelKey(channel.getChannelKey());
                        hsChannel.setChannelName(channel.getChannelName());
                        bakList.add(hsChannel);
                    }
                }
            }
            StringBuilder channelKeys = new StringBuilder();
            // With no pick, the user only sees a hint toast: nothing is uploaded or saved and
            // there is no navigation.
            if (bakList.size() <= 0) {
                ToastUtils.showShort(R.string.guide_text_custom);
                return;
            }
            if (bakList.size() > 0) {
                for (HSChannel channel : bakList) {
                    // Keys end with a comma, as in "a,b,"; the split in updateLocaChannel drops
                    // the trailing empty item.
                    channelKeys.append(channel.getChannelKey()).append(",");
                }
            }
            // User info JSON read from settings. When it is empty, the same hint toast is shown
            // and the flow stops, so both checks must pass before anything is saved.
            String userInfo = AppSettingUtil.getInstant().readString(PerfectUserFragment.SP_USER_SEX_AGE);
            if(TextUtils.isEmpty(userInfo)) {
                ToastUtils.showShort(R.string.guide_text_custom);
                return;
            }
            // For a logged-in user, the keys are uploaded with the parsed user info. sendPost gets
            // no listener, so the flow continues at once whatever the server answers.
            if(AccountManager.getInstance().isLogin()) {
                //--------修改用户信息
                CustomChannelAndTasteRequest request = new CustomChannelAndTasteRequest(context);
                PersonalityUserInfo personalityUserInfo = JsonBuilder.getObjectFromJsonString(userInfo, PersonalityUserInfo.class);
                request.addParams(CUSTOMCHANNELANDTASTE_TYPE,channelKeys.toString(),personalityUserInfo);
                request.sendPost();
            } else {
                // A logged-out user keeps the keys locally under SP_USER_INTEREST instead.
                AppSettingUtil.getInstant().saveString(PerfectUserFragment.SP_USER_INTEREST, channelKeys.toString());
            }
            // Runs in both branches, so the local channel order changes even if the upload later
            // fails.
            updateLocaChannel(channelKeys.toString());
            AppSettingUtil.getInstant().saveBoolean("not_first_time_use", true);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_27);
            // 获取app内部版本号
            try {
                // Stores the current versionCode as "old_version"; a lookup failure is only
                // logged, and navigation still happens.
                PackageInfo packageInfo = getActivity().getPackageManager()
                        .getPackageInfo(getActivity().getPackageName(), 0);
                int currentVersionCode = packageInfo.versionCode;
                // 存储最新的版本号
                AppSettingUtil.getInstant().saveInt("old_version", currentVersionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
            startActivity(new Intent(getActivity(), HSMainActivity.class));
            // Finishes the host activity, not just this fragment, so Back does not return to the
            // picker.
            getActivity().finish();

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            PersonalityChannel channel = (PersonalityChannel) parent.getItemAtPosition(position);
            // Toggles the model object that the adapter returned, which is the same element
            // onClick scans.
            channel.setSelect(!channel.isSelect());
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

    /**
     * 更新本地数据库数据
     */
    private void updateLocaChannel(String sels) {
        // Moves the stored channels whose keys were picked to just after the last channel with
        // isEdit 0 and type 1, then rewrites the table in that order. Any exception, including
        // unboxing a null isEdit or type, is logged; if it is thrown before the delete loop, the
        // stored rows stay as they were.
        try {
            HSChannelDao channelDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSChannelDao();
            List<HSChannel> channelList = channelDao.loadAll();
            // Index of the last row with isEdit 0 and type 1; it stays -1 when no row matches, so
            // picked channels then go to the front.
            int maxRec = -1;
            if (channelList != null && channelList.size() > 0) {
                for (int i = 0; i < channelList.size(); i++) {
                    HSChannel channel = channelList.get(i);
                    if (channel.getIsEdit().intValue() == 0 && channel.getType().intValue() == 1) {
                        maxRec = i;
                    }
                }
                //如果用户自定义有选
                if (!TextUtils.isEmpty(sels)) {
                    // split drops trailing empty strings, so "a,b," gives [a, b].
                    String[] splitHotAddChannels = sels.split(",");
                    for (int i = 0; i < channelList.size(); i++) {
                        HSChannel channel = channelList.get(i);
                        for (int y = 0; y < splitHotAddChannels.length; y++) {
                            // Example: with rows [A, B, C, D] and only A passing the isEdit/type
                            // test, maxRec is 0. Picking D removes it at index 3 and inserts it at
                            // index 1, giving [A, D, B, C]. maxRec becomes 1, so the next pick
                            // lands after D.
                            if (channel.getChannelKey().equals(splitHotAddChannels[y])) {
                                //删除本地的频道
                                channelList.remove(i);
                                //重新获取maxRecId
                                maxRec = maxRec + 1;
                                channelList.add(maxRec, channel);
                            }
                        }
                    }
                    // Every stored row is deleted one by one before saveArray writes the reordered
                    // list back.
                    if (channelList.size() > 0) {
                        List<HSChannel> updateChannelList = channelDao.loadAll();
                        if (updateChannelList != null && updateChannelList.size() > 0) {
                            for (HSChannel channel : updateChannelList) {
                                channelDao.delete(channel);
                            }
                        }
                        DbManager.getInstance().saveArray(ContextManager.getAppContext(), channelList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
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
            // A null list gives zero cells, so getView is never asked for a position.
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
                convertView = mInflater.inflate(R.layout.list_item_user_channel_gridview,
                        new RelativeLayout(context));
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
                ImageLoader.loadImage(getActivity(), picUrl, holder.channelImage);
                holder.channelNameText.setText(channelName);
                // The selection look comes from the model on every bind, so recycled cells always
                // show the state of their current channel.
                boolean selected = mList.get(position).isSelect();
                ((RelativeLayout) convertView.findViewById(R.id.item_user_channel)).setAlpha(selected ? 0.8f : 1.0f);
                ((ImageView) convertView.findViewById(R.id.item_img_user_channel))
                        .setImageResource(selected ? R.drawable.interest_select : R.drawable.interest_add);
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView channelImage;
            TextView channelNameText;
        }
    }
}
