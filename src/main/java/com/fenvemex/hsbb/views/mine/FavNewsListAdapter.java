/*
 * Turns a list of saved HSNewsCollect entries into RecyclerView rows, choosing a layout and holder
 * class from each entry's show type. onCreateViewHolder inflates the layout for that type and
 * makes the adapter the click listener of the row root. onBindViewHolder hands the entry to the
 * holder's bindViewData and stores the position as the view tag, which onClick later reads back
 * for the registered OnItemClickListener. The inner holders share the adapter's activity and entry
 * list. Several of them fill in missing data from the local database through DbManager and cache
 * it on the entity, so later binds of that entry skip the query.
 */
package com.fenvemex.hsbb.views.mine;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSNewsImgDao;
import com.fenvemex.hsbb.common.db.dao.HSPgcDao;
import com.fenvemex.hsbb.common.db.dao.HSPgcNewsDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsImg;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.PhoneUtils;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.videoplayer.controller.BaseVideoController;
import com.fenvemex.videoplayer.controller.StandardVideoController;
import com.fenvemex.videoplayer.controller.videocontroller.CompleteView;
import com.fenvemex.videoplayer.controller.videocontroller.ErrorView;
import com.fenvemex.videoplayer.controller.videocontroller.GestureView;
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView;
import com.fenvemex.videoplayer.controller.videocontroller.VodControlView;
import com.fenvemex.videoplayer.player.VideoView;

import java.util.List;

/**
 * 收藏 item Adapter
 */
public class FavNewsListAdapter extends RecyclerView.Adapter<BaseViewHolder<HSNewsCollect>> implements View.OnClickListener {

    public final static int RESULT_CODE_VIDEO = 100 + 172;
    public int currentIndex = -1;


    public static final int viewCount = 10;
    /**
     * Activity used for inflating layouts, reading resources and colors, loading images and
     * opening the database session.
     */
    private Activity mContext;
    private LayoutInflater minflater;
    /**
     * Backing list, kept by reference as passed in. getItemCount treats null as empty, but
     * getItem, getItemViewType and binding index it directly.
     */
    private List<HSNewsCollect> newsEntities;
    /**
     * May stay null; onClick checks for that before forwarding a tap.
     */
    public BaseViewHolder.OnItemClickListener onItemClickListener;
    private ListView mListView;
    float offset = 0.0F;

    public void setListview(ListView listview){
        this.mListView = listview;
    }

