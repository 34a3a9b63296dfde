/*
 * Lazily creates one shared manager whose showToast inflates a layout, puts the message into its
 * status text view and shows it as a short toast centered on screen.
 */
package com.fenvemex.nfygframework.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.nfygframework.R;

/**
 * 提示弹层管理
 * 
 */
public class ToastViewManager {

	private static Toast toast;
	private static ToastViewManager toastViewManager;

	public static ToastViewManager getInstance() {
		// The null check runs inside the lock, so concurrent first calls build only one instance.
		synchronized (ToastViewManager.class) {
			if (toastViewManager == null)
				toastViewManager = new ToastViewManager();
		}
		return toastViewManager;
	}

	public void showToast(Context context, String message) {
		View layout = LayoutInflater.from(context).inflate(
				R.layout.toast_view_layout, null);
		TextView messageTxt = (TextView) layout
				.findViewById(R.id.txt_collect_status);
		messageTxt.setText(message);
		// A new Toast is built on each call; the static field keeps just the latest one.
		toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
