/*
 * Drives the search screen under Robolectric and checks four things: typing swaps the back button
 * for the clear button; a search fills the song list one page at a time through a footer row; the
 * keyboard's search key and an empty result both behave; and clear and back reset and close the
 * screen. Each test starts from an activity freshly built in setUp and looks its views up by id.
 * The click helper drains the main looper so that answers posted there have arrived before the
 * asserts run.
 */
package com.nordavex.tiancheng.ring.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cywx.app.ring.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;
    private EditText input;
    private ListView list;

    @Before
    public void setUp() {
        // AsyncTask background work runs at once on the calling thread, so a search finishes
        // inside the click, and only what it posts to the main looper is left for the idle to
        // deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        input = activity.findViewById(R.id.search_input);
        list = activity.findViewById(R.id.lvMusicList);
    }

    private void click(View view) {
        view.performClick();
        // The main looper is paused, so results and toasts posted after the click would not have
        // arrived when the test asserts unless it is drained here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchBySingerPagesUntilTheLast() {
        input.setText("林夕雨");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_back).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_search_clear).getVisibility());

        click(activity.findViewById(R.id.tv_search));
        // The count includes the footer: ten songs from the first page plus one footer row while
        // more pages may follow.
        assertEquals(10 + 1, list.getCount());
        assertEquals("林夕雨", ((MusicInfo) list.getItemAtPosition(9)).getSingerName());
        // Position 10 is the footer, right after the ten songs.
        View footer = list.getAdapter().getView(10, null, list);
        click(footer);
        // The second page adds one song, giving 11 songs plus the footer.
        assertEquals(11 + 1, list.getCount());
        click(footer);
        // A third tap gets an empty page, so the count drops to the 11 songs and the footer is
        // gone.
        assertEquals(11, list.getCount());
        assertEquals(0, list.getFooterViewsCount());

        input.setText("陈晓风");
        click(activity.findViewById(R.id.tv_search));
        // A new search replaces the list instead of appending to it, giving 5 songs plus a fresh
        // footer.
        assertEquals(5 + 1, list.getCount());
        assertEquals("陈晓风", ((MusicInfo) list.getItemAtPosition(0)).getSingerName());
    }

    @Test
    public void keyboardSearchFindsASongByName() {
        input.setText("初雪");
        // No click helper is used here, so the looper is drained by hand after the keyboard's
        // search action.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初雪", ((MusicInfo) list.getItemAtPosition(0)).getSongName());
    }

    @Test
    public void aSearchWithoutResultShowsItsMessage() {
        input.setText("没有这首歌");
        click(activity.findViewById(R.id.tv_search));
        // No song name or singer holds this key, so the first page comes back empty with the
        // message 没有更多歌曲, and the screen shows that message as a toast.
        assertEquals("没有更多歌曲", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesTheBoxAndBackCloses() {
        input.setText("晨光");
        click(activity.findViewById(R.id.btn_search_clear));
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_back).getVisibility());
        click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }
}
