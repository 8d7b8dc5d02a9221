package com.lanvilio.android.damien_ghandour.DGR_Bot;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppRun {
    @Test
    public void greetingShownAfterStart() {
        main m = start(main.class);
        assertEquals("Hello! What shall we talk about today?", m._clvmensagens.getText());
    }
}
