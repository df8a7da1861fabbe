package com.dalvevex.arbstandard;

import android.os.Environment;

import java.io.File;

public class ArbDirctory {
	/**
	 * Makes the folder, with its parents, under external storage.
	 */
	public static boolean CreateDir(String dir) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		return folder.isDirectory() || folder.mkdirs();
	}
}
