/*
 * Tells which phone maker a device belongs to. The maker checks first compare Build.MANUFACTURER
 * case-insensitively, then fall back to scanning a string-array resource of model names, each
 * compared case-insensitively with Build.MODEL. isKupaiModel has no manufacturer test and relies
 * only on its model list. AlertToneUriUpdater uses these checks to choose which alarm table to
 * write.
 */
package com.nordavex.tiancheng.ring;

import android.content.Context;
import android.os.Build;

import com.cywx.app.ring.R;

public class DeviceModelChecker {
	public static final boolean isKupaiModel(Context context) {
		String models[] = context.getResources().getStringArray(R.array.phone_kupai_models);
		for (String model : models) {
			if(model.equalsIgnoreCase(Build.MODEL))
				return true;
		}
		return false;
	}
	public static final boolean isHtcDevice(Context context) {
		// A manufacturer match returns true straight away without reading the resource list. The
		// model list is scanned only when the manufacturer does not match.
		if(!"HTC".equalsIgnoreCase(Build.MANUFACTURER))
		{
			String models[] = context.getResources().getStringArray(R.array.phone_htc_models);
			for (String model : models) {
				if(model.equalsIgnoreCase(Build.MODEL))
				{
					return true;
				}
			}
			return false;
		}else {
			return true;
		}
	}
	public static final boolean isMotorolaDevice(Context context) {
		if(!"motorola".equalsIgnoreCase(Build.MANUFACTURER))
		{
			String models[] = context.getResources().getStringArray(R.array.phone_motorola_models);
			for (String model : models) {
				if(model.equalsIgnoreCase(Build.MODEL))
				{
					return true;
				}
			}
			return false;
		}else {
			return true;
		}
	}
	public static final boolean isSamsungDevice(Context context) {
		if(!"Samsung".equalsIgnoreCase(Build.MANUFACTURER))
		{
			String models[] = context.getResources().getStringArray(R.array.phone_sumsung_models);
			for (String model : models) {
				if(model.equalsIgnoreCase(Build.MODEL))
				{
					return true;
				}
			}
			return false;
		}else {
			return true;
		}
	}
}
