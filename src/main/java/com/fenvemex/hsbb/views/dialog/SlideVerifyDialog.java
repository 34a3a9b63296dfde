/*
 * Shows a slide check in which the user drags a seek bar thumb under one of four option labels to
 * pick the one that matches a target value shown above them. createPicVerify splits the
 * comma-separated code argument into four options and a target. onProgressChanged stores the
 * thumb's screen x in the shared thumbPosition field and highlights whichever option the thumb is
 * near. onStopTrackingTouch compares that same field with the target option's center. A match
 * within 40% of an option's width disables the bar and passes the target to the callback; a miss
 * resets the bar and shows an error hint.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * 滑块验证dailog
 */
public class SlideVerifyDialog extends DialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Optional receiver of a correct result; when it is null, a correct slide only disables the
     * bar.
     */
    private slideVerifyCallBack callBack;
    TextView position1Text,position2Text,position3Text,position4Text,correctNumText,errorHintText;

    LinearLayout selectLayout;
    SeekBar slideBar;

    /**
     * Filled by createPicVerify; targetValue must equal one of value1 to value4 for
     * onStopTrackingTouch to find a target position.
     */
    String value1,value2,value3,value4,targetValue;//value1为第一个选项的值
    /**
     * Last thumb x computed in onProgressChanged and read in onStopTrackingTouch, so the release
     * check uses the position from the latest progress change.
     */
    float thumbPosition = 0;
    /**
     * Raw comma-separated option list, read from the arguments in onCreateView.
     */
    String code;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // The close tap is reported as a statistics event before the dialog is dismissed.
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.applogin_10);
                this.dismiss();
                break;
        }
    }

    /**
     * Passes code through the arguments Bundle so onCreateView can read it, including after the
     * fragment is recreated.
     */
    public static SlideVerifyDialog newInstance(String code) {
        SlideVerifyDialog tipDialog = new SlideVerifyDialog();
        Bundle args = new Bundle();
        args.putString("code", code);
        tipDialog.setArguments(args);
        return tipDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onActivityCreated, which sets the
        // dialog's content view; requestFeature throws once content has been added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background and a full-screen window let the inflated layout draw its own
        // frame over the whole window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.slide_verify_dailog_ry, container);
        correctNumText = (TextView)view.findViewById(R.id.txt_correct_num);
        errorHintText = (TextView)view.findViewById(R.id.txt_error_hint);

        position1Text = (TextView)view.findViewById(R.id.tv_position1);
        position2Text = (TextView)view.findViewById(R.id.tv_position2);
        position3Text = (TextView)view.findViewById(R.id.tv_position3);
        position4Text = (TextView)view.findViewById(R.id.tv_position4);
        ImageView img_close = view.findViewById(R.id.img_close);
        selectLayout = view.findViewById(R.id.slide_select_ll);
        slideBar = view.findViewById(R.id.slide_bar);

        img_close.setOnClickListener(this);
        slideBar.setOnSeekBarChangeListener(this);
        // An argument code overrides any value stored earlier through setCode; with no arguments,
        // a setCode value is kept.
        if(getArguments() != null){
            code = getArguments().getString("code");
        }
        // With an empty code the labels keep their layout text and all values stay null, so
        // onStopTrackingTouch never finds a target.
        if(!TextUtils.isEmpty(code)){
            createPicVerify();
        }

        StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appnet_84);
        return view;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Thumb x is the bar's left edge plus the progress share of its width, minus the same
            // share of the thumb width, treating progress as a percentage with integer products.
            // Example: left 40, width 600, thumb 60 and progress 50 give 40 + 300 - 30 = 310.
            float left = seekBar.getLeft();
            float tempThumbPosition = ((left + seekBar.getWidth() * seekBar.getProgress() / 100)
                    - (seekBar.getThumb().getIntrinsicWidth() * seekBar.getProgress() / 100 )
                    + 0
            );
            thumbPosition = tempThumbPosition;
            // The tolerance is 40% of the first label's width in integer arithmetic: a width of
            // 150 gives 60 px.
            int distance = position1Text.getWidth();

            // All highlights are cleared first, so at most one option is highlighted after this
            // call.
            position1Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));
            position2Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));
            position3Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));
            position4Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));

            // The reference point is the label's left edge (right minus width) plus 28.1 dp,
            // compared with the thumb x.
            float position1 = position1Text.getRight() - position1Text.getWidth() + ConvertUtils.dp2px(28.1F);//滑块中心位于位置1屏幕的距离
            float sliderDistance1 = Math.abs(thumbPosition - position1);

            if (sliderDistance1 < distance * 4 / 10) {
                position1Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_bg));
                // Returning at the first match means the earlier option wins when two of them are
                // within tolerance.
                return;
            }

            float position2 = position2Text.getRight() - position2Text.getWidth() + ConvertUtils.dp2px(28.1F);//滑块中心位于位置2屏幕的距离
            float sliderDistance2 = Math.abs(thumbPosition - position2);
            if (sliderDistance2 < distance * 4 / 10) {
                position2Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_bg));
                return;
            }

            float position3 = position3Text.getRight() - position3Text.getWidth() + ConvertUtils.dp2px(28.1F);//滑块中心位于位置3屏幕的距离
            float sliderDistance3 = Math.abs(thumbPosition - position3);
            if (sliderDistance3 < distance * 4 / 10) {
                position3Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_bg));
                return;
            }

            float position4 = position4Text.getRight() - position4Text.getWidth() + ConvertUtils.dp2px(28.1F);//滑块中心位于位置4屏幕的距离
            float sliderDistance4 = Math.abs(thumbPosition - position4);
            if (sliderDistance4 < distance * 4 / 10) {
                position4Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_bg));
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //do nothing

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            int distance = position1Text.getWidth();
            float blockDistance = 0;

            // The target is looked up only when all five values are non-empty; if any is empty or
            // none matches, blockDistance stays 0 and the check is made against screen x 0.
            if (!TextUtils.isEmpty(targetValue) && !TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)
                    && !TextUtils.isEmpty(value3) && !TextUtils.isEmpty(value4)) {
                if (targetValue.equals(value1)) {
                    // Here the reference is the label's horizontal center (right minus half the
                    // width): right 300 and width 150 give 225.
                    blockDistance = position1Text.getRight() - position1Text.getWidth() / 2;
                } else if (targetValue.equals(value2)) {
                    blockDistance = position2Text.getRight() - position2Text.getWidth() / 2;
                } else if (targetValue.equals(value3)) {
                    blockDistance = position3Text.getRight() - position3Text.getWidth() / 2;
                } else if (targetValue.equals(value4)) {
                    blockDistance = position4Text.getRight() - position4Text.getWidth() / 2;
                }
            }
            Log.i("sliderDistanceScreen:", thumbPosition + "  blockDistanceScreen:" + blockDistance);
            float sliderDistance = Math.abs(thumbPosition - blockDistance);//滑块与正确选项中心的距离
            if (sliderDistance < distance * 4 / 10) {
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.applogin_09);
                // Disabling the bar stops further drags after a correct answer, even when no
                // callback is set.
                seekBar.setEnabled(false);
                if (null == callBack) {
                    return;
                }
                callBack.slideVerify(targetValue);
            } else {
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appnet_86);
                // Setting progress to 0 moves the thumb back and fires onProgressChanged again;
                // the backgrounds are then cleared so no option stays highlighted.
                seekBar.setProgress(0);
                showTip(getActivity().getString(R.string.tip_slide_error));
                position1Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));
                position2Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));
                position3Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));
                position4Text.setBackground(getResources().getDrawable(R.drawable.slide_frame_no_selected_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    /**
     * Only stores the value. It takes effect when set before onCreateView with no argument code
     * present, or when createPicVerify is called afterwards.
     */
    public void setCode(String code){
        this.code = code;
    }

    public void createPicVerify(){
        try {
            if (!TextUtils.isEmpty(code)) {
                // Spaces are stripped before splitting, so "3, 7, 1, 9, 7" becomes five tokens.
                String[] result = code.replaceAll(" ", "").split(",");
                // The loop runs length minus 4 times and each pass overwrites the fields, so the
                // last five tokens win. With exactly five tokens, "3,7,1,9,7", it runs once: the
                // options are 3, 7, 1 and 9, and the target is 7. With fewer than five tokens it
                // never runs and nothing is set.
                for (int k = 0; k < result.length - 4; k++) {
                    value1 = result[k];
                    value2 = result[k + 1];
                    value3 = result[k + 2];
                    value4 = result[k + 3];
                    targetValue = result[k + 4];
                    // The labels must already be bound, so this only works after onCreateView has
                    // found the views.
                    correctNumText.setText(targetValue);
                    position1Text.setText(value1);
                    position2Text.setText(value2);
                    position3Text.setText(value3);
                    position4Text.setText(value4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Writes into the hint text bound in onCreateView, so it needs the view to exist.
     */
    public void showTip(String text) {
        errorHintText.setText(text);
    }

    public void setCallBack(slideVerifyCallBack callBack){
        this.callBack = callBack;
    }


    /**
     * Receives the target value once the thumb is released over the matching option.
     */
    public interface slideVerifyCallBack {
        void slideVerify(String num);
    }

}
