/*
 * Drives a chat profile-completion screen. It checks the nickname, birth date, hobbies and avatar
 * that the view holds, uploads them, and then asks the server for a stranger to match.
 * Construction builds the birth-date picker and loads the hobby choices, falling back to a fixed
 * list when the server gives none. Saving runs on a new thread: when a cropped picture exists it
 * is posted first and its returned URL goes into headUrl before the profile request; otherwise the
 * profile is posted at once. The fields picturePath and headUrl carry the avatar from the
 * activity-result handler through the upload to the profile request, and the JMessage avatar and
 * profile are updated right after the profile is posted.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.DefaultRetryPolicy;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.request.ChatHobbyListRequest;
import com.fenvemex.hsbb.chat.request.ChatStrangersRequest;
import com.fenvemex.hsbb.web.request.usercenter.UpdateUserInfoRequest;
import com.fenvemex.hsbb.web.request.usercenter.UploadPictureRequest;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatHobbyListResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatStrangersResult;
import com.fenvemex.hsbb.common.JsonParse.HSUploadPicture;
import com.fenvemex.hsbb.common.activity.CropImageActivity;
import com.fenvemex.hsbb.common.activity.image.MultiImageSelectorActivity;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.entity.Hobby;
import com.fenvemex.hsbb.common.entity.SearchInfo;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.BitmapUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Presenter for IChatPerfectingInfoActivity. Screen updates mostly go through the inherited
 * viewer, while getActivity supplies the activity used for strings, dialogs and navigation.
 */
public class ChatPerfectingInfoPresenter extends HSPresenter<IChatPerfectingInfoActivity> {

    private Uri mImageUri;

    /**
     * Birth-date picker built once by initTimePicker; the birthday click only shows it, so it has
     * to exist before that click.
     */
    private TimePickerView pvTime;

