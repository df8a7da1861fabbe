/*
 * Entry activity. onCreate sets the layout, the TypeApp settings and Global.Act, picks French when
 * IndexLangApp is 2, and starts the timer; the class also overrides three ArbSpeechActivity hooks.
 * ReloadLanguage loads the language files and the sentence groups. ShowProgram swaps the splash
 * view for the main view and wires four image buttons to one click class that routes by view tag.
 */
package com.pelmevex.francaisar.taalim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridanor.arglearn.ArgLearnGlobal;
import com.dalvevex.arblanguagesentence.ArbSelectionExam;
import com.dalvevex.arblanguagesentence.ArbSentenceGlobal;
import com.dalvevex.arblanguagesentence.ArbSpaceExam;
import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.dalvevex.arbspeech.ArbSpeechSetting;

public class Main extends ArbSpeechActivity {
    /**
     * Tag values for the four buttons; main_click tells the buttons apart only by these values.
     */
    private final int PartsID = 0;
    private final int Exams1ID = 1;
    private final int Exams2ID = 2;
    private final int MenuID = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        TypeApp.StartTypeApp(this);
        // Must be set before the parts list or the menu runs, since both resolve resources and act
        // through Global.Act.
        Global.Act = this;
        if (TypeApp.IndexLangApp == 2)
            TypeLanguage = TLanguage.French;
        StartTimer();
    }

    @Override
    public void StartSetting() {
        ArbSpeechSetting.IndexSize = 2;
        ArbSpeechSetting.Reload(this);
    }

    @Override
    public void ReloadLanguage() {
        Global.LoadFileLang(this);
        // Parts resolves the same group file name, so both screens read one list; a missing name
        // gives 0.
        int GroupFileID = this.getResources().getIdentifier(TypeApp.GroupFile, "raw", getApplicationInfo().packageName);
        ArbSentenceGlobal.adsID = TypeApp.adsID;
        ArbSentenceGlobal.backgroundID = R.drawable.background;
        ArbSentenceGlobal.GetSentenceAll(this, Global.lang, GroupFileID, TypeApp.IsWord);
    }

    @Override
    public void ShowProgram() {
        IsDoubleClose = true;
        findViewById(R.id.include_splash).setVisibility(View.GONE);
        findViewById(R.id.include_main).setVisibility(View.VISIBLE);

        ImageView ImageParts = (ImageView) findViewById(R.id.imageParts);
        // The tag carries the action id that main_click reads back.
        ImageParts.setTag(PartsID);
        ImageParts.setOnClickListener(new main_click());

        ImageView ImageMenu = (ImageView) findViewById(R.id.imageMenu);
        ImageMenu.setTag(MenuID);
        ImageMenu.setOnClickListener(new main_click());

        ImageView ImageExams1 = (ImageView) findViewById(R.id.imageExams);
        ImageExams1.setTag(Exams1ID);
        ImageExams1.setOnClickListener(new main_click());

        ImageView ImageExams2 = (ImageView) findViewById(R.id.imageExam2);
        ImageExams2.setTag(Exams2ID);
        ImageExams2.setOnClickListener(new main_click());

        ArbSpeechSetting.StartApp();

        // The more-apps screen opens when IndexMoreApp is 5, 25 or 50, and also at 0, since 0 % 25
        // is 0.
        if (ArbSpeechSetting.IndexMoreApp == 5 || (ArbSpeechSetting.IndexMoreApp % 25) == 0) {
            ArgLearnGlobal.showMoreApp(this);
        }
        startAdmobInterstitial(TypeApp.adsInterstitialID, true);

    }

    private class main_click implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The ad dialog is requested before every navigation, the menu included.
            showAdmobDialog();
            // Each button given this listener has an Integer tag from ShowProgram; a view without
            // one would make this cast fail.
            int ID = (Integer) view.getTag();
            if (ID == PartsID) {
                Main.this.startActivity(new Intent(Main.this, Parts.class));
            } else if (ID == MenuID) {
                // The constructor opens the menu dialog itself, so the instance is not kept.
                new AppMenu(Main.this);
            } else if (ID == Exams1ID) {
                Main.this.startActivity(new Intent(Main.this, ArbSelectionExam.class));
            } else if (ID == Exams2ID) {
                Main.this.startActivity(new Intent(Main.this, ArbSpaceExam.class));
            }

        }
    }
}
