package com.dalvevex.arbstandard;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ArbFile {
	/**
	 * Copies source over target. A failure is logged and gives false.
	 */
	public static boolean CopyFile(File source, File target, Context context) {
		try {
			return CopyFileStream(new FileInputStream(source), target);
		} catch (Exception ex) {
			ArbSetting.AddMessage("Error ArbStandard 014: " + ex.getMessage());
		}
		return false;
	}

	/**
	 * Writes the whole stream over target and closes the stream.
	 */
	public static boolean CopyFileStream(InputStream source, File target) {
		try {
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = source.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
			source.close();
			return true;
		} catch (Exception ex) {
			ArbSetting.AddMessage("Error ArbStandard 015: " + ex.getMessage());
		}
		return false;
	}

	/**
	 * The id of the app's drawable of that name, or 0 when there is none.
	 */
	public static int GetDrawableID(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
