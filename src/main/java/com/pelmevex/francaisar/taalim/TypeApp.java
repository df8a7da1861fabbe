/*
 * Holds app-wide static settings that StartTypeApp picks by matching the running package name.
 * Unmatched names keep the defaults declared here. StartTypeApp should run before other screens
 * read these fields, since Sentence reads adsID and IsWord in onCreate.
 */
package com.pelmevex.francaisar.taalim;

import android.app.Activity;

public class TypeApp {
	public static int IndexLang = 1;
	// PUB-ID
	public static String adsID = "";
	public static String adsInterstitialID = "";
	// Type of Language, Group File 
	public static int IndexLangApp = 0;
	public static boolean IsRight 	= false;
	public static String GroupFile = "";
	/**
	 * When true, Sentence also loads a word list and highlights each word in its sentence; when
	 * false, the word rows are hidden.
	 */
	public static boolean IsWord = false;
	// StartTypeApp
	public static void StartTypeApp(Activity Act) {
		String PackageName = Act.getPackageName();
		if (PackageName.equals("net.bridanor.learnenglishsentence")) {
			adsID = "ca-app-pub-0000000000000000/1111111111";
			adsInterstitialID = "ca-app-pub-0000000000000000/2222222222";
			IsRight 	= false;
			IndexLangApp = 0;
			GroupFile = "letters";
			IsWord = true;
		}
		else if (PackageName.equals("net.bridanor.learnenglishgeneral")) {
			adsID = "ca-app-pub-0000000000000000/1111111111";
			adsInterstitialID = "ca-app-pub-0000000000000000/2222222222"; 
			IsRight 	= false;
			IndexLangApp = 0;
			GroupFile = "letters";
			IsWord = false;
		}
		else if (PackageName.equals("com.pelmevex.francaisar.taalim")) {
			adsID = "ca-app-pub-0000000000000000/1111111111";
			adsInterstitialID = "ca-app-pub-0000000000000000/2222222222";
			IsRight 	= false;
			IndexLangApp = 0;
			// Only this branch sets IndexLang; the other branches leave whatever value it already
			// holds, initially 1.
			IndexLang = 2;
			GroupFile = "letters";
			IsWord = false;
		}

	} 
}
