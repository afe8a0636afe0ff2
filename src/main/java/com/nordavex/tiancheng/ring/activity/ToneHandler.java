/*
 * Supplies the Handler through which ToneObserver's change callbacks are delivered; handleMessage
 * only defers to the base class.
 */
package com.nordavex.tiancheng.ring.activity;

import android.os.Handler;
import android.os.Message;

class ToneHandler extends Handler {
	final SetAlertToneActivity activity;

	ToneHandler(SetAlertToneActivity host) {
		activity = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
