/*
 * Shows the app menu as a dialog list as soon as it is constructed. The constructor fills Row with
 * five fixed entries, cuts PageCount down to that number and calls ShowChapter. AdapterMenu draws
 * each entry's Text, and the click handler acts on the entry's ID rather than its position, then
 * closes the dialog. Every action runs against Global.Act, not the activity passed in.
 */
package com.pelmevex.francaisar.taalim;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.arglearn.ArgLearnGlobal;
import com.bridanor.argstandard.ArgAbout;
import com.bridanor.argstandard.ArgGlobal;
import com.dalvevex.arbspeech.ArbSpeechSetting;

public class AppMenu {

    /**
     * Action ids; they only need to be distinct, since clicks are matched against them.
     */
    private final int MoreAppID = 1;
    private final int AboutID = 3;
    private final int ExitID = 4;
    private final int SettingID = 5;
    private final int RatingAppID = 6;
    public TRow[] Row;
    private Activity activity;
    /**
     * Starts as the array capacity (25), then becomes the number of filled rows, which AdapterMenu
     * reports as its count.
     */
    private int PageCount = 25;

    public AppMenu(Activity act) {
        Row = new TRow[PageCount];
        activity = act;
        int count = 0;
        // Insertion order is the display order; moving an entry changes where it appears but not
        // the action tied to it.
        Row[count++] = new TRow(SettingID, "Setting");
        Row[count++] = new TRow(MoreAppID, "More App");
        Row[count++] = new TRow(RatingAppID, "Rating App");
        Row[count++] = new TRow(AboutID, "About");
        Row[count++] = new TRow(ExitID, "Exit");
        PageCount = count;

        // Because the constructor calls this, each new AppMenu opens another dialog.
        ShowChapter();


    }

    public boolean ShowChapter() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.arb_list_menu);
        dialog.setTitle("Menu");
        dialog.setCanceledOnTouchOutside(true);
        AdapterMenu adapter = new AdapterMenu();
        ListView list = (ListView) dialog.findViewById(R.id.listArbSearch);
        list.setAdapter(adapter);
        list.setClickable(true);
        list.setCacheColorHint(Color.TRANSPARENT);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Matching on ID keeps each action correct even when rows are reordered.
                if (Row[pos] != null) {
                    if (Row[pos].ID == SettingID) {
                        // IsViewLanguage is set to false before the ArbSpeechSetting screen
                        // starts.
                        ArbSpeechSetting.IsViewLanguage = false;
                        Global.Act.startActivity(new Intent(Global.Act, ArbSpeechSetting.class));
                    } else if (Row[pos].ID == MoreAppID) {
                        ArgLearnGlobal.showMoreApp(Global.Act);
                    } else if (Row[pos].ID == AboutID) {
                        ArgAbout about = new ArgAbout();
                        about.Execute(Global.Act, "Eng.Rami Nader");
                    } else if (Row[pos].ID == ExitID) {
                        // Closing goes through Global.Act's CloseAll.
                        Global.Act.CloseAll();
                    } else if (Row[pos].ID == RatingAppID) {

                        ArgGlobal.OpenPublicity(Global.Act, "market://details?id=");
                    }

                    // The dialog is dismissed after any recognised action, Exit included.
                    dialog.dismiss();
                }
            }

        });
        dialog.show();
        // Always returns true.
        return true;
    }

    public class TRow {
        public int ID;
        public String Text;

        public TRow(int id, String text) {
            ID = id;
            Text = text;
        }
    }

    public class AdapterMenu extends BaseAdapter {


        public int getCount() {
            // Only the first PageCount rows are shown; the unused array slots stay null.
            return PageCount;
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int position, View convertView, ViewGroup viewGroup) {
            LayoutInflater inflater = activity.getLayoutInflater();
            WordView wordView;
            if (convertView == null) {
                wordView = new WordView();
                convertView = inflater.inflate(R.layout.arb_box_menu, null);
                wordView.textName = (TextView) convertView.findViewById(R.id.textName);
                convertView.setTag(wordView);
            } else
                wordView = (WordView) convertView.getTag();
            // A null row shows empty text instead of keeping a recycled row's text.
            if (Row[position] != null) {
                wordView.textName.setText(Row[position].Text);
            } else
                wordView.textName.setText("");
            return convertView;
        }

        private class WordView {

            TextView textName;
        }
    }
}
