package com.evtetec.api.unison.component

import io.reactivex.Single

import component.ComponentModel

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Defines methods for retrieving component data.
 */
interface ComponentApi {

    /**
     * Retrieves component data.
     *
     * @param url  The endpoint URL to resolve to retrieve the component data.
     * @param snapshot An optional "snapshot" query parameter.
     */
    @GET
    fun component(@Url url: String, @Query("snapshot") snapshot: Long?): Single<ComponentModel>
}
