/*
 * Handles the profile-save response. On success it writes the nickname and sex into
 * AccountManager, shows a toast and closes the screen. On failure it clears the activity's saving
 * flag and shows a toast.
 */
package com.fenvemex.hsbb.views.activities;

import android.text.TextUtils;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;

/**
 * The answer to the profile save: the saved profile becomes the account's and the screen closes;
 * a refused save shows why and allows another try.
 */
class SaveUserInfoCallback implements CMSRequestBase.CMSRequestListener<HSCMSBase> {

    final AccountInfoEditActivity activity;

    SaveUserInfoCallback(AccountInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponseSuccess(HSCMSBase response) {
        AccountManager accountManager = AccountManager.getInstance();
        // Nickname and sex come from the activity's static accountInfo, which must still hold the
        // submitted values when the answer arrives. The head URL and remark are passed back
        // unchanged.
        accountManager.updateAccountData(AccountInfoEditActivity.accountInfo.getNickName(),
                accountManager.getHeadUrl(), AccountInfoEditActivity.accountInfo.getSex(), accountManager.getRemark());
        activity.showToast(activity.getString(R.string.user_info_save_success));
        activity.finish();
    }

    @Override
    public void onReponseFailure(HSCMSBase response) {
        activity.saving = false;
        // Shows the server's message when there is one; otherwise, including for a null response,
        // it shows the generic failure text.
        activity.showToast(response != null && !TextUtils.isEmpty(response.getResultMsg())
                ? response.getResultMsg() : activity.getString(R.string.user_info_save_failed));
    }
}
