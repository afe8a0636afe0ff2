/*
 * Posted work that smoothly scrolls an IconTabPageIndicator to show a tab, then clears the
 * indicator's pending-scroll field.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.view.View;

class IconTabScrollRunnable
implements Runnable {
    IconTabScrollRunnable(IconTabPageIndicator iconTabPageIndicator, View view) {
        this.indicator = iconTabPageIndicator;
        this.tabView = view;
    }

    @Override
    public void run() {
        // Scrolls so the tab's left edge sits a quarter of the leftover width in from the left.
        // With an indicator 400 wide, a tab 100 wide at left 500: 500 - 300/4 = 425.
        this.indicator.smoothScrollTo(this.tabView.getLeft() - (this.indicator.getWidth() - this.tabView.getWidth()) / 4, 0);
        this.indicator.tabSelectRunnable = null;
    }

    final IconTabPageIndicator indicator;
    private final View tabView;
}
