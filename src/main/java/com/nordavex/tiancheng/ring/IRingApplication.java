/*
 * At startup, keeps a static reference to the application and loads the native library "mgpbase".
 * Static fields hold a phone number and the tone folder on external storage.
 */
package com.nordavex.tiancheng.ring;

import android.app.Application;
import android.os.Environment;

public final class IRingApplication extends Application {

	private static IRingApplication instance;
	public static String phoneNumber = null;
	/**
	 * Set once when the class loads, as the external storage root followed by "/IRing/Tone/".
	 */
	public static String toneDir = Environment.getExternalStorageDirectory().getPath() + "/IRing/Tone/";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			System.loadLibrary("mgpbase");
		} catch (Exception e) {

		}
	}

}
