/*
 * Loads a static table of sentence rows from raw resources once per process and serves it to the
 * quiz screens, along with a dialog that shows one row. GetSentenceAll reads a list of group
 * names, and for each group with a sentence file AddGroupWord appends its sentences to Row. Each
 * row gets a word either from the group's word file or picked at random from the sentence by
 * GetWordSentence. RowCount holds the last filled index while loading and is raised to the row
 * count at the end. The ArbLang passed in translates sentences, and file-supplied words, through
 * its default direction.
 */
package com.dalvevex.arblanguagesentence;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.pelmevex.francaisar.taalim.Global;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class ArbSentenceGlobal {
	public static TRow Row[] = new TRow[2500];
	/**
	 * -1 means nothing is loaded yet. Example: groups of 3 and 2 sentences fill Row[0..4], so
	 * RowCount ends loading at 4 and is then raised to 5.
	 */
	public static int RowCount = -1;
	public static String adsID = "";
	public static int backgroundID = 0;
	public static ArbSpeechActivity ActivityMain;
	private static ArbLang lang;
	public static void GetSentenceAll(ArbSpeechActivity activity, ArbLang langSource, int keyID, boolean wordMode) {
		ActivityMain = activity;
		lang = langSource;
    	// Loads only once; later calls just update ActivityMain and lang. A load that finds no
    	// rows still leaves RowCount at 0, so it is not retried.
    	if (RowCount == -1) {
    		
    		InputStream inputStream = activity.getResources().openRawResource(keyID);
    		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    		try {
    			RowCount = -1;
    			while (true) {
    				String key = reader.readLine();
    				if (key == null) break;
    				key = key.trim();
    				if (key.equals("")) continue;
    				// keyGroup matters only in word mode; groups whose sentence id is not positive
    				// are skipped.
    				int keyGroup = Global.TextToID(activity, "", key, "raw");
    				int keySub = Global.TextToID(activity, "", key + "_sentence", "raw");
    				if (keySub > 0) {
    					AddGroupWord(activity, key, keyGroup, keySub, wordMode);
    				}
    			}
    			RowCount++;
    			reader.close();
    			Toast.makeText(ActivityMain, "Load Buffer: " + Integer.toString(RowCount), Toast.LENGTH_SHORT).show();    			
    		} catch (Exception e) {
				e.printStackTrace();
    		}
    	}
	}
	public static void AddGroupWord(Context activity, String keyName, int keyGroup, int keySub, boolean wordMode) {
		if (keyGroup == 0) {
			if (wordMode) {
				Toast.makeText(ActivityMain, "ErrorB00", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (keySub== 0) {
			Toast.makeText(ActivityMain, "ErrorC00", Toast.LENGTH_SHORT).show();
			return;			
		}
		String value;
		InputStream inputStream;
		BufferedReader reader;
		inputStream = activity.getResources().openRawResource(keySub);
		reader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			// start is the last index before this group, so this group's rows begin at start + 1.
			int start = RowCount;
			while (true) {
				value = reader.readLine();
				if (value == null) break;
				value = value.trim();
				if (value.equals("")) continue;

				RowCount++;
				// Skip invisible leading symbol
				if (RowCount == start + 1) {
					// Applies to each group's first nonblank sentence line; blank lines are
					// skipped above, so the line has at least one character.
					value = value.substring(1, value.length());
				}
				Row[RowCount] = new TRow();
				Row[RowCount].Sentence = value;
				Row[RowCount].LatinSentence = lang.getLang(value);
				
				// With no word file, the word is taken from the sentence itself and copied
				// untranslated into LatinWord. If no word can be picked, Word stays "", which the
				// quiz skips.
				if (!wordMode) {
					String hold = GetWordSentence(Row[RowCount].Sentence);
					if (!hold.trim().equals("")) {
						Row[RowCount].Word = hold;
						Row[RowCount].LatinWord = Row[RowCount].Word;
					}
				}
			}
			reader.close();
			if (wordMode) {
				// Words fill the rows just added for this group's sentences
				inputStream = activity.getResources().openRawResource(keyGroup);
				reader = new BufferedReader(new InputStreamReader(inputStream));
				while (true) {
					value = reader.readLine();
					if (value == null) break;
					value = value.trim();
					if (value.equals("")) continue;
					// Nonblank word lines pair with this group's rows in order, so the word file
					// must line up with the sentence file.
					start++;
					// True only for the first row of the first group loaded, so word files of
					// later groups keep their first character.
					if (start == 0) {
						value = value.substring(1, value.length());
					}
					Row[start].Word = value;
					Row[start].LatinWord = lang.getLang(value);
				}
				reader.close();
			}
		} catch (Exception e) {
			// A failure shows a toast and leaves any rows already added in place.
			Toast.makeText(ActivityMain, "ErrorA08: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	public static String GetWordSentence(String value) {
		try {
			String temp = value.trim();
			temp = temp.replace(",", "");
			temp = temp.replace(".", "");
			temp = temp.replace("?", "");
			temp = temp.replace("!", "");
			// Punctuation is stripped only for counting; no space after the first character means
			// a single word.
			if (temp.indexOf(" ") <= 0) return "";
			int loopCount = 0;
			boolean enable = true;
			while (enable) {
				enable = false;
				// Count the words after the first one
				int count = 0;
				while (temp.indexOf(" ") > 0) {
					temp = temp.substring(temp.indexOf(" ") + 1, temp.length());
					count++;
				}
				// Pick a random word other than the first, retrying on one-letter words
				boolean repeat = true;
				while (repeat) {
					if (count <= 0) break;
					repeat = false;
					Random rand = new Random();
					int wordID = rand.nextInt(count) + 1;
					temp = value;
					for (int i = 0; i < wordID; i++) {
						temp = temp.substring(temp.indexOf(" ") + 1, temp.length());
					}
					if (temp.indexOf(" ") > 0) {
						temp = temp.substring(0, temp.indexOf(" ")).trim();
					}
					// One-letter words are redrawn, and loopCount caps the total draws across
					// retries.
					if (temp.length() == 1) repeat = true;
					loopCount++;
					if (loopCount > 10) return "";
				}
				if (count <= 0) {
					enable = true;
				}
			}
			return temp;
		} catch (Exception e) {
		
		}
		return "";
	}
	public static int GetRandom3() {
    	int index = -1;
    	while (true) {
    		// nextInt(3) always yields 0 to 2, so one draw ends the loop.
    		if (index >= 0 && index <= 2) break;
	    	Random rand = new Random();
	    	index = rand.nextInt(3);
    	}
    	// 1-based position, 1 to 3
    	return index + 1;
    }
	/**
	 * Only the most recent dialog is kept, and that is the one Word_clicker dismisses.
	 */
	private static Dialog dialogWord;
	public static void ShowWord(Activity activity, int index) {
        dialogWord = new Dialog(activity);
        dialogWord.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWord.setContentView(R.layout.arb_dialog_word);
        dialogWord.setTitle("Word");
        dialogWord.setCanceledOnTouchOutside(true);
        if (backgroundID != 0) {
	    	LinearLayout linear = (LinearLayout) dialogWord.findViewById(R.id.linearBackground);
	    	linear.setBackgroundResource(backgroundID);
        }
    	TextView textTitle = (TextView) dialogWord.findViewById(R.id.textTitle);
		textTitle.setText(Row[index].Word);
		textTitle.setOnClickListener(new Word_clicker());

		TextView textSentence = (TextView) dialogWord.findViewById(R.id.textSentence);
		textSentence.setText(Row[index].Sentence);
		textSentence.setOnClickListener(new Word_clicker());

		TextView textLatinSentence = (TextView) dialogWord.findViewById(R.id.textLatinSentence);
		textLatinSentence.setText(Row[index].LatinSentence);
		// Tapping the word, the sentence or its translation closes the dialog;
		// setCanceledOnTouchOutside also closes it on a touch outside.
		textLatinSentence.setOnClickListener(new Word_clicker());

		dialogWord.show();		
	}
	/**
	 * Fields default to "", so a row with no picked word reads as empty.
	 */
	public static class TRow {
		public String Word = "";
		public String Sentence = "";
		public String LatinWord = "";
		public String LatinSentence = "";
	}
	private static class Word_clicker implements View.OnClickListener {
		public void onClick(View v) {
			try {
				dialogWord.dismiss();
			} catch(Exception e) {
				
			}			
		}
	}
}
