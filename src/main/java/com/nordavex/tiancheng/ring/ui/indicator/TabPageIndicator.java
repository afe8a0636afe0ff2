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

/**
 * Scrollable row of text tabs bound to a ViewPager, with an underline under the current tab.
 */
public class TabPageIndicator
extends HorizontalScrollView
implements PageIndicator {
    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.vpiTabPageIndicatorStyle);
    }

    public TabPageIndicator(Context context, AttributeSet attributeSet, int n2) {
        super(context, attributeSet);
        // lastMotionX and activePointerId start at -1, meaning no touch is being tracked.
        this.tabClickListener = new TabClickListener(this);
        this.lastMotionX = -1.0f;
        this.activePointerId = -1;
        // Flag 1 is ANTI_ALIAS_FLAG, used for the underline.
        this.selectedPaint = new Paint(1);
        this.setHorizontalScrollBarEnabled(false);
        this.tabLayout = new TabLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        // WRAP_CONTENT width lets the row grow past the screen and scroll, while MATCH_PARENT
        // height fills the strip.
        this.addView(this.tabLayout, new ViewGroup.LayoutParams(-2, -1));
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TabPageIndicator, n2, 0);
        // Style index 2 is the underline height, defaulting to 0, which draws no visible
        // underline.
        this.underlineHeight = typedArray.getDimension(2, 0.0f);
        // Index 1 is the underline colour and index 0 the strip background; the literals apply
        // only when the style omits them.
        this.setSelectedColor(typedArray.getColor(1, -14962439));
        this.setBackgroundColor(typedArray.getColor(0, -14537921));
        // The TypedArray must be recycled after the reads and must not be used afterwards.
        typedArray.recycle();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Builds one tab; index is what TabClickListener reads to choose the page.
     */
    private void addTab(int n2, CharSequence charSequence) {
        TabTextView tabTextView = new TabTextView(this, this.getContext());
        tabTextView.index = n2;
        tabTextView.setFocusable(true);
        tabTextView.setOnClickListener(this.tabClickListener);
        tabTextView.setText(charSequence);
        // Zero width with weight 1 makes tabs share the row evenly when the viewport is filled.
        this.tabLayout.addView(tabTextView, new LinearLayout.LayoutParams(0, -1, 1.0f));
    }

    /**
     * Queues at most one pending scroll, since an older request is removed before the new one is
     * posted.
     */
    private void scrollToTab(int n2) {
        View view = this.tabLayout.getChildAt(n2);
        if (this.tabSelectRunnable != null) {
            this.removeCallbacks(this.tabSelectRunnable);
        }
        this.tabSelectRunnable = new TabScrollRunnable(this, view);
        // Posted rather than run at once so tab positions are laid out before scrolling.
        this.post(this.tabSelectRunnable);
    }

    @Override
    public void draw(Canvas canvas) {
        int n2;
        super.draw(canvas);
        // Nothing beyond the background is drawn until a pager is bound.
        if (this.viewPager == null) {
            return;
        }
        PagerAdapter pagerAdapter = this.viewPager.getAdapter();
        if (pagerAdapter.getCount() != 0) {
            // A stale index past the last page is moved to the last page, and this frame skips the
            // underline.
            if (this.currentItem >= (n2 = pagerAdapter.getCount())) {
                this.setCurrentItem(n2 - 1);
                return;
            }
            // underline under the current tab, stretched toward the next one while scrolling
            View view = this.tabLayout.getChildAt(this.currentItem);
            // With offset 0.5 and a tab at left 100, width 200, the underline starts at x 200.
            float f3 = view.getLeft() + this.positionOffset * (float)view.getWidth();
            float f4 = (float)view.getPaddingLeft() + f3;
            float f5 = (float)view.getTop() + (float)view.getHeight() - this.underlineHeight;
            float f6 = (float)view.getRight() + this.positionOffset * (float)view.getWidth() - (float)view.getPaddingRight();
            float f7 = view.getBottom();
            // Index of the neighbouring tab; on the last tab it is its own neighbour, so the width
            // difference is 0.
            int n3 = 1 + this.currentItem;
            if (n3 == this.tabLayout.getChildCount()) {
                n3 = -1 + n3;
            }
            // The right edge moves by the same offset plus the width difference, so the underline
            // resizes between unequal tabs.
            canvas.drawRect(f4, f5, f6 + this.positionOffset * (float)(this.tabLayout.getChildAt(n3).getWidth() - view.getWidth()), f7, this.selectedPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll queued while detached is posted again once attached.
        if (this.tabSelectRunnable == null) return;
        this.post(this.tabSelectRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending scroll so it never runs on a detached view.
        if (this.tabSelectRunnable == null) return;
        this.removeCallbacks(this.tabSelectRunnable);
    }

    @Override
    public void onMeasure(int n2, int n3) {
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST.
        int n5 = View.MeasureSpec.getMode(n2);
        boolean bl2 = false;
        if (n5 == 1073741824) {
            bl2 = true;
        }
        // The viewport is stretched only for an exact width, which is when weighted tabs fill the
        // row.
        this.setFillViewport(bl2);
        int n6 = this.tabLayout.getChildCount();
        if (n6 > 1 && (n5 == 1073741824 || n5 == Integer.MIN_VALUE)) {
            // With width 1000, three or more tabs cap each at 400 and two tabs at 500; -1 removes
            // the cap.
            this.tabMaxWidth = n6 > 2 ? (int)((float)View.MeasureSpec.getSize(n2) * 0.4f) : View.MeasureSpec.getSize(n2) / 2;
        } else {
            this.tabMaxWidth = -1;
        }
        // The width is read before measuring so a change can be detected afterwards.
        int n7 = this.getMeasuredWidth();
        super.onMeasure(n2, n3);
        int n8 = this.getMeasuredWidth();
        if (!bl2) return;
        if (n7 == n8) return;
        // After an exact width changes, the same tab is selected again so it is scrolled back into
        // view.
        this.setCurrentItem(this.currentItem);
    }

    @Override
    public void onPageScrollStateChanged(int n2) {
        // 0 is SCROLL_STATE_IDLE; onPageSelected uses this to decide who moves the underline.
        this.scrollState = n2;
        if (this.pageChangeListener == null) return;
        this.pageChangeListener.onPageScrollStateChanged(n2);
    }

    @Override
    public void onPageScrolled(int n2, float f2, int n3) {
        // Updated on every scroll frame, so the underline follows the finger.
        this.positionOffset = f2;
        this.currentItem = n2;
        this.invalidate();
        if (this.pageChangeListener == null) return;
        this.pageChangeListener.onPageScrolled(n2, f2, n3);
    }

    @Override
    public void onPageSelected(int n2) {
        // While scrolling, onPageScrolled already drives currentItem, so it is updated here only
        // when idle.
        if (this.scrollState == 0) {
            this.currentItem = n2;
            this.positionOffset = 0.0f;
            this.invalidate();
        }
        int n3 = this.tabLayout.getChildCount();
        for (int i2 = 0; i2 < n3; ++i2) {
            View view = this.tabLayout.getChildAt(i2);
            boolean bl2 = i2 == n2;
            view.setSelected(bl2);
            if (bl2) {
                this.scrollToTab(n2);
            }
        }
        if (this.pageChangeListener == null) return;
        this.pageChangeListener.onPageSelected(n2);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // The state must come from onSaveInstanceState, or the cast fails.
        SavedState savedState = (SavedState)parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentItem = savedState.currentItem;
        // Only the index is restored; the pager itself is not moved here.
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
        // Scrolling the tab row takes priority over the pager gestures below.
        if (super.onTouchEvent(motionEvent)) return true;
        if (this.viewPager == null || this.viewPager.getAdapter().getCount() == 0) return false;
        // Masking with 255 strips the pointer index, leaving DOWN 0, UP 1, MOVE 2, CANCEL 3,
        // POINTER_DOWN 5 and POINTER_UP 6.
        int n3 = motionEvent.getAction() & 255;
        switch (n3) {
            case 0: {
                this.activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
                this.lastMotionX = motionEvent.getX();
                break;
            }
            case 1: 
            case 3: {
                if (!this.isDragging) {
                    // a tap near either edge moves one page that way
                    int n4 = -1 + this.viewPager.getAdapter().getCount();
                    int n5 = this.getWidth();
                    // With width 600, the middle is 300 and a sixth is 100, so a tap left of 200
                    // goes back and right of 400 goes forward.
                    float f4 = (float)n5 / 2.0f;
                    float f5 = (float)n5 / 6.0f;
                    if (this.currentItem > 0 && motionEvent.getX() < f4 - f5) {
                        // A cancelled tap is still consumed but does not change page.
                        if (n3 != 3) {
                            this.viewPager.setCurrentItem(-1 + this.currentItem);
                        }
                        return true;
                    }
                    if (this.currentItem < n4 && motionEvent.getX() > f5 + f4) {
                        if (n3 != 3) {
                            this.viewPager.setCurrentItem(1 + this.currentItem);
                        }
                        return true;
                    }
                }
                // Any leftover fake drag is ended so the pager settles on a page.
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.viewPager.isFakeDragging()) {
                    this.viewPager.endFakeDrag();
                }
                break;
            }
            case 2: {
                int n2 = MotionEventCompat.findPointerIndex(motionEvent, this.activePointerId);
                float f2 = MotionEventCompat.getX(motionEvent, n2);
                float f3 = f2 - this.lastMotionX;
                // Dragging starts only once movement passes touchSlop, so small jitter stays a
                // tap.
                if (!this.isDragging && Math.abs(f3) > (float)this.touchSlop) {
                    this.isDragging = true;
                }
                if (this.isDragging) {
                    this.lastMotionX = f2;
                    // If the pager refuses a fake drag, this event is dropped.
                    if (!this.viewPager.isFakeDragging() && !this.viewPager.beginFakeDrag()) break;
                    this.viewPager.fakeDragBy(f3);
                }
                break;
            }
            case 5: {
                int n6 = MotionEventCompat.getActionIndex(motionEvent);
                // A new finger takes over tracking from its own position.
                this.lastMotionX = MotionEventCompat.getX(motionEvent, n6);
                this.activePointerId = MotionEventCompat.getPointerId(motionEvent, n6);
                break;
            }
            case 6: {
                int n7 = MotionEventCompat.getActionIndex(motionEvent);
                int n8 = MotionEventCompat.getPointerId(motionEvent, n7);
                if (n8 == this.activePointerId) {
                    int n9 = 0;
                    // When the tracked finger lifts, tracking moves to the other one: index 1 if
                    // index 0 lifted, otherwise 0.
                    if (n7 == 0) {
                        n9 = 1;
                    }
                    this.activePointerId = MotionEventCompat.getPointerId(motionEvent, n9);
                }
                this.lastMotionX = MotionEventCompat.getX(motionEvent, MotionEventCompat.findPointerIndex(motionEvent, this.activePointerId));
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    /**
     * Requires a bound pager, or it throws IllegalStateException.
     */
    public void setCurrentItem(int n2) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.currentItem = n2;
        this.viewPager.setCurrentItem(n2);
        int n3 = this.tabLayout.getChildCount();
        for (int i2 = 0; i2 < n3; ++i2) {
            View view = this.tabLayout.getChildAt(i2);
            boolean bl2 = i2 == n2;
            view.setSelected(bl2);
            if (!bl2) continue;
            // Only the matching tab is marked selected and scrolled into view.
            this.scrollToTab(n2);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener onTabReselectedListener) {
        this.tabReselectedListener = onTabReselectedListener;
    }

    public void setSelectedColor(int n2) {
        this.selectedPaint.setColor(n2);
    }

    /**
     * Rebinding the same pager does nothing; a previous pager stops reporting to this indicator.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        // The pager needs its adapter before binding, since tabs are built from it immediately.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        this.updateTabs();
    }

    /**
     * Rebuilds every tab from the adapter; it needs a bound pager and should be called whenever
     * pages or titles change.
     */
    public void updateTabs() {
        PagerAdapter pagerAdapter;
        this.tabLayout.removeAllViews();
        int n2 = (pagerAdapter = this.viewPager.getAdapter()).getCount();
        for (int i2 = 0; i2 < n2; ++i2) {
            CharSequence charSequence = pagerAdapter.getPageTitle(i2);
            if (charSequence == null) {
                // A null title becomes an empty tab label.
                charSequence = emptyTitle;
            }
            this.addTab(i2, charSequence);
        }
        if (this.currentItem > n2) {
            this.currentItem = -1 + n2;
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
     * Read directly by TabClickListener.
     */
    ViewPager viewPager;
    private int currentItem;
    /**
     * The tab views read this in onMeasure; -1 or 0 means no width cap.
     */
    int tabMaxWidth;
    private int scrollState;
    private float underlineHeight;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Cleared by the runnable itself once the scroll has run.
     */
    Runnable tabSelectRunnable;
    OnTabReselectedListener tabReselectedListener;
    private float positionOffset;
}
