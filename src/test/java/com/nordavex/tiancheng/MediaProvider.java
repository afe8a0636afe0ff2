/*
 * Backs a ContentProvider with an in-memory SQLite database: each request's uri becomes a table
 * name, and a trailing numeric segment becomes an _id condition placed ahead of the caller's
 * selection and arguments. media() registers one instance under the media store authority and
 * creates its audio tables. addTone inserts through the application's resolver, so the rows land
 * in that instance and observers of the uri are notified. Tests register further instances under
 * other authorities and create their own tables through the public db field.
 */
package com.nordavex.tiancheng;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's content providers for the tests: an in-memory SQLite database whose tables are named
 * after a uri's path, "external_audio_media" for content://media/external/audio/media/5.
 */
public class MediaProvider extends ContentProvider {
    /**
     * Public so tests can create tables and check rows directly on it, as AlarmTableTest and
     * SetAlertToneActivityTest do.
     */
    public final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** The media store, with its external and internal audio tables. */
    public static MediaProvider media() {
        // Registering under MediaStore.AUTHORITY makes resolver calls on media uris reach this
        // instance.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Both volumes get the same columns; addTone fills title, title_key, _display_name, _data
        // and duration, and leaves the is_ flags null.
        for (String volume : new String[] {"external", "internal"})
            media.db.execSQL("CREATE TABLE " + volume + "_audio_media (_id INTEGER PRIMARY KEY, _display_name TEXT,"
                    + " title TEXT, title_key TEXT, _data TEXT, duration INTEGER, is_music INTEGER,"
                    + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER)");
        return media;
    }

    /** Adds a tone and returns its content uri. */
    public static Uri addTone(Uri volume, String title, String path, int duration) {
        // title_key is simply the title, and the display name adds .mp3, so the title 短铃 gives
        // 短铃.mp3.
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("title_key", title);
        values.put("_display_name", title + ".mp3");
        values.put("_data", path);
        values.put("duration", duration);
        // Returns the volume uri with the new row id appended, as built by insert below.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(volume, values);
    }

    private static String table(Uri uri) {
        List<String> path = new ArrayList<String>(uri.getPathSegments());
        if (TextUtils.isDigitsOnly(path.get(path.size() - 1)))
            path.remove(path.size() - 1);
        // the host names the external volume "external_primary" too
        return TextUtils.join("_", path).replace("external_primary", "external");
    }

    private static String where(Uri uri, String selection) {
        if (!TextUtils.isDigitsOnly(uri.getLastPathSegment()))
            return selection;
        return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    /**
     * The id goes first to match the leading _id = ? from where; for the uri above with arguments
     * {"1"} this gives {"5", "1"}.
     */
    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!TextUtils.isDigitsOnly(uri.getLastPathSegment()))
            return selectionArgs;
        List<String> args = new ArrayList<String>();
        args.add(uri.getLastPathSegment());
        if (selectionArgs != null)
            args.addAll(Arrays.asList(selectionArgs));
        return args.toArray(new String[0]);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having is applied: the uri decides the table and row, and the caller
        // decides the rest.
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        // Announcing the change on the uri as given is what lets ContentObservers, such as the
        // tone picker's list in SetAlertToneActivityTest, reload.
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Uses the same uri-to-table and id rules as query, so an update on .../media/7 touches
        // only row 7; it returns the number of rows changed, which is zero when none match.
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }
}
