package com.nordavex.tiancheng.ring.ui.indicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The indicator's row of tabs, styled by the given style attribute.
 */
class TabLinearLayout
extends LinearLayout {
    public TabLinearLayout(Context context, int defStyleAttr) {
        // No AttributeSet is passed, so only defStyleAttr supplies the styling.
        super(context, null, defStyleAttr);
    }
}
