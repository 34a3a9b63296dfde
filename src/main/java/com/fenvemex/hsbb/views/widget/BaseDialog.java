/*
 * Builds a dimmed dialog from a fixed layout with a title, an optional message, a content area for
 * caller views and a row of yes and cancel buttons. The nested Builder creates the dialog at once,
 * and each setter edits that instance's views or fields directly; a show method ends the chain.
 * Button clicks go to YesClickListener and CancelClickListener, which read the listener fields set
 * here at click time and dismiss the dialog. The back key and outside touches are handled in the
 * dialog's own overrides of onKeyDown and onTouchEvent.
 */
package com.fenvemex.hsbb.views.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class BaseDialog extends Dialog {

	int mBlack = 0;

	/**
	 * When true, onTouchEvent dismisses the dialog on a finger release outside mlayout; it is set
	 * through Builder.setTouchDismiss.
	 */
	boolean touchdismss = false;

	LinearLayout mContentLayout = null;
	LinearLayout mContentSelect = null;

	/**
	 * Root container of the dialog layout. Its width and height bound the touch-outside test, and
	 * Builder.setGravity and setHeight change it.
	 */
	LinearLayout mlayout = null;

	TextView mTitleTextView = null;
	TextView mMessTextView = null;

	Button mYesButton = null;

	Button mCancelButton = null;

	View mDialogVerLine = null;

	YesListener mYesListener = null;
	CancelListener mCancelListener = null;
	BackPressedListener mBackPressedListener = null;

	/**
	 * Coordinates of the last ACTION_UP seen while touch dismissal is on, truncated to int.
	 */
	private int touchx = 0;
	private int touchy = 0;

	/**
	 * Inflates the layout with the IpcallDialog style and caches the child views. The Builder
	 * setters reach these fields directly, so the fields must be found here before any setter
	 * runs.
	 */
	public BaseDialog(Context context) {
		super(context, R.style.IpcallDialog);
		setContentView(R.layout.dialog);

		mBlack = context.getResources().getColor(R.color.black);

		mlayout = findViewById(R.id.dialog_layout);
		mTitleTextView = findViewById(R.id.dialog_title_text);
		mMessTextView = findViewById(R.id.dialog_message_tv);
		mContentLayout = findViewById(R.id.dialog_content);
		mContentSelect = findViewById(R.id.dialog_select);

		mYesButton = findViewById(R.id.dialog_yes);
		mCancelButton = findViewById(R.id.dialog_cancel);

		mDialogVerLine = findViewById(R.id.dialog_ver_line);

		// 默认surface上的messTextView是隐藏
		mMessTextView.setVisibility(View.GONE);

		// Each button listener keeps this dialog and reads mYesListener or mCancelListener only
		// when clicked, so listeners set after construction still apply.
		mYesButton.setOnClickListener(new YesClickListener(this));
		mCancelButton.setOnClickListener(new CancelClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key event of a back press, with repeat count 0, notifies the listener, so
		// holding the key does not call backPressed again. The event still goes to Dialog
		// afterwards, so Dialog's usual back handling is kept.
		if (keyCode == KeyEvent.KEYCODE_BACK && event != null
				&& event.getRepeatCount() == 0) {

			if (null != mBackPressedListener)
				mBackPressedListener.backPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchdismss) {
			final int action = event.getAction();
			if (action == MotionEvent.ACTION_UP) {// 手指离开屏幕一瞬间
				touchx = (int) event.getX();
				touchy = (int) event.getY();
				// The release point is compared with mlayout's width and height, with 10 pixels of
				// slack only on the left and top. For a 300 by 200 layout, a release at x = 320
				// dismisses, while one at x = -5 does not.
				if (touchx < -10 || touchx > mlayout.getWidth() || touchy < -10
						|| touchy > mlayout.getHeight()) {
					dismiss();
				}
			}
		}
		return super.onTouchEvent(event);
	}

	public LinearLayout getLayout() {
		return mlayout;
	}

	public void addView(View view) {
		mContentLayout.addView(view);
	}

	public void addView(View view, ViewGroup.LayoutParams params) {
		mContentLayout.addView(view, params);
	}

	/**
	 * Each Builder owns one BaseDialog made in its constructor. Setters return this for chaining,
	 * and getDialog returns that same instance before or after it is shown.
	 */
	public static class Builder {

		BaseDialog build = null;

		public BaseDialog getDialog() {
			return build;
		}

		public Builder(Context context) {
			build = new BaseDialog(context);
		}

		public Builder setGravity(int gravity) {
			build.mlayout.setGravity(gravity);
			return this;
		}

		public Builder setHeight(ViewGroup.LayoutParams layoutParams) {
			build.mlayout.setLayoutParams(layoutParams);
			return this;
		}

		public Builder setTitle(String title) {
			build.mTitleTextView.setText(title);
			return this;
		}
		
		public Builder setTitle(Drawable d, String title) {
			build.mTitleTextView.setBackgroundDrawable(d);
			build.mTitleTextView.setText(title);
			return this;
		}

		public Builder setTitleSize(Float size){
			build.mTitleTextView.setTextSize(size);
			return this;
		}
		public Builder setTitleSmall(Activity context) {
			WindowManager.LayoutParams attributes = build.getWindow()
					.getAttributes();
			Display display = context.getWindowManager().getDefaultDisplay();
			int w = display.getWidth();

			build.mTitleTextView.setTextSize(15);
			// Integer division runs left to right. For a 720 pixel wide display the width is 720 /
			// 7 = 102, times 5 = 510, and the height is 720 / 5 = 144, halved to 72. The show
			// methods pass the window's attributes back with setAttributes.
			attributes.width = w / 7 * 5;
			attributes.height = w / 5 / 2;
			return this;
		}
		/**
		 * 
		 * 设置dialog的位置，底部水平居中并按x、y偏移
		 * 
		 * @param x
		 *            水平偏移
		 * @param y
		 *            垂直偏移
		 * @param context
		 *            未使用
		 */
		public Builder setLocation(int x, int y, Activity context) {
			WindowManager.LayoutParams attributes = build.getWindow()
					.getAttributes();
			attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

			attributes.x = x;
			attributes.y = y;

			return this;
		}

		/**
		 * Turns off Dialog's own cancel-on-outside-touch, so dismissal by touch comes only from
		 * the touchdismss check in onTouchEvent. The dim level is fixed at 0.5 here, while
		 * show(float) takes it as a parameter.
		 */
		public BaseDialog show() {

			build.setCanceledOnTouchOutside(false);

			WindowManager.LayoutParams attributes = build.getWindow()
					.getAttributes();
			attributes.dimAmount = 0.5f;
			build.getWindow().setAttributes(attributes);

			build.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			build.show();

			return build;
		}
		
		public BaseDialog showInSystem() {

			build.setCanceledOnTouchOutside(false);

			WindowManager.LayoutParams attributes = build.getWindow()
					.getAttributes();
			attributes.dimAmount = 0.5f;
			build.getWindow().setAttributes(attributes);

			build.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// Same steps as show(), except that the window type is set to the system alert type
			// before the dialog is shown.
			build.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			build.show();

			return build;
		}

		/**
		 * @category 隐藏确认按钮
		 * @param isNo
		 */
		public Builder setNoYes(boolean isNo) {
			// Hiding the yes button also hides the vertical divider between the buttons.
			if (isNo) {
				build.mYesButton.setVisibility(View.GONE);
				build.mDialogVerLine.setVisibility(View.GONE);
			} else {
				build.mYesButton.setVisibility(View.VISIBLE);
			}
			checkVisiState();
			return this;
		}

		public Builder setNoMessage(boolean isNo) {
			if (isNo) {
				build.mContentLayout.setVisibility(View.GONE);
			} else {
				build.mContentLayout.setVisibility(View.VISIBLE);
			}
			checkVisiState();
			return this;
		}
		/**
		 * The message view starts hidden, and setting any message makes it visible, even an empty
		 * one.
		 */
		public Builder setMessage(String message){
			build.mMessTextView.setText(message);
			build.mMessTextView.setVisibility(View.VISIBLE);
			return this;
		}

		/**
		 * @category 隐藏取消按钮
		 * @param isNo
		 */
		public Builder setNoCancel(boolean isNo) {
			if (isNo) {
				build.mCancelButton.setVisibility(View.GONE);
				build.mDialogVerLine.setVisibility(View.GONE);
			} else {
				build.mCancelButton.setVisibility(View.VISIBLE);
			}
			checkVisiState();
			return this;
		}
		

		/**
		 * Hides the whole button row when both buttons are gone and shows it otherwise. Each setNo
		 * setter calls this after changing visibility, so the row follows the buttons.
		 */
		private void checkVisiState(){
			if(build.mCancelButton.getVisibility() == View.GONE 
					&& build.mYesButton.getVisibility() == View.GONE
					){
				build.mContentSelect.setVisibility(View.GONE);
			}else{
				build.mContentSelect.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 
		 * 设置完自定义属性后，调用此方法，显示dialog
		 * 
		 * @param dim
		 *            笼罩在dialog外的衬屏透明度，0-1
		 * @return Dialog
		 */
		public BaseDialog show(float dim) {
			build.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams attributes = build.getWindow()
					.getAttributes();
			attributes.dimAmount = dim;
			build.getWindow().setAttributes(attributes);

			build.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			build.show();
			return build;
		}

		/**
		 * Stored on the dialog and read on every touch, so the setting can change while the dialog
		 * is showing.
		 */
		public Builder setTouchDismiss(boolean isTouch) {
			build.touchdismss = isTouch;
			return this;
		}

		/**
		 * @category 设置OK的监听
		 * @param listener
		 */
		public Builder setYesListener(YesListener listener) {
			build.mYesListener = listener;
			return this;
		}

		public Builder setCancelListener(CancelListener listener) {
			build.mCancelListener = listener;
			return this;
		}

		/**
		 * @category 设置OK的监听，包括按钮名字和监听
		 * @param str
		 *            按钮名字
		 * @param listener
		 */
		public Builder setYesListener(String str, YesListener listener) {
			// A null label keeps the button's current text and only replaces the listener. With a
			// null listener, the yes button simply dismisses the dialog.
			if (null != str)
				build.mYesButton.setText(str);
			build.mYesListener = listener;
			return this;
		}

		/**
		 * @category 设置Cancel的监听，包括按钮名字和监听
		 * @param str
		 *            按钮名字
		 * @param listener
		 */
		public Builder setCancelListener(String str, CancelListener listener) {
			if (null != str)
				build.mCancelButton.setText(str);
			build.mCancelListener = listener;
			return this;
		}

		public Builder setBackPressListener(BackPressedListener listener) {
			build.mBackPressedListener = listener;
			return this;
		}

		public Builder addView(View view) {
			build.mContentLayout.addView(view);
			return this;
		}

		public Builder addView(View view, ViewGroup.LayoutParams params) {
			build.mContentLayout.addView(view, params);
			return this;
		}

		public boolean isShowing() {
			return build.isShowing();
		}

		public Builder dimiss() {
			build.dismiss();
			return this;
		}

	}

	public static interface YesListener {
		public boolean doYes();// 返回false，则不能退出dialog，返回true，则退出dialog
	}

	public static interface CancelListener {
		public void doCancel();
	}

	public interface BackPressedListener {
		void backPressed();
	}

	/**
	 * Same effect as Builder.setBackPressListener, for callers that hold the dialog instead of the
	 * builder.
	 */
	public void setBackPressedListener(BackPressedListener backPressedListener) {
		mBackPressedListener = backPressedListener;
	}
}
