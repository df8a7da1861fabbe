package com.dalvevex.arbstandard;

import java.util.Locale;

public class ArbDateTime {
	/**
	 * Seconds as minutes:seconds, two digits each: 75 gives "01:15".
	 */
	public static String ConverIntToTimer(int seconds) {
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
