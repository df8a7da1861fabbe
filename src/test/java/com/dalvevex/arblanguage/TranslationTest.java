/*
 * Robolectric tests for the language table that ArbLangGlobal.LoadFileLang loads. They cover
 * lookups and conversions between Arabic, English and Latin text, and the record of texts with no
 * entry kept in ArbLang.notFound. They also cover saving that record to external storage, and
 * translating the text and button views under a layout id, including a view nested in a scroll
 * view, through both ArbLangGlobal and the app's Global.
 */
package com.dalvevex.arblanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvevex.arblanguage.ArbLang.TConvertType;
import com.pelmevex.francaisar.taalim.Global;
import com.pelmevex.francaisar.taalim.TypeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 15: ArbLang's conversions and the screens whose texts it translates. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void convertsEachWayAndRecordsWhatIsNotFound() throws Exception {
        ArbLangGlobal.LoadFileLang(app, 1);
        ArbLang lang = ArbLangGlobal.lang;
        // The assertion shows the lookup matching in spite of the leading space and the upper-case
        // word.
        assertEquals("مرحبا يا صديقي العزيز", lang.getLang(" HELLO my dear friend"));
        assertEquals("My father works a lot", lang.LangToLang(TConvertType.ArbToEng, "أبي يعمل كثيرا"));
        assertEquals("Où est la gare", lang.LangToLang(TConvertType.ArbToLat, "أين محطة القطار"));
        assertEquals("Where is the station", lang.LangToLang(TConvertType.LatToEng, "Où est la gare"));
        assertEquals("نحن نغادر صباح الغد", lang.LangToLang(TConvertType.LatToArb, "Nous partons demain matin"));
        assertEquals("Nous partons demain matin", lang.LangToLang(TConvertType.EngToLat, "we leave tomorrow morning"));
        // TConvertType.None hands the input back unchanged.
        assertEquals("where is the station", lang.LangToLang(TConvertType.None, "where is the station"));

        // notFound is static and shared, so it is reset here. Starting it with a newline is why
        // the expected record below begins with a newline.
        ArbLang.notFound = "\n";
        assertEquals("Good morning", lang.getLang("Good morning"));
        lang.LangToLang(TConvertType.LatToEng, "Au revoir");
        // A second miss for the same text adds nothing. The record is "\n", then "Good morning\n",
        // then "Au revoir\n", with each missing text listed once.
        lang.getLang("Good morning");
        assertEquals("\nGood morning\nAu revoir\n", ArbLang.notFound);
        // SaveLang writes the record to temp.txt at the external storage root, where the read
        // below looks for it.
        lang.SaveLang(Robolectric.buildActivity(ArbLangActivity.class).setup().get());
        File saved = new File(Environment.getExternalStorageDirectory(), "temp.txt");
        assertEquals(ArbLang.notFound, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void screensTextsAreTranslated() {
        ArbLangActivity act = Robolectric.buildActivity(ArbLangActivity.class).setup().get();
        LinearLayout screen = new LinearLayout(act);
        // 42 is the id later passed to SetLayoutLang, so that call starts from this root.
        screen.setId(42);
        TextView text = new TextView(act);
        text.setText("How are you today");
        screen.addView(text);
        Button button = new Button(act);
        button.setText("Good night and see you tomorrow");
        ScrollView scroll = new ScrollView(act);
        LinearLayout inner = new LinearLayout(act);
        inner.addView(button);
        scroll.addView(inner);
        // The button sits two levels down, inside a scroll view and a layout, so its translation
        // shows that nested children are reached.
        screen.addView(scroll);
        act.setContentView(screen);

        ArbLangGlobal.LoadFileLang(act, 1);
        ArbLangGlobal.SetLayoutLang(act, 42);
        assertEquals("كيف حالك اليوم", text.getText().toString());
        assertEquals("تصبح على خير وإلى الغد", button.getText().toString());

        text.setText("Ma sœur lit un livre");
        // TypeApp is started before Global loads the table and translates the layout. The final
        // assertion shows Global and the activity holding the same ArbLang instance.
        TypeApp.StartTypeApp(act);
        Global.LoadFileLang(act);
        Global.SetLayoutLang(act, 42);
        assertEquals("أختي تقرأ كتابا", text.getText().toString());
        assertSame(Global.lang, act.lang);
    }
}
