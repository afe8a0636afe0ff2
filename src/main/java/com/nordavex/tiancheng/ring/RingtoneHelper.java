/*
 * Helper methods for tones in the Android media store. Two of them list candidate audio as cursors
 * from external or internal storage, and the caller must close those cursors. getAlertTone reads
 * the current default tone of a type into an AlertToneModel. setTone marks a media row and makes
 * it the system default, and for alarms it also rewrites the maker alarm tables through
 * AlertToneUriUpdater. formatDuration and isEmpty support these.
 */
package com.nordavex.tiancheng.ring;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

public class RingtoneHelper {
	public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
	public static final String[] emptyStrings = new String[0];
	public static final int[] emptyInts = new int[0];

	/**
	 * Returns a cursor over external audio with a positive duration, leaving out any path
	 * containing "/miguring/listen", sorted by the media store's default order. The caller owns
	 * and closes it.
	 */
	public static Cursor queryExternalTones(Context context, String playingPath, String minDuration, String maxDuration) {
		String[] cols = new String[] {
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DISPLAY_NAME, 
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DURATION,
			MediaStore.Audio.Media.IS_MUSIC
		};
		String where ="duration >0  AND _data NOT LIKE '%/miguring/listen%'";

		// Only one duration bound is applied, and the maximum wins when both are given. The
		// minimum branch replaces the whole clause and drops "duration >0". For example, a minimum
		// of "5000" gives "duration > 5000 AND _data NOT LIKE ...". The bounds are inserted as
		// text, so they must be numeric strings in milliseconds.
		if (!isEmpty(maxDuration)) {
			//排除时长超出最大值的媒体
			where = where + ( " AND " + MediaStore.Audio.Media.DURATION + " <= " + maxDuration);
		} else if (!isEmpty(minDuration)) {
			//排除时长小于最小值的媒体
			where = MediaStore.Audio.Media.DURATION + " > " + minDuration + " AND _data NOT LIKE '%/miguring/listen%'";
		}
		String[] whereVal = null;
		// The file now playing is left out through a bound argument. A null or empty path adds no
		// condition.
		if (playingPath != null && !"".equals(playingPath)) {
			where = where + (" AND " + MediaStore.Audio.Media.DATA + "!=?");
			whereVal = new String[] {
				playingPath
			};
		}

		return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cols, where, whereVal, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
	}

