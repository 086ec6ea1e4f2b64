// Stand-in for PictureSelector v3's mime-type helpers; not served by any registry.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    public static final String PNG = ".png";
    public static final String JPG = ".jpg";

    public static String ofPNG() { return "image/png"; }

    public static String ofJPEG() { return "image/jpeg"; }

    public static String ofGIF() { return "image/gif"; }

    private static String lower(String url) {
        return url == null ? "" : url.toLowerCase(Locale.ROOT);
    }

    public static boolean isUrlHasImage(String url) {
        String u = lower(url);
        return u.endsWith(".png") || u.endsWith(".jpg") || u.endsWith(".jpeg") || u.endsWith(".gif")
                || u.endsWith(".webp") || u.endsWith(".bmp") || u.endsWith(".heic");
    }

    public static boolean isHasHttp(String path) {
        String u = lower(path);
        return u.startsWith("http") || u.startsWith("https");
    }

    public static boolean isUrlHasGif(String url) {
        return lower(url).endsWith(".gif");
    }

    public static boolean isHasGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    private PictureMimeType() {
    }
}
