/*
 * Binds a list of HSCommonEntity items to ListView rows by choosing a row layout and holder class
 * from each item's type and filling the row from the entity's fields. getView inflates a layout
 * and caches its child views in a holder stored as the row's tag, but only when the ListView
 * offers no recycled row. It then runs the handler for that type on every call, so each handler
 * must overwrite whatever an earlier item left in a recycled row. Ad rows reuse AdView instances
 * cached on VCMainBus under a key made from the ad key and the location. Taps, share buttons and
 * the video callback object lead into statistics reporting, saving the read status and sharing
 * through PageShareManager, and updateView re-binds one visible row in place after its entity
 * changes.
 */
package com.fenvemex.infoflow.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.biz.bus.VCNewsDbBus;
import com.fenvemex.infoflow.biz.manager.SystemManager;
import com.fenvemex.infoflow.model.JsonBean.HSAdNews;
import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.dao.NewsImg;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.utils.BundleBuilder;
import com.fenvemex.infoflow.utils.common.BitmapUtils;
import com.fenvemex.infoflow.utils.common.FileUtils;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.infoflow.utils.common.StringUtil;
import com.fenvemex.infoflow.views.adapter.itemView.GifViewHolder;
import com.fenvemex.infoflow.views.adapter.itemView.LargeImgViewHolder;
import com.fenvemex.infoflow.views.adapter.itemView.MultiImgViewHolder;
import com.fenvemex.infoflow.views.adapter.itemView.RefreshViewHolder;
import com.fenvemex.infoflow.views.adapter.itemView.SingleImgADHolder;
import com.fenvemex.infoflow.views.adapter.itemView.SingleImgViewHolder;
import com.fenvemex.infoflow.views.adapter.itemView.SingleTxtViewHolder;
import com.fenvemex.infoflow.views.adapter.itemView.VideoViewHolder;
import com.fenvemex.infoflow.views.adapter.itemView.ViewHolder;
import com.fenvemex.infoflow.views.subView.NewsListVu;
import com.fenvemex.infoflow.views.widget.VideoPlayerStandardFresco;
import com.fenvemex.nfygframework.manager.AdViewManaager;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.melnera.activity.ContentActivity;
import com.melnera.manager.PageShareManager;
import com.garlera.ads.AdEventListener;
import com.garlera.ads.AdType;
import com.garlera.ads.AdView;