	/**
	 * Returns null when no default is set or when the ringtone default is the system placeholder.
	 * Otherwise it returns the first matching media row as a model, or null when no row is found.
	 */
	public static AlertToneModel getAlertTone(Context context, int ringtone_type) {
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, ringtone_type);
		boolean isDefault = false;
		// Only for the ringtone type is a uri that is the system default placeholder treated as no tone,
		// giving null.
		if(RingtoneManager.TYPE_RINGTONE == ringtone_type)
			isDefault = RingtoneManager.isDefault(uri);
		if(uri == null || isDefault)
			return null;
		String cols[] = {
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DISPLAY_NAME,
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DURATION
		};
		Cursor cursor = null;
		int where_idx;
		boolean builtIn;
		// There are three cases. A uri under the internal audio table is queried directly and
		// marked built-in. Any other media-store uri is queried directly and marked not built-in.
		// Any other uri, such as a file uri, is looked up by matching _data to its path.
		if(uri.toString().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString()))
		{
			where_idx = 0;
			builtIn = true;
		} else if(MediaStore.AUTHORITY.equals(uri.getAuthority()))
		{
			where_idx = 0;
			builtIn = false;
		} else
		{
			where_idx = 1;
			builtIn = false;
		}
		if(where_idx != 0)
		{
			String where = MediaStore.Audio.Media.DATA+"=?";
			String[] whereVal = {
				uri.getPath()
			};
			cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cols, where, whereVal, null);
			// If no external row matches the path, the internal table is tried with the same
			// filter.
			if(cursor == null || cursor.getCount() == 0)
			{
				if(cursor != null)
					cursor.close();
				cursor = context.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, cols, where, whereVal, null);
			}
		} else
		{
			cursor = context.getContentResolver().query(uri, cols, null, null, null);
		}

		AlertToneModel model = null;
		if(cursor != null)
		{
			// Only the first row is read, and columns are found by name. The model's alert uri is
			// left unset here.
			if(cursor.moveToFirst())
			{
				String id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
				String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
				int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
				model = new AlertToneModel();
				model.setId(id);
				model.setTitle(title);
				model.setDisplayName(name);
				model.setPath(path);
				model.setInternal(builtIn);
				model.setDuration(duration);
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		return model;
	}
	
	//毫秒数转化为时间格式 00:00
	public static String formatDuration(int durationMillis) {
		// Truncates to whole seconds. Hours show only when nonzero and without padding, while
		// minutes and seconds are padded to two digits. For example, 3725000 ms becomes 3725 s and
		// gives "1:02:05", 65000 gives "01:05", and 999 gives "00:00".
		StringBuffer sb = new StringBuffer();
		long totalSeconds = durationMillis/1000;
		long seconds=totalSeconds%60;
		long minutes = totalSeconds/60%60;

		long hours = totalSeconds/60/60;
		if(hours > 0){
			sb.append(hours + ":");
		}
		if(minutes <10){
			sb.append(0+""+minutes);
		}else{
			sb.append(minutes);
		}
		sb.append(":");
		if(seconds <10){
			sb.append(0+""+seconds);
		}else{
			sb.append(seconds);
		}
		return sb.toString();
	}

	/**
	 * A null string or one made only of whitespace counts as empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null ? true : str.trim().equals("");
	}
	//内置存储器
	public static Cursor queryInternalTones(Context context, String playingPath, String minDuration, String maxDuration) {
		String[] cols = new String[] {
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DISPLAY_NAME, 
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DURATION,
			MediaStore.Audio.Media.IS_MUSIC
		};
		String where ="duration >0  AND _data NOT LIKE '%/miguring/listen%'";

		// Same filter rules as queryExternalTones, applied to internal storage.
		if (!isEmpty(maxDuration)) {
			//排除时长超出最大值的媒体
			where = where + ( " AND " + MediaStore.Audio.Media.DURATION + " <= " + maxDuration);
		} else if (!isEmpty(minDuration)) {
			//排除时长小于最小值的媒体
			where = MediaStore.Audio.Media.DURATION + " > " + minDuration + " AND _data NOT LIKE '%/miguring/listen%'";
		}
		String[] whereVal = null;
		if (playingPath != null && !"".equals(playingPath)) {
			where = where + (" AND " + MediaStore.Audio.Media.DATA + "!=?");
			whereVal = new String[] {
				playingPath
			};
		}

		// Same projection and sort as the external query. The caller must close the returned
		// cursor, which may be null.
		return context.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, cols, where, whereVal, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
	}
	

	/**
	 * A given contentUri is used as is. Otherwise one is built from path, where
	 * getContentUriForPath chooses the internal or external table, and the id is appended when
	 * present. A non-numeric id makes Long.valueOf throw. With neither a uri nor a path, the
	 * default for the type is cleared.
	 */
	public static boolean setTone(Context context, String id, String path, Uri contentUri, int ringtone_type) {
		if(contentUri == null)
		{
			if(path != null)
			{
				contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
				if(id != null)
					contentUri = ContentUris.withAppendedId(contentUri, Long.valueOf(id));
			} else
			{
				contentUri = null;
			}
		}
		ContentResolver resolver = context.getContentResolver();
		boolean result;
		int res;
		if(contentUri != null)
		{
			ContentValues values = new ContentValues();
			// The ringtone, notification and alarm types mark the row as such; other types update
			// with empty values.
			if(ringtone_type == RingtoneManager.TYPE_RINGTONE)
				values.put("is_ringtone", true);
			else if(ringtone_type == RingtoneManager.TYPE_NOTIFICATION)
				values.put("is_notification", true);
			else if(ringtone_type == RingtoneManager.TYPE_ALARM)
				values.put("is_alarm", true);
			res = resolver.update(contentUri, values, null, null);
			// If the update touches no row, the method returns false and leaves the system default
			// unchanged.
			if(res <= 0)
			{
				result = false;
			} else
			{
				RingtoneManager.setActualDefaultRingtoneUri(context, ringtone_type, contentUri);
				// Only alarm tones are also pushed into the maker-specific alarm tables.
				if(ringtone_type == RingtoneManager.TYPE_ALARM)
					AlertToneUriUpdater.update(context, contentUri);
				result = true;
			}
		} else
		{
			// A null uri sets the default for this type to none, and this case always reports
			// success.
			RingtoneManager.setActualDefaultRingtoneUri(context, ringtone_type, null);
			result = true;
		}
		return result;
	}
}
