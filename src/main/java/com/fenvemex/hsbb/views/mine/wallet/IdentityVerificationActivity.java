/*
 * Collects a name and ID number and shows a binding label, handing every click to
 * IdentityVerificationActivityPresenter. The presenter reads the inputs and the isAuthorization
 * flag back through the IIdentityVerificationActivity methods, and pushes binding changes in
 * through isBindWeixin and authorization. The starting label and flag come from the status extra
 * set by BusinessCityActivity, where 1 selects the bound state.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.interfaces.view.mine.IIdentityVerificationActivity;

public class IdentityVerificationActivity extends HSBaseActivity implements View.OnClickListener, IIdentityVerificationActivity {

    private int status;
    private TextView txtBindingMode, identitySubmit, userAgreement;//去绑定
    private EditText txtName, txtIdentityNumber;//姓名,身份证号
    /**
     * Tracks the label's state: true whenever the bound text is showing, and also settable on its
     * own through authorization.
     */
    private boolean isAuthorization = false;
    private IdentityVerificationActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initialView attaches listeners, since onClick uses it
        // without a null check.
        presenter = new IdentityVerificationActivityPresenter(this);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_identity_verification;
    }

    private void initialView() {
        setCommonBackTitle(0, getString(R.string.text_verification_identity));
        txtBindingMode = (TextView) findViewById(R.id.txt_binding_mode);
        txtName = (EditText) findViewById(R.id.input_name);
        txtIdentityNumber = (EditText) findViewById(R.id.input_identity_number);
        identitySubmit = (TextView) findViewById(R.id.identity_verification_submit);
        userAgreement = (TextView) findViewById(R.id.user_agreement);

        // A missing extra reads as 0 and selects the unbound branch.
        status = getIntent().getIntExtra(BusinessCityActivity.SP_STATUS, 0);

        if (status == 1) {
            txtBindingMode.setText(getString(R.string.identity_bound));
            txtBindingMode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_weixin_binding));
            txtBindingMode.setTextColor(ContextCompat.getColor(this, R.color.text_withdrawal_bingding));
            isAuthorization = true;
        } else {
            txtBindingMode.setText(getString(R.string.identity_bind_weixin));
            txtBindingMode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_weixin_no_binding));
            txtBindingMode.setTextColor(ContextCompat.getColor(this, R.color.text_withdrawal_no_bingding));
            isAuthorization = false;
        }

        txtBindingMode.setOnClickListener(this);
        identitySubmit.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void isBindWeixin(boolean status) {
        // Repeats the two branches of initialView so the label, its colours and isAuthorization
        // change together.
        if (status) {
            txtBindingMode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_weixin_binding));
            txtBindingMode.setTextColor(ContextCompat.getColor(this, R.color.text_withdrawal_bingding));
            txtBindingMode.setText(getString(R.string.identity_bound));
            isAuthorization = true;
        } else {
            txtBindingMode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_weixin_no_binding));
            txtBindingMode.setTextColor(ContextCompat.getColor(this, R.color.text_withdrawal_no_bingding));
            txtBindingMode.setText(getString(R.string.identity_bind_weixin));
            isAuthorization = false;
        }
    }

    @Override
    public boolean isAuthorization() {
        return isAuthorization;
    }

    @Override
    public void authorization(boolean authorization) {
        if (authorization) {
            // Only the flag changes here; the label keeps its current text, unlike in
            // isBindWeixin.
            isAuthorization = true;
        } else {
            isAuthorization = false;
        }
    }

    @Override
    public String getUploadIdentityName() {
        // Removes every plain space, so "a b c" becomes "abc"; tabs and other whitespace stay in.
        return txtName.getText().toString().replaceAll(" ", "");
    }

    @Override
    public String getUploadIdentityNum() {
        // Same stripping as the name, applied to the ID number before upload.
        return txtIdentityNumber.getText().toString().replaceAll(" ", "");
    }


}
