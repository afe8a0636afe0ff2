/*
 * Starts SetAlertToneActivity with a ring type in the intent_key_ring_type extra, over a media
 * store holding two external and two internal tones, one short and one long on each volume. The
 * tests check which tones each type lists, that picking and saving sets the default ringtone and
 * marks the row, and that a tone without a path is refused. They also check that a new row reaches
 * the open list, that the cursors close on destroy, and that the lists stay empty without a media
 * store. As the assertions show, type 2 keeps the short tones and type 3 the long ones.
 */
package com.nordavex.tiancheng.ring.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.cywx.app.ring.R;
import com.nordavex.tiancheng.MediaProvider;
import com.nordavex.tiancheng.ring.AlertToneModel;
import com.nordavex.tiancheng.ring.RingtoneHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The tone picker over the host's media store. */
@RunWith(RobolectricTestRunner.class)
public class SetAlertToneActivityTest {
    private static final Uri EXTERNAL = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * Kept to read external_audio_media directly after a save.
     */
    private MediaProvider media;
    /**
     * Uri of the 30 s tone, compared with the default ringtone after saving.
     */
    private Uri longTone;

    @Before
    public void setUp() {
        media = MediaProvider.media();
        // The short external tone sits under /sdcard and the long one under /storage; in type 1's
        // list, row 0 is the long tone.
        MediaProvider.addTone(EXTERNAL, "短铃", "/sdcard/Music/short.mp3", 5000);
        longTone = MediaProvider.addTone(EXTERNAL, "长歌", "/storage/emulated/0/Music/long.mp3", 30000);
        MediaProvider.addTone(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "系统短铃", "/system/media/a.ogg", 3000);
        MediaProvider.addTone(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "系统长铃", "/system/media/b.ogg", 20000);
    }

    /**
     * setup runs the activity through create, start, resume and visible, so its lists are filled
     * before they are read.
     */
    private static SetAlertToneActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetAlertToneActivity.class);
        intent.putExtra("intent_key_ring_type", type);
        return Robolectric.buildActivity(SetAlertToneActivity.class, intent).setup().get();
    }

    /**
     * Reads the AlertToneModel that the given list holds at position.
     */
    private static String title(SetAlertToneActivity activity, int list, int position) {
        return ((AlertToneModel) ((ListView) activity.findViewById(list)).getItemAtPosition(position)).getTitle();
    }

    private static Uri ringtone() {
        return RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE);
    }

    @Test
    public void smsTonesAreTenSecondsAtMostTheOthersLonger() {
        // Type 2 lists only the 5 s external and the 3 s internal tone; type 3 lists only the 30 s
        // and 20 s ones.
        SetAlertToneActivity sms = start(2);
        assertEquals(1, sms.externalAdapter.getCount());
        assertEquals("短铃", title(sms, R.id.set_alert_lv, 0));
        assertEquals("系统短铃", title(sms, R.id.set_alert_system_lv, 0));

        SetAlertToneActivity alarm = start(3);
        assertEquals(1, alarm.externalAdapter.getCount());
        assertEquals("长歌", title(alarm, R.id.set_alert_lv, 0));
        assertEquals("系统长铃", title(alarm, R.id.set_alert_system_lv, 0));
    }

    @Test
    public void pickingAndSavingSetsTheDefault() {
        SetAlertToneActivity activity = start(1);
        ListView list = activity.findViewById(R.id.set_alert_lv);
        // A null view and id 0, so the list's click listener acts on position 0 alone, which is
        // the long tone for type 1.
        list.performItemClick(null, 0, 0);
        // A freshly made row for position 0 shows its check box ticked, so the choice is held by
        // the adapter, not by a row view.
        assertTrue(((android.widget.CheckBox) activity.externalAdapter.getView(0, null, list)
                .findViewById(R.id.set_alerttone_check)).isChecked());

        activity.findViewById(R.id.btnFloatOperateSave).performClick();
        // The default ringtone now names the long tone's row id.
        assertEquals(ContentUris.parseId(longTone), ContentUris.parseId(ringtone()));
        // Saving also sets is_ringtone on that row, which addTone left null.
        assertEquals(1, DatabaseUtils.longForQuery(media.db, "SELECT is_ringtone FROM external_audio_media WHERE _id = ?",
                new String[] {longTone.getLastPathSegment()}));
        assertEquals("长歌", RingtoneHelper.getAlertTone(activity, RingtoneManager.TYPE_RINGTONE).getTitle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aToneWithoutPathIsRefusedAndCancelWritesNothing() {
        // Added before the activity starts; it is listed at row 0, above the long tone.
        MediaProvider.addTone(EXTERNAL, "无路径", "", 40000);
        SetAlertToneActivity activity = start(1);
        ListView list = activity.findViewById(R.id.set_alert_lv);
        assertEquals("无路径", title(activity, R.id.set_alert_lv, 0));
        list.performItemClick(null, 0, 0);
        // Clicking it only brings up the can-not-play toast.
        assertEquals(activity.getString(R.string.tip_music_can_not_play), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnFloatOperateCancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes the activity without writing any default ringtone.
        assertNull(ringtone());
    }

    @Test
    public void aNewToneInTheMediaStoreShowsInTheListUntilTheScreenCloses() {
        // The controller is kept so the activity can be destroyed later.
        ActivityController<SetAlertToneActivity> screen = Robolectric.buildActivity(SetAlertToneActivity.class,
                new Intent().putExtra("intent_key_ring_type", 2)).setup();
        SetAlertToneActivity activity = screen.get();
        // The insert notifies observers of the external uri; idling the main looper lets the
        // activity reload, so the 8 s tone joins the 5 s one for type 2.
        MediaProvider.addTone(EXTERNAL, "新铃", "/sdcard/Music/new.mp3", 8000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.externalAdapter.getCount());

        screen.destroy();
        // Destroy closes both cursors that the adapters were reading.
        assertTrue(activity.externalCursor.isClosed());
        assertTrue(activity.internalCursor.isClosed());
    }

    @Test
    public void withoutAMediaStoreAChangeOrAMessageLeavesTheListsEmpty() {
        // Drops the registered providers, so the activity's queries have no media store to reach.
        ShadowContentResolver.reset();
        SetAlertToneActivity activity = start(1);
        // Neither a change notice nor message 0 on the activity's handler fills the lists.
        activity.getContentResolver().notifyChange(EXTERNAL, null);
        activity.handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.internalAdapter.getCount());
    }
}
