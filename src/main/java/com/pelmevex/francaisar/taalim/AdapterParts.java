/*
 * Lists the parts named in a raw text resource, one per non-blank line, as rows with text and an
 * image. The constructor reads the lines into the static Row array and resolves each name to its
 * raw, sentence and drawable resource ids; getView then shows LatinName and the image. Row is
 * static, so Parts' click handler reads the tapped part directly, and each new adapter overwrites
 * the entries.
 */
package com.pelmevex.francaisar.taalim;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdapterParts extends BaseAdapter {

    /**
     * Holds at most 100 parts; slots past RowCount may keep entries from an earlier load but are
     * never shown.
     */
    public static Global.TPart[] Row = new Global.TPart[100];
    private int RowCount = 0;
    private Activity activity;

    public AdapterParts(Activity InActivity, int ResID) {
        Resources rs = InActivity.getResources();
        InputStream in = rs.openRawResource(ResID);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line = "";
        int count = -1;
        try {
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.equals("")) {
                    count++;
                    Row[count] = new Global.TPart();
                    // Ids are resolved through Global.Act, so Main must have set it first. For
                    // example, the line "Body Parts" looks up raw "body_parts", raw
                    // "body_parts_sentence" and drawable "part_body_parts"; a missing resource
                    // gives 0.
                    Row[count].ID = Global.TextToID(Global.Act, "", line, "raw");
                    Row[count].SentenceID = Global.TextToID(Global.Act, "", line + "_sentence", "raw");
                    Row[count].ImageID = Global.TextToID(Global.Act, "", "part_" + line, "drawable");
                    Row[count].Name = line;
                    Row[count].LatinName = line;

                }
            }
            activity = InActivity;
            // count starts at -1, so after n non-blank lines RowCount is n.
            RowCount = count + 1;
            reader.close();
        } catch (Exception ex) {
            // An exception while reading leaves RowCount at 0 and activity unset, so the list
            // stays empty.
            ex.printStackTrace();
        }
    }
    public int getCount() {
        return RowCount;
    }

    public Object getItem(int i) {
        // The position itself serves as both item and id.
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        WordView wordView;
        // A recycled row reuses the holder stored in its tag instead of looking its views up
        // again.
        if (convertView == null) {
            wordView = new WordView();
            convertView = inflater.inflate(R.layout.list_word, null);
            wordView.textName = (TextView) convertView.findViewById(R.id.textName);
            wordView.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(wordView);
        } else
            wordView = (WordView) convertView.getTag();
        if (Row[position] != null) {
            wordView.textName.setText(Row[position].LatinName);
            // Left alignment is applied only when TypeApp.IsRight is false; otherwise the layout's
            // own gravity stays.
            if(!TypeApp.IsRight)wordView.textName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // ImageID 0 means no part_<name> drawable exists, so a recycled row's image is cleared.
            if(Row[position].ImageID!=0)wordView.imageView.setImageResource(Row[position].ImageID);
            else wordView.imageView.setImageDrawable(null);
        } else
            wordView.textName.setText("");
        return convertView;
    }

    private class WordView {

        TextView textName;
        ImageView imageView;
    }
}
