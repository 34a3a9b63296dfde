package com.fenvemex.hsbb.common.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public abstract class HSDownloadListener {


    public void completed(BaseDownloadTask task) {
    };


    public void error(BaseDownloadTask task, Throwable e) {
    }


    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }


    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

}
