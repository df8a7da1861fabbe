/*
 * Checks the static rules the screens depend on: picking an exam word from a sentence, finding
 * resource ids from text, the launch counter and ad flag, the text-size fallback and timer text.
 * These are static calls and fields, so a value set here, such as IndexMoreApp or IndexSize, stays
 * set for the rest of the test.
 */
package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void examWordIsNeverTheFirstNorOneLetter() {
        // The word pick is random, so 50 tries give it many chances to return the first word or
        // the one-letter "a".
        for (int i = 0; i < 50; i++) {
            String word = ArbSentenceGlobal.GetWordSentence("Il a un chat");
            assertTrue(word, word.equals("un") || word.equals("chat"));
        }
        // A one-word sentence has no word past the first, so the result is empty.
        assertEquals("", ArbSentenceGlobal.GetWordSentence("Bonjour"));
    }

    @Test
    public void resourceNamesAreBuiltFromText() {
        Context context = RuntimeEnvironment.getApplication();
        // The spaces are trimmed, the case folded and the hyphen joined with an underscore, so "
        // Famille-Sentence " finds the famille_sentence raw resource.
        assertEquals(R.raw.famille_sentence, Global.TextToID(context, "", " Famille-Sentence ", "raw"));
        assertEquals(R.drawable.app_learnenglishgeneral,
                Global.TextToID(context, "app", "LearnEnglishGeneral", "drawable"));
        // A name with no matching resource gives 0 rather than throwing.
        assertEquals(0, Global.TextToID(context, "part", "Famille", "drawable"));
    }

    @Test
    public void launchCounterWrapsAndSizeFallsBackToMedium() {
        Host.startMain();
        // StartApp must turn a counter of 1000 into 26 and flip IndexADS from its value before the
        // call.
        ArbSpeechSetting.IndexMoreApp = 1000;
        boolean ads = ArbSpeechSetting.IndexADS;
        ArbSpeechSetting.StartApp();
        assertEquals(26, ArbSpeechSetting.IndexMoreApp);
        assertFalse(ads == ArbSpeechSetting.IndexADS);
        // Size index 0 maps to the small text style, and an index out of range, such as 7, falls
        // back to medium.
        ArbSpeechSetting.IndexSize = 0;
        assertEquals(android.R.style.TextAppearance_Small, ArbSpeechSetting.GetSizeText());
        ArbSpeechSetting.IndexSize = 7;
        assertEquals(android.R.style.TextAppearance_Medium, ArbSpeechSetting.GetSizeText());
    }

    @Test
    public void timerShowsMinutesAndSeconds() {
        // 75 seconds is 1 minute 15; both parts are zero-padded to two digits, so 9 seconds gives
        // "00:09".
        assertEquals("01:15", ArbDateTime.ConverIntToTimer(75));
        assertEquals("00:09", ArbDateTime.ConverIntToTimer(9));
    }
}
