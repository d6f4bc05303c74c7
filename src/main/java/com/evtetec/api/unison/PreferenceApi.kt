/*
 * Declares Retrofit calls for reading, saving and deleting preferences. Each call targets a full
 * URL that the caller passes through @Url, not a path relative to the base URL.
 */
package com.evtetec.api.unison

import com.evtetec.api.unison.raw.preference.Preference
import com.evtetec.api.unison.raw.preference.Preferences
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import sc.ContentType

interface PreferenceApi {

    @GET
    fun allPreferences(
            @Url url: String
    ): Single<Preferences>

    @POST
    fun savePreferences(
            @Url url: String,
            @Body preferences: List<Preference>
    ): Completable

    /**
     * The content type is sent as the "type" query parameter, and the Completable only signals
     * success or failure.
     */
    @DELETE
    fun deletePreference(
            @Url url: String,
            @Query("type") contentType: ContentType
    ): Completable

}
