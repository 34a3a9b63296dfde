/*
 * Full-screen popup that shows a CityPicker from the alert_window_group layout and reports the
 * chosen date. Tapping tv_man passes the picker's dotted date string to the Listener and then
 * dismisses. Tapping the root layout dismisses without reporting anything.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class BirthdayWindow extends BasePopuWindow implements View.OnClickListener {
	private TextView man;
	private Context mContext;
	private Listener mListener;
	private CityPicker citypicker;
	
	/**
	 * 滚动窗体所依赖的父布局
	 * */
	View parentView;

	public BirthdayWindow(Context mContext, Listener mListener) {
		super(mContext);

		this.mContext = mContext;
		this.mListener = mListener;
		
		mLayout = (LinearLayout) mInflater.inflate(R.layout.alert_window_group,null);
		citypicker = mLayout.findViewById(R.id.cp);
		man = mLayout.findViewById(R.id.tv_man);
		man.setOnClickListener(this);
		setContentView(mLayout);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// PopupWindow handles outside touches through its background, so an empty drawable is set
		// to let setOutsideTouchable take effect.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.picker_anim_style);
		mLayout.setOnClickListener(this);
	}
	public void setBirthDayDefaultValue(String str) {
		// 格式为 yyyy.MM.dd，只取年份作为默认值
		if (citypicker != null && str != null && str.length() == 10) {
			try {
				citypicker.setYear(Integer.parseInt(str.substring(0, 4)));
			} catch (NumberFormatException e) {
				// 格式不对时保持原默认值
			}
		}
	}
	public interface Listener {

		/**
		 * 点击提交时回调所选的生日
		 * */
		public void clickOnImage(String str);
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == man) {
			mListener.clickOnImage(citypicker.getBirthday_string());
			dismiss();
		}
		if (arg0 == mLayout) {
			dismiss();
		}
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// parentView keeps the anchor view passed on each show.
		parentView=parent;
		super.showAtLocation(parent, gravity, x, y);
	}
}
