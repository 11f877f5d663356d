/*
 * Keeps a row of title tabs in step with a ViewPager: setViewPager registers a page listener and
 * an adapter observer, and buildTabs recreates one TextView per page whenever the adapter reports
 * a change. The page listener stores the scroll position and fraction, which onDraw uses to slide
 * the indicator between two tabs and scrollToChild uses to keep the current tab centred. Selection
 * changes recolour the titles through updateTabStyles, and the mode decides both tab weights and
 * indicator width. Until setViewPager is called the strip has no tabs and draws nothing over them.
 */
package com.ixlavia.androidbase.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable strip of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle.
 * A tap on a tab shows its page; an indicator line under the tabs follows the pager as it scrolls,
 * over a thin underline across the whole strip, with dividers between the tabs.
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * How the tabs share the width (NOWEIGHT: each tab as wide as its title; EXPAND: tabs that
     * are narrower together than the strip share the rest; NOEXPAND: they keep to the left) and
     * how wide the indicator is (SAME: as the tab; NOSAME: as the title text).
     */
    public enum IndicatorMode {
        /**
         * Tabs get weight 1 and the strip fills the viewport, while the indicator is only as wide
         * as the title text.
         */
        MODE_NOWEIGHT_EXPAND_NOSAME(true, false),
        /**
         * Tabs keep their natural widths from the left and the indicator spans the whole tab; this
         * is the default mode.
         */
        MODE_NOWEIGHT_NOEXPAND_SAME(false, true);

        final boolean expand;
        final boolean sameWidth;

        IndicatorMode(boolean expand, boolean sameWidth) {
            this.expand = expand;
            this.sameWidth = sameWidth;
        }
    }

    /**
     * The scroll view's only child; it holds the tabs in page order, so child index equals page
     * position.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private PagerAdapter adapter;

    private IndicatorMode indicatorMode = IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME;
    private int indicatorColor = 0xff3392ff;
    private int underlineColor = 0x1a000000;
    private int dividerColor = 0x1a000000;
    private int textColor = 0xff666666;
    private int textColorSelected = 0xff3392ff;
    private int textSize;

    private final int indicatorHeight;
    private final int underlineHeight;
    private final int dividerWidth;
    private final int dividerPadding;
    private final int tabPadding;

    /**
     * Page at the left of the pager's current scroll and the fraction from 0 to 1 toward the next
     * page; onDraw places the indicator from these.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Page whose title gets the selected colour; it changes only on page selection or a rebuild,
     * not while scrolling.
     */
    private int selectedPosition;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Scrolls by the same fraction of the tab's width, so the strip moves with the
                // pager: halfway to the next page on a 200 px tab adds 100 px.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, snap so the current tab is centred with no leftover offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any adapter change, such as notifyDataSetChanged, rebuilds all tabs.
            buildTabs();
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll view skips onDraw by default; without this the indicator, underline and
        // dividers would not be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // Sizes come from dp: at density 3 the indicator is 6 px, the underline and dividers 1 px,
        // and both paddings 36 px.
        indicatorHeight = (int) (2 * density + 0.5f);
        // Half a dp, but at least one pixel so the line stays visible at low density.
        underlineHeight = Math.max(1, (int) (density / 2));
        dividerWidth = Math.max(1, (int) (density / 2));
        dividerPadding = (int) (12 * density + 0.5f);
        tabPadding = (int) (12 * density + 0.5f);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dividerWidth);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detach from the previous pager and adapter first, so switching pagers leaves no old
        // listener updating this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.pager = pager;
        // The adapter is read once here; an adapter set on the pager later is picked up only by
        // calling setViewPager again.
        this.adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        pager.addOnPageChangeListener(pageListener);
        buildTabs();
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        this.indicatorMode = indicatorMode;
        // Weights change at once; invalidate redraws the indicator at its new width.
        applyTabLayout();
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * @param textSizePx title size in pixels
     */
    public void setTextSize(int textSizePx) {
        // Stored as pixels and applied with COMPLEX_UNIT_PX in updateTabStyles, so the value is
        // not scaled a second time.
        this.textSize = textSizePx;
        updateTabStyles();
    }

    private void buildTabs() {
        // Old tabs are thrown away on every rebuild, so listeners, layout and styles are all set
        // afresh below.
        tabsContainer.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab so the tab count stays equal to the page count.
            addTab(i, title == null ? "" : title);
        }
        // The rebuilt strip starts at the pager's current page with no scroll offset; pager is set
        // here because only setViewPager assigns the adapter.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        applyTabLayout();
        updateTabStyles();
        // Posted because tab positions are known only after layout; scrolling now would use zero
        // widths.
        post(new Runnable() {
            @Override
            public void run() {
                if (pager != null) {
                    scrollToChild(pager.getCurrentItem(), 0);
                }
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    // position is fixed when the tab is built; a rebuild creates new listeners
                    // whenever pages change.
                    pager.setCurrentItem(position);
                }
            }
        });
        // Adding at index position keeps child index equal to page number.
        tabsContainer.addView(tab, position);
    }

    private void applyTabLayout() {
        boolean expand = indicatorMode.expand;
        // fillViewport stretches the container to the strip width, which weights of 1 then share;
        // with weight 0 the tabs keep their text widths.
        setFillViewport(expand);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, expand ? 1f : 0f));
        }
        tabsContainer.requestLayout();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Only the selected page's title gets textColorSelected; all others get textColor.
                tab.setTextColor(i == selectedPosition ? textColorSelected : textColor);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab, shifted by offset, in the visible width: a tab at left 900 and 200 wide
        // in a 1000 px strip scrolls to 900 - 400 = 500.
        int scrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Negative values are clamped to 0 so the first tabs stay at the left edge.
        scrollTo(Math.max(0, scrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // The layout editor has no pager, and with no tabs there is nothing to place an indicator
        // under.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // min keeps a position left over from a larger adapter inside the current tab range.
        float[] current = indicatorBounds(tabsContainer.getChildAt(Math.min(currentPosition, tabCount - 1)));
        float left = current[0];
        float right = current[1];
        // Between pages the edges blend linearly: at offset 0.25 from a tab spanning 0–200 to one
        // spanning 200–360, left = 0.25·200 + 0.75·0 = 50 and right = 0.25·360 + 0.75·200 = 240.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            float[] next = indicatorBounds(tabsContainer.getChildAt(currentPosition + 1));
            left = currentPositionOffset * next[0] + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next[1] + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // Dividers go at the right edge of every tab except the last, inset top and bottom by
        // dividerPadding.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * Left and right of the indicator under this tab: the whole tab, or its title text only.
     */
    private float[] indicatorBounds(View tab) {
        float left = tab.getLeft();
        float right = tab.getRight();
        if (!indicatorMode.sameWidth && tab instanceof TextView) {
            TextView textTab = (TextView) tab;
            // Measures the title with the tab's own paint, so the indicator is centred on the tab
            // at the text's width, without the padding.
            float textWidth = textTab.getPaint().measureText(textTab.getText().toString());
            float center = (left + right) / 2f;
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        return new float[]{left, right};
    }
}
