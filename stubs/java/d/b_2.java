package d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import b3.h_2;
import i3.a_2;

/** Stand-in for the downloader's facade (PRDownloader-like): status and pause by request id. */
public class b_2 {
    public static final Map<Integer, a_2> requests = new ConcurrentHashMap<>();

    public static h_2 a(int id) {
        a_2 request = requests.get(id);
        return request == null ? h_2.UNKNOWN : request.status;
    }

    public static void b(int id) {
        a_2 request = requests.get(id);
        if (request != null && request.status == h_2.RUNNING) {
            request.status = h_2.PAUSED;
        }
    }
}
