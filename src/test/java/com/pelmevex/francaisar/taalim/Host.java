package com.pelmevex.francaisar.taalim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the tests: a fresh process, a device with an English voice, and the
 * main looper running while the app's java.util.Timer ticks arrive.
 */
public final class Host {
    public static Main startMain() {
        ArbSentenceGlobal.RowCount = -1;
        ArbSpeechSetting.IndexMoreApp = 0;
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> main.findViewById(R.id.include_main).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
