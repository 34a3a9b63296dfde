/*
 * Drives the account-editing screen. At construction it fills the view from the stored account,
 * builds the birthday picker and requests the hobby list; after that the user can pick an avatar,
 * a birthday and hobbies, then save. Saving runs on a single background pool thread and chains
 * network calls: an optional picture upload whose returned URL feeds the profile update, then, on
 * success, a local account update and a fresh user-info fetch that closes the screen. The fields
 * picturePath, headUrl, birthday and hobbies hold the pending edits that these steps share.
 */
package com.fenvemex.hsbb.views.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.android.volley.DefaultRetryPolicy;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.chat.request.ChatHobbyListRequest;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatHobbyListResult;
import com.fenvemex.hsbb.common.JsonParse.HSUploadPicture;
import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.activity.CropImageActivity;
import com.fenvemex.hsbb.common.activity.image.MultiImageSelectorActivity;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.entity.Hobby;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.BitmapUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.interfaces.view.mine.IAccountActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.NetworkUtil;
import com.fenvemex.hsbb.views.dialog.HobbyDialog;
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest;
import com.fenvemex.hsbb.web.request.usercenter.UpdateUserInfoRequest;
import com.fenvemex.hsbb.web.request.usercenter.UploadPictureRequest;
import com.fenvemex.hsbb.web.request.usercenter.UserInfoRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccountActivityPresenter extends HSPresenter<IAccountActivity> {
    /**
     * Local path of a cropped avatar that is not yet saved. It is set in onActivityResult and
     * cleared by save2Local; saveUserInfo and checkUnsavedChanges treat a non-null value as a
     * pending avatar upload.
     */
    private String picturePath = null;
    /**
     * URL returned by the picture upload. It stays empty until an upload succeeds, so
     * upLoadUserInfo and save2Local fall back to the stored account URL.
     */
    private String headUrl = "";
    private AccountManager mAccountManager;
    /**
     * Birthday picker built once in initTimePicker; it can stay null if building throws, which is
     * why the click handler checks it before showing.
     */
    private TimePickerView pvTime;
    /**
     * Birthday text that is shown and sent to the server; it is seeded from the stored user and
     * replaced by each picker selection in the DateUtil year-month-day form.
     */
    private String birthday;
    /**
     * Hobby list shared by the dialog, handHobbyDate and upLoadUserInfo; each entry's select flag
     * decides whether its id is sent. It stays null until getHobbyList's callback runs.
     */
    private ArrayList<Hobby> hobbies;

    /**
     * The manager must be assigned before initUserInfo and initTimePicker run. getHobbyList is
     * asynchronous, so hobbies stays null until its response arrives, even after the constructor
     * returns.
     */
    public AccountActivityPresenter(IAccountActivity viewer) {
        super(viewer);
        mAccountManager = AccountManager.getInstance();
        initUserInfo();
        initTimePicker();
        // 请求爱好列表
        getHobbyList();
        StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_09);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies the stored gender, avatar, birthday, nickname and remark into the view and also keeps
     * the birthday in the field. When not logged in it returns at once and the view keeps its
     * defaults; an exception logs the error and leaves later fields unset.
     */
    private void initUserInfo() {
        try {
            if (!mAccountManager.isLogin()) {
                return;
            }
            viewer.updateGender(mAccountManager.getUserSex());
            viewer.updatePicture(mAccountManager.getHeadUrl());
            this.birthday  = mAccountManager.getUser().getBirthDate();
            viewer.setBirthData(birthday);
            viewer.updateNickName(mAccountManager.getUserName());
            viewer.updateRemark(mAccountManager.getRemark());
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                checkUnsavedChanges();
                break;
            case R.id.layout_save:
                saveUserInfo();
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_32);
                break;
            case R.id.layout_head_img:
                MultiImageSelectorActivity.start(getActivity(), false);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_08);
                break;
            case R.id.layout_birthday:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.layout_hobby:
                // The dialog gets the current list and hands back an updated one, which replaces
                // the field so that a later save sends its selected ids.
                HobbyDialog.newInstance(hobbies).setOnClick(hobbies -> {
                    this.hobbies = hobbies;
                    // 展示已选
                    viewer.showSelectHobby(this.hobbies);
                }).show(getActivity().getFragmentManager(), HobbyDialog.class.getSimpleName());
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.apphome_52);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes the screen at once only when nothing differs from the stored account: no pending
     * avatar, and the same nickname (compared with the stored name trimmed), birthday, gender and
     * remark. Any difference makes the view show a save-or-exit dialog with the three loaded
     * strings instead.
     */
    void checkUnsavedChanges() {
        try {
            // 弹出提示框
            String dialogContent = getActivity().getString(R.string.dialog_content_save);
            String dialogBtnCancel = getActivity().getString(R.string.dialog_confirm_save);
            String dialogBtnConfirm = getActivity().getString(R.string.dialog_confirm_exit);

            if (picturePath == null
                    && viewer.getNickName().equals(mAccountManager.getUserName().trim())
                    && viewer.getBirthday().equals(mAccountManager.getBirthDate())
                    && viewer.getSex() == mAccountManager.getUserSex()
                    && viewer.getRemark().equals(mAccountManager.getRemark())) {
                getActivity().finish();
            } else {
                viewer.showDialog(dialogContent, dialogBtnCancel, dialogBtnConfirm);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Validates, then saves. A nickname that is blank after trimming is rejected with a toast, and
     * so is a missing gender, before any loading view appears.
     */
    public void saveUserInfo() {
        if (TextUtils.isEmpty(viewer.getNickName().trim())) {
            viewer.showToast(getActivity().getString(R.string.toast_name_not_null));
            return;
        }
        // Zero means no gender. For example, stored 0 with view 1 passes, and stored 2 passes
        // whatever the view holds; only both 0 stops the save.
        if (mAccountManager.getUserSex() == 0 && viewer.getSex() == 0) {
            viewer.showToast("请选择性别");
            return;
        }
        viewer.showLoading(getActivity().getString(R.string.loading_saving));
        // The work moves to the single-thread pool. With a pending avatar it uploads the picture,
        // which continues to the profile update; otherwise it updates the profile directly.
        ThreadUtils.getSinglePool().execute(() -> {
            try {
                if (picturePath != null) {
                    upLoadPicture();
                    // 将本地头像设置给JMessage
                    JMessageClient.updateUserAvatar(new File(picturePath), new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            StatisticsManager.infoLog("JMessage", "上传头像返回码：" + i + "===" + s);
                        }
                    });
                } else {
                    upLoadUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 保存图片到服务端
     */
    private void upLoadPicture() {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            if (bitmap == null) {
                getActivity().runOnUiThread(() -> {
                    viewer.cancelLoading();
                    viewer.showToast(getActivity().getString(R.string.toast_get_head_fail));
                });
                return;
            }
            String strIcon = BitmapUtil.convertIconToString(bitmap);
            if (!TextUtils.isEmpty(strIcon)) {
                UploadPictureRequest request = new UploadPictureRequest(ContextManager.getAppContext());
                request.addParams(strIcon);
                request.post(HSUploadPicture.class, new CMSRequestBase.CMSRequestListener<HSUploadPicture>() {
                    @Override
                    public void onReponseSuccess(HSUploadPicture data) {
                        // The returned URL is stored in headUrl before upLoadUserInfo reads it; an
                        // empty URL ends the chain with a failure toast.
                        headUrl = data.getData().getUrl();
                        if (!TextUtils.isEmpty(headUrl)) {
                            upLoadUserInfo();
                        } else {
                            viewer.cancelLoading();
                            viewer.showToast(getActivity().getString(R.string.toast_save_fail));
                        }

                    }

                    @Override
                    public void onReponseFailure(HSUploadPicture data) {
                        viewer.cancelLoading();
                        viewer.showToast(getActivity().getString(R.string.toast_save_fail));
                    }
                }, new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }
        } catch (Exception e) {
            viewer.cancelLoading();
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 保存个人资料到CMS接口
     */
    private void upLoadUserInfo() {
        // 上传到服务器
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(ContextManager.getAppContext());
        // Builds and posts the profile update, then pushes nickname, gender, city and remark to
        // the chat SDK user without waiting for the server result. On server success it updates
        // the local account and refetches the user, and that fetch closes the screen.
        String strUploadHttpUrl;
        strUploadHttpUrl = headUrl;
        // Without a fresh upload, the stored avatar URL is sent with a fixed host prefix removed;
        // if the stored URL is null, the empty headUrl is sent.
        if (TextUtils.isEmpty(strUploadHttpUrl)) {
            if (mAccountManager.getHeadUrl() != null) {
                strUploadHttpUrl = mAccountManager.getHeadUrl().replace("http://cmsfile.example", "");
            }
        }

        // Joins the selected hobby ids, each followed by a comma; for example, ids 2 and 5
        // selected give "2,5,". No hobbies or none selected give an empty string.
        StringBuilder hobbyIds = new StringBuilder();
        if (ObjectUtils.isNotEmpty(hobbies)) {
            for (Hobby h : hobbies) {
                if (h.isSelect()) {
                    hobbyIds.append(h.getHbId());
                    hobbyIds.append(",");
                }
            }
        }
        // The request sends the stored gender whenever it is non-zero; the view's choice is sent
        // only when the stored one is 0.
        int sex = mAccountManager.getUserSex() != 0 ? mAccountManager.getUserSex() : viewer.getSex();
        request.addParams(viewer.getNickName()
                , strUploadHttpUrl
                , "" + sex
                , viewer.getRemark()
                , birthday
                , hobbyIds.toString()
                , HsRegionManager.getInstance().getLineCode());

        // The log records the view's gender, which can differ from the gender actually sent.
        StatisticsManager.infoLog(AccountActivityPresenter.class.getSimpleName() + "-upLoadUserInfo",
                "nickName:" + viewer.getNickName() + " upLoadUrl:" + strUploadHttpUrl
                        + "sex:" + viewer.getSex() + "remark:" + viewer.getRemark());

        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase data) {
                save2Local();
                // 更新用户数据
                getUserInfo();
            }

            @Override
            public void onReponseFailure(HSCMSBase data) {
                viewer.cancelLoading();
                viewer.showToast(getActivity().getString(R.string.toast_save_fail));
            }
        });

        // 更新极光个人信息
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (ObjectUtils.isNotEmpty(myInfo)) {
            myInfo.setNickname(viewer.getNickName());
            // Gender 1 maps to male and any other value to female.
            myInfo.setGender(viewer.getSex() == 1 ? UserInfo.Gender.male : UserInfo.Gender.female);
            myInfo.setAddress(HsRegionManager.getCacheCity());
            myInfo.setSignature(viewer.getRemark());
            // Field.all updates every field of myInfo in one call; the callback only logs the
            // result code.
            JMessageClient.updateMyInfo(UserInfo.Field.all, myInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String msg) {
                    StatisticsManager.infoLog("JMessage", "上传用户信息返回码：" + i + "===" + msg);
                }
            });
        }
    }

    /**
     * 保存到本地
     */
    private void save2Local() {
        try {
            // Loading is shown again here and is cancelled by the getUserInfo callbacks that
            // follow.
            viewer.showLoading(getActivity().getString(R.string.loading_saving));
            // The upload result takes precedence; otherwise the stored URL is kept in full, unlike
            // the prefix-stripped form sent to the server.
            String url = headUrl;
            if (TextUtils.isEmpty(url)) {
                if (mAccountManager.getHeadUrl() != null) {
                    url = mAccountManager.getHeadUrl();
                }
            }
            mAccountManager.updateAccountData(viewer.getNickName(), url, viewer.getSex(),viewer.getRemark());
            picturePath = null;
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Image selector result. Only RESULT_IMAGE carries a selection, and only the first
            // selected path is used.
            if (requestCode == MultiImageSelectorActivity.REQUEST_IMAGE) {
                if (resultCode != MultiImageSelectorActivity.RESULT_IMAGE) {
                    return;
                }
                List<String> list = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                // Any path containing ".gif" is refused; an empty list also reaches the toast
                // branch.
                if (ObjectUtils.isNotEmpty(list) && !list.get(0).contains(".gif")) {
                    CropImageActivity.start(getActivity(), list.get(0));
                } else {
                    Toast.makeText(getActivity(), "不支持gif图片", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == CropImageActivity.REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
                // The crop output becomes the pending avatar and is previewed now; it is uploaded
                // only when saveUserInfo runs.
                picturePath = (String) data.getExtras().get(CropImageActivity.REQUEST_CROP_PATH);

                viewer.updatePicture(picturePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 初始化时间选择
     */
    private void initTimePicker() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd");
            String sysTime = format.format(System.currentTimeMillis());
            Calendar selectedDate = Calendar.getInstance();
            String[] arr = sysTime.split(",");
            // Today's date comes from splitting the "yyyy,MM,dd" text. The month is turned into
            // Calendar's zero-based index, so "03" parses to 3 and is set as 2.
            selectedDate.set(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]));
            // 起始时间
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            // 默认选中时间
            Calendar endDate = Calendar.getInstance();
            // The initial selection is today's month and day in the year 1996.
            endDate.set(1996, Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]));

            //时间选择器
            pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String time = DateUtil.getTime_ymd(date);
                    birthday = time;
                    viewer.setBirthData(time);
                }
            }).setDate(endDate)// 默认选中时间
                    .setRangDate(startDate, selectedDate)//起始终止年月日设定
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .isDialog(true)//是否显示为对话框样式
                    .build();

            // Stretches the picker container to full width at the bottom and gives the dialog
            // window a slide animation and bottom gravity.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refetches the user after a save. It does nothing when logged out, and it adds the mobile and
     * device IMSI as parameters only when a mobile is stored.
     */
    public void getUserInfo() {
        try {
            if (!AccountManager.getInstance().isLogin()) {
                return;
            }

            String imsi = NetworkUtil.getPhoneImsi();
            UserInfoRequest request = new UserInfoRequest(ContextManager.getAppContext());
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUser().getMobile())) {
                String mobile = AccountManager.getInstance().getUser().getMobile();
                request.addParams(mobile, imsi);

                StatisticsManager.infoLog(AccountActivityPresenter.class.getSimpleName()+ "-getUserInfo",
                        "mobile:" + mobile + " imsi:" + imsi);
            }

            request.post(HSUser.class, new CMSRequestBase.CMSRequestListener<HSUser>() {
                @Override
                public void onReponseSuccess(HSUser data) {
                    // A response is accepted only with a user that has both a mobile and a user
                    // id; the values are passed through LoginRequest.decodePhoneNum and
                    // decodeUserId before the user is stored.
                    if (data != null && data.getUser() != null
                            && !TextUtils.isEmpty(data.getUser().getMobile())
                            && !TextUtils.isEmpty(data.getUser().getUserId())) {
                        LoginRequest.decodePhoneNum(data);
                        LoginRequest.decodeUserId(data);
                        AccountManager.getInstance().updateUser(data.getUser(), false);

                        Log.d("HSBB_APP", "UserActiveRequest userid: " + AccountManager.getInstance().getUserId());
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.toast_get_useinfo_fail), Toast.LENGTH_SHORT).show();
                    }

                    // Loading is cancelled and the screen finishes whether or not the data was
                    // valid, so every successful response from this fetch ends the screen.
                    viewer.cancelLoading();
                    getActivity().finish();
                }

                @Override
                public void onReponseFailure(HSUser data) {
                    Log.d("HSBB_APP", "UserActiveRequest error: ");
                    Toast.makeText(getActivity(), getActivity().getString(R.string.toast_get_useinfo_fail), Toast.LENGTH_SHORT).show();
                    viewer.cancelLoading();
                    // Result code 24 clears the stored user through updateUser(null, true); any
                    // other failure marks the current user as exited and stores it again.
                    if (data != null && 24 == data.getResultCode()) {
                        AccountManager.getInstance().updateUser(null, true);
                    } else {
                        User user = AccountManager.getInstance().getUser();
                        if (user != null) {
                            user.setUserExit(true);
                            AccountManager.getInstance().updateUser(user, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Loads the hobby list. The server list is used when resultCode is 0, data is non-null and the
     * list is non-empty. An empty list uses the built-in JSON list of 14 hobbies with hbId 1 to
     * 14; a non-zero code or null data leaves hobbies unchanged and skips handHobbyDate.
     */
    private void getHobbyList() {
        ChatHobbyListRequest hobbyListRequest = new ChatHobbyListRequest(getActivity());
        hobbyListRequest.post(HSCMSChatHobbyListResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChatHobbyListResult>() {

            @Override
            public void onReponseSuccess(HSCMSChatHobbyListResult data) {
                if (data.getResultCode() == 0 && data.getData() != null) {
                    ArrayList<Hobby> result = (ArrayList<Hobby>) data.getData();
                    if (ObjectUtils.isNotEmpty(result)) {
                        hobbies = result;
                    } else {
                        HSCMSChatHobbyListResult res = (HSCMSChatHobbyListResult) JsonBuilder.getObjectFromJsonString("{\n" +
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
                                "}", HSCMSChatHobbyListResult.class);
                        hobbies = (ArrayList<Hobby>) res.getData();
                    }
                    handHobbyDate(hobbies);
                }
            }

            @Override
            public void onReponseFailure(HSCMSChatHobbyListResult data) {
                // A failed request falls back to the same built-in list, so the dialog still has
                // entries.
                HSCMSChatHobbyListResult res = (HSCMSChatHobbyListResult) JsonBuilder.getObjectFromJsonString("{\n" +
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
                        "}", HSCMSChatHobbyListResult.class);
                hobbies = (ArrayList<Hobby>) res.getData();
                handHobbyDate(hobbies);
            }
        });
    }

    /**
     * Marks each hobby as selected when its hbId equals one of the stored comma-separated ids,
     * checking every hobby against every id; for example, stored "3,7" selects hbId 3 and 7. With
     * no user or an empty id string, the flags stay as they came. The list is then shown and kept
     * in the field.
     */
    private void handHobbyDate(ArrayList<Hobby> data) {
        User user = AccountManager.getInstance().getUser();
        if (ObjectUtils.isNotEmpty(user)) {
            String hobbys = user.getHobbys();
            if (!TextUtils.isEmpty(hobbys)) {
                String[] split = hobbys.split(",");
                for (Hobby h : data) {
                    for (String hbId : split) {
                        if (h.getHbId().equals(hbId)) {
                            h.setSelect(true);
                        }
                    }
                }
            }
        }
        // 展示已选
        viewer.showSelectHobby(data);
        hobbies = data;
    }
}
