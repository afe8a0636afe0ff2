/*
 * Dialog button handler for MusicMainActivity that does nothing on click, so choosing it only lets
 * the dialog close.
 */
package com.nordavex.tiancheng.ring.ui;

import android.content.DialogInterface;

class ExitCancelListener
implements DialogInterface.OnClickListener {
    final MusicMainActivity activity;

    ExitCancelListener(MusicMainActivity musicMainActivity) {
        this.activity = musicMainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
