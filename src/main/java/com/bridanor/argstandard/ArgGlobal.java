/*
 * Starts an ACTION_VIEW intent on pageUrl with the calling activity's package name appended, so
 * the system picks an app to show it.
 */
package com.bridanor.argstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ArgGlobal {
    public static void OpenPublicity(Activity currAct, String pageUrl) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl + currAct.getPackageName()));
        currAct.startActivity(myIntent);
    }
}
