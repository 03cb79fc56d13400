/*
 * Each createService call builds a new Retrofit with Gson conversion, so services made with
 * different base URLs never share one instance.
 */
package photo.music.video.menphoto.suiteditor.callerid.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the backend; callbacks run on the main thread.
 */
public class RetrofitInstance {
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // A new handler is made on every call, and its post method is used as the callback
        // executor, so each callback is queued instead of run on the network thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build()
                .create(serviceClass);
    }
}
