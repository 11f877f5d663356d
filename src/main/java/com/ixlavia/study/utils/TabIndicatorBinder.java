package com.ixlavia.study.utils;

import android.content.Context;
import android.graphics.Color;

import com.ixlavia.androidbase.utils.PXtoDPTools;
import com.ixlavia.androidbase.widget.TabPageIndicator;

/**
 * Gives the tab strips of the study screens their common look: blue selected text and underline,
 * grey text, no dividers, 14sp titles. Call it once the indicator is attached to its pager.
 */
public class TabIndicatorBinder {

    public void bind(Context context, TabPageIndicator indicator) {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);
        indicator.setDividerColor(Color.TRANSPARENT);
        indicator.setIndicatorColor(Color.parseColor("#3392ff"));
        indicator.setUnderlineColor(Color.WHITE);
        indicator.setTextColorSelected(Color.parseColor("#3392ff"));
        indicator.setTextColor(Color.parseColor("#676767"));
        indicator.setTextSize(PXtoDPTools.sp2px(context, 14));
    }
}
