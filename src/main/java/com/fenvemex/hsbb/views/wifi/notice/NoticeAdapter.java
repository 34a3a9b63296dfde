/*
 * Renders one of three notice lists in a RecyclerView, in a mode set by updateData: 1 for activity
 * notices, 2 for system notices, 3 for community messages. getItemViewType maps modes 1 and 2 to
 * view type 0, the campaign holder. In mode 3 it maps item type 2 to the like holder (2) and any
 * other type to the message holder (1), and onCreateViewHolder inflates by that number.
 * onBindViewHolder sets a click listener that opens the item's link and then, depending on the
 * mode, sends a statistics event or opens a community detail page. The holder then fills its
 * views. The message holder extends the like holder and adds a content text.
 */
package com.fenvemex.hsbb.views.wifi.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Notice;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.community.CommunityDetailActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<BaseViewHolder<Notice>> {
    /**
     * Mode from the last updateData call (1, 2 or 3). It steers both view types and click
     * handling, and stays 0 until the first call.
     */
    private int mType;
    /**
     * Cast to Activity when a community detail page is opened, so it must be an Activity context
     * for that path.
     */
    private Context context;
    /**
     * Adapter-owned copy of the rows. updateData clears and refills it, so the caller's list
     * object is never held.
     */
    private List<Notice> listData;

    public NoticeAdapter(Context context) {
        this.context = context;
        this.listData = new ArrayList<>();
    }

    /**
     * Replaces all rows and the mode in one step, then redraws everything with
     * notifyDataSetChanged. A null list makes addAll throw NullPointerException after the old rows
     * have already been cleared.
     */
    public void updateData(List<Notice> noticeBeans, int type) {
        listData.clear();
        listData.addAll(noticeBeans);
        this.mType = type;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<Notice> onCreateViewHolder(ViewGroup parent, int position) {
        // The int received here is the view type returned by getItemViewType (0, 1 or 2), not an
        // adapter position. Any value other than 0 or 1 gets the like layout.
        if (position == 0) {
            // Inflating against a throwaway LinearLayout with attachToRoot false gives the row
            // layout params of that parent type without attaching the row to it.
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_notice_campaign, new LinearLayout(context), false);
            return new NoticeBeanItemHolder(view);
        } else if (position == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_notice_community, new LinearLayout(context), false);
            return new NoticeAdapter.CommunityNoticeBeanItemHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_notice_community_like, new LinearLayout(context), false);
            return new NoticeAdapter.CommunityLikeNoticeBeanItemHolder(view);
        }
    }

    /**
     * 获取布局类型
     *
     * @param position 角标
     * @return 布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example in mode 3: items with types 1, 2, 3 and 4 get view types 1, 2, 1 and 1, so only
        // likes use the like layout.
        if (mType == 3) {
            if (listData.get(position).getType() == 2) {
                // 点赞布局
                return 2;
            } else {
                // 消息布局
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Notice> noticeItemHolder, final int position) {
        // A fresh listener is set on every bind. It reads listData at click time, using the
        // position captured when this row was bound.
        noticeItemHolder.getmItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!ListUtils.isEmpty(listData)) {
                        String url = listData.get(position).getLinkUrl();
                        String title = listData.get(position).getTitle();
                        // A non-empty link is opened in every mode, independent of and before the
                        // mode-specific step below.
                        if (!TextUtils.isEmpty(url)) {
                            ParseScheme.getInstance().parseUrl(context, url, title, NewsPageWLActivity.SOURCE_TYPE_DEFAULT);
                        }
                        // Mode 1 logs apphome_15 with the title, and mode 3 logs nothing. Mode 2
                        // and any other value fall to apphome_16.
                        if (mType == 1) {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_15, StatisticsManager.addExtParameter("title", title));
                        } else if (mType == 3) {
                            // 社区
                            long communityId = 0;
                            // A detail page opens only when communityId is positive and dataType
                            // is 1. For example, id 42 with dataType 1 opens detail for "42",
                            // while id 0 does nothing here.
                            if (listData.get(position).getCommunityId() > 0) {
                                communityId = listData.get(position).getCommunityId();
                                if (listData.get(position).getDataType() == 1) {
                                    CommunityDetailActivity.goThisAct((Activity) context, communityId + "");
                                }
                            }
                        } else {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_16, StatisticsManager.addExtParameter("title", title));
                        }
                    }
                } catch (Exception e) {
                    // Click errors, such as the Activity cast failing, are printed and ignored, so
                    // a bad row never crashes the list.
                    e.printStackTrace();
                }
            }
        });
        // Dispatches to the holder's own bindViewData; which holder runs was fixed by the view
        // type chosen in getItemViewType.
        noticeItemHolder.bindViewData(listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Campaign-style row used for modes 1 and 2, showing time, optional picture, title and
     * content.
     */
    private class NoticeBeanItemHolder extends BaseViewHolder<Notice> {
        private ImageView imgNotice;
        private TextView txtNoticeTime;
        private TextView txtTitle;
        private TextView txtSubtitle;

        public NoticeBeanItemHolder(View itemView) {
            super(itemView);
            txtNoticeTime = itemView.findViewById(R.id.txt_notice_time);
            imgNotice = itemView.findViewById(R.id.img_notice);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtSubtitle = itemView.findViewById(R.id.txt_subtitle);
        }

        @Override
        public void bindViewData(Notice noticeBean, final int position) {
            if (noticeBean != null) {
                try {
                    txtNoticeTime.setText(noticeBean.getCreateTime());
                    // The picture view is hidden when there is no url, so rows without an image
                    // collapse to text only.
                    if (!TextUtils.isEmpty(noticeBean.getUrl())) {
                        imgNotice.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(context, noticeBean.getUrl(), imgNotice);
                    } else {
                        imgNotice.setVisibility(View.GONE);
                    }
                    txtTitle.setText(noticeBean.getTitle());
                    txtSubtitle.setText(noticeBean.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failing field skips the rest of this bind and is reported through
                    // StatisticsManager.errorLog as well as printed.
                    StatisticsManager.errorLog(e);
                }
            }
        }
    }

    /**
     * Row for community likes. It is also the base of the message row, whose layout must therefore
     * hold these same view ids.
     */
    class CommunityLikeNoticeBeanItemHolder extends BaseViewHolder<Notice> {
        private TextView tv_time;
        private TextView tv_name;
        private TextView tv_name2;
        private ImageView iv_head;
        private ImageView iv_img;

        public CommunityLikeNoticeBeanItemHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name2 = itemView.findViewById(R.id.tv_name2);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_img = itemView.findViewById(R.id.iv_img);

        }

        @Override
        public void bindViewData(Notice noticeBean, int position) {
            if (noticeBean != null) {
                try {
                    tv_name.setText(noticeBean.getNickName());
                    tv_time.setText(noticeBean.getCommentTime());
                    String url = noticeBean.getHeadUrl();
                    // The avatar url always comes from the notice, but the placeholder and error
                    // image depend on the signed-in account. getUserSex 1 and 2 pick the two sex
                    // icons, while any other value, or a logged-out state, picks app_head_big_img.
                    // Every branch crops the avatar to a circle.
                    if (AccountManager.getInstance().isLogin()) {
                        if (AccountManager.getInstance().getUserSex() == 1) {
                            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.icon_chat_sex_man).error(R.drawable.icon_chat_sex_man);
                            Glide.with(ContextManager.getAppContext()).load(url).apply(options).into(iv_head);
                        } else if (AccountManager.getInstance().getUserSex() == 2) {
                            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.icon_chat_sex_female).error(R.drawable.icon_chat_sex_female);
                            Glide.with(ContextManager.getAppContext()).load(url).apply(options).into(iv_head);
                        } else {
                            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.app_head_big_img).error(R.drawable.app_head_big_img);
                            Glide.with(ContextManager.getAppContext()).load(url).apply(options).into(iv_head);
                        }
                    } else {
                        // 未登录状态显示默认图像
                        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.app_head_big_img).error(R.drawable.app_head_big_img);
                        Glide.with(ContextManager.getAppContext()).load(url).apply(options).into(iv_head);
                    }
                    // Visibility follows whether img is empty, while loadImage below is called in
                    // both cases.
                    if (TextUtils.isEmpty(noticeBean.getImg())) {
                        iv_img.setVisibility(View.GONE);
                    } else {
                        iv_img.setVisibility(View.VISIBLE);
                    }
                    // 10dp converted to pixels, passed as the same value for four arguments of
                    // loadImage.
                    int dpToPx = ConvertUtils.dp2px(10f);
                    ImageLoader.loadImage(ContextManager.getAppContext(), noticeBean.getImg(), iv_img, dpToPx, dpToPx, dpToPx, dpToPx, R.mipmap.ic_launcher);
                /*type = 1 评论你 ; type = 2 点赞你; type = 3 关注你*/
                    if (noticeBean.getType() == 1) {
                        tv_name2.setText("评论了你");

                    } else if (noticeBean.getType() == 3) {
                        tv_name2.setText("关注了你");

                    } else if (noticeBean.getType() == 4) {
                        tv_name2.setText("");
                    } else {
                        tv_name2.setText("赞了你");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticsManager.errorLog(e);
                }
            }
        }
    }

    /**
     * Message row: reuses the like-row binding, then sets tv_content. Because super runs first and
     * catches its own exceptions, a failure there still lets the content text be set.
     */
    class CommunityNoticeBeanItemHolder extends CommunityLikeNoticeBeanItemHolder {
        TextView txtContent;

        public CommunityNoticeBeanItemHolder(View itemView) {
            super(itemView);
            txtContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bindViewData(Notice noticeBean, int position) {
            super.bindViewData(noticeBean, position);
            if (noticeBean != null) {
                try {
                    // A layout without tv_content leaves txtContent null, and this call then
                    // throws inside the try, so the error is logged instead of crashing the list.
                    txtContent.setText(noticeBean.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticsManager.errorLog(e);
                }
            }
        }

    }
}
