/*
 * Pages through matched strangers in a pager, one data-bound card per Stranger showing match
 * percentage, name, signature, topic and a gender-specific badge, background and avatar
 * placeholder. updateData replaces the list, then notifyDataSetChanged records the page count so
 * getItemPosition answers POSITION_NONE that many times, making the pager rebuild existing cards
 * instead of keeping stale ones. Each card's dialogue button opens a chat with that stranger when
 * the JMessage user info is present, and the message area opens the stranger's profile; both send
 * statistics events.
 */
package com.fenvemex.hsbb.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import cn.jpush.im.android.api.JMessageClient;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.chat.databinding.ListItemChatPairBinding;
import com.fenvemex.hsbb.chat.entity.JMessageLogin;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.common.entity.Stranger;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatPairAdapter extends PagerAdapter {
    /**
     * Used both to inflate pages and to start activities from the click listeners.
     */
    private Context mContext;
    /**
     * Owned by the adapter; updateData copies elements into it, so later changes to the caller's
     * list don't reach the pages.
     */
    private List<Stranger> mList;
    /**
     * Pages still to be forced to rebuild after a data change; reset on each notify and counted
     * down in getItemPosition.
     */
    private int mChildCount = 0;

    public ChatPairAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public void updateData(List<Stranger> mList) {
        // A null or empty list is ignored, so the cards already shown remain.
        if (ObjectUtils.isNotEmpty(mList)) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super so the getItemPosition calls that super.notifyDataSetChanged triggers
        // see the new count; with 3 items the first 3 calls return POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        // Once the count reaches zero, the base behaviour keeps pages unchanged.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the root view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the root is added to the container explicitly below.
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(mContext), R.layout.list_item_chat_pair, container, false);
        // With an unexpected binding type nothing is added to the container, though the root is
        // still returned.
        if (binding instanceof ListItemChatPairBinding) {
            ListItemChatPairBinding dataBinding = (ListItemChatPairBinding) binding;
            if (ObjectUtils.isNotEmpty(mList)) {
                // Example: a match of 87 shows "87%".
                dataBinding.txtSimilarity.setText(mList.get(position).getMatch() + "%");
                dataBinding.txtChatPairName.setText(mList.get(position).getNickName());
                dataBinding.txtSynopsis.setText(mList.get(position).getSignature());
                dataBinding.txtPairReason.setText(mList.get(position).getChatTopic());
                // Genders 1 and 2 get their own badge, top background and placeholder; any other
                // value hides the badge and uses a neutral background with the default head image.
                int sex = mList.get(position).getGender();
                if (sex == 1) {
                    dataBinding.imgSex.setVisibility(View.VISIBLE);
                    dataBinding.imgSex.setImageResource(R.drawable.icon_chat_pair_man);
                    dataBinding.rlPairTop.setBackgroundResource(R.drawable.bg_chat_man_pair_top);
                    ImageLoader.loadRoundImage(mContext, mList.get(position).getAvatar(), dataBinding.imgChatPairPhoto,
                            R.drawable.icon_chat_sex_man);
                } else if (sex == 2) {
                    dataBinding.imgSex.setVisibility(View.VISIBLE);
                    dataBinding.imgSex.setImageResource(R.drawable.icon_chat_pair_female);
                    dataBinding.rlPairTop.setBackgroundResource(R.drawable.bg_chat_female_pair_top);
                    ImageLoader.loadRoundImage(mContext, mList.get(position).getAvatar(), dataBinding.imgChatPairPhoto,
                            R.drawable.icon_chat_sex_female);
                } else {
                    dataBinding.imgSex.setVisibility(View.GONE);
                    dataBinding.rlPairTop.setBackgroundResource(R.drawable.bg_chat_secrecy_pair_top);
                    ImageLoader.loadRoundImage(mContext, mList.get(position).getAvatar(), dataBinding.imgChatPairPhoto,
                            R.drawable.app_head_big_img);
                }
                // Listeners capture the position and read the stranger from mList at click time,
                // so they reflect the list as it is then.
                dataBinding.imgChatDialogue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Not logged in to JMessage: the login is requested first, then the chat opens.
                        if (JMessageClient.getMyInfo() == null) {
                            EventBus.getDefault().post(new JMessageLogin(true));
                        }
                        // Checked again right after the event post; the chat opens only if user
                        // info is available at this point.
                        if (JMessageClient.getMyInfo() != null) {
                            Stranger stranger = mList.get(position);
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("conv_title", stranger.getNickName());
                            // The chat target is the stranger's uid, while the separate userId
                            // goes as the receive id.
                            bundle.putString(ChatActivity.TARGET_ID, stranger.getUid());
                            bundle.putString(ChatActivity.TARGET_APP_KEY, "YOUR_JMESSAGE_APP_KEY");
                            bundle.putString(ChatActivity.RECEIVEID_ID, stranger.getUserId());
                            intent.putExtras(bundle);

                            mContext.startActivity(intent);
                            // Each opened chat records two events: one tagged with the stranger's
                            // uid and one with way "0".
                            StatisticsManager.Builder()
                                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_35, StatisticsManager.addExtParameter("uid", stranger.getUid()));
                            StatisticsManager.Builder()
                                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_12, StatisticsManager.addExtParameter("way", "0"));
                        }
                    }
                });
                dataBinding.layoutPairMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile is opened by uid, and a statistics event with no extra
                        // parameters follows.
                        ChatUserCenterActivity.start(mContext, mList.get(position).getUid(), 0);
                        StatisticsManager.Builder()
                                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_33);
                    }
                });
            }
            // Only cards that passed the binding type check are attached to the pager.
            container.addView(binding.getRoot());
        }
        return binding.getRoot();
    }
}
