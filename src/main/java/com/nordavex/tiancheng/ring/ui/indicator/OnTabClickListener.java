package com.nordavex.tiancheng.ring.ui.indicator;

/**
 * Receives the index of a tapped tab.
 */
public abstract interface OnTabClickListener {
    public abstract void onTabClick(int var1);
}
