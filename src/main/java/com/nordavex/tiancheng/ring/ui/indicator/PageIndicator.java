package com.nordavex.tiancheng.ring.ui.indicator;

import android.support.v4.view.ViewPager;

/**
 * Marks indicators that follow a ViewPager by receiving its page change events. It adds no
 * methods.
 */
public interface PageIndicator
extends ViewPager.OnPageChangeListener {
}
