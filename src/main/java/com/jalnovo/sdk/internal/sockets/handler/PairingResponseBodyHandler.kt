/*
 * Converts an HTTP response body into a PairingResponse with the given converter, and closes the
 * body when done.
 */
package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.sockets.PairingResponse
import okhttp3.Response

class PairingResponseBodyHandler(private val converter: Converter) : Function1<Response, PairingResponse> {

    override fun invoke(response: Response): PairingResponse {
        return response.body.use { body ->
            converter.convert(body!!.source(), PairingResponse::class.java)
        }
    }
}
