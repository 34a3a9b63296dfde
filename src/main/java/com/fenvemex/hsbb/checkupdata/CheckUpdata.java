/*
 * Checks a server for a newer app build, then takes the user through downloading and opening the
 * package. One shared instance keeps the Context, session key and listener from the latest
 * checkUpdataForApp call, and every later callback, dialog and toast uses that stored Context as
 * an Activity. Control runs from the version-check request to the download-URL request, then
 * either straight into a download (forced) or through a confirmation dialog. A download reuses a
 * task with the same URL or first reads the content length on a background thread; results come
 * back through mDownloadListener and onDownloaded, which open the finished file.
 */
package com.fenvemex.hsbb.checkupdata;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.fenvemex.hsbb.checkupdata.controls.DownloadAppDialog;
import com.fenvemex.hsbb.checkupdata.controls.NewVersionDialog;
import com.fenvemex.hsbb.checkupdata.controls.OpenUpdateDialogEvent;
import com.fenvemex.hsbb.checkupdata.controls.SimpleDialog;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCheckUpdateData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseGetAppData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.CheckUpdateRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.GetAppRequest;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.melnera.activity.DownloadListActivity;
import com.melnera.toast.ToastManager;
import com.melnera.dialog.DialogManager;
import com.melnera.dialog.config.DialogConfig;
import com.melnera.download.DownloadListener;
import com.melnera.download.DownloadManager2;
import com.melnera.download.DownloadTask;
import com.melnera.util.FileNameUtils;
import com.melnera.util.MimeTypeHelper;
import com.melnera.util.StringUtils;
import com.fenvemex.hsbb.common.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the dialog's downloaded callback so that a download finished inside DownloadAppDialog
 * is opened and the dialog is dismissed.
 */
public class CheckUpdata implements DownloadAppDialog.onDownloadedListener {
    /**
     * Created eagerly and never replaced; each checkUpdataForApp call overwrites its fields, so
     * only one check flow's state is held at a time.
     */
    private static CheckUpdata instance = new CheckUpdata();
    private String sessionKey;
    /**
     * Set by checkUpdataForApp, which must run before the other methods; callbacks cast it to
     * Activity and post to its UI thread, so it must be an Activity.
     */
    Context context;
    /**
     * Created lazily by getFileMimeType on first use.
     */
    private MimeTypeHelper mMimeTypeInstance;
    UpdateAPPListener mUpDateListener;
    /**
     * Holds dialogs shown by updateDialog and installDialog; entries added by updateDialog are
     * removed when that dialog is dismissed.
     */
    ArrayList<Dialog> dialogManager = new ArrayList<>();

    /**
     * The latest optional-update dialog; its dismiss listener reads this field to find the entry
     * to remove.
     */
    NewVersionDialog dialog = null;
    /**
     * Non-null only while a user-visible check is running; closeProgressDialog finishes it and
     * sets it back to null.
     */
    SimpleDialog simpleDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Progress dialog for the current app download; onDownloaded dismisses it.
     */
    DownloadAppDialog downloadAppDialog;
    private Application application;

    /**
     * Passed to every start and resume call in this class; only success and failure give feedback,
     * the other events are ignored.
     */
    DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(DownloadTask task) {

        }

        @Override
        public void onDownloadUpdated(DownloadTask task, long downloadBytes, long totalBytes) {

        }

        @Override
        public void onDownloadPaused(DownloadTask task) {

        }

        @Override
        public void onDownloadResumed(DownloadTask task) {

        }

        @Override
        public void onDownloadSuccessed(final DownloadTask task) {
            // Earlier toasts for this Activity are cleared first, so only one download toast is on
            // screen at a time.
            SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
            // The result is announced only while the Activity has window focus; otherwise no toast
            // appears.
            if (((Activity) context).hasWindowFocus()) {
                String titleStr = StringUtils.ellipsize(task.getTitle(), 25);

                ToastManager.getInstance().show((Activity) context,
                        titleStr + " " + context.getString(R.string.download_info_success) ,R.string.download_click_toast,
                        new OnClickWrapper("download", new SuperToast.OnClickListener() {
                            @Override
                            public void onClick(View view, Parcelable token) {
                                // Tapping the success toast opens the downloaded file through
                                // openFile, which acts only on tasks in status 16.
                                openFile(task);
                                SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
                            }
                        }));
            }
        }

