/*
 * Shows business-contact entries and acts on taps. The website entry opens ContentActivity with a
 * page address. The business and media entries place a phone call to their displayed number with
 * hyphens removed. The email entry shows a hint on tap and copies its text to the clipboard on
 * long press. A single onClick dispatches on the view id for all four entries.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.melnera.activity.ContentActivity;

/**
 * 商务合作
 */
public class CooperateActivity extends BaseSlideActivity implements View.OnClickListener
{
    private TextView officeWebTxt;
    private TextView officeBusTxt;
    private TextView officeMediaTxt;
    TextView      officeEmailTxt;

    public CooperateActivity()
    {
        super(R.layout.activity_cooperate);
    }

    @Override
    protected void installService()
    {
    }

    @Override
    protected void installBroadcast()
    {
    }

    @Override
    protected void initialView()
    {
        // 1: swipe back from the left edge
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        officeWebTxt = findViewById(R.id.company_office_web_txt);
        officeBusTxt = findViewById(R.id.cooperate_bus_txt);
        officeMediaTxt = findViewById(R.id.cooperate_media_txt);
        officeEmailTxt = findViewById(R.id.cooperate_email_txt);

        officeBusTxt.setOnClickListener(this);
        officeWebTxt.setOnClickListener(this);
        officeMediaTxt.setOnClickListener(this);
        officeEmailTxt.setOnClickListener(this);
        // Returning true consumes the long press, so the tap hint in onClick does not also appear.
        officeEmailTxt.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // The legacy android.text.ClipboardManager, whose setText stores the address as
                // plain text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(officeEmailTxt.getText().toString());
                Toast.makeText(CooperateActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    protected void uninstallService()
    {
    }

    @Override
    protected void uninstallBroadcast()
    {
    }

    @Override
    public void onClick(View v)
    {
        // One Intent per tap. Each case fills in its own target or action before launching.
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.company_office_web_txt:
                intent.setClass(this, ContentActivity.class);
                // The page address is passed under the "url" key.
                intent.putExtra("url", "http://www.company.example/");
                gotoActivity(intent);
                break;
            case R.id.cooperate_bus_txt:
                // The shown text may contain hyphens, which getTelString strips. For example,
                // "123-456-7890" becomes "tel:1234567890".
                Uri uri1 = Uri.parse("tel:" + getTelString(officeBusTxt.getText().toString()));
                // ACTION_CALL starts the call directly rather than opening the dialer, so the app
                // needs the CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(uri1);
                startActivity(intent);
                break;
            case R.id.cooperate_media_txt:
                Uri uri2 = Uri.parse("tel:" + getTelString(officeMediaTxt.getText().toString()));
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(uri2);
                startActivity(intent);
                break;
            case R.id.cooperate_email_txt:
                Toast.makeText(this, "长按复制该邮箱", Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }

    /**
     * Joins the pieces between hyphens. "12-34" gives "1234", text without hyphens is returned
     * unchanged, and null gives "". Consecutive hyphens produce empty pieces that add nothing.
     */
    private String getTelString(String islands)
    {
        String tel = "";
        if (islands != null)
        {
            String[] islandArray = islands.split("-");
            for (int i = 0; i < islandArray.length; i++)
            {
                tel = tel + islandArray[i];
            }
        }
        return tel;
    }
}
