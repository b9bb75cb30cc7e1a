/*
 * Chain step, with priority 3, that extracts the item's downloaded archive into the folder
 * DynamicResourceFileUtil.l gives. It then checks that the file DynamicResourceFileUtil.m names is
 * present.
 */
package com.talvetra.resdownloader.chain;

import com.talvetra.resdownloader.DynamicResourceFileUtil;
import com.talvetra.resdownloader.DynamicResourceItem;
import com.talvetra.resdownloader.utils.FileUtil;

import java.io.File;

/**
 * 释放资源包zip文件
 */
public class UnZipHandler extends ChainHandler {

    public UnZipHandler() {
        super("UnZipHandler");
        setPriority(3);
    }

    @Override
    public boolean execute(final DynamicResourceItem item) {

        final File unZipFolder = DynamicResourceFileUtil.l();
        final File unZipFile = DynamicResourceFileUtil.m(item);

        if (!DynamicResourceFileUtil.a(unZipFile)) {
            reportError(9, "删除已经存在的解压文件失败");
            return false;
        }

        final File downloadFile = DynamicResourceFileUtil.d(item);

        //解压下载的zip文件
        boolean isUnzipSuccess = FileUtil.b(downloadFile.getAbsolutePath(), unZipFolder.getAbsolutePath());

        // Both conditions must hold: a true unzip result with the expected file absent still fails
        // with code 9.
        if (isUnzipSuccess && unZipFile.exists()) {
            return true;
        } else {
            reportError(9, "unzip failed");
            return false;
        }
    }
}
