/*
 * Builds the main activity with the music SDK initialised and checks three things. Tapping a tab
 * moves the pager. Tapping the tab already shown reports its index to the reselected listener
 * instead. The indicator's saved state carries the current item through a parcel round trip. The
 * SDK is closed again with exitApp at the end of the test.
 */
package com.nordavex.tiancheng.ring.ui.indicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.cmsc.cmmusic.init.InitCmmInterface;
import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ring.ui.MusicMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabPageIndicatorTest {
    @Test
    public void aTabTapTurnsThePageAndATapOnTheCurrentTabIsReported() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        InitCmmInterface.initSDK(RuntimeEnvironment.getApplication());
        MusicMainActivity activity = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabPageIndicator indicator = activity.findViewById(R.id.indicator);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        List<Integer> reselected = new ArrayList<>();
        indicator.setOnTabReselectedListener(reselected::add);
        // The tab views sit in the indicator's first child, and tab 2 maps to page 2.
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // A tap on a tab that is not current only turns the page and leaves the listener empty.
        assertEquals(List.of(), reselected);
        tabs.getChildAt(2).performClick();
        assertEquals(List.of(2), reselected);

        indicator.setCurrentItem(1);
        Parcel parcel = Parcel.obtain();
        // Writing to a parcel and recreating from it checks that currentItem survives
        // serialisation, not just the live object.
        indicator.onSaveInstanceState().writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what was just written.
        parcel.setDataPosition(0);
        assertEquals(1, ((SavedState) SavedState.CREATOR.createFromParcel(parcel)).currentItem);
        InitCmmInterface.exitApp();
    }
}
