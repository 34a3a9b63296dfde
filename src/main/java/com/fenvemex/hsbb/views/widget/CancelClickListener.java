/*
 * Click handler for the BaseDialog cancel button: it dismisses the dialog first, then calls its
 * CancelListener if one is set.
 */
package com.fenvemex.hsbb.views.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	BaseDialog owner = null;

	CancelClickListener(BaseDialog baseDialog) {
		owner = baseDialog;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
		if (null != owner.mCancelListener)
			owner.mCancelListener.doCancel();

	}

}
