// Stands in for the GenSee SDK class com.gensee.chat.gif.SpanResource (not served by any registry);
// written from this app's callers. The emoticon set itself is handed in by the app
// (initBrowMap, called from the app's ExpressionResource).
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat emoticons: each key (a short text such as "[微笑]") stands for an image. Text holding keys
 * is shown with the images over the keys.
 */
public class SpanResource {

    private static final float EMOTICON_DP = 22f;

    private static final Map<String, Drawable> BROW_MAP = new LinkedHashMap<>();

    /**
     * Sets the emoticon set, keeping the given key order.
     */
    public static synchronized void initBrowMap(Map<String, Drawable> browMap) {
        BROW_MAP.clear();
        BROW_MAP.putAll(browMap);
    }

    /**
     * The emoticon set by key, in a fixed order; empty until initBrowMap was called.
     */
    public static synchronized Map<String, Drawable> getBrowMap(Context context) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(BROW_MAP));
    }

    /**
     * text with every emoticon key in it covered by the key's image. The text itself is unchanged,
     * so its length and the keys stay.
     */
    public static CharSequence convetToSpan(String text, Context context) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || text.isEmpty()) {
            return span;
        }
        int size = (int) (EMOTICON_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        for (Map.Entry<String, Drawable> entry : getBrowMap(context).entrySet()) {
            String key = entry.getKey();
            int index = text.indexOf(key);
            while (index >= 0) {
                Drawable image = entry.getValue().getConstantState() != null
                        ? entry.getValue().getConstantState().newDrawable(context.getResources()).mutate()
                        : entry.getValue();
                image.setBounds(0, 0, size, size);
                span.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), index, index + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(key, index + key.length());
            }
        }
        return span;
    }
}
