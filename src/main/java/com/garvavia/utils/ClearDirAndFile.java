package com.garvavia.utils;

import java.io.File;

public class ClearDirAndFile {

	/** Deletes everything under root (the folder itself stays). */
	public static void deleteAllFiles(File root) {
		File[] files = root.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteAllFiles(f);
			}
			f.delete();
		}
	}
}
