/*
 * Drives the main screen's menu rows under Robolectric and checks what each row opens: the
 * settings screen with its language rows hidden, a store-page view intent, the about dialog and
 * the more-apps dialog. Every test starts its own main screen, so the latest dialog and the next
 * started intent come from that test's own taps. The launch-counter test writes the stored counter
 * between two starts, so that order of calls matters.
 */
package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 8, 9 and 10, and the main screen's back key and launch counter. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void settingRowOpensSettingsWithoutLanguage() {
        Main main = Host.startMain();
        Host.menu(main, "Setting");
        ArbSpeechSetting setting = Host.next(main, ArbSpeechSetting.class);
        // Both language rows must be GONE rather than INVISIBLE, so they take no space in the
        // layout.
        assertEquals(View.GONE, setting.findViewById(R.id.layoutLanguage).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.layoutLanguageInput).getVisibility());
    }

    @Test
    public void ratingRowOpensThisAppsStorePage() {
        Main main = Host.startMain();
        Host.menu(main, "Rating App");
        Intent intent = Host.nextIntent(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link must carry this app's own package id, the same as the package declared
        // above.
        assertEquals("market://details?id=com.pelmevex.francaisar.taalim", intent.getDataString());
    }

    @Test
    public void aboutRowShowsNameAndVersion() {
        Main main = Host.startMain();
        Host.menu(main, "About");
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Eng.Rami Nader", Host.text(about.findViewById(R.id.textName)));
        assertEquals("Version 1.0", Host.text(about.findViewById(R.id.textVersion)));
        assertEquals("French Sentences in Arabic", shadowOf(about).getTitle());
    }

    @Test
    public void moreAppListsOtherAppsAndOpensTheirStorePage() {
        Main main = Host.startMain();
        Host.menu(main, "More App");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        // Two other apps are listed, and the tap on index 1 below needs at least two rows.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Learn English Sentences", Host.text(row.findViewById(R.id.textName)));
        // getCreatedFromResId ties the row icon to one exact drawable resource, which a plain
        // non-null check would not.
        assertEquals(R.drawable.app_learnenglishsentence,
                shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable())
                        .getCreatedFromResId());
        // Tapping the second row must open that row's app page, not the first row's.
        Host.tapRow(list, 1);
        assertEquals("market://details?id=net.bridanor.learnenglishgeneral", Host.nextIntent(main).getDataString());
        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppOpensOnTheFifthLaunch() {
        Main main = Host.startMain();
        // No dialog may show on the first launch; the null check covers a run where no dialog was
        // ever built.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A stored counter of 4 makes the next start the fifth launch: the counter becomes 5 and
        // the more-apps dialog must open by itself.
        Host.prefs(main).edit().putInt("IndexMoreApp", 4).commit();
        main = Host.startMain();
        assertEquals(5, ArbSpeechSetting.IndexMoreApp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, ((ListView) dialog.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void backTwiceLeavesTheMainScreen() {
        Main main = Host.startMain();
        main.onBackPressed();
        // The first back press only warns with a toast and keeps the screen open; the second one
        // right after it finishes the screen.
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
