package unnamed

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.NetworkRequests
import com.jalvivik.core.networking.Request
import io.reactivex.Single

/** Runs [request] now and returns what its handler made of the reply; the request is logged as [dustEvent]. */
@Suppress("UNCHECKED_CAST")
fun <T> performServiceRequest(request: Request, transaction: ServiceTransaction, dustEvent: String): T {
    transaction.logDust(dustEvent, request.link.url(), LogLevel.DEBUG)
    return NetworkRequests.asSingle(request, NetworkRequests.newCall(request)).blockingGet().body as T
}

/** The key a transaction's service interaction for [link] is kept under. */
fun interactionKeyOf(link: Link): String = link.url()

/** The id the SDK gave the request (its X-Request-ID header). */
val okhttp3.Request.requestReasonKey: String? get() = header("X-Request-ID")

/** The start of a reply's body, kept with the error the reply caused. */
fun dustPayloadOf(response: okhttp3.Response): String = response.peekBody(2048).string()

/** Carries the body of the reply that caused the error it is added to. */
class DustServerPlayloadException(payload: String) : Exception(payload)

/** Runs the request when subscribed and gives what its handler made of the reply; logged as [dustEvent]. */
@Suppress("UNCHECKED_CAST")
fun <T> Request.toSingle(transaction: ServiceTransaction, dustEvent: String? = null): Single<T> =
    Single.defer {
        dustEvent?.let { transaction.logDust(it, link.url(), LogLevel.DEBUG) }
        NetworkRequests.asSingle(this, NetworkRequests.newCall(this)).map { it.body as T }
    }
