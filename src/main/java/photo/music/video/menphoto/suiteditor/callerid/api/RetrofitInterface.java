/*
 * Declares two GET calls; each takes its whole path at call time through @Url instead of a fixed
 * annotation path.
 */
package photo.music.video.menphoto.suiteditor.callerid.api;

import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.Response;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RetrofitInterface {
    /**
     * The suit catalogue at path, relative to the base URL.
     */
    @GET
    Call<Response> getSuitCategory(@Url String path);

    /**
     * Returns the background list, decoded by the converter the service was built with.
     */
    @GET
    Call<BackgroundPojo.BgResponse> getBackgrounds(@Url String path);
}
