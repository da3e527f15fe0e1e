/*
 * Gives each process one disk cache over the wawa folder inside the app cache directory, held in a
 * static map keyed by folder path plus process id. Building a cache creates the folder if needed,
 * then creates a Store. The Store constructor starts a CacheScanner thread that fills in the file
 * count, total size and modification times in the background. Until that scan ends, those values
 * read as zero or empty.
 */
package fm.wawa.music.db;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 磁盘缓存，存储路径为应用cache路径下的wawa目录，每个进程各持有一个实例。
 * 创建时在后台线程中统计已有缓存文件的数量和总大小。
 */
public final class DiskCache
{

    private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();

    private static String getPidSuffix()
    {
        // For pid 1234 this yields "_1234", which is appended to the folder path to form the map
        // key.
        return "_" + android.os.Process.myPid();
    }

    /**
     * Returns the disk cache of this process, located in the app's getCacheDir()/wawa.
     */
    public static DiskCache getInstance(Context context)
    {
        File dir = new File(context.getCacheDir(), "wawa");
        // The lookup uses getAbsoluteFile() and the insert uses getAbsolutePath(), but both give
        // the same key text, because an absolute File prints as its absolute path.
        DiskCache diskCache = instances.get(dir.getAbsoluteFile() + getPidSuffix());
        if (diskCache == null)
        {
            diskCache = new DiskCache(dir, 50000000, Integer.MAX_VALUE);
            instances.put(dir.getAbsolutePath() + getPidSuffix(), diskCache);
        }
        return diskCache;
    }

    private Store store;

    private DiskCache(File dir, long maxCacheBytes, int maxCacheFiles)
    {
        // Throws if the folder is missing and can't be created, so construction never completes
        // without an existing directory.
        if (!dir.exists() && !dir.mkdirs())
        {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }
        store = new Store(dir, 50000000L, Integer.MAX_VALUE);
    }

    public final class Store
    {

        /**
         * Synchronized because the scanner thread fills it while other threads may read it.
         */
        final Map<File, Long> fileModTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        protected File directory;
        private final long maxSize;
        private final int maxCount;
        final AtomicLong totalSize;
        final AtomicInteger fileCount;

        private Store(File directory, long maxSize, int maxCount)
        {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();

            // Start a new scanner thread
            CacheScanner scanner = new CacheScanner(this);
            // The scan runs alongside the rest of construction and any later calls, and nothing
            // waits for it to finish.
            Thread scannerThread = new Thread(scanner);
            scannerThread.start();
        }
    }

}
