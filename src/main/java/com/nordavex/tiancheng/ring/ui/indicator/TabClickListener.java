/*
 * Handles a tap on a tab by switching the bound ViewPager to that tab's page. When the tapped tab
 * was already current, it also tells the reselect listener.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.view.View;

class TabClickListener
implements View.OnClickListener {
    final TabPageIndicator indicator;

    TabClickListener(TabPageIndicator tabPageIndicator) {
        this.indicator = tabPageIndicator;
    }

    @Override
    public void onClick(View view) {
        // The cast requires that this listener is attached only to TabTextView views.
        TabTextView tabTextView = (TabTextView)view;
        // Read before setCurrentItem, so a tap on the current tab can be told apart from a page
        // change.
        int oldItem = this.indicator.viewPager.getCurrentItem();
        int newItem = tabTextView.getIndex();
        this.indicator.viewPager.setCurrentItem(newItem);
        if (oldItem == newItem && this.indicator.tabReselectedListener != null) {
            this.indicator.tabReselectedListener.onTabReselected(newItem);
        }
    }
}
