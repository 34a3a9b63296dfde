package com.fenvemex.nfygframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.nfygframework.R;

/**
 * 文字Toast提示弹层
 * 
 */
public class ToastHelperView {
	/**
	 * Show the view/text for a long period of time.
	 * 
	 * @see #setDuration
	 */
	public static final int LENGTH_LONG = 3500;

	/**
	 * Show the view/text for a short period of time.
	 * 
	 * @see #setDuration
	 */
	public static final int LENGTH_SHORT = 2000;
	private String mToastContent = "";
	private Context mContext;

	private View toastView;

	private TextView textView;
	private TextView mTxtCollect;
	private LinearLayout collectLayout;
	private int duration = 0;

	private Handler mHandler;

	private WindowManager mWindowManager;

	private WindowManager.LayoutParams mWindowParams;

	private int animStyleId = android.R.style.Animation_Toast;

	/**
	 * One shared runnable, so removeCallbacks in removeView can cancel the pending hide.
	 */
	private final Runnable timerRunnable = new HideTimerRunnable(this);
	private View.OnClickListener listeners;
	private int checkVisibilty;

	/**
	 * The application context is kept when there is one, so the overlay window does not hold on to
	 * an Activity; otherwise the given context is used.
	 */
	private ToastHelperView(Context context) {
		Context appContext = context.getApplicationContext();
		mContext = appContext != null ? appContext : context;
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		init();
	}

	private void init() {
		mWindowParams = new WindowManager.LayoutParams();
		mWindowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		mWindowParams.alpha = 1f;
		mWindowParams.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		mWindowParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		mWindowParams.gravity = Gravity.CENTER;
		mWindowParams.format = PixelFormat.TRANSLUCENT;
		mWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		mWindowParams.setTitle("ToastHelper");
		mWindowParams.packageName = mContext.getPackageName();

		mWindowParams.windowAnimations = animStyleId;

		// Vertical offset from the centre is one fifth of the screen width, e.g. 1080 px wide
		// gives y = 216.
		mWindowParams.y = (mContext.getResources().getDisplayMetrics().widthPixels / 5);
	}

	@SuppressLint("NewApi")
	private View getDefaultToastView() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.collectis_toast_layout, null);
		textView = view.findViewById(R.id.txt_check_collect);
		mTxtCollect = view.findViewById(R.id.txt_collect_status);
		collectLayout = (LinearLayout) view
				.findViewById(R.id.txt_check_collect_layout);
		// checkVisibilty takes a View visibility constant; the default 0 is VISIBLE.
		collectLayout.setVisibility(checkVisibilty);
		mTxtCollect.setText(mToastContent);
		textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		textView.setFocusable(true);
		textView.setClickable(true);
		textView.setFocusableInTouchMode(true);
		if (listeners!=null) {
			textView.setOnClickListener(listeners);
		}
		return view;
	}

	public void show() {
		// A view still attached from an earlier show is detached and its pending hide cancelled
		// first, because WindowManager.addView rejects a view that already has a parent.
		removeView();
		// The default view is inflated only once; content, visibility or listener set after the
		// first show do not reach it. A view from setView is used as given.
		if (toastView == null) {
			toastView = getDefaultToastView();
		}
		// The gravity from init or setGavity is resolved here for the view's layout direction.
		mWindowParams.gravity = GravityCompat.getAbsoluteGravity(
				mWindowParams.gravity, ViewCompat.getLayoutDirection(toastView));
		removeView();
		mWindowManager.addView(toastView, mWindowParams);

		// The Handler binds to the thread that first calls show, which needs a Looper; the hide
		// timer later runs on that thread.
		if (mHandler == null) {
			mHandler = new Handler();
		}

		// duration is in milliseconds; the default 0 hides the view on the next pass of the
		// message loop.
		mHandler.postDelayed(timerRunnable, duration);

	}

	/**
	 * This does nothing unless the view is attached. It also cancels any pending hide, so a manual
	 * removal stops the timer.
	 */
	public void removeView() {
		if (toastView != null && toastView.getParent() != null) {
			mWindowManager.removeView(toastView);
			mHandler.removeCallbacks(timerRunnable);
		}
	}

	/**
	 * Make a standard toast that just contains a text view.
	 * 
	 * @param context
	 *            The context to use. Usually your
	 *            {@link android.app.Application} or
	 *            {@link android.app.Activity} object.
	 * @param content
	 *            The text to show.
	 * @param visibilty
	 *            Visibility of the check layout.
	 * @param gravity
	 *            Gravity of the toast window.
	 * @param duration
	 *            How long to display the message. Either
	 *            {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}
	 * 
	 */
	public static ToastHelperView makeText(Context context, String content, int visibilty,
			int gravity, int duration) {
		ToastHelperView toastHelperView = new ToastHelperView(context);
		toastHelperView.setDuration(duration);
		toastHelperView.setCheckVisibilty(visibilty);
		toastHelperView.setContent(content);
		toastHelperView.setGavity(gravity);
		return toastHelperView;
	}

	/**
	 * Make a standard toast that just contains a text view.
	 * 
	 * @param context
	 *            The context to use. Usually your
	 *            {@link android.app.Application} or
	 *            {@link android.app.Activity} object.
	 * @param content
	 *            The text to show.
	 * @param visibilty
	 *            Visibility of the check layout.
	 * @param duration
	 *            How long to display the message. Either
	 *            {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}
	 * 
	 */
	public static ToastHelperView makeText(Context context, String content, int visibilty,
			int duration) {
		ToastHelperView toastHelperView = new ToastHelperView(context);
		toastHelperView.setDuration(duration);
		toastHelperView.setCheckVisibilty(visibilty);
		toastHelperView.setContent(content);
		return toastHelperView;
	}

	public ToastHelperView setOnCheckClickListener(View.OnClickListener listeners) {
		this.listeners = listeners;
		return this;
	}

	public ToastHelperView setContent(String content) {
		this.mToastContent = content;
		return this;
	}

	public ToastHelperView setCheckVisibilty(int checkVisibilty) {
		this.checkVisibilty = checkVisibilty;
		return this;
	}

	public ToastHelperView setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public ToastHelperView setGavity(int gravity) {
		mWindowParams.gravity = gravity;
		return this;
	}

	public ToastHelperView setAnimation(int animStyleId) {
		this.animStyleId = animStyleId;
		mWindowParams.windowAnimations = this.animStyleId;
		return this;
	}

	public ToastHelperView setView(View view) {
		this.toastView = view;
		return this;
	}

}
