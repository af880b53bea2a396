/*
 * Chooses the umeng_cache directory, on external storage when that path is available and otherwise
 * under the data directory. It stores that path in c.d, creates the folder and then clears it.
 * Calling b simply calls a, so each call repeats the whole setup.
 */
package com.umeng.socialize.a.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.UmengText;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 初始化图片缓存路径(sd/system)以及清除缓存
 */
public class a_2 {

	public static void a() {
		// initialize image cache directory
		// 检查SD卡
		boolean checkSDCard = Environment.getExternalStorageDirectory() != null && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getPath());
		if (checkSDCard == true) {
			c.d = Environment.getExternalStorageDirectory().getPath() + File.separator + "umeng_cache"
					+ File.separator;
		} else {
			c.d = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache"
					+ File.separator;
		}

		File cacheDir = new File(c.d);
		if (!cacheDir.exists()) {
			// mkdir creates only the last level, so this depends on the parent directory already
			// existing.
			cacheDir.mkdir();
		}

		try {
			a_2.clearCache(c.d);
		} catch (Exception e) {
			Log.um(UmengText.CLEAN_CACHE_ERROR + e.toString());
		}
	}

	private static void clearCache(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return;
		}

		int dirSize = 0;
		for (int i = 0; i < files.length; i++) {
			dirSize += files[i].length();
		}

		// Deletes every file when any file has content or free external space is below 40 MB; for
		// example, files of 0 and 512 bytes sum to 512, so both are removed.
		if (dirSize > 0 || 40 > sdFreeMB()) {
			int length = files.length;
			Arrays.sort(files, new LastModifiedComparator());
			for (int i = 0; i < length; i++) {
				files[i].delete();
			}
		}
	}

	static class LastModifiedComparator implements Comparator {
		private LastModifiedComparator() {
		}

		@Override
		public int compare(Object f1, Object f2) {
			return compareLastModified((File) f1, (File) f2);
		}

		public int compareLastModified(File f1, File f2) {
			return f1.lastModified() > f2.lastModified() ? 1 : (f1.lastModified() == f2.lastModified() ? 0 : -1);
		}
	}

	public static void b() {
		a();
	}

	/**
	 * 计算SD卡的剩余空间
	 */
	private static int sdFreeMB() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Free bytes divided by 1048576, the number of bytes in a MB; 10240 free blocks of 4096
		// bytes give 40, truncated to an int.
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize()) / 1048576;
		return (int) sdFreeMB;
	}
}
