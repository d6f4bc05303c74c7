/*
 * Drives periodic poll ticks. On first start it builds a CadenceCoordinator from the event-edge
 * retry policy in the configuration and caches it. It then runs an Rx interval at the
 * coordinator's interval in seconds and emits on onTick on the main thread. processResponse
 * updates the cached interval, or raises it when there is no response, then restarts the timer.
 * Every entry point locks the instance, which guards the coordinator and the subscription.
 */
package com.jalnovo.sdk.internal.eventedge

import androidx.annotation.VisibleForTesting
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

class DefaultHttpPollingTimer @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val transactionProvider: Provider<ServiceTransaction>
) : HttpPollingTimer {

    override val onTick: RawEmitter<Any> = RawEmitter()

    private var cadenceCoordinator: CadenceCoordinator? = null
    private var timerSubscription: Disposable? = null

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createOrGetCadenceCoordinator(): Single<CadenceCoordinator> {
        // Once cached, the coordinator is reused and no configuration is fetched. Until then, each
        // call takes a new transaction and fetches the configuration again.
        return cadenceCoordinator?.let {
            Single.just(it)
        } ?: configurationProvider.getConfiguration(transactionProvider.get()).map {
            val retryPolicy = it.services.eventEdge.envelope.bufferDefaults.retryPolicy
            CadenceCoordinator(
                initialInterval = 30,
                intervalCap = retryPolicy.delayPeriodMaximum,
                bufferIntervals = 30,
                backoffFactor = 1 / retryPolicy.delayPeriodMultiplier,
                growthRate = retryPolicy.delayPeriodMultiplier)

        }.doOnSuccess {
            // The coordinator is cached only on success, so a failed configuration fetch leaves
            // the field null and the next start tries again.
            cadenceCoordinator = it
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun emitOnTick() {
        onTick.emit(Any())
    }

    /**
     * Adjusts the polling interval from the response (or raises it when there is no response)
     * and restarts the timer.
     */
    @Synchronized
    override fun processResponse(pollResponse: PollResponse?) {
        // Before the first successful start the coordinator is null, so the response only triggers
        // the restart.
        if (pollResponse != null) {
            cadenceCoordinator?.apply {
                interval = pollResponse.pollingInterval
            }
        } else {
            cadenceCoordinator?.apply {
                raiseInterval()
            }
        }

        // Stopping first is required because startTimer does nothing while a subscription exists,
        // so the new interval would never be read. For example, pollingInterval 10 makes the
        // restarted timer first tick 10 seconds after the restart and then every 10 seconds.
        stopTimer()
        startTimer()
    }

    /**
     * The timer fires every interval seconds on the main thread
     * and continues to fire until stopTimer is called.
     */
    @Synchronized
    override fun startTimer() {
        if (timerSubscription == null) {
            timerSubscription = createOrGetCadenceCoordinator()
                .flatMapObservable { cadenceCoordinator ->
                    Observable.interval(cadenceCoordinator.interval, TimeUnit.SECONDS)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    emitOnTick()
                }, {
                    // Errors are otherwise ignored; the finished subscription is cleared so the
                    // next start runs again.
                    synchronized(this) {
                        if (timerSubscription?.isDisposed == true) {
                            timerSubscription = null
                        }
                    }
                })
        }
    }


    @Synchronized
    override fun stopTimer() {
        timerSubscription?.dispose()
        timerSubscription = null
    }
}
