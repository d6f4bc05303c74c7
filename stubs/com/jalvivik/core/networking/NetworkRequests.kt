// Stand-in for the outside library com.jalvivik.core (networking): makes Requests and runs them.
package com.jalvivik.core.networking

import io.reactivex.Single
import okhttp3.Call
import okhttp3.OkHttpClient

object NetworkRequests {

    fun createRequest(
        link: Link,
        client: OkHttpClient,
        transformer: (okhttp3.Response) -> Response<*>,
        body: String
    ) = Request(link, client, transformer, body)

    fun createGetRequest(link: Link, client: OkHttpClient, transformer: (okhttp3.Response) -> Response<*>) =
        Request(link.copy(method = "GET"), client, transformer)

    fun newCall(request: Request): Call = request.client.newCall(request.builder().build())

    /** Runs the call when subscribed and hands its reply to the request's transformer. */
    fun asSingle(request: Request, call: Call): Single<Response<*>> =
        Single.fromCallable { call.execute().use { request.transformer(it) } }
}
