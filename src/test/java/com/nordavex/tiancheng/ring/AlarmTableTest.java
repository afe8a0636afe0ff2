/*
 * Checks DeviceModelChecker's maker detection by setting Build's manufacturer and model through
 * ShadowBuild. Also checks that AlertToneUriUpdater writes a tone uri into the alarm table of the
 * Samsung clock provider. That provider is a MediaProvider registered under the clock package
 * authority, with an alarm table created by the test.
 */
package com.nordavex.tiancheng.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.nordavex.tiancheng.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The maker's alarm table that an alarm tone is also written to. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void devicesAreToldByMakerOrByModelList() {
        // HTC is recognised from the manufacturer alone.
        ShadowBuild.setManufacturer("HTC");
        assertTrue(DeviceModelChecker.isHtcDevice(context));
        assertFalse(DeviceModelChecker.isSamsungDevice(context));
        // With an unknown maker, a Samsung model name such as GT-I9300 still counts as Samsung.
        ShadowBuild.setManufacturer("unknown");
        ShadowBuild.setModel("GT-I9300");
        assertTrue(DeviceModelChecker.isSamsungDevice(context));
        assertFalse(DeviceModelChecker.isMotorolaDevice(context));
        ShadowBuild.setModel("coolpad 8720");
        assertTrue(DeviceModelChecker.isKupaiModel(context));
        // A Coolpad maker with a model outside the list is not a Kupai model, so in these cases
        // the model, not the maker, decides.
        ShadowBuild.setManufacturer("Coolpad");
        ShadowBuild.setModel("other");
        assertFalse(DeviceModelChecker.isKupaiModel(context));
    }

    @Test
    public void samsungAlarmsTakeTheToneInTheirAlarmuriColumn() {
        ShadowBuild.setManufacturer("samsung");
        MediaProvider clock = Robolectric.setupContentProvider(MediaProvider.class, "com.samsung.sec.android.clockpackage");
        clock.db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY, alarmuri TEXT)");
        // Two rows with a null alarmuri, so the count of 2 below shows that every row is
        // rewritten, not just the first.
        clock.db.execSQL("INSERT INTO alarm (alarmuri) VALUES (NULL), (NULL)");

        AlertToneUriUpdater.update(context, Uri.parse("content://media/external/audio/media/7"));
        assertEquals(2, DatabaseUtils.longForQuery(clock.db, "SELECT COUNT(*) FROM alarm WHERE alarmuri = ?",
                new String[] {"content://media/external/audio/media/7"}));
    }
}
