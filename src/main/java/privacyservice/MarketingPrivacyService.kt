package privacyservice

import android.app.Activity
import consentsdk.ConsentSdk
import io.reactivex.Completable
import io.reactivex.Observable

/** Drives the consent-management SDK: its settings view over a screen and the user's consent changes. */
class MarketingPrivacyService(private val sdk: ConsentSdk) {

    /** Reads the stored consent on the subscribing thread, then completes once the settings view shows over [activity]. */
    fun loadSettingsView(activity: Activity): Completable = Completable.create { emitter ->
        sdk.showSettingsView(activity) { emitter.onComplete() }
    }

    fun closeSettingsView(activity: Activity): Completable = Completable.fromAction { sdk.closeSettingsView(activity) }

    /** Each change of the user's marketing consent (true when given). */
    fun privacyChanges(): Observable<Boolean> = Observable.create { emitter ->
        val listener: (Boolean) -> Unit = { emitter.onNext(it) }
        sdk.addConsentListener(listener)
        emitter.setCancellable { sdk.removeConsentListener(listener) }
    }
}
