// Stand-in for the outside library com.jalvivik.core (networking): a request to a Link, sent with the
// given OkHttp client, whose reply the transformer turns into a Response.
package com.jalvivik.core.networking

import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

class Request(
    val link: Link,
    val client: OkHttpClient,
    val transformer: (okhttp3.Response) -> Response<*>,
    val body: String? = null
) {
    /** The OkHttp request: the link's method (POST when there is a body), URL and headers. */
    fun builder(): okhttp3.Request.Builder = okhttp3.Request.Builder().url(link.url()).apply {
        link.headers.forEach { (name, value) -> header(name, value) }
        val method = if (body != null && link.method == "GET") "POST" else link.method
        method(method, body?.toRequestBody())
    }
}
