/*
 * Date picker made of three scroll wheels for year, month and day, filled when the layout finishes
 * inflating. Ending a scroll stores a number in selectDayId and posts a message to
 * CityPickerHandler. The handler rebuilds the day list: 31 entries when that number is below 29,
 * otherwise the real length of the selected month. getBirthday_string reads each wheel's current
 * index back out of the three string lists.
 */
package com.fenvemex.hsbb.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvemex.hsbb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择控件
 */
public class CityPicker extends LinearLayout {
	private ScrollerNumberPicker yearPicker;
	private ScrollerNumberPicker moonPicker;
	private ScrollerNumberPicker dayPicker;
	
	private Context context;
	private static final int REFRESH_VIEW = 1;
	ArrayList<String> yearList = new ArrayList<String>();
	ArrayList<String> moonList = new ArrayList<String>();
	ArrayList<String> dayList = new ArrayList<String>();
	private int selectDayId;
	private SoundPool sp;
	private int sourceid;
	private int temCityIndex;
	private int tempCounyIndex;
	private int tempProvinceIndex;
	private int year_num;
	private String city_string;
	private String city_code_string;
	private OnSelectingListener onSelectingListener;

	/**
	 * Months with 31 and with 30 days, as unpadded strings. The handler converts the wheel's
	 * zero-padded text to int and back before looking it up here, so "04" is matched as "4".
	 */
	String[] months_big= { "1", "3", "5", "7", "8", "10", "12" };
	String[] months_little= { "4", "6", "9", "11" };

	final List<String> list_big = Arrays.asList(months_big);
	final List<String> list_little =Arrays.asList(months_little);
	
	public CityPicker(Context context) {
		super(context);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Calendar now = Calendar.getInstance();
		int year_now = now.get(Calendar.YEAR);
		// 年份列表从今年开始倒序，setYear 依此计算下标
		year_num = year_now;
		moonList.add("01");
		moonList.add("02");
		moonList.add("03");
		moonList.add("04");
		moonList.add("05");
		moonList.add("06");
		moonList.add("07");
		moonList.add("08");
		moonList.add("09");
		moonList.add("10");
		moonList.add("11");
		moonList.add("12");
		
		for (int i=1;i<32;i++){
			if (i < 10) {
				dayList.add("0" + i);
			} else {
				dayList.add(i + "");
			}
		}
		// Holds 54 years counting back from the current year, so index k holds the current year
		// minus k.
		for (int i = 0; i < 54; i++) {
			yearList.add((year_now-i)+"");
		}
		yearPicker = this.findViewById(R.id.year);
		yearPicker.setData(yearList);
		// Index 0 on each wheel starts the picker at the current year, month "01" and day "01".
		yearPicker.setDefault(0);
		yearPicker.setOnSelectListener(new YearSelectListener(this));


		moonPicker = this.findViewById(R.id.moon);
		moonPicker.setData(moonList);
		moonPicker.setDefault(0);
		moonPicker.setOnSelectListener(new MonthSelectListener(this));

		dayPicker = this.findViewById(R.id.day);
		dayPicker.setData(dayList);
		dayPicker.setDefault(0);
		dayPicker.setOnSelectListener(new DaySelectListener(this));
	}


	@SuppressLint("HandlerLeak")
	Handler handler = new CityPickerHandler(this);


	public void setOnSelectingListener(OnSelectingListener selectingListener) {
		this.onSelectingListener = selectingListener;
	}

	/**
	 * Selects day i of the list "01" to "31": setDay(15) selects "15".
	 */
	public void setDay(int i) {
		dayPicker.setDefault(i - 1);
	}

	/**
	 * Selects month i of the list "01" to "12", as setDay selects a day.
	 */
	public void setMonth(int i) {
		moonPicker.setDefault(i - 1);
	}

	/**
	 * The index is year_num - i, so passing the current year minus 3 selects index 3.
	 */
	public void setYear(int i) {
		yearPicker.setDefault(year_num - i);
	}

	public static interface OnSelectingListener {
		public void selected(boolean selected);
	}

