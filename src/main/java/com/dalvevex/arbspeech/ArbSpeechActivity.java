/*
 * Owns one text-to-speech engine: onCreate creates it, the engine later calls onInit, and
 * onDestroy stops and releases it. onInit chooses a locale from TypeLanguage, tries a second
 * locale when the first lacks data or support, and records the outcome in IsFindSpeech. That flag
 * gates both the toast in ShowMessageSpeech and every SpeakOut call, so nothing is spoken until
 * initialization succeeds. RateSpeak is applied on each SpeakOut, and DownloadSpeech opens the
 * system installer for voice data.
 */
package com.dalvevex.arbspeech;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLangActivity;

import java.util.Locale;

public class ArbSpeechActivity extends ArbLangActivity implements  TextToSpeech.OnInitListener  {
    private TextToSpeech tts;
    /**
     * Speech rate in tenths of normal speed: 10 means normal and leaves the engine's rate
     * untouched, and 15 gives 1.5.
     */
    public int RateSpeak=10;
    
    /**
     * Stays false until onInit sets a usable language, and remains false if initialization reports
     * an error.
     */
    public boolean IsFindSpeech=false;
    
   	// Enum Language
	public enum TLanguage
	{
		English,
		Arabic,
		French,
		German,
		Italian,
		Spanish,
		Turkish,
		Swedish 
	}
	
	/**
	 * Read only inside onInit, so it must be set before the engine finishes initializing; later
	 * changes do not switch the voice.
	 */
	public TLanguage TypeLanguage=TLanguage.English;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

