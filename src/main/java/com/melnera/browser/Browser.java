/*
 * Hosts a browser view inside a RelativeLayout and handles the downloads it starts. Static methods
 * manage the shared DownloadManager2: initDownloader sets it up with the download folder at most
 * once until releaseDownloader closes it, and one static flag guards both. The inner
 * DownloadCallback is the view's callback. Its onDownloadStart builds a DownloadTask, then reports
 * an existing task, asks for confirmation on a mobile connection, or starts the task at once. Its
 * openFile hands a completed file to another app. Most navigation and lifecycle methods are
 * declared native, and the plain Java methods at the end wrap some of them.
 */
package com.melnera.browser;

import a.does.not.Exists2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.melnera.activity.DownloadListActivity;
import com.melnera.browser.constants.RequestCodes;
import com.melnera.browser.view.BrowserView;
import com.melnera.browser.view.resource.ResourceInfo;
import com.melnera.dialog.CustomDialog;
import com.melnera.dialog.DialogInfo;
import com.melnera.dialog.DialogManager;
import com.melnera.dialog.config.DialogConfig;
import com.melnera.download.DownloadFolder;
import com.melnera.download.DownloadListener;
import com.melnera.download.DownloadManager2;
import com.melnera.download.DownloadTask;
import com.melnera.toast.ToastManager;
import com.melnera.util.FileNameUtils;
import com.melnera.util.MimeTypeHelper;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.melnera.util.StringUtils;

import java.io.File;
import java.util.List;

public class Browser extends RelativeLayout{
	BrowserListener listener;
	Activity mActivity;
	ProgressBar progressBar;

	BrowserView browserView;

	RelativeLayout topLayout;

	RelativeLayout bottomLayout;

	private boolean attached;
	boolean paused;

	/**
	 * Shared by every instance and by the static methods. It is set only after init returns, so an
	 * init that throws leaves it false and a later call tries again.
	 */
	private static boolean downloaderInitialized = false;
	private DialogManager.DialogCallback dialogCallback;

	static{
		fixHelper.fixfunc(new int[]{189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205,
				206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216});
		if(Build.VERSION.SDK_INT <= 0){
			Exists2.class.toString();
		}
	}

	/**
	 * Repeated calls do nothing until releaseDownloader clears the flag; the folder is taken from
	 * DownloadFolder for the given context.
	 */
	public static void initDownloader(Context context){
		if(!(downloaderInitialized)){
			DownloadManager2 downloadManager = DownloadManager2.getInstance();
			downloadManager.init(DownloadFolder.getFolder(context), context);
			downloaderInitialized = true;
		}
	}

	/**
	 * Closes the manager only when the flag says it was initialized, so a second call, or a call
	 * before init, does nothing.
	 */
	public static void releaseDownloader(){
		if(downloaderInitialized){
			DownloadManager2.getInstance().close();
			downloaderInitialized = false;
		}
	}

