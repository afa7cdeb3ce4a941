package com.welsalor.abc123.lernen.files;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.welsalor.abc123.lernen.tools.MyLog;

/**
 * Reads and writes the app's private files. Synchronized, because the UI thread, the game thread
 * and worker threads all use the same files.
 */
public class FileManipulation {

	public static synchronized boolean fileExists(Context context, String name) {
		return context.getFileStreamPath(name).exists();
	}

	/**
	 * Returns the whole content as it was written, or null when the file can't be read.
	 */
	public static synchronized String readFromFile(Context context, String name) {
		try {
			FileInputStream in = context.openFileInput(name);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Replaces the whole content of the file.
	 */
	public static synchronized void writeInFile(Context context, String name, String content) {
		try {
			FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			MyLog.e("FileManipulation", "cannot write " + name);
		}
	}
}