    /**
     * The inflater is created once here and reused for every row type.
     */
    public FavNewsListAdapter(List<HSNewsCollect> newsEntities, Activity mContext) {
        this.newsEntities = newsEntities;
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    /**
     * Used by the pgc holders to look at the row above; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public HSNewsCollect getItem(int position) {
        return newsEntities.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return newsEntities == null ? 0 : newsEntities.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<HSNewsCollect>  holder, int position) {
        HSNewsCollect list = newsEntities.get(position);
        holder.bindViewData(list, position);
        // Views are recycled, so the tag must be refreshed on every bind; otherwise a reused view
        // would report the position of the entry it showed before.
        holder.itemView.setTag(position);
        StatisticsManager.infoLog(FavNewsListAdapter.class.getSimpleName()+"-onBindViewHolder",list.toString());
    }

    @Override
    public BaseViewHolder<HSNewsCollect>  onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder<HSNewsCollect>  holder = null;
        View view = null;
        // viewType is the item's show type; unknown types fall back to the plain text layout
        switch (viewType) {
            // Show type 0 is the refresh or end-of-list marker row.
            case 0:
                view = minflater.inflate(R.layout.list_item_infoflow_refresh_ly, parent, false);
                holder = new RefreshViewHolder(view);
                break;

            case 1:
                view = minflater.inflate(R.layout.list_item_infoflow_left_res_ly, parent, false);
                holder = new LeftImgHolder(view);
                break;

            case 2:
                view = minflater.inflate(R.layout.list_infoflow_item_multi_image_ly, parent, false);
                holder = new MultiImgViewHolder(view);
                break;

            case 3:
                view = minflater.inflate(R.layout.list_item_infoflow_large_iamge_ly, parent, false);
                holder = new LargeImgViewHolder(view);
                break;

            case 5:
                view = minflater.inflate(R.layout.list_item_infoflow_meitu, parent, false);
                holder = new MeituHolder(view);
                break;

            case 6:
                view = minflater.inflate(R.layout.list_item_infoflow_ad_view, parent, false);
                holder = new AdViewHolder(view);
                break;
            case 7:

                view = minflater.inflate(R.layout.list_item_infoflow_pgc_ly, parent, false);
                holder = new PGCViewHolder(view);

                break;
            // Type 9 reuses the pgc layout of type 7 but binds through ZakeViewHolder, which makes
            // the group title bar clickable instead of showing a "more" label.
            case 9:
                view = minflater.inflate(R.layout.list_item_infoflow_pgc_ly, parent, false);
                holder = new ZakeViewHolder(view);
                break;
            // Community rows use their own layout, whose view ids come partly from other modules'
            // R classes.
            case 1009:
                view = minflater.inflate(R.layout.list_item_infoflow_community, parent, false);
                holder = new CommunityHolder(view);
                break;
            // Types 4 and 8, and any other value not matched above, get the single-text layout.
            default:
                view = minflater.inflate(R.layout.list_item_infoflow_single_txt_ly, parent, false);
                holder = new SingleTxtViewHolder(view);
                break;
        }
        // Every row root reports taps to this adapter. Child views that set their own click
        // listeners, such as pgc article rows and the "more" label, handle their taps themselves.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The show type is returned as is, so the switch in onCreateViewHolder keys directly on
        // the entity's value.
        return newsEntities.get(position).getShowType();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entry's id changes whenever items shift.
        return position;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag written in onBindViewHolder.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds a single row, so that row's holder runs bindViewData again with the current entity
     * state.
     */
    public void updateView(int position) {
        notifyItemChanged(position);
    }


    /**
     * Holder for type 0 rows; what it shows depends only on where the row sits in the list.
     */
    private class RefreshViewHolder extends BaseViewHolder<HSNewsCollect> {

        private RelativeLayout refreshLayout;
        private TextView refreshText;

        private RefreshViewHolder(View view) {
            super(view);
            refreshLayout = view.findViewById(R.id.refresh_layout);
            refreshText = view.findViewById(R.id.hs_refresh_item_txt);
        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {
            // The first row hides the bar, the last shows the end text, and any other row shows
            // the refresh text. With 5 entries, index 2 gives refresh text, index 4 gives end text
            // and index 0 hides it. With a single entry, index 0 is also the last, so the second
            // branch wins and the end text shows.
            if (position != 0 && position != newsEntities.size() - 1) {
                refreshText.setText(mContext.getResources().getString(R.string.refresh_item_str));
                refreshLayout.setVisibility(View.VISIBLE);
            } else if (position == newsEntities.size() - 1) {
                refreshText.setText(mContext.getResources().getString(R.string.refresh_end_item_str));
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Text row with a thumbnail image; title and source go through handCommon.
     */
    private class LeftImgHolder extends BaseViewHolder<HSNewsCollect> {
        TextView title;
        TextView sourceTxt;
        TextView locationTxt;

        private ImageView ll_singletImg;

        private LeftImgHolder(View view) {
            super(view);

            title = (TextView) view
                    .findViewById(R.id.news_item_title_txt);
            sourceTxt = view.findViewById(R.id.ll_item_source);
            locationTxt = (TextView) view
                    .findViewById(R.id.ll_list_item_local);
            ll_singletImg = (ImageView) view
                    .findViewById(R.id.left_image);

        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {
            handCommon(data, title, sourceTxt, locationTxt);
            if (data != null) {
                // With an empty thumbnail URL no load starts, so the ImageView keeps the drawable
                // it already holds.
                if (!StringUtils.isEmpty(data.getThumbUrl())) {
                    ImageLoader.loadImage(mContext, data.getThumbUrl(),
                            ll_singletImg);
                }
            }
        }
    }


    /**
     * Text-only row; all its binding is done by handCommon.
     */
    private class SingleTxtViewHolder extends BaseViewHolder<HSNewsCollect> {

        public TextView title;

        TextView sourceTxt;
        TextView locationTxt;

        private SingleTxtViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.news_item_title_txt);
            sourceTxt = view.findViewById(R.id.ll_item_source);
            locationTxt = (TextView) view
                    .findViewById(R.id.ll_list_item_local);

        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {

            handCommon(data, title, sourceTxt, locationTxt);
        }
    }

    /**
     * Shared by the text, left-image, multi-image and large-image holders. Only the title and
     * source label are written, and a null entity leaves every view as it was.
     */
    private void handCommon(HSNewsCollect entity, TextView title, TextView source,
                            TextView location) {

        if (entity != null) {

            title.setText(entity.getTitle());

            source.setVisibility(View.VISIBLE);
            source.setText(entity.getSrcName());
        }

    }

    /**
     * Binds a type 9 row. The HSPgc group is looked up and cached on the entity's expandObj1. The
     * title and icon are set, and a tap on the title bar opens the group's more URL. The article
     * container is cleared, because a recycled holder still carries the previous entry's rows. One
     * row per article is then added, and the top gap is set. Any exception is printed and
     * swallowed, so a bad entry does not break binding, though the row may be left partly filled.
     */
    private void hanlderZakeview(final BaseViewHolder holder, final HSNewsCollect data, final int position) {

        try {
            if (data.getExpandObj1() == null) {

                // The entity's article code is matched against the group's pgc id; only the first
                // match is kept.
                List<HSPgc> litlst = DbManager.getDaoSession(mContext).getHSPgcDao().queryBuilder().where(HSPgcDao.Properties.PgcId.eq(data.getArticleCode())).list();
                if (litlst != null && litlst.size() > 0) {

                    data.setExpandObj1(litlst.get(0));
                }
            }
            // If no group was found, none of the holder's views are touched, and the row keeps
            // whatever it showed before.
            if (data.getExpandObj1() != null && data.getExpandObj1() instanceof HSPgc) {

                final HSPgc pgc = (HSPgc) data.getExpandObj1();

                ((ZakeViewHolder) holder).hs_pgc_item_title.setText(pgc.getTitle());
                ImageLoader.loadImage(mContext, pgc.getIconUrl(), ((ZakeViewHolder) holder).pgc_news_item_title_icon);
                ((ZakeViewHolder) holder).pgc_title_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParseScheme.getInstance().parseUrl(mContext, pgc.getMoreUrl(), "",
                                NewsPageWLActivity.SOURCE_TYPE_NEWS);
                    }
                });
                ((ZakeViewHolder) holder).infoflow_item_pgc_ly.removeAllViews();

                // Articles are loaded once and cached on the group. If the query returns an empty
                // list, the size check triggers the query again on every bind.
                if (pgc.getArticleList() == null || pgc.getArticleList().size() == 0) {


                    pgc.setArticleList(DbManager.getDaoSession(mContext).getHSPgcNewsDao()

                            .queryBuilder().where(HSPgcNewsDao.Properties.Pgcid.eq(pgc.getPgcId())).list());
                }
                if (pgc.getArticleList() != null && pgc.getArticleList().size() > 0) {

                    for (int i = 0; i < pgc.getArticleList().size(); i++) {
                        final HSPgcNews news = (HSPgcNews) pgc.getArticleList().get(i);

                        ViewGroup pgc_news_item;
                        LinearLayout.LayoutParams barParams;
                        // With a non-null root and no attach flag, inflate attaches the layout to
                        // that root and returns the root. So pgc_news_item is the throwaway
                        // LinearLayout wrapping the row, and the finds below search inside it.
                        pgc_news_item = ((ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_item_infoflow_right_res_ly, new LinearLayout(mContext)));
                        ((TextView) pgc_news_item.findViewById(R.id.pgc_news_item_item_source)).setText((news.getSrcName()));

                        TextView txt = ((TextView) pgc_news_item.findViewById(R.id.pgc_news_item_txt));
                        // Articles already read get the read title color; others get the normal
                        // color.
                        if (news.getIsReaded())

                            txt.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_read_color));
                        else
                            txt.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_normal_color));
                        ImageView img = ((ImageView) pgc_news_item.findViewById(R.id.pgc_art_item_image));

                        ImageLoader.loadImage(mContext, news.getThumbUrl(), img);
                        txt.setText((news.getTitle()));
                        // The margins come from 10dp: on a density-3 screen dp is 30px, giving 0
                        // left, 15 top, 30 right and 15 bottom.
                        int dp = ConvertUtils.dp2px(10);
                        barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        barParams.setMargins(0, dp / 2, dp, dp / 2);
                        pgc_news_item.setLayoutParams(barParams);
                        ((ZakeViewHolder) holder).infoflow_item_pgc_ly.addView(pgc_news_item);
                        // This listener consumes the tap, so it reaches PGCClick with the row
                        // position and this article instead of the adapter's onClick.
                        pgc_news_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PGCClick(position, news);
                            }
                        });
                    }


                }
                // The gap shows only when this is not the first row and the row above has a
                // nonzero article id and is not a refresh row (show type 0). For example, at
                // position 3 with a type 1 entry above whose article id is 42, the gap is visible.
                // Position 0 short-circuits, so getItem(-1) is never called.
                if (position != 0 && getItem(position - 1).getArticleId() != 0 && getItem(position - 1).getShowType() != 0) {

                    ((ZakeViewHolder) holder).top_gap_view.setVisibility(View.VISIBLE);
                } else {
                    ((ZakeViewHolder) holder).top_gap_view.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Target of article-row taps from both pgc holders.
     */
    private void PGCClick(final int position, HSPgcNews news) {
    }

    /**
     * Holder for type 9 rows; all binding is done by hanlderZakeview.
     */
    private class ZakeViewHolder extends BaseViewHolder<HSNewsCollect> {
        private ImageView pgc_news_item_title_icon;
        private TextView hs_pgc_item_title;
        private LinearLayout infoflow_item_pgc_ly;
        private LinearLayout pgc_title_ly;

        private View top_gap_view;

        private ZakeViewHolder(View view) {
            super(view);
            pgc_news_item_title_icon = view.findViewById(R.id.pgc_news_item_title_icon);
            hs_pgc_item_title = view.findViewById(R.id.pgc_news_item_title_txt);
            infoflow_item_pgc_ly = view.findViewById(R.id.pgc_item_layout);
            pgc_title_ly = view.findViewById(R.id.pgc_title_layout);

            top_gap_view = view.findViewById(R.id.top_gap_ly);
        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {
            hanlderZakeview(this, data, position);


        }
    }

    /**
     * Binds a type 7 row in the same way as hanlderZakeview, with three differences: there is no
     * title-bar click, an optional "more" label is shown, and the first article uses a large
     * layout with a white title.
     */
    private void hanlderPGCview(final BaseViewHolder holder, final HSNewsCollect data, final int position) {

        try {
            if (data.getExpandObj1() == null) {


                List<HSPgc> litlst = DbManager.getDaoSession(mContext).getHSPgcDao().queryBuilder().where(HSPgcDao.Properties.PgcId.eq(data.getArticleCode())).list();
                if (litlst != null && litlst.size() > 0) {

                    data.setExpandObj1(litlst.get(0));
                }
            }
            if (data.getExpandObj1() != null && data.getExpandObj1() instanceof HSPgc) {

                final HSPgc pgc = (HSPgc) data.getExpandObj1();

                ((PGCViewHolder) holder).hs_pgc_item_title.setText(pgc.getTitle());
                ImageLoader.loadImage(mContext, pgc.getIconUrl(), ((PGCViewHolder) holder).pgc_news_item_title_icon);
                ((PGCViewHolder) holder).infoflow_item_pgc_ly.removeAllViews();

                if (pgc.getArticleList() == null || pgc.getArticleList().size() == 0) {


                    pgc.setArticleList(DbManager.getDaoSession(mContext).getHSPgcNewsDao()

                            .queryBuilder().where(HSPgcNewsDao.Properties.Pgcid.eq(pgc.getPgcId())).list());
                }

                // The label gets text and a click handler only when moreText is non-empty.
                // Otherwise it becomes INVISIBLE, which keeps its space in the layout.
                if (!TextUtils.isEmpty(pgc.getMoreText())) {

                    ((PGCViewHolder) holder).pgcMore.setText(pgc.getMoreText());
                    ((PGCViewHolder) holder).pgcMore.setVisibility(View.VISIBLE);
                    ((PGCViewHolder) holder).pgcMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ParseScheme.getInstance().parseUrl(mContext, pgc.getMoreUrl(), "",
                                    NewsPageWLActivity.SOURCE_TYPE_NEWS);

                            // Besides opening the more URL, the tap records the hotmore_01
                            // statistics event.
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.hotmore_01);
                        }
                    });
                } else {

                    ((PGCViewHolder) holder).pgcMore.setVisibility(View.INVISIBLE);
                }
                if (pgc.getArticleList() != null && pgc.getArticleList().size() > 0) {

                    for (int i = 0; i < pgc.getArticleList().size(); i++) {
                        final HSPgcNews news = (HSPgcNews) pgc.getArticleList().get(i);

                        ViewGroup pgc_news_item;
                        LinearLayout.LayoutParams barParams;

                        // The first article uses the large layout; later ones use the right-image
                        // layout, and only those get the source label filled.
                        if (i == 0) {
                            pgc_news_item = ((ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_item_pgc_large_res_ly, new LinearLayout(mContext)));
                        } else {
                            pgc_news_item = ((ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_item_infoflow_right_res_ly, new LinearLayout(mContext)));
                            ((TextView) pgc_news_item.findViewById(R.id.pgc_news_item_item_source)).setText((news.getSrcName()));
                        }
                        TextView txt = ((TextView) pgc_news_item.findViewById(R.id.pgc_news_item_txt));
                        // The first article's title is white whatever its read state; later ones
                        // follow the read and normal colors.
                        if (i == 0) {
                            txt.setTextColor(Color.WHITE);
                        } else {

                            if (news.getIsReaded())

                                txt.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_read_color));
                            else
                                txt.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_normal_color));
                        }
                        ImageView img = ((ImageView) pgc_news_item.findViewById(R.id.pgc_art_item_image));
                        ImageLoader.loadImage(mContext, news.getThumbUrl(), img);
                        txt.setText((news.getTitle()));
                        int dp = ConvertUtils.dp2px(10);
                        barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        barParams.setMargins(0, dp / 2, dp, dp / 2);
                        pgc_news_item.setLayoutParams(barParams);
                        ((PGCViewHolder) holder).infoflow_item_pgc_ly.addView(pgc_news_item);
                        pgc_news_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PGCClick(position, news);
                            }
                        });
                    }


                }
                // Same gap rule as for type 9 rows: hidden on the first row and below refresh rows
                // or entries whose article id is 0.
                if (position != 0 && getItem(position - 1).getArticleId() != 0 && getItem(position - 1).getShowType() != 0) {

                    ((PGCViewHolder) holder).top_gap_view.setVisibility(View.VISIBLE);
                } else {
                    ((PGCViewHolder) holder).top_gap_view.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holder for type 7 rows; all binding is done by hanlderPGCview.
     */
    private class PGCViewHolder extends BaseViewHolder<HSNewsCollect> {

        private ImageView pgc_news_item_title_icon;
        private TextView hs_pgc_item_title;
        private LinearLayout infoflow_item_pgc_ly;
        private TextView pgcMore;
        private View top_gap_view;

        private PGCViewHolder(View view) {
            super(view);
            pgc_news_item_title_icon = view.findViewById(R.id.pgc_news_item_title_icon);
            hs_pgc_item_title = view.findViewById(R.id.pgc_news_item_title_txt);
            infoflow_item_pgc_ly = view.findViewById(R.id.pgc_item_layout);

            top_gap_view = view.findViewById(R.id.top_gap_ly);

            pgcMore = view.findViewById(R.id.pag_more);
        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {
            hanlderPGCview(this, data, position);

        }
    }

    /**
     * Community row showing a title, publish time, source name, a large image and a user head
     * image.
     */
    private class CommunityHolder extends BaseViewHolder<HSNewsCollect> {
        private TextView tv_title, tv_name, tv_time;
        private ImageView iv_user_head, iv_large_image;

        private CommunityHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(com.fenvemex.hsbb.chat.R.id.tv_time);
            tv_name = view.findViewById(com.fenvemex.hsbb.common.R.id.tv_name);
            iv_large_image = view.findViewById(R.id.iv_large_image);
            iv_user_head = view.findViewById(R.id.iv_user_head);
        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {
            // Unlike handCommon, there is no null check here; the entity is dereferenced directly.
            tv_title.setText(data.getTitle());
            tv_time.setText(data.getPublishTime());
            tv_name.setText(data.getSrcName());
            int dp10 = ConvertUtils.dp2px(10);
            // The thumbnail goes into the large image, with 10dp passed four times and the
            // launcher icon as the extra ImageLoader arguments. The head image is loaded from the
            // link URL.
            ImageLoader.loadImage(mContext, data.getThumbUrl(), iv_large_image, dp10, dp10, dp10, dp10, R.mipmap.ic_launcher);
            ImageLoader.loadImage(mContext, data.getLinkUrl(), iv_user_head);


        }
    }

    /**
     * The ad root is looked up, but binding writes nothing, so the row shows its layout as
     * inflated.
     */
    private class AdViewHolder extends BaseViewHolder<HSNewsCollect> {

        private RelativeLayout rootView;

        private AdViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.ad_root);

        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {


        }
    }

    /**
     * Large-image row that switches to an embedded video player when the entity type is 4.
     */
    private class LargeImgViewHolder extends BaseViewHolder<HSNewsCollect> {


        TextView sourceTxt;
        TextView locationTxt;
        private TextView title;
        private ImageView largeImg;
        private VideoView li_video;

        private LargeImgViewHolder(View view) {
            super(view);
            largeImg = (ImageView) view
                    .findViewById(R.id.large_image);
            title = (TextView) view
                    .findViewById(R.id.news_item_title_txt);
            li_video = view.findViewById(R.id.image_video_view);

            sourceTxt = view.findViewById(R.id.ll_item_source);
            locationTxt = (TextView) view
                    .findViewById(R.id.ll_list_item_local);


        }

        @Override
        public void bindViewData(HSNewsCollect news, int position) {

            handCommon(news, title, sourceTxt, locationTxt);
            // Type 4 shows the video view with the link URL as its source and the thumbnail drawn
            // in the prepare view. Any other type hides the player and loads the thumbnail into
            // the large image, if there is one. getType is called without a null check, even
            // though handCommon tolerates null.
            if (news.getType() == 4) {

                li_video.setVisibility(View.VISIBLE);
                // A fresh controller with prepare, error, control, complete and gesture components
                // is built on every bind, so a recycled holder gets one matching the current
                // entry.
                BaseVideoController controller = new StandardVideoController(itemView.getContext());
                PrepareView prepareView = new PrepareView(itemView.getContext());
                prepareView.setClickStart();
                controller.addControlComponent(prepareView);
                controller.addControlComponent(new ErrorView(itemView.getContext()));
                controller.addControlComponent(new VodControlView(itemView.getContext()));
                controller.addControlComponent(new CompleteView(itemView.getContext()));
                controller.addControlComponent(new GestureView(itemView.getContext()));
                li_video.setVideoController(controller);
                li_video.setUrl(news.getLinkUrl());
                ImageLoader.loadImage(mContext, news.getThumbUrl(), prepareView.getmThumb());
            } else {
                li_video.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(news.getThumbUrl())) {

                    ImageLoader.loadImage(mContext, news.getThumbUrl(), largeImg);
                }
            }
        }

    }

    /**
     * Row with a title and three images, plus an image-count label for albums.
     */
    private class MultiImgViewHolder extends BaseViewHolder<HSNewsCollect> {

        private ImageView item_image_0;
        private ImageView item_image_1;
        private ImageView item_image_2;
        private TextView imgNum;
        private TextView title;
        private TextView sourceTxt;
        private TextView locationTxt;

        private MultiImgViewHolder(View view) {
            super(view);

            title = (TextView) view
                    .findViewById(R.id.news_item_title_txt);
            sourceTxt = view.findViewById(R.id.ll_item_source);
            locationTxt = (TextView) view
                    .findViewById(R.id.ll_list_item_local);

            item_image_0 = view.findViewById(R.id.item_image_0);
            item_image_1 = view.findViewById(R.id.item_image_1);
            item_image_2 = view.findViewById(R.id.item_image_2);
            imgNum = view.findViewById(R.id.mi_news_item_img_num_txt);

        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {

            handCommon(data, title, sourceTxt, locationTxt);
            // Images are loaded from HSNewsImg by article code and cached on the entity. Only null
            // triggers the query, so an empty result stays cached and is not queried again.
            if (data.getPic3() == null) {
                data.setPic3(DbManager.getDaoSession(mContext).getHSNewsImgDao()
                        .queryBuilder()
                        .where(HSNewsImgDao.Properties.ArticleCode.eq(data.getArticleCode())).list());
            }
            // Fewer than three images loads none. With more than three, only the first three are
            // shown.
            if (data.getPic3() != null && data.getPic3().size() >= 3) {

                ImageLoader.loadImage(mContext, ((HSNewsImg) data.getPic3().get(0)).getUrl(), item_image_0);
                ImageLoader.loadImage(mContext, ((HSNewsImg) data.getPic3().get(1)).getUrl(), item_image_1);
                ImageLoader.loadImage(mContext, ((HSNewsImg) data.getPic3().get(2)).getUrl(), item_image_2);
            }

            // The count shows only for type 3 entries with a nonzero album size; the text is the
            // size followed by the txt_pic string.
            if ((data.getAlbumSize() != 0) && data.getType() == 3) {
                imgNum.setVisibility(View.VISIBLE);
                imgNum.setText(data.getAlbumSize() + ContextManager.getString(R.string.txt_pic));
            } else {
                imgNum.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Title plus one image whose height is scaled to the screen width.
     */
    private class MeituHolder extends BaseViewHolder<HSNewsCollect> {

        private ImageView meituImg;
        private TextView title;

        private MeituHolder(View view) {
            super(view);
            title = (TextView) view
                    .findViewById(R.id.news_item_title_txt);

            meituImg = view.findViewById(R.id.news_large_image);

        }

        @Override
        public void bindViewData(HSNewsCollect data, int position) {
            title.setText(data.getTitle());
            // The image view's own layout params object is changed in place below.
            ViewGroup.LayoutParams lp = meituImg.getLayoutParams();
            Point p = PhoneUtils.getScreenSize(mContext);
            int width = p.x;
            // A missing width is replaced by the screen width and written back to the entity. With
            // width 0, height 500 and a 1080px screen, the width becomes 1080 and the height stays
            // 500.
            if (data.getWidth() == 0) {
                data.setWidth(width);
            }

            // The height keeps the image's aspect ratio at full screen width. For example, a
            // 600x400 image on a 1080px screen gives 1080 * 400 / 600 = 720.
            lp.height = (int) ((width * data.getHeight()) / data.getWidth());

            ImageLoader.loadImage(mContext, data.getThumbUrl(), meituImg);
        }
    }




}
