/*
 * Launches MainActivity under Robolectric with AsyncTask work run inline, lets the main looper run
 * for a second, then prints the visible text of the window's views and, separately, the text of
 * each song row in the online tab's list. The first walk skips ListViews, so song rows appear only
 * in the second section. Rows are built through the adapter's getView rather than read from the
 * list's children.
 */
package com.nordavex.tiancheng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ring.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * The app's start: MainActivity as the manifest declares it, in its host Robolectric, with its
 * tasks finished; prints what the first screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Tabs.class, TabShadows.NoSandbox.class})
public class AppStart {
    @Test
    public void start() {
        // Runs each AsyncTask's work on the calling thread, so the chart loads finish inside setup
        // rather than on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the paused main looper by one second, so messages posted or delayed up to then
        // run before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getString(R.string.app_name) + ": the first screen");
        print(screen);
        // the tab's activity keeps its views in a namespace of their own
        ListView songs = main.getLocalActivityManager().getActivity("TAB_ONLINE").findViewById(R.id.lvMusicList);
        System.out.println("== the first chart's song rows");
        // Stops one short of the adapter's count, leaving out the last entry;
        // MusicMainActivityTest shows that with the load-more footer present, as in ten songs plus
        // one, that entry is the footer.
        for (int i = 0; i < songs.getAdapter().getCount() - 1; i++) {
            StringBuilder row = new StringBuilder();
            // Passing null asks the adapter for a new row for each index, with no old view to
            // reuse.
            texts(songs.getAdapter().getView(i, null, songs), row);
            System.out.println(row);
        }
    }

    // Prints each visible view's non-empty text, depth first; a hidden view hides its whole
    // subtree, and ListViews are skipped because their rows are printed separately.
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || view instanceof ListView)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }

    // Appends the text of every visible TextView below view to row, each followed by two spaces,
    // empty ones included; unlike print, it also descends into lists.
    private static void texts(View view, StringBuilder row) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            row.append(((TextView) view).getText()).append("  ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), row);
        }
    }
}
