/*
 * Checks that ArgGlobal.OpenPublicity starts a view intent whose data is the given page prefix
 * followed by the running package's name.
 */
package com.bridanor.argstandard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the store or web page of this app. */
@RunWith(RobolectricTestRunner.class)
public class ArgGlobalTest {
    @Test
    public void opensPageUrlWithThePackageName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArgGlobal.OpenPublicity(activity, "https://apps.example/details?id=");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected data is the prefix with the test app's package name appended, so this check
        // depends on that application id.
        assertEquals("https://apps.example/details?id=com.pelmevex.francaisar.taalim", intent.getDataString());
    }
}