     // Initialization is asynchronous: onInit receives the status, and setLanguage is called only
     // from there.
     tts = new TextToSpeech(this, this);
	 }
	 
	 @Override
	 public void onDestroy() {
		// shutting down TTS
       if (tts != null) {
           // stop cuts off any speech in progress, then shutdown releases the engine; tts must not
           // be used after this.
           tts.stop();
           tts.shutdown();
       }
       super.onDestroy();
	 }
	 
    //****************************
    // onInit
    //****************************
    @Override
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR
        if (status == TextToSpeech.SUCCESS) {
            
        	// Set Language
        	if ( TypeLanguage== TLanguage.English )
        	{
        		// Set preferred language to US English. 
				
				int result = tts.setLanguage(Locale.US);
				
				// Only the two negative codes count as failure. The available codes, with or
				// without country or variant match, all set the flag, so a partly matched locale
				// is accepted.
				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				{
					// Language data is missing or the language is not supported.
					
					result = tts.setLanguage(Locale.UK);
					 
					if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				    	IsFindSpeech=false;
				    else
				    	 IsFindSpeech=true;
				 
				} else
				{
					IsFindSpeech=true;
				}
				
				 // Each branch reaches this call whatever the outcome; whether a toast appears
				 // depends on the flag just set.
				 ShowMessageSpeech("English");
        	
        	} else if ( this.TypeLanguage== TLanguage.Arabic )
           	{
           		// Set preferred language to Arabic. 
   				
   				Locale locArabic = new Locale("ar", "Ar");

   				int result = tts.setLanguage(locArabic);
   				
   				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
   				{
   					// Language data is missing or the language is not supported.
   					
   					Locale locArabic2 = new Locale("ar", "Ar");

   					result = tts.setLanguage(locArabic2);
   	   				
   	   				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
   	 				    IsFindSpeech=false;
   	   				else
   	   					IsFindSpeech=true;

   				} else
   				{
   					IsFindSpeech=true;
   				}
   				
   				ShowMessageSpeech("Arabic");
           	} else if ( this.TypeLanguage== TLanguage.French )
           	{
           		// Set preferred language to French. 
				
				int result = tts.setLanguage(Locale.FRENCH);
				
				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				{
					// Language data is missing or the language is not supported.
					
					result = tts.setLanguage(Locale.FRANCE);
					 
					if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				    	IsFindSpeech=false;
				    else
				    	 IsFindSpeech=true;
				 
				} else
				{
					IsFindSpeech=true;
				}
				
				 ShowMessageSpeech("French");
        	} else if ( this.TypeLanguage== TLanguage.German )
           	{
           		// Set preferred language to German. 
				
				int result = tts.setLanguage(Locale.GERMAN);
				
				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				{
					// Language data is missing or the language is not supported.
					
					result = tts.setLanguage(Locale.GERMANY);
					 
					if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				    	IsFindSpeech=false;
				    else
				    	 IsFindSpeech=true;
				 
				} else
				{
					IsFindSpeech=true;
				}
				
				 ShowMessageSpeech("German");
        	} else if ( this.TypeLanguage== TLanguage.Italian )
           	{
           		// Set preferred language to Italian. 
				
				int result = tts.setLanguage(Locale.ITALIAN);
				
				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				{
					// Language data is missing or the language is not supported.
					
					result = tts.setLanguage(Locale.ITALY);
					 
					if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				    	IsFindSpeech=false;
				    else
				    	 IsFindSpeech=true;
				 
				} else
				{
					IsFindSpeech=true;
				}
				
				 ShowMessageSpeech("Italian");
        	} else if ( this.TypeLanguage== TLanguage.Spanish )
           	{
           		// Set preferred language to Spanish. 
				
				Locale locSpanish = new Locale("es", "ES");

				int result = tts.setLanguage(locSpanish);
				
				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				{
					// Language data is missing or the language is not supported.
					
					Locale locSpanish2 = new Locale("spa", "ESP");

					result = tts.setLanguage(locSpanish2);
	   				
	   				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
	 				    IsFindSpeech=false;
	   				else
	   					IsFindSpeech=true;

				} else
				{
					IsFindSpeech=true;
				}
				
				ShowMessageSpeech("Spanish");
        	} else 	if ( this.TypeLanguage== TLanguage.Turkish )
           	{
           		// Set preferred language to Turkish. 
				
				Locale locTurkish = new Locale("tr", "TR");

				int result = tts.setLanguage(locTurkish);
				
				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				{
					// Language data is missing or the language is not supported.
					
					Locale locTurkish2 = new Locale("tr", "TR");

					result = tts.setLanguage(locTurkish2);
	   				
	   				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
	 				    IsFindSpeech=false;
	   				else
	   					IsFindSpeech=true;

				} else
				{
					IsFindSpeech=true;
				}
				
				ShowMessageSpeech("Turkish");
        	} else 	if ( this.TypeLanguage== TLanguage.Swedish )
           	{
           		// Set preferred language to Swedish. 
				
				Locale locSwedish = new Locale("sv", "SE");

				int result = tts.setLanguage(locSwedish);
				
				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
				{
					// Language data is missing or the language is not supported.
					
					Locale locSwedish2 = new Locale("swe", "SWE");

					result = tts.setLanguage(locSwedish2);
	   				
	   				if ( result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
	 				    IsFindSpeech=false;
	   				else
	   					IsFindSpeech=true;

				} else
				{
					IsFindSpeech=true;
				}
				ShowMessageSpeech("Swedish");	
        	}
        	
        }
    }

    public void ShowMessageSpeech(String Name)
    {
    	if (IsFindSpeech)
    		Toast.makeText(this, "Load audio files " +Name, Toast.LENGTH_SHORT).show();
    }
    /**
     * Does nothing while IsFindSpeech is false, including before onInit has run.
     */
    public void SpeakOut(String Word) {
    	if (IsFindSpeech)
    	{
    		// 0 is raised to 1 before dividing, giving a floor of 0.1; RateSpeak 5 gives 0.5. At
    		// 10 the call is skipped and the engine's current rate is left as is.
    		if (this.RateSpeak != 10)
        	{
        		float Rate =this.RateSpeak;
        		if (Rate==0)
        			Rate=1;
        		Rate=Rate/10;
        		tts.setSpeechRate(Rate);
        	}
    		// QUEUE_FLUSH drops anything still queued or speaking, so each call replaces the
    		// previous utterance.
    		this.tts.speak(Word, TextToSpeech.QUEUE_FLUSH, null);
    	}
    }
    
    public void DownloadSpeech() {
    	try 
		{
    		Intent installTTSIntent = new Intent();
    		// This action is the engine's install-voice-data intent. When no app handles it,
    		// startActivity throws and the catch shows a toast instead.
    		installTTSIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
    		startActivity(installTTSIntent);
		} 
		catch(Exception e) 
		{
			Toast.makeText(this, "Error Download", Toast.LENGTH_LONG).show();
		}
	 
    }
}
