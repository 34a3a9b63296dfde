package nfyg.hskj.hsgamesdk.model;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.Map;

/** The game SDK's settings as the server takes them: JSON data and its MD5 sign. */
public class SettingParams {
    private final String data;

    public SettingParams(Map<String, ?> settings) {
        data = JSON.toJSONString(settings);
    }

    public String getData() {
        return data;
    }

    public String getSign() {
        return EncryptUtils.encryptMD5ToString(data).toLowerCase();
    }
}
