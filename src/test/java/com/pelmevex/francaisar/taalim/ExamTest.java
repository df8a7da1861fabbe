/*
 * Robolectric tests for the selection and space exams, started from the main screen through Host.
 * Each test reads the puzzle's answer from ArbSentenceGlobal.Row through the exam's private
 * fields. It checks that a right answer advances the counter, speaks the sentence and opens the
 * word dialog, and that a wrong answer advances without a new dialog. It also checks that the
 * seconds timer stops on destroy. Further cases cover a word at a sentence's start, an empty
 * sentence store and the dialog for the group's first sentence.
 */
package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dalvevex.arblanguagesentence.ArbSelectionExam;
import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arblanguagesentence.ArbSpaceExam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 4 and 5: the two exams, and the word dialog a right answer opens. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /** Opens an exam from the main screen: its first puzzle is shown. */
    private static <T extends Activity> ActivityController<T> openExam(int button, Class<T> type) {
        Main main = Host.startMain();
        main.findViewById(button).performClick();
        ActivityController<T> exam = Host.start(main, type);
        // The counter reads puzzle number/right answers, as the later "2/1" and "3/1" show, so
        // "1/0" is the first puzzle with none right.
        assertEquals("1/0", Host.text(exam.get().findViewById(R.id.textNumber)));
        return exam;
    }

    @Test
    public void selectionExamCountsTheRightWord() {
        ActivityController<ArbSelectionExam> screen = openExam(R.id.imageExams, ArbSelectionExam.class);
        ArbSelectionExam exam = screen.get();
        // indexCurrent is the puzzle's index in Row, and rowCurrent is the right word's slot among
        // the three, counted from 1.
        int row = ReflectionHelpers.getField(exam, "indexCurrent");
        int slot = ReflectionHelpers.getField(exam, "rowCurrent");
        ArbSentenceGlobal.TRow answer = ArbSentenceGlobal.Row[row];
        // The sentence is shown with its word replaced by six dashes.
        assertEquals(answer.Sentence.replace(answer.Word, "------"),
                Host.text(exam.findViewById(R.id.textSentence)));
        int[] words = {R.id.textWord1, R.id.textWord2, R.id.textWord3};
        assertEquals(answer.Word, Host.text(exam.findViewById(words[slot - 1])));
        // A right answer gives 2/1, speaks the whole sentence and opens a dialog with the word and
        // its LatinSentence.
        exam.findViewById(words[slot - 1]).performClick();
        assertEquals("2/1", Host.text(exam.findViewById(R.id.textNumber)));
        assertEquals(answer.Sentence, Host.spoken());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(answer.Word, Host.text(dialog.findViewById(R.id.textTitle)));
        assertEquals(answer.LatinSentence, Host.text(dialog.findViewById(R.id.textLatinSentence)));
        slot = ReflectionHelpers.getField(exam, "rowCurrent");
        // slot % 3 always picks a slot other than the right one: slot 1 gives index 1, slot 2
        // gives index 2, and slot 3 gives index 0.
        exam.findViewById(words[slot % 3]).performClick();
        assertEquals("3/1", Host.text(exam.findViewById(R.id.textNumber)));
        // A wrong answer advances the count without adding a right one or opening another dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        Host.timerStopsAtDestroy(screen);
    }

    @Test
    public void spaceExamTakesTheTypedWordInAnyCase() {
        ActivityController<ArbSpaceExam> screen = openExam(R.id.imageExam2, ArbSpaceExam.class);
        ArbSpaceExam exam = screen.get();
        int row = ReflectionHelpers.getField(exam, "indexPuzzle");
        ArbSentenceGlobal.TRow answer = ArbSentenceGlobal.Row[row];
        ((EditText) exam.findViewById(R.id.editInput)).setText(exam.holdCurrent.toUpperCase());
        exam.findViewById(R.id.imageArrowRight).performClick();
        assertEquals("2/1", Host.text(exam.findViewById(R.id.textNumber)));
        assertEquals(answer.Sentence, Host.spoken());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(answer.Word, Host.text(dialog.findViewById(R.id.textTitle)));
        ((EditText) exam.findViewById(R.id.editInput)).setText("zzz");
        exam.findViewById(R.id.imageArrowRight).performClick();
        assertEquals("3/1", Host.text(exam.findViewById(R.id.textNumber)));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        Host.timerStopsAtDestroy(screen);
    }

    /** A word that is also its sentence's first word is blanked there too, and the exams take it. */
    @Test
    public void examsTakeAWordAtTheSentencesStart() {
        Main main = Host.startMain();
        // With RowCount 1 and the word Bonjour, each exam's only puzzle is the first row with its
        // opening word blanked.
        ArbSentenceGlobal.RowCount = 1;
        ArbSentenceGlobal.Row[0].Word = "Bonjour";
        main.findViewById(R.id.imageExams).performClick();
        Activity exam = Host.next(main, ArbSelectionExam.class);
        assertEquals("------ mon cher ami", Host.text(exam.findViewById(R.id.textSentence)));
        main.findViewById(R.id.imageExam2).performClick();
        exam = Host.next(main, ArbSpaceExam.class);
        assertEquals("------ mon cher ami", Host.text(exam.findViewById(R.id.textSentence)));
    }

    @Test
    public void spaceExamStartsNothingWithoutSentences() {
        // -1 is the count a fresh process starts with. With it, the exam leaves its counter and
        // sentence empty.
        ArbSentenceGlobal.RowCount = -1;
        ArbSpaceExam exam = Robolectric.buildActivity(ArbSpaceExam.class).setup().get();
        assertEquals("", Host.text(exam.findViewById(R.id.textNumber)));
        assertEquals("", Host.text(exam.findViewById(R.id.textSentence)));
    }

    /** Each sentence file's first line starts with a byte-order mark that the store must drop. */
    @Test
    public void groupsFirstSentenceFindsItsArabicMeaning() {
        Main main = Host.startMain();
        // ShowWord with 4 opens a dialog showing that row's sentence with its Arabic meaning.
        // Row[0]'s meaning is checked as well.
        ArbSentenceGlobal.ShowWord(main, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mon père travaille beaucoup", Host.text(dialog.findViewById(R.id.textSentence)));
        assertEquals("أبي يعمل كثيرا", Host.text(dialog.findViewById(R.id.textLatinSentence)));
        assertEquals("مرحبا يا صديقي العزيز", ArbSentenceGlobal.Row[0].LatinSentence);
    }
}
