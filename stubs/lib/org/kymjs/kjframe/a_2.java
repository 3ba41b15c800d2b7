// Stand-in for KJFrame's KJBitmap under its obfuscated name org.kymjs.kjframe.a_2 (KJFrame is not
// served by any registry), with the two calls the app makes:
// a(View, path, loadingRes, width, height, callback) = display a local image file in an ImageView,
// a(Context, url, path, async, callback) = saveImage: download a URL into a file, then call back.
package org.kymjs.kjframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.kymjs.kjframe.b.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Shows the image file at path (scaled down to about width x height when they are set); loadingRes if it cannot be read. */
    public void a(View view, String path, int loadingRes, int width, int height, k callback) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (callback != null) {
                callback.a();
            }
        } else {
            imageView.setImageResource(loadingRes);
            if (callback != null) {
                callback.a(-1, "cannot decode " + path);
            }
        }
    }

    /** Downloads url into the file at path on a worker thread and reports to the callback on the main thread. */
    public void a(Context context, final String url, final String path, boolean async, final k callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code != 200) {
                        fail(callback, code, "HTTP " + code);
                        return;
                    }
                    long total = connection.getContentLength();
                    long current = 0;
                    file.getParentFile().mkdirs();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            current += n;
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    final long count = total, done = current;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.a(count, done);
                                callback.a();
                            }
                        }
                    });
                } catch (Exception e) {
                    file.delete();
                    fail(callback, -1, String.valueOf(e));
                }
            }
        }).start();
    }

    private void fail(final k callback, final int errorNo, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a(errorNo, msg);
                }
            }
        });
    }
}
