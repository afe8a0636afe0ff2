/*
 * Posted work that smoothly scrolls a TabPageIndicator to a tab, then clears the indicator's
 * pending-scroll field.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.view.View;

class TabScrollRunnable
implements Runnable {
    TabScrollRunnable(TabPageIndicator tabPageIndicator, View view) {
        this.indicator = tabPageIndicator;
        this.tabView = view;
    }

    @Override
    public void run() {
        // The tab's left edge lands a quarter of the leftover width in from the left: strip 600,
        // tab 200, left 800 scrolls to 800 - 100 = 700.
        this.indicator.smoothScrollTo(this.tabView.getLeft() - (this.indicator.getWidth() - this.tabView.getWidth()) / 4, 0);
        // Clearing it keeps onAttachedToWindow from posting this scroll again.
        this.indicator.tabSelectRunnable = null;
    }

    final TabPageIndicator indicator;
    private final View tabView;
}
