/*
 * Dialog with two text fields, one for a message and one for a credit value. The view setup and
 * both setters are native methods registered in the static initializer. The constructors only
 * forward to Dialog.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * 显示积分提示的弹出框
 */

public class CreditDialog extends Dialog {

	/**
	 * Filled through setContent.
	 */
	private TextView textContent;
	/**
	 * Filled through setCredit.
	 */
	private TextView textCredit;

	// 由 fixHelper 绑定本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{2493, 2494, 2495, 2496, 2497, 2498});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public CreditDialog(Context context) {
		super(context);
	}

	public CreditDialog(Context context, int theme) {
		super(context, theme);
	}

	public CreditDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private native void initialView();

	public native void setContent(String content);

	public native void setCredit(String credit);

}
