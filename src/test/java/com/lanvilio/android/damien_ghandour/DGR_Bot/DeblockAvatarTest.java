/*
 * Robolectric tests for the avatar-unlock screen. Each test starts main so that the starter's
 * store and localizer exist, seeds the store with the chosen avatar and its mission keys, then
 * opens deblockavatar. The tests check the labels and check marks, the star button, the unlock
 * data written to the store, both rewarded-ad outcomes, the two-click download-then-select flow, a
 * failed download and the back key.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.DateTime;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The unlock-avatar screen, opened after main with the store holding its input. */
@RunWith(RobolectricTestRunner.class)
public class DeblockAvatarTest extends AppRun {
    /**
     * These are the texts the check labels show for a mission stored as done and as not done.
     */
    static final String DONE = "\ue834", NOT_DONE = "\ue835";

    /**
     * Each key in finished is stored as avatar_key with value true. A key that starts with "!"
     * stores false instead: for example, "!M3_finished" for anna writes anna_!M3_finished = false.
     */
    static ActivityController<deblockavatar> open(String avatar, String... finished) {
        start(main.class);
        // The store is cleared after main starts, so anything main or an earlier test left in the
        // static store is gone before seeding.
        starter._keyvaluestore.Clear();
        starter._keyvaluestore.Put("choosen_avatar", avatar);
        for (String key : finished)
            starter._keyvaluestore.Put(avatar + "_" + key, !key.startsWith("!"));
        // setup drives create, start and resume. idle then lets the layout and the posted events
        // run.
        ActivityController<deblockavatar> c = Robolectric.buildActivity(deblockavatar.class).setup();
        idle();
        return c;
    }

    static Object stored(String key) {
        return starter._keyvaluestore.Get(key);
    }

    @Test
    public void showsMissionsOfTheAvatarAndRefreshesOnResume() {
        // Only M2 is finished when the screen opens. M3 is stored as false afterwards, so its
        // check is asserted only after pause and resume have re-read the store.
        ActivityController<deblockavatar> c = open("anna", "M2_finished");
        starter._keyvaluestore.Put("anna_M3_finished", false);
        deblockavatar d = c.get();
        assertEquals("Unlock this avatar", d._lbldebloktitle.getText());
        assertEquals("Tap the star and watch a video to finish the first mission.", d._lbldescstarpub.getText());
        assertEquals("Watch a video for Anna", d._lblmission1.getText());
        assertEquals("Send Anna 100 messages", d._lblmission4.getText());
        // Mission 1 has no stored key and shows empty text, unlike the NOT_DONE shown for an
        // explicit false.
        assertEquals("", d._chk1.getText());
        assertEquals(DONE, d._chk2.getText());
        assertNotNull(d._ivphotoavatar.getObject().getDrawable());
        assertTrue(d._btnstar1.getObject().isEnabled());
        assertEquals(View.GONE, d._btndeblokandquit.getObject().getVisibility());
        c.pause().resume();
        idle();
        assertEquals(NOT_DONE, d._chk3.getText());
    }

    @Test
    public void allMissionsFinishedUnlockTheAvatar() {
        deblockavatar d = open("leila", "M1_finished", "M2_finished", "M3_finished", "M4_finished").get();
        assertEquals(true, stored("leila_unlocked"));
        // The lock time is expected 3 days ahead: 3 * 24 * 3600 * 1000 = 259,200,000 ms after now,
        // within a 60,000 ms tolerance.
        assertEquals(DateTime.getNow() + 3 * 24 * 3600 * 1000L, (long) (Long) stored("leila_locktime"), 60000);
        assertEquals(View.VISIBLE, d._btndeblokandquit.getObject().getVisibility());
        assertFalse(d._btnstar1.getObject().isEnabled());
    }

    @Test
    public void eventE1DisablesTheStar() {
        // E1 stored as true disables the star but unlocks nothing.
        deblockavatar d = open("clemence", "E1").get();
        assertFalse(d._btnstar1.getObject().isEnabled());
        // This asserts that the unlocked key was never written.
        assertFalse(stored("clemence_unlocked") != null);
    }

    @Test
    public void rewardedAdFinishesTheFirstMission() {
        deblockavatar d = open("anna").get();
        // Clicking plays the rewarded ad. After idle, its reward has stored M1, updated the check
        // and disabled the star.
        d._btnstar1.getObject().performClick();
        idle();
        assertEquals(true, stored("anna_M1_finished"));
        assertEquals(DONE, d._chk1.getText());
        assertFalse(d._btnstar1.getObject().isEnabled());
        assertEquals("Thanks for watching! Mission complete.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adThatFailsToLoadIsToldAndTheStarDoesNothing() {
        // FailWith makes the ad fail to load with this reason. It is static, so finally resets it
        // before later tests run.
        AdViewWrapper.RewardedVideoAdWrapper.FailWith = "No fill";
        try {
            deblockavatar d = open("leila").get();
            assertEquals("No video is available right now.", ShadowToast.getTextOfLatestToast());
            d._btnstar1.getObject().performClick();
            idle();
            assertNull(stored("leila_M1_finished"));
        } finally {
            AdViewWrapper.RewardedVideoAdWrapper.FailWith = null;
        }
    }

    @Test
    public void unlockDownloadsThePackThenSelectsTheAvatar() throws Exception {
        deblockavatar d = open("anna", "M1_finished", "M2_finished", "M3_finished", "M4_finished").get();
        d._btndeblokandquit.getObject().performClick();
        // The pack unzips on another thread.
        for (int i = 0; i < 300 && stored("anna_downloaded") == null; i++) {
            // The unzip runs on another thread. The loop idles the looper and sleeps 10 ms real
            // time, up to 300 rounds, until anna_downloaded appears.
            idle();
            Thread.sleep(10);
        }
        File internal = d.getFilesDir();
        assertTrue(new File(internal, "anna_beach/anna.png").isFile());
        assertTrue(new File(internal, "anna_beach/beach.png").isFile());
        // After unzipping, the archive is gone and only the folder for the avatar and place
        // remains, holding two PNGs.
        assertFalse(new File(internal, "anna_beach.dat").exists());
        assertEquals(true, stored("anna_downloaded"));
        // The first click only downloads; the screen stays open.
        assertFalse(d.isFinishing());
        // With the pack present, the second click stores personnage, lieu and choosen_avatar and
        // then finishes the screen.
        d._btndeblokandquit.getObject().performClick();
        idle();
        assertEquals("anna", stored("personnage"));
        assertEquals("beach", stored("lieu"));
        assertEquals("anna", stored("choosen_avatar"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void failedDownloadIsTold() {
        deblockavatar d = open("clemence", "M1_finished", "M2_finished", "M3_finished", "M4_finished").get();
        // Nothing accepts connections on port 1 of localhost, so the download fails. finally
        // restores the server URL for later tests.
        System.setProperty("dgrbot.server", "http://127.0.0.1:1");
        try {
            d._btndeblokandquit.getObject().performClick();
            idle();
        } finally {
            System.setProperty("dgrbot.server", serverUrl);
        }
        assertEquals("The avatar could not be downloaded.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(d.getFilesDir(), "clemence_library").exists());
        // A failed download leaves neither files nor the downloaded flag behind.
        assertNull(stored("clemence_downloaded"));
    }

    @Test
    public void backKeyClosesTheScreen() {
        deblockavatar d = open("anna").get();
        // Down and up together form one full back press.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isFinishing());
    }
}
