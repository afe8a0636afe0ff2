/*
 * An image tab for IconTabPageIndicator that limits its own width. After a normal measure, if the
 * result is wider than the indicator's tabMaxWidth, it measures again with that width forced.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cywx.app.ring.R;

class IconTabImageView
extends ImageView {
    public IconTabImageView(IconTabPageIndicator iconTabPageIndicator, Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
        this.indicator = iconTabPageIndicator;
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
    final IconTabPageIndicator indicator;
}
