/*
 * Shows one forum topic: a header with title, explanation, like count and either images or one
 * video, above a pull-to-refresh list of postings. The activity serves as the ITopicDetails view
 * for TopicDetailsPresenter. The presenter reads the topic id, title, adapter and refresh layout
 * from it, and pushes loaded data back through setTopicPhoto, setZanStatus and refreshList.
 * Refresh, load-more, list-item and button events all go to the presenter. There are two players:
 * a header player built from the topic data and a row player built when a posting's video is
 * tapped. Pause, resume and release of both follow the activity lifecycle, and onActivityResult
 * merges postings returned by the compose and comment-detail screens.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ActivityTopicDetailsBinding;
import com.fenvemex.hsbb.common.activity.image.ImageShowActivity;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.base.adapter.OnItemChildClickListener;
import com.fenvemex.hsbb.common.entity.GetPostingsResult;
import com.fenvemex.hsbb.common.entity.PostingsResult;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.footer.HSLoadMoreFooter;
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.videoplayer.controller.PortraitWhenFullScreenController;
import com.fenvemex.videoplayer.controller.StandardVideoController;
import com.fenvemex.videoplayer.controller.videocontroller.CompleteView;
import com.fenvemex.videoplayer.controller.videocontroller.ErrorView;
import com.fenvemex.videoplayer.controller.videocontroller.GestureView;
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView;
import com.fenvemex.videoplayer.controller.videocontroller.TitleView;
import com.fenvemex.videoplayer.controller.videocontroller.VodControlView;
import com.fenvemex.videoplayer.player.VideoView;
import com.fenvemex.videoplayer.player.VideoViewManager;
import com.fenvemex.videoplayer.util.PlayerUtils;

import java.util.ArrayList;

/**
 * Besides the presenter's view contract, it takes clicks, list child clicks for row videos, and
 * the start callback from the header video's prepare view.
 */
