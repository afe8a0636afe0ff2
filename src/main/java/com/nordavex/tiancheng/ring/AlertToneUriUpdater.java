/*
 * Writes a tone uri into the tone column of every row of a maker-specific alarm table, so that
 * existing alarms use the new tone. update picks the table with DeviceModelChecker, and
 * updateAlertColumn does the query and the per-row writes. The table uris come from string
 * resources. Samsung uses the "alarmuri" column and every other branch uses "alert". Any Throwable
 * thrown on the way, such as a missing provider or a denied write, is swallowed, so the caller is
 * never told of a failure.
 */
package com.nordavex.tiancheng.ring;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cywx.app.ring.R;

import java.util.ArrayList;

public class AlertToneUriUpdater {
	public static void update(Context context, Uri uri) {
		try {
			// The checks run in this order, so a device that matches more than one of them uses
			// the first table that matches.
			if(DeviceModelChecker.isKupaiModel(context))
				updateCoolpad(context, uri);
			else if(DeviceModelChecker.isHtcDevice(context))
				updateHtc(context, uri);
			else if(DeviceModelChecker.isMotorolaDevice(context))
				updateMotorola(context, uri);
			else if(DeviceModelChecker.isSamsungDevice(context))
				updateSamsung(context, uri);
			else
				updateNormal(context, uri);
		}catch(Throwable throwable) {}
	}
	/**
	 * Works in two passes. It first collects every row id from idColumn and closes the cursor,
	 * then updates each row through the table uri with that id appended. If the query returns null
	 * or no rows, nothing is written.
	 */
	public static final void updateAlertColumn(Context context, Uri uri, String dbUri, String idColumn, String columnToBeUpdate)
	{
		ArrayList ids = new ArrayList();
		Uri dbUri2 = Uri.parse(dbUri);
		Cursor cursor = context.getContentResolver().query(dbUri2, new String[] {
				idColumn
		}, null, null, null);
		if(cursor != null)
		{
			// Column index 0 is safe because the projection holds only idColumn.
			for(; cursor.moveToNext(); ids.add(Long.valueOf(cursor.getLong(0))));
			cursor.close();
		}
		if(!ids.isEmpty())
		{
			// One ContentValues holding the uri string is reused for every row's update.
			ContentValues values = new ContentValues(1);
			values.put(columnToBeUpdate, uri.toString());
			for(int i = 0; i < ids.size(); i++)
			{
				Uri rowUri = ContentUris.withAppendedId(dbUri2, ((Long)ids.get(i)).longValue());
				context.getContentResolver().update(rowUri, values, null, null);
			}

		}
	}

	public static void updateNormal(Context context, Uri music)
	{
		updateAlertColumn(context, music, context.getString(R.string.alarm_dburi_nomal), "_id", "alert");
	}

	public static final void updateCoolpad(Context context, Uri music)
	{
		updateAlertColumn(context, music, context.getString(R.string.alarm_dburi_coolpad), "_id", "alert");
	}

	public static void updateHtc(Context context, Uri music)
	{
		updateAlertColumn(context, music, context.getString(R.string.alarm_dburi_htc), "_id", "alert");
	}

	public static final void updateMotorola(Context context, Uri music)
	{
		updateAlertColumn(context, music, context.getString(R.string.alarm_dburi_motorola), "_id", "alert");
	}

	public static void updateSamsung(Context context, Uri music)
	{
		// Samsung's table keeps the tone in "alarmuri" instead of "alert".
		updateAlertColumn(context, music, context.getString(R.string.alarm_dburi_sumsung), "_id", "alarmuri");
	}
}
