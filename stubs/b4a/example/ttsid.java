// Stand-in for the TTS library: speech through android.speech.tts.TextToSpeech.
package b4a.example;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Locale;

public class ttsid {
    private TextToSpeech tts;

    /** The engine starts at once; it speaks once it is ready. */
    public void _initialize(BA ba, Object callback, String eventName) {
        tts = new TextToSpeech(ba.context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                BA.LogInfo("TTS ready: " + (status == TextToSpeech.SUCCESS));
            }
        });
    }

    /** The engine's voices; none until it is ready. */
    public List getVoices() {
        List voices = new List();
        voices.Initialize();
        if (tts.getVoices() != null) {
            for (Object v : tts.getVoices())
                voices.Add(v);
        }
        return voices;
    }

    public void setLocale(String language, String country) {
        tts.setLanguage(new Locale(language, country));
    }

    public void speak(String text, boolean clearQueue) {
        tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
    }

    public boolean isSpeaking() {
        return tts.isSpeaking();
    }
}
