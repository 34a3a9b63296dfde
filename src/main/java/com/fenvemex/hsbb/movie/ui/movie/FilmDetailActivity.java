/*
 * Shows one film's detail page from a Film passed in through the launch Intent: a blurred poster
 * header, text fields built as styled spans, an optional trailer player, and two lists of stills
 * and comments. initDate sets up views and adapters, fills the static fields through
 * setFilmBaseDate, and then fires both network requests through refreshData. The two request
 * callbacks fill the adapters when they arrive. stillUrls is shared between the stills callback
 * and the "all stills" click handler. The lifecycle methods pause and release the trailer player.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Trailer;
import com.fenvemex.hsbb.movie.databinding.ActivityFilmDetailBinding;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmCommentResult;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSTrailerResult;
import com.fenvemex.hsbb.movie.request.FilmFilmCommentsRequest;
import com.fenvemex.hsbb.movie.request.FilmTrailerListRequest;
import com.fenvemex.hsbb.movie.ui.movie.adapter.FilmCommentAdapter;
import com.fenvemex.hsbb.movie.ui.movie.adapter.FilmStillsAdapter;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.videoplayer.controller.AdController;
import com.fenvemex.videoplayer.controller.StandardVideoController;
import com.fenvemex.videoplayer.controller.videocontroller.CompleteView;
import com.fenvemex.videoplayer.controller.videocontroller.GestureView;
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView;

import java.util.ArrayList;

public class FilmDetailActivity extends HSActivity<ActivityFilmDetailBinding, BaseViewModel> implements View.OnClickListener {
    private Film film;
    /**
     * Holds the still URLs from the last successful stills response. It is passed to
     * StagePhotoActivity, so it stays empty until that response arrives.
     */
    ArrayList<String> stillUrls = new ArrayList<>();
    FilmStillsAdapter stillsAdapter;
    FilmCommentAdapter commentAdapter;

    /**
     * The film must not be null, because its advance-sale flag is read here. The flag is also
     * stored as its own extra, which initDate reads instead of the Parcelable copy.
     */
    public static void start(Context context, Film film) {
        Intent intent = new Intent(context, FilmDetailActivity.class);
        intent.putExtra("film", film);
        intent.putExtra("isAdvanceSale", film.getIsAdvanceSale());

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_film_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        initDate();
    }

    /**
     * Must run after super.onCreate, because it reads binding and the launch Intent. film is read
     * here before any other method uses it.
     */
    private void initDate() {
        setCommonBackTitle(binding.includeTitleLayout, 0, "影片详情", R.drawable.share_icon, true);
        film = getIntent().getParcelableExtra("film");

        // While the buy button is shown, the scroll view keeps 47dp of bottom padding. When the
        // button is hidden, the padding goes back to zero.
        if (getIntent().getBooleanExtra("isAdvanceSale", false)) {
            binding.btnBuyTicket.setVisibility(View.VISIBLE);
            binding.scrollView.setPadding(0, 0, 0, ConvertUtils.dp2px(47));
        } else {
            binding.scrollView.setPadding(0, 0, 0, 0);
            binding.btnBuyTicket.setVisibility(View.GONE);
        }

        stillsAdapter = new FilmStillsAdapter(this);
        commentAdapter = new FilmCommentAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rlviewStills.setLayoutManager(layoutManager);
        binding.rlviewStills.setAdapter(stillsAdapter);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rlFilmReview.setLayoutManager(layoutmanager);
        binding.rlFilmReview.setAdapter(commentAdapter);
        // 总是让列表在初始化时测量自己
        binding.rlFilmReview.getLayoutManager().setAutoMeasureEnabled(true);

        // The player and its controls are built only when a trailer URL exists. Otherwise the
        // whole video block is hidden and the player gets no URL.
        if (!TextUtils.isEmpty(film.getTrailerUrl())) {
            binding.linVideo.setVisibility(View.VISIBLE);
            //1.创建VideoController实例，想要显示什么功能，就在里面addControlComponent什么功能
            StandardVideoController controller = new StandardVideoController(this);
            //2.1创建一个准备播放界面，点击即开始播放
            PrepareView prepareView = new PrepareView(this);
            prepareView.setClickStart();
            //2.2创建一个播放完成界面
            CompleteView completeView = new CompleteView(this);
            //2.3创建手势控制组件和隐藏了各标签的广告控制组件
            GestureView gestureView = new GestureView(this);
            AdController videoController = new AdController(this);
            videoController.isShowAdLabel(View.GONE);
            videoController.isShowDetaileLabel(View.GONE);
            videoController.isShowVolumeLabel(View.GONE);
            videoController.isShowFullScreenLabel(View.GONE);

            // Components are attached to the controller before the controller is set on the
            // player. The cover image is loaded into the prepare view's thumbnail, so it shows
            // until playback starts.
            controller.addControlComponent(completeView);
            controller.addControlComponent(gestureView);
            controller.addControlComponent(prepareView);
            controller.addControlComponent(videoController);
            binding.imageVideoView.setVideoController(controller);

            //2.6设置封面图
            ImageLoader.loadImage(this, film.getTrailerPicUrl(), prepareView.getmThumb());

            binding.imageVideoView.setUrl(film.getTrailerUrl());
        } else {
            binding.linVideo.setVisibility(View.GONE);
        }

        binding.includeTitleLayout.imgRight.setOnClickListener(this);
        binding.btnBuyTicket.setOnClickListener(this);
        binding.imageVideoView.setOnClickListener(this);
        binding.tvAllStills.setOnClickListener(this);

        // Static text is filled in synchronously first. The two requests in refreshData complete
        // later, in no fixed order.
        setFilmBaseDate();
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the player is actually playing, so that leaving the screen stops the
        // trailer audio.
        if (binding.imageVideoView.isPlaying()) {
            binding.imageVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed, even if no trailer URL was ever set.
        binding.imageVideoView.release();
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            // 标题栏右侧按钮暂无操作
        } else if (v.getId() == R.id.btn_buy_ticket) {
            ChooseCinemaActivity.start(this, film);
        } else if (v.getId() == R.id.image_video_view) {
            binding.imageVideoView.start();
            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                    StatisticsEvenMgr.appmovie_12,
                    StatisticsManager.addExtParameter("mname", film.getShowName()));
        } else if (v.getId() == R.id.tv_all_stills) {
            // If the stills response has not arrived or failed, an empty list is passed here.
            StagePhotoActivity.start(this, stillUrls);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_11);
        }
    }

    /**
     * Fills the header and the text fields from the Film object alone. No network result is needed
     * apart from the image loads.
     */
    private void setFilmBaseDate() {
        final String posterBg = film.getPoster();
        final String posterImg = film.getPoster();

        // The header image is decoded at screen width by 115dp and blurred with radius 25. If the
        // load fails, a bundled drawable gets the same blur, so the header always gets a
        // background.
        ImageLoader.loadBitmap(this, posterBg, ScreenUtils.getScreenWidth(), ConvertUtils.dp2px(115), new ImageLoader.imageLoadListener() {
            @Override
            public void onSuccess(Bitmap resource) {
                binding.imgFilmBg.setImageBitmap(ImageUtils.renderScriptBlur(resource, 25));
                LogUtils.e("devtag", "loadImage    onSuccess");
            }

            @Override
            public void onFailed() {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.film_detail_top_bg);
                binding.imgFilmBg.setImageBitmap(ImageUtils.renderScriptBlur(bitmap, 25));
                LogUtils.e("devtag", "loadImage    onFailed");
            }
        });

        ImageLoader.loadImage(this, posterImg, binding.imgFilmPoster);

        binding.tvFilmName.setText(film.getShowName());
        if (TextUtils.isEmpty(film.getShowVersion())) {
            binding.tvFilmType.setVisibility(View.INVISIBLE);
        } else {
            binding.tvFilmType.setVisibility(View.VISIBLE);
            binding.tvFilmType.setText(film.getShowVersion());
        }
        String date = film.getOpenDay() + getString(R.string.be_on);
        String time = film.getDuration() + getString(R.string.minute) + "  ";
        binding.tvShowDate.setText(time + date);

        String remark;
        // An empty remark or the value "0" is shown as "no rating yet". Any other value is
        // appended to the rating label as it is.
        if (TextUtils.isEmpty(film.getRemark()) || film.getRemark().equals("0")) {
            remark = getString(R.string.film_remark) + "暂无评分";
        } else {
            remark = getString(R.string.film_remark) + film.getRemark();
        }
        SpannableString stringSpanValue = new SpannableString(remark);
        // Colours red everything after the last full-width colon. For example, if the label ends
        // in "：" and the remark is "8.5", only "8.5" turns red. With no colon, lastIndexOf gives
        // -1, so the span starts at 0 and the whole text is red.
        stringSpanValue.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.movie_txt_red_56)), remark.lastIndexOf("：") + 1, remark.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvGrade.setText(stringSpanValue);

        String director = getString(R.string.director) + film.getDirector();
        SpannableString spanDirector = new SpannableString(director);
        // Colours and bolds the label up to and including the first full-width colon, leaving the
        // director names in the default style. The same pattern is used below for the lead actors
        // and the plot.
        spanDirector.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.movie_txt_black)), 0, director.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanDirector.setSpan(new StyleSpan(Typeface.BOLD), 0, director.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvDirector.setText(spanDirector);

        String protagonist = getString(R.string.protagonist) + film.getLeadingRole();
        SpannableString spanProtagonist = new SpannableString(protagonist);
        spanProtagonist.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.movie_txt_black)), 0, protagonist.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanProtagonist.setSpan(new StyleSpan(Typeface.BOLD), 0, protagonist.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvProtagonist.setText(spanProtagonist);

        // The plot view is hidden when the description is empty. Director and actors are always
        // shown, even when their values are empty.
        if (TextUtils.isEmpty(film.getDescription())) {
            binding.tvPlot.setVisibility(View.GONE);
        } else {
            String description = getString(R.string.plot) + film.getDescription();
            SpannableString spanDescription = new SpannableString(description);
            spanDescription.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.movie_txt_black)), 0, description.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanDescription.setSpan(new StyleSpan(Typeface.BOLD), 0, description.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvPlot.setText(spanDescription);
        }
    }

    /**
     * Asks for the film's trailer and still entries by show id. The list is updated only when the
     * result reports success and carries data, and the elapsed milliseconds since the call are
     * logged either way.
     */
    private void requestStills() {
        final long now = System.currentTimeMillis();
        FilmTrailerListRequest request = new FilmTrailerListRequest(this);
        request.addParams(film.getShowId());
        request.post(HSCMSTrailerResult.class, new CMSRequestBase.CMSRequestListener<HSCMSTrailerResult>() {
            @Override
            public void onReponseSuccess(HSCMSTrailerResult dataResult) {
                if (dataResult.isSuccess() && dataResult.getData() != null) {
                    paraseStillData(dataResult);
                }
                long consume = System.currentTimeMillis() - now;
                LogUtils.e("devtag", "请求剧照：time  =  " + consume);
            }

            @Override
            public void onReponseFailure(HSCMSTrailerResult dataResult) {

            }
        });
    }

    /**
     * Same flow as requestStills, but for comments. A failed or empty response leaves the comment
     * list as it was.
     */
    private void requestComment() {
        final long now = System.currentTimeMillis();
        FilmFilmCommentsRequest request = new FilmFilmCommentsRequest(this);
        request.addParams(film.getShowId());
        request.post(HSCMSFilmCommentResult.class, new CMSRequestBase.CMSRequestListener<HSCMSFilmCommentResult>() {
            @Override
            public void onReponseSuccess(HSCMSFilmCommentResult dataResult) {
                if (dataResult.isSuccess() && dataResult.getData() != null) {
                    paraseCommentData(dataResult);
                }
                long consume = System.currentTimeMillis() - now;
                LogUtils.e("devtag", "请求电影评论：time  =  " + consume);
            }

            @Override
            public void onReponseFailure(HSCMSFilmCommentResult dataResult) {

            }
        });
    }

    private void paraseCommentData(HSCMSFilmCommentResult data) {
        commentAdapter.updateData(data.getFilmCommentList());
    }

    /**
     * The stills block becomes visible only here, on a successful response. The shared list is
     * cleared before it is refilled, so a repeated response replaces the URLs instead of appending
     * to them.
     */
    private void paraseStillData(HSCMSTrailerResult data) {
        binding.rlStills.setVisibility(View.VISIBLE);
        stillUrls.clear();
        for (Trailer trailer : data.getData()) {
            stillUrls.add(trailer.getUrl());
        }
        stillsAdapter.updateData(stillUrls);
        // The count is inserted into the format string as text. For example, 12 entries turn the
        // format argument into "12".
        binding.tvAllStills.setText(String.format(getString(R.string.all_stills_str), "" + stillUrls.size()));
    }

    /**
     * Both requests are sent at once. Neither waits for the other.
     */
    private void refreshData() {
        requestComment();
        requestStills();
    }
}
