package com.fenvemex.hsbb.views.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

import org.joda.time.DateTime;

/**
 * A TextView shown as a feedback banner with welcome or thanks styling. setMode applies text
 * color, size, string and background from resources and then redraws. The timestamp is supplied by
 * the caller through setDateTime and read back through FeedbackMessageInterface.
 */
public class FeedbackToastControl extends TextView implements FeedbackMessageInterface {

    public static final int MODE_WELCOME = 0;
    public static final int MODE_THANKS = 1;

    /**
     * Stays null until setDateTime is called, so getDateTime can return null.
     */
    private DateTime dateTime = null;

    public FeedbackToastControl(Context context) {
        super(context);
    }

    public FeedbackToastControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackToastControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Only MODE_WELCOME gets the welcome styling. Every other value, MODE_THANKS or something
     * unknown like 5, gets the thanks styling.
     */
    public void setMode(int mode) {
        if (mode == MODE_WELCOME) {
            initialWelcomeView();
        } else {
            initialThanksView();
        }
        invalidate();
    }

    private void initialWelcomeView() {
        setTextColor(getResources().getColor(R.color.feedback_welcome_text));
        // The dimension is already in pixels, so the size is set in px to avoid scaling it again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text));
        setText(getResources().getString(R.string.text_feedback_welcome));
        setBackgroundResource(R.drawable.feedback_welcome);
    }

    private void initialThanksView() {
        setTextColor(getResources().getColor(R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text));
        setText(getResources().getString(R.string.text_feedback_thanks));
        setBackgroundResource(R.drawable.feedback_thanks);
    }
}
