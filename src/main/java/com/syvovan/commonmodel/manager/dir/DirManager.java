/*
 * Builds directory and file paths for the app's storage and cache folders. getDir joins the
 * storage directory from DirUtils, a fixed root folder, a category folder and a sub-folder, and
 * ends each part with the separator. The typed helpers getExceptionDir and getImageDir fix the
 * category and pass their argument on as the sub-folder. getImageClipPicFile and
 * getNetWorkCacheDir also ask FileUtils to create the path before handing it back.
 */
package com.syvovan.commonmodel.manager.dir;

import android.content.Context;

import androidx.annotation.StringDef;

import com.seldarel.commonlib.utils.file.DirUtils;
import com.seldarel.commonlib.utils.file.FileUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DirManager {

    /**
     * 根目录
     */
    public static final String ROOT = "PalmMetro";
    /**
     * 文件分隔符
     */
    public static final String SEPARATOR = File.separator;
    /**
     * With SOURCE retention this StringDef is only checked by lint and the IDE, so any String
     * still compiles and reaches getDir unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DIR_EXCEPTION, DIR_IMAGE, DIR_SP, DIR_DB})
    public @interface DirType {
    }

    /**
     * 错误信息文件夹
     */
    public static final String DIR_EXCEPTION = "exception";
    /**
     * 图片文件夹
     */
    public static final String DIR_IMAGE = "image";
    /**
     * sharePreference 数据库所在目录
     */
    public static final String DIR_SP = "sp";
    /**
     * sqlite数据库所在目录
     */
    public static final String DIR_DB = "db";

    /**
     * 网络缓存
     */
    public static final String NETWORK_CACHE_DIR = "net_cache";

    /**
     * 获取根目录下的全路径
     */
    private static String getRootDir() {
        // The root has separators on both sides so it can be placed directly between the storage
        // directory and the category; with "/" it is "/PalmMetro/".
        return SEPARATOR + ROOT + SEPARATOR;
    }

    /**
     * 获取某一类型文件的目录
     */
    public static String getDir(Context context, @DirType String dir, String detailDir) {
        // Example: getDir(ctx, DIR_IMAGE, IMAGE_UPLOAD_PIC) gives storage dir +
        // "/PalmMetro/image/upload_pic/". The trailing separator lets callers append a file name
        // directly.
        return String.format("%s%s%s%s%s%s", DirUtils.getSdDir(context), getRootDir(), dir, SEPARATOR, detailDir, SEPARATOR);
    }

    /**
     * 获取错误日志目录
     *
     * @param dir 需要存放的子目录，某种具体类型，{@link #EXCEPTION_CRASH}等
     * @return 目录路径
     */
    public static String getExceptionDir(Context context, @ExceptionType String dir) {
        return getDir(context, DIR_EXCEPTION, dir);
    }

    /**
     * 异常类型目录
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(EXCEPTION_CRASH)
    public @interface ExceptionType {
    }

    /**
     * 崩溃日志 们
     */
    public static final String EXCEPTION_CRASH = "crash";

    /**
     * 获取图片文件目录
     *
     * @param dir 需要存放的子目录，某种具体类型，{@link #IMAGE_UPLOAD_PIC}等
     * @return 目录路径
     */
    public static String getImageDir(Context context, @ImageType String dir) {
        return getDir(context, DIR_IMAGE, dir);
    }

    /**
     * 图片文件类型目录
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({IMAGE_CLIP_ROUTE_PLANNING, IMAGE_UPLOAD_PIC})
    public @interface ImageType {
    }

    public static final String IMAGE_UPLOAD_PIC = "upload_pic";
    public static final String IMAGE_CLIP_ROUTE_PLANNING = "clip_route_planning";
    public static final String PNG = ".png";

    /**
     * 获取图片截取文件
     */
    public static File getImageClipPicFile(Context context) {
        // The file name is the current time in milliseconds plus ".png", so two calls in the same
        // millisecond yield the same path.
        String filePath = getImageDir(context, IMAGE_CLIP_ROUTE_PLANNING) + System.currentTimeMillis() + PNG;
        // FileUtils is asked to create the path before the File handle is built and returned.
        FileUtils.createFile(filePath);
        return new File(filePath);
    }

    /**
     * 网络缓存文件夹
     */
    public static String getNetWorkCacheDir(Context context) {
        // The network cache lives under DirUtils.getCacheDir, not under the storage directory or
        // ROOT, and ends with a separator.
        String path = DirUtils.getCacheDir(context) + SEPARATOR + NETWORK_CACHE_DIR + SEPARATOR;
        FileUtils.createFile(path);
        return path;
    }
}
