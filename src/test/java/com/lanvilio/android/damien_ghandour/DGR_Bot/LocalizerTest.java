/*
 * Checks the starter's localizer as main's start creates it from strings.db. A known key
 * translates to its text, and an unknown key comes back unchanged. _formatstring replaces each {n}
 * with the n-th item of the list, counting from 1, including repeated placeholders.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The starter's localizer, as the app creates it when its first activity starts. */
@RunWith(RobolectricTestRunner.class)
public class LocalizerTest extends AppRun {
    @Test
    public void translatesKeysFromStringsDb() throws Exception {
        start(main.class);
        assertEquals("Unlock this avatar", starter._localizer._translate("Unlock_TITLE"));
        assertEquals("No_Such_Key", starter._localizer._translate("No_Such_Key"));
        List vals = new List();
        vals.Initialize();
        vals.Add(3);
        vals.Add("ten");
        // {1} is item 0 (3) and {2} is item 1 ("ten"), so "{1} of {2}, {1}" gives "3 of ten, 3".
        assertEquals("3 of ten, 3", starter._localizer._formatstring("{1} of {2}, {1}", vals));
    }
}
