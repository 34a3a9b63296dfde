/*
 * Parcelable so an app can travel in an Intent extra; the Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package nfyg.hskj.hsgamesdk.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** One app of a game list, as the lists hand it to the detail screen ("group_info"). */
public class DownloadAppItem implements Parcelable {
    public int appId;
    public String name;
    public String packageName;
    public int versionCode;
    public String keyword;
    public String downloadUrl;

    public DownloadAppItem() {
    }

    /**
     * Order must match writeToParcel: int, string, string, int, string, string; a new field has to
     * go in the same place in both.
     */
    protected DownloadAppItem(Parcel in) {
        appId = in.readInt();
        name = in.readString();
        packageName = in.readString();
        versionCode = in.readInt();
        keyword = in.readString();
        downloadUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeString(keyword);
        dest.writeString(downloadUrl);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no special flags.
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild items on the receiving side.
     */
    public static final Creator<DownloadAppItem> CREATOR = new Creator<DownloadAppItem>() {
        @Override
        public DownloadAppItem createFromParcel(Parcel in) {
            return new DownloadAppItem(in);
        }

        @Override
        public DownloadAppItem[] newArray(int size) {
            return new DownloadAppItem[size];
        }
    };
}
