/*
 * Holds one download task record as plain mutable state: an id, a source url, a local path, app
 * identifiers, display data (image url, name, package name), a download type, a time value and two
 * report urls. No method here does more than store or return a field, so any rule on these values
 * lives in the code that fills and reads the object. Callers either use the empty constructor with
 * setters, or the thirteen-argument constructor that fills every field at once.
 */
package com.fenvemex.hsbb.common.db.entity;

public class TasksManagerModel {

    /**
     * Boxed Long, so id is null until set, and unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long id;
    private String url;
    private String path;
    private Long appid;
    private String mainpackid;
    /**
     * Starts false for objects built with the empty constructor; the full constructor overwrites
     * it with its argument.
     */
    private boolean isShowNotify=false;
    private String imgUrl;
    private String name;
    private String packageName;
    private int downloadType;
    /**
     * Primitive long, so it reads 0 rather than null when never set.
     */
    private long time;
    private String reportDownloadUrl;

    public String getReportInstallUrl() {
        return reportInstallUrl;
    }

    public void setReportInstallUrl(String reportInstallUrl) {
        this.reportInstallUrl = reportInstallUrl;
    }

    /**
     * Declared after its accessors; Java lets methods use a field declared later in the class, so
     * this order has no effect.
     */
    private String reportInstallUrl;

    public TasksManagerModel() {
    }

    /**
     * The last two strings are the report download url and then the report install url; swapping
     * same-typed neighbours such as url and path still compiles, so argument order must be checked
     * by hand.
     */
    public TasksManagerModel(Long id, String url, String path,
                             Long appid, String mainpackid,
                             boolean isShowNotify,
                             String imgUrl, String name,
                             String packageName, int downloadType, long time,
                             String reportDownloadUrl,String reportInstallUrl) {
        this.id = id;
        this.url = url;
        this.path = path;
        this.appid = appid;
        this.mainpackid = mainpackid;
        this.isShowNotify = isShowNotify;
        this.imgUrl = imgUrl;
        this.name = name;
        this.packageName = packageName;
        this.downloadType = downloadType;
        this.time = time;
        this.reportDownloadUrl = reportDownloadUrl;
        this.reportInstallUrl=reportInstallUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getAppid() {
        return this.appid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public String getMainpackid() {
        return this.mainpackid;
    }

    public void setMainpackid(String mainpackid) {
        this.mainpackid = mainpackid;
    }

    /**
     * Bean introspection reads this get-prefixed boolean getter as a property named isShowNotify,
     * not showNotify.
     */
    public boolean getIsShowNotify() {
        return this.isShowNotify;
    }

    public void setIsShowNotify(boolean isShowNotify) {
        this.isShowNotify = isShowNotify;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getDownloadType(){
        return this.downloadType;
    }

    public void setDownloadType(int downloadType){
        this.downloadType=downloadType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReportDownloadUrl() {
        return reportDownloadUrl;
    }

    public void setReportDownloadUrl(String reportDownloadUrl) {
        this.reportDownloadUrl = reportDownloadUrl;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null string prints as
        // 'null', the same as the four-letter text null.
        return "TasksManagerModel{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", appid=" + appid +
                ", mainpackid='" + mainpackid + '\'' +
                ", isShowNotify=" + isShowNotify +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", downloadType=" + downloadType +
                ", time=" + time +
                ", reportDownloadUrl='" + reportDownloadUrl + '\'' +
                ", reportInstallUrl='" + reportInstallUrl + '\'' +
                '}';
    }
}
