package com.dalvevex.arbstandard;

/**
 * Collects the libraries' error messages, one per line, oldest first.
 */
public class ArbSetting {
	public static String Message = "";

	public static void AddMessage(String message) {
		Message = Message + message + "\n";
	}
}
