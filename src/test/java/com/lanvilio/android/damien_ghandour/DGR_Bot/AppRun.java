package com.lanvilio.android.damien_ghandour.DGR_Bot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** Starts the app's activities as Android does, with the stand-in server on 127.0.0.1. */
public abstract class AppRun {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null)
            server = StandInServer.start(0);
        else
            System.setProperty("dgrbot.server", serverUrl);
        serverUrl = System.getProperty("dgrbot.server");
    }

    static String serverUrl;

    /** Runs the message queue for a while: layout, posted events, requests, delayed resumes. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static <T extends android.app.Activity> T start(Class<T> activity) {
        T a = Robolectric.buildActivity(activity).setup().get();
        idle();
        return a;
    }
}
