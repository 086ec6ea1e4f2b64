// Stand-in for PictureSelector v3's SandboxTransformUtils; not served by any registry.
// Copies a (content) path into the app's own files so it can be read as a plain file.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SandboxTransformUtils {
    public static File sandboxDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "Sandbox");
        dir.mkdirs();
        return dir;
    }

    /** The copy's absolute path, or null when the source cannot be read. */
    public static String copyPathToSandbox(Context context, String url, String mineType) {
        if (context == null || url == null) return null;
        String ext = mineType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mineType) : null;
        File target = new File(sandboxDir(context), DateUtils.getCreateFileName("IMG_") + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = url.startsWith("content://") || url.startsWith("file://")
                ? context.getContentResolver().openInputStream(Uri.parse(url)) : new FileInputStream(url);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return target.getAbsolutePath();
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }
}
