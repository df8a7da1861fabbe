/*
 * Keeps the app's speech and display settings in static fields and shows a screen for editing some
 * of them. Reload copies the stored preferences into the statics and stores the speech activity.
 * onCreate binds the widgets, and LoadSetting copies the statics into them. Save copies the
 * widgets back, and SaveRegistry writes every static to the preference file and pushes Rate to the
 * speech activity. Closing through finish saves, while quit closes without saving. GetSizeText and
 * StartApp are static helpers that work without opening the screen.
 */
package com.dalvevex.arbspeech;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;

public class ArbSpeechSetting extends ArbLangActivity   {
    private final int ID_MENU_Cancel  = 1;
    private final int ID_MENU_Save     = 2;
 
	/**
	 * When false, onCreate hides both the language group and the language input section.
	 */
	public  static boolean IsViewLanguage=true;
	
    /**
     * Assigned only by Reload. onCreate, SaveRegistry and clickDownloadSpeech dereference it, so
     * Reload must run first; onCreate closes the screen while it is null.
     */
    private  static ArbSpeechActivity ActivityMain;
    public  static ArbLang LangMain;
    
    /**
     * 0 means English and 1 means Arabic, as mapped by the radio buttons in LoadSetting and Save.
     */
    public static int IndexLang=0;
    public static int IndexStyle=0;
    /**
     * 0, 1 and 2 select small, medium and large text in GetSizeText.
     */
    public static int IndexSize=1;
    public static String Message ="";
    
    public static boolean IsAutoSpeak=true;
    /**
     * Seek bar progress, copied to the speech activity's RateSpeak, where 10 is normal speed.
     */
    public static int Rate=10;
    public static boolean IndexADS=true;
    public static int IndexMoreApp=0;
    
    public static int BackgroundID=0;
    public static int BackgroundTitleID=0;
    
