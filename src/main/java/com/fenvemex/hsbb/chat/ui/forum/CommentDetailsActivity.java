/*
 * Shows one forum post (author, text, image grid or video) above a threaded, expandable comment
 * list, with an input bar for posting comments and replies. A presenter created in onCreate owns
 * the comment adapter, the refresh and load-more listener and all click handling. It calls back
 * through the ICommentDetails methods here to fill the header, bind the comment list, clear the
 * input and report like or comment changes. The input field's tag holds a Comment that says what
 * the next send targets: the post, a top-level comment or a reply inside a thread. One TextView
 * serves as both the like counter and the send button, depending on keyboard and input state. Like
 * and comment changes are applied to the PostingsResult passed in at launch, which is returned to
 * the caller when the user goes back.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.CommentResult;
import com.fenvemex.hsbb.common.entity.CommentTalkResult;
import com.fenvemex.hsbb.common.entity.PostingsResult;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.InputTools;
import com.fenvemex.hsbb.common.utils.SoftKeyBroadManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.widget.glide.CenterCropRoundCornerTransform;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.footer.HSLoadMoreFooter;
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.videoplayer.controller.StandardVideoController;
import com.fenvemex.videoplayer.controller.videocontroller.CompleteView;
import com.fenvemex.videoplayer.controller.videocontroller.GestureView;
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView;
import com.fenvemex.videoplayer.controller.videocontroller.VodControlView;
import com.fenvemex.videoplayer.player.VideoView;

import java.util.Arrays;
import java.util.List;

public class CommentDetailsActivity extends HSBaseActivity implements View.OnClickListener, ICommentDetails {
    private TextView commentNumber,txtTopicName, txtTopicCommentary, txtTopicCommentaryTime, zanCntNumber;
    private ImageView sdwHeadPhoto;
    private ExpandableListView expandableListView;
    private SmartRefreshLayout refreshLayout;
    private HSRefreshHead refreshHead;
    private RecyclerView recyclerCommentaryPhoto;
    private EditText txtWriteComments;
    private CommentDetailsPre presenter;
    /**
     * Like count and like status (0 means not liked) cached from the last updateCommentDetails
     * call, so the keyboard listener can restore the like view without the post data.
     */
    private int zanCnt;
    private int zanStatus;
    private String title;
    private String nid;
    /**
     * Index of the post in the launching screen's list; it is stamped onto mListData before that
     * object is returned, so the caller can find the row to update.
     */
    private int position;
    /**
     * True while the soft keyboard is open; updateCommentDetails uses it to keep the send label
     * showing when the input is empty.
     */
    private boolean isKeyboard;
    private VideoView videoView;
    /**
     * Post object received through the launch intent; its like and comment counters are edited in
     * place and it is sent back under TOPIC_LOCAL.
     */
    private PostingsResult mListData;
    /**
     * Static, so a value set by one instance or any other class is still seen by later instances;
     * both flags are read only in onBackPressed to choose the result code.
     */
    public static boolean isUpdateCommentDetails = false;
    public static boolean updateLocate = false;
    public static final String TOPIC_LOCAL = "topic_local";

    /**
     * Request code used by start when launching this screen for a result.
     */
    public static final int COMMENT_DETAILS = 1002;

    /**
     * Switches the like/send TextView between its two roles as the soft keyboard opens and closes.
     */
    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener =
            new SoftKeyBroadManager.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int i) {
                    isKeyboard = true;
                    // Opening the keyboard always turns the counter into a send button by removing
                    // the like icon.
                    zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    zanCntNumber.setText("发送");
                }

                @Override
                public void onSoftKeyboardClosed() {
                    // Only an empty input restores the like view; with a draft present the button
                    // stays a send button and isKeyboard stays true.
                    if (TextUtils.isEmpty(txtWriteComments.getText().toString())) {
                        // zanStatus 0 selects the outlined like icon and any other value selects
                        // the highlighted one; the 5px padding and count text match what
                        // updateCommentDetails draws.
                        if (zanStatus == 0) {
                            Drawable drawable = ContextCompat.getDrawable(CommentDetailsActivity.this, R.drawable.icon_topic_zan);
                            if (drawable != null) {
                                zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                zanCntNumber.setCompoundDrawablePadding(5);
                                zanCntNumber.setText(String.valueOf(zanCnt));
                            }
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(CommentDetailsActivity.this, R.drawable.icon_topic_selected_zan);
                            if (drawable != null) {
                                zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                zanCntNumber.setCompoundDrawablePadding(5);
                                zanCntNumber.setText(String.valueOf(zanCnt));
                            }
                        }
                        // Resets the hint and the send target to the post itself (send type 2, no
                        // target id), dropping any reply target chosen from the list.
                        txtWriteComments.setHint("写下你的评论...");
                        if (TextUtils.isEmpty(getWriteComments())) {
                            Comment comment = new Comment();
                            comment.setNid(nid);
                            comment.setSendType(2);
                            comment.setTargetId("");
                            txtWriteComments().setTag(comment);
                        }
                        isKeyboard = false;
                    }
                }
            };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before initialView, because view setup hands it the refresh
        // listener role and reads its adapter.
        super.onCreate(savedInstanceState);
        setCommonBackTitle(8, "详情", true);
        presenter = new CommentDetailsPre(this, this);
        initialView();
    }

    private void initialView() {
        try {
            // The transparent status bar color is applied only when switching to dark status bar
            // icons succeeded.
            if(StatusBarUtil.setStatusBarDarkTheme(this, true)){
                StatusBarUtil.setStatusBarColor(this,ContextCompat.getColor(ContextManager.getAppContext(),R.color.transparent));
            }
            // Launch extras written by start; if they are missing, nid, title and mListData stay
            // null and position stays 0.
            nid = getIntent().getStringExtra("newsId");
            position = getIntent().getIntExtra("position", 0);
            mListData = (PostingsResult) getIntent().getSerializableExtra("mListData");
            title = getIntent().getStringExtra("title");
            findViewById(R.id.common_back).setOnClickListener(this);
            refreshLayout = findViewById(R.id.comment_details_frame);
            expandableListView = findViewById(R.id.detail_page_lv_comment);
            // Passing a non-null root attaches the inflated header to the new LinearLayout and
            // returns that wrapper, so the lookups below search inside it.
            View inflaterView = LayoutInflater.from(this).inflate(R.layout.comment_details_layout,
                    new LinearLayout(this));
            videoView = inflaterView.findViewById(R.id.video);
            sdwHeadPhoto = inflaterView.findViewById(R.id.sdv_head_photo);
            txtTopicName = inflaterView.findViewById(R.id.txt_topic_name);
            txtTopicCommentaryTime = inflaterView.findViewById(R.id.txt_topic_commentary_time);
            ((ImageView)inflaterView.findViewById(R.id.img_topic_more)).setOnClickListener(this);
            sdwHeadPhoto.setOnClickListener(this);
            txtTopicName.setOnClickListener(this);
            txtTopicCommentary = inflaterView.findViewById(R.id.txt_topic_commentary);
            recyclerCommentaryPhoto = inflaterView.findViewById(R.id.recycler_topic_commentary_photo);
            commentNumber = inflaterView.findViewById(R.id.comment_number);
            refreshHead = new HSRefreshHead(this);
            // The post header becomes the list's header view so it scrolls with the comments; it
            // is added before setAdapter, which older platform versions require.
            expandableListView.addHeaderView(inflaterView);
            refreshLayout.setRefreshHeader(refreshHead);
            refreshLayout.setRefreshFooter(new HSLoadMoreFooter(this));
            // The presenter receives both pull-to-refresh and load-more events.
            refreshLayout.setOnRefreshLoadMoreListener(presenter);
            txtWriteComments = findViewById(R.id.txt_write_comments);
            zanCntNumber = findViewById(R.id.zan_cnt_number);
            zanCntNumber.setOnClickListener(this);
            expandableListView.setGroupIndicator(null);
            expandableListView.setAdapter(presenter.commentExpandAdapter);
            // Keyboard open and close events from this manager drive softKeyboardStateListener.
            SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(txtWriteComments);
            softKeyBroadManager.addSoftKeyboardStateListener(softKeyboardStateListener);
            txtWriteComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Caps input at 200 characters: if 250 are pasted, the text is cut to its
                    // first 200 and the cursor is moved to the end. The check uses the trimmed
                    // length but cuts the raw text, which is at least 201 long whenever the check
                    // passes, so substring and setSelection stay in range. The setText call
                    // re-enters this method with 200 characters and stops there.
                    if (s.toString().trim().length() > 200) {
                        txtWriteComments.setText(s.toString().substring(0, 200));
                        txtWriteComments.setSelection(200);
                        Toast.makeText(CommentDetailsActivity.this, "您最多能输入200个字", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Colors the send label as active when the trimmed input has any text, and as
                    // inactive otherwise.
                    if (!TextUtils.isEmpty(getWriteComments())) {
                        zanCntNumber.setTextColor(ContextCompat.getColor(CommentDetailsActivity.this, R.color.chat_mate));
                    } else {
                        zanCntNumber.setTextColor(ContextCompat.getColor(CommentDetailsActivity.this, R.color.chat_send_color));
                    }
                }
            });
        } catch (Exception e) {
            // A failure during setup is only printed, so any views after the failing step stay
            // unset.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Triggers a refresh on every resume, including the first; the layout's refresh listener
        // is the presenter, so it reloads the data each time the screen returns to the front.
        refreshLayout.autoRefresh();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the screen is destroyed; onPause only pauses it and onResume
        // resumes it.
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    /**
     * Fills the post header from a loaded PostingsResult and updates the cached like state; an
     * empty result leaves the screen unchanged.
     */
    @Override
    public void updateCommentDetails(PostingsResult postingsResult) {
        try {
            if (ObjectUtils.isNotEmpty(postingsResult)) {
                String nickName = postingsResult.getNickName();
                String headUrl = postingsResult.getHeadUrl();
                String content = postingsResult.getContent();
                String img = postingsResult.getImg();
                int commentCnt = postingsResult.getCommentCnt();
                String createTime = postingsResult.getCreateTime();
                zanCnt = postingsResult.getZanCnt();
                zanStatus = postingsResult.getZanStatus();
                int sex = postingsResult.getSex();
                // The avatar placeholder depends on sex: 1 and 2 each pick their own icon and any
                // other value picks the generic head; every case crops with 24dp rounded corners.
                if(sex == 1){
                    RequestOptions options = RequestOptions.bitmapTransform(
                            new CenterCropRoundCornerTransform(ConvertUtils.dp2px(24f))).placeholder(R.drawable.icon_chat_sex_man);
                    Glide.with(this).load(headUrl).apply(options).into(sdwHeadPhoto);
                }else if (sex == 2){
                    RequestOptions options = RequestOptions.bitmapTransform(
                            new CenterCropRoundCornerTransform(ConvertUtils.dp2px(24f))).placeholder(R.drawable.icon_chat_sex_female);
                    Glide.with(this).load(headUrl).apply(options).into(sdwHeadPhoto);
                }else {
                    RequestOptions options = RequestOptions.bitmapTransform(
                            new CenterCropRoundCornerTransform(ConvertUtils.dp2px(24f))).placeholder(R.drawable.app_head_big_img);
                    Glide.with(this).load(headUrl).apply(options).into(sdwHeadPhoto);
                }
                txtTopicName.setText(nickName);
                txtTopicCommentaryTime.setText(createTime);
                commentNumber.setText(commentCnt + "条评论");
                // The button has three states. A typed draft shows the send label in the active
                // color. An empty draft with the keyboard open and a hint set shows it in the
                // inactive color. Otherwise the like icon and count are shown, as in
                // onSoftKeyboardClosed.
                if (!TextUtils.isEmpty(getWriteComments())) {
                    zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    zanCntNumber.setText("发送");
                    zanCntNumber.setTextColor(ContextCompat.getColor(this,R.color.chat_mate));
                } else if (!TextUtils.isEmpty(txtWriteComments.getHint()) && isKeyboard) {
                    zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    zanCntNumber.setText("发送");
                    zanCntNumber.setTextColor(ContextCompat.getColor(this, R.color.chat_send_color));
                } else {
                    if (zanStatus == 0) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_topic_zan);
                        if (drawable != null) {
                            zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            zanCntNumber.setCompoundDrawablePadding(5);
                            zanCntNumber.setText(String.valueOf(zanCnt));
                        }
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_topic_selected_zan);
                        if (drawable != null) {
                            zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            zanCntNumber.setCompoundDrawablePadding(5);
                            zanCntNumber.setText(String.valueOf(zanCnt));
                        }
                    }
                }
                txtTopicCommentary.setText(content);
                int enclosureType = postingsResult.getEnclosureType();
                // enclosureType 1 means images and 2 means a video; any other value hides both
                // attachment views.
                if(enclosureType == 1){
                    videoView.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(img)){
                        recyclerCommentaryPhoto.setVisibility(View.VISIBLE);
                        // img holds image URLs joined by semicolons.
                        List<String> strings = Arrays.asList(img.split(";"));
                        // Each cell is a third of the screen width less 60dp: on a 1080px screen
                        // at density 3, (1080 - 180) / 3 = 300px.
                        int itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60)) / 3;
                        CommentPicturesAdapter commentPicturesAdapter = new CommentPicturesAdapter(this, itemWidth);
                        recyclerCommentaryPhoto.setNestedScrollingEnabled(false);
                        recyclerCommentaryPhoto.setFocusable(false);
                        // Exactly four images are laid out two per row as a 2x2 grid; any other
                        // count uses three columns.
                        if (strings.size() == 4) {
                            recyclerCommentaryPhoto.setLayoutManager(new GridLayoutManager(ContextManager.getAppContext(), 2));
                            recyclerCommentaryPhoto.setAdapter(commentPicturesAdapter);
                        } else {
                            recyclerCommentaryPhoto.setLayoutManager(new GridLayoutManager(ContextManager.getAppContext(), 3));
                            recyclerCommentaryPhoto.setAdapter(commentPicturesAdapter);
                        }
                        commentPicturesAdapter.updateData(strings);
                    } else {
                        recyclerCommentaryPhoto.setVisibility(View.GONE);
                    }
                }else if(enclosureType == 2){
                    // With an empty video URL this branch changes nothing, so both attachment
                    // views keep their previous visibility.
                    if(ObjectUtils.isNotEmpty(postingsResult.getVideoUrl())){
                        videoView.setVisibility(View.VISIBLE);
                        // Semicolons are stripped from the video URL here and from the thumbnail
                        // URL below before use.
                        videoView.setUrl(postingsResult.getVideoUrl().replace(";",""));
                        // A new controller with playback, prepare, completion and gesture
                        // components is built on each call with a video.
                        StandardVideoController controller = new StandardVideoController(this);
                        PrepareView prepareView = new PrepareView(this);
                        prepareView.setClickStart();
                        controller.addControlComponent(new VodControlView(this));
                        controller.addControlComponent(prepareView);
                        controller.addControlComponent(new CompleteView(this));
                        controller.addControlComponent(new GestureView(this));
                        videoView.setVideoController(controller);
                        // Without a thumbnail URL the prepare view shows a default background.
                        if(StringUtils.isEmpty(postingsResult.getVideoImg())){
                            prepareView.getmThumb().setImageResource(R.drawable.bg_default);
                        }else {
                            ImageLoader.loadImageNoCorner(this,postingsResult.getVideoImg().replace(";",""),prepareView.getmThumb());
                        }
                        recyclerCommentaryPhoto.setVisibility(View.GONE);
                    }
                }else {
                    recyclerCommentaryPhoto.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                }
                // Enables the comment input once the header has been filled.
                txtWriteComments.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWriteComments() {
        try {
            // Clears the draft and hands the field to InputTools.TimerHideKeyboard; an empty input
            // lets onSoftKeyboardClosed restore the like view and the post target when the
            // keyboard closes.
            txtWriteComments.setText("");
            InputTools.TimerHideKeyboard(txtWriteComments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        return refreshLayout;
    }

    @Override
    public String getZanCntNumber() {
        return zanCntNumber.getText().toString().trim();
    }

    @Override
    public String getWriteComments() {
        return txtWriteComments.getText().toString().trim();
    }

    @Override
    public Comment getSendTag() {
        return (Comment) txtWriteComments.getTag();
    }

    /**
     * Expands every group so replies show under each comment, then installs click handlers that
     * turn a tap into a reply target.
     */
    @Override
    public void updateCommentList(List<CommentResult> commentResults) {
        try {
            if (ObjectUtils.isNotEmpty(commentResults)) {
                for (int i = 0; i < commentResults.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
            // Tapping a comment opens the keyboard, names its author in the hint and sets send
            // type 3 with the comment id as nid. Returning true consumes the click, so the group
            // does not collapse.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    InputTools.KeyBoard(txtWriteComments);
                    if (commentResults != null) {
                        String nid = commentResults.get(groupPosition).getCommentId();
                        txtWriteComments.setHint("回复" + commentResults.get(groupPosition).getNickName() + " 的评论:");
                        Comment comment = new Comment();
                        comment.setNid(nid);
                        comment.setSendType(3);
                        comment.setTargetId("");
                        txtWriteComments.setTag(comment);
                    }
                    return true;
                }
            });
            // Tapping a reply sets send type 4, with the parent comment id as nid and the reply's
            // sender id as target. Positions index the list from the latest call, since each call
            // replaces both listeners. Returning false leaves the click to the list's default
            // handling.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    InputTools.KeyBoard(txtWriteComments);
                    if (commentResults != null) {
                        String nid = commentResults.get(groupPosition).getCommentId();
                        String targetId = commentResults.get(groupPosition).getCommentTalkResults().get(childPosition).getFromId();
                        txtWriteComments.setHint("回复" +
                                commentResults.get(groupPosition).getCommentTalkResults().get(childPosition).getFromNickName() + " 的评论:");
                        Comment comment = new Comment();
                        comment.setNid(nid);
                        comment.setSendType(4);
                        comment.setTargetId(targetId);
                        txtWriteComments.setTag(comment);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public EditText txtWriteComments() {
        return txtWriteComments;
    }

    /**
     * Launches this screen for a result with request code COMMENT_DETAILS; the extra keys must
     * match those read in initialView.
     */
    public static void start(Activity activity, String nid, int position, PostingsResult bean, String title) {
        try {
            Intent intent = new Intent(activity, CommentDetailsActivity.class);
            intent.putExtra("newsId", nid);
            intent.putExtra("position", position);
            intent.putExtra("mListData", bean);
            intent.putExtra("title", title);
            activity.startActivityForResult(intent, COMMENT_DETAILS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The presenter handles every click, including the back arrow, avatar, name, more button
        // and the like/send view.
        if (presenter != null) {
            presenter.onClick(view);
        }
    }

    @Override
    public String getNid() {
        return nid;
    }

    @Override
    public void refreshList(String nums) {
        try {
            refreshHead.setRefreshCount(nums);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (isUpdateCommentDetails) {
                setResult(10001);
            }
            if(updateLocate){
                Intent intent = new Intent();
                intent.putExtra(TOPIC_LOCAL, mListData);
                setResult(10003, intent);
            }
            super.onBackPressed();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCommentCnt(boolean update) {
        try {
            if (mListData != null && update) {
                mListData.setPosition(position);
                mListData.setCommentCnt(mListData.getCommentCnt() + 1);
            }
            updateLocate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateZanCnt(boolean zan) {
        try {
            if (mListData != null) {
                mListData.setPosition(position);
                if (zan) {
                    mListData.setZanCnt(mListData.getZanCnt() - 1);
                    mListData.setZanStatus(0);
                } else {
                    mListData.setZanCnt(mListData.getZanCnt() + 1);
                    mListData.setZanStatus(1);
                }
            }
            updateLocate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String title() {
        return title;
    }

}
