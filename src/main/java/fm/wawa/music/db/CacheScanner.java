/*
 * Runs once on a background thread started by DiskCache.Store, listing the store's directory and
 * recording three things in the store's shared fields: each file's last-modified time, the file
 * count and the total byte size.
 */
package fm.wawa.music.db;

import java.io.File;

final class CacheScanner implements Runnable
{

    final DiskCache.Store store;

    CacheScanner(DiskCache.Store store)
    {
        this.store = store;
    }

    @Override
    public final void run()
    {
        File[] files = store.directory.listFiles();
        // listFiles returns null if the directory can't be read, and then the counters stay at
        // zero.
        if (files != null)
        {
            int totalSize = 0;
            int fileCount = 0;
            for (File file : files)
            {
                totalSize += file.length();
                fileCount++;
                store.fileModTimes.put(file, file.lastModified());
            }
            store.totalSize.set(totalSize);
            store.fileCount.set(fileCount);
        }
    }
}
