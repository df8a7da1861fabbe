/*
 * Runs a fill-in-the-blank quiz over the sentence rows held in ArbSentenceGlobal. NewPuzzle blanks
 * the chosen word out of a random sentence and puts it on one of three tappable word views; the
 * other two get words from random rows. ClickPuzzle scores a tap and always moves on to a new
 * puzzle. A chain of one-shot Timers, posted back to the main thread, updates the elapsed-time
 * label every second until the screen is destroyed. Rows must already be loaded, since GetRandom
 * needs RowCount above zero.
 */
package com.dalvevex.arblanguagesentence;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArbSelectionExam extends ArbBaseAdmob {
	private int indexCurrent = 0;
	private int rowCurrent = 0;
	private int countPuzzle = 0;
	private int countCorrect = 0;
	private int timer = 0;

    private TextView textSentence;
    private TextView textWord1;
    private TextView textWord2;
    private TextView textWord3;
    private TextView textNumber;
    private TextView textTimer;
    
    /**
     * Tags for the three word views; menu_clicker maps them to the 1-based positions that
     * GetRandom3 returns.
     */
    private final int Text1ID = 0;
    private final int Text2ID = 1;
    private final int Text3ID = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_selection_exam);
		startAdmob(ArbSentenceGlobal.adsID, R.id.layoutADS, false);
	    if (ArbSentenceGlobal.backgroundID != 0) {
	    	LinearLayout linear = (LinearLayout) findViewById(R.id.linearBackground);
	    	linear.setBackgroundResource(ArbSentenceGlobal.backgroundID);
	    }
    	TextView titleText = (TextView) findViewById(R.id.textTitle);
        titleText.setText("Exams");

    	textSentence = (TextView) findViewById(R.id.textSentence);

    	textWord1 = (TextView) findViewById(R.id.textWord1);
        textWord1.setOnClickListener(new menu_clicker());
        textWord1.setTag(Text1ID);
        
        textWord2 = (TextView) findViewById(R.id.textWord2);
        textWord2.setOnClickListener(new menu_clicker());
        textWord2.setTag(Text2ID);
        
        textWord3 = (TextView) findViewById(R.id.textWord3);
        textWord3.setOnClickListener(new menu_clicker());
        textWord3.setTag(Text3ID);
        
        textNumber = (TextView) findViewById(R.id.textNumber);
        textTimer = (TextView) findViewById(R.id.textTimer);
        textTimer.setText("");
        
        textSentence.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        textWord1.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        textWord2.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        textWord3.setTextAppearance(this, ArbSpeechSetting.GetSizeText());
        
        NewPuzzle();
        StartTimer();
	}
	public void NewPuzzle() {
		int index = 0;
		String hold = "";
		
		// Keeps drawing rows until the word is found inside the sentence. This rejects rows with
		// an empty word.
		while (hold.indexOf("------") < 0 || ArbSentenceGlobal.Row[index].Word.equals("")) {
			// An empty Word is rejected because replacing an empty string inserts the marker
			// between every character, which would pass the first test. At least one row must
			// contain its own word, or this loop keeps drawing.
			index = GetRandom();
			hold = ArbSentenceGlobal.Row[index].Sentence.replace(ArbSentenceGlobal.Row[index].Word, "------");
		}
		indexCurrent = index;
		textSentence.setText(hold);
		
		// Distractors are drawn independently, so they may repeat each other or match the answer.
		index = GetRandom();
		textWord1.setText(ArbSentenceGlobal.Row[index].Word);
		index = GetRandom();
		textWord2.setText(ArbSentenceGlobal.Row[index].Word);

		index = GetRandom();
		textWord3.setText(ArbSentenceGlobal.Row[index].Word);
		
		// The correct word overwrites whichever slot GetRandom3 picks (1 to 3), and rowCurrent
		// remembers that slot for scoring.
		rowCurrent = ArbSentenceGlobal.GetRandom3();
		if (rowCurrent == 1) {
			textWord1.setText(ArbSentenceGlobal.Row[indexCurrent].Word);
		} else if (rowCurrent == 2) {
			textWord2.setText(ArbSentenceGlobal.Row[indexCurrent].Word);
		} else if (rowCurrent == 3) {
			textWord3.setText(ArbSentenceGlobal.Row[indexCurrent].Word);
		}
		
		countPuzzle++;
		// Shows puzzles shown over correct answers. The first number counts the puzzle now on
		// screen, so after two correct answers out of three the fourth puzzle shows 4/2.
		textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
	}
    public void ClickPuzzle(int index) {
    	if (rowCurrent == index) {
    		countCorrect++;
    		try {
    			// Speech or dialog failures are ignored so the score and the next puzzle still
    			// follow.
    			ArbSentenceGlobal.ActivityMain.SpeakOut(ArbSentenceGlobal.Row[indexCurrent].Sentence);
    			ArbSentenceGlobal.ShowWord(this, indexCurrent);
    		}catch (Exception e) {

    		}
    	}
        NewPuzzle();    	
    }
    @Override
    public void StartTimer() {
    	// Created on the main thread, first from onCreate and then inside the posted Runnable, so
    	// every tick's Handler posts back to the UI thread.
    	final Handler handler = new Handler();
		final Timer timerSeconds = new Timer();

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
			    		StartTimer();
			        }
			    });
			 }
		};

		// Fires once, one second later. The chain goes on only because the posted Runnable calls
		// StartTimer again, so timer counts whole seconds since onCreate.
		timerSeconds.schedule(timerTask, 1000);
    }
    public static int GetRandom() {
    	Random rand = new Random();
    	// nextInt throws unless RowCount is positive; otherwise it yields a row index from 0 to
    	// RowCount - 1.
    	return rand.nextInt(ArbSentenceGlobal.RowCount);
    }
	private class menu_clicker implements View.OnClickListener {
		public void onClick(View v) {
			try {
				// The tag is the Integer set in onCreate; any other value does nothing.
				int index = (Integer) v.getTag();
				if (index == 0) {
	    			ClickPuzzle(1);
				} else if (index == 1) {
	    			ClickPuzzle(2);
				} else if (index == 2) {
	    			ClickPuzzle(3);
				}
				
				
			} catch(Exception e) {
				
			}			
		}
	}
}
