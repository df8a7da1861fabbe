/*
 * Static state and helpers shared by the app's screens: the current Main activity, the loaded
 * language, lookup of resources by name, and plain holders for part and word data. TextToID and
 * LoadFileLang both resolve resources by name in the app's own package, and a name that doesn't
 * exist gives 0.
 */
package com.pelmevex.francaisar.taalim;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;

import java.util.Random;

public class Global {
    public static ArbLang lang;
    /**
     * Set in Main.onCreate; AdapterParts and AppMenu use it, so Main must be created first.
     */
    public static Main Act;

    public static Global.TRow[] Row = new Global.TRow[1500];
    public static int RowCount = -1;

    public static int TextToID(Context Act, String Type, String Name, String Folder) {
        // For example, Type "" and Name " Body-Parts " give "body_parts"; Type is added after
        // lowercasing, so its case is kept. Folder is the resource type, such as "raw" or
        // "drawable".
        Name = Name.toLowerCase().trim();
        if (!Type.equals("")) {
            Name = Type + "_" + Name;
        }
        Name = Name.replace("-", "_").replace(" ", "_").trim();
        return Act.getResources().getIdentifier(Name, Folder, Act.getApplicationInfo().packageName);
    }

    public static void SetLayoutLang(ArbLangActivity act, int LayoutID) {
        LinearLayout layout = (LinearLayout) act.findViewById(LayoutID);
        act.SetLayoutLang(lang, layout);
    }

    public static int GetRandom3() {
        int Result = -1;
        // nextInt(3) always returns 0 to 2, so the loop runs once and the result is 1 to 3.
        while (Result < 0 || Result > 2) {
            Result = new Random().nextInt(3);
        }
        return Result + 1;
    }

    public static void LoadFileLang(Context act) {
        lang = new ArbLang(act);
        int AppEn = act.getResources().getIdentifier("lang_en", "raw", act.getApplicationInfo().packageName);
        int AppAr = act.getResources().getIdentifier("lang_ar", "raw", act.getApplicationInfo().packageName);
        int AppFr = act.getResources().getIdentifier("lang_fr", "raw", act.getApplicationInfo().packageName);
        // All three files are loaded every time; IndexLang only picks the conversion: 2 gives
        // LatToArb, 1 gives EngToArb, and anything else gives None.
        if (TypeApp.IndexLang == 2) {
            lang.Load(AppEn, AppAr, AppFr, ArbLang.TConvertType.LatToArb);
        } else if (TypeApp.IndexLang == 1) {
            lang.Load(AppEn, AppAr, AppFr, ArbLang.TConvertType.EngToArb);
        } else {
            lang.Load(AppEn, AppAr, AppFr, ArbLang.TConvertType.None);
        }
    }
    public static class TPart {
        /**
         * Resource ids filled in by AdapterParts; 0 means the resource was not found.
         */
        public int ID = 0;
        public int SentenceID = 0;
        public int ImageID = 0;
        public String GUID = "";
        public String Name = "";
        public String LatinName = "";

        public String Part = "";
    }
    public static class TRow {
        public String Word = "";
        public String Sentence = "";
        public String LatinWord = "";
        public String LatinSentence = "";

    }
}
