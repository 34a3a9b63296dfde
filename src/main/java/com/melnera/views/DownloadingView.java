/*
 * Shows one active download row: file name, type icon, progress bar, size text, a status or speed
 * line and a control button. create inflates the layout, and initViews caches the children and
 * wires the control button. setDownloadTask, also reached through updateTask, then refreshes every
 * field from a DownloadTask, so the same row can be updated repeatedly. Control clicks go to the
 * Listener, which never becomes null because a no-op listener stands in for a missing or null one.
 * In check mode the checkbox takes the control button's place.
 */
package com.melnera.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnera.browser.R;
import com.melnera.download.DownloadTask;
import com.melnera.download.category.FileCategory;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.melnera.util.MimeTypeHelper;

import java.util.Locale;

public class DownloadingView extends  RelativeLayout{
	private static final String LOG_TAG = "Download";
	private ImageView iconView;
	private TextView nameView;
	private ProgressBar progressBar;
	private TextView infoView;
	private ImageView controlButton;
	private TextView speedView;
	
    public DownloadingView(Context context) {
		super(context);
	}

	public DownloadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownloadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Same as setDownloadTask; callers use it for repeated refreshes.
	 */
	public void updateTask(DownloadTask task){
		setDownloadTask(task);
	}

    public interface Listener {
        void onControlClick(DownloadingView view);
    }

    /**
     * Starts as a no-op, so a click before setListener does nothing instead of throwing.
     */
    Listener listener = new NoOpListener();

    @SuppressLint("InflateParams")
	public static DownloadingView create(Context context,  DownloadTask task) {
        DownloadingView view = (DownloadingView)
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.downloading_item_layout, null);

        view.initViews(task);
        return view;
    }

    public void setCheckStatus(boolean isCheckMode) {
        // 判断是否为多选状态
    	int visible = isCheckMode ? View.VISIBLE : View.GONE;
        findViewById(android.R.id.checkbox).setVisibility(visible);

        // The control button gets the opposite visibility of the checkbox, so exactly one of the
        // two shows.
        if(isCheckMode) {
            visible = View.GONE;
        } else {
        	visible = View.VISIBLE;
        }
        findViewById(R.id.control).setVisibility(visible);
    }

    private void initViews(DownloadTask task) {
    	progressBar = findViewById(R.id.progress);
        nameView = findViewById(R.id.name);
        iconView = findViewById(R.id.icon);
        infoView = findViewById(R.id.info);
        speedView = findViewById(R.id.download_speed);
        controlButton = findViewById(R.id.control);
        // The handler reads the listener field at click time, so a listener set later through
        // setListener still receives clicks.
        controlButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onControlClick(DownloadingView.this);
            }
        });
        // The children must be cached above before this runs, since setDownloadTask writes to all
        // of them.
        setDownloadTask(task);
    }

    public void setListener(Listener listener) {
        // avoid NPE
        if (listener == null) {
            listener = new NoOpListener();
        }

        this.listener = listener;
    }
    
    private static class NoOpListener implements Listener {
        @Override
        public void onControlClick(DownloadingView view) {
        }
    }

    /**
     * Icon resolution runs again on every update. The extension keeps its dot, so "app.apk" gives
     * ".apk", and a name without a dot passes null to FileCategory.
     */
    public void setDownloadTask(DownloadTask task){
        nameView.setText(task.getFileName());
        progressBar.setProgress(getDownloadProgress(task));
        String mimeType = task.getMimeType();
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MimeTypeHelper.getInstance(getContext()).getMimeType(task.getFilePath());
        }

        String fileName = task.getFileName();
        int dotIndex = fileName.lastIndexOf(".");
        String ext = null;
        if (dotIndex >= 0) {
            ext = fileName.substring(dotIndex);
        }
        FileCategory fileCategory = FileCategory.fromFile(getContext(), ext, task.getMimeType());
        int res = FileCategory.getIconResource(fileCategory);
        iconView.setImageResource(res);
    	updateInfo(task);
    }
    
    private void updateControlIcon(DownloadTask task) {
        int stat = task.getStatus();
        // Status 2 shows the pause icon and status 1 the wait icon; every other status shows the
        // resume icon.
        if (stat == 2) {
        	controlButton.setImageResource(R.drawable.ic_download_pause);
        } else if (stat == 1) {
        	controlButton.setImageResource(R.drawable.ic_download_wait);
        } else {
        	controlButton.setImageResource(R.drawable.ic_download_resume);
        }
    }

    /**
     * Text first, then the control icon; both are derived only from the task's current values.
     */
    private void updateInfo(DownloadTask task) {
    	infoView.setText(getDownloadInfo(task));
    	updateControlIcon(task);
    }

    /**
     * Percent is rounded down and multiplied before dividing so small fractions survive. For
     * example, 512 of 2048 bytes gives 51200 / 2048 = 25, and 3 of 1000 gives 0. A zero or
     * negative total gives 0.
     */
    public int getDownloadProgress(DownloadTask task) {
        long cur = task.getDownloaded();
        long total = task.getTotal();
        int progress = 0;
        if (total <= 0) {
            progress = 0;
        } else {
            progress = (int) (cur * 100 / total);
        }
        return progress;
    }

    /**
     * Besides returning the size text, this writes the status or speed line into speedView, so one
     * call from updateInfo fills both text views. The size text is downloaded/total, each part
     * formatted by DownloadTask.formatSize, or the unknown-size string when total is zero or less.
     */
    private String getDownloadInfo(DownloadTask task) {
        long cur = task.getDownloaded();
        long total = task.getTotal();
        String totalStr;
        if (total <= 0) {
            totalStr = getContext().getString(R.string.download_info_unknow_size);
        } else {
            final Locale locale = Locale.CHINA;
            final String curStr = DownloadTask.formatSize(cur);
            totalStr = DownloadTask.formatSize(total);
            totalStr = String.format(locale, "%s/%s", curStr, totalStr);
        }

        String tips;
        // Status 2 shows the current speed per second instead of a label; any status value not
        // listed falls to the failed message.
        switch (task.getStatus()) {
        case 4:
            tips = getContext().getString(R.string.download_info_pause);
            break;
        case 8:
            tips = getContext().getString(R.string.download_info_cancel);
            break;
        case 16:
            tips = getContext().getString(R.string.download_info_success);
            break;
        case 2:
            long speed = task.getSpeed();
            tips = String.format(Locale.CHINA, "%s/s", DownloadTask.formatSize(speed));
            break;
        case 1:
            tips = getContext().getString(R.string.download_info_pending);
            break;
        default:
            tips = getContext().getString(R.string.download_info_failed);
            break;
        }
        speedView.setText(tips);
        return totalStr;
    }

    /**
     * Writes a debug line under the Download tag through LogUtil.
     */
    private void log(String info) {
        LogUtil.d(LOG_TAG, info);
    }
}