    private RadioButton radioArabic,radioEnglish,radioFontSmall,radioFontMedium,radioFontLarge;
    private CheckBox checkAutoSpeak;
    private SeekBar seekRate;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arb_speech_setting);
        setTitle("Setting");
        
        if (LangMain !=null)
        {
        	 LinearLayout layoutMain = (LinearLayout)findViewById(R.id.layoutMain);
     	     SetLayoutLang( LangMain ,layoutMain);
        }
        
        radioArabic = (RadioButton)findViewById(R.id.radioArabic);
        radioEnglish  = (RadioButton)findViewById(R.id.radioEnglish);
        radioFontSmall  = (RadioButton)findViewById(R.id.radioFontSmall);
        radioFontMedium = (RadioButton)findViewById(R.id.radioFontMedium);
        radioFontLarge = (RadioButton)findViewById(R.id.radioFontLarge);
        checkAutoSpeak = (CheckBox)findViewById(R.id.checkAutoSpeak);
        
        // Zero means no custom background, so the layout's own background is kept.
        if ( ArbSpeechSetting.BackgroundID !=0)
		{
        	 LinearLayout layoutMain = (LinearLayout)findViewById(R.id.layoutMain);
		     layoutMain.setBackgroundResource( ArbSpeechSetting.BackgroundID);
		}
        if ( ArbSpeechSetting.BackgroundTitleID !=0)
		{
		     LinearLayout layoutGroupSize = (LinearLayout)findViewById(R.id.layoutGroupSize);
		     layoutGroupSize.setBackgroundResource( ArbSpeechSetting.BackgroundTitleID);
		     
		     LinearLayout layoutLanguage = (LinearLayout)findViewById(R.id.layoutLanguage);
		     layoutLanguage.setBackgroundResource( ArbSpeechSetting.BackgroundTitleID);
		     
		     LinearLayout layoutOther = (LinearLayout)findViewById(R.id.layoutOther);
		     layoutOther.setBackgroundResource( ArbSpeechSetting.BackgroundTitleID);
		}
        
        this.seekRate= (SeekBar)findViewById(R.id.seekRate);
        
      
        // Recreated after the process was killed, Reload has not run yet: close, so the first
        // screen loads the settings again.
        if ( ArbSpeechSetting.ActivityMain == null)
        {
        	quit();
        	return;
        }
        // A working voice needs no download, so the download button is hidden.
        if ( ArbSpeechSetting.ActivityMain.IsFindSpeech)
        {
        	 View buttonDownloadSpeech=findViewById(R.id.buttonDownloadSpeech);
    		 buttonDownloadSpeech.setVisibility(View.GONE);
        }
    
        if (  ArbSpeechSetting.IsViewLanguage==false)
        {
        	View groupLanguage=this.findViewById(R.id.layoutLanguage);
        	groupLanguage.setVisibility(View.GONE);
        	
        	View layoutLanguageInput=this.findViewById(R.id.layoutLanguageInput);
        	layoutLanguageInput.setVisibility(View.GONE);
        }
        
        LoadSetting();
    }
 

	@Override   
    public boolean onCreateOptionsMenu(Menu menu) {  
        menu.addSubMenu(Menu.NONE, this.ID_MENU_Cancel, Menu.NONE, "Cancel"); 
        menu.addSubMenu(Menu.NONE, this.ID_MENU_Save, Menu.NONE, "Save"); 
  
        return true;   
      }   
  
    @Override   
    public boolean onOptionsItemSelected(MenuItem item) {   
        boolean result  = true;  
        int idm = item.getItemId();  
  
        // Cancel closes without saving because quit bypasses the overridden finish.
        if (idm == this.ID_MENU_Cancel)
        {
          	quit(); 
        }
        else if (idm == this.ID_MENU_Save)
        {
        	SaveSetting();
        }else {  
            result = false;  
        }  
  
        return result;    
     }   
  
   
	
	public void SaveSetting()
	{
		// Save has no path that returns false, so a completed save always toasts and closes.
		if (Save()==true)
		{
			Toast.makeText(this.getBaseContext(), "Save Setting", Toast.LENGTH_SHORT).show();
			quit();
		}
	}
	
	public static  void Reload(ArbSpeechActivity ActivityMain  )
	{
		// The preference file is named after the app_name string, the same file SaveRegistry
		// writes.
		SharedPreferences myPrefs = ActivityMain .getSharedPreferences(ActivityMain.getString(R.string.app_name), Context.MODE_PRIVATE);
		
        // Each read uses the current static as its default, so a missing key keeps the in-memory
        // value.
        ArbSpeechSetting.IndexLang = myPrefs.getInt("IndexLang", ArbSpeechSetting.IndexLang);
        ArbSpeechSetting.IndexStyle = myPrefs.getInt("IndexStyle", ArbSpeechSetting.IndexStyle);
        ArbSpeechSetting.IndexSize = myPrefs.getInt("IndexSize", ArbSpeechSetting.IndexSize);
        
        ArbSpeechSetting.Rate= myPrefs.getInt("Rate", ArbSpeechSetting.Rate);

        ArbSpeechSetting.IsAutoSpeak = myPrefs.getBoolean("IsAutoSpeak", ArbSpeechSetting.IsAutoSpeak);

        ArbSpeechSetting.IndexADS = myPrefs.getBoolean("IndexADS", ArbSpeechSetting.IndexADS);
        
        ArbSpeechSetting.IndexMoreApp = myPrefs.getInt("IndexMoreApp", ArbSpeechSetting.IndexMoreApp);
        
        ArbSpeechSetting.ActivityMain = ActivityMain;
        // The loaded rate reaches the speaker at once, so speech uses it without this screen being
        // opened.
        ArbSpeechSetting.ActivityMain.RateSpeak=Rate;
   
          
	}
	
	public void LoadSetting()
	{
		 radioEnglish.setChecked(  ArbSpeechSetting.IndexLang == 0 );
	        radioArabic.setChecked( ArbSpeechSetting.IndexLang == 1 );
	        
	        radioFontSmall.setChecked( ArbSpeechSetting.IndexSize == 0);
	        radioFontMedium.setChecked( ArbSpeechSetting.IndexSize == 1 );
	        radioFontLarge.setChecked( ArbSpeechSetting.IndexSize == 2 );
	        checkAutoSpeak.setChecked( ArbSpeechSetting.IsAutoSpeak  );
	        
	        seekRate.setProgress(Rate);
	
		
	}
	
	
	
	public boolean Save() 
	{
		 // If neither language radio is checked, IndexLang keeps its previous value; the size
		 // group works the same way.
		 if ( radioArabic.isChecked() )
		        ArbSpeechSetting.IndexLang = 1;
		    else if ( radioEnglish.isChecked() )
		    	ArbSpeechSetting.IndexLang = 0;
	        
	        if ( radioFontSmall.isChecked()  )
	        	ArbSpeechSetting.IndexSize = 0;
		    else if ( radioFontMedium.isChecked() )
		    	ArbSpeechSetting.IndexSize = 1;
		    else if ( radioFontLarge.isChecked()  )
		    	ArbSpeechSetting.IndexSize = 2;
		    
			// The progress is stored unchanged, so Rate's range is whatever the seek bar allows.
			ArbSpeechSetting.Rate= this.seekRate.getProgress();
			ArbSpeechSetting.IsAutoSpeak=checkAutoSpeak.isChecked();
	        
	        SaveRegistry();
	    	
		    return true;
	   
	}
	
	public static void SaveRegistry() 
	{
		SharedPreferences myPrefs = ActivityMain.getSharedPreferences(ActivityMain.getString(R.string.app_name), Context.MODE_PRIVATE);
		 
	   
    	SharedPreferences.Editor prefsPrivateEditor = myPrefs.edit();

    	 prefsPrivateEditor.putInt("IndexLang", ArbSpeechSetting.IndexLang);
    	 prefsPrivateEditor.putInt("IndexStyle", ArbSpeechSetting.IndexStyle);
    	 prefsPrivateEditor.putInt("IndexSize", ArbSpeechSetting.IndexSize);
    	 
    	 prefsPrivateEditor.putInt("Rate", ArbSpeechSetting.Rate);
    	 
    	 prefsPrivateEditor.putBoolean("IsAutoSpeak", ArbSpeechSetting.IsAutoSpeak);
    	
    	 prefsPrivateEditor.putBoolean("IndexADS",ArbSpeechSetting.IndexADS );
    	 prefsPrivateEditor.putInt("IndexMoreApp", ArbSpeechSetting.IndexMoreApp );

         // commit writes synchronously, and its success result is ignored.
         prefsPrivateEditor.commit();
         
         // Keeps the live speaker in step with the stored rate.
         ActivityMain.RateSpeak=Rate;
         
	}
	
	
 public void clickDownloadSpeech(View v)
 {
	 ArbSpeechSetting.ActivityMain.DownloadSpeech();
 }


 public void clickLearnSpeech(View v)
 {
	 Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.speech-help.example/learn_speech.php")); 
      startActivity(myIntent); 
 }


