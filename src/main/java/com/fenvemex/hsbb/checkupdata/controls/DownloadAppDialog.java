/*
 * Shows download progress for a DownloadTask in a dialog and reports when the task finishes. The
 * constructor inflates the layout and fixes the progress bar's range at 100. run() sleeps between
 * polls, so it blocks whatever thread calls it. Once a second it posts the percentage from
 * getDownloadProgress to the bar and label on the Activity's UI thread. It calls the listener when
 * the task reaches 100 percent or status 16. The confirm button and divider line are exposed
 * through getters so callers can wire them up.
 */
package com.fenvemex.hsbb.checkupdata.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.checkupdata.R;
import com.melnera.download.DownloadTask;

import java.util.Locale;

public class DownloadAppDialog extends Dialog implements Runnable{

    private Button buttonConfirm;
    private RelativeLayout downloadingView;
    private TextView nameTxt;
    ProgressBar mProgressbar;
    TextView progressTxt;
    private View downloadLine;
    DownloadTask mTask;
    private onDownloadedListener mListener;
    /**
     * Cast to Activity inside run(), so the dialog must be built with an Activity context or the
     * poll throws ClassCastException.
     */
    private Context mContent;

    public DownloadAppDialog(Context context, int themeResId, DownloadTask task, onDownloadedListener listener) {
        super(context, themeResId);
        mContent = context;
        mTask = task;
        mListener = listener;
        init();
    }

    private void init() {
        setContentView(R.layout.download_dialog_new_version);
        buttonConfirm = findViewById(R.id.button_confirm);
        nameTxt = findViewById(R.id.app_name_txt);
        mProgressbar = findViewById(R.id.download_progress_bar);
        progressTxt = findViewById(R.id.download_progress_txt);
        downloadLine = findViewById(R.id.download_line);
        // Matches the 0–100 percentage returned by getDownloadProgress, so that value maps
        // straight onto the bar.
        mProgressbar.setMax(100);
    }


    public Button getButtonConfirm() {
        return buttonConfirm;
    }

    public View getDownloadLine() {
        return downloadLine;
    }

    @Override
    public void run()
    {
        if(null != mTask){
            while(true)
            {
                // Ends the loop without notifying the listener if the computed percentage exceeds
                // 100, for example when downloaded is larger than total.
                if(getDownloadProgress(mTask) > 100)
                    return;
                try {
                    // One-second poll interval; an interrupt is only logged and the loop keeps
                    // polling.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ((Activity) mContent).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the UI thread, so the update is posted
                        // there; each call reads the task afresh, so the bar and the text can show
                        // slightly different values.
                        mProgressbar.setProgress(getDownloadProgress(mTask));
                        progressTxt.setText(getDownloadProgress(mTask) + "%");
                    }
                });

                int status = mTask.getStatus();
                // Completion is either a percentage of exactly 100 or status 16, the code
                // getDownloadInfo labels as success; the listener is called on the thread running
                // this loop.
                if(getDownloadProgress(mTask) == 100 || status == 16){
                    mListener.onDownloaded(mTask);
                    break;
                }
                // Any status other than 1, 2 or 4 (shown as pending, speed and paused in
                // getDownloadInfo) stops polling without calling the listener.
                if(status != 1 && status != 2 && status != 4)
                    break;
            }
        }
    }


    /**
     * Percentage as an int, computed in long arithmetic before the cast: downloaded 512 of total
     * 2048 gives 51200 / 2048 = 25. A total of zero or less returns 0 instead of dividing by zero.
     */
    public int getDownloadProgress(DownloadTask task){
        long downloaded = task.getDownloaded();
        long total = task.getTotal();

        if(total <= 0)
            return 0;

        return (int)(downloaded * 100 / total);
    }


    /**
     * Builds a size string in the form downloaded/total using DownloadTask.formatSize, or the
     * unknown-size text alone when total is not positive; Locale.CHINA is passed to every format
     * call.
     */
    private String getDownloadInfo(DownloadTask task) {
        long downloaded = task.getDownloaded();
        long total = task.getTotal();
        long speed = task.getSpeed();
        String percentBefore;
        String percentAfter;
        String percentDivide = "/";
        if (total <= 0) {
            percentBefore = getContext().getString(R.string.download_info_unknow_size);
            percentDivide = "";
            percentAfter = "";
        } else {
            percentBefore = String.format(Locale.CHINA, "%s",
                    DownloadTask.formatSize(downloaded));
            percentAfter = String.format(Locale.CHINA, "%s",
                    DownloadTask.formatSize(total));
        }

        String status;

        switch (task.getStatus()) {

            case 2:
                status = String.format(Locale.CHINA, "%s/s" , DownloadTask.formatSize(speed));
                break;

            case 8:
                status = getContext().getString(R.string.download_info_cancel);
                break;

            case 4:
                status = getContext().getString(R.string.download_info_pause);
                break;

            case 1:
                status = getContext().getString(R.string.download_info_pending);
                break;

            case 16:
                status = getContext().getString(R.string.download_info_success);
                break;

            default:
                status = getContext().getString(R.string.download_info_failed);
                break;
        }

        return String.format(Locale.CHINA, "%s%s%s", percentBefore, percentDivide, percentAfter);
    }


    /**
     * Callback that run() fires once the task completes, receiving the same task the dialog was
     * given.
     */
    public interface onDownloadedListener{
        void onDownloaded(DownloadTask task);
    }

}
