package app.storage;

import java.io.File;
import java.util.Set;

/** Size and clearing of the app's cache folders. */
public final class CacheFiles {
    private CacheFiles() {
    }

    /** Total bytes of the files under dir, counted recursively; a null or missing dir counts 0. */
    public static long directorySize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0L;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long total = 0L;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                total += directorySize(child);
            }
        }
        return total;
    }

    /**
     * Deletes everything inside dir, the folder itself staying, except the direct children named in
     * keep. A null or missing dir is left alone.
     */
    public static void deleteContents(File dir, Set<String> keep) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!keep.contains(child.getName())) {
                deleteRecursively(child);
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
