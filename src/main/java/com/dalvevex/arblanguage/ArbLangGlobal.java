/*
 * Builds the shared ArbLang from the raw resources lang_en, lang_ar and lang_fr, looked up by
 * name, then lets a screen translate a layout with it. LoadFileLang must run before SetLayoutLang,
 * which passes the static lang on.
 */
package com.dalvevex.arblanguage;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalvevex.arbactivity.ArbBaseGlobal;

public class ArbLangGlobal extends ArbBaseGlobal {
	public static ArbLang lang;
	public static void LoadFileLang(Context Activity, int langDef) {
		lang = new ArbLang(Activity);
        int langEn = Activity.getResources().getIdentifier("lang_en", "raw", Activity.getApplicationInfo().packageName);
        int langAr = Activity.getResources().getIdentifier("lang_ar", "raw", Activity.getApplicationInfo().packageName);
        int langFr = Activity.getResources().getIdentifier("lang_fr", "raw", Activity.getApplicationInfo().packageName);
        // langDef 2 or more shows Latin, 1 shows Arabic, and anything else leaves English as is; a
        // resource not found resolves to id 0 and is skipped.
        if (langDef >= 2) {
        	lang.Load(langEn, langAr, langFr, ArbLang.TConvertType.EngToLat);
        } else if (langDef == 1) {
			lang.Load(langEn, langAr, langFr, ArbLang.TConvertType.EngToArb);
        } else {
			lang.Load(langEn, langAr, langFr, ArbLang.TConvertType.None);
        }
	}
    public static void SetLayoutLang(ArbLangActivity Activity, int layoutID) {
        LinearLayout element1 = (LinearLayout) Activity.findViewById(layoutID);
        Activity.SetLayoutLang(lang, element1);
    }
}
