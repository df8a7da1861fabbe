package com.pelmevex.francaisar.taalim;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDateTime;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one part's rows one at a time, with arrows to step through them and a seconds counter for
 * time spent on the screen.
 */
public class Sentence extends ArbBaseAdmob {                
	public int Index = 0;
	public int RowCount = 0;
	/**
	 * Fixed capacity; FillWord fills slots 0 to RowCount-1 and later slots stay null.
	 */
	public Global.TRow[] Row = new Global.TRow[5000];
	private TextView textWord;
	private TextView textSentence;
	private TextView textLatinWord;
	private TextView textLatinSentence;
	private TextView textNumber;	
	private TextView textTimer;
	private ImageView imageArrowLeft;
	private ImageView imageArrowRight;
	private final int LeftID=0;
	private final int RightID=1;
	private final int SpeakWordID=2;
	private final int SpeakSentenceID=3;
	private int timer = 0;
	/**
	 * Must be set before this activity starts, since onCreate reads it right away. It is null
	 * when Android restores this screen in a new process, and the screen then closes.
	 */
	public static Global.TPart Part ;
	 
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sentence);
        startAdmob(TypeApp.adsID, R.id.layoutADS, false);
		if (Part == null) {
			finish();
			return;
		}
		// Create VarText
		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		textTitle.setText(Part.LatinName); 
		if (!TypeApp.IsWord) {
			findViewById(R.id.linearWord).setVisibility(View.GONE);
			findViewById(R.id.linearLatinWord).setVisibility(View.GONE);
		}  
		textWord = (TextView) findViewById(R.id.textWord);		
		// Get ID ImageView
		ImageView imageWord = (ImageView) findViewById(R.id.imageWord);
		// SetTag
		imageWord.setTag(SpeakWordID);
		// SetOnClickListener
		imageWord.setOnClickListener(new menu_click());

		textSentence = (TextView) findViewById(R.id.textSentence);	
		// Get ID ImageView
		ImageView imageSentence = (ImageView) findViewById(R.id.imageSentence);
		// SetTag
		imageSentence.setTag(SpeakSentenceID);
		// SetOnClickListener
		imageSentence.setOnClickListener(new menu_click());

		textLatinWord = (TextView) findViewById(R.id.textLatinWord);		
		textLatinSentence = (TextView) findViewById(R.id.textLatinSentence);		
		// Get ID ImageView
		imageArrowLeft = (ImageView) findViewById(R.id.imageArrowLeft);
		// SetTag
		imageArrowLeft.setTag(LeftID);
		// SetOnClickListener
		imageArrowLeft.setOnClickListener(new menu_click());
		// Get ID ImageView
		imageArrowRight = (ImageView) findViewById(R.id.imageArrowRight);
		// SetTag
		imageArrowRight.setTag(RightID);
		// SetOnClickListener
		imageArrowRight.setOnClickListener(new menu_click());
		textNumber = (TextView) findViewById(R.id.textNumber);
		textTimer = (TextView) findViewById(R.id.textTimer);
		textTimer.setText("");
		// Font Size
		textWord.setTextAppearance(this, ArbSpeechSetting.GetSizeText());			
		textSentence.setTextAppearance(this, ArbSpeechSetting.GetSizeText());	
		textLatinWord.setTextAppearance(this, ArbSpeechSetting.GetSizeText());		
		textLatinSentence.setTextAppearance(this, ArbSpeechSetting.GetSizeText());			
		// Must follow all the view lookups above, because FillWord ends in ShowWord, which writes
		// to those views.
		FillWord();								
		// Start Timer
		StartTimer();		        
    }
    // Show Selected Word
    public void ShowWord() {
    	if (TypeApp.IsWord) {
    		textWord.setText(Row[Index].Word);	
    		// Highlight the word inside its sentence
    		String value = Row[Index].Sentence.replace(Row[Index].Word, "<font color='#FF0000'>"+Row[Index].Word+"</font>");
    		textSentence.setText(Html.fromHtml(value, null, null)); 
    	}
    	else textSentence.setText(Row[Index].Sentence);
		if (TypeApp.IsWord) textLatinWord.setText(Row[Index].LatinWord);	
		textLatinSentence.setText(Row[Index].LatinSentence);	
    	// Auto speech reads the word in word mode and the sentence otherwise.
    	if (ArbSpeechSetting.IsAutoSpeak) {
    		if (TypeApp.IsWord) Global.Act.SpeakOut(Row[Index].Word);
    		else Global.Act.SpeakOut(Row[Index].Sentence);
    	}
    	StateArraw();
    }    
    // Start Timer
    @Override
    public void StartTimer() {
    	// Create handler
    	final Handler handler = new Handler();
    	Timer timerSeconds = new Timer();
    	TimerTask timerTask = new TimerTask() {
    		public void run() {
    			// Ends this one-shot Timer's thread; the next tick makes its own.
    			timerSeconds.cancel();
    			handler.post(new Runnable() {
    				public void run() {
    					// The chain stops once the screen is destroyed.
    					if (isDestroyed()) return;
    					timer++;
    					textTimer.setText(ArbDateTime.ConverIntToTimer(timer));
    					// Start Timer 
    					StartTimer();
    				}
    			});
    		}
    	};
    	// One-shot task; each tick starts the next, so timer rises by one about every second while
    	// the screen lives.
    	timerSeconds.schedule(timerTask, 1000);		        
    }
	// View State Of Arraw
	public void StateArraw() {
		if (Index!=0) {
			imageArrowLeft.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE rather than GONE keeps the arrow's space in the layout.
			imageArrowLeft.setVisibility(View.INVISIBLE);
		}
		// With RowCount 10 and Index 9 the right arrow hides and the counter reads "10/10".
		if (RowCount>Index+1) {
			imageArrowRight.setVisibility(View.VISIBLE);
		}
		else {
			imageArrowRight.setVisibility(View.INVISIBLE);
		}
		textNumber.setText(Integer.toString(Index+1)+"/"+Integer.toString(RowCount)); 		
	}	
	// Load sentences (and words) from the raw resources of the part
	public void FillWord() {
		// Zero means the part has no sentence resource; nothing is loaded or shown.
		if (Part.SentenceID==0) {
			Toast.makeText(Global.Act, "Error: "+Part.Name, Toast.LENGTH_SHORT).show();
			return;
		}
		String line;
		InputStream inputStream = getResources().openRawResource(Part.SentenceID);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			// Starts at -1 so the first non-blank line gets index 0; blank lines use no index.
			int i = -1;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.equals("")) continue;
				// Skip invisible leading symbol
				i++;
				if (i==0) {
					line = line.substring(1, line.length());
				}	
				Row[i] = new Global.TRow();									
				Row[i].Sentence = line;
				Row[i].LatinSentence = Global.lang.getLang(line);
				// For Duplicate Language
				if (Row[i].Sentence.toLowerCase().equals(Row[i].LatinSentence.toLowerCase())) {
					Toast.makeText(Global.Act, Row[i].LatinSentence,Toast.LENGTH_SHORT).show();
				} 
			}
			// An empty file gives 0.
			RowCount = i + 1;
			reader.close();
			if (TypeApp.IsWord) {
				if (Part.ID==0) {
					Toast.makeText(Global.Act, "Error: "+Integer.toString(Part.ID), Toast.LENGTH_SHORT).show();
					// Returning here skips ShowWord, so the screen stays empty.
					return;
				}
				// Word lines pair with sentences by position, so Row[i] must already exist from
				// the sentence pass.
				inputStream = getResources().openRawResource(Part.ID);
				reader = new BufferedReader(new InputStreamReader(inputStream));
				i = -1;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.equals("")) continue;
					// Skip invisible leading symbol
					i++;
					if (i==0) {
						line = line.substring(1, line.length());
					}	
					Row[i].Word = line;
					Row[i].LatinWord = Global.lang.getLang(line);
					// For Duplicate Language
					if (Row[i].Word.toLowerCase().equals(Row[i].LatinWord.toLowerCase())) {
						Toast.makeText(Global.Act, Row[i].LatinWord,Toast.LENGTH_SHORT).show();
					}	
				}	
				reader.close();
			}
			// Shown only after both passes so Word is filled in word mode.
			Index = 0;
			ShowWord();
		} catch (Exception e) {
			Toast.makeText(Global.Act, "Error00: "+e.getMessage(), Toast.LENGTH_SHORT).show(); 
			e.printStackTrace();
		}	
	}
	// Menu Click Event
	private class menu_click implements View.OnClickListener {		
		public void onClick(View v) {
			// Every view using this listener gets one of the four integer tags in onCreate.
			int intId = (Integer) v.getTag();
			if (intId==LeftID) {
				if (Index>0) {
					Index--;
			    	ShowWord();
				}
			}
			else if (intId==RightID) {
				// Stops at the last loaded row.
				if (Index<RowCount-1) {
					Index++;
			    	ShowWord();
				}
			}
			else if (intId==SpeakWordID) {
				Global.Act.SpeakOut(Row[Index].Word);
			}
			else if (intId==SpeakSentenceID) {
				Global.Act.SpeakOut(Row[Index].Sentence);
			}
		}
	}	
}
