/*
 * Checkable linear layout that, once inflated, looks up the standard android text1 and text2
 * children and exposes them through getters.
 */
package com.manuelpeinado.multichoiceadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CheckableTwoLineListItem extends CheckableLinearLayout {

	private TextView text1View;
	private TextView text2View;

	public CheckableTwoLineListItem(Context context) {
		super(context);
	}
	
	public CheckableTwoLineListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// findViewById returns null for a missing id, so both getters return null before inflation
		// or when the layout lacks text1 or text2.
		text1View = findViewById(android.R.id.text1);
		text2View = findViewById(android.R.id.text2);
	}

	public TextView getText1() {
		return text1View;
	}

	public TextView getText2() {
		return text2View;
	}
}
