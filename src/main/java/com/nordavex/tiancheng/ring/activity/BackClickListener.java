/*
 * Closes the tone-setting screen when its title-bar back button is clicked, by finishing the host
 * activity.
 */
package com.nordavex.tiancheng.ring.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SetAlertToneActivity activity;

    BackClickListener(SetAlertToneActivity host) {
	activity = host;
    }

    public void onClick(View v) {
	activity.finish();
    }
}