	/**
	 * Joins the three selected entries with dots into year.MM.dd, with month and day two digits
	 * wide as stored in the lists.
	 */
	public String getBirthday_string() {
		return yearList.get(yearPicker.getSelected()) + "."
				+ moonList.get(moonPicker.getSelected()) + "."
				+ dayList.get(dayPicker.getSelected());
	}

	/**
	 * Year values are far above 28, so each year change sends the handler into its branch that
	 * recomputes the month length for the new year.
	 */
	static class YearSelectListener implements ScrollerNumberPicker.OnSelectListener {

		CityPicker owner = null;

		YearSelectListener(CityPicker obj) {
			owner = obj;
		}

		@Override
		public void endSelect(int id, String text) {
			// text must be numeric because it is parsed with Integer.parseInt. The refresh is
			// posted whether or not a selecting listener is registered.
			owner.selectDayId = Integer.parseInt(text);
			owner.handler.sendEmptyMessage(owner.REFRESH_VIEW);
		}

		@Override
		public void selecting(int id, String text) {
		}

	}

	static class MonthSelectListener implements ScrollerNumberPicker.OnSelectListener {

		CityPicker owner = null;

		MonthSelectListener(CityPicker obj) {
			owner = obj;
		}

		@Override
		public void endSelect(int id, String text) {
			// Stores the selected year rather than the month text, which makes the handler
			// recompute the day count for the new month.
			owner.selectDayId = Integer.parseInt(owner.yearList.get(owner.yearPicker.getSelected()));
			owner.handler.sendEmptyMessage(owner.REFRESH_VIEW);
		}

		@Override
		public void selecting(int id, String text) {
		}

	}

	static class DaySelectListener implements ScrollerNumberPicker.OnSelectListener {

		CityPicker owner = null;

		DaySelectListener(CityPicker obj) {
			owner = obj;
		}

		@Override
		public void endSelect(int id, String text) {
			owner.selectDayId = Integer.parseInt(text);
			// A day below 29 makes the handler restore the full 31-day list, while days 29 to 31
			// make it recompute the list. Without an OnSelectingListener, no refresh is posted.
			if (null != owner.onSelectingListener)
				owner.handler.sendEmptyMessage(owner.REFRESH_VIEW);
		}

		@Override
		public void selecting(int id, String text) {
		}

	}

	static class CityPickerHandler extends Handler {
		CityPicker owner = null;

		CityPickerHandler(CityPicker cityPicker) {
			owner = cityPicker;
		}

		@Override
		public void handleMessage(Message msg) {
			owner.dayList.clear();

			if (owner.selectDayId < 29 ) {
				for (int i = 1; i < 32; i++) {
					if (i < 10)
						owner.dayList.add("0" + i);
					else {
						owner.dayList.add("" + i);
					}
				}
			}else {
				int year = Integer.parseInt(owner.yearList.get(owner.yearPicker.getSelected()));
				int month = Integer.parseInt(owner.moonList.get(owner.moonPicker.getSelected()));
				
				// month 之后用作该月天数的上界（不含）
				if (owner.list_big.contains(String.valueOf(month)))
					month = 32;
				else if (owner.list_little.contains(String.valueOf(month)))
					month = 31;
				else {
					// Leap-year test: a year divisible by 400 gives bound 30, so February lists 01
					// to 29, and a year divisible by 100 but not by 400 gives bound 29, so it
					// lists 01 to 28.
					if ((year%100 == 0 && year%400 == 0) || (year%4==0 && year%100!=0)) {
						month = 30;
					}else {
						month = 29;
					}
				}
				// The loop stops one below the bound. For example, month "04" becomes "4", which
				// is in list_little, so the bound is 31 and the days run from 01 to 30.
				for (int i = 1; i < month; i++) {
					if (i<10) {
						owner.dayList.add("0"+i);
					}else {
						owner.dayList.add(""+i);
					}
					
				}
			}
			owner.dayPicker.setData(owner.dayList);
		}
	}

}