public static int GetSizeText() {
	int SizeText = android.R.style.TextAppearance_Medium;
	 // IndexSize 0 gives Small and 2 gives Large; 1 or any other value gives Medium.
	 if(ArbSpeechSetting.IndexSize==0) SizeText=android.R.style.TextAppearance_Small;
	 else if(ArbSpeechSetting.IndexSize==2) SizeText=android.R.style.TextAppearance_Large;
	 return SizeText;
}

public static void StartApp() {
	// Each call flips IndexADS and advances IndexMoreApp, wrapping past 1000 to 26, e.g. 1000
	// becomes 1001 and is then set to 26. The result is saved at once, so Reload must have run
	// first.
	ArbSpeechSetting.IndexADS = !ArbSpeechSetting.IndexADS;
	ArbSpeechSetting.IndexMoreApp++;
	if(ArbSpeechSetting.IndexMoreApp>1000) ArbSpeechSetting.IndexMoreApp=26;
	ArbSpeechSetting.SaveRegistry();
}

// Leaving the screen saves the settings first
@Override
public void finish() {
	// SaveSetting ends in quit, which calls super.finish, so this override does not call itself;
	// closing this way always saves.
	SaveSetting();
}

public void quit() {
	// Calls the base finish directly, skipping the save in the override.
	super.finish();
}

}
