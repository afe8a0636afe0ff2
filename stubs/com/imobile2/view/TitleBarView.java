// Stand-in for the com.imobile2 view library, which can't be had: a bar built in code with a left
// button, a title and a right button; both buttons stay hidden until shown.
package com.imobile2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final Button leftButton;
    private final TextView titleView;
    private final Button rightButton;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
        leftButton = new Button(context);
        leftButton.setText("返回");
        leftButton.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        rightButton = new Button(context);
        rightButton.setVisibility(GONE);
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /** Puts the icon before the left button's word, or takes it away. */
    public void setLeftBtnIcon(boolean show, int resId) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(show ? resId : 0, 0, 0, 0);
    }

    public void setShowRightBtn(boolean show) {
        rightButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowLeftBtn(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }
}
