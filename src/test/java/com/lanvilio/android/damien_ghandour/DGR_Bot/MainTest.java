/*
 * Drives main's chat screen against the server that AppRun starts on 127.0.0.1. It covers the
 * greeting after start, replies to sent text, an empty input and an unreachable server. send types
 * into the input, clicks the send button and idles until the reply has been appended. printScreen
 * writes the title, the messages and the input to standard output, with newlines shown as " / ".
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import static org.junit.Assert.*;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Main's chat screen with the stand-in bot server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppRun {
    static main send(String text) {
        main m = main.mostCurrent;
        m._edescrever.setText(text);
        m._icescrever.getObject().performClick();
        idle();
        return m;
    }

    static void printScreen(main m, String when) {
        System.out.println("main's screen " + when + ": title=" + ((android.widget.TextView) m.findViewById(R.id.lbtitulotopmenu)).getText()
                + " | messages=" + m._clvmensagens.getText().replace("\n", " / ") + " | input=" + m._edescrever.getText());
    }

    @Test
    public void startShowsGreeting() throws Exception {
        main m = start(main.class);
        assertEquals("Hello! What shall we talk about today?", m._clvmensagens.getText());
        // A progress dialog was shown during the request and closed once the reply arrived.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        printScreen(m, "after the greeting");
        int line = m._bot._get_num_ligne();
        send("1+1 is two");
        printScreen(m, "after one message");
        assertTrue(m._clvmensagens.getText().endsWith("\nYou said: 1+1 is two"));
        // Each exchange advances the bot's line counter by exactly one.
        assertEquals(line + 1, m._bot._get_num_ligne());
        assertTrue(m._bot._usr_agent.endsWith("ClientVersion.1.0"));
        // &, =, %, and spaces come back unchanged, so the form body must carry them escaped.
        send("a&b=c 100%");
        assertTrue(m._clvmensagens.getText().endsWith("\nYou said: a&b=c 100%"));
    }

    @Test
    public void emptyTextIsSentAsRien() {
        start(main.class);
        // An empty input produces a reply containing "rien", not an empty echo.
        assertTrue(send("")._clvmensagens.getText().endsWith("\nYou said: rien"));
    }

    @Test
    public void unreachableServerShowsConnectionError() {
        // Nothing accepts connections on port 1, so the greeting request fails. The URL is
        // restored in finally because the property is process-wide.
        System.setProperty("dgrbot.server", "http://127.0.0.1:1");
        try {
            main m = start(main.class);
            assertEquals("The bot cannot be reached. Check your connection.", m._clvmensagens.getText());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("dgrbot.server", serverUrl);
        }
    }
}
