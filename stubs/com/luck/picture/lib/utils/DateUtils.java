// Stand-in for PictureSelector v3's DateUtils; not served by any registry.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DateUtils {
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
    private static final Random RANDOM = new Random();

    /** A file name made of the prefix, the time and a random tail, e.g. CMP_20240101120000000123. */
    public static String getCreateFileName(String prefix) {
        synchronized (FORMAT) {
            return prefix + FORMAT.format(new Date()) + (100 + RANDOM.nextInt(900));
        }
    }
}
