package com.galrodor.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy and delete of the older screens.
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * Copies src to dest; an existing dest is replaced only when overwrite is set. False when src
	 * is missing, dest exists and may not be replaced, or the copy fails.
	 */
	public static boolean copyFile(String src, String dest, boolean overwrite) {
		if (src == null || dest == null) {
			return false;
		}
		File in = new File(src);
		File out = new File(dest);
		if (!in.isFile() || (out.exists() && !overwrite)) {
			return false;
		}
		if (out.getParentFile() != null) {
			out.getParentFile().mkdirs();
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(in);
			os = new FileOutputStream(out);
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) > 0) {
				os.write(buf, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(is);
			close(os);
		}
	}

	/** Deletes the file (or the directory with its contents) at path. */
	public static boolean deleteFile(String path) {
		return path != null && delete(new File(path));
	}

	private static boolean delete(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		return file.delete();
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
