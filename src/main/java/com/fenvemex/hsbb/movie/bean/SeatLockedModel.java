/*
 * Holds the result of a seat lock (a lock time, a status string, a lock serial key and a default
 * lock length in seconds) and makes it Parcelable. writeToParcel and the Parcel constructor both
 * use the order long, String, String, int. CREATOR lets the framework rebuild an instance from a
 * Parcel.
 */
package com.fenvemex.hsbb.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SeatLockedModel implements Parcelable {

    /**
     * Stored as a long, apart from the int default_lock_second. This class does no arithmetic
     * between the two values.
     */
    private long lock_time;
    /**
     * Plain text, and nothing here limits it to the values listed in the comment.
     */
    private String status;//ok-正常成交 full-座位满了 swap_error-座位不正确， 不满足连续 cant_lock-不能锁住？ lofkseat_error-不能锁住
    private String apply_key;//锁座的流水号
    private int default_lock_second;//默认锁定秒数

    public long getLock_time() {
        return lock_time;
    }

    public void setLock_time(long lock_time) {
        this.lock_time = lock_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApply_key() {
        return apply_key;
    }

    public void setApply_key(String apply_key) {
        this.apply_key = apply_key;
    }

    public int getDefault_lock_second() {
        return default_lock_second;
    }

    public void setDefault_lock_second(int default_lock_second) {
        this.default_lock_second = default_lock_second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.lock_time);
        dest.writeString(this.status);
        dest.writeString(this.apply_key);
        dest.writeInt(this.default_lock_second);
    }

    public SeatLockedModel() {
    }

    /**
     * Reads back in the same long, String, String, int order. A null status or apply_key comes
     * back as null.
     */
    protected SeatLockedModel(Parcel in) {
        this.lock_time = in.readLong();
        this.status = in.readString();
        this.apply_key = in.readString();
        this.default_lock_second = in.readInt();
    }

    public static final Creator<SeatLockedModel> CREATOR = new Creator<SeatLockedModel>() {
        @Override
        public SeatLockedModel createFromParcel(Parcel source) {
            return new SeatLockedModel(source);
        }

        @Override
        public SeatLockedModel[] newArray(int size) {
            return new SeatLockedModel[size];
        }
    };
}
