// Stand-in for PictureSelector v3's cache cleaner; not served by any registry.
// Deletes the selector's sandbox copies and the compressed files.
package com.luck.picture.lib.manager;

import android.content.Context;

import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;

public class PictureCacheManager {
    /**
     * Ignores type here, emptying the whole sandbox; the library clears only that type's files.
     */
    public static void deleteCacheDirFile(Context context, int type) {
        deleteDir(SandboxTransformUtils.sandboxDir(context));
    }

    public static void deleteAllCacheDirFile(Context context) {
        deleteDir(SandboxTransformUtils.sandboxDir(context));
        deleteDir(new File(context.getCacheDir(), "luban_disk_cache"));
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteDir(f);
            f.delete();
        }
    }
}
