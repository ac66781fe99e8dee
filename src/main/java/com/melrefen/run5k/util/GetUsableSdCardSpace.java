package com.melrefen.run5k.util;

import android.os.Environment;

import java.io.File;

/**
 * Check Sd Card Space , Minimum disk size for snapshot creation and default app size(1 MB).
 *
 */
public class GetUsableSdCardSpace {

	public static final long MINIMUN_DISK_SIZE_FOR_SNAP = 9 * 1024 * 1024; // 9 MB 
	public static final long MINIMUN_DEFAULT_DISK_SIZE = 1 * 1024 * 1024; // 1 MB 

	public static boolean getUsableSdCardSpace(long diskSpace){

		long freeSpace;

		// We check first that the Sd is mounted
		// Set the freeSpace in Bytes, check if there is more than diskSpace + 1 MB of free space.
		// diskSpace is the minimum amount of disk space needed
		if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
			File sdcardPath = Environment.getExternalStorageDirectory();
			freeSpace = sdcardPath.getUsableSpace();
			// Needs strictly more than diskSpace plus 1 MB. For a snapshot that is over 10 MB
			// (10485760 bytes).
			if(freeSpace > diskSpace + MINIMUN_DEFAULT_DISK_SIZE){ 
				return true;
			}
			else{
				return false;
			}
		}
		// When external storage is not mounted, the check reports enough space.
		return true;
	}
}
