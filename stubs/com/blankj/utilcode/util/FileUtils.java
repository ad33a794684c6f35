// Stand-in for a utilcode file helper: the file name of a path.
package com.blankj.utilcode.util;

public final class FileUtils {

    /** The text after the last '/', the whole path when it has none, or "" for null. */
    public static String getFileName(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }
}
