package i3;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import b3.b_2;
import b3.g_2;
import b3.h_2;

/**
 * Stand-in for the downloader's DownloadRequest (PRDownloader-like): d() downloads the url on a worker thread into
 * dir/file.temp, renamed to dir/file when done; listeners run on the main looper, in order.
 */
public class a_2 {
    public b3.d_2 l;
    public b3.e_2 n;
    public b3.c_2 o;
    public volatile h_2 status = h_2.UNKNOWN;
    public final d_2 request;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(d_2 request) {
        this.request = request;
    }

    public int d(b_2 listener) {
        int id = (request.url + File.separator + request.dirPath + File.separator + request.fileName).hashCode();
        status = h_2.RUNNING;
        d.b_2.requests.put(id, this);
        new Thread(() -> run(listener)).start();
        return id;
    }

    public void run(b_2 listener) {
        if (n != null) handler.post(n::a);
        File file = new File(request.dirPath, request.fileName);
        File temp = new File(request.dirPath, request.fileName + ".temp");
        try {
            URLConnection connection = new URL(request.url).openConnection();
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int count; (count = in.read(buffer)) > 0; ) {
                    if (status == h_2.PAUSED) {
                        if (o != null) handler.post(o::onPause);
                        return;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    g_2 progress = new g_2(done, total);
                    if (l != null) handler.post(() -> l.a(progress));
                }
            }
            if (!temp.renameTo(file)) throw new IOException("rename failed: " + temp);
            status = h_2.COMPLETED;
            handler.post(listener::b);
        } catch (IOException e) {
            status = h_2.FAILED;
            handler.post(() -> listener.a(new b3.a_2()));
        }
    }
}
