/*
 * Adds UserZoneFragment to a bare activity for a given phone number, then reads back the tone
 * queries it made from the log under the MusicContentFragment tag. A known number gets the box
 * tone and the default tone. An unknown number gets the box tone and two failed default queries.
 * With no number, only the box is queried.
 */
package com.nordavex.tiancheng.ring.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.nordavex.tiancheng.ring.IRingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserZoneFragmentTest {
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static List<String> tonesLogged(String phoneNumber) {
        // The number is a static field, so it is set before the fragment is added, and every test
        // sets it, null included, so no value carries over from an earlier test.
        IRingApplication.phoneNumber = phoneNumber;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserZoneFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // Drains work the fragment posted while starting, so its query results are logged before
        // the log is read.
        ShadowLooper.idleMainLooper();
        List<String> tones = new ArrayList<>();
        // Only tone lines and getmusicinfo failures are kept, so other messages under the same tag
        // do not affect the comparisons.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MusicContentFragment")) {
            if (item.msg.contains("tone：") || item.msg.startsWith("getmusicinfo："))
                tones.add(item.msg);
        }
        return tones;
    }

    @Test
    public void resumeQueriesTheRingbackBoxAndTheDefaultForAKnownNumber() {
        assertEquals(List.of("personal tone：初雪", "default tone：初雪"), tonesLogged("13900001234"));
    }

    @Test
    public void aFailedDefaultQueryIsRetriedOnce() {
        // A number other than the account's gets 该号码未开通彩铃; the two identical entries show the
        // default query ran exactly twice.
        assertEquals(List.of("personal tone：初雪", "getmusicinfo：该号码未开通彩铃", "getmusicinfo：该号码未开通彩铃"),
                tonesLogged("13900009999"));
    }

    @Test
    public void withoutANumberOnlyTheBoxIsQueried() {
        assertEquals(List.of("personal tone：初雪"), tonesLogged(null));
    }
}
