/*
 * Exercises one song row of RingtoneAdapter, built from the first page of chart 116. The tests
 * cover the play icon's preview states through MediaPlayer, full-song playback, the disabled icon
 * for a song without a preview, and ringback ordering. They also cover the alert-tone download,
 * unpaid and then paid, and the share chooser. Each check rebuilds row 0 with getView, so it reads
 * the state the adapter holds rather than an old view. Billing is reset to unpaid after each test,
 * because MusicServer keeps it in a static field.
 */
package com.nordavex.tiancheng.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.MusicServer;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cywx.app.ring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** A song row's preview, order, download and share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RingtoneAdapterTest.LegacyStorageRequest.class)
public class RingtoneAdapterTest {
    /**
     * The host's download request as an app targeting SDK 28 sees it, with legacy storage: any
     * public folder; Robolectric's own allows only the standard ones whatever the target.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * Robolectric injects the real Request so the override can set the destination on it
         * directly.
         */
        @RealObject
        DownloadManager.Request request;

        @Override
        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
            // From target 29 up, the superclass's rule applies; below it, the method builds a file
            // URI in the named public folder itself, creating the folder first.
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 29)
                return super.setDestinationInExternalPublicDir(dirType, subPath);
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            return request.setDestinationUri(Uri.fromFile(new File(dir, subPath)));
        }
    }

    private Activity activity;
    private RingtoneAdapter adapter;
    private ListView list;
    private MusicInfo song;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new RingtoneAdapter(activity,
                new ArrayList<>(MusicQueryInterface.getMusicsByChartId(activity, "116", 1, 10).getMusics()), 0);
        list = new ListView(activity);
        list.setAdapter(adapter);
        song = (MusicInfo) adapter.getItem(0);
    }

    @After
    public void tearDown() {
        // MusicServer.paid is static, so a test that sets it would otherwise leave every later
        // test paid.
        MusicServer.setPaid(false);
    }

    /**
     * Passing no convertView inflates a fresh row each time, reflecting the adapter's current
     * state.
     */
    private View row() {
        return adapter.getView(0, null, list);
    }

    private void click(int id) {
        row().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int playIcon() {
        // getCreatedFromResId tells which drawable resource the icon was set from.
        return shadowOf(((ImageView) row().findViewById(R.id.ivRingToneIcon)).getDrawable()).getCreatedFromResId();
    }

    private void play() {
        // ShadowMediaPlayer needs media info for any data source it is given; this registers the
        // preview address as 5000 ms long with a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getRingListenDir()),
                new ShadowMediaPlayer.MediaInfo(5000, 100));
        row().findViewById(R.id.ivRingToneIcon).performClick();
        // The progress bar is visible while the player prepares, before the looper has run.
        assertEquals(View.VISIBLE, row().findViewById(R.id.load_progress_bar).getVisibility());
        // 200 ms passes the 100 ms preparation, so playback has started and the icon shows pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.drawable.pause_state, playIcon());
    }

    @Test
    public void previewLoadsPlaysAndResetsWhenItCompletes() {
        play();
        // Six more seconds passes the 5000 ms length, so completion resets the icon to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(R.drawable.icon_play, playIcon());
    }

    @Test
    public void tapsWhilePlayingPauseThenStop() {
        play();
        // The first tap pauses: the player stops but the icon stays on pause_state; the second tap
        // stops playback and restores the play icon.
        click(R.id.ivRingToneIcon);
        assertEquals(false, adapter.player.isPlaying());
        assertEquals(R.drawable.pause_state, playIcon());
        click(R.id.ivRingToneIcon);
        assertEquals(R.drawable.icon_play, playIcon());
    }

    @Test
    public void fullSongPlaysTheWholeSong() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getSongListenDir()),
                new ShadowMediaPlayer.MediaInfo(200000, 100));
        click(R.id.btnItemFullSong);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(adapter.player.isPlaying());
    }

    @Test
    public void aSongWithoutPreviewHasADisabledIcon() {
        adapter = new RingtoneAdapter(activity,
                new ArrayList<>(MusicQueryInterface.getMusicsByKey(activity, "海边", "2", 1, 10).getMusics()), -1);
        // The first song of this search has no preview address, so its icon is the disabled one
        // and does not take clicks.
        assertEquals(R.drawable.icon_play_disable, playIcon());
        assertEquals(false, row().findViewById(R.id.ivRingToneIcon).isClickable());
    }

    @Test
    public void orderingARingbackUnpaidShowsTheRefusal() {
        click(R.id.btnItemCrbt);
        // Unpaid, the ringback purchase answers 未付费，彩铃订购失败, and the row shows that message as the
        // toast.
        assertEquals("未付费，彩铃订购失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alertToneDownloadsOnlyWhenPaid() {
        click(R.id.btnItemAlertTone);
        // Unpaid, the row shows its own 下载失败 rather than the server's message, and nothing is
        // queued.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        MusicServer.setPaid(true);
        click(R.id.btnItemAlertTone);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The address is MusicServer's base followed by vibrate/, the song id and .mp3.
        assertEquals("http://localhost:8088/vibrate/600001.mp3", shadowOf(request).getUri().toString());
        // The file is named after the song, under IRing/Tone in the public folder.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/IRing/Tone/晨光.mp3"));
        // After queueing, the row opens the system downloads view.
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shareOffersTheSongBySingerAndName() {
        click(R.id.btnItemShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text names the song in the form singer的《name》.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("林夕雨的《晨光》"));
    }
}
