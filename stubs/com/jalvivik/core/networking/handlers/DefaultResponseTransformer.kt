// Stand-in for the outside library com.jalvivik.core (networking): applies a response transformer and
// maps what it throws through an exception handler.
package com.jalvivik.core.networking.handlers

import com.jalvivik.core.networking.Response

open class DefaultResponseTransformer(
    private val transformer: (okhttp3.Response) -> Response<*>,
    private val exceptionHandler: (Throwable) -> Throwable
) : (okhttp3.Response) -> Response<*> {

    override fun invoke(response: okhttp3.Response): Response<*> =
        try {
            transformer(response)
        } catch (t: Throwable) {
            throw exceptionHandler(t)
        }
}
