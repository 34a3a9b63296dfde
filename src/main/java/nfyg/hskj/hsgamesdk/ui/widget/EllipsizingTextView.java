/*
 * Shows text cut to the maximum line count and ending in "...". The full text is kept in fullText;
 * changes to text, size or line limit mark the view dirty, and the next onDraw rebuilds the
 * shortened text before drawing. Setting the shortened text guards itself with settingText so it
 * does not replace fullText, and listeners hear only when the ellipsized state flips.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {
	private final List<EllipsizingTextView.OnEllipsizeListener> listeners = new ArrayList<EllipsizingTextView.OnEllipsizeListener>();
	private boolean ellipsized;
	/**
	 * Set by every change that could alter the cut, and cleared only by applyEllipsis, so work
	 * happens at most once per change.
	 */
	private boolean dirty;
	/**
	 * True only while applyEllipsis sets its own text, so onTextChanged can tell that from caller
	 * text.
	 */
	private boolean settingText;
	private String fullText;
	/**
	 * getMaxLines returns -1 until a limit is set, which means no line limit, and applyEllipsis
	 * then leaves the text untouched.
	 */
	private int maxLines;
	private boolean maxLinesSet;
	/**
	 * Kept in step with setLineSpacing so that measuring layouts wrap lines like the real one.
	 */
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;

	public EllipsizingTextView(Context context) {
		super(context);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		maxLines = maxlines;
		maxLinesSet = true;
		dirty = true;
	}

	@Override
	public int getMaxLines() {
		return maxLinesSet ? maxLines : -1;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		lineSpacingExtra = add;
		lineSpacingMultiplier = mult;
		super.setLineSpacing(add, mult);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		super.onTextChanged(text, start, before, after);
		if (!settingText) {
			fullText = text.toString();
			dirty = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (dirty) {
			// The built-in ellipsizing is turned off, since the public setEllipsize does nothing,
			// so it cannot fight the manual cut.
			super.setEllipsize(null);
			applyEllipsis();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		dirty = true;
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {

	}

	private void applyEllipsis() {
		final int maxLines = getMaxLines();
		boolean ellipsized = false;
		String modifiedText = fullText;
		if ((maxLines != -1)) {
			Layout layout = buildLayout(modifiedText);
			if (layout.getLineCount() > maxLines) {
				System.out.println("layout.getLineCount() = "
						+ layout.getLineCount() + "\t maxLines = " + maxLines);
				modifiedText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
				Layout layout2 = buildLayout(modifiedText + "...");
				while (layout2.getLineCount() > maxLines) {
					System.out.println("layout2.getLineCount() = "
							+ layout2.getLineCount() + "\t maxLines = "
							+ maxLines);
					int lastSpace = modifiedText.length() - 1;
					System.out.println(lastSpace);
					// Only reached when the text is empty; the loop stops and the result is just
					// "...".
					if (lastSpace == -1) {
						break;
					}
					modifiedText = modifiedText.substring(0, lastSpace);
					layout2 = buildLayout(modifiedText + "...");
				}
				modifiedText += "...";
				ellipsized = true;
			}
		}
		// Skipping an unchanged text avoids a needless text change and relayout.
		if (!modifiedText.equals(getText())) {
			settingText = true;
			try {
				setText(modifiedText);
			} finally {
				settingText = false;
			}
		}
		dirty = false;
		if (ellipsized != this.ellipsized) {
			this.ellipsized = ellipsized;
			for (EllipsizingTextView.OnEllipsizeListener listener : listeners) {
				listener.onEllipsizeChanged(ellipsized);
			}
		}
	}

	private Layout buildLayout(String text) {
		// The width is the content width, the view width less horizontal padding, so lines break
		// where the drawn text does.
		return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft()
				- getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
				lineSpacingMultiplier, lineSpacingExtra, false);
	}

	public static interface OnEllipsizeListener {

		/**
		 * Called when the ellipsized state of the text changes.
		 * 
		 * @param ellipsized
		 *            Will be <tt>true</tt> if the text is ellipsized, otherwise
		 *            <tt>false</tt>.
		 */
		public void onEllipsizeChanged(boolean ellipsized);
	}

}
