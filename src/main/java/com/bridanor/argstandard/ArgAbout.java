/*
 * Shows an about box for the app: a dialog titled with the app name that holds the given name and
 * a "Version" line read from the package manager.
 */
package com.bridanor.argstandard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class ArgAbout {
    /**
     * Opens a dialog titled with the app's name that shows Name and the app's version.
     */
    public void Execute(Activity act, String Name) {
        Dialog dialog = new Dialog(act);
        dialog.setContentView(R.layout.arg_about);
        dialog.setTitle(act.getString(R.string.app_name));
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog.findViewById(R.id.textName)).setText(Name);
        // Starts empty, so a failed package lookup still shows "Version " with nothing after it.
        String version = "";
        try {
            version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
        } catch (Exception ex) {
        }
        ((TextView) dialog.findViewById(R.id.textVersion)).setText("Version " + version);
        dialog.show();
    }
}
