/*
 * getFileSize adds the lengths of all files, recursing into every subfolder.
 */
package com.melrefen.run5k.util;

import java.io.File;

/**
 * Size in bytes of a file, or of a folder with everything under it. A missing path counts as 0.
 */
public class GetFileSize {

	public static long getFileSize(File file) {
		if (file == null || !file.exists())
			return 0;

		if (!file.isDirectory())
			return file.length();

		long size = 0;
		File[] children = file.listFiles();
		// listFiles returns null when a folder cannot be read, and that folder then counts as 0.
		if (children != null) {
			for (File child : children) {
				size += getFileSize(child);
			}
		}
		return size;
	}
}
