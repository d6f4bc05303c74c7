/*
 * Turns telemetry HTTP responses into ValidatedTelemetryResponse values. The handler accepts every
 * response, parses the body as validation events only for an exact application/json content type,
 * and reads the request id and reply-after value from headers; parseValidationResponseBody
 * deserializes the event list through the given Converter.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.networking.ConverterProvider

import java.lang.reflect.ParameterizedType

import okhttp3.Response

import okio.BufferedSource


fun createValidationResponseHandler(converters: ConverterProvider) = object : ResponseHandler<ValidatedTelemetryResponse?> {

    override fun handle(response: Response): ValidatedTelemetryResponse? {
        // Throws NullPointerException when the response has no body.
        val body = response.body!!.source()

        // An exact string match, so "application/json; charset=utf-8" takes the empty-list branch.
        val events = if ("application/json" == response.header("content-type")) {
            parseValidationResponseBody(body, converters.moshiIdentityConverter)
        } else {
            emptyList()
        }

        return ValidatedTelemetryResponse(
            requestId = response.headers["X-Request-ID"],
            replyAfter = response.headers["x-mlbam-reply-after"]?.toLong(),
            responses = events
        )
    }

    override fun canHandle(response: Response): Boolean {
        return true
    }
}

fun parseValidationResponseBody(
    source: BufferedSource,
    converter: Converter
): List<ValidationEventResponse>? {
    // Builds the runtime type List<ValidationEventResponse> so the converter knows the element
    // type to deserialize.
    val type: ParameterizedType =
        com.squareup.moshi.Types.newParameterizedType(MutableList::class.java, ValidationEventResponse::class.java)
    return converter.deserialize<List<ValidationEventResponse>?>(source, type)
}
