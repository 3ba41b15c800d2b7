package com.galrodor.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files under the app's storage: a path such as "/galrodor/.ads/.nomedia" is taken below the
 * app's external files directory, or its internal one where there is none.
 */
public final class FileUtil2 {

	private FileUtil2() {
	}

	private static File root(Context context) {
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir : context.getFilesDir();
	}

	public static File getFile(Context context, String path) {
		// A path this class handed out (already below the root, as ImageShowActivity keeps it) stays as it is.
		if (path.startsWith(root(context).getPath() + "/")) {
			return new File(path);
		}
		return new File(root(context), path);
	}

	/** The directory, made with its parents if missing. */
	public static File getStorageDir(Context context, String path) {
		File dir = getFile(context, path);
		dir.mkdirs();
		return dir;
	}

	public static File getDir(Context context, String path) {
		return getStorageDir(context, path);
	}

	public static File getDirectory(Context context, String path) {
		return getStorageDir(context, path);
	}

	/** The file, made with its directories if missing; null when it cannot be made. */
	public static File createFile(Context context, String path) {
		File file = getFile(context, path);
		file.getParentFile().mkdirs();
		try {
			file.createNewFile();
			return file;
		} catch (IOException e) {
			return null;
		}
	}
}
