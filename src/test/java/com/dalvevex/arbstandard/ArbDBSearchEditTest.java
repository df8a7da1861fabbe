/*
 * Robolectric tests for ArbDBSearchEdit, a text field bound to a table through ArbSQLiteDB. Each
 * test starts from a fresh four-row Items table, one row of which has an empty code. The tests
 * check how typed text resolves to a row's GUID and display text, and how setGUID shows a row.
 * They also check when Enter or a tap on the field's icon opens the search dialog, what that
 * dialog lists and picks, and that every cursor the lookups open is closed.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 14: a text field bound to a table, and its search dialog. */
@RunWith(RobolectricTestRunner.class)
public class ArbDBSearchEditTest {
    private ArbDBSearchEdit field;
    private ArbSQLiteDB db;

    @Before
    public void fieldOnATable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        db = new ArbSQLiteDB(activity, "shop.db");
        db.Open();
        db.Execute("create table Items (Number int, Code text, Name text, GUID text, Price text)");
        db.Execute("insert into Items values (1, 'A1', 'Bread', 'g1', '2.5')");
        db.Execute("insert into Items values (2, 'B2', 'Butter', 'g2', '4')");
        db.Execute("insert into Items values (3, 'C3', 'Cheese', 'g3', '6')");
        // Row 4 has an empty code, which the search dialog lists with its code column hidden.
        db.Execute("insert into Items values (4, '', 'Bran', 'g4', '1')");
        field = new ArbDBSearchEdit(activity);
        activity.setContentView(field);
        field.Execute(activity, db, 0);
        // The table name is set after Execute binds the field to db, and before any text is typed.
        field.TableName = "Items";
    }

    /**
     * Renders the adapter's row at that position without a recycled view, and joins its code and
     * name text with "|".
     */
    private static String listed(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.textArbCode)).getText() + "|"
                + ((TextView) row.findViewById(R.id.textArbName)).getText();
    }

    @Test
    public void typedTextResolvesToTheRowsGuid() {
        // Text resolves by code (A1), by the code-name display text (B2-Butter) or by name
        // (Cheese). A match rewrites the text as code-name.
        field.setText("A1");
        assertEquals("g1", field.getGUID());
        assertEquals("A1-Bread", field.getText().toString());
        field.setText("B2-Butter");
        assertEquals("g2", field.getGUID());
        field.setText("Cheese");
        assertEquals("g3", field.getGUID());
        // With HoldField set, getHold gives that column of the matched row. "utt" matches Butter
        // by part of its name, so the result is Price "4".
        field.HoldField = "Price";
        field.setText("utt");
        assertEquals("4", field.getHold());
        assertEquals("B2-Butter", field.getText().toString());
        // No match keeps the typed text, gives GuidNull and turns the text red.
        field.setText("Tea");
        assertEquals(ArbSQLiteDB.GuidNull, field.getGUID());
        assertEquals("Tea", field.getText().toString());
        assertEquals(Color.RED, field.getCurrentTextColor());
    }

    @Test
    public void setGuidShowsTheRowOrRedEmpty() {
        field.setGUID("g3");
        assertEquals("C3-Cheese", field.getText().toString());
        assertEquals(Color.BLACK, field.getCurrentTextColor());
        // An unknown GUID clears the text, turns it red and leaves GuidNull.
        field.setGUID("g7");
        assertEquals("", field.getText().toString());
        assertEquals(Color.RED, field.getCurrentTextColor());
        assertEquals(ArbSQLiteDB.GuidNull, field.getGUID());
    }

    @Test
    public void enterResolvesOrOpensTheSearchDialog() {
        field.setText("C3");
        // An exact match followed by a newline resolves in place, so no dialog is shown.
        field.append("\n");
        assertEquals("C3-Cheese", field.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        field.setText("Tea");
        // Enter on text with no match opens the search dialog with that text already in its search
        // box.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tea", ((EditText) dialog.findViewById(R.id.editArbSearch)).getText().toString());
    }

    @Test
    public void searchDialogListsMatchesAndPicksARow() {
        field.setText("B");
        // Only a tap on the icon opens the dialog, wherever the field stands in its parent.
        field.layout(300, 0, 700, 60);
        long now = SystemClock.uptimeMillis();
        // A release at x 150 falls outside the icon and opens nothing. The one at x 2 lands on the
        // icon.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 2, 0));
        assertNull(ShadowDialog.getLatestDialog());
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listArbSearch);
        // Searching "B" gives three rows in name order: Bran, Bread, Butter. Bran's empty code
        // lists as "|Bran".
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("|Bran", listed(list, 0));
        assertEquals("A1|Bread", listed(list, 1));
        assertEquals("B2|Butter", listed(list, 2));
        // A row without a code hides the code column; a recycled row shows it again.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.textArbCode).getVisibility());
        row = list.getAdapter().getView(1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.textArbCode).getVisibility());
        EditText search = dialog.findViewById(R.id.editArbSearch);
        // A search with no match still leaves one row, whose code and name are both empty.
        search.setText("zzz");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("|", listed(list, 0));
        // The search matches inside the name, so "hee" finds Cheese.
        search.setText("hee");
        assertEquals("C3|Cheese", listed(list, 0));
        // Clicking a row dismisses the dialog and writes that row's text and GUID back into the
        // field.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals("C3-Cheese", field.getText().toString());
        assertEquals("g3", field.getGUID());
    }

    @Test
    public void lookupsAndSearchesCloseTheirCursors() {
        // After trackCursors, setGUID, a failed lookup and a dialog search open six cursors
        // between them, and the loop checks that each one is closed.
        List<Cursor> opened = ArbSQLiteDBTest.trackCursors(db);
        field.setGUID("g3");
        field.setText("Tea");
        assertEquals(ArbSQLiteDB.GuidNull, field.getGUID());
        field.ShowDialog("B");
        assertEquals(6, opened.size());
        for (Cursor cursor : opened) assertTrue(cursor.isClosed());
    }
}
