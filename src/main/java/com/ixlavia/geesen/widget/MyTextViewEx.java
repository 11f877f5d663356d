package com.ixlavia.geesen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gensee.chat.gif.SpanResource;

import java.util.Map;

/**
 * TextView for chat lines: shows rich text (simple HTML such as font colours) with the emoticon
 * keys in it drawn as their images.
 */
public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String rich) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(rich == null ? "" : rich));
        String plain = text.toString();
        int size = (int) (getTextSize() * 1.2f);
        for (Map.Entry<String, Drawable> entry : SpanResource.getBrowMap(getContext()).entrySet()) {
            String key = entry.getKey();
            int index = plain.indexOf(key);
            while (index >= 0) {
                Drawable image = entry.getValue().getConstantState() != null
                        ? entry.getValue().getConstantState().newDrawable(getResources()).mutate()
                        : entry.getValue();
                image.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), index, index + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = plain.indexOf(key, index + key.length());
            }
        }
        setText(text);
    }
}
