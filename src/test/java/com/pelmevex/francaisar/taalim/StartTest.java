/*
 * Starts the main screen and checks that its splash has loaded the sentence buffer, the speech
 * voice and the stored settings, then gives way to the four main buttons. The buttons' entry names
 * are gathered and printed as a short record of what the screen showed.
 */
package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: Main's splash loads everything and gives way to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLoadsThenShowsMainScreen() {
        Main main = Host.startMain();
        StringBuilder shown = new StringBuilder("Main screen:");
        for (int id : new int[] {R.id.imageParts, R.id.imageMenu, R.id.imageExams, R.id.imageExam2}) {
            View button = main.findViewById(id);
            // Each main button must be shown and clickable; isShown also fails when a parent view
            // is hidden.
            assertTrue(button.isShown() && button.hasOnClickListeners());
            shown.append(' ').append(main.getResources().getResourceEntryName(id));
        }
        assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
        // All 12 sentences must be loaded, and the toasts confirm that the loading steps ran.
        assertEquals(12, ArbSentenceGlobal.RowCount);
        assertTrue(ShadowToast.showedToast("Load Buffer: 12"));
        assertTrue(ShadowToast.showedToast(" Loading 75% "));
        assertTrue(main.IsFindSpeech);
        // The first start stores the launch counter as 1, and the size index starts at 2.
        assertEquals(1, Host.prefs(main).getInt("IndexMoreApp", 0));
        assertEquals(2, ArbSpeechSetting.IndexSize);
        shown.append("; sentences loaded: ").append(ArbSentenceGlobal.RowCount);
        System.out.println(shown);
    }
}
