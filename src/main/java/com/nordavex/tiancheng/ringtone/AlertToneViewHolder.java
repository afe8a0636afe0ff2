/*
 * Keeps the views of one inflated alert-tone row so that AlertToneAdapter.getView can rebind a
 * recycled row without searching it again. The adapter fills it through the setters right after
 * inflation. It reads the title, description and check box back through the getters, while bgView
 * has a setter only.
 */
package com.nordavex.tiancheng.ringtone;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

//列表视图持有者类
// viewHolder 持有者类
class AlertToneViewHolder {
    private View bgView;
    private TextView titleView;
    private CheckBox checkBox;
    final AlertToneAdapter outer;

    AlertToneViewHolder(AlertToneAdapter adapter){
        outer = adapter;
    }
    private TextView descView;


    public TextView getTitleView() {
        return titleView;
    }

    public void setBgView(View bgView) {
        this.bgView = bgView;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public TextView getDescView() {
        return descView;
    }

    public void setDescView(TextView descView) {
        this.descView = descView;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
