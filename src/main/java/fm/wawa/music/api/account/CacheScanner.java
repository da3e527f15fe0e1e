package fm.wawa.music.api.account;

import java.io.File;

final class CacheScanner implements Runnable {
  CacheScanner(FileCache.CacheManager key) {
    cache = key;
  }

  // Counts the cached files and their total size, remembering each file's last modification time
  @Override
  public final void run() {
    int i = 0;
    int j = 0;
    File[] items = cache.directory.listFiles();
    // If listFiles returns null, nothing is updated and the earlier totals remain.
    if (items != null) {
      for (File item : items) {
        // Sums above 2,147,483,647 bytes wrap, because the running total is cast to int on each
        // step.
        j = (int) (j + item.length());
        ++i;
        cache.fileTimes.put(item, Long.valueOf(item.lastModified()));
      }
      cache.totalSize.set(j);
      cache.fileCount.set(i);
      return;
    }
  }

  final FileCache.CacheManager cache;
}
