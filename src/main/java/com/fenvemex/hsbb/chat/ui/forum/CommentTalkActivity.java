/*
 * Screen for one comment and its replies, with a bottom input whose side label doubles as a like
 * counter and a send button. onCreate builds the presenter before initialView, because initialView
 * takes the refresh listener and the list adapter from it, puts the comment header into that
 * adapter and starts an automatic refresh. The remaining overrides expose the comment id, title,
 * input text, send tag and refresh layout, and accept the loaded comment (updateCommentTalk) and a
 * reply count (refreshList). The label zanCntNumber switches between "发送" and a like icon with
 * count, depending on the typed text, the keyboard state kept in isKeyboard and the cached
 * zanStatus. Every click is forwarded to the presenter.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.CommentResult;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.InputTools;
import com.fenvemex.hsbb.common.utils.SoftKeyBroadManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.widget.glide.CenterCropRoundCornerTransform;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.footer.HSLoadMoreFooter;
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * 帖子(评论)回复
 */
public class CommentTalkActivity extends HSBaseActivity implements View.OnClickListener, ICommentTalk {
    private TextView commonTitle,txtTopicName,txtTopicCommentary,zanCntNumber;
    private EditText txtWriteComments;
    private RecyclerView recyclerReplyTalk;
    private SmartRefreshLayout refreshLayout;
    private ImageView sdwHeadPhoto,imgTopicMore;//评论者头像,更多
    private CommentTalkPre presenter;
    private HSRefreshHead refreshHead;
    private SoftKeyBroadManager softKeyBroadManager;
    private String commentId,title;
    /**
     * Cached by updateCommentTalk so the keyboard-close listener can redraw the like icon and
     * count without reloading the comment.
     */
    private int zanStatus,zanCnt;
    /**
     * Set true when the keyboard opens; cleared only when it closes with an empty input, so
     * closing with text left in the box keeps it true.
     */
    private boolean isKeyboard;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_talk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(View.GONE, "回复", true);
        // Must run before initialView, which reads presenter.adapter and registers the presenter
        // as the refresh and load-more listener.
        presenter = new CommentTalkPre(this, this);
        initialView();
    }

    private void initialView() {
        try {
            if (StatusBarUtil.setStatusBarDarkTheme(this, false)) {
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.chatting_bg));
            }
            // Both extras are put by start(); if the screen is launched another way they are null.
            commentId = getIntent().getStringExtra("commentId");
            title = getIntent().getStringExtra("title");
            commonTitle = (TextView) findViewById(R.id.common_title);
            recyclerReplyTalk = findViewById(R.id.recycler_reply_talk);
            txtWriteComments = findViewById(R.id.txt_write_comments);
            zanCntNumber = (TextView) findViewById(R.id.zan_cnt_number);
            zanCntNumber.setOnClickListener(this);

            refreshLayout = findViewById(R.id.comment_talk_frame);

            // A throwaway LinearLayout parent lets the header root get layout params without being
            // attached anywhere.
            View headView = LayoutInflater.from(this).inflate(R.layout.comment_talk_layout, new LinearLayout(this), false);
            sdwHeadPhoto = (ImageView) headView.findViewById(R.id.sdv_head_photo);//评论者头像
            txtTopicName = (TextView) headView.findViewById(R.id.txt_topic_name);//评论者名称
            imgTopicMore = (ImageView) headView.findViewById(R.id.img_topic_more);//更多
            imgTopicMore.setOnClickListener(this);
            sdwHeadPhoto.setOnClickListener(this);
            txtTopicName.setOnClickListener(this);

            txtTopicCommentary = (TextView) headView.findViewById(R.id.txt_topic_commentary);//评论内容
            refreshHead = new HSRefreshHead(this);
            refreshLayout.setRefreshHeader(refreshHead);
            refreshLayout.setRefreshFooter(new HSLoadMoreFooter(this));
            refreshLayout.setOnRefreshLoadMoreListener(presenter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerReplyTalk.setLayoutManager(linearLayoutManager);
            // The comment details sit in this header view, so they scroll together with the
            // replies.
            presenter.adapter.addHeaderView(headView);
            recyclerReplyTalk.setAdapter(presenter.adapter);

            /** 键盘状态监听*/
            softKeyBroadManager = new SoftKeyBroadManager(txtWriteComments);
            // The listener is a field initializer, and field initializers run when the object is
            // constructed, so it is already non-null here even though it is declared further down.
            softKeyBroadManager.addSoftKeyboardStateListener(softKeyboardStateListener);
             /** 评论字数限制*/
            txtWriteComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: typing a 201st character cuts the text back to its first 200
                    // characters, moves the cursor to the end and shows the toast; the setText
                    // call fires this watcher again, but at length 200 the check fails, so it does
                    // not loop.
                    if (s.toString().trim().length() > 200) {//限制最多输入200字，超出即显示第200字
                        String string = s.toString().substring(0, 200);
                        txtWriteComments.setText(string);
                        txtWriteComments.setSelection(200);
                        Toast.makeText(CommentTalkActivity.this, "您最多能输入200个字", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The send label is highlighted with chat_mate while there is non-blank text,
                    // and dimmed to chat_send_color otherwise.
                    if (!TextUtils.isEmpty(getWriteComments())) {
                        zanCntNumber.setTextColor(ContextCompat.getColor(CommentTalkActivity.this, R.color.chat_mate));
                    } else {
                        zanCntNumber.setTextColor(ContextCompat.getColor(CommentTalkActivity.this, R.color.chat_send_color));
                    }
                }
            });

            commonTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

            refreshLayout.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCommentTalk(CommentResult result) {
        try {
            String nickName = result.getNickName();//评论者昵称
            String headUrl = result.getHeadUrl();//评论者头像
            String content = result.getContent();//评论内容
            int commentCnt = result.getCommentCnt();//评论回复数
            // Like count and status go into fields rather than locals because the keyboard-close
            // listener reuses them.
            zanCnt = result.getZanCnt();//赞的数目
            zanStatus = result.getZanStatus();//赞的状态（0：未赞）

            txtTopicName.setText(nickName);
            // For example, a commentCnt of 12 gives the title "12条回复".
            commonTitle.setText(commentCnt + "条回复");

            int sex = result.getSex();//评论者性别
            // Sex 1 and 2 pick the man and female placeholders and any other value the default
            // one; only the placeholder differs, and the 24dp corner radius rounds the avatar.
            if (sex == 1) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(24))).placeholder(R.drawable.icon_chat_sex_man);
                Glide.with(this).load(headUrl).apply(requestOptions).into(sdwHeadPhoto);
            } else if (sex == 2) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(24))).placeholder(R.drawable.icon_chat_sex_female);
                Glide.with(this).load(headUrl).apply(requestOptions).into(sdwHeadPhoto);
            } else {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(24))).placeholder(R.drawable.app_head_big_img);
                Glide.with(this).load(headUrl).apply(requestOptions).into(sdwHeadPhoto);
            }
            txtTopicCommentary.setText(content);

            // Priority order: typed text shows a highlighted send label; otherwise a non-empty
            // hint with the keyboard open shows a dimmed send label; otherwise the like icon and
            // count are shown, the plain icon for zanStatus 0 and the selected icon for any other
            // value.
            if (!TextUtils.isEmpty(getWriteComments())) {
                zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                zanCntNumber.setText("发送");
                zanCntNumber.setTextColor(ContextCompat.getColor(CommentTalkActivity.this, R.color.chat_mate));
            } else if (!TextUtils.isEmpty(txtWriteComments.getHint()) && isKeyboard) {
                zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                zanCntNumber.setText("发送");
                zanCntNumber.setTextColor(ContextCompat.getColor(CommentTalkActivity.this, R.color.chat_send_color));
            } else if (zanStatus == 0) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_topic_zan);
                if (drawable != null) {
                    zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // The drawable padding of 5 is in pixels.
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
            // Once the comment has loaded, the input is made focusable and given focus.
            txtWriteComments.setFocusable(true);
            txtWriteComments.setFocusableInTouchMode(true);
            txtWriteComments.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launch helper; its extra keys match the ones read in initialView. Any failure to start the
     * activity is printed and swallowed.
     */
    public static void start(Context context, String commentId, String title) {
        try {
            Intent intent = new Intent(context, CommentTalkActivity.class);
            intent.putExtra("commentId", commentId);
            intent.putExtra("title", title);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // presenter is null only until onCreate assigns it.
        if (presenter != null) {
            presenter.onClick(v);
        }
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    @Override
    public void refreshList(String commentCnt) {
        try {
            // Passes the count to the refresh header; a failure is printed and also reported to
            // the statistics log.
            refreshHead.setRefreshCount(commentCnt);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    @Override
    public String getZanCntNumber() {
        // The label holds either "发送" or the like count, so its text tells a caller which mode the
        // button is in.
        return zanCntNumber.getText().toString().trim();
    }

    @Override
    public String getWriteComments() {
        return txtWriteComments.getText().toString().trim();
    }


    @Override
    public void setWriteComments() {
        try {
            txtWriteComments.setText("");
            // Clearing the text first fires the watcher, which recolours the label to
            // chat_send_color; the keyboard is then hidden.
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
    public EditText txtWriteComments() {
        return txtWriteComments;
    }

    @Override
    public Comment getSendTag() {
        // Holds the Comment that the keyboard-close listener stores; it is null if nothing has set
        // the tag yet.
        return (Comment) txtWriteComments.getTag();
    }

    @Override
    public String title() {
        return title;
    }


    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keybordHeight) {
            // Opening the keyboard always switches the label to a plain "发送" with no icon,
            // whatever the input holds.
            isKeyboard = true;
            zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            zanCntNumber.setText("发送");
        }


        @Override
        public void onSoftKeyboardClosed() {
            // This test uses the untrimmed text, so input that is only whitespace keeps the label
            // in send mode and leaves the hint, tag and isKeyboard untouched.
            if (TextUtils.isEmpty(txtWriteComments.getText().toString())) {
                if (zanStatus == 0) {
                    Drawable drawable = ContextCompat.getDrawable(CommentTalkActivity.this, R.drawable.icon_topic_zan);
                    if (drawable != null) {
                        zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        zanCntNumber.setCompoundDrawablePadding(5);
                        zanCntNumber.setText(String.valueOf(zanCnt));
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(CommentTalkActivity.this, R.drawable.icon_topic_selected_zan);
                    if (drawable != null) {
                        zanCntNumber.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        zanCntNumber.setCompoundDrawablePadding(5);
                        zanCntNumber.setText(String.valueOf(zanCnt));
                    }
                }

                // With the input empty, the hint is restored and the tag is reset to a new Comment
                // for commentId, with send type 3 and an empty target id, which getSendTag then
                // returns.
                txtWriteComments.setHint("写下你的评论...");
                if (TextUtils.isEmpty(getWriteComments())) {
                    Comment sendComment = new Comment();
                    sendComment.setNid(commentId);
                    sendComment.setSendType(3);
                    sendComment.setTargetId("");
                    txtWriteComments().setTag(sendComment);
                }
                isKeyboard = false;
            }

        }
    };
}
