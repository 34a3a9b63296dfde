/*
 * Yes-button handler that dismisses the BaseDialog when no YesListener is set, or when doYes
 * returns true.
 */
package com.fenvemex.hsbb.views.widget;

import android.view.View;

class YesClickListener implements View.OnClickListener {

	BaseDialog owner = null;

	YesClickListener(BaseDialog baseDialog) {
		owner = baseDialog;
	}

	@Override
	public void onClick(View v) {
		if (null != owner.mYesListener) {
			if (owner.mYesListener.doYes()) {
				owner.dismiss();
			}
		} else {
			owner.dismiss();
		}

	}

}
