/*
 * Fills a fresh media store with four external tones and checks RingtoneHelper's tone query,
 * duration formatting, tone setting and lookup of the current alert tone. The tones last 5 s, 30 s
 * and 0 s, plus an 8 s one under /sdcard/miguring/listen. Each query in the first test shows which
 * of them a given bound or path leaves out.
 */
package com.nordavex.tiancheng.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.provider.Settings;

import com.nordavex.tiancheng.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneHelperTest {
    private static final String MUSIC = "/storage/emulated/0/Music/";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A new in-memory store and tables for each test.
        MediaProvider.media();
        MediaProvider.addTone(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "短铃", MUSIC + "short.mp3", 5000);
        MediaProvider.addTone(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "长歌", MUSIC + "long.mp3", 30000);
        // A zero-length tone, which none of the queries below return.
        MediaProvider.addTone(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "空", MUSIC + "empty.mp3", 0);
        // A preview under the listen folder; its 8 s fits the ten-second bound, yet it is never
        // listed, so it is left out by path.
        MediaProvider.addTone(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "试听", "/sdcard/miguring/listen/1.mp3", 8000);
    }

    /**
     * Collects titles in cursor order and closes the cursor.
     */
    private static List<String> titles(Cursor cursor) {
        List<String> titles = new ArrayList<>();
        while (cursor.moveToNext())
            titles.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
        cursor.close();
        return titles;
    }

    @Test
    public void durationBoundsPreviewsAndThePlayingToneAreLeftOut() {
        // The third argument is a lower bound and the fourth an upper one, both milliseconds as
        // strings; 10000 keeps the 5 s tone below and the 30 s tone above.
        assertEquals(List.of("短铃"), titles(RingtoneHelper.queryExternalTones(context, null, null, "10000")));
        assertEquals(List.of("长歌"), titles(RingtoneHelper.queryExternalTones(context, null, "10000", null)));
        // A blank lower bound counts as none, leaving only the non-empty tones outside the preview
        // folder.
        assertEquals(List.of("短铃", "长歌"), titles(RingtoneHelper.queryExternalTones(context, null, " ", null)));
        // Passing the short tone's path as the second argument drops that tone, leaving nothing
        // under ten seconds.
        assertEquals(List.of(), titles(RingtoneHelper.queryExternalTones(context, MUSIC + "short.mp3", null, "10000")));
    }

    @Test
    public void formatDurationShowsMinutesSecondsAndHours() {
        // 65000 ms is 1 min 5 s, shown as 01:05; 3725000 ms is 1 h 2 min 5 s, where the minutes
        // keep two digits but the hour does not.
        assertEquals("01:05", RingtoneHelper.formatDuration(65000));
        assertEquals("1:02:05", RingtoneHelper.formatDuration(3725000));
    }

    @Test
    public void setToneChangesNothingWhenNoRowIsUpdated() {
        // Id 99 matches no row, so setTone returns false and the default ringtone stays unset.
        assertFalse(RingtoneHelper.setTone(context, "99", MUSIC + "none.mp3", null, RingtoneManager.TYPE_RINGTONE));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void alertToneIsFoundByFilePathAndThePlaceholderIsNone() {
        // The setting holds a file uri of the tone's path, so the tone is found by matching that
        // path rather than by an id.
        Settings.System.putString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND, "file://" + MUSIC + "long.mp3");
        AlertToneModel tone = RingtoneHelper.getAlertTone(context, RingtoneManager.TYPE_NOTIFICATION);
        assertEquals("长歌", tone.getTitle());
        // The tone is on the external volume, so it is not internal.
        assertFalse(tone.isInternal());

        // DEFAULT_RINGTONE_URI points back at the setting itself and names no tone, so the lookup
        // gives null.
        Settings.System.putString(context.getContentResolver(), Settings.System.RINGTONE, Settings.System.DEFAULT_RINGTONE_URI.toString());
        assertNull(RingtoneHelper.getAlertTone(context, RingtoneManager.TYPE_RINGTONE));
        // Whitespace-only text counts as empty.
        assertTrue(RingtoneHelper.isEmpty(" "));
    }
}
