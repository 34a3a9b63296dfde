/*
 * Shows a web page in a WebView under a title bar with a back button and an optional right-hand
 * text button. goToThisAct packs the options into intent extras, onCreate copies them into fields,
 * and initialView then builds the views and loads the URL, so the fields must be set before
 * initialView runs. The back button and back key step back through the page history before
 * closing. onActivityResult hands a picked file to whichever page upload callback is pending.
 */
package com.fenvemex.hsbb.common.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;

import java.util.List;

public class SystemH5Activity extends HSBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Each field keeps its default (null, false or 0) when the matching extra is absent.
     */
    String url;
    String title;
    boolean topRightVisible;
    /**
     * A background resource id; goToThisAct never sets it, so it is non-zero only for intents
     * built elsewhere.
     */
    int titleColor;

    String rightUrl;
    String rightTitle;

    WebView webView;

    TextView txtTitle;

    TextView rightText;

    /**
     * Pending page upload callbacks, one for a single Uri and one for an array; each is answered
     * at most once and then cleared.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsgPlus;

    public static void goToThisAct(Context context, String url) {

        goToThisAct(context, url, "",false,"","");

    }

    public static void goToThisAct(Context context, String url, String title) {
        goToThisAct(context, url, title,false,"","");
    }

    /**
     * The url and title are added only when non-empty, so an empty title leaves the layout's own
     * text. The right-hand extras are always added, possibly as null.
     */
    public static void goToThisAct(Context context, String url, String title, boolean topRightVisible, String rightTxt, String rightTextUrl) {

        Intent intent = new Intent(context, SystemH5Activity.class);
        if (url != null && !url.isEmpty()) {
            intent.putExtra("url", url);
        }
        if (title != null && !title.isEmpty()) {
            intent.putExtra("title", title);
        }

        intent.putExtra("topRightVisible", topRightVisible);

        intent.putExtra("rightUrl",rightTextUrl);
        intent.putExtra("rightText",rightTxt);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        if (getIntent().hasExtra("topRightVisible")) {
            topRightVisible = getIntent().getBooleanExtra("topRightVisible", false);
        }

        if (getIntent().hasExtra("titleColor")) {
            titleColor = getIntent().getIntExtra("titleColor", 0);
        }

        if (getIntent().hasExtra("rightUrl")) {
            rightUrl = getIntent().getStringExtra("rightUrl");
        }

        if (getIntent().hasExtra("rightText")) {
            rightTitle = getIntent().getStringExtra("rightText");
        }

        // Runs only after every field is read, since the views depend on titleColor,
        // topRightVisible and the texts.
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_system_h5;
    }

    protected void initialView() {
        View titleLayout = findViewById(R.id.layout_title);
        txtTitle = findViewById(R.id.common_title);
        // Zero means no color was given, which gives a white bar with the dark text color. Any
        // other value is used as the bar background, with black text.
        if (titleColor != 0) {
            titleLayout.setBackgroundResource(titleColor);
            txtTitle.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            titleLayout.setBackgroundResource(R.color.white);
            txtTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        }

        webView = findViewById(R.id.web_view);
        rightText = findViewById(R.id.common_right);
        rightText.setVisibility(topRightVisible ? View.VISIBLE : View.GONE);

        // The click listener is attached only when the button is shown.
        if(topRightVisible){
            rightText.setOnClickListener(this);
        }
        if (title != null && !title.isEmpty()) {
            txtTitle.setText(title);
        }

        if(!TextUtils.isEmpty(rightTitle)){
            rightText.setText(rightTitle);
        }

        // Set before loadUrl so the page's scripts run from its first load.
        webView.getSettings().setJavaScriptEnabled(true);


        webView.loadUrl(url);

        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this one page the title-bar back closes the screen at once instead of
                // stepping back through history.
                if ("http://cmsfile.example/uploads/wifi/userInfo/map.html".equals(url)) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Same history-first rule as the title-bar back button, but without the exception for the one
     * page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.common_right){
            if(!TextUtils.isEmpty(rightUrl)){
                // Opens the right-hand URL in a new instance with no title and no right button.
                goToThisAct(this,rightUrl);
            }

        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with result code 10 is handled; any other result leaves a pending
        // callback unanswered.
        if (requestCode == 9) {
            if (resultCode == 10) {
                // Only the first selected path is used, parsed as a Uri exactly as given.
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");

                if(ObjectUtils.isNotEmpty(mSelectPath)){
                    Uri uri = Uri.parse(mSelectPath.get(0));
                    if (null != uri) {
                        // The single-Uri callback is served first; otherwise the array callback
                        // gets a one-element array.
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(uri);
                            mUploadMsg = null;
                        } else {
                            mUploadMsgPlus.onReceiveValue(new Uri[]{uri});
                            mUploadMsgPlus = null;
                        }
                    } else{

                        photoOptionDismiss();
                    }
                }else{
                    // An empty selection is reported to the page as null.
                    photoOptionDismiss();
                }
            }
        }
    }


    /**
     * Answers each pending callback with null, which tells the page no file was chosen, then
     * clears it.
     */
    private void photoOptionDismiss() {

        if(mUploadMsg != null){
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }

        if(mUploadMsgPlus != null){
            mUploadMsgPlus.onReceiveValue(null);
            mUploadMsgPlus = null;
        }
    }

}