public class TopicDetailsActivity extends HSBaseActivity implements View.OnClickListener, ITopicDetails,
        OnItemChildClickListener, PrepareView.OnClickStart {

    private ActivityTopicDetailsBinding binding;
    private TopicDetailsPresenter presenter;

    private View topNoContentGap;
    private RelativeLayout layoutTopSort;
    private View layoutLike;
    private TextView layoutLikeText;
    private LinearLayout layoutTopicImages;
    private TextView topicTitle;
    private TextView topicIntroducer;
    private TextView topicNumber;
    /**
     * Topic id read from the "newsId" extra. It is returned to the presenter by getNid and
     * embedded in the share links.
     */
    private String nid;
    private TopicDetailsAdapter topicDetailsAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Header data from the most recent setTopicPhoto call. It stays null until the first load, and
     * while it is null the share branch in onClick is skipped.
     */
    private GetPostingsResult result;
    private TextView txtTopicScreen;
    private HSRefreshHead refreshHead;
    /**
     * Starts as the "title" extra and is replaced by the loaded topic title, so statistics sent
     * before the first load use the caller's title.
     */
    private String title;
    /**
     * Entry-route code from the "way" extra, defaulting to 1; it is only reported in the onStop
     * statistics event.
     */
    private int way = 1;
    /**
     * Header player, created only for enclosure type 2. It is released before the header is
     * rebuilt and again in onDestroy.
     */
    private VideoView videoView;
    private long stayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(8, "话题详情", true);
        nid = getIntent().getStringExtra("newsId");
        title = getIntent().getStringExtra("title");
        way = getIntent().getIntExtra("way", 1);
        // The presenter must exist before initialView, which registers it as the refresh/load-more
        // listener and as the adapter listener.
        presenter = new TopicDetailsPresenter(this);
        binding = (ActivityTopicDetailsBinding) baseBinding;
        initialView();

        // At this point forumTitle still returns the intent extra, because the topic has not
        // loaded yet.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_61, StatisticsManager.addExtParameter("title", forumTitle()));
    }

    /**
     * 初始化view
     */
    private void initialView() {
        // Any exception during setup is printed, and the steps after it are skipped.
        try {
            // The transparent status bar color is applied only when switching to dark status-bar
            // icons reports success.
            if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(TopicDetailsActivity.this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
            }
            TextView topModifyTopic = findViewById(R.id.common_right);
            Drawable rightDrawable = ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.icn_title_right_more);
            // The title bar's right button gets the "more" icon and routes to onClick, where it
            // opens the share panel.
            topModifyTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable,
                    null);
            topModifyTopic.setVisibility(View.VISIBLE);
            topModifyTopic.setOnClickListener(this);
            binding.btnPublish.setOnClickListener(this);
            //顶部头布局初始化
            View topicDetailsLayout = LayoutInflater.from(this).inflate(R.layout.topic_description_layout,
                    new LinearLayout(this), false);

            // The header layout was inflated without being attached; the throwaway LinearLayout
            // only supplies layout params. It becomes the adapter's header further down.
            topNoContentGap = topicDetailsLayout.findViewById(R.id.layout_top_gap);
            layoutTopSort = topicDetailsLayout.findViewById(R.id.layout_sort);
            layoutLike = topicDetailsLayout.findViewById(R.id.layout_like);
            layoutLikeText = topicDetailsLayout.findViewById(R.id.txt_topic_zan);
            layoutTopicImages = topicDetailsLayout.findViewById(R.id.layout_topic_images);
            topicTitle = topicDetailsLayout.findViewById(R.id.topic_title);
            topicIntroducer = topicDetailsLayout.findViewById(R.id.topic_introducer);
            topicNumber = topicDetailsLayout.findViewById(R.id.topic_number);
            txtTopicScreen = topicDetailsLayout.findViewById(R.id.txt_topic_screen);
            // The sort label starts at the heat ordering; the presenter can change it through
            // setTopicScreen.
            txtTopicScreen.setText(R.string.topic_rank_degree_heat);
            Drawable screenDrawable = ContextCompat.getDrawable(this, R.drawable.icn_topic_screen);

            //设置默认筛选条件热度
            txtTopicScreen.setCompoundDrawablesWithIntrinsicBounds(screenDrawable, null, null, null);
            txtTopicScreen.setOnClickListener(this);
            // Kept in a field so refreshList can show a count in the refresh header.
            refreshHead = new HSRefreshHead(this);
            binding.topicPtrFrame.setRefreshHeader(refreshHead);
            binding.topicPtrFrame.setRefreshFooter(new HSLoadMoreFooter(this));
            // The presenter receives both the pull-to-refresh and the load-more callbacks.
            binding.topicPtrFrame.setOnRefreshLoadMoreListener(presenter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerComment.setLayoutManager(linearLayoutManager);
            // Releases the row player when the row holding it scrolls off screen.
            binding.recyclerComment.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // onItemChildClick inserts the row player at index 0 of this frame. Rows
                    // without the frame are ignored.
                    FrameLayout playerContainer = view.findViewById(R.id.layout_images);
                    if (playerContainer == null) return;
                    View v = playerContainer.getChildAt(0);
                    // Only the current row player is released, and not while it is full screen, so
                    // full-screen playback survives its row being detached.
                    if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                        mVideoView.release();
                    }
                }
            });
            topicDetailsAdapter = new TopicDetailsAdapter(this, forumTitle(), this);
            // The wrapper shifts every item's layout position by the header count, which
            // onItemChildClick adds back when finding a row view.
            adapter = new HeaderAndFooterRecyclerViewAdapter(topicDetailsAdapter);
            adapter.addHeaderView(topicDetailsLayout);
            topicDetailsAdapter.setListener(presenter);
            binding.recyclerComment.setAdapter(adapter);
            // Starts a refresh on the layout whose listener is the presenter, which drives the
            // first load.
            binding.topicPtrFrame.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so the time reported in onStop covers only the latest visible
        // span.
        stayTime = System.currentTimeMillis();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public TextView topicScreen() {
        return txtTopicScreen;
    }

    @Override
    public void setTopicScreen(int screen) {
        // Guards against the label never having been bound, for example when initialView threw
        // earlier.
        if (txtTopicScreen != null) {
            txtTopicScreen.setText(screen);
        }
    }

    @Override
    public void txtTopicScreen(boolean isVisible) {
        if (txtTopicScreen == null) {
            return;
        }
        if (isVisible) {
            txtTopicScreen.setVisibility(View.VISIBLE);
        } else {
            txtTopicScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public TopicDetailsAdapter getAdapter() {
        return topicDetailsAdapter;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public void onClick(View view) {
        try {
            //分享
            if (view.getId() == R.id.common_right && result != null) {
                // Two app-scheme links, each carrying the topic id, joined by a semicolon and
                // passed as the share panel's in-app link.
                String linkUrl = "nfyg://1/PNChatTopicDetailVC?newsId="+nid+";nfyg://1/com.fenvemex.hsbb.chat.ui.forum.TopicDetailsActivity?newsId="+nid;
                String picture;
                // Enclosure types 2 and 3, and a topic without enclosures, share the cover image.
                // Any other type shares the first enclosure URL.
                if(result.getEnclosureType() == 2 || result.getEnclosureType() == 3 || ObjectUtils.isEmpty(result.getEnclosureUrl())){
                    picture = result.getImg();
                }else {
                    picture = result.getEnclosureUrl().get(0);
                }
                // Resource text passed as an extra argument to the share panel.
                String voiceShare = ContextManager.getString(R.string.chat_custom_msg_tag);
                // Shares the topic title and explanation, a web page URL carrying nid, the chosen
                // picture and the in-app link.
                ShareManager.getInstance().openSharePanel(TopicDetailsActivity.this, result.getTitle(), result.getExplain(), "http://cms.example/uploads/topic/html/index.html?nid="+nid, picture,linkUrl, voiceShare, null);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_60);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter handles the publish button, the sort label and any other click.
        if (presenter!=null){
            presenter.onClick(view);
        }

    }

    /**
     * 统计进入话题的途径
     */
    public static void start(Context context, String newsId, String title, int way) {
        try {
            Intent intent = new Intent(context, TopicDetailsActivity.class);
            intent.putExtra("newsId", newsId);
            intent.putExtra("title", title);
            intent.putExtra("way", way);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setZanStatus(int isZan, int zanCount) {
        if (layoutLikeText != null) {
            layoutLikeText.setSelected(isZan == 1);
            layoutLikeText.setText("" + TopicFragment.formatCounts(zanCount));
        }
    }

    /**
     * 加载话题信息
     */
    @Override
    public void setTopicPhoto(GetPostingsResult result) {
        try {
            //全部n条
            topicNumber.setText("全部" + result.getTotal() + "条");
            // Stored for the share action and the share picture choice.
            this.result = result;
            binding.layoutBottomBtn.setVisibility(View.VISIBLE);
            // Replacing title changes what forumTitle and the onStop event report from now on.
            title = result.getTitle();
            topicTitle.setText(result.getTitle());
            topicIntroducer.setText(result.getExplain());
            // The sort row appears only when the first page has postings; otherwise a gap view
            // takes its place.
            if (ObjectUtils.isNotEmpty(result.getPostingsResults())) {
                layoutTopSort.setVisibility(View.VISIBLE);
                topNoContentGap.setVisibility(View.GONE);
            } else {
                layoutTopSort.setVisibility(View.GONE);
                topNoContentGap.setVisibility(View.VISIBLE);
            }

            layoutLike.setVisibility(View.VISIBLE);
            // A new listener is set on each load; likes are delegated to the presenter.
            layoutLikeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.like();
                }
            });
            setZanStatus(result.getIsZan(), result.getZanCount());
            // The old header player is released before its view is removed, so a reload does not
            // leave a detached player running.
            if (videoView != null) {
                videoView.release();
            }
            layoutTopicImages.removeAllViews();
            ArrayList<String> imgUrl = result.getEnclosureUrl();
            if (ObjectUtils.isNotEmpty(imgUrl)) {
                // Type 2 shows a single video from the first URL. Every other type shows one image
                // per URL.
                if (result.getEnclosureType() == 2) {
                    videoView = new VideoView(this);
                    videoView.setUrl(imgUrl.get(0));
                    StandardVideoController controller = new StandardVideoController(this);
                    PrepareView prepareView = new PrepareView(this);//准备播放界面
                    prepareView.setClickStart();
                    controller.addControlComponent(new VodControlView(this));//点播控制团
                    controller.addControlComponent(new ErrorView(this));//错误视图
                    controller.addControlComponent(prepareView);//准备播放界面
                    controller.addControlComponent(new CompleteView(this));//自动完成播放界面
                    controller.addControlComponent(new GestureView(this));//滑动手势控制
                    prepareView.setClickStart();//点击开始播放
                    prepareView.setOnClickStart(this);

                    videoView.setVideoController(controller);
                    // The header video starts muted, and its prepare view shows the cover image as
                    // a thumbnail.
                    videoView.setMute(true);
                    ImageLoader.loadImageNoCorner(TopicDetailsActivity.this, result.getImg(), prepareView.getmThumb());
                    // Full width, 144dp tall, with 5dp side margins.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ConvertUtils.dp2px(144));
                    layoutParams.leftMargin = ConvertUtils.dp2px(5);
                    layoutParams.rightMargin = ConvertUtils.dp2px(5);
                    layoutTopicImages.addView(videoView, layoutParams);

                } else {
                    // With several images, each gets width 0 and weight 1, so they share the row
                    // equally at 105dp tall; for example, three URLs give three equal tiles. A
                    // single image is full width and 144dp tall.
                    for (int i = 0; i < imgUrl.size(); i++) {
                        final ImageView imageView = new ImageView(this);
                        LinearLayout.LayoutParams layoutParams;
                        if (imgUrl.size() > 1) {
                            layoutParams = new LinearLayout.LayoutParams(0, ConvertUtils.dp2px(105), 1);
                        } else {
                            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    ConvertUtils.dp2px(144));
                        }
                        layoutParams.leftMargin = ConvertUtils.dp2px(5);
                        layoutParams.rightMargin = ConvertUtils.dp2px(5);
                        ImageLoader.loadImage(TopicDetailsActivity.this, imgUrl.get(i), imageView);
                        layoutTopicImages.addView(imageView, layoutParams);
                        // The index tag lets a click open the image viewer on that image, with a
                        // copy of the URL list.
                        imageView.setTag(i);
                        imageView.setOnClickListener(v -> ImageShowActivity.start(TopicDetailsActivity.this,
                                new ArrayList<>(imgUrl), (Integer) v.getTag()));
                    }
                }
            }

            //判断加入话题字段
            String teamUrl = result.getLinkUrl();
            // The join button appears only when the topic has a link, and a click hands that link
            // to ParseScheme.
            if (!StringUtils.isEmpty(teamUrl)) {
                TextView btnJoin = findViewById(R.id.btn_join);
                btnJoin.setVisibility(View.VISIBLE);
                btnJoin.setOnClickListener(v -> ParseScheme.getInstance().parseUrl(TopicDetailsActivity.this, teamUrl,
                        "","",-1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The header and row players are paused here; pausing applies only while they are playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the header and row players when the screen is destroyed.
        if (videoView != null) {
            videoView.release();
        }
        if (mVideoView != null) {
            if (VideoViewManager.instance().get(VideoViewManager.TAG_TOPIC) == mVideoView) {
                VideoViewManager.instance().releaseByTag(VideoViewManager.TAG_TOPIC);
            } else {
                mVideoView.release();
            }
        }
    }

    @Override
    public String getNid() {
        return nid;
    }

    @Override
    public void refreshList(String count) {
        try {
            refreshHead.setRefreshCount(count);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        return binding.topicPtrFrame;
    }


    @Override
    public String forumTitle() {
        return title;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The compose screen returned 10002. A non-empty payload is parsed from JSON into a
        // posting with type 0, added through the adapter, and the sort label is shown. An empty
        // payload hides the sort label.
        if (requestCode == SendCommentActivity.REQUEST_CODE_PUSH && resultCode == 10002) {
            String topicPush = data.getStringExtra(SendCommentActivity.TOPIC_PUSH);
            if (!TextUtils.isEmpty(topicPush)) {
                PostingsResult result = (PostingsResult) JsonBuilder.getObjectFromJsonString(topicPush, PostingsResult.class);
                result.setType(0);
                topicDetailsAdapter.updateAdd(result);
                txtTopicScreen(true);
            } else {
                txtTopicScreen(false);
            }
        }

        // 10001 from the comment-detail screen reloads the whole list.
        if (requestCode == CommentDetailsActivity.COMMENT_DETAILS && resultCode == 10001) {
            binding.topicPtrFrame.autoRefresh();
        }

        //局部刷新
        if (requestCode == CommentDetailsActivity.COMMENT_DETAILS && resultCode == 10003) {
            // The returned posting carries its own list position, which selects the row to
            // replace.
            PostingsResult result = (PostingsResult) data.getSerializableExtra(CommentDetailsActivity.TOPIC_LOCAL);
            int position = result.getPosition();
            topicDetailsAdapter.updateData(position, result);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stay time is whole seconds since the last onResume; for example, 95,400 ms gives 95.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_67
                , StatisticsManager.addExtParameter("title", title, "way", String.valueOf(way),
                        "time", String.valueOf((System.currentTimeMillis() - stayTime) / 1000)));
    }

    /**
     * Row player. Each video tap replaces it, and onResume, onPause, onDestroy and the detach
     * listener act on the current one.
     */
    private VideoView mVideoView;

    /**
     * item视频播放条目点击
     */
    @Override
    public void onItemChildClick(int position) {
        // A fresh player is built for every tap; position is an index into the adapter's data,
        // without the header.
        mVideoView = new VideoView<>(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(173));
        mVideoView.setLayoutParams(params);

        final PostingsResult listData = (PostingsResult) topicDetailsAdapter.getListData().get(position);


        // Semicolons are stripped from the posting's video URL before it is set.
        mVideoView.setUrl(listData.getVideoUrl().replace(";", ""));

        // This controller keeps the portrait layout in full screen; the row's own PrepareView is
        // added once the row view is found.
        PortraitWhenFullScreenController controller = new PortraitWhenFullScreenController(this);

        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        controller.addControlComponent(new GestureView(this));
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);

        mVideoView.setVideoController(controller);
        if (binding.recyclerComment == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = binding.recyclerComment.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        //获取被点击条目的view
        View itemView = layoutManager.findViewByPosition(position + adapter.getHeaderViewsCount());
        // If the row is not laid out, the method returns before attaching or starting the new
        // player.
        if (itemView == null) {
            return;
        }

        PrepareView prepare = itemView.findViewById(R.id.video);
        // The row's existing prepare view becomes a component of this controller.
        controller.addControlComponent(prepare, true);
        // Detaches the player from any parent before it is added to the row's frame.
        PlayerUtils.removeViewFormParent(mVideoView);
        FrameLayout videoView = itemView.findViewById(R.id.layout_images);
        // Removes a player left in this row from an earlier tap, so the frame holds at most one
        // VideoView at index 0.
        View view = videoView.getChildAt(0);
        if (view instanceof VideoView){
            videoView.removeView(view);
        }
        videoView.addView(mVideoView, 0);
        // Registered under TAG_TOPIC, which onDestroy checks to release it through the manager.
        VideoViewManager.instance().add(mVideoView, VideoViewManager.TAG_TOPIC);
        mVideoView.start();
    }

    /**
     * 点击开始播放
     */
    @Override
    public void onClickStart() {
        // Records a statistics event when playback is started from the header video's prepare
        // view.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_63, StatisticsManager.addExtParameter("title", forumTitle()));
    }
}