    public ChatPerfectingInfoPresenter(IChatPerfectingInfoActivity viewer) {
        super(viewer);
        // The picker is built before anything else so the birthday row can open it; the hobby
        // request then runs asynchronously and fills the view through updateHobby when it answers.
        initTimePicker();
        getHobbyList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Path of the cropped avatar image, set only by a crop result in onActivityResult; while it is
     * null, saving skips the picture upload and posts the profile directly.
     */
    private String picturePath = null;
    /**
     * Avatar URL sent with the profile; it is filled by a successful picture upload, or in
     * upLoadUserInfo from the account's stored URL while still empty.
     */
    private String headUrl = "";

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.txt_cancel) {
            // Cancel leaves without saving: it routes to the main activity and finishes this one.
            ARouter.getInstance().build("/app/HSMainActivity").navigation();
            getActivity().finish();
        } else if (id == R.id.txt_complete) {
            // The statistics event is sent as soon as the button is tapped, so it is counted even
            // when saveUserInfo rejects the input and returns early.
            saveUserInfo();
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_05);
        } else if (id == R.id.layout_chat_birthday) {
            pvTime.show();
        } else if (id == R.id.img_head_portrait) {
            // The image selector's answer comes back through onActivityResult with REQUEST_IMAGE.
            MultiImageSelectorActivity.start(getActivity(), false);
        }
    }

    /**
     * Loads the hobby choices once, at construction. A successful reply with an empty list and a
     * failed request both end in the same hard-coded list of 14 hobbies with ids 1 to 14. A
     * successful reply with a non-zero result code or null data leaves the view unchanged.
     */
    private void getHobbyList() {
        ChatHobbyListRequest request = new ChatHobbyListRequest(getActivity());
        request.post(HSCMSChatHobbyListResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChatHobbyListResult>() {
            @Override
            public void onReponseSuccess(HSCMSChatHobbyListResult response) {
                // Only a zero result code with non-null data reaches the view; any other
                // successful reply is ignored.
                if (response.getResultCode() == 0 && response.getData() != null) {
                    List<Hobby> hobbies = response.getData();
                    if (ObjectUtils.isNotEmpty(hobbies)) {
                        viewer.updateHobby(hobbies);
                    } else {// 没有获取到数据，赋默认值并显示
                        // Fallback payload in the same shape as a server reply, so the same result
                        // class can parse it; it holds hobby ids 1 to 14.
                        String json = "{\n" +
                                "    \"resultCode\": 0,\n" +
                                "    \"resultMsg\": \"处理成功\",\n" +
                                "    \"data\": [\n" +
                                "        {\n" +
                                "            \"hbId\": 1,\n" +
                                "            \"hobbyName\": \"宠物\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 2,\n" +
                                "            \"hobbyName\": \"健身\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 3,\n" +
                                "            \"hobbyName\": \"蹦迪\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 4,\n" +
                                "            \"hobbyName\": \"泡吧\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 5,\n" +
                                "            \"hobbyName\": \"电影\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 6,\n" +
                                "            \"hobbyName\": \"旅行\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 7,\n" +
                                "            \"hobbyName\": \"球鞋\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 8,\n" +
                                "            \"hobbyName\": \"动漫\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 9,\n" +
                                "            \"hobbyName\": \"Cosplay\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 10,\n" +
                                "            \"hobbyName\": \"机车\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 11,\n" +
                                "            \"hobbyName\": \"电竞\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 12,\n" +
                                "            \"hobbyName\": \"怪癖\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 13,\n" +
                                "            \"hobbyName\": \"摄影\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 14,\n" +
                                "            \"hobbyName\": \"释放\"\n" +
                                "        }\n" +
                                "    ]\n" +
                                "}";
                        // Parsing the fallback text gives the view the same Hobby list type that a
                        // server reply would.
                        HSCMSChatHobbyListResult result = (HSCMSChatHobbyListResult) JsonBuilder.getObjectFromJsonString(json, HSCMSChatHobbyListResult.class);
                        viewer.updateHobby(result.getData());
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSChatHobbyListResult response) {
                // Same fallback as the empty-list case above, so a network or server failure shows
                // the default hobbies.
                String json = "{\n" +
                        "    \"resultCode\": 0,\n" +
                        "    \"resultMsg\": \"处理成功\",\n" +
                        "    \"data\": [\n" +
                        "        {\n" +
                        "            \"hbId\": 1,\n" +
                        "            \"hobbyName\": \"宠物\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 2,\n" +
                        "            \"hobbyName\": \"健身\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 3,\n" +
                        "            \"hobbyName\": \"蹦迪\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 4,\n" +
                        "            \"hobbyName\": \"泡吧\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 5,\n" +
                        "            \"hobbyName\": \"电影\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 6,\n" +
                        "            \"hobbyName\": \"旅行\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 7,\n" +
                        "            \"hobbyName\": \"球鞋\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 8,\n" +
                        "            \"hobbyName\": \"动漫\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 9,\n" +
                        "            \"hobbyName\": \"Cosplay\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 10,\n" +
                        "            \"hobbyName\": \"机车\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 11,\n" +
                        "            \"hobbyName\": \"电竞\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 12,\n" +
                        "            \"hobbyName\": \"怪癖\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 13,\n" +
                        "            \"hobbyName\": \"摄影\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 14,\n" +
                        "            \"hobbyName\": \"释放\"\n" +
                        "        }\n" +
                        "    ]\n" +
                        "}";
                HSCMSChatHobbyListResult result = (HSCMSChatHobbyListResult) JsonBuilder.getObjectFromJsonString(json, HSCMSChatHobbyListResult.class);
                viewer.updateHobby(result.getData());
            }
        });
    }

    //保存用户资料
    private void saveUserInfo() {
        // Checks the form, then saves off the main thread. The checks run in order and stop at the
        // first failure, each with its own toast: empty name, empty birth date, empty hobbies,
        // more than three hobbies, then no avatar from any source.
        try {
            if (TextUtils.isEmpty(viewer.getChatName())) {
                viewer.showToast(getActivity().getString(R.string.toast_name_not_null));
                return;
            } else if (TextUtils.isEmpty(viewer.getBirthData())) {
                viewer.showToast(getActivity().getString(R.string.toast_birth_data_not_null));
                return;
            } else if (TextUtils.isEmpty(viewer.getHobby())) {
                viewer.showToast(getActivity().getString(R.string.toast_hobby_not_null));
                return;
            } else if (viewer.getHobby().split(",").length > 3) {
                // Hobbies are held as one comma-separated string. For example "1,2,3,4" splits
                // into 4 parts and is rejected, while "1,2,3" passes. Java's split drops trailing
                // empty parts, so "1,2,3," also counts as 3.
                viewer.showToast(getActivity().getString(R.string.toast_hobby_error));
                return;
            } else if (StringUtils.isEmpty(headUrl) &&
                    StringUtils.isEmpty(AccountManager.getInstance().getUser().getHeadUrl()) &&
                    StringUtils.isEmpty(picturePath)) {
                // Rejects only when all three avatar sources are empty: no uploaded URL in
                // headUrl, no URL on the stored account user, and no cropped picture.
                viewer.showToast(getActivity().getString(R.string.toast_head_img_error));
                return;
            }
            // Shown before the worker thread starts; it is cancelled in the callbacks of
            // upLoadPicture and upLoadUserInfo.
            viewer.showLoading(getActivity().getString(R.string.loading_saving));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A non-null picturePath means a new cropped image exists. In that case the
                    // picture is uploaded first, and upLoadUserInfo runs from its success callback
                    // with the returned URL; otherwise the profile is posted with the existing
                    // URL.
                    if (picturePath != null) {
                        upLoadPicture();
                    } else {
                        upLoadUserInfo();
                    }
                }
            }).start();
        } catch (Exception e) {
            // An exception here is only printed; no toast follows.
            e.printStackTrace();
        }
    }

    //上传用户信息
    private void upLoadUserInfo() {
        // Posts the profile, then updates JMessage. It is called either from the save thread or
        // from the picture upload's success callback, and in the second case headUrl already holds
        // the new URL.
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(ContextManager.getAppContext());
        // With no new upload, the account's stored avatar URL is reused after a fixed host prefix
        // is removed, so only the rest of it is sent.
        if (TextUtils.isEmpty(headUrl) && AccountManager.getInstance().getHeadUrl() != null) {
            headUrl = AccountManager.getInstance().getHeadUrl().replace("http://files.example", "");
        }
        // Sex is sent as its decimal string and the fourth field as an empty string; the line code
        // comes from HsRegionManager.
        request.addParams(viewer.getChatName(), headUrl, viewer.getSex() + "", "", viewer.getBirthData(), viewer.getHobby(), HsRegionManager.getInstance().getLineCode());
        StatisticsManager.infoLog(ChatPerfectingInfoPresenter.class.getSimpleName() + "-upLoadUserInfo", "nickName:" + viewer.getChatName() + " upLoadUrl:" + headUrl + "sex:" + viewer.getSex());
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                viewer.cancelLoading();
                SearchInfo searchInfo = new SearchInfo();
                searchInfo.setCityName(HsRegionManager.getCacheCity());
                searchInfo.setLineCode(HsRegionManager.getInstance().getLineCode());
                // The search asks for the opposite sex: 1 becomes 2, and any other value becomes
                // 1.
                searchInfo.setSex(viewer.getSex() == 1 ? 2 : 1);//性别倒着来
                searchInfo.setLongitude(WifiGlobalInfo.getDeviceInfo().getLon());
                searchInfo.setLatitude(WifiGlobalInfo.getDeviceInfo().getLat());
                StationBean curMetro = HsRegionManager.getInstance().getCurMetro();
                // A missing current station gives an empty site name instead of null.
                searchInfo.setSiteName(curMetro != null ? curMetro.getStatname() : "");
                // Matching starts before the local account is updated below; both steps run inside
                // this success callback.
                getChatStrangers(searchInfo);
                //成功之后将信息保存到本地
                User user = AccountManager.getInstance().getUser();
                user.setNickName(viewer.getChatName());
                user.setHeadUrl(headUrl);
                user.setSex(viewer.getSex());
                user.setBirthDate(viewer.getBirthData());
                user.setHobbys(viewer.getHobby());
                // The local user copy takes the values just sent, including headUrl, so the avatar
                // check in saveUserInfo can fall back to it on a later save.
                AccountManager.getInstance().updateUser(user, false);
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
                // On failure the loading indicator is cancelled and a toast is shown; the local
                // account is left as it was.
                viewer.cancelLoading();
                viewer.showToast("获取图片失败");
            }
        });
        // These steps run right after the profile post is issued, without waiting for its
        // callback, so JMessage is updated even if the server save later fails.
        File file = null;
        // The avatar file is the cropped image when one exists, or else the image-cache file for
        // the account's stored URL; with neither, no avatar update is sent.
        if (picturePath != null) {
            file = new File(picturePath);
        } else if (!StringUtils.isEmpty(AccountManager.getInstance().getHeadUrl())) {
            file = ImageLoader.getCacheFile(ContextManager.getAppContext(), AccountManager.getInstance().getHeadUrl());
        }
        if (file != null) {
            JMessageClient.updateUserAvatar(file, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    // The JMessage result code and message are only logged.
                    StatisticsManager.infoLog("JMessage", "上传头像返回码：" + i + "===" + s);
                }
            });
        }
        //修改个人信息
        UserInfo user = JMessageClient.getMyInfo();
        // Skipped when JMessage returns no current user info.
        if (ObjectUtils.isNotEmpty(user)) {
            user.setNickname(viewer.getChatName());
            // Sex 1 maps to male, and every other value maps to female.
            user.setGender(viewer.getSex() == 1 ? UserInfo.Gender.male : UserInfo.Gender.female);
            String birthDay = viewer.getBirthData();
            user.setAddress(HsRegionManager.getCacheCity());
            // The birth-date string is converted to milliseconds with the pattern yyyy-MM-dd
            // before it is sent.
            user.setBirthday(TimeUtils.string2Millis(birthDay, "yyyy-MM-dd"));
            // Field.all asks JMessage to update all profile fields from this UserInfo object.
            JMessageClient.updateMyInfo(UserInfo.Field.all, user, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    StatisticsManager.infoLog("JMessage", "上传用户信息返回码：" + i + "===" + s);
                }
            });
        }
    }

    //匹配陌生人
    public void getChatStrangers(SearchInfo searchInfo) {
        // Requests a match for the given search criteria and opens the matching animation with the
        // result. It shows its own loading indicator, which both callbacks cancel.
        viewer.showLoading(ContextManager.getString(R.string.loading));
        ChatStrangersRequest request = new ChatStrangersRequest(ContextManager.getAppContext());
        request.addParams(searchInfo);
        request.post(HSCMSChatStrangersResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChatStrangersResult>() {
            @Override
            public void onReponseSuccess(HSCMSChatStrangersResult response) {
                viewer.cancelLoading();
                // With a zero result code and data, the data is turned back into JSON text and
                // passed to MatchingAnimActivity. The text is cached under the key prefix plus the
                // user id, while the current time is saved as the match time under a single key
                // that does not include the user.
                if (response.getResultCode() == 0 && response.getDataBean() != null) {
                    String data = JsonBuilder.getStringFromModel(response.getDataBean());
                    MatchingAnimActivity.start(getActivity(), data);
                    AppSettingUtil.getInstant().saveString(MatchingFragment.KEY_CHAT_STRANGERS + AccountManager.getInstance().getUserId(), data);
                    AppSettingUtil.getInstant().saveLong(MatchingFragment.KEY_MATCHING_SUCCESS_TIME, System.currentTimeMillis());
                }
            }

            @Override
            public void onReponseFailure(HSCMSChatStrangersResult response) {
                viewer.cancelLoading();
                // A null failure response shows nothing. A result code other than -1 with a
                // message shows that message; -1 or an empty message shows the generic network
                // error text.
                if (response != null) {
                    if (response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtils.showShort(response.getResultMsg());
                    } else {
                        ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                    }
                }
            }
        });
    }

    /**
     * 将picturePath的图片上传至服务器
     */
    private void upLoadPicture() {
        // Runs on the save thread. It decodes the cropped file, converts it to a Base64 string and
        // posts it; on success the returned URL becomes headUrl and the profile upload follows.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            // A file that cannot be decoded ends the save; the view calls go through runOnUiThread
            // because this code runs on the worker thread.
            if (bitmap == null) {
                getActivity().runOnUiThread(() -> {
                    viewer.cancelLoading();
                    viewer.showToast("获取图片失败");
                });
                return;
            }
            String base64 = BitmapUtil.convertIconToString(bitmap);
            // An empty Base64 string means nothing is posted.
            if (!TextUtils.isEmpty(base64)) {
                UploadPictureRequest request = new UploadPictureRequest(ContextManager.getAppContext());
                request.addParams(base64);
                // Volley's DefaultRetryPolicy here sets a 30 000 ms timeout, 0 retries and a
                // backoff multiplier of 1, so the upload gets one attempt of up to 30 seconds.
                request.post(HSUploadPicture.class, new CMSRequestBase.CMSRequestListener<HSUploadPicture>() {
                    @Override
                    public void onReponseSuccess(HSUploadPicture response) {
                        // The URL is stored in the shared field before upLoadUserInfo reads it; an
                        // empty URL ends the save with a toast.
                        headUrl = response.getData().getUrl();
                        if (!TextUtils.isEmpty(headUrl)) {
                            upLoadUserInfo();
                        } else {
                            viewer.cancelLoading();
                            viewer.showToast("保存失败");
                        }
                    }

                    @Override
                    public void onReponseFailure(HSUploadPicture response) {
                        viewer.cancelLoading();
                        viewer.showToast("保存失败");
                    }
                }, new DefaultRetryPolicy(30 * 1000, 0, 1f));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are printed and also sent to the statistics error log.
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Handles results from the image selector and the crop screen; other request codes pass
     * through the switch with no effect.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                // The image selector. Only RESULT_IMAGE carries a selection.
                case MultiImageSelectorActivity.REQUEST_IMAGE:
                    if (resultCode != MultiImageSelectorActivity.RESULT_IMAGE) {
                        break;
                    }
                    List<String> select = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // 屏蔽gif图片
                    if (ObjectUtils.isNotEmpty(select) &&
                            !select.get(0).contains(".gif")) {
                        // Only the first selected path is used. A path containing ".gif" anywhere,
                        // or an empty selection, shows the unsupported-format toast instead of
                        // opening the crop screen.
                        CropImageActivity.start(getActivity(), select.get(0));
                    } else {
                        Toast.makeText(getActivity(), "不支持gif图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The crop screen. On RESULT_OK the cropped path becomes the file uploaded on save.
                case CropImageActivity.REQUEST_CODE_CROP:
                    if (resultCode == Activity.RESULT_OK) {
                        // The path is read from the extras as an object and cast to String, and
                        // updatePicture shows it at once, before any upload.
                        picturePath = (String) data.getExtras().get(CropImageActivity.REQUEST_CROP_PATH);
                        viewer.updatePicture(picturePath);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null Intent or missing extras raises an exception that is caught and logged here,
            // and picturePath keeps its previous value.
            StatisticsManager.errorLog(e);
        }
    }

    //初始化时间选择器
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Builds the bottom-sheet birth-date picker. Its range runs from a fixed earliest year up
        // to today, and picking a date writes both the formatted date and the computed sign to the
        // view.
        try {
            SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy,MM,dd");
            String yyyyMMddhhmmss = ymdhms.format(System.currentTimeMillis());
            Calendar endDate = Calendar.getInstance();
            String[] dates = yyyyMMddhhmmss.split(",");
            // Calendar months are zero-based, so the formatted month is reduced by one; a
            // formatted "03" becomes index 2. Only year, month and day are replaced, so the time
            // of day stays as Calendar.getInstance() set it.
            endDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
            Calendar startDate = Calendar.getInstance();
            // Month index 0 is January, so the earliest day that can be picked is the first of
            // January of that year.
            startDate.set(1900, 0, 1);
            Calendar defaultDate = Calendar.getInstance();
            // The default selection keeps today's month and day but uses a fixed year.
            defaultDate.set(1996, Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
            // The type array turns on only the year, month and day columns, isDialog shows the
            // picker in a Dialog, and setRangDate limits the choice to startDate through endDate.
            pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The formatted date goes to the view; upLoadUserInfo later parses the view's
                    // birth date with the pattern yyyy-MM-dd. The sign is computed from the full
                    // date-time string.
                    String formatDate1 = DateUtil.getTime_ymd(date);
                    String zoadic = TimeUtils.getZodiac(DateUtil.getTime_ymdhms(date));
                    viewer.setBirthData(formatDate1);
                    viewer.setConstellation(zoadic);
                }
            }).setDate(defaultDate)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(true)
                    .build();

            // The dialog exists only in dialog mode; its container is stretched to full width with
            // no side margins and anchored to the bottom.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);

                // When the window exists, it gets the library's slide animation, bottom gravity
                // and a light dim of 0.10 behind the picker.
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.10f);
                }
            }
        } catch (Exception e) {
            // An exception thrown before build completes leaves pvTime unassigned, and it is only
            // printed.
            e.printStackTrace();
        }
    }
}
