/*
 * Fetches one media item by id and type through a Retrofit interface. The interface is created
 * once for each repository.
 */
package media

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Reads media items from the content API. */
class MediaRepository(retrofit: Retrofit) {

    private val api = retrofit.create(MediaApi::class.java)

    fun getMedia(id: String, type: String): Single<Media> = api.media(id, type)

    private interface MediaApi {
        // Resolved against the Retrofit base URL, for example media/42?type=video.
        @GET("media/{id}")
        fun media(@Path("id") id: String, @Query("type") type: String): Single<Media>
    }
}
