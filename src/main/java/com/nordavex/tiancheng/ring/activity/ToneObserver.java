/*
 * Refreshes both tone lists of SetAlertToneActivity when external media audio data changes,
 * reaching into the activity's package-private cursors, adapters and floatLayout.
 */
package com.nordavex.tiancheng.ring.activity;

import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;

// 内容变化观察者
public class ToneObserver extends ContentObserver {
    final SetAlertToneActivity activity;

    public ToneObserver(SetAlertToneActivity host, Handler handler) {
	super(handler);
	this.activity = host;
    }

    /**
     * 外部音频数据变化时通知，更新列表
     */
    public void onChange(boolean selfChange) {
	// A live cursor is requeried in place. When the cursor is null, the adapter is handed null
	// instead.
	if (activity.externalCursor == null) {
	    activity.externalAdapter.setCursor(activity.externalCursor);
	} else {
	    activity.externalCursor.requery();
	}

	if (activity.externalCursor != null && !activity.externalCursor.isClosed()
		&& activity.externalCursor.getCount() == 0) {
	    activity.floatLayout.setVisibility(View.GONE);
	} else {
	    activity.floatLayout.setVisibility(View.VISIBLE);
	}
	activity.externalAdapter.notifyDataSetChanged();

	if (activity.internalCursor != null) activity.internalCursor.requery();
	// This check runs after the external one, so it decides the bar's final visibility: an open,
	// empty internal cursor hides it, and anything else shows it.
	if (activity.internalCursor != null && !activity.internalCursor.isClosed()
		&& activity.internalCursor.getCount() == 0) {
	    activity.floatLayout.setVisibility(View.GONE);
	} else {
	    activity.floatLayout.setVisibility(View.VISIBLE);
	}
	activity.internalAdapter.notifyDataSetChanged();
    }
}
