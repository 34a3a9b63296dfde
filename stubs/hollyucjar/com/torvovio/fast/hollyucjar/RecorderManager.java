/*
 * Stand-in for the customer-service SDK's RecorderManager (com.torvovio.fast.hollyucjar), not
 * served: records the voice message of the service page with the platform's MediaRecorder into
 * a new file of the given folder.
 */
package com.torvovio.fast.hollyucjar;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class RecorderManager {

    private static RecorderManager sInstance;

    private final String mDir;
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private AudioStateListener mListener;

    private RecorderManager(String dir) {
        mDir = dir;
    }

    public static synchronized RecorderManager getInstance(String dir) {
        if (sInstance == null) {
            sInstance = new RecorderManager(dir);
        }
        return sInstance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    /** Starts recording into a new .amr file; the listener hears when it runs. */
    public void prepareAudio() throws IOException {
        File dir = new File(mDir);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".amr");
        mCurrentFilePath = file.getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(mCurrentFilePath);
        mMediaRecorder.prepare();
        mMediaRecorder.start();
        if (mListener != null) {
            mListener.wellPrepared();
        }
    }

    /** Stops the recording and keeps its file. */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // stopped before any sound was taken: the file stays empty
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /** Stops the recording and deletes its file. */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    public interface AudioStateListener {
        void wellPrepared();
    }
}
