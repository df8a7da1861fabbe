package com.dalvevex.arbstandard;

public class ArbConvert {
	/**
	 * Text that is no whole number, null included, gives 0.
	 */
	public static int StrToInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception ex) {
			return 0;
		}
	}
}
