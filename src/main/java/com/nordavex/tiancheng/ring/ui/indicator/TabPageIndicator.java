/*
 * A horizontally scrolling strip of text tabs tied to a ViewPager. setViewPager makes it the
 * pager's page change listener, and updateTabs builds one tab per adapter page. Scroll callbacks
 * store currentItem and positionOffset, which draw uses to slide an underline between tabs.
 * Selection changes mark the selected tab and post a TabScrollRunnable to bring it into view.
 * Touches the scroll view itself does not consume drive the pager by fake drags, or by one-page
 * steps on taps near the edges. Page events are passed on to an optional listener set through
 * setOnPageChangeListener.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cywx.app.ring.R;

public class TabPageIndicator
extends HorizontalScrollView
implements PageIndicator {
    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.vpiTabPageIndicatorStyle);
    }

    /**
     * defStyle is used only to resolve the attributes read below; the superclass is built without
     * it.
     */
    public TabPageIndicator(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet);
        this.tabClickListener = new TabClickListener(this);
        // A value of -1 in both fields means no pointer is being tracked.
        this.lastMotionX = -1.0f;
        this.activePointerId = -1;
        this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.setHorizontalScrollBarEnabled(false);
        this.tabLayout = new TabLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        // The tab row wraps its content width and fills the height, so the strip can scroll when
        // the tabs are wider than the view.
        this.addView(this.tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TabPageIndicator, defStyle, 0);
        // The underline height defaults to 0, which draws no visible underline.
        this.underlineHeight = typedArray.getDimension(R.styleable.TabPageIndicator_underlineHeight, 0.0f);
        // The literal colours apply only when the style omits them.
        this.setSelectedColor(typedArray.getColor(R.styleable.TabPageIndicator_underlineColor, -14962439));
        this.setBackgroundColor(typedArray.getColor(R.styleable.TabPageIndicator_stripBackgroundColor, -14537921));
        typedArray.recycle();
        // Distance in pixels that a move must exceed before it counts as a drag.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Each tab gets zero base width and weight 1, so when fillViewport is on the tabs share the
     * width equally. Its index is what TabClickListener reads to pick the page.
     */
    private void addTab(int index, CharSequence charSequence) {
        TabTextView tabTextView = new TabTextView(this, this.getContext());
        tabTextView.index = index;
        tabTextView.setFocusable(true);
        tabTextView.setOnClickListener(this.tabClickListener);
        tabTextView.setText(charSequence);
        this.tabLayout.addView(tabTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * Only one scroll waits at a time. An earlier runnable is removed before the new one is
     * posted, so rapid selections scroll only to the last tab. Posting runs the scroll later on
     * the UI thread instead of inside this call.
     */
    private void scrollToTab(int tabIndex) {
        View view = this.tabLayout.getChildAt(tabIndex);
        if (this.tabSelectRunnable != null) {
            this.removeCallbacks(this.tabSelectRunnable);
        }
        this.tabSelectRunnable = new TabScrollRunnable(this, view);
        this.post(this.tabSelectRunnable);
    }

    @Override
    public void draw(Canvas canvas) {
        int count;
        // The underline is drawn after the tabs, so it sits on top of them.
        super.draw(canvas);
        if (this.viewPager == null) {
            return;
        }
        PagerAdapter pagerAdapter = this.viewPager.getAdapter();
        // With no pages, only the strip itself is drawn.
        if (pagerAdapter.getCount() != 0) {
            // If currentItem is past the end, for example after the adapter shrank, it is clamped
            // to the last page and the underline is skipped for this frame.
            if (this.currentItem >= (count = pagerAdapter.getCount())) {
                this.setCurrentItem(count - 1);
                return;
            }
            // underline under the current tab, stretched toward the next one while scrolling
            View view = this.tabLayout.getChildAt(this.currentItem);
            // The underline spans the current tab inside its padding, shifted right by
            // positionOffset times the tab width. With a tab at 100, width 200, padding 10 and
            // offset 0.5: left is 10 + 100 + 100 = 210, and right before widening is 300 + 100 -
            // 10 = 390.
            float tabLeft = view.getLeft() + this.positionOffset * view.getWidth();
            float left = view.getPaddingLeft() + tabLeft;
            float top = view.getTop() + view.getHeight() - this.underlineHeight;
            float right = view.getRight() + this.positionOffset * view.getWidth() - view.getPaddingRight();
            float bottom = view.getBottom();
            int nextItem = this.currentItem + 1;
            // The last tab has no next tab, so it is compared with itself and the widening term
            // becomes zero.
            if (nextItem == this.tabLayout.getChildCount()) {
                nextItem = nextItem - 1;
            }
            // The right edge also grows by offset times the width difference to the next tab. A
            // next tab of 300 adds 0.5 * 100 = 50, so the bar reaches 440.
            canvas.drawRect(left, top, right + this.positionOffset * (this.tabLayout.getChildAt(nextItem).getWidth() - view.getWidth()), bottom, this.selectedPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll still pending from before detaching is posted again, so a selection made while
        // detached still scrolls into view.
        if (this.tabSelectRunnable == null) return;
        this.post(this.tabSelectRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.tabSelectRunnable == null) return;
        // The pending runnable is kept, not cleared, so onAttachedToWindow can post it again.
        this.removeCallbacks(this.tabSelectRunnable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        boolean exactWidth = false;
        if (widthMode == View.MeasureSpec.EXACTLY) {
            exactWidth = true;
        }
        // fillViewport is on only for an exact width, which stretches the weighted tabs across the
        // whole strip.
        this.setFillViewport(exactWidth);
        int childCount = this.tabLayout.getChildCount();
        // With more than two tabs each is capped at 40% of the width, and with two at half. For
        // 1000 px that is 400 or 500. One tab or an unspecified width gives -1, meaning no cap.
        if (childCount > 1 && (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST)) {
            this.tabMaxWidth = childCount > 2 ? (int)(View.MeasureSpec.getSize(widthMeasureSpec) * 0.4f) : View.MeasureSpec.getSize(widthMeasureSpec) / 2;
        } else {
            this.tabMaxWidth = -1;
        }
        int oldWidth = this.getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = this.getMeasuredWidth();
        // When an exact width changes, the current tab is selected again so it scrolls back into
        // view at the new size.
        if (!exactWidth) return;
        if (oldWidth == newWidth) return;
        this.setCurrentItem(this.currentItem);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // onPageSelected uses this to decide who moves the underline.
        this.scrollState = state;
        if (this.pageChangeListener == null) return;
        this.pageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the visible pair and positionOffset is the fraction
        // from 0 to 1 toward the next page. Storing both lets draw move the underline smoothly.
        this.positionOffset = positionOffset;
        this.currentItem = position;
        this.invalidate();
        if (this.pageChangeListener == null) return;
        this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // When the pager is idle, the underline snaps to the new tab with zero offset. Otherwise
        // onPageScrolled keeps moving it.
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.currentItem = position;
            this.positionOffset = 0.0f;
            this.invalidate();
        }
        int tabCount = this.tabLayout.getChildCount();
        // Exactly one tab ends up selected, and only that tab is scrolled into view.
        for (int i = 0; i < tabCount; ++i) {
            View view = this.tabLayout.getChildAt(i);
            boolean isSelected = i == position;
            view.setSelected(isSelected);
            if (isSelected) {
                this.scrollToTab(position);
            }
        }
        if (this.pageChangeListener == null) return;
        this.pageChangeListener.onPageSelected(position);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // The cast requires the state to be one produced by onSaveInstanceState below.
        SavedState savedState = (SavedState)parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentItem = savedState.currentItem;
        // The restored position is applied on the next layout pass.
        this.requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentItem = this.currentItem;
        return savedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Anything the scroll view consumes, such as scrolling the strip, is not passed to the
        // pager.
        if (super.onTouchEvent(motionEvent)) return true;
        // Without a pager or with no pages, the touch is not consumed.
        if (this.viewPager == null || this.viewPager.getAdapter().getCount() == 0) return false;
        // Masking strips the pointer index from the action.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Tracks the first finger and its x as the starting point for slop and drag.
                this.activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
                this.lastMotionX = motionEvent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: 
            case MotionEvent.ACTION_CANCEL: {
                // Width 600 gives half 300 and sixth 100. A tap left of 200 goes back one page,
                // right of 400 goes forward one, and 200 to 400 falls through. A cancel is
                // consumed without changing page.
                if (!this.isDragging) {
                    // a tap near either edge moves one page that way
                    int lastItem = this.viewPager.getAdapter().getCount() - 1;
                    int width = this.getWidth();
                    float halfWidth = width / 2.0f;
                    float sixthWidth = width / 6.0f;
                    if (this.currentItem > 0 && motionEvent.getX() < halfWidth - sixthWidth) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            this.viewPager.setCurrentItem(this.currentItem - 1);
                        }
                        return true;
                    }
                    if (this.currentItem < lastItem && motionEvent.getX() > sixthWidth + halfWidth) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            this.viewPager.setCurrentItem(this.currentItem + 1);
                        }
                        return true;
                    }
                }
                this.isDragging = false;
                this.activePointerId = -1;
                // Ends a fake drag begun on move so the pager can settle on a page.
                if (this.viewPager.isFakeDragging()) {
                    this.viewPager.endFakeDrag();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // lastMotionX advances only while dragging, so before a drag starts the slop is
                // measured from the down point. After that, each move drags by the change since
                // the last event.
                int pointerIndex = MotionEventCompat.findPointerIndex(motionEvent, this.activePointerId);
                float x = MotionEventCompat.getX(motionEvent, pointerIndex);
                float deltaX = x - this.lastMotionX;
                if (!this.isDragging && Math.abs(deltaX) > this.touchSlop) {
                    this.isDragging = true;
                }
                if (this.isDragging) {
                    this.lastMotionX = x;
                    // If the pager cannot start a fake drag, this move is skipped.
                    if (!this.viewPager.isFakeDragging() && !this.viewPager.beginFakeDrag()) break;
                    this.viewPager.fakeDragBy(deltaX);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A newly pressed finger becomes the tracked pointer.
                int index = MotionEventCompat.getActionIndex(motionEvent);
                this.lastMotionX = MotionEventCompat.getX(motionEvent, index);
                this.activePointerId = MotionEventCompat.getPointerId(motionEvent, index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = MotionEventCompat.getActionIndex(motionEvent);
                int pointerId = MotionEventCompat.getPointerId(motionEvent, pointerIndex);
                // When the tracked finger lifts, tracking moves to another pointer: index 1 if the
                // lifted one was at index 0, otherwise index 0.
                if (pointerId == this.activePointerId) {
                    int newPointerIndex = 0;
                    if (pointerIndex == 0) {
                        newPointerIndex = 1;
                    }
                    this.activePointerId = MotionEventCompat.getPointerId(motionEvent, newPointerIndex);
                }
                this.lastMotionX = MotionEventCompat.getX(motionEvent, MotionEventCompat.findPointerIndex(motionEvent, this.activePointerId));
                break;
            }
            default: {
                break;
            }
        }
        // Every event that reaches this point is consumed.
        return true;
    }

    /**
     * Requires a bound pager. It moves the pager, marks only the matching tab selected and scrolls
     * that tab into view. An item with no tab selects none and does not scroll.
     */
    public void setCurrentItem(int item) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.currentItem = item;
        this.viewPager.setCurrentItem(item);
        int tabCount = this.tabLayout.getChildCount();
        for (int i = 0; i < tabCount; ++i) {
            View view = this.tabLayout.getChildAt(i);
            boolean isSelected = i == item;
            view.setSelected(isSelected);
            if (!isSelected) continue;
            this.scrollToTab(item);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener onTabReselectedListener) {
        this.tabReselectedListener = onTabReselectedListener;
    }

    public void setSelectedColor(int color) {
        this.selectedPaint.setColor(color);
    }

    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            // The old pager stops sending page events here.
            this.viewPager.setOnPageChangeListener(null);
        }
        // The new pager must already have an adapter, because updateTabs reads its pages at once.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        // This replaces the pager's listener. Other code should receive page events through
        // setOnPageChangeListener, which this class forwards to.
        viewPager.setOnPageChangeListener(this);
        this.updateTabs();
    }

    /**
     * Rebuilds all tabs from the bound pager's adapter titles, so a pager must already be bound. A
     * null title becomes empty text.
     */
    public void updateTabs() {
        PagerAdapter pagerAdapter = this.viewPager.getAdapter();
        this.tabLayout.removeAllViews();
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; ++i) {
            CharSequence charSequence = pagerAdapter.getPageTitle(i);
            if (charSequence == null) {
                charSequence = emptyTitle;
            }
            this.addTab(i, charSequence);
        }
        // For example, currentItem 5 with 3 pages becomes 2 before being selected.
        if (this.currentItem > count) {
            this.currentItem = count - 1;
        }
        this.setCurrentItem(this.currentItem);
        this.requestLayout();
    }

    private static final CharSequence emptyTitle = "";
    private final View.OnClickListener tabClickListener;
    private float lastMotionX;
    private int touchSlop;
    private int activePointerId;
    private boolean isDragging;
    private final Paint selectedPaint;
    private final TabLinearLayout tabLayout;
    /**
     * Package-visible so TabClickListener can switch pages.
     */
    ViewPager viewPager;
    private int currentItem;
    /**
     * Read by TabTextView when measuring. -1 or 0 means tabs are not capped.
     */
    int tabMaxWidth;
    private int scrollState;
    private float underlineHeight;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The scroll waiting to run, or null. The runnable clears it once it has run.
     */
    Runnable tabSelectRunnable;
    OnTabReselectedListener tabReselectedListener;
    /**
     * How far, from 0 to 1, the pager has moved from currentItem toward the next page. draw uses
     * it.
     */
    private float positionOffset;
}
