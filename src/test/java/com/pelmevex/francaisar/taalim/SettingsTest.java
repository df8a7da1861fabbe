/*
 * Opens the settings screen from the main menu and checks its defaults, how its save and cancel
 * menu items and leaving store values, and how stored values take effect on the next main screen.
 * choose changes three controls at once, so each test can see which of them reached the stored
 * preferences. Values live both in preferences and in static fields of ArbSpeechSetting, so tests
 * check both.
 */
package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvevex.arblanguagesentence.ArbSpaceExam;
import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Job 7: the settings screen shows, saves and applies its values. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Settings is reached only through the main screen's menu row, so a main screen must be
     * started first.
     */
    private static ArbSpeechSetting open(Main main) {
        Host.menu(main, "Setting");
        return Host.next(main, ArbSpeechSetting.class);
    }

    /**
     * Small font, auto-speak off and rate 5 all differ from the defaults of large, on and 10, so
     * each saved change shows in the preferences.
     */
    private static void choose(ArbSpeechSetting setting) {
        ((RadioButton) setting.findViewById(R.id.radioFontSmall)).performClick();
        ((CheckBox) setting.findViewById(R.id.checkAutoSpeak)).performClick();
        ((SeekBar) setting.findViewById(R.id.seekRate)).setProgress(5);
    }

    @Test
    public void saveStoresAndAppliesTheValues() {
        Main main = Host.startMain();
        ArbSpeechSetting setting = open(main);
        // Defaults on a first open: large font, auto-speak on and rate 10.
        assertTrue(((RadioButton) setting.findViewById(R.id.radioFontLarge)).isChecked());
        assertTrue(((CheckBox) setting.findViewById(R.id.checkAutoSpeak)).isChecked());
        assertEquals(10, ((SeekBar) setting.findViewById(R.id.seekRate)).getProgress());
        choose(setting);
        // Menu item 2 saves: the small font is stored as index 0, rate as 5 and auto-speak as
        // false, and the screen closes.
        shadowOf(setting).clickMenuItem(2);
        assertTrue(setting.isFinishing());
        assertEquals(0, Host.prefs(main).getInt("IndexSize", -1));
        assertEquals(5, Host.prefs(main).getInt("Rate", -1));
        assertFalse(Host.prefs(main).getBoolean("IsAutoSpeak", true));

        main = Host.startMain();
        // A new main screen reads the stored rate, and rate 5 must reach the speech parameters as
        // 50.
        assertEquals(5, main.RateSpeak);
        main.SpeakOut("Bonjour");
        assertEquals(50, Host.speechParams().getInt("rate"));
        main.findViewById(R.id.imageExam2).performClick();
        TextView sentence = Host.next(main, ArbSpaceExam.class).findViewById(R.id.textSentence);
        // The small font must give the exam sentence 14sp, turned into pixels with the device's
        // display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                main.getResources().getDisplayMetrics()), sentence.getTextSize(), 0.01);
    }

    @Test
    public void cancelKeepsAndLeavingSaves() {
        Main main = Host.startMain();
        ArbSpeechSetting setting = open(main);
        choose(setting);
        // Menu item 1 cancels: the screen closes, and the stored rate and size index keep their
        // defaults of 10 and 2.
        shadowOf(setting).clickMenuItem(1);
        assertTrue(setting.isFinishing());
        assertEquals(10, Host.prefs(main).getInt("Rate", -1));
        assertEquals(2, ArbSpeechSetting.IndexSize);

        setting = open(main);
        choose(setting);
        // Back on a device ends in the activity's finish(); Robolectric's back skips the override.
        setting.finish();
        assertTrue(setting.isFinishing());
        // Leaving through finish stores the changed values just as save does.
        assertEquals(0, Host.prefs(main).getInt("IndexSize", -1));
    }

    /** After the process was killed Android recreates the settings screen before Main. */
    @Test
    public void settingsRecreatedBeforeMainCloses() {
        // Clearing the static main-screen reference mimics a restart where settings comes back
        // before Main; the screen must then finish.
        ReflectionHelpers.setStaticField(ArbSpeechSetting.class, "ActivityMain", null);
        assertTrue(Robolectric.buildActivity(ArbSpeechSetting.class).setup().get().isFinishing());
    }

    @Test
    public void speechButtonsStartTheirIntents() {
        // Started with false, no speech voice is found, so the download button shows.
        Main main = Host.startMain(false);
        ArbSpeechSetting setting = open(main);
        View download = setting.findViewById(R.id.buttonDownloadSpeech);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The download button must ask for the engine's voice-data install action.
        assertEquals("android.speech.tts.engine.INSTALL_TTS_DATA", Host.nextIntent(main).getAction());
        ArrayList<View> learn = new ArrayList<>();
        // The learn link has no id, so it is found by its text.
        setting.findViewById(R.id.layoutMain).findViewsWithText(learn, "Learn Speech", View.FIND_VIEWS_WITH_TEXT);
        learn.get(0).performClick();
        assertEquals("http://www.speech-help.example/learn_speech.php", Host.nextIntent(setting).getDataString());

        setting = open(Host.startMain());
        // With speech available, the download button is GONE.
        assertEquals(View.GONE, setting.findViewById(R.id.buttonDownloadSpeech).getVisibility());
    }
}
