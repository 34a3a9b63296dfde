/*
 * Sends written feedback. onCreate finds the two text fields and the picture view and wires the
 * submit button. submit hides the keyboard, rejects blank feedback, then posts the feedback text,
 * the picture path and the contact with FeedbackRequest. The screen closes only when the server
 * accepts; otherwise a toast shows the server message or a generic failure text.
 * updateSelectedPiture stores a chosen picture path and shows the image.
 */
package com.fenvemex.hsbb.views.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.mine.IOldFeedbackActivity;
import com.fenvemex.hsbb.web.request.usercenter.FeedbackRequest;

/**
 * 意见反馈: the written opinion and a contact are sent with FeedbackRequest.
 */
public class OldFeedbackActivity extends HSBaseActivity implements IOldFeedbackActivity, View.OnClickListener {

    private EditText editFeedback;
    private EditText editContact;
    private ImageView imgPicture;
    /**
     * Stays empty until updateSelectedPiture sets it; it is sent as is, so feedback without a
     * picture carries an empty path.
     */
    private String picturePath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_old_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(0, getString(R.string.mine_feedback_title));
        editFeedback = findViewById(R.id.edit_feedback);
        editContact = findViewById(R.id.edit_contact);
        imgPicture = findViewById(R.id.img_feedback_picture);
        // Only the submit button is wired here; onClick also checks the id before submitting.
        findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_feedback_submit) {
            submit();
        }
    }

    private void submit() {
        hideKeyBoard();
        // Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(getFeedBack().trim())) {
            showToast(getString(R.string.mine_feedback_empty));
            return;
        }
        FeedbackRequest request = new FeedbackRequest(ContextManager.getAppContext());
        // Feedback text, picture path and contact, in this order; the contact may be empty.
        request.addParams(getFeedBack(), picturePath, getContact());
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                showToast(getString(R.string.mine_feedback_sent));
                finish();
            }

            @Override
            public void onReponseFailure(HSCMSBase result) {
                // Shows the server message when there is one, otherwise toast_request_fail; the
                // screen stays open so the user can retry.
                showToast(result != null && !TextUtils.isEmpty(result.getResultMsg())
                        ? result.getResultMsg() : getString(R.string.toast_request_fail));
            }
        });
    }

    @Override
    public void hideKeyBoard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void updateSelectedPiture(String picturePath) {
        this.picturePath = picturePath;
        imgPicture.setVisibility(View.VISIBLE);
        // The stored path is a local file path, turned into a file Uri for the image view.
        imgPicture.setImageURI(android.net.Uri.fromFile(new java.io.File(picturePath)));
    }

    @Override
    public String getFeedBack() {
        return editFeedback.getText().toString();
    }

    @Override
    public String getContact() {
        return editContact.getText().toString();
    }
}
