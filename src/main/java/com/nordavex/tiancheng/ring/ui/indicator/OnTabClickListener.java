package com.nordavex.tiancheng.ring.ui.indicator;

/**
 * Callback that receives the position of a clicked tab.
 */
public interface OnTabClickListener {
    void onTabClick(int position);
}
