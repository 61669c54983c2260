/*
 * Keeps text in files under a "frame_cache" folder of the app's cache directory, one file per key.
 * The file name is the key's MD5 hex digest from ConfusionAlgorithm, so any key string maps to a
 * valid, fixed-length name. A single lazily created instance is shared, and its read and write
 * methods are synchronized on it, so calls through it do not interleave.
 */
package com.tornerio.frame.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文本缓存: 每个 key 存为缓存目录下的一个文件, 文件名取 key 的摘要
 */
public class CacheManager {

	private static CacheManager instance;

	private final File cacheDir;

	private CacheManager(Context context) {
		// Takes the application context so the shared instance keeps no reference to the activity
		// or other context it was first given.
		cacheDir = new File(context.getApplicationContext().getCacheDir(), "frame_cache");
	}

	public static synchronized CacheManager getCacheFileManager(Context context) {
		if (instance == null) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	/** 没有缓存时返回 null */
	public synchronized String getContent(String key) throws IOException {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		}
		// The buffer is sized from the file length, and the loop repeats because one read may
		// return fewer bytes than asked; on end of stream only the bytes actually read are decoded
		// as UTF-8.
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) break;
				read += n;
			}
			return new String(data, 0, read, StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public synchronized void put(String key, String value) throws IOException {
		if (!cacheDir.exists()) {
			// FileOutputStream fails if the folder is missing, and the cache directory can be
			// emptied by the system, so the folder is made again before each write.
			cacheDir.mkdirs();
		}
		// Opening the stream truncates any existing file, so put replaces the old value for the
		// key.
		FileOutputStream out = new FileOutputStream(getFile(key));
		try {
			out.write(value.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	private File getFile(String key) {
		return new File(cacheDir, ConfusionAlgorithm.getHashText(key));
	}
}
