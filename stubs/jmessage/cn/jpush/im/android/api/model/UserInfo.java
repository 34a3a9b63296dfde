package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class UserInfo {

    public enum Gender {
        unknown, male, female
    }

    public enum Field {
        nickname, birthday, signature, gender, region, address, all
    }

    private static long nextId = 1;

    private final long userID;
    private final String userName;
    private final String appKey;
    String password;
    private String nickname;
    private String noteName;
    private String signature;
    private String region;
    private String address;
    private long birthday;
    private Gender gender = Gender.unknown;
    private File avatarFile;
    private int noDisturb;

    public UserInfo(String userName, String appKey) {
        synchronized (UserInfo.class) {
            this.userID = nextId++;
        }
        this.userName = userName;
        this.appKey = appKey;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotename() {
        return noteName;
    }

    public void updateNoteName(String noteName, BasicCallback callback) {
        this.noteName = noteName;
        // Reports success at once on the calling thread without asking any server, unlike the SDK.
        callback.gotResult(0, "Success");
    }

    /** Note name first, then nickname, then the user name. */
    public String getDisplayName() {
        if (noteName != null && !noteName.isEmpty()) {
            return noteName;
        }
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        return userName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        // Gives the local file's name, where the SDK gives the media id of the uploaded avatar.
        return avatarFile == null ? null : avatarFile.getName();
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    /** Decodes the avatar set with JMessageClient.updateUserAvatar; without one the bitmap is null. */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        if (avatarFile == null || !avatarFile.exists()) {
            callback.gotResult(871312, "avatar not set", null);
            return;
        }
        // Decodes the file set on this device instead of downloading the avatar as the SDK does.
        Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
        callback.gotResult(bitmap == null ? 871313 : 0, bitmap == null ? "avatar not readable" : "Success", bitmap);
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        this.noDisturb = noDisturb;
        if (callback != null) {
            callback.gotResult(0, "Success");
        }
    }

    void copyProfileFrom(UserInfo other) {
        nickname = other.nickname;
        signature = other.signature;
        region = other.region;
        address = other.address;
        birthday = other.birthday;
        gender = other.gender;
    }
}
