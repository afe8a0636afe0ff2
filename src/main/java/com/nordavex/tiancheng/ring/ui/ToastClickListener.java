/*
 * Shows a short "click" toast through the application context of the given MainActivity whenever
 * the view it is set on is tapped.
 */
package com.nordavex.tiancheng.ring.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Toast点击监听事件类
 *
 */
class ToastClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	ToastClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), "click", Toast.LENGTH_SHORT).show();
	}
}
