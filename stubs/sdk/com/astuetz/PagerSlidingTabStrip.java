/*
 * Stand-in for PagerSlidingTabStrip (com.astuetz:pagerslidingtabstrip). The served 1.0.1 is built on the old
 * support library's ViewPager, which the registry does not serve and which is not the AndroidX ViewPager the
 * app hands it. A small working tab strip with the members the app calls: one text tab per page title in a
 * LinearLayout (the strip's first child), a tap selects its page, the page listener is passed on, and the
 * current tab is underlined.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    private float currentPositionOffset;
    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int dividerColor = 0x1A000000;
    /**
     * These heights are used as raw pixels here, while the library converts its defaults of 2 and
     * 8 from dp.
     */
    private int underlineHeight = 2;
    private int indicatorHeight = 8;

    /**
     * The attrs are only passed to the superclass here; the library also reads its styled XML
     * attributes for colors and sizes.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page of the pager's adapter; the adapter must be set first. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Unlike the library, the strip is never scrolled to keep the current tab in view
                // as pages move.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
                if (delegatePageListener != null) delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
            }
        });
        tabsContainer.removeAllViews();
        // A pager without an adapter fails on a null adapter here, where the library throws
        // IllegalStateException first.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0) return;
        int height = getHeight();
        // The underline color is fixed here; the library has a settable underline color with this
        // default.
        paint.setColor(0x1A000000);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            int x = tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(x, height / 4f, x + 1, height * 3 / 4f, paint);
        }
        View tab = tabsContainer.getChildAt(Math.min(currentPosition, tabCount - 1));
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    public boolean getShouldExpand() { return shouldExpand; }

    public void setShouldExpand(boolean shouldExpand) { this.shouldExpand = shouldExpand; requestLayout(); }

    public int getIndicatorColor() { return indicatorColor; }

    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }

    public int getDividerColor() { return dividerColor; }

    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    public int getUnderlineHeight() { return underlineHeight; }

    public void setUnderlineHeight(int px) { underlineHeight = px; invalidate(); }

    public int getIndicatorHeight() { return indicatorHeight; }

    public void setIndicatorHeight(int px) { indicatorHeight = px; invalidate(); }
}
