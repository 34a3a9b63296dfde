/*
 * Keeps the attachment paths for a comment, turns them into uploads and posts the comment. mImages
 * is shared with the grid adapter; an empty string in it is the add slot, which sits last while
 * the list is under maxNum. The activity changes the list and the cap through addImages,
 * removeImage, moveImage and setMaxNum, and each of these refreshes the adapter. uploadImage
 * builds file entities on a single background thread: a thumbnail plus the file when the only
 * entry is a video, otherwise scaled pictures. upLoadFile sends them and hands the returned string
 * to push, which posts the text with it and, on success, finishes the activity with a result.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.request.PushPostRequest;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.activity.image.ImageShowActivity;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.request.UploadFileRequest;
import com.fenvemex.hsbb.common.request.cms.BitmapEntity;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.Entity;
import com.fenvemex.hsbb.common.request.cms.FileEntity;
import com.fenvemex.hsbb.common.utils.BitmapUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.MediaFile;
import com.fenvemex.hsbb.common.widget.glide.CenterCropRoundCornerTransform;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.videoplayer.controller.StandardVideoController;
import com.fenvemex.videoplayer.controller.videocontroller.CompleteView;
import com.fenvemex.videoplayer.controller.videocontroller.GestureView;
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView;
import com.fenvemex.videoplayer.controller.videocontroller.VodControlView;
import com.fenvemex.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class SendCommentPre extends HSPresenter<ISendCommentActivity> {

    /**
     * Counts list entries including the add slot. When an add pushes the size past this cap, the
     * trailing slot is removed, so a full list has no add button.
     */
    private int  maxNum = 9;//最大图片张数
    /**
     * Set in uploadImage on the background thread and read in push to decide how the upload result
     * string is split.
     */
    private boolean isUploadVideo = false;//上传的是否是视频
    UploadImageAdapter imageAdapter = new UploadImageAdapter();
    private ArrayList<String>mImages = new ArrayList<>();
    public SendCommentPre(ISendCommentActivity activity) {
        super(activity);
        // Starts with just the add slot; bindViewData shows only the add button for an empty
        // string.
        mImages.add("");
    }
    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        imageAdapter.notifyDataSetChanged();
    }

    void addImages(List<String> mImages) {
        // Assumes the add slot is the last entry and inserts new paths in front of it.
        int i = this.mImages.size() - 1;//“+”的位置
        this.mImages.addAll(i, mImages);
        // Example: with maxNum 9, [8 paths, ""] plus one more path becomes 10 entries, so the
        // trailing "" is removed, leaving 9 paths.
        if (this.mImages.size() > maxNum) {
            this.mImages.remove(this.mImages.size() - 1);
        }
        imageAdapter.notifyDataSetChanged();

    }

    public int getImageSize() {
        // Counts only non-empty paths, so the add slot is never included.
        int i = 0;
        for (String s : mImages) {
            if (!StringUtils.isEmpty(s)) {
                i++;
            }
        }
        return i;
    }

    void removeImage(int index) {
        try {
            String path = mImages.remove(index);
            // Removing a video lifts the cap back to 9 so pictures can be added again.
            if (MediaFile.isVideoFileType(path)){
                maxNum = 9;
            }
            // The add slot comes back after a removal. Example: with cap 9 and 9 paths, removing
            // one leaves 8 < 9 with a path last, so "" is appended. With cap 1, removing the only
            // path leaves an empty list, which becomes [""].
            if (mImages.size() == 0){
                mImages.add("");
            }else if (mImages.size() < maxNum){
                if (!StringUtils.isEmpty(mImages.get(mImages.size() - 1))){
                    mImages.add("");
                }
            }
            imageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean moveImage(int srcPosition, int targetPosition) {
        // Returning false for the add slot as target stops the drag there.
        if (!mImages.get(targetPosition).equals("")) {
            // Remove-then-insert shifts the entries in between by one, matching notifyItemMoved.
            mImages.add(targetPosition, mImages.remove(srcPosition));
            imageAdapter.notifyItemMoved(srcPosition, targetPosition);
            return true;
        } else
            return false;
    }
    @Override
    public void onClick(View v) {

    }
    public void uploadImage(int type,String nid,String targetId) {
        // Reset on every attempt so an earlier video upload does not affect this one.
        isUploadVideo = false;
        viewer.showLoading("发布中");
        // The single-thread pool runs the bitmap and thumbnail work off the main thread, one
        // publish at a time.
        ThreadUtils.getSinglePool().execute(() -> {
            ArrayList<Entity> tmp = new ArrayList<>();
            try {
                if (ObjectUtils.isNotEmpty(mImages)) {
                    // The video branch is taken only when the list holds exactly one entry and
                    // that entry is a video file.
                    if (mImages.size() == 1){
                        //视频上传
                        String videoPath = mImages.get(0);
                        if (MediaFile.isVideoFileType(videoPath)) {
                            isUploadVideo = true;
                            //截取视频第一帧图片
                            BitmapEntity bitmapEntity = new BitmapEntity();
                            // The thumbnail is added before the video file. push reads the first
                            // ';'-separated part of the result as videoImg and the second as img.
                            bitmapEntity.mFile = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                            bitmapEntity.mFileName = "";
                            tmp.add(bitmapEntity);
                            //上传
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.mFile = FileUtils.getFileByPath(videoPath);
                            fileEntity.mFileName = "";
                            tmp.add(fileEntity);
                            upLoadFile(tmp, type, nid,targetId);
                            // Returning here skips the picture loop, so a video is never also sent
                            // as a picture.
                            return;
                        }
                    }
                    //上传图片
                    for (String path : mImages) {
                        // Skips the add slot.
                        if (StringUtils.isEmpty(path)) continue;
                        BitmapEntity bitmap = new BitmapEntity();
                        // Each picture is scaled within 1080 by 1920 and rotated by the degree
                        // read from the file before upload.
                        bitmap.mFile = BitmapUtil.rotateBitmap(BitmapUtil.equalRatioScale(path, 1080, 1920), BitmapUtil.readPictureDegree(path));
                        bitmap.mFileName = "";
                        tmp.add(bitmap);
                    }
                    upLoadFile(tmp, type,nid,targetId);

                } else {
                    // Only reached when the list is empty: nothing is uploaded and push sends an
                    // empty img, which gives enclosureType 3.
                    push("",type,nid,targetId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().runOnUiThread(() -> {
                    viewer.cancelLoading();
                });

            }
        });
    }

    private void upLoadFile(ArrayList<Entity> tmp, int type, String nid,String targetId) {
        // Happens when only the add slot was present: the comment is posted without files.
        if (ObjectUtils.isEmpty(tmp)) {
            push("",type,nid,targetId);
        } else {

            UploadFileRequest uploadFileRequest = new UploadFileRequest(getActivity());
            uploadFileRequest.uploadFile(HSCMSString.class, tmp, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
                @Override
                public void onReponseSuccess(HSCMSString hSCMSString) {
                    // An empty result string counts as a failed upload and shows the generic
                    // network error.
                    String imgUrl = hSCMSString.getData();
                    if (!StringUtils.isEmpty(imgUrl)){
                        push(imgUrl,type,nid,targetId);
                    } else {
                        viewer.cancelLoading();
                        ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                    }
                }

                @Override
                public void onReponseFailure(HSCMSString hSCMSString) {
                    viewer.cancelLoading();
                    // A result code of -1 or an empty message gives the generic network error
                    // text; otherwise the server's message is shown.
                    if (hSCMSString.getResultCode() == -1 || TextUtils.isEmpty(hSCMSString.getResultMsg())){
                        ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                    }else {
                        ToastUtils.showShort(hSCMSString.getResultMsg());
                    }
                }
            });
        }
    }

    public void push(String entImg,int type,String nid,String targetId) {
        PushPostRequest pushPostRequest = new PushPostRequest(getActivity());
        pushPostRequest.addParam("type", type+"");
        pushPostRequest.addParam("nid",nid);
        pushPostRequest.addParam("targetId",targetId);
        // The text is read from the activity at request time.
        pushPostRequest.addParam("content", viewer.getTextContent());
        if (isUploadVideo) {
            // Example: a result of "A;B" sends videoImg A and img B.
            String[] split = entImg.split(";");
            // With fewer than two parts the video post is dropped, and the dialog is closed with a
            // toast.
            if (split.length < 2) {
                viewer.cancelLoading();
                viewer.showToast("上传视频出错");
                return;
            }
            pushPostRequest.addParam("img", split[1]);
            pushPostRequest.addParam("videoImg", split[0]);
            pushPostRequest.addParam("enclosureType", 2);//附件类型（1：图片，2:视频3:图片和视频都没有）
        } else {
            pushPostRequest.addParam("img", entImg);
            // Example: an empty entImg sends enclosureType 3; any non-empty string sends 1.
            pushPostRequest.addParam("enclosureType", StringUtils.isEmpty(entImg) ? 3 : 1);
        }
        pushPostRequest.post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString hSCMSString) {
                viewer.showToast("发布成功");
                viewer.cancelLoading();

                String commentId = hSCMSString.getData();
                Intent intent = new Intent();
                intent.putExtra(SendCommentActivity.TOPIC_PUSH, commentId);
                // The comment id is returned under TOPIC_PUSH with result code 10002, then this
                // screen closes.
                getActivity().setResult(10002, intent);
                getActivity().finish();
            }

            @Override
            public void onReponseFailure(HSCMSString hSCMSString) {
                viewer.cancelLoading();
                if (hSCMSString.getResultCode() == -1 || TextUtils.isEmpty(hSCMSString.getResultMsg())){
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }else {
                    ToastUtils.showShort(hSCMSString.getResultMsg());
                }
            }
        });
    }
    /**
     * One row per mImages entry, bound straight from the shared list, so every change to the list
     * must be followed by a notify call.
     */
    public class UploadImageAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> {

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_upload_image, viewGroup, false);
            return new UploadImageHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<String> holder, int i) {
            // Passes the path and the bound position; the position is captured by the preview
            // click listener.
            holder.bindViewData(mImages.get(i), i);
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }

    /**
     * Shows one entry either as the add button, a rounded picture or a video player with its own
     * controller.
     */
    private class UploadImageHolder extends BaseViewHolder<String> {
        ImageView deleteBtn, addBtn, imageView;
        VideoView videoView;
        public UploadImageHolder(View itemView) {
            super(itemView);
            deleteBtn = itemView.findViewById(R.id.item_image_del);
            addBtn = itemView.findViewById(R.id.item_image_add);
            imageView = itemView.findViewById(R.id.item_image_show);
            videoView = itemView.findViewById(R.id.item_video_show);
        }

        @Override
        public void bindViewData(String data, int i) {
            // The add slot shows only the add button.
            if (StringUtils.isEmpty(data)) {
                deleteBtn.setVisibility(View.GONE);
                addBtn.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
            } else {
                deleteBtn.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);

                //显示视频还是图片
                String path = data;
                // A video gets a fresh controller on each bind, its thumbnail is loaded into the
                // prepare view, and the picture view is hidden.
                if (MediaFile.isVideoFileType(path)){
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setUrl(path);
                    StandardVideoController controller = new StandardVideoController(getActivity());
                    PrepareView prepareView = new PrepareView(getActivity());
                    prepareView.setClickStart();
                    VodControlView vodControlView = new VodControlView(getActivity());
                    controller.addControlComponent(vodControlView);
                    controller.addControlComponent(prepareView);
                    controller.addControlComponent(new CompleteView(itemView.getContext()));
                    controller.addControlComponent(new GestureView(itemView.getContext()));
                    videoView.setVideoController(controller);
                    imageView.setVisibility(View.GONE);
                    ImageLoader.loadImage(getActivity(),path,prepareView.getmThumb());
                }else{
                    videoView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // Pictures are center-cropped with 5 dp rounded corners.
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(5)));
                    Glide.with(getActivity()).load(data).apply(requestOptions).into(imageView);
                }
            }
            // Uses the holder's current adapter position, since a drag move does not rebind.
            deleteBtn.setOnClickListener(v -> {
                removeImage(getAdapterPosition());
            });
            // The long press goes to the activity, which starts the drag. It returns false so the
            // long click is not consumed, and it fires only for picture rows, because the picture
            // view is hidden for video.
            imageView.setOnLongClickListener(v -> {
                viewer.longPress(this);
                return false;
            });
            // Opens the viewer on the non-empty paths at position i. Because the add slot is
            // always last, i points to the same entry in the filtered list.
            imageView.setOnClickListener(v -> {
                ArrayList<Object> objects = new ArrayList<>();
                for (String s : mImages) {
                    if (!StringUtils.isEmpty(s)){
                        objects.add(s);
                    }
                }
                ImageShowActivity.start(getActivity(), objects, i);
            });
            // The add button asks the activity to run its permission check and source dialog.
            addBtn.setOnClickListener(v -> viewer.addImage());
        }
    }
}
