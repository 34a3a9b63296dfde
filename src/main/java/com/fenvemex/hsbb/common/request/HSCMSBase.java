/*
 * Base result shape for CMS responses, with a code and a message. It also has a static helper that
 * gunzips a string whose characters each carry one ISO-8859-1 byte.
 */
package com.fenvemex.hsbb.common.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;

public class HSCMSBase implements Serializable {
    public static final int REQUEST_CODE_NOT_PAY = 31;
    public static final int REQUEST_CODE_NO_TASK = 43;

    /**
     * Starts at -1, so an object whose code was never set reports failure from isSuccess.
     */
    public int resultCode = -1;
    public String resultMsg;

    public boolean isSuccess() {
        // Codes 0 and 9, REQUEST_CODE_NO_TASK and REQUEST_CODE_NOT_PAY count as success. Any other
        // value, including the default -1, does not.
        return resultCode == 0 || resultCode == 9 || REQUEST_CODE_NO_TASK == resultCode || REQUEST_CODE_NOT_PAY == resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }


    /**
     * 描述：解压缩字符串.
     *
     * @param str 需要解压缩的字符串
     * @return 解压后的字符串
     */
    public static String uncompress(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        try {
            // Only strings whose characters all fit in one ISO-8859-1 byte are treated as gzip
            // data; anything else is returned unchanged. Input that passes this check but is not
            // gzip throws IOException and is also returned unchanged.
            if ("ISO-8859-1".equals(getEncoding(str))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
                GZIPInputStream gzip = new GZIPInputStream(in);
                byte[] buffer = new byte[256];
                int n = 0;
                while ((n = gzip.read(buffer)) >= 0) {// 将未压缩数据读入字节数组
                    // 将指定 byte 数组中从偏移量 off 开始的 n 个字节写入此 byte 数组输出流
                    out.write(buffer, 0, n);
                }
                gzip.close();
                in.close();
                out.close();
                System.out.print(out.toString());
                // The output bytes become text through the platform default charset.
                return out.toString();
            } else {
                return str;
            }
        } catch (IOException e) {
        }
        return str;
    }

    private static String getEncoding(String str) {
        String encode = "ISO-8859-1";
        try {
            // Encoding and then decoding gives an equal string only when every character is at or
            // below U+00FF. For example, "abc" returns ISO-8859-1, while 中 turns into ? on
            // encoding, so the result is empty.
            if (str.equals(new String(str.getBytes(encode), encode))) {
                return encode;
            }
        } catch (Exception e) {
        }
        return "";
    }
}
