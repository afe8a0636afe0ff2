/*
 * Writes AlertToneModel and ContactModel to a Parcel, reads them back through each class's
 * CREATOR, and compares the fields set before. Also checks that ContactModel equality and hash
 * codes follow the phone number and ringtone uri while ignoring the display name.
 */
package com.nordavex.tiancheng.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * setDataPosition(0) rewinds the parcel; without it the creator would start reading at the end
     * of what was written.
     */
    private static Object roundTrip(Parcelable model, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Sets the name plus the two fields that equality is checked on.
     */
    private static ContactModel contact(String name, String number, String tone) {
        ContactModel contact = new ContactModel();
        contact.setDisplayName(name);
        contact.setPhoneNumber(number);
        contact.setRingtoneUri(tone);
        return contact;
    }

    @Test
    public void modelsSurviveAParcel() {
        AlertToneModel tone = new AlertToneModel();
        tone.setId("7");
        tone.setTitle("晨光");
        tone.setPath("/storage/emulated/0/a.mp3");
        tone.setDuration(5000);
        // Set to true so the flag's round trip shows; the default false would pass even if the
        // flag were never written.
        tone.setInternal(true);
        AlertToneModel toneBack = (AlertToneModel) roundTrip(tone, AlertToneModel.CREATOR);
        assertEquals("晨光", toneBack.getTitle());
        assertEquals("/storage/emulated/0/a.mp3", toneBack.getPath());
        assertEquals(5000, toneBack.getDuration());
        assertTrue(toneBack.isInternal());

        ContactModel contact = contact("张三", "13900001234", "content://media/external/audio/media/7");
        contact.setAlertTitle("晨光");
        // Likewise set to true so that reading back a default cannot pass by accident.
        contact.setSelected(true);
        ContactModel contactBack = (ContactModel) roundTrip(contact, ContactModel.CREATOR);
        assertEquals("张三", contactBack.getDisplayName());
        assertEquals("晨光", contactBack.getAlertTitle());
        assertTrue(contactBack.isSelected());
    }

    @Test
    public void contactsAreEqualByNumberAndToneOnly() {
        ContactModel contact = contact("张三", "13900001234", "content://media/external/audio/media/7");
        ContactModel renamed = contact("李四", "13900001234", "content://media/external/audio/media/7");
        // Same number and tone under a different name are equal, and their hash codes match too,
        // as the equals and hashCode contract requires.
        assertEquals(contact, renamed);
        assertEquals(contact.hashCode(), renamed.hashCode());
        assertNotEquals(contact, contact("张三", "13900001234", "content://media/external/audio/media/8"));
        // A null phone number against a set one is unequal, so equals must handle a null number
        // without throwing.
        assertNotEquals(contact, contact("张三", null, "content://media/external/audio/media/7"));
    }
}
