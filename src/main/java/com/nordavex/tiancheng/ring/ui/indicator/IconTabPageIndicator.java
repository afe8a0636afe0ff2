package com.nordavex.tiancheng.ring.ui.indicator;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Scrollable row of icon tabs, the icon counterpart of TabPageIndicator.
 */
class IconTabPageIndicator
extends HorizontalScrollView {
    /**
     * This is the only constructor, so the view cannot be inflated from XML, which needs one that
     * takes an AttributeSet.
     */
    public IconTabPageIndicator(Context context) {
        super(context);
    }

    /**
     * The icon tabs read this in onMeasure; -1 or 0 means no width cap.
     */
    int tabMaxWidth;
    /**
     * Cleared by the runnable itself once the scroll has run.
     */
    Runnable tabSelectRunnable;
}
