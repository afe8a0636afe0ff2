package com.nordavex.tiancheng.ring.ui.indicator;

/**
 * Receives the index when the tab that is already selected is tapped again.
 */
public abstract interface OnTabReselectedListener {
    public abstract void onTabReselected(int var1);
}
