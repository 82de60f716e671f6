/*
 * Deletes a file or a whole directory tree, depth first.
 */
package com.melrivik.suixingou.common.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除文件或目录(连同目录下的所有内容), 为null或不存在时什么也不做
     */
    public static boolean deleteFile(File file) {
        if (null == file || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error; those children are skipped, and the
            // directory's own delete then fails while it is not empty.
            File[] children = file.listFiles();
            if (null != children) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // Only this delete's result is returned; failures on children show up here only when they
        // leave the directory non-empty.
        return file.delete();
    }
}
