/*
 * Shows the user's point balance: each time the screen resumes, it asks the server for the current
 * credit and writes the result into a single text view. A successful reply also stores the new
 * credit in AccountManager. Any other response code, or a network error, falls back to the score
 * AccountManager already holds, so the view always gets a number. Both the back text and the
 * common back control just close the screen.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseGetUserCreditData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetUserCreditRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;

public class ScoreShopActivity extends BaseSlideActivity {

    TextView mTvUserScoreTotal = null;
    private TextView backText;
    public ScoreShopActivity() {
        super(R.layout.activity_score_shop);
    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void initialView() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        mTvUserScoreTotal = findViewById(R.id.tv_score_shop_total_value);
        backText = findViewById(R.id.back_text);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in initialView means the balance is fetched again after
        // returning from any screen opened from here.
        refreshUserCredit();
    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    /**
     * Opens the score shop description screen without passing any extras.
     */
    private void gotoScoreShopDetailActivity(){
        Intent intent = new Intent(this,ScoreShopDescActivity.class);
        startActivity(intent);
    }

    private void refreshUserCredit(){
        GetUserCreditRequest getUserCreditRequest = new GetUserCreditRequest(this.application);

        getUserCreditRequest.request(new OnResponseListener3<ResponseGetUserCreditData>() {
            @Override
            public void onResponse(ResponseGetUserCreditData responsebody) {
                // Only the literal code "99" counts as success; any other code, even if the reply
                // carries a credit value, leaves the cached score on screen.
                if (responsebody.getCode().equals("99")) {
                    int credit = responsebody.getCredit();
                    AccountManager.getInstance().updateAccountCredit(credit);
                    mTvUserScoreTotal.setText(Integer.toString(credit));
                } else {
                    mTvUserScoreTotal.setText(Integer.toString(AccountManager.getInstance().getUserScore()));
                }
            }

            @Override
            public void onError(String error) {
                mTvUserScoreTotal.setText(Integer.toString(AccountManager.getInstance().getUserScore()));
            }
        }, AccountManager.getInstance().getUserId());
    }
}
