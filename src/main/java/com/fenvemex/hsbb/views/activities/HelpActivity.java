/*
 * A help screen of eleven collapsible question rows whose expanded state persists in shared
 * preferences under the keys "display1" to "display11". initialView binds the views, restores each
 * saved state and routes every row tap to onClick, which flips the stored flag and the matching
 * view together. Row 1 expands into the imageNetFlow image, while rows 2 to 11 expand into text
 * panels. An expanded row shows the not_show arrow and a collapsed row shows the display arrow.
 * getHtmlFromAsset separately reads a bundled HTML file into a string.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import java.io.IOException;
import java.io.InputStream;

public class HelpActivity extends BaseSlideActivity implements View.OnClickListener{
    /**
     * Arrow for row 1, whose panel is imageNetFlow rather than a text view.
     */
    private ImageView imageDisplay1;
    /**
     * Image panel for row 1, shown or hidden under the "display1" key.
     */
    private ImageView imageNetFlow;
    /**
     * Arrows for rows 2 to 11, each swapped between the display and not_show drawables.
     */
    private ImageView imageDisplay2;
    private ImageView imageDisplay3;
    private ImageView imageDisplay4;
    private ImageView imageDisplay5;
    private ImageView imageDisplay6;
    private ImageView imageDisplay7;
    private ImageView imageDisplay8;
    private ImageView imageDisplay9;
    private ImageView imageDisplay10;
    private ImageView imageDisplay11;
    /**
     * Tappable row containers, one per question, with this activity as their listener; onClick
     * matches them by view id. imageDisplay1Rl1 is row 11 (display11_rl).
     */
    private RelativeLayout imageDisplay1Rl;
    private RelativeLayout imageDisplay1R2;
    private RelativeLayout imageDisplay1R3;
    private RelativeLayout imageDisplay1R4;
    private RelativeLayout imageDisplay1R5;
    private RelativeLayout imageDisplay1R6;
    private RelativeLayout imageDisplay1R7;
    private RelativeLayout imageDisplay1R8;
    private RelativeLayout imageDisplay1R9;
    private RelativeLayout imageDisplay1R10;
    private RelativeLayout imageDisplay1Rl1;
    private LinearLayout back_layout;

    /**
     * Answer panels for rows 2 to 11. text_content1 belongs to row 2 (key display2) and there is
     * no text_content2, so from text_content3 upward the field number equals the row number.
     */
    private TextView text_content1;
    private TextView text_content3;
    private TextView text_content4;
    private TextView text_content5;
    private TextView text_content6;
    private TextView text_content7;
    private TextView text_content8;
    private TextView text_content9;
    private TextView text_content10;
    private TextView text_content11;

    private boolean isCheck = false;
    public HelpActivity() {
        super(R.layout.activity_help);
    }

    @Override
    protected void initialView() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);

        imageDisplay1 = findViewById(R.id.image_display_1);
        imageDisplay2 = findViewById(R.id.image_display_2);
        imageDisplay3 = findViewById(R.id.image_display_3);
        imageDisplay4 = findViewById(R.id.image_display_4);
        imageDisplay5 = findViewById(R.id.image_display_5);
        imageDisplay6 = findViewById(R.id.image_display_6);
        imageDisplay7 = findViewById(R.id.image_display_7);
        imageDisplay8 = findViewById(R.id.image_display_8);
        imageDisplay9 = findViewById(R.id.image_display_9);
        imageDisplay10 = findViewById(R.id.image_display_10);
        imageDisplay11 = findViewById(R.id.image_display_11);

        imageDisplay1Rl = findViewById(R.id.display1_rl);
        imageDisplay1R2 = findViewById(R.id.display2_rl);
        imageDisplay1R3 = findViewById(R.id.display3_rl);
        imageDisplay1R4 = findViewById(R.id.display4_rl);
        imageDisplay1R5 = findViewById(R.id.display5_rl);
        imageDisplay1R6 = findViewById(R.id.display6_rl);
        imageDisplay1R7 = findViewById(R.id.display7_rl);
        imageDisplay1R8 = findViewById(R.id.display8_rl);
        imageDisplay1R9 = findViewById(R.id.display9_rl);
        imageDisplay1R10 = findViewById(R.id.display10_rl);
        imageDisplay1Rl1 = findViewById(R.id.display11_rl);
        imageNetFlow = findViewById(R.id.image_net_flow);
        // Row 1 is restored on its own because its panel is an ImageView and is not in the
        // contents array. A missing key reads as false, and only the expanded case is applied, so
        // a collapsed row keeps the look the layout gives it.
        if(SPValueUtils.readSPBoolean(this,"display1",false)){
            imageNetFlow.setVisibility(View.VISIBLE);
            imageDisplay1.setImageResource(R.drawable.not_show);
        }

        text_content1 = findViewById(R.id.text_q1_content);
        text_content3 = findViewById(R.id.text_q3_content);
        text_content4 = findViewById(R.id.text_q4_content);
        text_content5 = findViewById(R.id.text_q5_content);
        text_content6 = findViewById(R.id.text_q6_content);
        text_content7 = findViewById(R.id.text_q7_content);
        text_content8 = findViewById(R.id.text_q8_content);
        text_content9 = findViewById(R.id.text_q9_content);
        text_content10 = findViewById(R.id.text_q10_content);
        text_content11 = findViewById(R.id.text_q11_content);
        // contents and arrows are parallel arrays in which index i is row i+2. For example, i=0
        // pairs text_content1 with imageDisplay2 under display2, and i=9 pairs text_content11 with
        // imageDisplay11 under display11. Reordering either array alone breaks the pairing.
        TextView[] contents = {text_content1, text_content3, text_content4, text_content5, text_content6,
                text_content7, text_content8, text_content9, text_content10, text_content11};
        ImageView[] arrows = {imageDisplay2, imageDisplay3, imageDisplay4, imageDisplay5, imageDisplay6,
                imageDisplay7, imageDisplay8, imageDisplay9, imageDisplay10, imageDisplay11};
        for (int i = 0; i < contents.length; i++) {
            // The key is built from the index and must match the literal keys that onClick reads
            // and writes, or restored and toggled state would diverge.
            if (SPValueUtils.readSPBoolean(this, "display" + (i + 2), false)) {
                contents[i].setVisibility(View.VISIBLE);
                arrows[i].setImageResource(R.drawable.not_show);
            }
        }

        // All eleven rows share this activity as their listener, and onClick tells them apart by
        // id.
        imageDisplay1Rl.setOnClickListener(this);
        imageDisplay1R2.setOnClickListener(this);
        imageDisplay1R3.setOnClickListener(this);
        imageDisplay1R4.setOnClickListener(this);
        imageDisplay1R5.setOnClickListener(this);
        imageDisplay1R6.setOnClickListener(this);
        imageDisplay1R7.setOnClickListener(this);
        imageDisplay1R8.setOnClickListener(this);
        imageDisplay1R9.setOnClickListener(this);
        imageDisplay1R10.setOnClickListener(this);
        imageDisplay1Rl1.setOnClickListener(this);
        // The shared back control only closes this screen.
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Overrides of BaseSlideActivity hooks; this screen registers no services or broadcasts, so
     * each body is empty.
     */
    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    /**
     * Each case reads the row's saved flag and moves the row to the opposite state. If the flag is
     * true (expanded), the case hides the panel, sets the display arrow and stores false. If it is
     * false, the case shows the panel, sets not_show and stores true. The preference is the only
     * record of the state, so the view and the flag stay in step only while every branch changes
     * both. Example: the first tap on row 5 reads false because no key exists yet, shows
     * text_content5 and saves display5=true; a second tap reverses all three. Ids that match no
     * case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Row 1 toggles the imageNetFlow image instead of a text panel.
            case R.id.display1_rl:
                boolean isCollapron = SPValueUtils.readSPBoolean(this,"display1",false);
                if(isCollapron){
                    imageNetFlow.setVisibility(View.GONE);
                    imageDisplay1.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display1",false);
                }else{
                    imageNetFlow.setVisibility(View.VISIBLE);
                    imageDisplay1.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display1",true);
                }
                break;
            // Row 2 drives text_content1, the one place where the row number and the field number
            // differ.
            case R.id.display2_rl:
                boolean isCollapron2 = SPValueUtils.readSPBoolean(this,"display2",false);
                if(isCollapron2){
                    text_content1.setVisibility(View.GONE);
                    imageDisplay2.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display2",false);
                }else{
                    text_content1.setVisibility(View.VISIBLE);
                    imageDisplay2.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display2",true);
                }
                break;
            case R.id.display3_rl:
                boolean isCollapron3 = SPValueUtils.readSPBoolean(this,"display3",false);
                if(isCollapron3){
                    text_content3.setVisibility(View.GONE);
                    imageDisplay3.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display3",false);
                }else{
                    text_content3.setVisibility(View.VISIBLE);
                    imageDisplay3.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display3",true);
                }
                break;
            case R.id.display4_rl:
                boolean isCollapron4 = SPValueUtils.readSPBoolean(this,"display4",false);
                if(isCollapron4){
                    text_content4.setVisibility(View.GONE);
                    imageDisplay4.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display4",false);
                }else{
                    text_content4.setVisibility(View.VISIBLE);
                    imageDisplay4.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display4",true);
                }
                break;
            case R.id.display5_rl:
                boolean isCollapron5 = SPValueUtils.readSPBoolean(this,"display5",false);
                if(isCollapron5){
                    text_content5.setVisibility(View.GONE);
                    imageDisplay5.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display5",false);
                }else{
                    text_content5.setVisibility(View.VISIBLE);
                    imageDisplay5.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display5",true);
                }
                break;
            case R.id.display6_rl:
                boolean isCollapron6 = SPValueUtils.readSPBoolean(this,"display6",false);
                if(isCollapron6){
                    text_content6.setVisibility(View.GONE);
                    imageDisplay6.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display6",false);
                }else{
                    text_content6.setVisibility(View.VISIBLE);
                    imageDisplay6.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display6",true);
                }
                break;
            case R.id.display7_rl:
                boolean isCollapron7 = SPValueUtils.readSPBoolean(this,"display7",false);
                if(isCollapron7){
                    text_content7.setVisibility(View.GONE);
                    imageDisplay7.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display7",false);
                }else{
                    text_content7.setVisibility(View.VISIBLE);
                    imageDisplay7.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display7",true);
                }
                break;
            case R.id.display8_rl:
                boolean isCollapron8 = SPValueUtils.readSPBoolean(this,"display8",false);
                if(isCollapron8){
                    text_content8.setVisibility(View.GONE);
                    imageDisplay8.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display8",false);
                }else{
                    text_content8.setVisibility(View.VISIBLE);
                    imageDisplay8.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display8",true);
                }
                break;
            case R.id.display9_rl:
                boolean isCollapron9 = SPValueUtils.readSPBoolean(this,"display9",false);
                if(isCollapron9){
                    text_content9.setVisibility(View.GONE);
                    imageDisplay9.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display9",false);
                }else{
                    text_content9.setVisibility(View.VISIBLE);
                    imageDisplay9.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display9",true);
                }
                break;
            case R.id.display10_rl:
                boolean isCollapron10 = SPValueUtils.readSPBoolean(this,"display10",false);
                if(isCollapron10){
                    text_content10.setVisibility(View.GONE);
                    imageDisplay10.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display10",false);
                }else{
                    text_content10.setVisibility(View.VISIBLE);
                    imageDisplay10.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display10",true);
                }
                break;
            // display11_rl is the container held in imageDisplay1Rl1.
            case R.id.display11_rl:
                boolean isCollapron11 = SPValueUtils.readSPBoolean(this,"display11",false);
                if(isCollapron11){
                    text_content11.setVisibility(View.GONE);
                    imageDisplay11.setImageResource(R.drawable.display);
                    SPValueUtils.saveSPBoolean(this,"display11",false);
                }else{
                    text_content11.setVisibility(View.VISIBLE);
                    imageDisplay11.setImageResource(R.drawable.not_show);
                    SPValueUtils.saveSPBoolean(this,"display11",true);
                }
                break;
        }
    }

    /**
     * Asset-relative path that getHtmlFromAsset passes to the AssetManager.
     */
    private static final String HELP_CENTER_FILE = "help_page/help.html";
    /**
     * The same help_page folder, written as a file URL under the android_asset scheme.
     */
    private static final String HELP_CENTER_PATH = "file:///android_asset/help_page/";

    /**
     * Returns the file's whole content as a string, or "" when opening or reading throws
     * IOException, since the catch leaves htmlStr at its initial value. The buffer is sized from
     * available() and filled by one read() call. The bytes are decoded with the platform default
     * charset because no charset is passed.
     */
    public String getHtmlFromAsset() {
        String htmlStr = "";
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(HELP_CENTER_FILE);
            byte[] buffers = new byte[inputStream.available()];
            inputStream.read(buffers);
            htmlStr = new String(buffers);
        }catch (IOException e){

        }finally {
            // The stream is closed in finally so it is released on both the success and failure
            // paths. A failed close is ignored and does not change the returned string.
            if(inputStream != null){
                try {
                    inputStream.close();
                }catch (IOException e){

                }
            }
        }
        return htmlStr;
    }



}