        @Override
        public void onDownloadDeleted(DownloadTask task) {

        }

        @Override
        public void onDownloadFailed(DownloadTask task) {
            SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
            if (((Activity) context).hasWindowFocus())  {
                String titleStr = StringUtils.ellipsize(task.getTitle(), 25);
                ToastManager.getInstance().show((Activity) context,
                        titleStr + " " + context.getString(R.string.download_info_failed) ,R.string.download_click_toast,
                        new OnClickWrapper("download", new SuperToast.OnClickListener() {
                            @Override
                            public void onClick(View view, Parcelable token) {
                                // On failure the toast leads to the download list instead of
                                // trying to open a file.
                                context.startActivity(new Intent(context, DownloadListActivity.class));
                                SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
                            }
                        }));
            }
        }

        @Override
        public void onDownloadRetry(DownloadTask task) {
        }
    };

    public static CheckUpdata getInstance() {
        return instance;
    }


    /**
     * Entry point of the flow. Stores context, sessionKey and listener for later steps, shows a
     * spinner when showProgress is true, then sends the version check with the session key.
     * showProgress also decides whether problems are reported: with false, non-"99" codes and
     * network errors end silently.
     */
    public void checkUpdataForApp(final Context context, String sessionKey, final boolean showProgress, final UpdateAPPListener mUpDateListener) {
        this.context = context;
        this.sessionKey = sessionKey;
        this.mUpDateListener = mUpDateListener;
        if (showProgress) {
            simpleDialog = new SimpleDialog(context, R.style.dialog);
            simpleDialog.creatSimpleDialog("正在检查更新...");
        }
        CheckUpdateRequest checkUpdate = new CheckUpdateRequest(context);
        checkUpdate.request(new OnResponseListener3<ResponseCheckUpdateData>() {
            @Override
            public void onResponse(ResponseCheckUpdateData response) {
                // Code "99" moves on to the download-URL request, passing isGrade as the force
                // flag; any other code ends the flow, with a toast only for a user-visible check.
                if (response.getCode().equals("99")) {
                    getAppUpdateUrl(response.isGrade(), showProgress);
                } else {
                    if (showProgress) {
                        closeProgressDialog();
                        // "100", "101" and every other code each map to their own message string.
                        if (response.getCode().equals("100")) {
                            Toast.makeText(context, context.getString(R.string.current_code), Toast.LENGTH_SHORT).show();
                        }else if(response.getCode().equals("101")){
                            Toast.makeText(context, context.getString(R.string.error_invalid_chano), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (showProgress) {
                    closeProgressDialog();
                    Toast.makeText(context, context.getString(R.string.error_connect_server), Toast.LENGTH_SHORT).show();
                }
            }
        }, this.sessionKey);
    }


    /**
     * Second request of the flow; on code "99" its durl becomes the download URL. isForceUpdate
     * chooses between downloading at once and asking first.
     */
    final void getAppUpdateUrl(final boolean isForceUpdate, final boolean showProgress) {
        GetAppRequest getAppRequest = new GetAppRequest(this.context);
        getAppRequest.request(new OnResponseListener3<ResponseGetAppData>() {
            @Override
            public void onResponse(ResponseGetAppData response) {
                if (response.getCode().equals("99")) {
                    // For a background check, a stored isShowLoginDialog flag set to true hands
                    // the prompt to EventBus subscribers instead and resets the flag, so the event
                    // is posted once per time the flag is set.
                    if (!showProgress) {
                        if (SPValueUtils.readSPBoolean(context, "isShowLoginDialog", false)) {
                            EventBus.getDefault().post(new OpenUpdateDialogEvent());
                            SPValueUtils.saveSPBoolean(context, "isShowLoginDialog", false);
                            return;
                        }
                    } else {
                        closeProgressDialog();
                    }
                    // Both paths use the fixed APK MIME type; a forced update gets a
                    // non-cancelable download dialog, an optional one a confirmation first.
                    if (isForceUpdate) {
                        CheckUpdata.this.autoUpdate(response.getDurl(), "application/vnd.android.package-archive",true);
                    } else {
                        updateDialog(response.getDurl(), "application/vnd.android.package-archive");
                    }
                } else {
                    if (showProgress) {
                        closeProgressDialog();
                        if (response.getCode().equals("100")) {
                            Toast.makeText(context, context.getString(R.string.error_no_update_content), Toast.LENGTH_SHORT).show();
                        }else if(response.getCode().equals("101")){
                            Toast.makeText(context, context.getString(R.string.error_invalid_chano), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (showProgress) {
                    closeProgressDialog();
                    // This error path shows a literal message rather than a string resource.
                    Toast.makeText(CheckUpdata.this.context, "与服务器通信失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, this.sessionKey);
    }


    /**
     * Example: the first call for URL U finds no task, reads the length L off-thread and calls
     * requestDownload(U, ..., L); a later call for U finds that task in the manager, resumes it
     * and shows its progress dialog again.
     */
    final void autoUpdate(final String url, final String mimeType, final boolean isForce) {

        DownloadTask task = getDownloadTask(url);
        if (task != null) {

            DownloadManager2.getInstance(). resume(task, mDownloadListener);
            showDownloadDialog(task,isForce);
        } else {
            HttpURLConnection localConnection = null;
            try {
                // openConnection does not send the request; getContentLength on the worker thread
                // does, which keeps the network call off the UI thread.
                localConnection = (HttpURLConnection) new URL(url).openConnection();

            } catch (Exception localException) {

                localException.printStackTrace();
            }
            final HttpURLConnection finalLocalConnection = localConnection;

            new Thread(new Runnable() {
                public void run() {
                    // If the URL could not be opened, the thread ends and no download or dialog
                    // follows.
                    if (finalLocalConnection == null) {
                        return;
                    }
                    // getContentLength gives -1 when the server sends no length, and that value is
                    // stored as the task's total bytes.
                    final long length = finalLocalConnection.getContentLength();
                    finalLocalConnection.disconnect();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // The second argument is taken as a content disposition; when
                            // FileNameUtils finds no name in it, the title falls back to the file
                            // name in the URL.
                            requestDownload(url, "示例应用", mimeType, length, isForce);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Confirmation for an optional update; confirming calls autoUpdate with isForce false, so the
     * download dialog that follows can be cancelled.
     */
    final void updateDialog(final String url, final String mimeType) {
        dialog = new NewVersionDialog(context, R.style.dialog);
        dialog.setCancelable(true);
        // The back key can dismiss this prompt, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButtonConfirm().setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                CheckUpdata.this.autoUpdate(url, mimeType,false);
                dialog.dismiss();
            }
        });
        dialogManager.add(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialogManager.contains(dialog)) {
                    dialogManager.remove(dialog);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shown when the package is already downloaded; it cannot be cancelled, so the confirm button
     * is the way out: it runs the listener if one is given, then dismisses.
     */
    private void installDialog(final View.OnClickListener listener) {
        final NewVersionDialog dialog = new NewVersionDialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTextUpdateContent(context.getResources().getString(R.string.package_exists));
        dialog.setButtonConfirmTxt(context.getResources().getString(R.string.install_immediately));
        dialog.getButtonConfirm().setOnClickListener(new View.OnClickListener() {
                                                         public void onClick(View v) {
                                                             if (listener != null) {
                                                                 listener.onClick(v);
                                                             }
                                                             dialog.dismiss();
                                                         }
                                                     }
        );

        dialogManager.add(dialog);
        dialog.show();
    }

    private void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context, R.style.ProgressDialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            try {
                mProgressDialog.show();
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Ends the checking spinner with a done message; a RuntimeException from the dialog is
     * ignored, and clearing the field makes further calls do nothing.
     */
    final void closeProgressDialog() {
        if (this.simpleDialog != null) {
            try {
                simpleDialog.simpleDone("检查成功");
            } catch (RuntimeException localRuntimeException) {
            }

            this.simpleDialog = null;
        }
    }


    /**
     * Lets the caller react when a forced download is abandoned; the download dialog's button
     * calls it only when isForce is true.
     */
    public interface UpdateAPPListener {
        public void onCannel();
    }

    /**
     * Starts the task with the shared listener, shows a start toast that leads to the download
     * list when tapped, then opens the progress dialog.
     */
    final void addDownloadTask(final DownloadTask task, final boolean isForce) {
        DownloadManager2.getInstance().start(task, mDownloadListener);
        SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
        if (((Activity) context).hasWindowFocus())  {
            String titleStr = StringUtils.ellipsize(task.getTitle(), 25);
            ToastManager.getInstance().show((Activity) context,
                    titleStr + " " + context.getString(R.string.download_begin_toast),
                    R.string.download_click_toast,
                    new OnClickWrapper("download", new SuperToast.OnClickListener() {
                        @Override
                        public void onClick(View view, Parcelable token) {
                            context.startActivity(new Intent(context, DownloadListActivity.class));
                            SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
                        }
                    }));
        }
        showDownloadDialog(task,isForce);

    }
    /**
     * In forced mode the dialog cannot be cancelled and its confirm button and download line are
     * hidden. The dialog is itself a Runnable and is started on its own thread before it is shown.
     */
    private void showDownloadDialog(final DownloadTask task, final boolean isForce) {

        downloadAppDialog = new DownloadAppDialog(context, R.style.dialog, task, this);
        if (isForce) {
            downloadAppDialog.setCancelable(false);
            downloadAppDialog.setCanceledOnTouchOutside(false);
            downloadAppDialog.getButtonConfirm().setVisibility(View.INVISIBLE);
            downloadAppDialog.getDownloadLine().setVisibility(View.INVISIBLE);
        }
        // The button pauses the task rather than removing it, so a later autoUpdate for the same
        // URL finds it in the manager and resumes it.
        downloadAppDialog.getButtonConfirm().setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (task != null) {
                    DownloadManager2.getInstance().pause(task, mDownloadListener);
                }
                downloadAppDialog.dismiss();
                // onCannel fires only when isForce is true and a listener was given.
                if (isForce){
                    if (mUpDateListener!=null){
                        mUpDateListener.onCannel();
                    }
                }
            }
        });
        new Thread(downloadAppDialog).start();
        downloadAppDialog.show();
    }

    /**
     * Acts only when the task is in status 16; other statuses do nothing. An existing file is
     * opened with an ACTION_VIEW intent, while a missing one brings a confirm dialog whose
     * positive button resumes the task.
     */
    final void openFile(final DownloadTask task) {
        if (task.getStatus() == 16) {
            Context context = this.context;
            File file = new File(task.getFilePath());
            if (file.exists() && file.isFile()) {
                String mimeType = task.getMimeType();
                // An empty or generic octet-stream type is replaced by a lookup on the file path
                // through MimeTypeHelper.
                if (TextUtils.isEmpty(mimeType) || mimeType.equals("application/octet-stream")) {
                    mimeType = getFileMimeType(file.getAbsolutePath());

                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(file);
                if ("*/*".equals(mimeType)) {
                    intent.setData(uri);
                } else {
                    intent.setDataAndType(uri, mimeType);
                }
                try {

                    PackageManager pm = context.getPackageManager();
                    List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
                    // No matching activity means the method returns without any message.
                    if (infos.size() == 0) {
                        return;
                    }
                    // Skip when the only handler is this app itself
                    if (infos.size() == 1 && context.getApplicationInfo().packageName.equals(infos.get(0).activityInfo.packageName)) {
                        return;
                    }
                    // FLAG_ACTIVITY_NEW_TASK starts the viewer in a task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                } catch (SecurityException e) {
                }
            } else {
                DialogManager.getInstance().showConfirm(context, null, new DialogConfig(context.getString(R.string.download_file_not_exist_title),
                        context.getString(R.string.download_file_not_exist_msg), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resumes with the one-argument resume, without passing mDownloadListener.
                        DownloadManager2.getInstance().resume(task);
                    }
                }));

            }
        }
    }

    /**
     * Reuses one MimeTypeHelper, created from the stored context on the first call.
     */
    private String getFileMimeType(String fileName) {
        if (mMimeTypeInstance == null) {
            mMimeTypeInstance = MimeTypeHelper.getInstance(context);
        }

        return mMimeTypeInstance.getMimeType(fileName);
    }

    /**
     * Builds a task with title, URL, MIME type, size and a cookie header, adds it to the manager,
     * then branches on findTask. A found task in status 16 gets the install dialog and any other
     * found task a toast leading to the download list; when findTask returns null the task is
     * started, after a confirmation on mobile data.
     */
    public void requestDownload(String url, String contentDisposition, String mimeType, long contentLength, final boolean isForce) {
        DownloadTask task = new DownloadTask();
        String title =  FileNameUtils.parseContentDisposition(contentDisposition);
        if (TextUtils.isEmpty(title)) {
            title = FileNameUtils.parseUrlFileName(url);
        }
        task.setTitle(title);
        task.setUrl(url);
        task.setMimeType(mimeType);
        task.setTotalBytes(contentLength);
        // Before API 21, CookieSyncManager is created before CookieManager is read.
        if (DeviceInfo.getSdkVersion() < 21) {
            CookieSyncManager.createInstance(context);
        }
        // Cookies that the WebView stores for this URL go out with the download request.
        String cookie = CookieManager.getInstance().getCookie(url);
        task.putHeader("Cookie", cookie);
        DownloadManager2.getInstance().addTask(task);
        final DownloadTask downloadTask = DownloadManager2.getInstance().findTask(task);
        if (downloadTask != null) {

            String titleStr = StringUtils.ellipsize(downloadTask.getTitle(), 25);
            if (downloadTask.getStatus() == 16) {
                installDialog(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      openFile(downloadTask);
                                      SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
                                  }
                              }
                );
            } else {
                ToastManager.getInstance().show((Activity) context,
                        titleStr + " " + context.getString(R.string.download_taskexist_toast),
                        R.string.download_click_toast,
                        new OnClickWrapper("download", new SuperToast.OnClickListener() {
                            @Override
                            public void onClick(View view, Parcelable token) {
                                context.startActivity(new Intent(context, DownloadListActivity.class));
                                SuperActivityToast.clearSuperActivityToastsForActivity((Activity) context);
                            }
                        }));
            }
        } else {
            // On mobile data the task starts only after the user confirms; otherwise it starts at
            // once.
            if (isMobileConnection()) {
                    final DownloadTask newTask = task;
                    DialogManager.getInstance().showConfirm(context, null, new DialogConfig(context.getString(R.string.download_dialog_prompt),
                            context.getString(R.string.download_tip_no_wifi), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            addDownloadTask(newTask, isForce);
                        }
                }));
            } else {
                addDownloadTask(task, isForce);
            }
        }
    }

    /**
     * True only when an active network exists and its type is mobile; with no active network it
     * gives false, so a download starts without the prompt.
     */
    private boolean isMobileConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }


    /**
     * Called by DownloadAppDialog; opens the task's file when one is given, then dismisses the
     * dialog whether or not a task was passed.
     */
    @Override
    public void onDownloaded(final DownloadTask task) {
        if (task != null) {
            openFile(task);
        }
        if (downloadAppDialog!= null){
            downloadAppDialog.dismiss();
        }
    }

    /**
     * Scans the manager's tasks in order and returns the first whose URL equals the given one
     * exactly; an empty list or no match gives null.
     */
    private DownloadTask getDownloadTask(String url) {
        List<DownloadTask> mDownloadTasks = DownloadManager2.getInstance().getTasks();

        if (!mDownloadTasks.isEmpty()) {
            DownloadTask task;
            for (Iterator localIterator = mDownloadTasks.iterator(); localIterator.hasNext(); ) {

                task = (DownloadTask) localIterator.next();
                if (task.getUrl().equals(url)) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Resumes a task with the shared listener, asking for confirmation first on mobile data, as
     * requestDownload does for new tasks.
     */
    private void resumeDownload(final DownloadTask task) {
        if (isMobileConnection()) {
            DialogManager.getInstance().showConfirm(context, null, new DialogConfig("提示", "当前不在wifi环境，下载将消耗您的移动流量，确定下载？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    DownloadManager2.getInstance().resume(task, mDownloadListener);
                }
                }));
        }else {
            DownloadManager2.getInstance(). resume(task, mDownloadListener);
        }
    }
}
