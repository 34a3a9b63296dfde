package com.fenvemex.hsbb.chat.interfaces;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {
	/**
	 * Called for each emoji key found in spannable between start and end, with the key's picture
	 * path (null when it has none) and the picture size.
	 */
	public void onEmojiDisplay(Context context, Spannable spannable,
			String emotionPath, int size, int start, int end);
}
