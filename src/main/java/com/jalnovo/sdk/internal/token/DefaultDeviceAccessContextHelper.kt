/*
 * Gets a device AccessContext for a transaction by asking DeviceManager for a device grant and
 * turning it into a TransactionResult, while recording success or failure in the internal session
 * state. getDeviceContext lets concurrent callers share one cached retrieval through
 * contextRetrievalInProgress, which deviceTransformer clears when that retrieval ends.
 * getOrCreateDeviceContext adds one recovery step: when the failure is an UnauthorizedException
 * whose cause matches "authenticationExpired", it resets the device grant and runs the reset
 * through the same transformer.
 */
package com.jalnovo.sdk.internal.token

import androidx.annotation.VisibleForTesting

import com.jalvivik.core.logging.LogDispatcher
import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.internal.device.DeviceManager
import com.jalnovo.sdk.internal.device.GrantTokenPair
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.TransactionResult
import com.jalnovo.sdk.internal.session.InternalSessionState
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.service.UnauthorizedException
import com.jalnovo.sdk.token.AccessContext

import io.reactivex.Single
import io.reactivex.SingleTransformer

import org.joda.time.DateTime

import javax.inject.Inject

class DefaultDeviceAccessContextHelper @Inject constructor(private val deviceManager: DeviceManager, private val internalSessionStateProvider: InternalSessionStateProvider, private val errorManager: ErrorManager) : DeviceAccessContextHelper {
    /**
     * Holds the retrieval currently in flight, where null means none is running; it is set under
     * the helper's lock and cleared by doFinally in deviceTransformer.
     */
    override var contextRetrievalInProgress: Single<TransactionResult<AccessContext>>? = null

    fun getDeviceContext(transaction: ServiceTransaction): Single<TransactionResult<AccessContext>> {
        // defer delays the check until subscription, so each subscriber sees the in-flight value
        // at that moment rather than when the Single was built.
        return Single.defer {
            // Locking on the helper makes the check and the assignment atomic, so two concurrent
            // subscribers start only one grant request.
            synchronized(this@DefaultDeviceAccessContextHelper) {
                var grantRetrieval = contextRetrievalInProgress
                if (grantRetrieval == null) {
                    LogDispatcher.debug(transaction, this@DefaultDeviceAccessContextHelper, "DeviceContextRequested", "TransactionId: ${transaction.id}")
                    val getGrantPair = Single.fromCallable {
                        deviceManager.getDeviceGrant(transaction, internalSessionStateProvider::safeSetInternalSessionState)
                    }
                        .compose(deviceTransformer(transaction))

                    val retrieval = getGrantPair.doOnError { throwable ->
                        LogDispatcher.debug(transaction, this@DefaultDeviceAccessContextHelper, "DeviceContextRetrievalFailed", "$throwable\nTransactionId: ${transaction.id}")
                    }
                    // It is stored before anyone subscribes, so later callers join this same
                    // cached retrieval until doFinally clears the field.
                    this@DefaultDeviceAccessContextHelper.contextRetrievalInProgress = retrieval
                    grantRetrieval = retrieval
                }
                grantRetrieval
            }
        }
    }

    override fun getOrCreateDeviceContext(transaction: ServiceTransaction): Single<TransactionResult<AccessContext>> {
        return getDeviceContext(transaction)
            .onErrorResumeNext { throwable: Throwable ->
                // Reset the device grant when the failure reports an expired authentication.
                if (isInvalidGrantException(throwable)) {
                    Single.fromCallable {
                        // The reset result goes through the same mapping, session-state updates
                        // and UnauthorizedException wrapping as a normal retrieval.
                        deviceManager.resetDeviceGrant(transaction, internalSessionStateProvider::safeSetInternalSessionState)
                    }
                        .compose(deviceTransformer(transaction))
                        .doOnError { throwable ->
                            LogDispatcher.debug(transaction, this, "DeviceContextResetFailed", "$throwable\nTransactionId: ${transaction.id}")
                        }
                } else {
                    // Any other failure, including an UnauthorizedException without the expired
                    // case, passes through unchanged.
                    Single.error(throwable)
                }
            }
    }

    @VisibleForTesting
    internal fun deviceTransformer(transaction: ServiceTransaction): SingleTransformer<GrantTokenPair, TransactionResult<AccessContext>> = SingleTransformer { single ->
        single.doOnError { throwable ->
            LogDispatcher.error(transaction, this@DefaultDeviceAccessContextHelper, "DeviceRegistrationFailure", throwable.message)

            // This step sees the raw error, before the later wrap into UnauthorizedException, and
            // non-service errors are wrapped with status 500 and the transaction id so that Failed
            // always holds a ServiceException.
            val serviceException = if (throwable is ServiceException) throwable else ServiceException.create(500, transaction.id, null, throwable)
            // Repeated failures raise the attempt count, so a previous Failed with 2 attempts
            // becomes Failed with 3 and the current time, while any other previous state starts a
            // fresh Failed.
            val newState = when (val previousState = internalSessionStateProvider.currentInternalSessionState) {
                is InternalSessionState.Failed -> {
                    InternalSessionState.Failed(serviceException, previousState.attempts + 1, DateTime.now())
                }
                else -> {
                    InternalSessionState.Failed(serviceException)
                }
            }
            internalSessionStateProvider.internalSessionState = newState
        }
            .flatMap { pair ->
                val accessContext = pair.token!!
                // On success the session moves to LoggedOut holding the new device context.
                internalSessionStateProvider.safeSetInternalSessionState(InternalSessionState.LoggedOut(accessContext))
                Single.just(TransactionResult(transaction, accessContext))
            }
            .onErrorResumeNext { throwable: Throwable ->
                Single.error(UnauthorizedException(transactionId = transaction.id, cause = throwable))
            }
            .doFinally { contextRetrievalInProgress = null }
            .cache()
    }

    /**
     * Returns true only for an UnauthorizedException whose cause is a ServiceException with
     * "authenticationExpired" among ErrorManager's cached matching cases; a null at any step gives
     * false.
     */
    private fun isInvalidGrantException(throwable: Throwable): Boolean {
        return (throwable as? UnauthorizedException)
            ?.cause
            ?.let { cause ->
                ((cause as? ServiceException)?.let { errorManager.getCachedMatchingCases(it) })?.contains("authenticationExpired")
            } ?: false
    }
}
