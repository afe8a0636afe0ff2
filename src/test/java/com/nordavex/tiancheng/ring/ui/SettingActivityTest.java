/*
 * Checks the settings screen, both as an activity and as a fragment in a bare host, against one
 * ringtone set up before each test. The ring row must show that tone's title, and the SMS row
 * falls back to the default label. Tapping the alarm row's operate area must start
 * SetAlertToneActivity with ring type 3. With billing left unpaid, the ring-box button must end in
 * the refusal toast. setUp runs before the screen is built because the titles are checked as soon
 * as setup() returns.
 */
package com.nordavex.tiancheng.ring.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cywx.app.ring.R;
import com.nordavex.tiancheng.MediaProvider;
import com.nordavex.tiancheng.ring.activity.SetAlertToneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MediaProvider.media();
        // Only TYPE_RINGTONE gets a default, so the ring row can show 晨光铃声 while the SMS row shows
        // 系统默认铃声.
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE,
                MediaProvider.addTone(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "晨光铃声", "/sdcard/Ringtones/a.mp3", 30000));
    }

    /**
     * The title is looked up inside the given row, not the whole screen, because every row holds a
     * view with the same tvItemTitle id.
     */
    private static String toneTitle(View screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tvItemTitle)).getText().toString();
    }

    private static void assertToneTitles(View screen) {
        assertEquals("晨光铃声", toneTitle(screen, R.id.manage_alert_tone_ring_lay));
        assertEquals("系统默认铃声", toneTitle(screen, R.id.manage_alert_tone_sms_lay));
    }

    @Test
    public void showsTheDefaultTonesAndARowOpensThePicker() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertToneTitles(activity.getWindow().getDecorView());

        activity.findViewById(R.id.manage_alert_tone_alarm_lay).findViewById(R.id.my_alert_tone_item_operatelay).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetAlertToneActivity.class.getName(), picker.getComponent().getClassName());
        // The fallback 0 makes a missing extra fail the check instead of matching 3 by chance.
        assertEquals(3, picker.getIntExtra("intent_key_ring_type", 0));
    }

    @Test
    public void ringBoxUnpaidShowsTheRefusal() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_ring_box).performClick();
        // The membership answer is posted to the main looper, so the refusal toast only exists
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未付费，会员开通失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFragmentShowsTheSameTones() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commit();
        // executePendingTransactions applies the commit now, so the fragment's views are in the
        // decor view before the titles are read.
        host.getSupportFragmentManager().executePendingTransactions();
        assertToneTitles(host.getWindow().getDecorView());
    }
}
