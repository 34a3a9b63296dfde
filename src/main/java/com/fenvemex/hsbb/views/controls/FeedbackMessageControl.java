package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseFetchFeedbackMessageData;

import org.joda.time.DateTime;

/**
 * A LinearLayout row showing one feedback message. It has separate user and customer-service
 * layouts plus avatar, name, content and time views. The message and its DateTime are kept in
 * fields and returned by getters, and getDateTime satisfies FeedbackMessageInterface. View setup,
 * mode switching and the setters are native methods registered in the static initializer. That
 * initializer then calls initStatics to set the line-feed character.
 */
public class FeedbackMessageControl extends LinearLayout implements FeedbackMessageInterface {

    /**
     * Values for setMode, one for user messages and one for customer-service messages.
     */
    public static final int MODE_USER = 0;
    public static final int MODE_CUSTOM_SERVICE = 1;

    /**
     * Set to a newline by initStatics during class initialization.
     */
    private static char replaceLineFeed;

    private int MODE;

    private LinearLayout layoutCustomService;
    private LinearLayout layoutUser;
    private ImageView imageUserAvatar;
    private TextView textUserName;
    private TextView textContent;
    private TextView textTime;

    private ResponseFetchFeedbackMessageData.FeedbackMessage message;
    /**
     * Returned by getDateTime for FeedbackMessageInterface.
     */
    private DateTime dateTime;

    // 由 fixHelper 绑定本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{1432, 1433, 1434, 1435, 1436, 1437, 1438, 1439, 1440, 1441, 1442, 1443, 1444, 1445});
        // Runs after native registration, so replaceLineFeed is set before any instance exists.
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    static void initStatics() {
        replaceLineFeed = '\n';
    }

    private native void initialView();

    public FeedbackMessageControl(Context context) {
        super(context);
    }

    public FeedbackMessageControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FeedbackMessageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private native void setModeUser();

    private native void setModeCustomService();

    private native void setContent(String content);

    private native void setTime(String time);

    private native void setUserName(String userName);

    public ResponseFetchFeedbackMessageData.FeedbackMessage getMessage() {
        return message;
    }

    public native void setMessage(ResponseFetchFeedbackMessageData.FeedbackMessage message);

    @Override
    public DateTime getDateTime() {
        return dateTime;
    }

    public native void setMode(int mode);

    public native void setUserAvatar(int drawableResId);

}
