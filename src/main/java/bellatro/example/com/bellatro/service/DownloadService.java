/*
 * Runs each download request on the IntentService worker thread, one request after another. It
 * streams the response body to the destination file and reports progress through the optional
 * ResultReceiver, using result code UPDATE_PROGRESS and a "progress" int. Any exception along the
 * way, including a non-200 response or missing extras, ends in a single -1 report. A successful
 * download always ends with 100.
 */
package bellatro.example.com.bellatro.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 apk：把 extra "url" 下载到 extra "dest"，进度(0..100，失败 -1)经 "receiver" 回报
 */
public class DownloadService extends IntentService {

    public static final int UPDATE_PROGRESS = 8344;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        String dest = intent.getStringExtra("dest");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 becomes an exception, so the catch below reports -1.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length. In that case no intermediate progress is
            // sent, and only the final 100 appears.
            long total = connection.getContentLength();
            File file = new File(dest);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // 100 只在写完后发
                        int progress = (int) Math.min(99, done * 100 / total);
                        if (progress != last) {
                            last = progress;
                            send(receiver, progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            send(receiver, 100);
        } catch (Exception e) {
            send(receiver, -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Without a receiver, reporting does nothing instead of failing the download.
     */
    private void send(ResultReceiver receiver, int progress) {
        if (receiver == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("progress", progress);
        receiver.send(UPDATE_PROGRESS, data);
    }
}
