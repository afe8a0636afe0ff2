package com.nordavex.tiancheng.ring.ui.indicator;

/**
 * Callback given the position of a tab clicked while already current.
 */
public interface OnTabReselectedListener {
    void onTabReselected(int position);
}
