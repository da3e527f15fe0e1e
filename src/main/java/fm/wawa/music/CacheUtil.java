/*
 * Measures and clears the app's cache directories: the internal one always, and the external one
 * only when external storage is mounted. getCacheSize sums file lengths through calculateSize and
 * turns the total into a string with a unit. clearCache walks each tree through deleteRecursive,
 * which removes the cache directories themselves as well as their contents.
 */
package fm.wawa.music;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public final class CacheUtil {

	/**
	 * 获取缓存的大小
	 * 
	 * @param context
	 * @return
	 */
	public static String getCacheSize(Context context) {
		long fileSize = 0;
		String cacheSize = "0K";
		// 内部存储/data/data/pkg/cache
		File cacheDir = context.getCacheDir();
		fileSize += calculateSize(cacheDir);
		// 如果有外部存储先获取外部存储缓存大小
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// /storage/emulated/0/Android/package/cache
			File extCacheDir = context.getExternalCacheDir();
			fileSize += calculateSize(extCacheDir);
		}
		// The byte total is turned into kilobytes, and each branch divides by 1024 again to choose
		// the unit; for example, 3,145,728 bytes gives 3072.0 KB, which is not under 1024, so the
		// MB branch prints "3.00MB".
		double cache = fileSize / 1024.0d;
		// Anything under 1024 bytes, including an empty cache, is reported as "0K".
		if (cache < 1) {
			cacheSize = "0K";
		} else if (cache / 1024.0d < 1) {
			// Going through Double.toString keeps the short decimal form, so rounding HALF_UP to
			// two places turns 1.5 into "1.50KB".
			BigDecimal fileSizeLong = new BigDecimal(Double.toString(cache));
			cacheSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		} else if (cache / 1024.0d / 1024.0d < 1) {
			BigDecimal fileSizeLong = new BigDecimal(Double.toString(cache / 1024.0d));
			cacheSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		} else if (cache / 1024.0d / 1024.0d / 1024.0d < 1) {
			BigDecimal fileSizeLong = new BigDecimal(Double.toString(cache / 1024.0d / 1024.0d));
			cacheSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		} else {
			BigDecimal fileSizeLong = new BigDecimal(cache / 1024.0d / 1024.0d / 1024.0d);
			cacheSize = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
		}
		return cacheSize;
	}

	/**
	 * 清除缓存
	 * 
	 * @param context
	 */
	public static void clearCache(Context context) {
		// 内部存储/data/data/pkg/cache
		File filesDir = context.getCacheDir();
		deleteRecursive(filesDir);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// /storage/emulated/0/Android/package/cache
			File extCacheDir = context.getExternalCacheDir();
			deleteRecursive(extCacheDir);
		}
	}

	/**
	 * 递归删除文件
	 * 
	 * @param file
	 * @return
	 */
	private static boolean deleteRecursive(File file) {
		// A null directory, such as when there is no external cache dir, counts as a failed
		// delete.
		if (file == null) {
			return false;
		}
		if (file.isDirectory()) {
			String[] children = file.list();
			// list() can return null, and then no children are visited; the loop stops at the
			// first child that fails to delete and leaves the remaining ones in place.
			for (int i = 0; children != null && i < children.length; i++) {
				boolean success = deleteRecursive(new File(file, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory itself is deleted once its children are gone, so a cache root passed in is
		// removed as well.
		return file.delete();
	}

	/**
	 * 递归获取文件大小
	 * 
	 * @param dir
	 * @return
	 */
	private static long calculateSize(File dir) {
		long size = 0;
		// Any exception, such as listFiles returning null for an unreadable or missing directory,
		// is caught, so that directory adds nothing beyond what was summed before the failure.
		try {

			File[] fs = dir.listFiles();
			for (int i = 0; i < fs.length; i++) {
				if (fs[i].isDirectory())
					size += calculateSize(fs[i]);
				else {
					size += fs[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}
