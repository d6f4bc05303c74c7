package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.squareup.moshi.JsonClass
import io.reactivex.Completable

/** Sends telemetry events to a telemetry endpoint. */
interface TelemetryClient

/** The client part of a telemetry event. */
interface TelemetryClientPayload

/** A client that posts to the link [linkSelector] picks from the services. */
open class DefaultTelemetryClient(
    protected val configurationProvider: ConfigurationProvider,
    protected val converters: ConverterProvider,
    protected val linkSelector: (Services) -> Link,
    protected val validateSelector: (Services) -> Boolean,
    protected val responseHandler: ResponseHandler<ValidatedTelemetryResponse?>
) : TelemetryClient

/** The telemetry service's reply: its request id, when to send again, and the validation results. */
data class ValidatedTelemetryResponse(
    val requestId: String?,
    val replyAfter: Long?,
    val responses: List<ValidationEventResponse>?
)

/** The validation result of one event. */
@JsonClass(generateAdapter = true)
class ValidationEventResponse

/** Buffers events until they are sent. */
interface EventBuffer

/** Keeps unsent telemetry events. */
interface TelemetryStorage

/** Settings of the telemetry services applied to a buffer. */
interface ServicesConfiguration

/** An event with its validation result. */
interface DustEventValidated

/** Decides what to do when sending telemetry fails. */
interface ErrorHandler

/** Does nothing about a failure. */
class NoOpRecoverHandler : ErrorHandler

/** Pauses and resumes the SDK's telemetry with the app. */
interface TelemetryManager {
    fun suspend(): Completable

    fun resume(resetConnection: Boolean): Completable
}
