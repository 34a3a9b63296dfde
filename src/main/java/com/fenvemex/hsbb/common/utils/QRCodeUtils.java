/*
 * Builds QR code bitmaps with ZXing and formats coupon passwords into space-separated groups of
 * five characters.
 */
package com.fenvemex.hsbb.common.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QRCodeUtils {

    // 二维码生成
    public static Bitmap generateBitmap(String content, int width, int height) {

        try {
            // Null or empty content returns null without calling the encoder.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text encode correctly, and a margin of 0 removes the quiet-zone
            // border around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);// 边距
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // The matrix size can differ from the requested size, so the pixel array and bitmap
            // are sized from the matrix instead.
            width = matrix.getWidth();
            height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black and the rest opaque white, stored row by
                        // row at index y*width+x.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

        return null;
    }


    private static final int COUPON_PASSWROD_SPACE_LENGTH = 5;//coupon密码换行长度；

    /**
     * Strips spaces, then inserts one after every fifth character but never at the end. Insertion
     * runs from the highest position down so earlier inserts don't shift later ones. For
     * "ABCDEFGHIJKL" (12 characters), i starts at 2: 10 gives "ABCDEFGHIJ KL", then 5 gives "ABCDE
     * FGHIJ KL". For 10 characters, i starts at 1, giving "ABCDE FGHIJ". Null input throws inside
     * the try and null is returned.
     */
    public static String couponFormat(String couponPwd) {
        try {
            StringBuilder couponPwdSb = new StringBuilder(couponPwd.replace(" ", ""));

            for (int i = couponPwdSb.length() / COUPON_PASSWROD_SPACE_LENGTH - (couponPwdSb.length() % COUPON_PASSWROD_SPACE_LENGTH == 0 ? 1 : 0), j = 0; i > j; i--) { //保证最后那个不加空格
                int step = i * COUPON_PASSWROD_SPACE_LENGTH;
                couponPwdSb = couponPwdSb.insert(step, " ");
            }
            couponPwd = couponPwdSb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponPwd;
    }
}
