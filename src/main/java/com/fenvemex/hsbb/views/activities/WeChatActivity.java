/*
 * Screen for the WeChat public account code image. Long-clicking the image goes to
 * CodeLongClickListener, which gets the image view and the target path through the two static
 * accessors. The static and instance helpers render a view to a PNG file on external storage, and
 * build an app-specific cache path whose folder name comes from the package name.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信公众号页面
 */
public class WeChatActivity extends BaseSlideActivity{

    private ImageView mImgCode;
    private String codeFileName;
    /**
     * The file sits inside the fileString directory, which saveBitmap creates before it writes.
     */
    private static final String IMG_URL= Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.fenvemex.hsbb/weixinCode/weixin_code.jpg";
    private String sAppName = null;
    /**
     * saveBitmap always creates this directory, whatever fileName it is given.
     */
    private static String fileString=Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.fenvemex.hsbb/weixinCode/";

    // Accessors used by the native listener code
    static ImageView access$000(WeChatActivity activity) {
        return activity.mImgCode;
    }

    static String access$100() {
        return IMG_URL;
    }

    public WeChatActivity() {
        super(R.layout.activity_wechat);
    }

    @Override
    protected void initialView() {
        findViewById(R.id.img_line).setVisibility(View.GONE);
        findViewById(R.id.common_back).setOnClickListener(new BackClickListener(this));
        mImgCode=findViewById(R.id.img_code);

        mImgCode.setOnLongClickListener(new CodeLongClickListener(this));
    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    /**
     * 保存二维码
     * @param view
     * @param fileName
     */
    public static void saveBitmap(View view,final String fileName) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw IllegalArgumentException. RGB_565 drops transparency.
        Bitmap newBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        view.draw(canvas);
        File file= new File(fileString);
        if (!file.exists()){
            try{
                file.mkdirs();
            }catch (Exception e){
            }
        }
        // fileName is a full path. Its parent is created only when it is the fileString directory.
        file = new File(fileName);
        FileOutputStream out=null;
        try {
             out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try{
                // Recycling in finally frees the bitmap's pixels whether or not the write
                // succeeded. The bitmap must not be used after this.
                newBitmap.recycle();
                if (out!=null){
                    out.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }


    private static boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        // 文件夹不存在时创建
        return file.exists() || file.mkdirs();
    }

    /**
     * 获取缓存文件名称
     * @param context 上下文
     * @return 缓存文件名称
     */
    public String getCodeFileName(Context context) {
        // The path is built once and then cached. If getAppCacheDir returns null because storage
        // is not mounted, the File constructor treats the name as a relative path.
        if (TextUtils.isEmpty(codeFileName)) {
            codeFileName = new File(getAppCacheDir(context, "image_code"), "apilog_one_.txt").getAbsolutePath();
        }
        return codeFileName;
    }

    /**
     * 获取应用缓存目录
     * @param context 上下文
     * @param data 具体业务文件夹名
     * @return 缓存文件目录
     */
    public File getAppCacheDir(Context context, String data) {
        // Returns null when external storage is not mounted, so callers must check before using
        // the result.
        if (!sdAvailible()) {
            return null;
        } else {
            File sd = Environment.getExternalStorageDirectory();
            File appCache = new File(sd, getAppName(context));
            File dataCacheFile = new File(appCache, data);
            // The result of mkdirs is ignored, so the directory is returned even if it could not
            // be created.
            dataCacheFile.mkdirs();
            return dataCacheFile;
        }
    }

    public static boolean sdAvailible() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取应用名称
     */
    public String getAppName(Context context) {
        // Cached per instance. Dots in the package name become underscores, e.g. "com.fenvemex.hsbb"
        // gives "com_fenvemex_hsbb", and that literal is also the fallback when the lookup fails.
        if (TextUtils.isEmpty(sAppName)) {
            sAppName = "com.fenvemex.hsbb";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                String packageName = packageInfo.packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    sAppName = packageName.replaceAll("\\.", "_");
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return sAppName;
    }
}
