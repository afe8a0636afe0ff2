/*
 * On a dialog button click, shuts down the CMMusic SDK through InitCmmInterface.exitApp and then
 * ends the whole process.
 */
package com.nordavex.tiancheng.ring.ui;

import android.content.DialogInterface;

import com.cmsc.cmmusic.init.InitCmmInterface;

class ExitOkListener
implements DialogInterface.OnClickListener {
    final MusicMainActivity activity;

    ExitOkListener(MusicMainActivity musicMainActivity) {
        this.activity = musicMainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The SDK shutdown must come first, because System.exit on the next line never returns.
        InitCmmInterface.exitApp();
        System.exit(0);
    }
}
