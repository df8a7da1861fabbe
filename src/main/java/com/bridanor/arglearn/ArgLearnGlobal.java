package com.bridanor.arglearn;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dalvevex.arbstandard.ArbAdapterMoreApp;

public class ArgLearnGlobal {
    /**
     * Opens the dialog that lists the other apps of raw app_more. A tap on a row opens its store
     * page, and the close button dismisses the dialog.
     */
    public static void showMoreApp(Activity act) {
        final Dialog dialog = new Dialog(act);
        dialog.setContentView(R.layout.arb_more_app);
        dialog.setTitle("More App");
        ListView list = (ListView) dialog.findViewById(R.id.listView);
        list.setAdapter(new ArbAdapterMoreApp(act, list, R.raw.app_more, false));
        dialog.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
