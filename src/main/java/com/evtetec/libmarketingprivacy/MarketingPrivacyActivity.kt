/*
 * Drives a Compose screen from a loading flag while the marketing privacy service opens its
 * settings view, subscribing on the IO scheduler and reporting back on the main one. The lateinit
 * fields are read in onCreate, so injectDependencies has to run before it. Each privacy change
 * from the service is forwarded through the courier as an event. All subscriptions share one
 * composite that is disposed in onDestroy, just after a close of the settings view is requested.
 */
package com.evtetec.libmarketingprivacy

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import base.BaseActivity
import errors.ErrorEvent
import events.PrivacyChangedEvent
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import messaging.Courier
import privacydeps.MarketingPrivacyDependencies
import privacyservice.MarketingPrivacyService
import privacyui.MarketingPrivacyScreen
import io.reactivex.rxkotlin.addTo

class MarketingPrivacyActivity : BaseActivity() {
    private lateinit var marketingPrivacyService: MarketingPrivacyService
    private lateinit var courier: Courier
    private lateinit var mainScheduler: Scheduler
    private lateinit var ioScheduler: Scheduler

    /**
     * Fills the lateinit fields. Reading any of them before this call throws
     * UninitializedPropertyAccessException.
     */
    fun injectDependencies(dependencies: MarketingPrivacyDependencies) {
        marketingPrivacyService = dependencies.marketingPrivacyService()
        courier = dependencies.courier()
        mainScheduler = dependencies.mainScheduler()
        ioScheduler = dependencies.ioScheduler()
    }

    private val disposables = CompositeDisposable()
    /**
     * Starts true, so the first composition shows loading. Because it is Compose state, each write
     * recomposes the content set in onCreate.
     */
    private val loadingState = mutableStateOf(true)

    private fun loadPrivacySettings() {
        // Results arrive on the main scheduler, so loadingState is written on the main thread.
        // Success and failure both clear the flag, and a failure also reports the error and
        // finishes the activity.
        marketingPrivacyService.loadSettingsView(this)
            .observeOn(mainScheduler)
            .subscribeOn(ioScheduler)
            .subscribe(
                { loadingState.value = false },
                { error ->
                    loadingState.value = false
                    courier.send(ErrorEvent("Failed to show Marketing Privacy load settings view, finishing activity", error))
                    finish()
                }
            ).addTo(disposables)
    }

    /**
     * No scheduler is applied, so each event is sent on whatever thread the service's stream emits
     * on.
     */
    private fun observePrivacyChanges(): Disposable = marketingPrivacyService.privacyChanges().subscribe {
        courier.send(PrivacyChangedEvent)
    }.addTo(disposables)

    private fun flushPrivacySettings() {
        // A close error is reported, then turned into completion by onErrorComplete.
        marketingPrivacyService.closeSettingsView(this)
            .doOnError(
                { error ->
                    courier.send(ErrorEvent("Failed to show Marketing Privacy load settings view, finishing activity", error))
                }
            )
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            MarketingPrivacyScreen(loadingState.value)
        }

        // Called after setContent, so the screen has already composed once with loadingState still
        // true.
        loadPrivacySettings()
        observePrivacyChanges()
    }

    override fun onDestroy() {
        // The close subscription joins the same composite that is disposed on the next line.
        flushPrivacySettings()
        disposables.dispose()
        super.onDestroy()
    }
}
