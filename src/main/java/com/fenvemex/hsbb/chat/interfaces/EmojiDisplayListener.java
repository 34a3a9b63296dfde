package com.fenvemex.hsbb.chat.interfaces;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {
	/**
	 * Called for each emoji key found in spannable between emojiStart and emojiEnd.
	 */
	public void onEmojiDisplay(Context context, Spannable spannable,
			String key, int emojiStart, int emojiEnd, int resourceId);
}
