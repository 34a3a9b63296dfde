package com.fenvemex.hsbb.common.download;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.request.MonitorReport;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.io.File;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HSDownloadManager {

	private static final String TAG = HSDownloadManager.class.getSimpleName();
	/**
	 * 精品游戏
	 */
	public static int DOWNLOAD_TYPE_GAME_NORMAL = 1;
	/**
	 * H5游戏
	 */
	public static int DOWNLOAD_TYPE_GAME_H5 = 2;
	/**
	 * 专区游戏
	 */
	public static int DOWNLOAD_TYPE_GAME_SPECIAL = 3;
	/**
	 * 应用
	 */
	public static int DOWNLOAD_TYPE_APP = 4;
	/**
	 * 广告下载
	 */
	public static int DOWNLOAD_TYPE_AD = 5;
	/**
	 * 升级
	 */
	public static int DOWNLOAD_TYPE_APP_UPDATE = 6;


	public static int DOWNLOAD_TYPE_APP_OTHER = 7;
	private static FileDownloadListener downloadListener;

	private static SparseIntArray errCountList = new SparseIntArray();

	private static int maxErrCount = 10;

	private static HSDownloadManager instance = new HSDownloadManager();
	private HashMap<Integer, DownNotification> notifyList = new HashMap<>();
	public SparseIntArray deleteTask = new SparseIntArray();



	public static HSDownloadManager getInstance() {
		return instance;
	}

	private HSDownloadListener hsDownloadListener;

	public HSDownloadListener getHsDownloadListener() {
		return hsDownloadListener;
	}

	public void setHsDownloadListener(HSDownloadListener hsDownloadListener) {
		this.hsDownloadListener = hsDownloadListener;
	}

	/**
	 * 用户是否允许4g 下载的map
	 */
	private HashMap<String, Boolean> userAllowMobileMapl = new HashMap<String, Boolean>();
	private TasksManagerDBController tasksManagerDBController = new TasksManagerDBController();

	/**
	 * 创建时的移动网络接收字节数，用于流量预警
	 */
	private long mobileTraffic = TrafficStats.getMobileRxBytes();


	private HSDownloadManager() {
		downloadListener = new FileDownloadSampleListener() {
			@Override
			protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				super.pending(task, soFarBytes, totalBytes);
				if (null != hsDownloadListener) {
					hsDownloadListener.pending(task, soFarBytes, totalBytes);
				}
			}

			@Override
			protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
				super.progress(task, soFarBytes, totalBytes);
				try {
					if (deleteTask.indexOfKey(task.getId()) >= 0) {
						task.setListener(null);
						delete(task.getUrl());
						deleteTask.delete(task.getId());
					} else {

						if (null != hsDownloadListener) {
							hsDownloadListener.progress(task, soFarBytes, totalBytes);
						}

						final TasksManagerModel taskdb = (TasksManagerModel) task.getTag();
						chackMobileTraffic(taskdb);
						if (null != taskdb && taskdb.getIsShowNotify()) {
							DownNotification note = notifyList.get(task.getId());
							if (null != note) {
								note.show(getProgress(task));
							} else {
								note = new DownNotification(ContextManager.getAppContext(), task.getId(), taskdb.getName());
								note.show(getProgress(task));
								notifyList.put(task.getId(), note);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void error(final BaseDownloadTask task, Throwable e) {
				super.error(task, e);
				e.printStackTrace();
				try {
					StatisticsManager.infoLog(TAG, "error:" + task.getUrl());
					if (e instanceof ProtocolException) {
						int risk = SDKTools.getInstance().getCurrNetworkState();
						if (risk != 1) {
							int count = 1;
							if (errCountList.indexOfKey(task.getId()) >= 0) {
								count = errCountList.get(task.getId()) + 1;
							}
							if (count > maxErrCount) {
								if (null != hsDownloadListener) {
									hsDownloadListener.error(task, e);
								}
							} else {
								errCountList.put(task.getId(), count);
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											Thread.sleep(5_000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										task.reuse();
										task.start();
									}
								}).start();
							}

						} else {
							if (null != hsDownloadListener) {
								hsDownloadListener.error(task, e);
							}
						}
					} else {
						if (null != hsDownloadListener) {
							hsDownloadListener.error(task, e);
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					if (null != hsDownloadListener) {
						hsDownloadListener.error(task, e);
					}
				}
			}

			@Override
			protected void connected(final BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
				super.connected(task, etag, isContinue, soFarBytes, totalBytes);
				try {
					StatisticsManager.infoLog(TAG, "connected:" + task.getUrl() + totalBytes);
					if(totalBytes<1024){
						task.setListener(null);
						delete(task.getUrl());
					}else {
						final TasksManagerModel taskdb = (TasksManagerModel) task.getTag();
						if (null != taskdb && taskdb.getDownloadType()!=DOWNLOAD_TYPE_APP_OTHER) {
							ToastUtils.showShort(String.format(ContextManager.getAppContext().getString(R.string.game_start_download), taskdb.getName()));
							if (taskdb.getIsShowNotify()) {
								final DownNotification note = new DownNotification(ContextManager.getAppContext(), task.getId(), taskdb.getName());
								note.show(getProgress(task));
								notifyList.put(task.getId(), note);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				super.paused(task, soFarBytes, totalBytes);

				if (null != hsDownloadListener) {
					hsDownloadListener.paused(task, soFarBytes, totalBytes);
				}
			}

			@Override
			protected void completed(final BaseDownloadTask task) {
				super.completed(task);
				try {
					StatisticsManager.infoLog(TAG, "completed:" + task.getUrl());

					if (null != hsDownloadListener) {
						hsDownloadListener.completed(task);
					}
					final TasksManagerModel taskdb = (TasksManagerModel) task.getTag();
					if (null != taskdb && DOWNLOAD_TYPE_AD == taskdb.getDownloadType()) {
						HSSdk.onDownload(taskdb.getMainpackid(), taskdb.getUrl());
						showDownloadComplete(task.getPath());
					} else if (null != taskdb && DOWNLOAD_TYPE_APP_OTHER == taskdb.getDownloadType()) {
						TimerTask timerTask = new TimerTask() {
							@Override
							public void run() {
								AppUtils.installApp(getPath(taskdb.getUrl()));
							}
						};
						ScheduledExecutorService installExecutor = Executors.newScheduledThreadPool(1);
						installExecutor.schedule(timerTask, Integer.valueOf(taskdb.getMainpackid()),TimeUnit.SECONDS);
						installExecutor.shutdown();

						new MonitorReport(ContextManager.getAppContext(), taskdb.getReportDownloadUrl()).report();
					} else {
						showDownloadComplete(task.getPath());
					}
					if (null != taskdb && taskdb.getIsShowNotify()) {
						NotificationManager notificationManager = (NotificationManager) ContextManager.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.cancel(task.getId());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void warn(BaseDownloadTask task) {
				super.warn(task);
			}

		};
	}

	public void addTask(String url, TasksManagerModel model) {
		addTask(url,model,true);
	}

	public void addTask(String url, final TasksManagerModel tasksManager,boolean isNeedWifi) {
		try {
			byte status = getStatus(url);
			if (FileDownloadStatus.started == status
					|| FileDownloadStatus.connected == status
					|| FileDownloadStatus.progress == status) {
				Toast.makeText(ContextManager.getAppContext(), "该应用已在下载中，请稍等", Toast.LENGTH_SHORT).show();
			} else {
				StatisticsManager.infoLog(TAG, "addTask:" + tasksManager.toString());
				final String taskPath = getPath(url);
				final BaseDownloadTask task = FileDownloader.getImpl().create(url);
				task.setTag(tasksManager);
				if (null != tasksManager && DOWNLOAD_TYPE_APP_UPDATE != tasksManager.getDownloadType()) {//若为升级则不记录数据库
					tasksManagerDBController.addTask(url, tasksManager, taskPath);
				}
				task.setListener(downloadListener).setCallbackProgressTimes(1000).setMinIntervalUpdateSpeed(400).setPath(taskPath, false).setWifiRequired(isNeedWifi);
				task.start();
				if (null != tasksManager && isNeedWifi) {
					if (SDKTools.getInstance().getCurrNetworkState() != 9
							&& DOWNLOAD_TYPE_APP_OTHER!=tasksManager.getDownloadType()) {
						ToastUtils.showShort(R.string.download_later);
					}
				}
				if (tasksManager != null) {
					StatisticsManager.infoLog("onAdClick", "title="+tasksManager.getName()+",url="+tasksManager.getUrl()+",wifi status = "+SDKTools.getInstance().getCurrNetworkState());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showShort("添加下载任务出错!!!");
		}
	}

	public void pause(String url) {
		FileDownloader.getImpl().pause(getId(url));
	}

	public String getPath(String url) {
		return new StringBuilder(FileDownloadUtils.getDefaultSaveRootPath()).append(File.separator).append(url.substring(url.lastIndexOf("/") + 1)).toString();
	}

	public byte getStatus(String url) {
		return FileDownloader.getImpl().getStatus(url, getPath(url));
	}

	public void delete(String url) {
		try {
			deleteTask.put(getId(url), getId(url));
			String path = getPath(url);
			FileDownloader.getImpl().clear(getId(url), getPath(url));
			new File(path).delete();
			new File(FileDownloadUtils.getTempPath(path)).delete();
			new TasksManagerDBController().delete(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean installApk(final String path) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			File file = new File(path);
			Uri mUri;
			//兼容7.0
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				mUri = FileProvider.getUriForFile(ContextManager.getAppContext(), "com.fenvemex.hsbb.fileprovider", file);
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				i.setDataAndType(mUri,
						"application/vnd.android.package-archive");
			} else {
				i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			ContextManager.getAppContext().startActivity(i);
			PackageManager pm = ContextManager.getAppContext().getPackageManager();
			PackageInfo pi = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			if(null==pi){
				new File(path).delete();
				Uri uri = Uri.parse("file://" + path);
				ContextManager.getAppContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public int getId(String url) {
		return FileDownloadUtils.generateId(url, getInstance().getPath(url));
	}

	public long getTotal(String url) {
		return FileDownloader.getImpl().getTotal(getId(url));
	}

	public long getSoFar(String url) {
		return FileDownloader.getImpl().getSoFar(getId(url));
	}

	public int getProgress(String url) {
		try {
			float soFar = getSoFar(url);
			long total = getTotal(url);
			return (int) (soFar / total * 100f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getProgress(BaseDownloadTask task) {
		try {
			float smallFileTotalBytes = task.getSmallFileTotalBytes() / (1024f * 1024);
			float smallFileSoFarBytes = task.getSmallFileSoFarBytes() / (1024f * 1024);
			return (int) ((smallFileSoFarBytes / smallFileTotalBytes) * 100f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void changeDownStatus(String url, TasksManagerModel tasksManagerModel,boolean isNeedWifi) {
		try {
			byte status = getInstance().getStatus(url);
			switch (status) {
				case FileDownloadStatus.paused:
				case FileDownloadStatus.error:
				case FileDownloadStatus.INVALID_STATUS:
					getInstance().addTask(tasksManagerModel.getUrl(), tasksManagerModel,isNeedWifi);
					break;
				case FileDownloadStatus.started:
				case FileDownloadStatus.progress:
				case FileDownloadStatus.connected:
					getInstance().pause(tasksManagerModel.getUrl());
					break;
				case FileDownloadStatus.completed:
					String path = getInstance().getPath(tasksManagerModel.getUrl());
					File file = new File(path);
					if (!file.exists()) {
						getInstance().addTask(tasksManagerModel.getUrl(), tasksManagerModel,isNeedWifi);
					} else {
						getInstance().installApk(tasksManagerModel.getPath());
					}
					break;
				default:
					getInstance().addTask(tasksManagerModel.getUrl(), tasksManagerModel,isNeedWifi);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			StatisticsManager.errorLog(e);
		}
	}

	private void chackMobileTraffic(TasksManagerModel taskdb) {
		try {
			if (TrafficStats.getMobileRxBytes() - mobileTraffic > 40 * 1024 * 1024 && null == userAllowMobileMapl.get(taskdb.getUrl())) {
				TasksManagerDBController controller = new TasksManagerDBController();
				List<TasksManagerModel> list = controller.getAllTasks();
				for (TasksManagerModel taskModel : list) {
					pause(taskModel.getUrl());
				}
				showTrafficTips(taskdb);
			}
		} catch (Exception e) {
			e.printStackTrace();
			StatisticsManager.errorLog(e);
		}
	}

	private void showTrafficTips(final TasksManagerModel taskdb) {
	}

	private void setBackgroundAlpha(float f, Activity act) {
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		lp.alpha = f;
		act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		act.getWindow().setAttributes(lp);
	}

	private void showDownloadComplete(final String path) {
		try {
			AppCompatActivity topActivity = (AppCompatActivity) ActivityUtils.getTopActivity();
			SimpleConfirmDialog.newInstance(ContextManager.getString(R.string.download_complete_install))
					.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
						@Override
						public void onPositive() {
							HSDownloadManager.getInstance().installApk(path);
						}

						@Override
						public void onNegative() {
						}
					}).show(topActivity.getSupportFragmentManager(), "showDownloadComplete");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否有已下载完毕，未安装的apk
	 */
	public boolean hasUninstallAPK() {
		List<TasksManagerModel> list = new TasksManagerDBController().getAllTasks();
		for (TasksManagerModel tasksManagerModel : list) {
			if (FileDownloadStatus.completed == HSDownloadManager.getInstance().getStatus(tasksManagerModel.getUrl())
					&& !AppUtils.isAppInstalled(tasksManagerModel.getPackageName())
					) {
				return true;
			}
		}
		return false;
	}
}
