/*
 * Checks how the main screen sets up speech and speaks. With the engine ready, it loads the voice
 * and speaks text, adding a rate parameter only when the rate is not the default; started with
 * false, no voice is found and nothing is spoken.
 */
package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the voice of TypeLanguage, and speaking at the saved rate. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    @Test
    public void voiceIsSetWhenTheEngineIsReady() {
        Main main = Host.startMain();
        assertTrue(main.IsFindSpeech);
        assertTrue(ShadowToast.showedToast("Load audio files English"));
        main.SpeakOut("Bonjour mon cher ami");
        assertEquals("Bonjour mon cher ami", Host.spoken());
        // At the default rate no rate parameter is sent, while a rate of 0 sends 10.
        assertFalse(Host.speechParams().containsKey("rate"));
        main.RateSpeak = 0;
        main.SpeakOut("Bonne nuit");
        assertEquals(10, Host.speechParams().getInt("rate"));
    }

    @Test
    public void nothingIsSpokenWithoutAVoice() {
        Main main = Host.startMain(false);
        assertFalse(main.IsFindSpeech);
        assertFalse(ShadowToast.showedToast("Load audio files English"));
        main.SpeakOut("Bonjour");
        // Without a voice, SpeakOut must not reach the engine at all.
        assertNull(Host.spoken());
    }
}
