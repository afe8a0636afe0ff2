/*
 * A text tab in TabPageIndicator that knows its page index. It caps its own width at the
 * indicator's tabMaxWidth by measuring a second time with that width forced.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cywx.app.ring.R;

class TabTextView
extends TextView {
    public TabTextView(TabPageIndicator tabPageIndicator, Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
        this.indicator = tabPageIndicator;
    }

    /**
     * TabClickListener reads this to choose which page to show.
     */
    public int getIndex() {
        return this.index;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // re-measure with an exact width when wider than the allowed tab width
        if (this.indicator.tabMaxWidth > 0 && this.getMeasuredWidth() > this.indicator.tabMaxWidth) {
            int exactWidthSpec = View.MeasureSpec.makeMeasureSpec(this.indicator.tabMaxWidth, View.MeasureSpec.EXACTLY);
            super.onMeasure(exactWidthSpec, heightMeasureSpec);
        }
    }

    int index;
    final TabPageIndicator indicator;
}
