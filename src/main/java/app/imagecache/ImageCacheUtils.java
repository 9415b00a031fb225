/*
 * Deletes a file tree and builds the path of an image_cache directory under a given base.
 * clearDirectory walks bottom-up, so each directory's contents are deleted before the directory
 * itself. resolveImageCacheDir joins the fixed relative name to the base unless that name has a
 * root prefix.
 */
package app.imagecache;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public class ImageCacheUtils {
    public static final void clearDirectory(File file) {
        Iterator<File> it = FilesKt.walkBottomUp(file).iterator();
        boolean isOk = true;
        while (it.hasNext()) {
            File cacheFile = (File) it.next();
            // A file that fails to delete but no longer exists does not count as a failure; once
            // isOk is false it stays false.
            if (!(cacheFile.delete() || !cacheFile.exists()) || !isOk) {
                isOk = false;
            }
        }
    }

    public static final File resolveImageCacheDir(File file) {
        File cacheDir = new File("image_cache");
        String path = cacheDir.getPath();
        char separatorChar = File.separatorChar;
        // Length of the root prefix of the cache path; a rooted path is returned as it is.
        int firstSeparator = StringsKt.indexOf(path, separatorChar, 0, false);
        int rootLength;
        if (firstSeparator == 0) {
            // With two leading separators the root runs through the second separator after them,
            // so //host/share/x gives 13.
            if (path.length() > 1 && path.charAt(1) == File.separatorChar) {
                int hostEnd = StringsKt.indexOf(path, File.separatorChar, 2, false);
                if (hostEnd >= 0) {
                    int shareEnd = StringsKt.indexOf(path, File.separatorChar, hostEnd + 1, false);
                    rootLength = shareEnd >= 0 ? shareEnd + 1 : path.length();
                } else {
                    rootLength = 1;
                }
            } else {
                rootLength = 1;
            }
        } else if (firstSeparator > 0 && path.charAt(firstSeparator - 1) == ':') {
            rootLength = firstSeparator + 1;
        } else {
            rootLength = firstSeparator == -1 && StringsKt.endsWith(path, ':', false) ? path.length() : 0;
        }
        if (rootLength <= 0) {
            String base = file.toString();
            // A separator is added only when the base is non-empty and lacks a trailing one:
            // /data/cache gives /data/cache/image_cache, and an empty base gives image_cache.
            cacheDir = base.length() != 0 && !StringsKt.endsWith(base, File.separatorChar, false)
                    ? new File(new StringBuilder(base).append(File.separatorChar).append(cacheDir).toString()) : new File(base + cacheDir);
        }
        return cacheDir;
    }
}
