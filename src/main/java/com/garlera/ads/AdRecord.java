package com.garlera.ads;

/** An app-download ad kept until its app is downloaded and installed, with the URLs that report both. */
public class AdRecord {
    private final int id;
    private final String downloadReport;
    private final String installReport;

    public AdRecord(int id, String downloadReport, String installReport) {
        this.id = id;
        this.downloadReport = downloadReport;
        this.installReport = installReport;
    }

    public int getId() {
        return id;
    }

    public String getDownloadReport() {
        return downloadReport;
    }

    public String getInstallReport() {
        return installReport;
    }
}
