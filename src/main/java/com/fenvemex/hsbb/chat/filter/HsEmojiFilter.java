/*
 * Replaces emoticon keys in text with image spans whose GIFs are named in DefXhsEmoticons. filter
 * works on an EditText as text changes: it drops old emoticon spans from the changed offset
 * onward, then regex-scans that tail and adds a span for each known key. spannableFilter does the
 * same for any Spannable and can hand each match to a listener instead. emoticonDisplay is shared
 * by both paths: it loads the drawable, sizes it and sets the span.
 */
package com.fenvemex.hsbb.chat.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvemex.hsbb.chat.entity.EmojiSpan;
import com.fenvemex.hsbb.chat.entity.EmoticonSpan;
import com.fenvemex.hsbb.chat.interfaces.EmojiDisplayListener;
import com.fenvemex.hsbb.chat.interfaces.EmoticonFilter;
import com.fenvemex.hsbb.chat.utils.EmoticonsKeyboardUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HsEmojiFilter extends EmoticonFilter {
    /**
     * A size value that means "use the drawable's intrinsic width and height" instead of a square
     * of that many pixels.
     */
    public final static int WRAP_DRAWABLE = -1;

    /**
     * -1 here means "not measured yet". filter sets it once to the EditText's font height, so
     * emoticons match line height.
     */
    private int emoticonSize = -1;

    /**
     * Each find() matches one emoticon key of DefXhsEmoticons, such as hs_emoji_12.
     */
    public static final Pattern XHS_RANGE = Pattern.compile("hs_emoji_[0-9]+");

    public static Matcher getMatcher(CharSequence text) {
        return XHS_RANGE.matcher(text);
    }

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (emoticonSize == -1) {
            emoticonSize = EmoticonsKeyboardUtils.getFontHeight(editText);
        }
        // Everything from start to the end of the text is rescanned, so stale spans in that range
        // must go first, or they would stack on re-added ones.
        clearSpan(editText.getText(), start, text.toString().length());
        // Matching runs on the substring from start, so match offsets are relative to it. For a
        // match at 3..14 with start 5, the span covers 8..19.
        Matcher matcher = getMatcher(text.toString().substring(start, text.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                String matcherText = matcher.group();
                String emotionPath = DefXhsEmoticons.hsEmoticonHashMap.get(matcherText);
                if (TextUtils.isEmpty(emotionPath)) {
                    continue;
                }
                emoticonDisplay(editText.getContext(), editText.getText(), emotionPath, emoticonSize, start + matcher.start(), start + matcher.end());
            }
        }
    }

    /**
     * Offsets come from key, so key should match the spannable's text. With a listener, every
     * match is forwarded, even one whose path is null.
     */
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence key, int emoticonSize, EmojiDisplayListener emojiDisplayListener) {
        Matcher matcher = getMatcher(key);
        if (matcher != null) {
            while (matcher.find()) {
                String emotionPath = DefXhsEmoticons.hsEmoticonHashMap.get(matcher.group());
                if (emojiDisplayListener == null) {
                    if (TextUtils.isEmpty(emotionPath)) {
                        continue;
                    }
                    emoticonDisplay(context, spannable, emotionPath, emoticonSize, matcher.start(), matcher.end());
                } else {
                    emojiDisplayListener.onEmojiDisplay(context, spannable, emotionPath, emoticonSize, matcher.start(), matcher.end());
                }
            }
        }
        return spannable;
    }

    private void clearSpan(Spannable body, int start, int end) {
        // An empty range means nothing to clear.
        if (start == end) {
            return;
        }
        EmoticonSpan[] oldSpans = body.getSpans(start, end, EmoticonSpan.class);
        for (int i = 0; i < oldSpans.length; ++i) {
            body.removeSpan(oldSpans[i]);
        }
    }

    public static void emoticonDisplay(Context context, Spannable spannable, String emotionPath, int size, int start, int end) {
        // If the asset cannot be loaded, no span is set and the key stays as plain text.
        Drawable drawable = getDrawableFromAssets(context, emotionPath);
        if (drawable != null) {
            int w;
            int h;
            // For example, size 40 gives 40x40 bounds, while WRAP_DRAWABLE keeps the GIF's own
            // dimensions.
            if (size == WRAP_DRAWABLE) {
                h = drawable.getIntrinsicHeight();
                w = drawable.getIntrinsicWidth();
            } else {
                w = size;
                h = size;
            }
            drawable.setBounds(0, 0, w, h);
            EmojiSpan span = new EmojiSpan(drawable);
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
