/*
 * Walks from the main screen into the parts list and into a part's sentences, checking the shown
 * text, the number label, the arrows, speech, and the error and restore paths. openPart taps the
 * parts button, checks the name at a row and starts the Sentence screen that the tap asked for.
 * Sentence reads its part from the static Sentence.Part, which some tests set directly to skip the
 * list. That field and AdapterParts.Row are static, so a change to them in a test is seen by the
 * next screen built in it.
 */
package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: the parts list, and a part's sentences one at a time. */
@RunWith(RobolectricTestRunner.class)
public class SentenceTest {
    /** Opens the parts list from the main screen and taps the part of that name. */
    private ActivityController<Sentence> openPart(Main main, int position, String name) {
        main.findViewById(R.id.imageParts).performClick();
        Parts parts = Host.next(main, Parts.class);
        ListView list = parts.findViewById(R.id.listParts);
        // The list holds three parts, so the positions passed in must be 0 to 2.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(name, Host.text(row.findViewById(R.id.textName)));
        Host.tapRow(list, position);
        // The returned controller lets a test drive the screen's later lifecycle, as the timer
        // check does.
        return Host.start(parts, Sentence.class);
    }

    @Test
    public void partsListOpensThePartsSentences() {
        Sentence sentence = openPart(Host.startMain(), 1, "Famille").get();
        // The tap must hand over the very row object as the part, not a copy.
        assertSame(AdapterParts.Row[1], Sentence.Part);
        assertEquals("Famille", Host.text(sentence.findViewById(R.id.textTitle)));
        // On opening, the part's first sentence is shown, with its Arabic translation below it.
        assertEquals("Mon père travaille beaucoup", Host.text(sentence.findViewById(R.id.textSentence)));
        assertEquals("أبي يعمل كثيرا", Host.text(sentence.findViewById(R.id.textLatinSentence)));
    }

    @Test
    public void arrowsStepAndHideAtTheEnds() {
        ActivityController<Sentence> screen = openPart(Host.startMain(), 0, "Salutations");
        Sentence sentence = screen.get();
        View left = sentence.findViewById(R.id.imageArrowLeft);
        View right = sentence.findViewById(R.id.imageArrowRight);
        // The label counts from 1: the first of four sentences reads "1/4", and the left arrow is
        // hidden.
        assertEquals("1/4", Host.text(sentence.findViewById(R.id.textNumber)));
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        // Three clicks reach the last sentence; the fourth lands on the now invisible arrow, and
        // the label must still stop at "4/4".
        for (int i = 0; i < 4; i++) right.performClick();
        assertEquals("4/4", Host.text(sentence.findViewById(R.id.textNumber)));
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        left.performClick();
        assertEquals("3/4", Host.text(sentence.findViewById(R.id.textNumber)));
        assertEquals("تصبح على خير وإلى الغد", Host.text(sentence.findViewById(R.id.textLatinSentence)));
        // The screen's timer must stop when the screen is destroyed.
        Host.timerStopsAtDestroy(screen);
    }

    /** A part row without an image, shown in a recycled row view, shows no image. */
    @Test
    public void recycledPartRowDropsTheImage() {
        Main main = Host.startMain();
        main.findViewById(R.id.imageParts).performClick();
        ListView list = Host.next(main, Parts.class).findViewById(R.id.listParts);
        // Row 0 gets an image and its view is then reused for row 1, which has none, so the
        // adapter must clear the old image.
        AdapterParts.Row[0].ImageID = R.drawable.but_parts;
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        row = list.getAdapter().getView(1, row, list);
        assertNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void speaksOnTheButtonAndWithAutoSpeak() {
        Sentence sentence = openPart(Host.startMain(), 2, "Voyage").get();
        // Auto-speak is on by default, so opening the part speaks its first sentence.
        assertEquals("Où est la gare", Host.spoken());
        ArbSpeechSetting.IsAutoSpeak = false;
        sentence.findViewById(R.id.imageArrowRight).performClick();
        // With auto-speak off, stepping on speaks nothing new; only the sentence button speaks the
        // new sentence.
        assertEquals("Où est la gare", Host.spoken());
        sentence.findViewById(R.id.imageSentence).performClick();
        assertEquals("Je voudrais un billet de train", Host.spoken());
    }

    @Test
    public void partWithoutSentenceFileShowsError() {
        Host.startMain();
        Global.TPart part = new Global.TPart();
        part.Name = "Nombres";
        part.LatinName = "Nombres";
        Sentence.Part = part;
        // This part has no sentence file, so the screen must toast an error naming the part and
        // show empty fields with no rows.
        Sentence sentence = Robolectric.buildActivity(Sentence.class).setup().get();
        assertEquals("Error: Nombres", ShadowToast.getTextOfLatestToast());
        assertEquals("", Host.text(sentence.findViewById(R.id.textSentence)));
        assertEquals("", Host.text(sentence.findViewById(R.id.textNumber)));
        assertNull(sentence.Row[0]);
        assertEquals(0, sentence.RowCount);
    }

    /** Android brings the screen back in a new process, where no part is set: it closes. */
    @Test
    public void restoredWithoutAPartCloses() {
        Sentence.Part = null;
        // With no part set, as when Android restores the screen in a new process, the screen must
        // finish at once.
        assertTrue(Robolectric.buildActivity(Sentence.class).setup().get().isFinishing());
    }
}
