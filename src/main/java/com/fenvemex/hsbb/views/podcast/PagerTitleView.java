package com.fenvemex.hsbb.views.podcast;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager tab title that grows to 18sp bold when entered and returns to 16sp regular when left.
 */
public class PagerTitleView extends SimplePagerTitleView {

    /**
     * Start false so the first onEnter or onLeave always applies its size and typeface.
     */
    private boolean isEnter = false;
    private boolean isLeave = false;
    public PagerTitleView(Context context) {
        super(context);
        int color1 = ContextCompat.getColor(context, R.color.color_666666);
        int color2 = ContextCompat.getColor(context, R.color.color_333333);
        setNormalColor(color1);
        setSelectedColor(color2);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The flags let the size and typeface apply once until the opposite callback fires; the
        // color follows every call's leavePercent.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        if(!isLeave) {
            setTextSize(16);
            setTypeface(Typeface.DEFAULT);

            isLeave = true;
            isEnter = false;
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        if(!isEnter) {
            setTextSize(18);
            setTypeface(Typeface.DEFAULT_BOLD);

            isEnter = true;
            isLeave = false;
        }
    }
}
