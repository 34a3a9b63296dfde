/*
 * Popup for picking a sex: it inflates view_member_sex, routes clicks from two choice labels and a
 * cancel button to itself, and reports a choice to the Listener given at construction. Any click
 * dismisses the popup, but only the two labels reach the listener, with 1 or 2. setSexDefaultValue
 * highlights the current choice, resetting the other label to the colors captured when the popup
 * was built.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class SexWindow extends BasePopuWindow implements android.view.View.OnClickListener{
	private Context mContext;

	private TextView man;
	private TextView woman;
	/**
	 * Man label's colors as inflated, taken before any highlight so either label can be reset to
	 * them.
	 */
	private ColorStateList defaultTextColors;
	
	/**
	 * Must be non-null, since onClick calls it without a check.
	 */
	private Listener mListener;

	View parentView ;
	public SexWindow(Context context,Listener listener){
		super(context);
		this.mContext=context;
		this.mListener=listener;
		// mInflater and mLayout are inherited from BasePopuWindow; the layout is inflated with no
		// parent.
		mLayout=(ViewGroup)(mInflater.inflate(R.layout.view_member_sex, null));

		setContentView(mLayout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);

		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.apha));
		man=mLayout.findViewById(R.id.tv_member_man);
		woman=mLayout.findViewById(R.id.tv_member_woman);
		defaultTextColors=man.getTextColors();

		Button btn_cancel=mLayout.findViewById(R.id.btn_cancel);
		man.setOnClickListener(this);
		woman.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.apha));
	}
	public interface Listener {
		/**
		 * postion is 1 for the man label and 2 for the woman label, as sent by onClick.
		 */
		public void clickOnImage(int postion);
	}

	@Override
	public void onClick(View v) {
		// btn_cancel matches no case, so it falls through to dismiss without notifying the
		// listener.
		switch (v.getId()) {
		case R.id.tv_member_man:
			mListener.clickOnImage(1);
			break;
		case R.id.tv_member_woman:
			mListener.clickOnImage(2);
			break;
		}
		// Runs for every click, after the listener has returned.
		dismiss();
	}
	
	/**
	 * 设置默认值
	 */
	public void setSexDefaultValue(int selecctedType){
		// Any value other than 1, such as 0 or 2, highlights woman.
		if(1==selecctedType){
			man.setTextColor(mContext.getResources().getColor(R.color.user_info_sex_blue_text));
			woman.setTextColor(defaultTextColors);
		}else{
			woman.setTextColor(mContext.getResources().getColor(R.color.user_info_sex_blue_text));
			man.setTextColor(defaultTextColors);
		}	
	}
	
	/**
	 * Only forwards to PopupWindow; callers should set the default value first.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
}
