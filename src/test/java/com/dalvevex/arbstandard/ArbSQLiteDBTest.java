/*
 * Robolectric tests for ArbSQLiteDB through its public calls. Each test clears ArbSetting.Message
 * and opens shop.db with a two-row Items table. They check the typed value getters and their
 * defaults, that queries close their cursors, and that failures are logged under their error
 * codes. They also check that ExecuteFile runs a GO-separated script from a raw resource, and that
 * backup, restore and the example copy move the database file through external storage. The
 * helpers callerWith and trackCursors also serve ArbDBSearchEditTest.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Job 13: ArbSQLiteDB as a caller uses it. */
@RunWith(RobolectricTestRunner.class)
public class ArbSQLiteDBTest {
    /**
     * A temporary folder that the backup test uses as the root of the device's data directory.
     */
    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ArbSQLiteDB db;

    /** A caller's app whose raw resources hold the given bytes. */
    private ContextWrapper callerWith(byte[] raw) {
        Resources base = app.getResources();
        // Keeps the app's assets, metrics and configuration and overrides only openRawResource.
        // Every raw id then yields the same bytes, so the id given to ExecuteFile or ExampleDB
        // does not matter.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(raw);
            }
        };
        // Only getResources is swapped; the package name and paths still come from app.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** Reopens db's file on a handle that keeps every cursor its queries open. */
    static List<Cursor> trackCursors(ArbSQLiteDB db) {
        List<Cursor> opened = new ArrayList<>();
        // The path is read while the old handle is still open, before Close and before db.con is
        // replaced.
        String path = db.con.getPath();
        db.Close();
        // The cursor factory builds an ordinary SQLiteCursor and records it, so a test can check
        // isClosed on every cursor the queries make. db.con is assigned directly, which this
        // same-package test can do.
        db.con = SQLiteDatabase.openDatabase(path, (con, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            opened.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        return opened;
    }

    @Before
    public void openWithRows() {
        // Message is static and keeps growing across tests, so it is cleared before the contains
        // and startsWith checks.
        ArbSetting.Message = "";
        db = new ArbSQLiteDB(app, "shop.db");
        assertTrue(db.Open());
        db.Execute("create table Items (Number int, Name text, GUID text, Price text, Fresh text)");
        db.Execute("insert into Items values (1, 'Bread', 'g1', '2.5', 'true')");
        // Milk's Price "cheap" is not a number, and its Fresh "TRUE" is upper case. The getter
        // tests use both.
        db.Execute("insert into Items values (3, 'Milk', 'g2', 'cheap', 'TRUE')");
    }

    @Test
    public void queriesReadValuesAndKeepDefaults() {
        assertEquals(2, db.GetCount("Items", ""));
        assertEquals(1, db.GetCount("Items", "Name = 'Milk'"));
        assertEquals("Bread", db.GetValue("Items", "Name", "Number = 1", "-"));
        assertEquals("Milk", db.GetValueStr("Items", "Name", "GUID = 'g2'", "-"));
        assertEquals("g2", db.GetValueGuid("Items", "GUID", "Name = 'Milk'"));
        // With no matching row, GetValueGuid gives GuidNull, since it takes no default.
        assertEquals(ArbSQLiteDB.GuidNull, db.GetValueGuid("Items", "GUID", "Name = 'Tea'"));
        assertEquals(3, db.GetValueInt("Items", "Number", "GUID = 'g2'", -1));
        assertEquals(-1, db.GetValueInt("Items", "Number", "GUID = 'g9'", -1));
        assertEquals(2.5f, db.GetValueFloat("Items", "Price", "Number = 1", 0f), 0f);
        // Reading "cheap" as a float fails, so the default 9 comes back and error 007 is logged.
        assertEquals(9f, db.GetValueFloat("Items", "Price", "Number = 3", 9f), 0f);
        assertTrue(ArbSetting.Message.contains("Error ArbStandard 007: "));
        // "TRUE" reads as true, so the boolean read ignores case. No row with Number 5 gives the
        // default false.
        assertTrue(db.GetValueBool("Items", "Fresh", "Number = 3", false));
        assertFalse(db.GetValueBool("Items", "Fresh", "Number = 5", false));
        // The largest Number is 3. On the empty table created below, GetValueMax gives 0.
        assertEquals(3, db.GetValueMax("Items", "Number", ""));
        // GetValueSQL reads the named column of the first result row, which is Milk when ordered
        // by name descending.
        assertEquals("Milk", db.GetValueSQL("select Name from Items order by Name desc", "Name", "-"));
        assertEquals(2.5f, db.GetFloatSQL("select Price from Items where Number = 1", "Price", 0f), 0f);
        db.Execute("create table Empty (Number int)");
        assertEquals(0, db.GetValueMax("Empty", "Number", ""));
        // Row 4 has only Number, so its null Price and Fresh give each getter's default: 7, 8 and
        // true.
        db.Execute("insert into Items (Number) values (4)");
        assertEquals(7, db.GetValueInt("Items", "Price", "Number = 4", 7));
        assertEquals(8f, db.GetValueFloat("Items", "Price", "Number = 4", 8f), 0f);
        assertTrue(db.GetValueBool("Items", "Fresh", "Number = 4", true));
    }

    @Test
    public void queriesCloseTheirCursors() {
        List<Cursor> opened = trackCursors(db);
        assertEquals(2, db.GetCount("Items", ""));
        assertEquals(3, db.GetValueInt("Items", "Number", "GUID = 'g2'", -1));
        assertEquals(2.5f, db.GetFloatSQL("select Price from Items where Number = 1", "Price", 0f), 0f);
        // Three calls open three cursors, and all of them end closed.
        assertEquals(3, opened.size());
        for (Cursor cursor : opened) assertTrue(cursor.isClosed());
    }

    @Test
    public void failuresAreLoggedWithTheirCode() {
        // A failing statement returns false and logs 009 with SQLite's message. Because Message
        // was cleared, that log is the first line.
        assertFalse(db.Execute("insert into Nowhere values (1)"));
        assertTrue(ArbSetting.Message.startsWith("Error ArbStandard 009: no such table: Nowhere"));
        assertEquals(0, db.GetCount("Nowhere", ""));
        assertTrue(ArbSetting.Message.contains("Error ArbStandard 003: "));
        // A column missing from the result gives the default and logs 011.
        assertEquals("-", db.GetValueSQL("select Name from Items", "Missing", "-"));
        assertTrue(ArbSetting.Message.contains("Error ArbStandard 011: "));
        // Reading the text "Bread" as an int gives the default 7 and logs 006.
        assertEquals(7, db.GetValueInt("Items", "Name", "Number = 1", 7));
        assertTrue(ArbSetting.Message.contains("Error ArbStandard 006: "));
    }

    @Test
    public void executeFileRunsEachStatementBeforeGo() {
        // Only the first two statements end in GO, and the first spans two lines. The count shows
        // the third is not run: two rows, plus Tea, minus Bread gives 2, where running the third
        // would give 3.
        String script = "insert into Items (Number, Name) \nvalues (5, 'Tea')\nGO\ndelete from Items where Number = 1\nGO\n"
                + "insert into Items (Number) values (9)\n";
        ArbSQLiteDB caller = new ArbSQLiteDB(callerWith(script.getBytes()), "shop.db");
        caller.Open();
        assertTrue(caller.ExecuteFile(1));
        assertEquals("Tea", caller.GetValue("Items", "Name", "Number = 5", "-"));
        assertEquals(2, caller.GetCount("Items", ""));
    }

    /** The three copy to and from "/data/data/<package>/databases/", where a device keeps the file. */
    @Test
    public void backupRestoreAndExampleCopyTheDatabaseFile() throws Exception {
        // The link makes data/<package> under the folder lead to Robolectric's data directory.
        // Pointing DIR_ANDROID_DATA at the folder then makes "/data/data/<package>/databases/"
        // resolve there.
        File data = device.newFolder("data");
        Files.createSymbolicLink(new File(data, app.getPackageName()).toPath(), app.getDataDir().toPath());
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", device.getRoot());
        // Each copy runs with the database closed.
        db.Close();
        db.BackupDB("Shop/");
        // The backup lands under external storage at the given folder, then Backup/, then the
        // database name.
        File backup = new File(Environment.getExternalStorageDirectory(), "Shop/Backup/shop.db");
        assertTrue(backup.exists());

        db.Open();
        db.Execute("delete from Items");
        db.Close();
        // Restore copies the backup over the emptied database, so both rows come back.
        assertTrue(db.RestoreDB("Shop/"));
        db.Open();
        assertEquals(2, db.GetCount("Items", ""));
        db.Execute("delete from Items");
        db.Close();

        // This caller's raw resource holds the backup's bytes. ExampleDB copies them over the
        // emptied file, and the two rows return.
        ArbSQLiteDB caller = new ArbSQLiteDB(callerWith(Files.readAllBytes(backup.toPath())), "shop.db");
        assertTrue(caller.ExampleDB(1));
        caller.Open();
        assertEquals(2, caller.GetCount("Items", ""));
    }
}
