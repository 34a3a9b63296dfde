/*
 * Compound diagnostic row: a RelativeLayout that inflates view_diagnose and fills a message
 * TextView, an icon ImageView and an info TextView from XML attributes. A styled flag chooses
 * whether the icon or the info text is visible, and the two setters later update the icon or the
 * info text.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 网络诊断view;
 */
public class DiagnoseView extends RelativeLayout {

    private TextView mTvDiagNose;                   //诊断的文字
    private ImageView mIvDiagnose;                   //诊断的图片
    private String mText = "";           //文字字符串,
    private int tvColor;                 //文字的颜色
    private TextView mTvShowInfo;
    /**
     * Read from styleable index 2 and defaulting to true; it decides whether the icon or the info
     * text is shown.
     */
    private boolean isShowImage;


    public DiagnoseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // In the layout editor nothing is inflated, so the three view fields stay null, but
            // the attributes are still read below.
            if (!isInEditMode()) {
                LayoutInflater.from(context).inflate(R.layout.view_diagnose, this, true);
                mTvDiagNose = findViewById(R.id.tv_diagnose_msg);
                mIvDiagnose = findViewById(R.id.iv_diagnose_ic);
                mTvShowInfo = findViewById(R.id.tv_diagnose_info);

            }
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiagnoseView);

            mText = typedArray.getString(1);
            // Index 0 is the message colour; when it is absent the diagnose_msg_color resource is
            // used.
            tvColor = typedArray.getColor(0, getResources().getColor(R.color.diagnose_msg_color));
            isShowImage = typedArray.getBoolean(2, true);
            typedArray.recycle();
            if (isInEditMode()) {
                return;
            }
            // The icon and the info text are mutually exclusive: exactly one is VISIBLE and the
            // other is GONE.
            if (isShowImage){
                mTvShowInfo.setVisibility(GONE);
                mIvDiagnose.setVisibility(VISIBLE);
            }else {
                mTvShowInfo.setVisibility(VISIBLE);
                mIvDiagnose.setVisibility(GONE);
            }


            mTvDiagNose.setTextColor(tvColor);
            mTvDiagNose.setText(mText);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates nothing, so every view field stays null and both setters below do nothing.
     */
    public DiagnoseView(Context context) {
        super(context);
    }

    /*
     *
     * 设置图片
     * */
    public void setImageResource(int ic) {
        try {
            if (mIvDiagnose != null){
                mIvDiagnose.setImageResource(ic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     *
     * 设置详情
     * */
    public void setTvMsg(String msg) {
        try {
            if (mTvShowInfo != null){
                mTvShowInfo.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






}
