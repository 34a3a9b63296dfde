/*
 * Shows the about-us page and turns the user-rule text into two red, non-underlined links. The
 * first 《…》 title and the last one each get a click span that opens its own web page in
 * CommonH5Activity, plus a colour span over the same range.
 */
package com.fenvemex.hsbb.views.mine;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.web.CommonH5Activity;

/**
 * desc:关于我们
 */

public class AboutActivity extends HSBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    private void initialView() {
        setCommonBackTitle(0, getString(R.string.item_about_us));
        TextView txtPro = findViewById(R.id.txt_pro);
        SpannableString spannableString = new SpannableString(getString(R.string.user_rule));
        // The range runs from the first 《 to one past the first 》, so the closing bracket is
        // included: in "A《B》" the span is 1 to 4. The text must contain both brackets, since
        // indexOf returns -1 otherwise and setSpan rejects the range.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // 点击事件处理
                                        CommonH5Activity.goToThisAct(AboutActivity.this, "http://cmsfile.example/uploads/wifi/helpV3/helpV3/newProtocol1.html");
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // Skipping the superclass call drops both the default
                                        // underline and the default link colour, so the colour
                                        // comes only from the colour span that follows.
                                        ds.setUnderlineText(false);
                                    }
                                },
                spannableString.toString().indexOf("《"),
                spannableString.toString().indexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                spannableString.toString().indexOf("《"),
                spannableString.toString().indexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // lastIndexOf picks the final bracket pair; when the text holds only one pair, both click
        // spans cover the same range.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        CommonH5Activity.goToThisAct(AboutActivity.this, "http://cmsfile.example/uploads/wifi/helpV3/helpV3/newProtocol2.html");
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                },
                spannableString.toString().lastIndexOf("《"),
                spannableString.toString().lastIndexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                spannableString.toString().lastIndexOf("《"),
                spannableString.toString().lastIndexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtPro.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the click spans.
        txtPro.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
