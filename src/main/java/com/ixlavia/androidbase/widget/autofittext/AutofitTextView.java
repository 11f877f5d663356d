/*
 * Keeps one line of text inside the view's width by lowering the text size from the size it had at
 * construction. Every width change and every text change reruns the fit. The fit measures the text
 * with a copy of the view's paint, so the real paint changes only through the final size call.
 */
package com.ixlavia.androidbase.widget.autofittext;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line TextView that shrinks its text size, down to a minimum, until the text fits its width.
 */
public class AutofitTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private final Paint measurePaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from attributes or theme becomes the upper bound that each fit starts from.
        maxTextSize = getTextSize();
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change can change whether the text fits, so height-only changes skip the
        // fit.
        if (w != oldw) {
            refitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    private void refitText(int viewWidth) {
        // The TextView constructor can call onTextChanged before this class's fields are set up.
        // At that point maxTextSize is still 0 and measurePaint is still null, and this return
        // keeps the fit away from them.
        if (maxTextSize <= 0) {
            return;
        }
        // Compound padding covers the padding plus any compound drawables, so the text has only
        // the width between them.
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        // The floor is 8 sp converted to pixels, for example 16 px at a scaled density of 2.
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // Each pass lowers the size by 1 px, so text that starts at 40 px and first fits at 33 px
        // takes seven passes.
        while (size > minSize && measurePaint.measureText(text) > available) {
            size -= 1f;
            measurePaint.setTextSize(size);
        }
        // Stepping by whole pixels can end below the floor, and a start size under the floor stays
        // under it. The max raises both cases to the floor, and text that is still too wide ends
        // in an ellipsis.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
    }
}
