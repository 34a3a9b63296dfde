/*
 * Asks the server for a newer app build and offers it in a dialog that downloads and installs the
 * package. checkUpgradeApp sends one request at a time, guarded by the shared sReqDoing flag. It
 * compares the returned version code with the installed one and decides whether to show the
 * dialog, using saved settings to limit unrequested prompts to one per version per day. In
 * onCreate the dialog registers a listener on the HSDownloadManager instance that drives its
 * progress bar and button, and dismiss removes it. The download button either starts a download or
 * installs a file that is already present.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.download.HSDownloadListener;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.entity.VersionBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.app.UpgradeAppRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpgradeAppDialog extends Dialog implements View.OnClickListener {

    /**
     * Set before the request and cleared in both response callbacks, so calls made while a request
     * is pending return at once.
     */
    private static boolean sReqDoing = false;

    /**
     * 24 hours in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long VALID_TIME = 24 * 3600 * 1000L;
    /**
     * Settings keys for the last prompted version code and for the time of that prompt.
     */
    private static final String SPKEY_LAST_VERSION = "SPKEY_LAST_VERSION";
    private static final String SPKEY_NOUPGRADE_TIME = "SPKEY_NOUPGRADE_TIME";
    /**
     * Same as the two-argument form with showResult true, so the outcome is always reported to the
     * user.
     */
    public static void checkUpgradeApp(Activity activity) {
        checkUpgradeApp(activity,true);
    }

    /**
     * showResult true marks a user-started check: outcomes are shown as toasts, and a newer
     * version always opens the dialog.
     */
    public static void checkUpgradeApp(final Activity activity,final boolean showResult) {
        try {
            if (sReqDoing)
                return;
            sReqDoing = true;
            new UpgradeAppRequest(activity).post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
                @Override
                public void onReponseSuccess(HSCMSString cmsString) {
                    // result code 9: already the latest version
                    if(showResult && cmsString!=null && cmsString.getResultCode() == 9) {
                        Toast.makeText(activity, ContextManager.getString(R.string.toast_last_version), Toast.LENGTH_SHORT).show();
                    } else {
                        VersionBean bean = (VersionBean) JsonBuilder.getObjectFromJsonString(cmsString.getData(), VersionBean.class);
                        try {
                            if (bean == null) {
                                sReqDoing = false;
                                if (showResult)
                                    Toast.makeText(activity, ContextManager.getString(R.string.toast_last_version), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Literal backslash-n pairs in the remark become real line breaks in
                            // the description; a null remark becomes empty.
                            String remark = bean.getRemark()==null ? "" : bean.getRemark().replace("\\n", "\n");
                            bean.setRemark(remark);

                            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            int versionCode = bean.getVersionCode();
                            // Only a strictly greater server version code counts as an upgrade.
                            if (versionCode > pi.versionCode) {
                                // A forced upgrade or a user-started check opens the dialog
                                // without the daily limit.
                                if (bean.isForce() || showResult) {
                                    new UpgradeAppDialog(activity, bean).show();
                                } else {
                                    // Otherwise the dialog appears only for a version code that
                                    // differs from the saved one, or when more than VALID_TIME has
                                    // passed since the last prompt. Example: the same code
                                    // prompted 25 hours ago is shown again; if it was prompted 10
                                    // hours ago, it is not.
                                    if (versionCode != AppSettingUtil.getInstant().readInt(SPKEY_LAST_VERSION) ||
                                            (System.currentTimeMillis() - AppSettingUtil.getInstant().readLong(SPKEY_NOUPGRADE_TIME) > VALID_TIME)) {
                                        // Both values are saved before showing, so the next
                                        // automatic check measures time from this prompt.
                                        AppSettingUtil.getInstant().saveInt(SPKEY_LAST_VERSION, versionCode);
                                        AppSettingUtil.getInstant().saveLong(SPKEY_NOUPGRADE_TIME, System.currentTimeMillis());
                                        new UpgradeAppDialog(activity, bean).show();
                                    }
                                }
                            } else {
                                if (showResult)
                                    Toast.makeText(activity, ContextManager.getString(R.string.toast_last_version), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StatisticsManager.errorLog(e);
                        }
                    }
                    // The flag is cleared at the end of the success path; the bean == null branch
                    // clears it earlier, before returning.
                    sReqDoing = false;
                }

                @Override
                public void onReponseFailure(HSCMSString cmsString) {
                    if (showResult)
                        Toast.makeText(activity, ContextManager.getString(R.string.toast_request_fail), Toast.LENGTH_SHORT).show();
                    sReqDoing = false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    private Activity mActivity;
    private VersionBean mVersionBean;

    private ProgressBar mProgressBar;
    private TextView mDownloadBtn;

    public UpgradeAppDialog(Activity activity, VersionBean vBean) {
        super(activity, R.style.upgrade_dlg);
        try {
            mActivity = activity;
            mVersionBean = vBean;
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.dialog_upgrade_app);

            mProgressBar = findViewById(R.id.progress);

            TextView descTv = findViewById(R.id.tv_desc);
            descTv.setText(mVersionBean.getRemark());

            View closeBtn = findViewById(R.id.btn_close);
            mDownloadBtn = findViewById(R.id.btn_download);
            mDownloadBtn.setOnClickListener(this);

            setCanceledOnTouchOutside(false);
            if (mVersionBean.isForce()) { // 强制性升级，不能点击外侧关闭
                setCancelable(false);
                // Hiding close leaves the download button as the only control in the dialog.
                closeBtn.setVisibility(View.GONE);
            } else {
                closeBtn.setOnClickListener(this);
            }

            // The listener is registered on the shared manager instance and stays there until
            // dismiss sets it to null.
            HSDownloadManager.getInstance().setHsDownloadListener(new HSDownloadListener() {

                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.pending(task, soFarBytes, totalBytes);
                }

                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.progress(task, soFarBytes, totalBytes);
                    // While bytes arrive, the button is selected and shows the downloading label,
                    // and that state makes downloadBtnClick ignore taps.
                    mProgressBar.setProgress(HSDownloadManager.getInstance().getProgress(task));
                    setDownloadBtnSelected(true);
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    super.completed(task);
                    // Completion forces the bar to 100 and unselects the button, so the next tap
                    // is handled by downloadBtnClick again.
                    mProgressBar.setProgress(100);
                    setDownloadBtnSelected(false);
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appupdate_05);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.paused(task, soFarBytes, totalBytes);
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    super.error(task, e);
                    // On error the bar returns to 0 and the button is unselected, so a tap can
                    // start the download again.
                    mProgressBar.setProgress(0);
                    setDownloadBtnSelected(false);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                this.dismiss();
                break;
            case R.id.btn_download:
                downloadBtnClick();
                break;
        }
    }

    @Override
    public void show() {
        // The dialog is shown before logging. The event carries URL-encoded JSON that puts the
        // fixed string literal under currentVer and the offered version name under targetVer.
        super.show();
        try {
            if (mActivity == null) {
                return;
            }
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appupdate_01, addJSONDate("5.9.6", mVersionBean.getVersionName()));
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the listener stops download callbacks from updating this dialog's views after
        // it closes.
        HSDownloadManager.getInstance().setHsDownloadListener(null);
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appupdate_03);
    }

    /**
     * Goes through runOnUiThread so it can be called from download callbacks as well as from
     * clicks.
     */
    private void setDownloadBtnSelected(final boolean selected) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDownloadBtn.setSelected(selected);
                mDownloadBtn.setText(selected ? mActivity.getString(R.string.txt_upgrade_downloading)
                        : mActivity.getString(R.string.txt_upgrade_download));
            }
        });
    }

    /**
     * 1、如果已经在下载并且在显示中就不做操作。2、如果因为清除或者找不到目标文件则开始下载。3、如果下载过但是下载完了则安装apk
     */
    private void downloadBtnClick() {
        try {
            // A selected button means a download is running, so the tap does nothing.
            if (!mDownloadBtn.isSelected()) {
                mProgressBar.setVisibility(View.VISIBLE);
                String fileName = HSDownloadManager.getInstance().getPath(mVersionBean.getUrl());
                File apkFile = new File(fileName);
                // Only the file's existence is checked; a file that is present is installed
                // straight away.
                if (!apkFile.exists()) {
                    setDownloadBtnSelected(true);
                    // The task record carries the URL and the version name; the app id is 0 and
                    // the image and package fields are empty strings.
                    TasksManagerModel model = new TasksManagerModel();
                    model.setUrl(mVersionBean.getUrl());
                    model.setAppid(0L);
                    model.setDownloadType(HSDownloadManager.DOWNLOAD_TYPE_APP);
                    model.setImgUrl("");
                    model.setName(mVersionBean.getVersionName());
                    model.setPackageName("");
                    model.setMainpackid("");
                    HSDownloadManager.getInstance().addTask(mVersionBean.getUrl(), model);

                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appupdate_04);
                } else {
                    mProgressBar.setProgress(100);
                    setDownloadBtnSelected(false);
                    HSDownloadManager.getInstance().installApk(fileName);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);        }
    }

    /**
     * Puts the first argument under currentVer and the second under targetVer, then URL-encodes
     * the JSON text as UTF-8 so quotes and braces become percent escapes. If encoding fails, the
     * empty string is returned.
     */
    private String addJSONDate(String timestamp, String keyword) {
        JSONObject j = new JSONObject();
        try {
            j.put("currentVer", timestamp);
            j.put("targetVer", keyword);

        } catch (JSONException e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);        }
        String jsonString = "";
        try {
            jsonString = URLEncoder.encode(j.toString(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return jsonString;
    }
}