	public static void openDownloadList(Context context){
		Intent intent = new Intent(context, DownloadListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Implements BrowserView.ViewCallback on top of the outer Browser's fields: it supplies the
	 * activity and the top, bottom and content containers. It also owns the download progress
	 * listener and a MIME helper that is created on first use.
	 */
	class DownloadCallback implements BrowserView.ViewCallback{
		private DownloadCallback(){}

		@Override
		public void showDialog(final DialogInfo dialogInfo){
			// Skips the dialog while the activity is finishing, because a dialog cannot be shown
			// on a window that is going away.
			if(!mActivity.isFinishing()){
				DialogManager.getInstance().show(getActivity(), dialogCallback, dialogInfo);
			}
		}

		@Override
		public boolean tryStartActivity(Intent intent){
			// Any exception, not only ActivityNotFoundException, is returned as false instead of
			// propagating; success launches with the file-chooser request code.
			try{
				mActivity.startActivityForResult(intent, RequestCodes.getFileChooserRequestCode());
				return true;
			}catch(Exception e){}

			return false;
		}

		/**
		 * getActiveNetworkInfo returns null when no network is active, which counts as not mobile,
		 * so the download then starts without the confirmation dialog.
		 */
		private boolean isMobileConnection(){
			ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
		}

		/**
		 * Starts the task with the shared progress listener, shows a toast with a clickable
		 * action, and tells the page listener the URL if one is set. The toast name is limited to
		 * 25 by StringUtils.ellipsize and followed by a space before the message.
		 */
		final void startDownloadTask(DownloadTask taskToAdd){
			DownloadManager2.getInstance().startTask(taskToAdd, mDownloadListener);
			String taskName = StringUtils.ellipsize(taskToAdd.getFileName(), 25) + " ";
			ToastManager
			.getInstance()
			.show(mActivity,
					taskName + mActivity.getString(R.string.download_begin_toast),
					R.string.download_click_toast,
					new OnClickWrapper("download", new OpenDownloadListClickListener(
							this)));
			if(listener != null){
				listener.onPageDownloadContent(taskToAdd.getUrl());
			}
			// The flag is read with a default of false, so the dialog appears on the first
			// download after a fresh install and never again once true is saved.
			boolean isFirstDownload = SPValueUtils.readSPBoolean(mActivity, "firstDownload", false);
			if(!isFirstDownload){
				showCustomDialog(R.drawable.my_download);
				SPValueUtils.saveSPBoolean(mActivity, "firstDownload", true);
			}
		}

		/**
		 * Builds a dialog from the given drawable and the download message; only the positive
		 * button has a listener.
		 */
		private void showCustomDialog(final int imageId){
			CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
			builder.setIcon(imageId);
			builder.setMessage(getResources().getString(R.string.download_msg));
			builder.setPositiveButton(getResources().getString(R.string.confirm), new ConfirmClickListener(this));
			builder.create().show();
		}

		/**
		 * The file name comes from the Content-Disposition header, falling back to parsing the URL
		 * when that yields nothing. The page's cookies for the URL are copied into a Cookie
		 * header, so the download sends the same cookies as the page.
		 */
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength){
			DownloadTask taskToAdd = new DownloadTask();
			String fileName = FileNameUtils.parseContentDisposition(contentDisposition);
			if(TextUtils.isEmpty(fileName)) fileName = FileNameUtils.parseUrlFileName(url);
			taskToAdd.setFileName(fileName);
			taskToAdd.setUrl(url);
			taskToAdd.setMimeType(mimeType);
			taskToAdd.setTotalBytes(contentLength);
			taskToAdd.putHeader("Cookie", CookieManager.getInstance().getCookie(url));
			DownloadManager2.getInstance().addTask(taskToAdd);
			// A non-null result leads to the "task exists" toast, whose click action differs when
			// the task's status is 16. A null result means confirmation on a mobile connection, or
			// an immediate start otherwise.
			DownloadTask existingTask = DownloadManager2.getInstance().findTask(taskToAdd);
			if(existingTask != null){
				String taskName = StringUtils.ellipsize(existingTask.getFileName(), 25) + " ";
				if(existingTask.getStatus() == 16){
					ToastManager
					.getInstance()
					.show(mActivity,
							taskName + mActivity.getString(R.string.download_taskexist_toast),
							R.string.download_click_toast,
							new OnClickWrapper("download", new OpenExistingTaskClickListener(this, existingTask)));
				}else{
					ToastManager.getInstance().show(mActivity, taskName + mActivity.getString(R.string.download_taskexist_toast), R.string.download_click_toast, new OnClickWrapper("download", new ExistingTaskClickListener(this)));
				}
			}else if(isMobileConnection()){
				DialogManager.getInstance().showConfirm(getContext(),
						null,
						new DialogConfig(mActivity
								.getString(R.string.download_dialog_prompt),
								mActivity.getString(R.string.download_tip_no_wifi),
								new WifiConfirmClickListener(this, taskToAdd)));
			}else{startDownloadTask(taskToAdd);}
		}

		@Override
		public ViewGroup getTopContainer(){
			return topLayout;
		}

		@Override
		public ViewGroup getBottomContainer(){
			return bottomLayout;
		}

		@Override
		public Activity getActivity(){
			return mActivity;
		}

		@Override
		public ViewGroup getContentContainer(){
			// The Browser layout itself serves as the container for page content.
			return Browser.this;
		}

		/**
		 * Created once per DownloadCallback and passed to every startTask call, so all tasks
		 * started from this callback report to the same listener.
		 */
		private DownloadListener mDownloadListener = new DownloadProgressListener(this);
		private MimeTypeHelper mMimeTypeInstance;

		private String getFileMimeType(String filePath){
			// MimeTypeHelper is fetched on the first call and reused for later lookups.
			if(mMimeTypeInstance == null){
				mMimeTypeInstance = MimeTypeHelper.getInstance(mActivity);
			}
			return mMimeTypeInstance.getMimeType(filePath);
		}

		final void openFile(DownloadTask downloadTask){
			// Returns silently for any status other than 16, so only tasks in that state are
			// opened.
			if(downloadTask.getStatus() != 16){
				return;
			}
			Context baseCtx = mActivity.getBaseContext();
			File tempFile = new File(downloadTask.getFilePath());
			if(tempFile.exists() && tempFile.isFile()){
				String mimeType = downloadTask.getMimeType();
				// An empty or generic octet-stream type is replaced by the type MimeTypeHelper
				// derives from the file path.
				if(TextUtils.isEmpty(mimeType) || mimeType.equals("application/octet-stream")){
					mimeType = getFileMimeType(tempFile.getAbsolutePath());
				}
				Intent tempIntent = new Intent(Intent.ACTION_VIEW);
				Uri tempUri = Uri.fromFile(tempFile);
				if("*/*".equals(mimeType)){
					tempIntent.setData(tempUri);
				}else{
					tempIntent.setDataAndType(tempUri, mimeType);
				}
				try{
					// Example: with no matching app the method returns without feedback; with two
					// matches, even if one is this app, the launch goes ahead and the system lets
					// the user choose.
					List<ResolveInfo> appList = baseCtx.getPackageManager().queryIntentActivities(tempIntent, PackageManager.GET_ACTIVITIES);
					int appCount = appList.size();
					if(appCount == 0) return;
					// do not open the file with this app itself
					if(appCount == 1){
						String currentPpName = baseCtx.getApplicationInfo().packageName;
						if(currentPpName.equals(appList.get(0).activityInfo.packageName)) return;
					}
					// Required because startActivity is called on the base context rather than on
					// an activity.
					tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					baseCtx.startActivity(tempIntent);
				}catch(ActivityNotFoundException e){}catch(SecurityException ex){}
			}else{
				// When the file is gone, a confirm dialog is shown whose listener receives this
				// callback and the task.
				DialogConfig config = new DialogConfig(mActivity.getString(R.string.download_file_not_exist_title), mActivity.getString(R.string.download_file_not_exist_msg), new RedownloadClickListener(this, downloadTask));
				DialogManager.getInstance().showConfirm(baseCtx, null, config);
			}
		}
	}

	/**
	 * Overload taking the nested BrowserListener type; the Java overload below, taking
	 * com.melnera.browser.BrowserListener, goes to setJsListener instead.
	 */
	public native void setListener(BrowserListener listener);

	/**
	 * Page events for loading, errors, resources, downloads, custom views and scrolling;
	 * DownloadCallback calls onPageDownloadContent on the listener field when it is set.
	 */
	public static interface BrowserListener{
		public void onPageLoadingStart(String url, android.graphics.Bitmap bitmap);

		public void onPageLoadingFinish();

		public void onReceivedError(String error);

		public void onPageLoadingProgressChange(int progress);

		public void onLoadResource(ResourceInfo info, String html);

		public void onPageDownloadContent(String url);

		public void shouCustomView();

		public void hideCustomView();

		public void onScrollChanged(int x, int y, int oldx, int oldy);
	}

	/**
	 * Each constructor calls init with the context right after super, so all three ways of
	 * creating the view share the same setup.
	 */
	public Browser(Context context){
		super(context);
		init(context);
	}

	public Browser(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}

	public Browser(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	private native void bindContext(Context ctx);

	public native void onDetach();

	public native void pause();

	public native void resume();

	public native void setDesktopMode(boolean enabled);

	public native boolean canGoBack();

	public native void goBack();

	public native void goForward();

	public native void stop();

	public native void reload();

	public native void loadUrl(String url);

	public native boolean isLoading();

	public native void clearHistory();

	public native BrowserView getmBrowserView();

	public native String getTitle();

	public native Bitmap getFavIcon();

	public native String getUrl();

	private native void init(Context context);

	public native void setJsListener(com.melnera.browser.BrowserListener listener);

	public native void setActivity(Activity activity);

	public native void onActivityResult(int requestCode, int resultCode, Intent data);

	@Override
	protected native void onAttachedToWindow();

	@Override
	protected native void onDetachedFromWindow();

	public native void onAttach();

	/** The page screen's listener: the same as its js listener. */
	public void setListener(com.melnera.browser.BrowserListener listener){
		setJsListener(listener);
	}

	public void attachActivity(Activity activity){
		setActivity(activity);
	}

	public boolean goBackIfPossible(){
		// Returns true only when canGoBack allowed a step and goBack was called; false means the
		// history had nothing to go back to.
		if(canGoBack()){
			goBack();
			return true;
		}
		return false;
	}

	public void setFloatingProgressVisibility(boolean visible){
		// Does nothing until progressBar has been assigned; when hidden the bar uses GONE, so it
		// takes no layout space.
		if(progressBar != null){
			progressBar.setVisibility(visible ? VISIBLE : GONE);
		}
	}
}
