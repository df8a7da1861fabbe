/*
 * Translates short UI strings between English, Arabic and Latin-script text using one table that
 * all instances share. Line n of each of up to three raw resource files fills entry n, so the
 * files must be line-aligned. Load sets the default direction and fills the table one column at a
 * time through LoadFile. LangToLang then dispatches to a linear lookup that scans until the first
 * empty slot. A lookup that finds no match returns its input and records it once in notFound,
 * which SaveLang can write to external storage.
 */
package com.dalvevex.arblanguage;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbLang {
	public Context activity;
	/**
	 * Static, so every ArbLang shares one table. Lookups stop at the first null slot, so loaded
	 * rows must run without gaps from index 0.
	 */
	public static TFieldLanguage field[] = new TFieldLanguage[20000];
	public static enum TConvertType { None, EngToArb, EngToLat, ArbToEng, ArbToLat, LatToEng, LatToArb};
	/**
	 * Starts with a newline so every recorded miss sits between two newlines, letting AddNotLang
	 * test for duplicates with one indexOf.
	 */
	public static String notFound = "\n";
	
	/**
	 * Direction used by the one-argument LangToLang and getLang; it stays null until Load runs.
	 */
	public TConvertType defType;
	public ArbLang(Context act) {
		activity = act;
	}
	public String LangToLang(String key) {
		return LangToLang(defType, key);
	}
	public String getLang(String key) {
		return LangToLang(defType, key);
	}
	/**
	 * None returns the key untouched and untrimmed; every other type trims before matching.
	 */
	public String LangToLang(TConvertType type, String key) {
		String result = key;
		switch (type) {
			case None:
				break;
			case EngToArb:
				result = EngToArb(key);
				break;
			case EngToLat:
				result = EngToLat(key);
				break;
			case ArbToEng:
				result = ArbToEng(key);
				break;
			case ArbToLat:
				result = ArbToLat(key);
				break;
			case LatToEng:
				result = LatToEng(key);
				break;
			case LatToArb:
				result = LatToArb(key);
				break;
		}
		return result;
	}
	public void AddNotLang(String value) {
		if (value.trim().equals("")) return;
		// Example: with notFound "\nHello\n", adding "Hello" finds "\nHello\n" and returns, so
		// each miss is kept once, in first-seen order.
		if (notFound.indexOf("\n" + value + "\n") >= 0) return;
		notFound = notFound + value + "\n";
	}
	public String ArbToEng(String value) {
		String result = value;
		result = result.trim();
		// Matches the trimmed text exactly against the Arabic column and returns the first hit; on
		// a miss the trimmed text is both recorded and returned.
		for (int i = 0; field[i] != null; i++) {
			if (field[i].Arabic.equals(result)) {
				result = field[i].English;
				return result;
			}
		}
		AddNotLang(result);
		return result;
	}
	public String ArbToLat(String value) {
		String result = value;
		result = result.trim();
		for (int i = 0; field[i] != null; i++) {
			if (field[i].Arabic.equals(result)) {
				result = field[i].Latin;
				return result;
			}
		}
		AddNotLang(result);
		return result;
	}
	public String LatToEng(String value) {
		String result = value;
		result = result.trim();
		for (int i = 0; field[i] != null; i++) {
			// Compares against Latin as stored, not LatinLower, so case must match.
			if (field[i].Latin.equals(result)) {
				result = field[i].English;
				return result;
			}
		}
		AddNotLang(result);
		return result;		
	}
	public String LatToArb(String value) {
		String result = value;
		result = result.trim();
		for (int i = 0; field[i] != null; i++) {
			if (field[i].Latin.equals(result)) {
				result = field[i].Arabic;
				return result;
			}
		}
		AddNotLang(result);
		return result;		
	}
	public String EngToArb(String value) {
		String result = value;
		String hold = value;
		hold = hold.toLowerCase();
		hold = hold.trim();
		// English matching ignores case by using the lowered EnglishLower column. On a miss the
		// caller's value is returned and recorded as given, untrimmed and in its original case.
		for (int i = 0; field[i] != null; i++) {
			if (field[i].EnglishLower.equals(hold)) {
				result = field[i].Arabic;
				return result;
			}
		}
		AddNotLang(result);
		return result;
	}
	public String EngToLat(String value) {
		String result = value;
		String hold = value;
		hold = hold.toLowerCase();
		hold = hold.trim();
		for (int i = 0; field[i] != null; i++) {
			if (field[i].EnglishLower.equals(hold)) {
				result = field[i].Latin;
				return result;
			}
		}
		AddNotLang(result);
		return result;
	}
	public void Load(int keyEng, int keyArb, TConvertType type) {
		Load(keyEng, keyArb, 0, type);
	}
	public void Load(int keyEng, int keyArb, int keyLatin, TConvertType type) {
		defType = type;
		// Column order is 0 English, 1 Arabic, 2 Latin; each file fills its own column of entries
		// that an earlier file may already have created.
		LoadFile(keyEng, 0);
		LoadFile(keyArb, 1);
		LoadFile(keyLatin, 2);
	}
	public void LoadFile(int key, int typeLang) {
		try {
			// An id of 0 means no file, so that column keeps its empty-string defaults.
			if (key > 0) {
		        // Read in the raw data and parse.
		        int index = -1;
		        InputStream inputStream = activity.getResources().openRawResource(key);
			    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			    
				while (true) {
					String value = reader.readLine();
					if (value == null) break;
				    index++;
				    // Remove Error Char
				    if (index == 0) {
				    	// Drops the first character of the first line whatever it is; an empty
				    	// first line throws, and the catch turns that into a toast.
				    	value = value.substring(1, value.length());
				    }
					// Creates the entry only if an earlier file has not, so the three files share
					// rows by line number.
					if (field[index] == null) field[index] = new TFieldLanguage();
				    if (typeLang == 0) {
				    	field[index].English = value.trim();
				    	field[index].EnglishLower = value.toLowerCase().trim();
				    } else if (typeLang == 1) {
				    	field[index].Arabic = value.trim();
				    } else if (typeLang == 2) {
				    	field[index].Latin = value.trim();
				    	field[index].LatinLower = value.toLowerCase().trim();
				    }
				}
			    reader.close();
			    inputStream.close();
			}
		} catch (Exception ex) {
			// A read failure is shown as a toast and ends this file, keeping the lines already
			// stored.
			Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	public void SaveLang(Activity act) {
		// notFound starts as "\n", which trims to empty, so nothing is written until a lookup has
		// missed.
		if (notFound.trim().equals("")) return;
		try {
			File root = Environment.getExternalStorageDirectory();
			File file = new File(root, "temp.txt");
			// Overwrites temp.txt in the external storage root with the whole miss list; failures
			// are ignored.
			FileWriter writer = new FileWriter(file);    
			writer.append(notFound); 
			writer.flush();
			writer.close();
			Toast.makeText(act, "Save Lang\n" + notFound, Toast.LENGTH_SHORT).show();        
		} catch(Exception e){
			
		}			
	}
	/**
	 * Fields default to empty strings, so a column no file filled compares as "".
	 */
	public class TFieldLanguage {
		public String Arabic = "";
		public String English = "";
		public String Latin = "";
		public String EnglishLower = "";
		public String LatinLower = "";
	}
}
