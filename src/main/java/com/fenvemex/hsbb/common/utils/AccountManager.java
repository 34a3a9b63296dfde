/*
 * Keeps the signed-in user as a cached User object, backed by an AES-encrypted JSON file in the
 * app's files directory and by the user table. Profile questions are answered from that object,
 * with empty, zero or secret defaults when no user is stored. getUser loads the file into the
 * cache, and the update methods change that object and write it back through saveToPhone.
 * updateUser also replaces the table row and records the user id and phone in settings.
 * checkNeedLogin expires the account after thirty days without an open; clearAccountData is the
 * soft undo of a login and deleteFile the full one.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseUserInfoData;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.events.LoginStatusEvent;
import com.garlera.sdk.metro.manager.MetroSdkManager;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    /**
     * Created eagerly when the class loads, so every caller shares one cache.
     */
    private static AccountManager instance = new AccountManager();
    /**
     * Cache of the stored user: null until getUser finds the file, reset by deleteFile and
     * replaced by updateUser.
     */
    private User user;
    /**
     * Only clearAccountData reads this context, so init must run before it; the other methods use
     * ContextManager's application context.
     */
    private Context application;

    private AccountManager() {

    }

    public static AccountManager getInstance() {
        return instance;
    }

    public static final int VIP_TYPE_NORMAL = 0;
    public static final int VIP_TYPE_VIP1_EXPERIENCE = 1;
    public static final int VIP_TYPE_VIP2_EXPERIENCE = 2;
    public static final int VIP_TYPE_VIP1 = 9;
    public static final int VIP_TYPE_VIP2 = 10;
    public static final int VIP_TYPE_BLACK_CARD = 99;

    public static final int ACCOUNT_SECRET = 0; // 保密
    public static final int ACCOUNT_MALE = 1; // 男
    public static final int ACCOUNT_FEMALE = 2; // 女

    public static final int NORMAL_LEVEL8 = 8;


    public void init(Context application) {
        this.application = application;
    }

    /**
     * Logged in means a stored user that has a mobile number, is not marked exited by
     * clearAccountData or setLoginState(false), and has a status other than 1.
     */
    public boolean isLogin() {
        return (getUser() != null && !TextUtils.isEmpty(getUser().getMobile()) && !getUser().isUserExit() && getUser().getStatus() != 1);
    }

    /**
     * Prefers the nickname, then a label built from the mobile's last four characters, then a
     * fixed fallback name. For example, 13800001234 gives 手机用户1234. The mobile must have at least
     * four characters or substring throws.
     */
    public String getUserName() {
        if (user == null) {
            user = getUser();
        }
        if (user != null && !TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }

        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            int index = user.getMobile().length();
            String lastFour = user.getMobile().substring(index - 4, index);
            return "手机用户" + lastFour;
        }

        return "花生用户";
    }

    /**
     * Only the male and female codes pass through; any other stored value reads as ACCOUNT_SECRET,
     * as does having no user.
     */
    public int getUserSex() {
        User user = getUser();
        if (user != null) {
            if (user.getSex() == ACCOUNT_MALE || user.getSex() == ACCOUNT_FEMALE) {
                return user.getSex();
            }
            return ACCOUNT_SECRET;
        } else {
            return ACCOUNT_SECRET;
        }
    }

    public int getUserExperience() {
        User user = getUser();
        if (user != null) {
            return user.getExperience();
        } else {
            return 0;
        }
    }

    public String getUserLevelPicUrl() {
        User user = getUser();
        if (user != null) {
            return user.getLevelPicUrl();
        } else {
            return null;
        }
    }

    public int getUserScore() {
        User user = getUser();
        if (user != null) {
            return user.getPoint();
        }
        return 0;
    }

    public String getUserId() {
        User user = getUser();
        if (user != null) {
            return user.getUserId();
        }
        return "";
    }

    /**
     * A picture URL that is the file host prefix followed by the text null means no picture and
     * becomes empty. A null URL on a stored user is returned as null.
     */
    public String getHeadUrl() {
        User user = getUser();

        if (user != null) {
            String headUrl = user.getHeadUrl();
            if(!TextUtils.isEmpty(headUrl)){
                if(headUrl.equals("http://files.examplenull")){
                    return "";
                }
            }
            return headUrl;
        }
        return "";
    }

    public String getRemark() {
        User user = getUser();
        if (user != null) {
            if (user.getRemark() != null) {
                return user.getRemark();
            }
        }
        return "";
    }

    public String getBirthDate() {
        User user = getUser();
        if (user != null) {
            if (user.getBirthDate() != null) {
                return user.getBirthDate();
            }
        }
        return "";
    }

    /**
     * Falls back to the number savePhone2Setting stored under SP_KEY_USER_PHONE, so a number stays
     * available when the user object is gone or has no mobile.
     */
    public String getPhone() {
        User user = getUser();
        String phoneNumber = "";
        if (user != null) {
            phoneNumber = user.getMobile();
        }
        if (TextUtils.isEmpty(phoneNumber)){
            phoneNumber = AppSettingUtil.getInstant().readString(AccountManager.SP_KEY_USER_PHONE, "");
        }
        return phoneNumber;
    }

    /**
     * A true IS_SAFE setting wins over the user's flag; otherwise the user's isSafe must be 1.
     */
    public boolean getIsSafe() {
        //查看本地的存储
        if(AppSettingUtil.getInstant().readBoolean(IS_SAFE,false)){
            return true;
        }

        User user = getUser();
        if (user != null) {
            if (user.getIsSafe() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through updateUser, which also blanks uuid and ucode and rewrites the table row, so
     * canLogin is false afterwards. Without a stored user nothing is saved.
     */
    public void setIsSafe(boolean isSafe) {
        User user = getUser();
        if (user != null) {

            user.setIsSafe(isSafe ? 1 : 0);
            updateUser(user,false);
        }
    }

    /**
     * The file is read only while the cache is empty; a missing or unreadable file leaves it null,
     * so the next call tries again.
     */
    public User getUser() {
        if (user == null) {
            user = readToPhone();
        }

        return user;
    }

    /**
     * Credentials and nickname are blanked and the user is marked exited in the file, while the
     * cached object keeps the mobile for getPhone. The whole user table is then emptied.
     */
    public void clearAccountData() {
        User user = getUser();
        if (user == null) {
            return;
        }
        user.setUuid("");
        user.setUcode("");
        user.setNickName("");
        user.setUserExit(true);
        saveToPhone(user);
        //清理所有的数据
        DbManager.getDaoSession(application).getUserDao().deleteAll();
    }

    /**
     * Only the file is rewritten here, not the table row, so the table keeps the old points;
     * updateAccountLevel works the same way for the level.
     */
    public void updateAccountCredit(int creditPoints) {
        User user = getUser();
        if (user == null) {
            return;
        }
        user.setPoint(creditPoints);

        saveToPhone(user);
    }

    public void updateAccountLevel(int level) {
        User user = getUser();
        if (user == null) {
            return;
        }
        user.setLevel(level);

        saveToPhone(user);
    }

    public String getUuid() {
        User user = getUser();
        return user == null ? "" : user.getUuid();
    }

    public String getUcode() {
        User user = getUser();
        return user == null ? "" : user.getUcode();
    }

    public String getUserFav() {
        User user = getUser();
        return user == null ? "" : user.getFav();
    }

    /**
     * The birthday as the old screens keep it, yyyyMMdd: "1990-01-01" gives 19900101, none 0.
     */
    public int getUserBirthday() {
        // Every non-digit is stripped, so dashes, slashes or none all work. Any other digit count
        // gives 0, e.g. 1990-1-1 has six digits, as does an empty birth date with none.
        String digits = getBirthDate().replaceAll("\\D", "");
        return digits.length() == 8 ? Integer.parseInt(digits) : 0;
    }

    /**
     * The profile that the old screens edit (nickname, gender, birthday, hobbies, picture, level).
     */
    public void updateAccountInfo(ResponseUserInfoData data) {
        // Nickname, gender and hobby are always overwritten. The birthday is converted only when
        // it has eight digits, e.g. 19900101 becomes 1990-01-01. An empty face URL keeps the old
        // picture and a level of 0 or less keeps the old level. Only the file is written, not the
        // table.
        User user = getUser();
        if (user == null || data == null) {
            return;
        }
        user.setNickName(data.getNickname());
        user.setSex(data.getGender());
        String birthday = String.valueOf(data.getBirthday());
        if (birthday.length() == 8) {
            user.setBirthDate(birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6));
        }
        user.setFav(data.getHobby());
        if (!TextUtils.isEmpty(data.getFaceUrl())) {
            user.setHeadUrl(data.getFaceUrl());
        }
        if (data.getLevel() > 0) {
            user.setLevel(data.getLevel());
        }
        saveToPhone(user);
    }

    public void updateWithResponseUserInfoData(ResponseUserInfoData data) {
        updateAccountInfo(data);
    }

    public boolean isIsLoginState() {
        return isLogin();
    }

    /**
     * Whether the stored account can sign in to the metro SDK: phone, uuid and ucode are kept.
     */
    public boolean canLogin() {
        // getPhone may take the number from settings, so this can pass while the user object has
        // no mobile.
        return !TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getUuid()) && !TextUtils.isEmpty(getUcode());
    }

    /**
     * A logout of the old screens: the stored user is kept but counts as exited.
     */
    public void setLoginState(boolean login) {
        User user = getUser();
        if (user == null) {
            return;
        }
        user.setUserExit(!login);
        saveToPhone(user);
    }

    /**
     * The picture URL is normalized before saving. Any case of the text null becomes null, a path
     * that does not start with http gets the file host prefix, and full http or https URLs stay.
     * certifyType is stored as the remark. Any exception is printed and leaves the file unwritten.
     */
    public void updateAccountData(String nickName, String headUrl, int sex, String certifyType) {
        try {
            User user = getUser();
            if (user == null) {
                return;
            }
            if (headUrl != null && headUrl.equalsIgnoreCase("null")) {
                headUrl = null;
            } else if (headUrl != null && !headUrl.startsWith("http")) {
                headUrl = "http://files.example" + headUrl;
            }
            user.setNickName(nickName);
            user.setHeadUrl(headUrl);
            user.setSex(sex);
            user.setRemark(certifyType);
            saveToPhone(user);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** The old form: nickname, picture and phone number; sex and remark stay as they are. */
    public void updateAccountData(String nickName, String headUrl, String phone) {
        // The mobile is set before delegating, so the single saveToPhone in the four-argument form
        // writes it too. Without a stored user the phone is dropped.
        User user = getUser();
        if (user == null) {
            return;
        }
        user.setMobile(phone);
        updateAccountData(nickName, headUrl, user.getSex(), user.getRemark());
    }

    /**
     * With clear=true, deleteFile drops everything and the user argument is ignored. Otherwise the
     * given object takes the stored row's id so insertOrReplace overwrites that row, its uuid and
     * ucode are blanked, and its picture URL is normalized like updateAccountData's. It is then
     * written to the table and the file before becoming the cache. Exceptions are printed, which
     * can leave the table written but the file and cache not.
     */
    public void updateUser(User user, boolean clear) {
        try{
            if (clear) {
                deleteFile();
            } else {
                if (user == null) {
                    return;
                }
                if (getUser() != null) {
                    user.setId(getUser().getId());
                }
                user.setUuid("");
                user.setUcode("");
                if (!TextUtils.isEmpty(user.getHeadUrl()) && user.getHeadUrl().equalsIgnoreCase("null")) {
                    user.setHeadUrl(null);
                } else if (!TextUtils.isEmpty(user.getHeadUrl()) && !user.getHeadUrl().startsWith("http")) {
                    user.setHeadUrl("http://files.example" + user.getHeadUrl());
                }
                // The old screens take the user table's row for the logged-in user.
                DbManager.getDaoSession(ContextManager.getAppContext()).getUserDao().insertOrReplace(user);
                saveToPhone(user);
                // An empty user id or 0 is not passed to WifiGlobalInfo.
                if (!TextUtils.isEmpty(user.getUserId()) && !"0".equals(user.getUserId())) {
                    WifiGlobalInfo.saveUserid(user.getUserId());
                }
                savePhone2Setting(user.getMobile());
                this.user = user;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The trailing L makes the last multiplication long: 86,400,000 ms per day times 30 is
     * 2,592,000,000, which is above the int maximum.
     */
    private static final long LOGIN_LAST_TIME = 1000 * 60 * 60 * 24 * 30L;
    private static final String FILENAME = "hs_user.txt";
    private static final String IS_SAFE = "IS_SAFE";

    /**
     * 判断是否需要登录，隔30天为一周期
     */
    public void checkNeedLogin() {
        //读取最后打开的系统时间
        final long lastTime = getLastOpenTime();
        final long now = System.currentTimeMillis();
        // A zero time means no open was ever recorded, so the account is cleared on a first run as
        // well as after thirty days or more. For example, a last open 31 days ago clears it and 29
        // days ago does not. The time is recorded in every case.
        if (lastTime == 0) {
            clearAccountData();
        } else {
            if (now - lastTime >= LOGIN_LAST_TIME) {
                clearAccountData();
            }
        }
        setLastOpenTime(now);

    }

    private static final String LAST_OPEN_TIME = "LAST_OPEN_TIME";

    public long getLastOpenTime() {
        return (AppSettingUtil.getInstant().readLong(LAST_OPEN_TIME, 0));
    }

    private void setLastOpenTime(long now) {
        AppSettingUtil.getInstant().saveLong(LAST_OPEN_TIME, now);
    }

    public String getLevelTitle() {
        User user = getUser();
        if (user == null) {
            return "";
        }
        return user.getLevelTitle();
    }

    /**
     * Settings key shared by savePhone2Setting and getPhone's fallback.
     */
    public static final String SP_KEY_USER_PHONE = "cms_phoneNumber";

    /**
     * The old SMS-code screen's Wi-Fi login (VerifyCodeActivity), once the server has taken the
     * code: the metro SDK gets the account, as the old application handed it over, and the Wi-Fi
     * part is told that the user is logged in, which opens the net.
     */
    public void authenticate(String phone, String userId, AuthenticateCallback callback) {
        // getUcode reads the stored user and gives an empty string when there is none. The
        // callback runs right after the event is posted and must not be null.
        MetroSdkManager.getInstance().setAccount(phone, userId, getUcode());
        EventBus.getDefault().post(new LoginStatusEvent(true));
        callback.onAuthenticated(phone);
    }

    public interface AuthenticateCallback {
        void onAuthenticated(String phone);
    }

    public void savePhone2Setting(String phone){
        AppSettingUtil.getInstant().saveString(SP_KEY_USER_PHONE, phone);
    }

    /**
     * getUserSex already folds unknown codes into ACCOUNT_SECRET, so the default label matches it.
     */
    public String getUserSexString() {
        switch (getUserSex()) {
            case ACCOUNT_SECRET:
                return "保密";

            case ACCOUNT_MALE:
                return "男";

            case ACCOUNT_FEMALE:
                return "女";

            default:
                return "保密";
        }
    }

    /**
     * Any exception while loading or reading the user gives 0.
     */
    public int getUserLevel() {
        int vipLevel= 0;
        try{
            User user = getUser();
            if (user != null) {
                vipLevel = user.getLevel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return vipLevel;
    }

    /**
     * The user is turned into JSON, AES-encrypted with USER_INFO_KEY and written as one serialized
     * String; readToPhone reverses each step. Writing happens only when external storage reports
     * mounted, even though the file is in internal storage. Otherwise, and on any write error,
     * only a log line is made.
     */
    private void saveToPhone(User user) {

        try {
            Long startTime = System.currentTimeMillis();
            File sdfile = new File(ContextManager.getAppContext().getFilesDir(), FILENAME);
            String mime = android.os.Environment.getExternalStorageState();

            if (mime.equals(android.os.Environment.MEDIA_MOUNTED)) {
                try {
                    FileOutputStream out = new FileOutputStream(sdfile);
                    ObjectOutputStream objOut = new ObjectOutputStream(out);
                    String userJson = JsonBuilder.getStringFromModel(user);
                    String encryAESStr = AESUtils.encrypt(AESUtils.USER_INFO_KEY, userJson);
                    objOut.writeObject(encryAESStr);
                    out.close();
                    objOut.close();

                    StatisticsManager.infoLog(AccountManager.class.getSimpleName()+"-saveToPhone"
                            ,"SD卡可用,用户手机号写入成功");
                } catch (Exception e) {

                    StatisticsManager.infoLog(AccountManager.class.getSimpleName()+"-saveToPhone"
                            ,"SD卡可用,用户手机号写入失败");
                }

            } else {

                StatisticsManager.infoLog(AccountManager.class.getSimpleName()+"-saveToPhone"
                        ,"SD卡不可用,此时SDcard不存在或者不能进行读写操作");
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Returns null when the file is missing, when external storage is not reported mounted, or
     * when reading, decrypting or parsing throws. The finally block also closes the input stream,
     * so a failure before the explicit closes still releases the file.
     */
    private User readToPhone(){
        Long startTime = System.currentTimeMillis();
        File sdfile2 = new File(ContextManager.getAppContext().getFilesDir(), FILENAME);

        if (sdfile2.exists()) {
            String mime = android.os.Environment.getExternalStorageState();

            User user = null;

            if (mime.equals(android.os.Environment.MEDIA_MOUNTED)) {
                FileInputStream in2 = null;
                try {
                    in2 = new FileInputStream(sdfile2);
                    ObjectInputStream objIn = new ObjectInputStream(in2);
                    String decryAESSStr = AESUtils.decrypt(AESUtils.USER_INFO_KEY, objIn.readObject().toString());
                    user = JsonBuilder.getObjectFromJsonString(decryAESSStr, User.class);

                    StatisticsManager.infoLog(AccountManager.class.getSimpleName()+"-readToPhone"
                            ,"SD卡可用,用户手机号读取成功");

                    in2.close();
                    objIn.close();

                } catch (Exception e) {

                    StatisticsManager.infoLog(AccountManager.class.getSimpleName()+"-readToPhone"
                            ,"SD卡可用,用户手机号读取失败");
                } finally {
                    if (in2 != null) {
                        try {
                            in2.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {

                StatisticsManager.infoLog(AccountManager.class.getSimpleName()+"-readToPhone"
                        ,"SD卡不可用,此时SDcard不存在或者不能进行读写操作");
            }

            return user;
        } else
            return null;
    }

    /**
     * Removes the file, empties the user table and clears the cache, so the next getUser finds
     * nothing.
     */
    public void deleteFile(){
        File file = new File(ContextManager.getAppContext().getFilesDir(), FILENAME);
        if (file.exists()) {
            file.delete();
        }
        DbManager.getDaoSession(ContextManager.getAppContext()).getUserDao().deleteAll();
        user = null;
    }

    /**
     * Decrypts an id that was encrypted with USER_INFO_KEY. Empty input gives an empty string and
     * a failed decryption gives null.
     */
    public static String decodeUserId(String encodedUserId){
        if(TextUtils.isEmpty(encodedUserId)){
            return "";
        }else{
            String userId = AESUtils.decrypt(AESUtils.USER_INFO_KEY,encodedUserId);
            return userId;
        }
    }
}
