// Stand-in for the PictureSelector compress module (a Luban fork); not served by any registry.
// Compresses for real on a background thread: samples the image down so its long side is about 1280 px
// and writes it as JPEG (PNG keeps PNG); files the filter refuses or below ignoreBy KB come back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreBy = 100;
        private OnRenameListener renameListener;
        private CompressionPredicate predicate;
        private OnNewCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<Uri> list) {
            if (list != null) sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) { ignoreBy = sizeKb; return this; }

        public Builder setRenameListener(OnRenameListener l) { renameListener = l; return this; }

        public Builder filter(CompressionPredicate p) { predicate = p; return this; }

        public Builder setCompressListener(OnNewCompressListener l) { listener = l; return this; }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(() -> {
                for (Uri uri : sources) {
                    final String source = uri.toString();
                    try {
                        final File out = compress(uri);
                        if (listener != null) main.post(() -> listener.onSuccess(source, out));
                    } catch (final Throwable e) {
                        if (listener != null) main.post(() -> listener.onError(source, e));
                    }
                }
            }, "luban").start();
        }

        private InputStream open(Uri uri) throws IOException {
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("file")) return new FileInputStream(uri.getPath());
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + uri);
            return in;
        }

        private long length(Uri uri) throws IOException {
            try (InputStream in = open(uri)) {
                long n = 0, r;
                byte[] buf = new byte[8192];
                while ((r = in.read(buf)) > 0) n += r;
                return n;
            }
        }

        File compress(Uri uri) throws IOException {
            String source = uri.toString();
            boolean wanted = predicate == null || predicate.apply(source);
            if (!wanted || length(uri) <= ignoreBy * 1024L) {
                if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new File(uri.getPath());
                return copy(uri, target(source, ".jpg"));
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + source);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only powers of two come out here: a 6000 px long side gives 4, since 6000/8 is below
            // 1280. The library instead picks its step from the aspect ratio and the side lengths.
            opts.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap;
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) throw new IOException("cannot decode " + source);
            boolean png = "image/png".equals(bounds.outMimeType);
            File out = target(source, png ? ".png" : ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // Unlike the library, this stub never reads the EXIF orientation, so a rotated
                // JPEG is written in its stored orientation.
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        static int sampleSize(int width, int height) {
            int longSide = Math.max(width, height);
            int size = 1;
            while (longSide / (size * 2) >= 1280) size *= 2;
            return size;
        }

        private File target(String source, String suffix) {
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            String name = renameListener != null ? renameListener.rename(source) : System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + suffix;
            return new File(dir, name);
        }

        private File copy(Uri uri, File out) throws IOException {
            try (InputStream in = open(uri); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            }
            return out;
        }
    }
}
