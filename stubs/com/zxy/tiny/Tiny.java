// Stand-in for Tiny (com.zxy.tiny): Tiny.getInstance().source(path).asFile().withOptions(options)
// .compress(callback) decodes the image on a worker thread (scaled down by powers of two until
// its longer side is at most MAX_SIDE pixels), encodes it as JPEG at options.quality into a new
// file, and calls back on the main thread with that file's path, or with false and the error.
// The new file goes in the "tiny" folder of java.io.tmpdir (Android sets it to the app's cache
// directory), or next to the source file when that folder cannot be made; Tiny.init is not
// needed.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

    private static final int MAX_SIDE = 1920;
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public CompressEngine source(String path) {
        return new CompressEngine(path);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0 to 100. */
        public int quality = 76;
    }

    public static class CompressEngine {

        private final String path;

        CompressEngine(String path) {
            this.path = path;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(path);
        }
    }

    public static class FileCompressEngine {

        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String path) {
            this.path = path;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            if (options != null) this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String outfile = compressFile(path, options.quality);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(true, outfile, null);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(false, null, e);
                            }
                        });
                    }
                }
            }, "tiny-compress");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private static String compressFile(String path, int quality) throws IOException {
        if (path == null || !new File(path).isFile()) throw new IOException("no such image file: " + path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) throw new IOException("not an image: " + path);
        File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) dir = new File(path).getAbsoluteFile().getParentFile();
        File out = File.createTempFile("tiny-", ".jpg", dir);
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) throw new IOException("JPEG encoding failed");
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
