package com.talvetra.resdownloader.utils;

import com.core.glcore.util.FileUtil.ZipUtil;

import java.io.IOException;

/**
 * File helpers of the resource downloader.
 */
public class FileUtil {

    /** Unzips zipPath into destDir; false when it fails. */
    public static boolean b(String zipPath, String destDir) {
        try {
            ZipUtil.decompress(zipPath, destDir);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
