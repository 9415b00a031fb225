package app.imagecache;

import app.core.n_2;

import c1.g0_2;

import java.io.File;

import tt.s_2;

public class ImageCacheUtils extends n_2 {
    public static final void clearDirectory(File file) {
        xs.b_2 it = new FileTreeWalk(file).new WalkIterator();
        boolean isOk = true;
        while (it.hasNext()) {
            File cacheFile = (File) it.next();
            // A file that is already missing counts as removed. Once isOk turns false, it stays
            // false for the rest of the walk.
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
        int firstSeparator = s_2.i0(path, separatorChar, 0, false, 4);
        int rootLength;
        if (firstSeparator == 0) {
            if (path.length() > 1 && path.charAt(1) == File.separatorChar) {
                int hostEnd = s_2.i0(path, File.separatorChar, 2, false, 4);
                if (hostEnd >= 0) {
                    int shareEnd = s_2.i0(path, File.separatorChar, hostEnd + 1, false, 4);
                    // The root keeps the separator at shareEnd. With no later separator, the whole
                    // path is the root.
                    rootLength = shareEnd >= 0 ? shareEnd + 1 : path.length();
                } else {
                    rootLength = 1;
                }
            } else {
                rootLength = 1;
            }
        } else if (firstSeparator > 0 && path.charAt(firstSeparator - 1) == ':') {
            // For example, firstSeparator 2 with ':' at index 1 gives a root of 3 characters.
            rootLength = firstSeparator + 1;
        } else {
            rootLength = firstSeparator == -1 && s_2.d0(path, ':') ? path.length() : 0;
        }
        // Only a path without a root is placed under file. An empty base yields plain image_cache.
        if (rootLength <= 0) {
            String base = file.toString();
            cacheDir = base.length() != 0 && !s_2.d0(base, File.separatorChar)
                    ? new File(g0_2.f(base).append(File.separatorChar).append(cacheDir).toString()) : new File(base + cacheDir);
        }
        return cacheDir;
    }
}
