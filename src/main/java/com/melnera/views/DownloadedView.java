/*
 * Shows one finished download as an icon, a name and a date-plus-size line, with a checkbox for
 * multi-select. create inflates the row layout and initViews caches the children before
 * setDownloadTask fills them, so setDownloadTask only works after initViews. Package archives take
 * their name and icon from ApkUtil. Other files get a category icon from FileCategory. Image files
 * are decoded from disk to serve as their own thumbnail.
 */
package com.melnera.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnera.browser.R;
import com.melnera.download.DownloadTask;
import com.melnera.download.category.FileCategory;
import com.melnera.util.ApkUtil;
import com.melnera.util.MimeTypeHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadedView extends RelativeLayout{

    public DownloadedView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
    
	public DownloadedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownloadedView(Context context) {
		super(context);
	}
	
    @SuppressLint("InflateParams")
	public static DownloadedView create(Context context, DownloadTask task) {
        DownloadedView view = (DownloadedView) ((LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.downloaded_item_layout, null);

        view.initViews(task);

        return view;
    }

    private void initViews(DownloadTask task) {
    	iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
        infoView = findViewById(R.id.info);
        setDownloadTask(task);
    }
    
    public void setDownloadTask(DownloadTask task){
    	infoView.setText(getDownloadInfo(task));
    	
    	String mimeType = task.getMimeType();
        // A null or empty MIME type from the task is replaced by a lookup on the file path.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MimeTypeHelper.getInstance(getContext()).getMimeType(task.getFilePath());
        }

        // Returns early with the app's name and icon when ApkUtil can read the archive; a null
        // result falls through to the generic file handling below.
        if (mimeType.equals("application/vnd.android.package-archive")) {
            ApkUtil.ApkInfo apkInfo = ApkUtil.getApkInfo(getContext(), task.getFilePath());
            if (apkInfo != null) {
                nameView.setText(apkInfo.name);
                iconView.setImageDrawable(apkInfo.icon);
                return;
            }
        }

        String fileName = task.getFileName();
        // The extension keeps its dot and starts at the last one, so "notes.tar.gz" gives ".gz"; a
        // name without a dot passes null.
        int dotIndex = fileName.lastIndexOf(".");
        String ext = null;
        if (dotIndex >= 0) {
            ext = fileName.substring(dotIndex);
        }
        FileCategory fc = FileCategory.fromFile(getContext(), ext, task.getMimeType());
        int res = FileCategory.getIconResource(fc);

        // Image files show the file itself, decoded at full size; the category icon is used when
        // decoding fails.
        if (fc == FileCategory.IMG) {
            Bitmap myBitmap = decodeFile(task.getFilePath());
            if (myBitmap != null) {
                iconView.setImageBitmap(myBitmap);
            } else {
            	iconView.setImageResource(res);
            }
        } else {
            iconView.setImageResource(res);
        }
        nameView.setText(task.getFileName());
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it; the stream is
     * closed in every case.
     */
    private Bitmap decodeFile(String path) {
        Bitmap b = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            b = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    /**
     * The inflated layout must contain a view with the id android.R.id.checkbox.
     */
    public void setCheckStatus(boolean isCheckMode) {
        final View checkbox = findViewById(android.R.id.checkbox);
        if (isCheckMode) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    private ImageView iconView;
    private TextView nameView;
    private TextView infoView;

    /**
     * Builds the date as yyyy-MM-dd, three spaces, then the total size formatted by
     * DownloadTask.formatSize; the date uses the device's default locale and time zone.
     */
    private String getDownloadInfo(DownloadTask task) {
        Date date = task.getDate();
        String prefix = new SimpleDateFormat("yyyy-MM-dd").format(date);

        long total = task.getTotal();
        return prefix + "   " + DownloadTask.formatSize(total);
    }

}
