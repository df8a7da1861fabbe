package com.pelmevex.francaisar.taalim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the tests: a fresh process, a device with an English voice, the main
 * looper running while the app's java.util.Timer ticks arrive, and the activities it starts.
 */
public final class Host {
    public static Main startMain() {
        return startMain(true);
    }

    public static Main startMain(boolean withVoice) {
        // The statics a fresh process starts with.
        ArbSentenceGlobal.RowCount = -1;
        ArbSpeechSetting.IndexMoreApp = 0;
        ArbSpeechSetting.IsAutoSpeak = true;
        ArbSpeechSetting.Rate = 10;
        if (withVoice) ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> main.findViewById(R.id.include_main).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity that from asked for, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /** As next, and hands back the started activity's lifecycle. */
    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen's seconds counter ticks once, and no more after the screen is destroyed. */
    public static void timerStopsAtDestroy(ActivityController<?> screen) {
        TextView timer = screen.get().findViewById(R.id.textTimer);
        waitFor(() -> text(timer).equals("00:01"));
        assertEquals("00:01", text(timer));
        screen.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("00:01", text(timer));
    }

    public static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    public static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the menu from the main screen and taps the row of that text. */
    public static void menu(Main main, String row) {
        main.findViewById(R.id.imageMenu).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listArbSearch);
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (text(view.findViewById(R.id.textName)).equals(row)) tapRow(list, i);
        }
    }

    /** The settings store, named after app_name, that ArbSpeechSetting reads and writes. */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The parameters, such as "rate", that the speech engine was last set to. */
    public static Bundle speechParams() {
        return ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
    }

    public static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }
}
