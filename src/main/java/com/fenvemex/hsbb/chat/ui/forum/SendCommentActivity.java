/*
 * Runs the screen for writing a comment with up to 500 characters of text and either pictures or
 * one video attached. The launch extras (type, nid, targetId, title) are read once in onCreate and
 * handed to SendCommentPre when the publish button is pressed. The presenter owns the attachment
 * list and its adapter, and the 3-column grid shows that adapter. Swipe, drag and long-press
 * events are routed back into the presenter. The add slot leads to a permission check and then a
 * camera-or-gallery dialog; whatever those screens return arrives in onActivityResult and is
 * passed to the presenter, sometimes with a new cap. Publishing is only possible while the text is
 * non-empty.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.activity.camera.CameraActivity;
import com.fenvemex.hsbb.common.activity.image.MultiImageSelectorActivity;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SelectPictureDialog;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.common.widget.recycleview.DefaultItemTouchHelpCallback;
import com.fenvemex.hsbb.common.widget.recycleview.DefaultItemTouchHelper;
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class SendCommentActivity extends HSBaseActivity implements View.OnClickListener, View.OnTouchListener, ISendCommentActivity {
    /**
     * The request code used by start(). On success the presenter finishes this screen with result
     * code 10002 and puts the new comment id under TOPIC_PUSH, so the caller can match both.
     */
    public final static int REQUEST_CODE_PUSH = 1001;
    public static final String TOPIC_PUSH = "topic_push";
    private TextView rigBtn;
    private EditText inputContent;
    private TextView inputNum;
    /**
     * Enforced in afterTextChanged by trimming, not by an input filter on the EditText.
     */
    private final int maxTextCount = 500;//最多输入文字数
    /**
     * Created in onCreate before the adapter is attached, because setAdapter reads
     * pre.imageAdapter.
     */
    private SendCommentPre pre;
    /**
     * Attached to the image grid; longPress calls startDrag on it.
     */
    private DefaultItemTouchHelper helper;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_comment;
    }
    private String nid,title;
    private String targetId;
    private int type;
    /**
     * The extra keys written here must match the ones read in onCreate; a missing "type" is read
     * as -1.
     */
    public static void start(Activity activity, int type,String nid,String  targetId,String  title) {
        Intent intent = new Intent(activity, SendCommentActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("nid",nid);
        intent.putExtra("targetId",targetId);
        intent.putExtra("title",title);
        activity.startActivityForResult(intent, REQUEST_CODE_PUSH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(StatusBarUtil.setStatusBarDarkTheme(this,true)){
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
        }
        nid = getIntent().getStringExtra("nid");
        type = getIntent().getIntExtra("type",-1);
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        setCommonBackTitle(8, "", true);
        rigBtn = findViewById(R.id.common_right);
        rigBtn.setText("发布");
        rigBtn.setBackgroundResource(R.drawable.bg_btn_hobby_selector);
        rigBtn.setTextColor(ContextCompat.getColorStateList(this, R.color.color_white_black_selector));
        // Starts disabled; the text watcher enables it once the text is non-empty.
        rigBtn.setEnabled(false);
        rigBtn.setOnClickListener(this);
        pre = new SendCommentPre(this);
        RecyclerView recyclerView = findViewById(R.id.layout_images);
        recyclerView.setNestedScrollingEnabled(false);
        // imageTouch is a field initializer, so it already exists when onCreate runs, even though
        // it is declared further down.
        helper = new DefaultItemTouchHelper(new DefaultItemTouchHelpCallback(imageTouch));
        helper.attachToRecyclerView(recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ConvertUtils.dp2px(10), ConvertUtils.dp2px(0), ConvertUtils.dp2px(10)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pre.imageAdapter);
        inputContent = findViewById(R.id.text_connect);
        inputContent.addTextChangedListener(textWatcher);
        // Lets the EditText scroll its own text inside a scrolling parent; see onTouch.
        inputContent.setOnTouchListener(this);
        inputNum = findViewById(R.id.text_current_number);
        inputNum.setText("0");
    }



    @Override
    public void addImage() {
        // Both groups must be granted before the picture dialog opens; any denial only shows a
        // toast.
        PermissionUtils.permission("CAMERA", "MICROPHONE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Index 1 opens the camera and index 2 the gallery; any other index does
                        // nothing.
                        SelectPictureDialog.newInstance().setOnSelectListener(index->{
                            switch (index){
                                case 1:
                                    Intent intent = new Intent(SendCommentActivity.this, CameraActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Video recording is offered only when the list has no real
                                    // entries, so a video is never mixed with pictures.
                                    if (pre.getImageSize() > 0){
                                        /**如果大于零，支持图片**/
                                        bundle.putBoolean("bundle_key_support_video", false);
                                    }else{
                                        bundle.putBoolean("bundle_key_support_video", true);
                                    }
                                    intent.putExtras(bundle);
                                    // Request code 1 is matched in onActivityResult, which handles
                                    // RESULT_PICTURE and RESULT_VIDEO.
                                    startActivityForResult(intent, 1);
                                    break;
                                // Example: with maxNum 9 and 2 entries already present, the
                                // gallery may return at most 7.
                                case 2:
                                    // 根据视频、图片状态设置最大可选数
                                    MultiImageSelectorActivity.start(SendCommentActivity.this, true, pre.getMaxNum() - pre.getImageSize(), false, false);
                                    break;

                            }

                        }).show(getFragmentManager(), SendCommentActivity.class.getSimpleName());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort("开启拍照权限才可以使用此功能哦！");
                    }
                }).request();
    }

    @Override
    public void longPress(BaseViewHolder holder) {
        // Called from the holder's long-click on an image preview; it starts the drag that
        // imageTouch.onMove then handles.
        helper.startDrag(holder);
    }
    private  DefaultItemTouchHelpCallback.OnItemTouchCallbackListener imageTouch = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {

        @Override
        public void onSwiped(int adapterPosition) {
            // A swipe deletes the entry at that position, the same path as the delete button.
            pre.removeImage(adapterPosition);
        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // The presenter refuses a move onto the add slot, which keeps that slot last.
            return pre.moveImage(srcPosition, targetPosition);
        }

        @Override
        public void complete() {
            // Rebinds every row after a drag, so the positions captured by the click listeners in
            // bindViewData match the new order.
            pre.imageAdapter.notifyDataSetChanged();
        }
    };
    @Override
    public String getTextContent() {
        // Read by the presenter when it builds the post request, so the text sent is whatever is
        // in the field at that moment.
        return inputContent.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_PICTURE caps the list at one entry, so the add slot is dropped and nothing more
        // can be added. RESULT_VIDEO keeps the cap at 9.
        if (requestCode == 1){
            if (resultCode == CameraActivity.RESULT_PICTURE){
                String path = data.getStringExtra("path");
                if (!StringUtils.isEmpty(path)){
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(path);
                    pre.setMaxNum(1);
                    pre.addImages(strings);
                }
            }else if (resultCode == CameraActivity.RESULT_VIDEO){
                String videoPath = data.getStringExtra("path");
                if (!StringUtils.isEmpty(videoPath)){
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(videoPath);
                    pre.setMaxNum(9);
                    pre.addImages(strings);
                }
            }
        }else if (requestCode == MultiImageSelectorActivity.REQUEST_IMAGE){
            // Gallery results are added under the current cap; addImages drops the trailing add
            // slot once the cap is passed.
            if (resultCode == MultiImageSelectorActivity.RESULT_IMAGE) {
                ArrayList<String> result = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                pre.addImages(result);
            } else if (resultCode == 11) {
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (ObjectUtils.isNotEmpty(result)) {
                    pre.setMaxNum(1);
                    pre.addImages(result);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_right) {
            // The statistics event, tagged with the title, is sent before the upload starts.
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_43, StatisticsManager.addExtParameter("title", title));
            // The presenter shows a loading dialog and does the file work on a background thread.
            pre.uploadImage(type,nid,targetId);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Only while the text can actually scroll does the parent get told not to intercept, and
        // it is released again on ACTION_UP. Returning false lets the EditText still handle the
        // touch.
        if (v.getId() == R.id.text_connect && canVerticalScroll(inputContent)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the length before any trimming below.
            inputNum.setText(String.valueOf(s.length()));
            selectionStart = inputContent.getSelectionStart();
            selectionEnd = inputContent.getSelectionEnd();
            // Example: typing a 501st character at the end gives selectionStart = selectionEnd =
            // 501, so delete(500, 501) removes that character. The cursor is then moved to the
            // end.
            if (s.length() > maxTextCount) {
                s.delete(selectionStart - 1, selectionEnd);
                inputContent.setText(s);
                inputContent.setSelection(s.length());
            }
            // The button follows the text alone, so attachments without text cannot be published.
            if (s.length() > 0){
                rigBtn.setEnabled(true);
            }else{
                rigBtn.setEnabled(false);
            }
        }
    };

    //判断输入框能否滚动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // When the content height equals the visible height there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 300 px, visible area 200 px gives a difference of 100, so this is true
        // at scrollY 0 (0 < 99) and at scrollY 99 (99 > 0). If the content is shorter, say a
        // difference of -50, then scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
