package com.obretia.app.dailysentence.image2;

import java.io.File;

public final class FileUtils {
	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			// Children go first, because a folder is deleted only once it is empty.
			for (File child : file.listFiles()) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
