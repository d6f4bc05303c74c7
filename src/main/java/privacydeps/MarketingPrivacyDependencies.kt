package privacydeps

import io.reactivex.Scheduler
import messaging.Courier
import privacyservice.MarketingPrivacyService

/** What the marketing privacy screen needs from the app. */
interface MarketingPrivacyDependencies {
    fun marketingPrivacyService(): MarketingPrivacyService
    fun courier(): Courier
    fun mainScheduler(): Scheduler
    fun ioScheduler(): Scheduler
}
