/*
 * Drives MusicMainActivity with AsyncTask work run inline and the main looper idled after setup,
 * so chart loads finish before each check. setUp clears the static phone number and starts the
 * SDK, and tearDown shuts the SDK down, because both outlive a test. The tests cover the three
 * chart tabs and the kept phone number, the hidden pager without the SDK, and the exit dialog on
 * back. They also cover paging through the load-more footer and a row's operation bar toggled by
 * taps.
 */
package com.nordavex.tiancheng.ring.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ring.IRingApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The charts screen and its chart pages. */
@RunWith(RobolectricTestRunner.class)
public class MusicMainActivityTest {
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared so the check that init stores 13900001234 cannot be satisfied by an earlier
        // test.
        IRingApplication.phoneNumber = null;
        InitCmmInterface.initSDK(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        InitCmmInterface.exitApp();
    }

    /**
     * Idling after setup applies the results that the chart tasks posted.
     */
    private static MusicMainActivity start() {
        MusicMainActivity activity = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void initShowsThreeChartPagesAndKeepsThePhoneNumber() {
        MusicMainActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.load_progress_bar).getVisibility());
        // The indicator's first child is its row of tab views, each a TextView.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++)
            titles.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
        assertEquals("金曲榜 新歌榜 彩铃榜 ", titles.toString());
        assertEquals("13900001234", IRingApplication.phoneNumber);
    }

    @Test
    public void withoutTheSdkThePagerStaysHidden() {
        // Undoes setUp's init, so the screen starts without the SDK.
        InitCmmInterface.exitApp();
        MusicMainActivity activity = start();

        assertEquals(View.GONE, activity.findViewById(R.id.viewPager).getVisibility());
        assertNull(IRingApplication.phoneNumber);
    }

    @Test
    public void backAsksFirstAndCancelKeepsTheApp() {
        MusicMainActivity activity = start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // Back does not finish right away; it shows a dialog titled with exit_info.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exit_info), shadowOf(dialog).getTitle().toString());
        // The negative button closes the dialog, and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chartPageLoadsMorePagesUntilTheLast() {
        ListView list = start().findViewById(R.id.lvMusicList);
        // The first chart page shows ten songs plus one footer row, with 晨光 first.
        assertEquals(10 + 1, list.getCount());
        assertEquals("晨光", ((MusicInfo) list.getItemAtPosition(0)).getSongName());

        // Position 10 is the footer, just past the ten songs.
        View footer = list.getAdapter().getView(10, null, list);
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next page adds three songs, giving 13 plus the footer.
        assertEquals(13 + 1, list.getCount());

        // A further click finds no more songs; the footer is removed and the 13 rows stay.
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, list.getCount());
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void theSecondChartLoadsMoreOfItsOwnSongs() {
        ViewPager pager = start().findViewById(R.id.viewPager);
        // Item 1 of the pager adapter is the second chart's fragment, and its list is found inside
        // that fragment's view.
        ListView list = ((MusicPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.lvMusicList);
        assertEquals(8 + 1, list.getCount());

        // This footer sits at position 8; one click finds nothing more and removes it, leaving 8
        // rows.
        list.getAdapter().getView(8, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list.getCount());
    }

    @Test
    public void tapSelectsASongRowAndASecondTapClearsIt() {
        ListView list = start().findViewById(R.id.lvMusicList);

        // Position 2 with id 2; a fresh row view from the adapter reflects the tap, so the
        // selection is held by the adapter.
        list.performItemClick(null, 2, 2);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layoutBottomOperation).getVisibility());
        // A second tap on the same row clears its selection.
        list.performItemClick(null, 2, 2);
        row = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.layoutBottomOperation).getVisibility());
    }
}
