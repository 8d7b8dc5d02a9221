/*
 * Robolectric tests of modules reached through main: the localizer's view, list and locale
 * handling, the bot client's speech, tag stripping and file download, the madewithlove custom
 * view, and several designer scripts. Each test starts main first so that starter.processBA and
 * the shared localizer exist. newLocalizer builds a separate localizer under a chosen default
 * locale, so locale tests do not touch the shared one. views builds named TextViews with a known
 * starting frame so that each script's changes can be measured.
 */
package com.lanvilio.android.damien_ghandour.DGR_Bot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import com.lanvilio.android.damien_ghandour.DGR_Bot.designerscripts.*;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The localizer, the bot client, madewithlove and the designer scripts. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest extends AppRun {
    static localizator newLocalizer(Locale device) throws Exception {
        Locale before = Locale.getDefault();
        // The device language is picked up while _initialize runs. The default is switched only
        // around that call and restored even if it throws.
        Locale.setDefault(device);
        try {
            localizator l = new localizator();
            l._initialize(starter.processBA, File.getDirAssets(), "strings.db");
            return l;
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void localizerTranslatesViewsOfAPanel() throws Exception {
        main m = start(main.class);
        AbsoluteLayout panel = new AbsoluteLayout(m), inner = new AbsoluteLayout(m);
        TextView label = new TextView(m);
        label.setText("Unlock_Title");
        EditText edit = new EditText(m);
        edit.setText("not a key");
        edit.setHint("deblok_pub_vue");
        panel.addView(inner);
        inner.addView(label);
        panel.addView(edit);
        PanelWrapper p = new PanelWrapper();
        p.setObject(panel);
        // The walk reaches views inside nested panels. Keys match regardless of case, so
        // Unlock_Title gives the same text as Unlock_TITLE.
        starter._localizer._translateviews(p);
        assertEquals("Unlock this avatar", label.getText().toString());
        assertEquals("not a key", edit.getText().toString());
        // The EditText keeps text that is not a key, but its hint is a key and is translated.
        assertEquals("Thanks for watching! Mission complete.", edit.getHint().toString());
    }

    @Test
    public void localizerTranslatesListsAndSwitchesLocale() throws Exception {
        start(main.class);
        localizator l = newLocalizer(Locale.US);
        List keys = new List();
        keys.Initialize();
        keys.Add("unlock_title");
        keys.Add("other");
        l._setlocale("fr");
        assertEquals("fr", l._getlocale());
        List fr = l._translatelist(keys);
        assertEquals("Débloquer cet avatar", fr.Get(0));
        assertEquals("other", fr.Get(1));
        // _translatelist returns a new list; the input list keeps its keys.
        assertEquals("unlock_title", keys.Get(0));
        l._setlocale("en");
        assertEquals("Unlock this avatar", l._translatelist(keys).Get(0));
    }

    @Test
    public void localizerFollowsTheDeviceLanguageOrFallsBackToEnglish() throws Exception {
        start(main.class);
        // A French device gets fr. For German, the locale falls back to en, and translations come
        // out in English.
        assertEquals("fr", newLocalizer(Locale.FRANCE)._getlocale());
        localizator de = newLocalizer(Locale.GERMANY);
        assertEquals("en", de._getlocale());
        assertEquals("Unlock this avatar", de._translate("unlock_title"));
    }

    @Test
    public void botSpeaksOnlyWithAVoiceInTheLocalizerLanguage() throws Exception {
        botclient3 bot = start(main.class)._bot;
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        bot._speak("nobody hears this", "");
        // Before the engine reports init, and with no voice for the localizer's language, _speak
        // says nothing.
        assertNull(tts.getLastSpokenText());
        ShadowTextToSpeech.addVoice(new Voice("fr-voice", Locale.FRANCE, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null));
        // Firing the init listener by hand lets the bot see SUCCESS with the French voice now
        // listed.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        starter._localizer._setlocale("fr");
        try {
            bot._speak("bonjour", "");
        } finally {
            // The shared localizer is set back to en so later tests see English.
            starter._localizer._setlocale("en");
        }
        assertEquals("bonjour", tts.getLastSpokenText());
        assertEquals(Locale.FRANCE, tts.getCurrentLanguage());
        assertFalse(bot._is_speaking());
    }

    @Test
    public void botStripsTags() throws Exception {
        botclient3 bot = start(main.class)._bot;
        // Each tag becomes one space instead of vanishing, and closing and upper-case tags count
        // too: "<b>Hi</B> there" gives " Hi  there".
        assertEquals(" Hi  there", bot._striphtmltags("<b>Hi</B> there"));
        // A lone < with no closing > stays as text.
        assertEquals("a < b", bot._striphtmltags("a < b"));
    }

    @Test
    public void botDownloadsAFileAndWritesNothingWhenTheDownloadFails() throws Exception {
        main m = start(main.class);
        m._bot._downloadandsavefile("https://content.example/app-contents/assets/avatars/leila_bedroom.dat", "saved.dat");
        // Both downloads are queued before idling. The path that cannot be fetched must leave no
        // file at all, not even an empty one.
        m._bot._downloadandsavefile("https://content.example/app-contents/assets/avatars/nobody_nowhere.dat", "missing.dat");
        idle();
        // The saved bytes must equal the file kept under stubs/avatars.
        assertArrayEquals(Files.readAllBytes(new java.io.File("stubs/avatars/leila_bedroom.dat").toPath()),
                Files.readAllBytes(new java.io.File(m.getFilesDir(), "saved.dat").toPath()));
        assertFalse(new java.io.File(m.getFilesDir(), "missing.dat").exists());
    }

    @Test
    public void madeWithLoveFillsAndResizesItsBase() throws Exception {
        main m = start(main.class);
        AbsoluteLayout base = new AbsoluteLayout(m);
        base.setLayoutParams(new AbsoluteLayout.LayoutParams(200, 50, 10, 10));
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(new TextView(m));
        Map props = new Map();
        props.Initialize();
        madewithlove view = new madewithlove();
        view._initialize(main.processBA, m, "mwl");
        // The base gets one label child whose text carries a colored span.
        view._designercreateview(base, lbl, props);
        TextView label = (TextView) base.getChildAt(0);
        assertEquals("Made with \uf004 in B4X", label.getText().toString());
        ForegroundColorSpan heart = ((Spanned) label.getText()).getSpans(0, label.length(), ForegroundColorSpan.class)[0];
        // The span in heart starts at index 10, right after "Made with " (10 characters), and is
        // opaque red, 0xFFFF0000.
        assertEquals(10, ((Spanned) label.getText()).getSpanStart(heart));
        assertEquals(0xFFFF0000, heart.getForegroundColor());
        assertEquals(Gravity.CENTER, label.getGravity());
        // The view stores itself as the base's tag.
        assertSame(view, base.getTag());
        // The label takes its width from the base's 200; _base_resize then sets both of its sizes,
        // here 300 by 80.
        assertEquals(200, label.getLayoutParams().width);
        view._base_resize(300, 80);
        assertEquals(300, label.getLayoutParams().width);
        assertEquals(80, label.getLayoutParams().height);
    }

    static LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views(main m, String... names) {
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (String name : names) {
            ConcreteViewWrapper vw = new ConcreteViewWrapper();
            vw.setObject(new TextView(m));
            // Every view starts as 400x60 at (100, 50), so any other frame after a script comes
            // from the script.
            vw.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(400, 60, 100, 50));
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(vw));
        }
        return views;
    }

    @Test
    @Config(qualifiers = "w640dp-h960dp-mdpi")
    public void designerScriptsScaleThenApplyTheirRules() throws Exception {
        main m = start(main.class);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> v = views(m, "panel1");
        LS_tuto_lyt.LS_general(v, 1000, 1000, 1f);
        // For a 1000 by 1000 layout, LS_tuto_lyt places panel1 at left 130 with width 520.
        assertEquals(130, v.get("panel1").vw.getLeft());
        assertEquals(520, v.get("panel1").vw.getWidth());
        v = views(m, "panel1");
        LS_left.LS_general(v, 1000, 1000, 1f);
        assertEquals(0, v.get("panel1").vw.getTop());
        assertEquals(90, v.get("panel1").vw.getHeight());
        assertEquals(130, v.get("panel1").vw.getLeft());
        v = views(m, "panel1");
        LS_contactdev_lyt.LS_general(v, 1000, 1000, 1f);
        // LS_contactdev_lyt centers panel1 on the middle of a 1000 by 1000 layout: left 500 - 260
        // = 240 and top 500 - 39 = 461, for a 520 by 78 panel.
        assertEquals(500 - 520 / 2, v.get("panel1").vw.getLeft());
        assertEquals(500 - 78 / 2, v.get("panel1").vw.getTop());
        v = views(m, "lbtitulotopmenu", "clvmensagens", "tv_panel", "pescrever", "edescrever", "icescrever", "icvote");
        LS_1.LS_general(v, 1000, 1000, 1f);
        assertEquals(150, v.get("lbtitulotopmenu").vw.getLeft());
        assertEquals(700, v.get("lbtitulotopmenu").vw.getWidth());
        // clvmensagens starts at 65 + 78 = 143, and its height 910 - 143 = 767 brings its bottom
        // to 910.
        assertEquals(65 + 78, v.get("clvmensagens").vw.getTop());
        assertEquals(910 - 65 - 78, v.get("clvmensagens").vw.getHeight());
        assertEquals(840, v.get("icescrever").vw.getLeft());
        assertEquals(140, v.get("icvote").vw.getWidth());
    }
}
