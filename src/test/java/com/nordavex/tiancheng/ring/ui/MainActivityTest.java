/*
 * Starts MainActivity with the real tab classes kept through TabShadows and AsyncTask work run
 * inline. Then checks the title bar text and the three tabs, and that the online tab holds a
 * MusicMainActivity.
 */
package com.nordavex.tiancheng.ring.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cywx.app.ring.R;
import com.nordavex.tiancheng.TabShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Tabs.class, TabShadows.NoSandbox.class})
public class MainActivityTest {
    @Test
    public void startShowsTitleAndThreeTabsAndRunsTheCharts() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the start posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The title text is the title bar's second child.
        TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.title_bar)).getChildAt(1);
        assertEquals("铃声", title.getText().toString());
        TabWidget tabs = main.getTabHost().getTabWidget();
        assertEquals(3, tabs.getTabCount());
        // Each tab view's second child holds its label; here it is the third tab's.
        assertEquals("设置", ((TextView) ((ViewGroup) tabs.getChildTabViewAt(2)).getChildAt(1)).getText().toString());
        assertTrue(main.getLocalActivityManager().getActivity("TAB_ONLINE") instanceof MusicMainActivity);
    }
}
