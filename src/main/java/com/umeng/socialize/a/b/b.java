/*
 * Prepares files in an umeng_cache folder and reads files into memory. The shared instance records
 * the app's cache directory when it is built, and c falls back to that directory when external
 * storage has no path. b clears the cache through a_2, then creates an empty file named by d.
 */
package com.umeng.socialize.a.b;

import android.os.Environment;
import android.text.TextUtils;

import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class b {

	private static b instance = new b();
	private String cachePath = "";

	private b() {
		try {
			cachePath = ContextUtil.getContext().getCacheDir().getCanonicalPath();
		} catch (IOException e) {
			Log.um(UmengText.FET_CACHE_PATH_ERROR + e.getMessage());
		}
	}

	/**
	 * Returns the instance created at class load, or a new one if that instance is null.
	 */
	public static b a() {
		if (instance == null) {
			return new b(); // 容错处理
		} else {
			return instance;
		}
	}

	/**
	 * Reads the whole file in 4 KB chunks and returns its bytes, or null when opening or reading
	 * throws or an Error occurs; both streams are closed in finally.
	 */
	public byte[] a(File file) {
		InputStream in = null;
		ByteArrayOutputStream out = null;
		byte[] bytes = null;
		try {
			in = new FileInputStream(file);
			out = new ByteArrayOutputStream();

			int len = 0;
			byte[] buffer = new byte[4 * 1024];
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			bytes = out.toByteArray();
		} catch (FileNotFoundException e) {
			Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
		} catch (IOException e) {
			Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
		} catch (Error err) {
			Log.um(UmengText.READ_IMAGE_ERROR + err.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
			}

		}
		return bytes;
	}

	public File b() throws IOException {
		a_2.b();
		// The cache is cleared first, so the new file is created only after the folder has been
		// emptied.
		File result = new File(c(), d());
		if (result.exists()) {
			result.delete();
		}
		result.createNewFile();
		return result;
	}

	public File c() throws IOException {
        // 检查SD卡
		String dirPath = "";
		if(Environment.getExternalStorageDirectory() != null
				&& !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getCanonicalPath())) {
			dirPath = Environment.getExternalStorageDirectory().getCanonicalPath();
		} else {
			if (!TextUtils.isEmpty(cachePath)) {
				dirPath = cachePath;
				Log.um(UmengText.SD_NOT_FOUNT);
			} else {
				// With no external storage path and no cache path there is no folder to use, so
				// the caller gets an IOException.
				throw new IOException("dirpath is unknow");
			}
		}
		File cachFile = new File(dirPath + "/umeng_cache/");
        if (!cachFile.exists()) {
        	cachFile.mkdirs();
        }
        return cachFile;
    }
    
    public String d() {
		// Passes the current time in milliseconds, as a string, to SocializeUtils.hexdigest to
		// form the file name.
		return SocializeUtils.hexdigest(String.valueOf(System.currentTimeMillis()));
    }
}
