/*
 * Shows the about screen from activity_old_about and routes taps on its rows. initialView finds
 * the four tappable views, registers this activity as their single click listener and writes the
 * version label. onClick then switches on the tapped view's id to open the story, cooperation or
 * web content screen, or to run an update check. The base-class install and uninstall hooks for
 * broadcasts and services are left empty.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.checkupdata.CheckUpdata;
import com.fenvemex.nfygframework.utils.ConstUtil;
import com.melnera.activity.ContentActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;

/**
 * @Description:  关于页面：版本信息、程序更新、合作加盟及公司网址
 */
public class AboutActivity extends BaseSlideActivity implements android.view.View.OnClickListener{

    /**关于*/
    private LinearLayout aboutStory;
    /**检测更新*/
    private LinearLayout aboutUpdate;
    /**合作加盟*/
    private LinearLayout aboutCooperate;
    /**公司网址*/
    private TextView companyWebTxt;
    /**
     * Stays empty unless the channel id differs from the one compared in initialView. Otherwise it
     * holds a dot followed by the channel id, which is appended to the version label.
     */
    private String channel = "";

    public AboutActivity() {
        super(R.layout.activity_old_about);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
    }

    @Override
    protected void initialView() {

        TextView versionText = findViewById(R.id.text_version);
        aboutStory = findViewById(R.id.about_story_layout);
        aboutUpdate = findViewById(R.id.about_update_layout);
        aboutCooperate = findViewById(R.id.about_cooperate_layout);
        companyWebTxt = findViewById(R.id.web_company_txt);

        aboutStory.setOnClickListener(this);
        aboutUpdate.setOnClickListener(this);
        companyWebTxt.setOnClickListener(this);
        aboutCooperate.setOnClickListener(this);

        // getChannelId is called twice. For a channel id X the label becomes "V3.2.0.X", while the
        // compared channel shows just "V3.2.0". A null channel id would throw NullPointerException
        // on equals.
        if(!ConstUtil.getChannelId(application).equals("SH_METRO")){
            channel = "."+ConstUtil.getChannelId(application);
        }
        versionText.setText(String.format("V%s", "3.2.0") + channel);

        // The back control only finishes this activity.
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void installService() {

    }

    @Override
    public void onClick(View v) {
        // One Intent is made per tap. Only the navigation cases give it a target class; the update
        // case does not use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.about_story_layout:
                intent.setClass(this,HsStoryActivity.class);
                gotoActivity(intent);
                break;
            case R.id.about_update_layout:
                // Runs an update check for the current user id with the flag set to true. If the
                // user cancels, onCannel calls BaseActivity.finishAllActivities.
                CheckUpdata.getInstance().checkUpdataForApp(this, AccountManager.getInstance().getUserId(), true, new CheckUpdata.UpdateAPPListener() {
                    @Override
                    public void onCannel() {
                        BaseActivity.finishAllActivities();
                    }
                });
                break;
            case R.id.about_cooperate_layout:
                intent.setClass(this,CooperateActivity.class);
                gotoActivity(intent);
                break;
            case R.id.web_company_txt:
                intent.setClass(this,ContentActivity.class);
                // ContentActivity reads the address from the "url" extra key.
                intent.putExtra("url","http://www.company.example/");
                gotoActivity(intent);
                break;
        }
    }
}
