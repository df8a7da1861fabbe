/*
 * Runs a fill-in-the-blank quiz. Each round picks a random row of ArbSentenceGlobal.Row, blanks
 * that row's word out of its sentence, and waits for the user to type the word. Tapping the right
 * arrow calls ClickPuzzle, which checks the typed text against holdCurrent, counts a hit, then
 * calls NewPuzzle for the next round. indexPuzzle and holdCurrent carry the current round between
 * those two calls. A one-second timer reschedules itself to show elapsed seconds.
 */
package com.dalvevex.arblanguagesentence;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArbSpaceExam extends ArbBaseAdmob {

	private EditText editInput;
	private TextView textNumber, textSentence,textTimer;

	private int countPuzzle = 0, countCorrect = 0;
	private int timer = 0;

	private int indexPuzzle = 0;

	public String holdCurrent = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_space_exam);

		this.startAdmob(ArbSentenceGlobal.adsID, R.id.layoutADS, false);

		// Set Background
		if (ArbSentenceGlobal.backgroundID != 0) {
			LinearLayout linear = (LinearLayout) findViewById(R.id.linearBackground);
			linear.setBackgroundResource(ArbSentenceGlobal.backgroundID);
		}
		TextView title = (TextView) findViewById(R.id.textTitle);
		title.setText("Exams2");

		this.textSentence = (TextView) findViewById(R.id.textSentence);
		this.textNumber = (TextView) findViewById(R.id.textNumber);
		this.textTimer = (TextView) findViewById(R.id.textTimer);
		this.textTimer.setText("");

		this.editInput = (EditText) findViewById(R.id.editInput);

		ImageView image = (ImageView) findViewById(R.id.imageArrowRight);
		image.setOnClickListener(new menu_clicker());

		this.textSentence.setTextAppearance(this, ArbSpeechSetting.GetSizeText());

		// Starts only when rows exist, because GetRandom's nextInt throws for a bound of zero or
		// less.
		if (ArbSentenceGlobal.RowCount > 0) {
			StartTimer();
			this.NewPuzzle();
		}
		
	}

	public void ClickPuzzle() {
		try {
			// Upper-casing both sides makes the match ignore case, so "Book" matches "book", but
			// surrounding spaces still count. An exception in this block skips the increment, and
			// the next puzzle is still shown.
			if (holdCurrent.toUpperCase().equals(this.editInput.getText().toString().toUpperCase()))
			{
				ArbSentenceGlobal.ActivityMain.SpeakOut(ArbSentenceGlobal.Row[indexPuzzle].Sentence);
				ArbSentenceGlobal.ShowWord(this, indexPuzzle);
				countCorrect++;
			}
		} catch (Exception e) {

		}

		NewPuzzle();
	}

	public void NewPuzzle() {
		try {
			int i = 0;
			String sentence = "";
			this.editInput.setText("");
			// Pick a random row whose word can be blanked out of its sentence
			while (sentence.indexOf("------") < 0 || holdCurrent.equals("")) {
				i = GetRandom();
				sentence = ArbSentenceGlobal.Row[i].Sentence.replace(ArbSentenceGlobal.Row[i].Word, "------");
				holdCurrent = ArbSentenceGlobal.Row[i].Word;
			}

			indexPuzzle = i;
			this.textSentence.setText(sentence);

			// Counted when shown, so the first puzzle reads "1/0": the first number includes the
			// unanswered current puzzle.
			countPuzzle++;
			this.textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));

		} catch (Exception e) {

		}
	}

	/**
	 * Returns an index from 0 to RowCount-1, using a new Random on each call.
	 */
	public static int GetRandom() {
		Random r = new Random();
		return r.nextInt(ArbSentenceGlobal.RowCount);
	}

	private class menu_clicker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ClickPuzzle();
		}
	}

	/**
	 * One-shot 1000 ms timer. The Handler is built on the calling UI thread, so the tick can touch
	 * views. Each tick calls StartTimer again, so the seconds count keeps running until the screen
	 * is destroyed.
	 */
	public void StartTimer() {
		final Handler handler = new Handler();
		final Timer timerSeconds = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Ends this one-shot Timer's thread; the next tick makes its own.
				timerSeconds.cancel();
				handler.post(new Runnable() {
					public void run() {
						if (isDestroyed()) return;
						timer++;
						textTimer.setText(ArbDateTime.ConverIntToTimer(timer));

						StartTimer();
					}
				});
			}

		};

		timerSeconds.schedule(timerTask, 1000);
	}
}
