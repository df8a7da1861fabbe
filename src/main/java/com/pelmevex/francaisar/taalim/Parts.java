/*
 * Lists the parts from TypeApp's group file and opens the Sentence screen for the part that is
 * tapped.
 */
package com.pelmevex.francaisar.taalim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvevex.arblanguage.ArbLangActivity;

public class Parts extends ArbLangActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parts);
        ListView list = (ListView) findViewById(R.id.listParts);
        int GroupFileID = getResources().getIdentifier(TypeApp.GroupFile, "raw", getApplicationInfo().packageName);
        final AdapterParts adapter = new AdapterParts(Parts.this, GroupFileID);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                showAdmobDialog();
                // pos indexes the static AdapterParts.Row that the adapter just built, whose order
                // matches the list.
                ShowWord(AdapterParts.Row[pos]);

            }
        });
        startAdmobInterstitial(TypeApp.adsInterstitialID, true);

    }

    public void ShowWord(Global.TPart wRow) {
        // The part travels in the static Sentence.Part field, not in the Intent, so it must be set
        // before startActivity.
        Sentence.Part = wRow;
        startActivity(new Intent(Parts.this, Sentence.class));
    }
}