import fm.jiecao.jcvideoplayer_lib.JCBuriedPointStandard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListAdapter extends BaseAdapter {

    private Context mContext;
    private NewsListVu.OnEvListener mListener;
    /**
     * Backing data for the rows. getCount treats null as empty, but getItem and the handlers index
     * it directly, so it must be non-null whenever rows are drawn.
     */
    private List<HSCommonEntity> newsEntities;
    /**
     * Supplied through setListview and read by updateView, so setListview has to be called before
     * any updateView.
     */
    private ListView mListView;
    private int mPosition;
    /**
     * Returned by getViewTypeCount, which tells the ListView how many separate pools of recycled
     * rows to keep.
     */
    public static final int viewCount = 12;
    public static final int RESULT_CODE_VIDEO = 272;
    /**
     * Written by replay with the status it receives; playPosition is set back to -1 at the same
     * moment.
     */
    public int currentIndex = -1;
    private int playPosition = -1;
    private boolean isPaused = false;
    private boolean isPlaying = false;
    /**
     * Height in pixels of the last ad requested by hanlderAdView; it is shared across calls and
     * overwritten on each new ad request.
     */
    float itemheight = 0;
    /**
     * 视频播放的时候打的卡点数据
     */
    public JCBuriedPointStandard jcBuriedPointStandard = new JCBuriedPointStandard() {
        // Each logging callback writes, under the tag Buried_Point, the first extra object (or an
        // empty string when none were passed) followed by the video URL. The length check keeps
        // objects[0] from throwing on an empty array.
        @Override
        public void onClickStartThumb(String url, Object... objects) {
            Log.i("Buried_Point", "onClickStartThumb title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickBlank(String url, Object... objects) {
            Log.i("Buried_Point", "onClickBlank title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
            Log.i("Buried_Point", "onClickBlankFullscreen title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {
            Log.i("Buried_Point", "onClickStartIcon title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            Log.i("Buried_Point", "onClickStartError title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            Log.i("Buried_Point", "onClickStop title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            Log.i("Buried_Point", "onClickStopFullscreen title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            Log.i("Buried_Point", "onClickResume title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            Log.i("Buried_Point", "onClickResumeFullscreen title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {
            Log.i("Buried_Point", "onClickSeekbar title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
            Log.i("Buried_Point", "onClickSeekbarFullscreen title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            // 播放完成后的回调方法，并且这里的objects是传了Holder和HSCommonEntity
            HSCommonEntity entity = null;
            // The holder and the entity are found by type, not by index, so the order in which the
            // player passes its extra objects does not matter; the last match of each kind wins.
            ViewHolder holder = null;
            for (Object obj : objects) {
                // On completion the share bar is shown. Its replay label restarts the same player
                // by clicking the player's start button and then hides the bar again, and the cast
                // there assumes the holder is a VideoViewHolder.
                if (obj instanceof ViewHolder) {
                    holder = (ViewHolder) obj;
                    ((ViewHolder) obj).share_rl.setVisibility(View.VISIBLE);
                    // 如果播放完成点击重播按钮
                    ((ViewHolder) obj).repaly_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((VideoViewHolder) obj).mVideoPlayer.startButton.performClick();
                            ((ViewHolder) obj).share_rl.setVisibility(View.GONE);
                        }
                    });
                }
                if (obj instanceof HSCommonEntity) {
                    entity = (HSCommonEntity) obj;
                }
            }
            // Share buttons are bound only when both objects were found, because openShare needs
            // the entity and the holder supplies the buttons.
            if (holder != null && entity != null) {
                shareRes(holder, entity);
            }
        }

        // Unlike onAutoComplete, finishing in full screen only logs and does not bring up the
        // share bar.
        @Override
        public void onAutoCompleteFullscreen(String url, Object... objects) {
            Log.i("Buried_Point", "onAutoCompleteFullscreen title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }
        //全屏播放的回调方法
        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            Log.i("Buried_Point", "onEnterFullscreen title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }
        //全屏播放退出的回调方法
        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            Log.i("Buried_Point", "onQuitFullscreen title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onTouchScreenSeekVolume(String url, Object... objects) {
            Log.i("Buried_Point", "onTouchScreenSeekVolume title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }

        @Override
        public void onTouchScreenSeekPosition(String url, Object... objects) {
            Log.i("Buried_Point", "onTouchScreenSeekVolume title is : " + ((objects.length == 0) ? "" : objects[0]) + " mUrl is : " + url);
        }
    };


    /**
     * Keeps the given list by reference, so later changes to it appear once the adapter is told
     * the data changed. The ListView arrives separately through setListview.
     */
    public NewsListAdapter(List<HSCommonEntity> newsEntities, Context context) {
        this.newsEntities = newsEntities;
        this.mContext = context;
    }

    /**
     * Must be the ListView that shows this adapter, since updateView maps adapter positions onto
     * its children.
     */
    public void setListview(ListView mListView) {
        this.mListView = mListView;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView never asks for a view in that case.
        return newsEntities == null ? 0 : newsEntities.size();
    }

    @Override
    public HSCommonEntity getItem(int position) {
        // Indexes directly, so a null list or an out-of-range position throws.
        return newsEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type code doubles as the view type, so the numbers in getView's two
        // switches are the same codes the entities carry.
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return viewCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        // A new row is inflated only when the ListView has no recycled view for this slot. The
        // holder then caches every child view, so later bindings skip findViewById.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Type -1 has no case here and falls to default, so it gets the single-image layout
            // and holder that its binding case below expects.
            switch (viewType) {
                // 文字
                case 1:
                    holder = new SingleTxtViewHolder();
                    convertView = mInflater.inflate(R.layout.news_main_list_item_single_txt_ly, null);
                    fillTextMessageHolder(holder, convertView);
                    break;
                case 0:  // 大图
                    holder = new LargeImgViewHolder();
                    convertView = mInflater.inflate(R.layout.news_main_list_item_large_iamge_ly, null);
                    filllagerImgHolder(holder, convertView);
                    break;
                case -100://刷新
                    holder = new RefreshViewHolder();
                    convertView = mInflater.inflate(R.layout.news_main_list_item_last_tag_ly, null);
                    fillRreshHolder(holder, convertView);
                    break;
                // Both ad types share one container layout; their different heights are chosen
                // later in hanlderAdView.
                case 9: // 广告
                case 8: // 广告
                    holder = new SingleImgADHolder();
                    convertView = mInflater.inflate(R.layout.news_ad_container_ly, null);
                    fillADHolder(holder, convertView, viewType);
                    break;
                case 7: //多图
                    holder = new MultiImgViewHolder();
                    convertView = mInflater
                            .inflate(R.layout.news_main_list_item_multi_image_ly, null);
                    fillmultiImgHolder(holder, convertView);
                    break;
                case 2: // 单图
                default:
                    holder = new SingleImgViewHolder();
                    convertView = mInflater
                            .inflate(R.layout.news_main_list_item_left_res_ly, null);
                    fillleftResHolder(holder, convertView);
                    break;
            }
            // Storing the holder as the tag lets a recycled row hand it back on the else branch.
            convertView.setTag(holder);
        } else {
            // The cast relies on the ListView recycling only rows of the same view type into this
            // slot, so the tag holds the holder class that matches viewType.
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so each handler has to write every view it
        // depends on.
        switch (viewType) {
            // 文字
            case 1:
                hanlderSingleTxt(holder, getItem(position), viewType);
                break;
            case -100://刷新
                hanlderRefreshView(holder, position, viewType);
                break;
            case -1:
                hanlderSingleRes(holder, getItem(position), viewType);
                break;
            case 0:
                hanlderLargeImg(holder, getItem(position), viewType);
                break;
            case 7: //多图
                hanlderScrollImgs(holder, getItem(position), viewType);
                break;
            case 9: // 广告
            case 8: // 广告
                hanlderAdView(holder, getItem(position), viewType);
                break;
            case 2: // 单图
            default:
                hanlderSingleRes(holder, getItem(position), viewType);
                break;
        }
        return convertView;
    }

    /**
     * For example, with 10 items, positions 1 through 8 show the refresh tab. Positions 0 and 9
     * leave it as the layout or an earlier binding set it.
     */
    private void hanlderRefreshView(final ViewHolder holder, int position, int viewType) {
        // 第一条数据不刷新，最后一条数据不刷新
        if (position != 0 && position != newsEntities.size() - 1) {
            ((RefreshViewHolder) holder).iflow_item_refresh_tab
                    .setVisibility(View.VISIBLE);
        }
    }

    private void fillRreshHolder(ViewHolder holder, View convertView) {
        ((RefreshViewHolder) holder).iflow_item_refresh_tab = (RelativeLayout) convertView
                .findViewById(R.id.iflow_item_refresh_tab);
    }

    /**
     * Looks up the meta views shared by the text, large-image and multi-image layouts into the
     * base ViewHolder fields. hanlderBaseMessage reads these fields unless the holder is a
     * SingleImgViewHolder.
     */
    private void fillBaseMessageholder(ViewHolder holder, View convertView) {
        holder.ad_notice = (ImageView) convertView
                .findViewById(R.id.item_source_icon);
        holder.item_source = (TextView) convertView
                .findViewById(R.id.item_source);
        holder.comment_count = (TextView) convertView
                .findViewById(R.id.comment_count);
        holder.list_item_local = (ImageView) convertView
                .findViewById(R.id.list_item_local);
        holder.publish_time = (TextView) convertView
                .findViewById(R.id.publish_time);
        holder.like_count = (TextView) convertView.findViewById(R.id.like_count);
        holder.red_wallet_icon = (ImageView) convertView.findViewById(R.id.icon_red_wallet);
    }

    /**
     * Collects the share bar, its replay label and the five share buttons. shareRes, playGif and
     * the video completion callback dereference these fields, so a holder must have been filled
     * here before they run.
     */
    private void fillShareHolder(ViewHolder holder, View convertView) {
        holder.share_rl = (RelativeLayout) convertView.findViewById(R.id.item_share_rl);
        holder.share_txt = (TextView) convertView.findViewById(R.id.item_share_txt);
        holder.repaly_txt = (TextView) convertView.findViewById(R.id.item_repaly);
        holder.wxCircle_Iv = (ImageView) convertView.findViewById(R.id.item_circle_share);
        holder.wx_Iv = (ImageView) convertView.findViewById(R.id.item_wx_share);
        holder.weibo_Iv = (ImageView) convertView.findViewById(R.id.item_weibo_share);
        holder.qq_Iv = (ImageView) convertView.findViewById(R.id.item_qq_share);
        holder.qqZone_Iv = (ImageView) convertView.findViewById(R.id.item_qqZone_share);
    }

    private void holdeShare(ViewHolder holder, View convertView) {

    }


    private void fillTextMessageHolder(ViewHolder holder, View convertView) {
        fillBaseMessageholder(holder, convertView);
        ((SingleTxtViewHolder) holder).txt_item_title = (TextView) convertView
                .findViewById(R.id.st_news_item_txt);
        ((SingleTxtViewHolder) holder).st_sub_title = (TextView) convertView
                .findViewById(R.id.st_sub_item_txt);

    }

    private void filllagerImgHolder(ViewHolder holder, View convertView) {
        fillBaseMessageholder(holder, convertView);
        ((LargeImgViewHolder) holder).largeImg = (SimpleDraweeView) convertView
                .findViewById(R.id.large_image);
        ((LargeImgViewHolder) holder).li_item_title = (TextView) convertView
                .findViewById(R.id.li_news_item_txt);
    }

    /**
     * Fills the same base fields as fillBaseMessageholder, but from the rr_ prefixed ids of a
     * layout whose meta views carry those ids.
     */
    private void fillrightResHolder(ViewHolder holder, View convertView) {
        holder.item_source = (TextView) convertView
                .findViewById(R.id.rr_item_source);
        holder.ad_notice = (ImageView) convertView
                .findViewById(R.id.rr_item_source_icon);
        holder.comment_count = (TextView) convertView
                .findViewById(R.id.rr_comment_count);
        holder.publish_time = (TextView) convertView
                .findViewById(R.id.rr_publish_time);
    }

    /**
     * The single-image layout uses ll_ prefixed ids and stores them in SingleImgViewHolder's own
     * fields, leaving the base fields unset. For that reason hanlderBaseMessage swaps in these ll_
     * views for this holder type.
     */
    private void fillleftResHolder(ViewHolder holder, View convertView) {
        ((SingleImgViewHolder) holder).ll_item_source = (TextView) convertView
                .findViewById(R.id.ll_item_source);
        ((SingleImgViewHolder) holder).ll_ad_notice = (ImageView) convertView
                .findViewById(R.id.ll_item_source_icon);
        ((SingleImgViewHolder) holder).ll_comment_count = (TextView) convertView
                .findViewById(R.id.ll_comment_count);
        ((SingleImgViewHolder) holder).ll_list_item_local = (ImageView) convertView
                .findViewById(R.id.ll_list_item_local);
        ((SingleImgViewHolder) holder).ll_publish_time = (TextView) convertView
                .findViewById(R.id.ll_publish_time);
        ((SingleImgViewHolder) holder).ll_singletImg = (SimpleDraweeView) convertView
                .findViewById(R.id.left_image);
        ((SingleImgViewHolder) holder).ll_item_title = (TextView) convertView
                .findViewById(R.id.ll_news_item_txt);
        ((SingleImgViewHolder) holder).ll_like_count = (TextView) convertView
                .findViewById(R.id.ll_like_count);
        ((SingleImgViewHolder) holder).ll_sub_title = (TextView) convertView
                .findViewById(R.id.ll_sub_item_txt);
        (((SingleImgViewHolder) holder).ll_wallet) = (ImageView) convertView.findViewById(R.id.ll_icon_red_wallet);
    }

    /**
     * Multi-image rows take the shared meta views plus exactly three image views, which
     * hanlderScrollImgs fills in order.
     */
    private void fillmultiImgHolder(ViewHolder holder, View convertView) {
        fillBaseMessageholder(holder, convertView);
        ((MultiImgViewHolder) holder).item_image_0 = (SimpleDraweeView) convertView
                .findViewById(R.id.item_image_0);
        ((MultiImgViewHolder) holder).item_image_1 = (SimpleDraweeView) convertView
                .findViewById(R.id.item_image_1);
        ((MultiImgViewHolder) holder).item_image_2 = (SimpleDraweeView) convertView
                .findViewById(R.id.item_image_2);
        ((MultiImgViewHolder) holder).mi_item_title = (TextView) convertView
                .findViewById(R.id.mi_news_item_txt);
    }

    /**
     * Every video player receives the adapter's single callback object, so the completion of any
     * row's video goes through onAutoComplete above.
     */
    private void fillVideoHolder(ViewHolder holder, View convertView) {
        ((VideoViewHolder) holder).mVideoPlayer = (VideoPlayerStandardFresco) convertView
                .findViewById(R.id.videoView);
        ((VideoViewHolder) holder).video_item_title = (TextView) convertView
                .findViewById(R.id.video_news_item_txt);

        // 设置视频的卡点数据回调
        ((VideoViewHolder) holder).mVideoPlayer.setJcBuriedPointStandard(jcBuriedPointStandard);
        ((VideoViewHolder) holder).video_item_title = (TextView) convertView
                .findViewById(R.id.video_news_item_txt);
    }

    /**
     * Only the container is cached here; hanlderAdView inserts the ad on each binding and casts
     * the cached ad's parent to LinearLayout, which matches this container.
     */
    private void fillADHolder(ViewHolder holder, View convertView, int viewType) {
        ((SingleImgADHolder) holder).frameLayout = (LinearLayout) convertView
                .findViewById(R.id.ad_container_ly);
    }

    /**
     * Sets the player up only when the entity has a source URL, handing it the title, the entity
     * and the holder. onAutoComplete later looks for the entity and the holder among those extra
     * objects. The first cover image becomes the thumbnail; with no covers the thumbnail is made
     * invisible.
     */
    private void handleVideo(ViewHolder holder, HSCommonEntity entity, int position) {
        if (entity.getSource_url() != null) {
            ((VideoViewHolder) holder).mVideoPlayer.setUp(entity.getSource_url(),
                    entity.getTitle(),
                    entity, holder);
        }
        if (entity.getCover_images() != null && entity.getCover_images().size() > 0) {
            Uri uri = Uri
                    .parse(entity.getCover_images().get(0).getPath());
            ((VideoViewHolder) holder).mVideoPlayer.ivThumb.setImageURI(uri);
        } else {
            ((VideoViewHolder) holder).mVideoPlayer.ivThumb.setVisibility(View.INVISIBLE);
        }
        ((VideoViewHolder) holder).video_item_title.setText(entity.getTitle());
    }

    /**
     * Rows of this kind need only the shared meta views.
     */
    private void fillscrollImgsHolder(ViewHolder holder, View convertView) {
        fillBaseMessageholder(holder, convertView);
    }

    /**
     * Caches the GIF title, the image view that shows both the cover and the animation, the play
     * switch and the progress bar.
     */
    private void fillGifImgsHolder(ViewHolder holder, View convertView) {
        ((GifViewHolder) holder).gif_item_title = (TextView) convertView
                .findViewById(R.id.lg_news_item_txt);
        ((GifViewHolder) holder).item_gifButton = (SimpleDraweeView) convertView
                .findViewById(R.id.large_gif);
        ((GifViewHolder) holder).item_gif_switchBtn = (ImageView) convertView
                .findViewById(R.id.gif_switch_button);
        ((GifViewHolder) holder).item_loading = (ProgressBar) convertView
                .findViewById(R.id.gif_switch_progress);

    }


    /**
     * Binding first makes the switch visible and hides the progress bar, so a recycled row does
     * not show the previous GIF's state. The cover stays a still image until the switch or the
     * replay label is pressed; both hide the switch and start playGif.
     */
    private void hanlderGifImgs(final ViewHolder holder, final HSCommonEntity entity, int index) {
        hanlderBaseMessage(holder, entity, index);
        ((GifViewHolder) holder).item_gif_switchBtn.setVisibility(View.VISIBLE);
        ((GifViewHolder) holder).item_loading.setVisibility(View.GONE);
        // 封面
        if (entity.getCover_images() != null && entity.getCover_images().size() > 0) {
            FrescoUtil.loadImage(entity.getCover_images().get(0).getPath(), ((GifViewHolder) holder).item_gifButton);
        }
        ((GifViewHolder) holder).item_gif_switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GifViewHolder) holder).item_gif_switchBtn.setVisibility(View.GONE);
                playGif(entity, holder);
            }
        });
        // 如果播放完成点击重播按钮
        holder.repaly_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GifViewHolder) holder).item_gif_switchBtn.setVisibility(View.GONE);
                playGif(entity, holder);
            }
        });
        // GIF rows bind their share buttons at bind time, whereas video rows bind them only after
        // playback completes.
        shareRes(holder, entity);
    }

    /**
     * Each share button calls openShare with its own target code and the entity captured at
     * binding time. Re-binding a recycled row replaces these listeners, so the buttons always
     * share the entity the row currently shows.
     */
    final void shareRes(final ViewHolder holder, final HSCommonEntity entity) {
        holder.wx_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信朋友
                openShare(111, entity);
            }
        });
        holder.wxCircle_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信朋友圈
                openShare(112, entity);
            }
        });
        holder.qq_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //qq
                openShare(114, entity);
            }
        });
        holder.qqZone_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //qqzone
                openShare(115, entity);
            }
        });
        holder.weibo_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新浪
                openShare(113, entity);
            }
        });
    }

    /**
     * Loads the GIF from the entity's source URL into the cover view. When the animation is ready
     * it is started and the share bar is hidden; when it stops the bar returns, which offers the
     * replay label again.
     */
    final void playGif(final HSCommonEntity entity, final ViewHolder holder) {
        FrescoUtil.handleGifWithProgress(entity.getSource_url(), ((GifViewHolder) holder).item_gifButton, new FrescoUtil.AnimListenter() {
            @Override
            public void onStart(Animatable anim) {
                anim.start();
                holder.share_rl.setVisibility(View.GONE);
            }

            @Override
            public void onStop() {
                holder.share_rl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hanlderScrollImgs(ViewHolder holder, HSCommonEntity entity,
                                   int index) {
        hanlderBaseMessage(holder, entity, index);
        // All three slots are loaded only when there are at least three covers; covers beyond the
        // third are ignored, and with fewer covers no image is loaded in this call.
        if (entity.getCover_images() != null
                && entity.getCover_images().size() >= 3) {

            FrescoUtil.loadImage(entity.getCover_images().get(0).getPath(), ((MultiImgViewHolder) holder).item_image_0);
            FrescoUtil.loadImage(entity.getCover_images().get(1).getPath(), ((MultiImgViewHolder) holder).item_image_1);
            FrescoUtil.loadImage(entity.getCover_images().get(2).getPath(), ((MultiImgViewHolder) holder).item_image_2);
        }

    }

    /**
     * Fills the title, source, time, location, red-envelope and ad marker views for any holder
     * type. It starts from the base holder fields, then swaps in type-specific views: the title
     * view for every type, and for SingleImgViewHolder all meta views. Subtitles are hidden here
     * and re-shown by the caller when the entity has one. Entities that are neither HSAdNews nor
     * HSDefaultNews get only that subtitle reset.
     */
    private void hanlderBaseMessage(ViewHolder holder, HSCommonEntity entity,
                                    int index) {
        TextView item_source = holder.item_source;
        ImageView ad_notice = holder.ad_notice;
        TextView publish_time = holder.publish_time;
        ImageView list_item_local = holder.list_item_local;
        TextView like_count = holder.like_count;
        ImageView red_wallet_icon = holder.red_wallet_icon;
        TextView item_title = null;
        if (holder instanceof SingleTxtViewHolder) {
            item_title = ((SingleTxtViewHolder) holder).txt_item_title;
            if (((SingleTxtViewHolder) holder).st_sub_title != null) {
                ((SingleTxtViewHolder) holder).st_sub_title.setVisibility(View.GONE);
                ((SingleTxtViewHolder) holder).st_sub_title.setTextColor(
                        (entity.getIsRead() == null ? Engine.application.getResources().getColor(R.color.item_title) : Engine.application.getResources().getColor(R.color.detail_title_text_color)));
            }
        } else if (holder instanceof LargeImgViewHolder) {
            item_title = ((LargeImgViewHolder) holder).li_item_title;
        } else if (holder instanceof SingleImgViewHolder) {
            item_title = ((SingleImgViewHolder) holder).ll_item_title;
            red_wallet_icon = ((SingleImgViewHolder) holder).ll_wallet;
            item_source = ((SingleImgViewHolder) holder).ll_item_source;
            ad_notice = ((SingleImgViewHolder) holder).ll_ad_notice;
            publish_time = ((SingleImgViewHolder) holder).ll_publish_time;
            list_item_local = ((SingleImgViewHolder) holder).ll_list_item_local;
            like_count = ((SingleImgViewHolder) holder).ll_like_count;
            if (((SingleImgViewHolder) holder).ll_sub_title != null) {
                ((SingleImgViewHolder) holder).ll_sub_title.setVisibility(View.GONE);
                ((SingleImgViewHolder) holder).ll_sub_title.setTextColor(
                        (entity.getIsRead() == null ? Engine.application.getResources().getColor(R.color.item_title) : Engine.application.getResources().getColor(R.color.detail_title_text_color)));
            }
        } else if (holder instanceof VideoViewHolder) {
            item_title = ((VideoViewHolder) holder).video_item_title;
        } else if (holder instanceof MultiImgViewHolder) {
            item_title = ((MultiImgViewHolder) holder).mi_item_title;
        } else if (holder instanceof GifViewHolder) {
            item_title = ((GifViewHolder) holder).gif_item_title;
        }
        // Ad entries take their title from getComment, prefix the source with the ad label string,
        // show the ad marker and hide the time, likes and red envelope. These views are used
        // without null checks, so the holder must have all of them.
        if (entity instanceof HSAdNews) {
            item_source.setVisibility(View.VISIBLE);
            if (item_title != null) {
                HSAdNews hsAdNews = (HSAdNews) entity;
                item_title.setText((hsAdNews).getComment());
            }
            item_source.setText(mContext.getString(R.string.news_ad_lab)
                    + entity.getSource());
            ad_notice.setVisibility(View.VISIBLE);
            publish_time.setVisibility(View.GONE);
            like_count.setVisibility(View.GONE);
            red_wallet_icon.setVisibility(View.GONE);
        } else if (entity instanceof HSDefaultNews) { // 默认新闻展示
            // The null checks in this branch let it run on holders whose layout lacks some meta
            // views.
            if (ad_notice != null) {
                ad_notice.setVisibility(View.GONE);
            }
            if (item_title != null && entity.getTitle() != null) {
                item_title.setText(entity.getTitle());
            }
            if (item_source != null) {
                item_source.setVisibility(View.VISIBLE);
                item_source.setText(entity.getSource());
                // A null isRead means unread. Unread rows use their normal colors, and read rows
                // switch to detail_title_text_color; the same rule applies to the title, source,
                // time and subtitle.
                item_source.setTextColor(
                        (entity.getIsRead() == null ? Engine.application.getResources().getColor(R.color.item_common_txt) : Engine.application.getResources().getColor(R.color.detail_title_text_color)));
            }


            // Any value other than 1 hides the icon, so a recycled row does not keep the icon of
            // an earlier item.
            if (entity.getIs_gift() == 1) { // 1代表带红包
                red_wallet_icon.setVisibility(View.VISIBLE);
            } else {
                red_wallet_icon.setVisibility(View.GONE);
            }

            // 已经阅读
            if (entity.getIsRead() != null) {
                if (item_title != null) {
                    item_title.setTextColor(Engine.application.getResources()
                            .getColor(R.color.detail_title_text_color));

                }
            } else {
                if (item_title != null) {
                    item_title.setTextColor(Engine.application.getResources()
                            .getColor(R.color.item_title));
                }
            }

            // When the date is null, this view is hidden.
            if (publish_time != null && entity.getDate() != null) {
                publish_time.setVisibility(View.VISIBLE);
                publish_time.setText(entity.getDate());
                publish_time.setTextColor(
                        (entity.getIsRead() == null ? Engine.application.getResources().getColor(R.color.item_common_txt) : Engine.application.getResources().getColor(R.color.detail_title_text_color)));
            } else if (publish_time != null) {
                publish_time.setVisibility(View.GONE);
            }
            // Any location other than 0 hides the local marker.
            if (entity.getLocation() == 0 && list_item_local != null) { // 0：本地
                list_item_local.setVisibility(View.VISIBLE);
            } else if (list_item_local != null) {
                list_item_local.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The subtitle is shown whenever it is non-null, so an empty string makes it visible but
     * blank; hanlderSingleRes instead checks for empty.
     */
    private void hanlderSingleTxt(ViewHolder holder, HSCommonEntity entity,
                                  int index) {
        hanlderBaseMessage(holder, entity, index);
        if (((SingleTxtViewHolder) holder).st_sub_title != null && entity.getSub_title() != null) {
            ((SingleTxtViewHolder) holder).st_sub_title.setText(entity.getSub_title());
            ((SingleTxtViewHolder) holder).st_sub_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the row's container first so a recycled row never holds two ads.
     */
    private void hanlderAdView(ViewHolder holder, HSCommonEntity entity,
                               int index) {
        ((SingleImgADHolder) holder).frameLayout.removeAllViews();

        // 复用已缓存的广告视图，否则请求新广告
        if (VCMainBus.getInstanceBus().adViews.get(entity
                .getAd_android_key() + entity.getLocation()) != null) {
            // An Android view can have only one parent, so the cached AdView is detached by
            // emptying whichever container held it before it is added here. The cache key joins
            // the ad key with the location, so the same slot reuses the same ad.
            LinearLayout linearLayout = (LinearLayout) VCMainBus.getInstanceBus()
                    .adViews.get(entity
                            .getAd_android_key() + entity.getLocation()).getParent();
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            AdView user2 = VCMainBus.getInstanceBus()
                    .adViews.get(entity
                            .getAd_android_key() + entity.getLocation());
            ((LinearLayout.LayoutParams) user2.getLayoutParams())
                    .setMargins(Engine.systemManager.dip2px(10), Engine.systemManager
                            .dip2px(10), Engine.systemManager
                            .dip2px(10), Engine.systemManager
                            .dip2px(10));
            ((SingleImgADHolder) holder).frameLayout.addView(user2);
        } else {
            // The width is the screen width minus 20dp. Type 8 uses a 288:670 height ratio and
            // other types 160:670. For example, a width of 1020px gives about 438px for type 8 and
            // about 243px otherwise.
            if (entity.getType() == 8) {
                itemheight = (SystemManager.getWindowWidthOfPix() - Engine.systemManager.dip2px(20)) * 288 / 670;
            } else {
                itemheight = (SystemManager.getWindowWidthOfPix() - Engine.systemManager.dip2px(20)) * 160 / 670;
            }
            // Requests a fresh ad at that width and height with listener callbacks that do
            // nothing. It then caches the ad, so later bindings with the same key and location
            // reuse it instead of requesting again.
            AdView user2 = AdViewManaager.getInstance().requestAd((Activity) Engine
                    .application, SystemManager.getWindowWidthOfPix() - Engine
                    .systemManager.dip2px(20), (int) itemheight,
                    entity
                            .getAd_android_key(), AdType.NONE, entity.getTemplateid(), new AdEventListener() {
                        @Override
                        public void adClose(AdView adView) {

                        }

                        @Override
                        public void adClick(String url, AdView adView) {

                        }

                        @Override
                        public void adShow(AdView adView) {

                        }

                        @Override
                        public void adFail(AdView adView) {

                        }
                    });
            // A new ad gets 13dp horizontal and 7dp vertical margins, while a reused one gets 10dp
            // on every side, so the margins change once an ad comes from the cache.
            VCMainBus.getInstanceBus().adViews.put(entity
                    .getAd_android_key() + entity.getLocation(), user2);
            ((LinearLayout.LayoutParams) user2.getLayoutParams())
                    .setMargins(Engine.systemManager.dip2px(13), Engine.systemManager
                            .dip2px(7), Engine.systemManager.dip2px(13),
                            Engine.systemManager.dip2px(7));
            ((SingleImgADHolder) holder).frameLayout.addView(user2);
        }
    }

    /**
     * Only the first cover image is shown. With no cover images the small default image is shown.
     */
    private void hanlderLargeImg(ViewHolder holder, HSCommonEntity entity,
                                 int index) {
        hanlderBaseMessage(holder, entity, index);
        if (entity.getCover_images() != null
                && entity.getCover_images().size() > 0) {
            FrescoUtil.loadImage(entity.getCover_images().get(0).getPath(), ((LargeImgViewHolder) holder).largeImg, 360,
                    120);
        } else {
            ((LargeImgViewHolder) holder).largeImg.setImageResource(R.drawable.common_default_img_small);
        }
    }

    /**
     * Binds the meta views, then the left image. HSAdNews uses its own image URL, HSDefaultNews
     * its first cover or the small default image, and any other entity the default image. Because
     * hanlderBaseMessage hides the subtitle first, it appears only when the entity has a non-empty
     * one.
     */
    private void hanlderSingleRes(ViewHolder holder, HSCommonEntity entity,
                                  int index) {
        hanlderBaseMessage(holder, entity, index);
        if (entity instanceof HSAdNews) {
            FrescoUtil.loadImage(((HSAdNews) entity).getImg(), ((SingleImgViewHolder) holder).ll_singletImg, 162, 120);
        } else if (entity instanceof HSDefaultNews) {
            if (entity.getCover_images() != null
                    && entity.getCover_images().size() > 0) {
                FrescoUtil.loadImage(entity.getCover_images().get(0).getPath(), ((SingleImgViewHolder) holder).ll_singletImg, 162, 120);
            } else {
                ((SingleImgViewHolder) holder).ll_singletImg.setImageResource(R.drawable.common_default_img_small);
            }

        } else {
            ((SingleImgViewHolder) holder).ll_singletImg.setImageResource(R.drawable.common_default_img_small);
        }

        if (((SingleImgViewHolder) holder).ll_sub_title != null && !StringUtil.isEmpty(entity.getSub_title())) {
            ((SingleImgViewHolder) holder).ll_sub_title.setText(entity.getSub_title());
            ((SingleImgViewHolder) holder).ll_sub_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-binds an existing row by passing it as convertView, so getView takes the holder from its
     * tag and writes the entity's current state without inflating; getView does not read the
     * parent argument.
     */
    private void updateSingleView(View view, int mPosition) {
        getView(mPosition, view, null);
    }

    /**
     * Converts the adapter position to a child index from the first visible row plus any header
     * views. For example, first visible 5, position 7 and one header give child 3. Positions
     * before the first visible row are skipped.
     */
    public void updateView(int position) {
        int visiblePosition = mListView.getFirstVisiblePosition();
        if (position - visiblePosition >= 0) {
            int _offSize = mListView.getHeaderViewsCount();
            View view = mListView.getChildAt(position - visiblePosition + _offSize);
            updateSingleView(view, position);
        }
    }

    /**
     * Handles a tap on an entry. For HSDefaultNews it opens ContentActivity with the detail URL as
     * the url extra when there is one, then marks the entity read, saves that status and re-binds
     * the row so the read colors appear at once. Every non-null entity is then reported twice: as
     * a statistics signal carrying the entity, and as an event named with its title.
     */
    private void onclickScroll(HSCommonEntity entity, int position) {
        if (entity instanceof HSDefaultNews) {
            if (entity != null) {
                Intent intent = new Intent(Engine.application,
                        ContentActivity.class);
                String detail_url = entity.getDetail_url();
                if (detail_url != null) {
                    intent.putExtra("url", detail_url);
                    Engine.application.startActivity(intent);
                }
                entity.setIsRead(true);
                VCNewsDbBus.getInstanceBus().modifyHsDataReadStatus(entity);
                updateView(position);
            }

        }
        if (entity != null) {
            Engine.getInstance().sysStatisticsSignal.disptach(BundleBuilder.build().append("data", entity).commit());
            String title = "";
            // Ads report their comment as the title, matching what hanlderBaseMessage shows for
            // them.
            if (entity instanceof HSAdNews) {
                HSAdNews hsAdNews = (HSAdNews) entity;
                title = hsAdNews.getComment();
            } else {
                title = entity.getTitle();
            }
            /**
             * 统计新闻入口
             */
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("keyword", "");
                jsonObject.put("source", entity.getSource());
                jsonObject.put("position", position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String eventValue = "";
            try {
                // UTF-8 is a charset every Java platform must support, so this catch only
                // satisfies the checked exception. The encoded JSON of empty keyword, source and
                // position becomes the event value.
                eventValue = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Entries without a title send no event, although the statistics signal above has
            // already been dispatched.
            if (title != null) {
                StatisticsManager.Builder()
                        .addModule(StatisticsManager.NFYG)
                        .addModule(StatisticsManager.TK)
                        .send(mContext, "APP首页-信息流区域-" + title, eventValue);
            }
        }
    }

    public void setOnEveListener(NewsListVu.OnEvListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only adapter fields change here; no row is re-bound, so nothing on screen changes until the
     * list draws again.
     */
    public void replay(int status, int position) {
        this.currentIndex = status;
        this.playPosition = -1;
    }

    /**
     * First sets the share content to the entity's title and detail URL with no image. Type 5
     * replaces that content with one carrying the first cover image, or the launcher share icon
     * when that slot is null, and registers a listener, but does not start a share itself. Other
     * types start the share at once with a file path.
     */
    final void openShare(int type, HSCommonEntity entity) {
        PageShareManager.getInstance().setShareContent(entity.getTitle(), "", null, entity.getDetail_url());
        String path = entity.getSource_url();
        if (entity.getType() == 5) {
            UMImage image = null;
            // Index 0 is read directly, so an entity of type 5 needs a non-null cover list with at
            // least one element.
            if (entity.getCover_images().get(0) != null) {
                image = new UMImage(mContext, entity.getCover_images().get(0).getPath());
            } else {
                image = new UMImage(mContext,
                        R.drawable.ic_launcher_share);
            }
            PageShareManager.getInstance().setShareContent(entity.getTitle()
                    , "", image, entity.getDetail_url());
            PageShareManager.getInstance().setShareListener(type, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA media) {

                }

                @Override
                public void onResult(SHARE_MEDIA media) {


                }

                @Override
                public void onError(SHARE_MEDIA media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA media) {

                }
            });
        } else {
            // 微信分享时先把缓存文件复制出来
            if (type == 111) {
                // The file Fresco cached for the source URL is copied into the ad cache directory
                // under its file name, and that copy's path replaces the URL as what gets shared.
                // Other targets share the source URL itself.
                try {
                    path = BitmapUtils.getCacheAdFilename(FileUtils.getFileName(entity.getSource_url()));
                    FileUtils.copyFile(FrescoUtil.getCacheFile(entity.getSource_url()).getAbsolutePath(), path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every outcome shows a toast and deletes BitmapUtils' cache path, which also removes
            // the copy made above.
            PageShareManager.getInstance().share((Activity) Engine.application,
                    type,
                    path,
                    new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA media) {
                            Toast.makeText(Engine.application, "分享成功", Toast
                                    .LENGTH_SHORT).show();
                            FileUtils.deleteFile(BitmapUtils.getCachePath().getAbsolutePath());
                        }

                        @Override
                        public void onError(SHARE_MEDIA media, Throwable throwable) {
                            Toast.makeText(Engine.application, "分享失败", Toast
                                    .LENGTH_SHORT).show();
                            FileUtils.deleteFile(BitmapUtils.getCachePath().getAbsolutePath());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA media) {
                            Toast.makeText(Engine.application, "取消分享", Toast
                                    .LENGTH_SHORT).show();
                            FileUtils.deleteFile(BitmapUtils.getCachePath().getAbsolutePath());
                        }
                    });
        }
    }

}
