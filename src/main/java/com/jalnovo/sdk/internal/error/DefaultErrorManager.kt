/*
 * Turns a ServiceException into a lazy sequence of case names by testing it against
 * ServiceExceptionCaseMatch entries. The entries come first from a cache of cases pushed through
 * an injected PublishSubject, then from either a built-in ordered table or a caller-supplied
 * sequence. The constructor subscribes to the subject on the io scheduler, and each emission
 * replaces the whole cache through refreshCache; stream errors go to a LogDispatcher obtained from
 * the provider. A lookup copies the cache under the same instance lock that refreshCache takes,
 * appends the other cases, keeps those whose isInstance accepts the exception and maps each one to
 * a name. The unsupportedFeature case is reported under the feature text found in the exception's
 * errors rather than under its own name.
 */
package com.jalnovo.sdk.internal.error

import android.annotation.SuppressLint

import com.jalvivik.core.logging.LogDispatcher
import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.error.ServiceExceptionCaseMatch
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.exception.CommonPropertiesEmptyException
import com.jalnovo.sdk.service.ForbiddenException
import com.jalnovo.sdk.service.InvalidRequestException
import com.jalnovo.sdk.service.NetworkConnectionException
import com.jalnovo.sdk.service.ServerErrorException
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.service.ServiceRequestException

import io.reactivex.subjects.PublishSubject

import javax.inject.Provider

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject



/**
 * Silences the lint check on ignored Rx return values, because the Disposable returned by
 * subscribe in init is not stored anywhere.
 */
@SuppressLint("CheckResult")
internal class DefaultErrorManager @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val transactionProvider: Provider<LogDispatcher>,
    exceptionsUpdateNotifier: PublishSubject<List<ServiceExceptionCaseMatch>>
) : ErrorManager {

    private val configErrorCasesCache = mutableListOf<ServiceExceptionCaseMatch>()

    /**
     * Nothing runs until init subscribes. Property initializers and init blocks run in declaration
     * order, so this field must stay above init or init would see it unset. With a PublishSubject,
     * subscribeOn only moves the act of subscribing onto an io thread; doOnNext still runs on
     * whichever thread calls onNext. That is why refreshCache takes its own lock.
     */
    private val errorCaseObservable = exceptionsUpdateNotifier
        .doOnNext {
            // Runs as a side effect for every emitted list, before the empty onNext handler in
            // init.
            refreshCache(it)
        }

    /**
     * PublishSubject does not replay, so only lists emitted after this subscription is in place on
     * the io thread reach the cache. Anything emitted earlier is lost, and the cache stays empty
     * until the next emission.
     */
    init {
        // Keeps the configured error cases cache in sync with every update notification.
        errorCaseObservable
            .subscribeOn(Schedulers.io())
            .subscribe(
                {},
                {
                    // Errors signalled by the subject, or thrown by refreshCache inside doOnNext,
                    // arrive here and are logged through a LogDispatcher fetched from the provider
                    // at that moment. Under the Rx contract, onError ends the subscription, so
                    // later notifications no longer refresh the cache.
                    transactionProvider.get().error(it)
                }
            )
    }

    /**
     * Held in its own field so that mapToName can recognise it, and also placed in the built-in
     * table. mapToName compares only the name, so any case named "unsupportedFeature", including
     * one from the configuration cache or an override, is renamed the same way.
     */
    private val unsupportedFeatureCaseMatch = ServiceExceptionCaseMatch(
        name = "unsupportedFeature",
        code = "client.unsupported-feature"
    )

    /**
     * Built-in cases, tested after the configured ones and in this order, which becomes the order
     * of the returned names. Entries overlap: "invalid.payment.method.id" and
     * "invalid.card.security.code" each appear in two entries, and two entries share the name
     * "userProfileNotFound". Several predicates compare exact classes with javaClass ==, so
     * subclasses of NetworkConnectionException, ServerErrorException, InvalidRequestException or
     * ServiceRequestException fail them. In contrast, mediaNotAllowed uses `is` and accepts any
     * ForbiddenException, subclasses included, as long as none of its error codes is one of the
     * nine listed. For example, a ForbiddenException carrying "blackout" is kept out of
     * mediaNotAllowed.
     */
    private val cases =
        sequenceOf(
        ServiceExceptionCaseMatch(
            name = "upgradeRequired",
            code = "platform.client.upgrade.required"
        ),

        ServiceExceptionCaseMatch(
            name = "websocketNotIdle",
            code = "websocket.not.idle"
        ),

        ServiceExceptionCaseMatch(
            name = "authorizationInvalidated",
            errorReasons = listOf(
                    ServiceError(
                        code = "access-token.invalid",
                        description = "auth.expired"
                    ),
                    ServiceError(
                        code = "access-token.invalid",
                        description = "auth.invalidated"
                    )
                )
        ),

        ServiceExceptionCaseMatch(
            name = "accountCreateFailed",
            code = "account.create.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "accountArchived",
            code = "account.archived"
        ),

        ServiceExceptionCaseMatch(
            name = "accountLoginFailed",
            code = "account.login.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "accountProfileCreateFailed",
            code = "account.profile.create.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "accountProfileSwitchFailed",
            code = "account.profile.switch.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "accountsByEmailReadFailed",
            code = "accounts.by.email.read.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "accountBlocked",
            code = "account.blocked"
        ),

        ServiceExceptionCaseMatch(
            name = "authenticationExpired",
            errorReasons = listOf(
                    invalidGrantExpiredToken,
                    invalidGrantExpiredTokenGraphQl,
                    graphQlGrantInvalidError
                )
        ),

        ServiceExceptionCaseMatch(
            name = "tokenServiceBadRequest",
            errorReasons = listOf(
                graphQlTokenServiceUnknownFailure,
                graphQlTokenServiceInvalidRequest
            )
        ),
        ServiceExceptionCaseMatch(
            name = "authenticationRequired",
            code = "sdk.authorization.required"
        ),

        ServiceExceptionCaseMatch(
            name = "locationNotAllowed",
            errorReasons = listOf(
                ServiceError(
                    code = "unauthorized_client",
                    description = "unknown-location"
                ),
                ServiceError(
                    code = "unauthorized_client",
                    description = "unreliable-location"
                ),
                ServiceError(
                    code = "unauthorized_client",
                    description = "forbidden-location"
                ),
                ServiceError(
                    code = "token.service.unauthorized.client"
                ),
                ServiceError(
                    code = "idp.error.registration.country-not-allowed"
                )
            )
        ),

        ServiceExceptionCaseMatch(
            name = "locationAcquisitionError",
            code = "faulty-geoprovider"
        ),

        ServiceExceptionCaseMatch(
            name = "networkConnectionError",
            customPredicate = {
                return@ServiceExceptionCaseMatch it.javaClass == NetworkConnectionException::class.java
            }
        ),

        ServiceExceptionCaseMatch(
            name = "loginRequired",
            code = "login.required"
        ),

        ServiceExceptionCaseMatch(
            name = "blackout",
            code = "blackout"
        ),

        ServiceExceptionCaseMatch(
            name = "notEntitled",
            code = "not-entitled"
        ),

        ServiceExceptionCaseMatch(
            name = "kidsModeEnabled",
            code = "kids-mode-enabled"
        ),

        ServiceExceptionCaseMatch(
            name = "deviceFailureProfileWsCall",
            code = "device.failure.profile.ws-call"
        ),

        ServiceExceptionCaseMatch(
            name = "deviceIdInvalid",
            code = "device.error.device.id.invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "parentalControlsRestricted",
            code = "parental-controls-restricted"
        ),

        ServiceExceptionCaseMatch(
            name = "streamConcurrencyViolation",
            code = "stream-concurrency-violation"
        ),

        ServiceExceptionCaseMatch(
            name = "offlineLicenseExpired",
            code = "offline-license-expired"
        ),

        ServiceExceptionCaseMatch(
            name = "mediaUnavailable",
            codes =
                setOf(
                "media.not-playable",
                "media.missing",
                "channel.not-found",
                "channel.no-airing"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "invalidToken",
            codes =
                setOf(
                "payload.id-token.invalid",
                "authorization.jwt.invalid",
                "authorization.token.invalid",
                "payload.id-token.validation.failed"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "keyNotFound",
            codes =
                setOf(
                "key.not-found",
                "content-key.not-found"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "attributeValidation",
            codes =
                setOf(
                "idp.error.payload.fields.incorrect",
                "payload.fields.incorrect"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "accountNotFound",
            codes =
                setOf(
                "account.not.found",
                "account.get.failed"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "linkSubscriptionPartialError",
            codes =
                setOf(
                "copy.failure",
                "copy.limit.reached"
            )
        ),
        ServiceExceptionCaseMatch(
            name = "invalidCredentials",
            codes = setOf("idp.error.identity.bad-credentials")
        ),
        ServiceExceptionCaseMatch(
            name = "authenticationBlocked",
            codes = setOf("idp.error.identity.blocked")
        ),
        ServiceExceptionCaseMatch(
            name = "invalidEmail",
            codes =
                setOf(
                    "idp.error.identity.invalid-email-update",
                    "idp.error.params.invalid-email"
                )
        ),
        ServiceExceptionCaseMatch(
            name = "invalidAmrClaim",
            code = "idp.error.auth.invalid-amr-claim"
        ),
        ServiceExceptionCaseMatch(
            name = "rateLimited",
            codes =
                setOf(
                    "idp.error.auth.otp.throttled",
                    "idp.error.auth.pre-auth.throttled"
                )
        ),
        ServiceExceptionCaseMatch(
            name = "invalidPasscode",
            code = "idp.error.otp.invalid-passcode"
        ),
        ServiceExceptionCaseMatch(
            name = "invalidPassword",
            code = "idp.error.password.enhanced.invalid-value"
        ),
        ServiceExceptionCaseMatch(
            name = "resetTokenAlreadyUsed",
            code = "idp.error.reset-token.already-used"
        ),
        ServiceExceptionCaseMatch(
            name = "tokenInvalid",
            code = "idp.error.reset-token.invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "activationFailed",
            code = "activation.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "retryFailed",
            code = "activation.failed.permanently"
        ),

        ServiceExceptionCaseMatch(
            name = "configurationNotFound",
            code = "configuration.not.found"
        ),

        ServiceExceptionCaseMatch(
            name = "userProfileNotFound",
            codes =
                setOf(
                "account.profile.not.found",
                "profile.lookup.id.failed"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "profileRetrievalError",
            code = "account.profile.read.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "userProfileUpdateFailed",
            code = "profile.update.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "maximumProfilesReached",
            code = "account.profiles.max.exceeded"
        ),

        ServiceExceptionCaseMatch(
            name = "userProfileDeleteFailed",
            code = "account.profile.delete.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "profilePinMissing",
            codes = setOf(
                "account.profile.pin.missing",
                "pin-missing"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "profilePinInvalid",
            code = "account.profile.pin.invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "profilePinUpdateFailed",
            code = "account.profile.pin.update.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "profilePinNotEligible",
            code = "account.profile.pin.not-eligible"
        ),

        ServiceExceptionCaseMatch(
            name = "pinExpired",
            code = "pin-expired"
        ),

        ServiceExceptionCaseMatch(
            name = "userProfileNotFound",
            code = "profile-missing"
        ),

        ServiceExceptionCaseMatch(
            name = "ageNotVerified",
            code = "age-not-verified"
        ),

        ServiceExceptionCaseMatch(
            name = "profilePinDeleteFailed",
            code = "account.profile.pin.delete.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "attributeUpdateFailed",
            code = "idp.error.attributes.update.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "authorizationExpired",
            code = "access-token.expired"
        ),

        ServiceExceptionCaseMatch(
            name = "downloadLimitReached",
            errorReasons = listOf(
                ServiceError(
                    code = "not-permitted-offline",
                    description = "download-limit-reached"
                ),
                ServiceError(
                    code = "not-permitted-renewal",
                    description = "download-limit-reached"
                )
            )
        ),

        ServiceExceptionCaseMatch(
            name = "licenseDownloadLimitReached",
            errorReasons = listOf(
                ServiceError(
                    code = "not-permitted-offline",
                    description = "license-download-limit-reached"
                ),
                ServiceError(
                    code = "not-permitted-renewal",
                    description = "license-download-limit-reached"
                )
            )
        ),

        ServiceExceptionCaseMatch(
            name = "fraudDetectionViolation",
            errorReasons = listOf(
                ServiceError(
                    code = "not-permitted-offline",
                    description = "fraud-access-revoked"
                ),
                ServiceError(
                    code = "not-permitted-renewal",
                    description = "fraud-access-revoked"
                )
            )
        ),

        ServiceExceptionCaseMatch(
            name = "identityNotFound",
            code = "idp.error.identity.not-found"
        ),

        ServiceExceptionCaseMatch(
            name = "accountIdMissing",
            code = "account-id.missing"
        ),

        ServiceExceptionCaseMatch(
            name = "thumbnailsNotAvailable",
            code = "thumbnails-unavailable"
        ),

        ServiceExceptionCaseMatch(
            name = "orderProductBlocked",
            code = "order.product.blocked"
        ),

        ServiceExceptionCaseMatch(
            name = "orderCountryInvalid",
            code = "order.bin.country.invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "orderStandaloneExceedsBundle",
            code = "order.standalone.exceeds.bundle"
        ),

        ServiceExceptionCaseMatch(
            name = "orderFraud",
            code = "order.ft.fraud"
        ),

        ServiceExceptionCaseMatch(
            name = "orderPaymentDeclined",
            code = "order.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "orderTimeout",
            code = "order.timeout"
        ),

        ServiceExceptionCaseMatch(
            name = "orderQueryTimeout",
            code = "order.query.timeout"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidPaymentMethod",
            code = "invalid.payment.method.id"
        ),

        ServiceExceptionCaseMatch(
            name = "paymentMethodNotFound",
            code = "payment-method.not-found"
        ),

        ServiceExceptionCaseMatch(
            name = "unpriceableOrderError",
            codes = setOf(
                "unpriceable.order",
                "price.order.101",
                "price.order.102",
                "price.order.103",
                "price.order.104",
                "price.order.110",
                "price.order.111",
                "price.order.112",
                "price.order.113",
                "price.order.116",
                "price.order.117",
                "price.order.118"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "invalidRedemptionCode",
            code = "redemption.redeem.invalid.redemptionCode"
        ),

        ServiceExceptionCaseMatch(
            name = "productBlocked",
            code = "redemption.redeem.product.blocked"
        ),

        ServiceExceptionCaseMatch(
            name = "requestBlocked",
            code = "request.blocked"
        ),

        ServiceExceptionCaseMatch(
            name = "requestTemporarilyBlocked",
            code = "forbidden"
        ),

        ServiceExceptionCaseMatch(
            name = "temporarilyThrottled",
            codes = setOf(
                "throttled",
                "idp.failure.datastore.throttling-exception"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "invalidData",
            errorReasons = listOf(
                ServiceError(
                    code = "invalid.payment.method.id"
                ),
                ServiceError(
                    code = "invalid.card.security.code"
                ),
                ServiceError(
                    code = "invalid.subscription.count"
                )
            )
        ),

        ServiceExceptionCaseMatch(
            name = "cardUpdateRejected",
            errorReasons = listOf(
                ServiceError(
                    code = "request.rejected"
                )
            )
        ),

        ServiceExceptionCaseMatch(
            name = "invalidPaymentInformation",
            code = "invalid.payment.information"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidOrderId",
            code = "invalid.order.id"
        ),

        ServiceExceptionCaseMatch(
            name = "downgrade",
            codes = setOf(
                "security-level.insufficient",
                "downgrade"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "rejected",
            code = "rejected"
        ),

        ServiceExceptionCaseMatch(
            name = "licenseUnretrievable",
            code = "license-unretrievable"
        ),

        ServiceExceptionCaseMatch(
            name = "profileCreateFailed",
            code = "profile.create.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "profilePinRetrievalFailed",
            code = "account.profile.pin.get.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "resourceDBUnknownError",
            code = "resource.db.unknown.error"
        ),

        ServiceExceptionCaseMatch(
            name = "accountSecurityFlagged",
            code = "account.security-flagged"
        ),

        ServiceExceptionCaseMatch(
            name = "accountVerificationRequired",
            codes =
                setOf(
                "account.verification.required",
                "idp.error.identity.verification.required"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "marketingPreferenceUpdateFailed",
            code = "idp.error.marketing.update.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "documentsRetrievalFailed",
            code = "documents.retrieval.failure"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidPreAuthToken",
            code = "idp.error.pre-auth.invalid-token"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidSecurityCode",
            code = "invalid.card.security.code"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidCampaign",
            errorReasons = listOf(
                ServiceError(
                    code = "invalid.campaign"
                ),
                ServiceError(
                    code = "invalid.order.campaigns.count"
                )
            )
        ),

        ServiceExceptionCaseMatch(
            name = "invalidVoucher",
            code = "invalid.voucher"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidOrder",
            code = "invalid.line.items.count"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidAuthenticationUrl",
            code = "invalid.sca.return.url"
        ),

        ServiceExceptionCaseMatch(
            name = "preflightNotConfigured",
            code = "preflight.not.configured"
        ),

        ServiceExceptionCaseMatch(
            name = "identityAlreadyUsed",
            code = "identity.already.used"
        ),

        ServiceExceptionCaseMatch(
            name = "accountNotEligibleAdTier",
            code = "account.ad-tier.not-eligible"
        ),

        ServiceExceptionCaseMatch(
            name = "partnerNotSupported",
            code = "graph.local.partner.not-supported"
        ),

        ServiceExceptionCaseMatch(
            name = "actionGrantRejected",
            code = "account.error.action-grant.invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "actionGrantRequired",
            code = "account.error.action-grant.required"
        ),

        ServiceExceptionCaseMatch(
            name = "profileCreationProtected",
            code = "account.profile.creation.protected"
        ),

        ServiceExceptionCaseMatch(
            name = "activationTokenExpired",
            code = "token.expired"
        ),

        ServiceExceptionCaseMatch(
            name = "activationBadRequest",
            code = "token.invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "activationForbidden",
            codes = setOf(
                "linked.elsewhere",
                "token.forbidden"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "bundleForbidden",
            code = "expected.subscriptions.not.found"
        ),

        ServiceExceptionCaseMatch(
            name = "subscriptionNotFound",
            code = "subscription.not.found"
        ),

        ServiceExceptionCaseMatch(
            name = "mediaPostRequestMisconfigured",
            code = "media.post.request.misconfigured"
        ),

        ServiceExceptionCaseMatch(
            name = "mediaPbsGenerationFailed",
            code = "media.pbs.generation.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "downloadReorderInProgress",
            code = "download.reorder.in.progress"
        ),

        ServiceExceptionCaseMatch(
            name = "passwordRequired",
            codes =
                setOf(
                "password.required",
                "idp.error.password.invalid-value"
            )
        ),

        ServiceExceptionCaseMatch(
            name = "missingCommonHeaders",
            code = "missing.common.headers"
        ),

        ServiceExceptionCaseMatch(
            name = "mediaExperienceContextBodyInvalid",
            code = "experience.context.body-invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "ageNotVerifiedKr",
            code = "age-not-verified-kr"
        ),

        ServiceExceptionCaseMatch(
            name = "offDeviceActionGrantInvalid",
            code = "device.error.invalid.action.grant"
        ),

        ServiceExceptionCaseMatch(
            name = "offDeviceGrantInvalid",
            code = "device.error.offdevicegrant.invalid"
        ),

        ServiceExceptionCaseMatch(
            name = "offDeviceMissingActionGrant",
            code = "device.error.missing.action.grant"
        ),

        ServiceExceptionCaseMatch(
            name = "offDeviceMissingRedemptionFlow",
            code = "device.error.missing.redemption.flow"
        ),

        ServiceExceptionCaseMatch(
            name = "licensePlateNotFound",
            code = "device.error.license.not.found"
        ),

        ServiceExceptionCaseMatch(
            name = "identityAlreadyExists",
            code = "idp.error.identity.already-exists"
        ),

        unsupportedFeatureCaseMatch,

        ServiceExceptionCaseMatch(
            name = "deviceFailureProfileCreation",
            code = "device.failure.profile.creation"
        ),

        ServiceExceptionCaseMatch(
            name = "resourceTimedOut",
            code = "resource.db.timeout.error"
        ),

        ServiceExceptionCaseMatch(
            name = "identityPasswordResetRequired",
            code = "idp.error.identity.password-reset-required"
        ),

        ServiceExceptionCaseMatch(
            name = "selfAccountHasActiveD2cSubscription",
            code = "self.account.has_active_d2c_subscription"
        ),

        ServiceExceptionCaseMatch(
            name = "selfAccountNotActive",
            code = "self.account.not_active"
        ),

        ServiceExceptionCaseMatch(
            name = "selfAccountNotFound",
            code = "self.account.not_found"
        ),

        ServiceExceptionCaseMatch(
            name = "selfRequestDuplicate",
            code = "self.request.duplicate"
        ),

        ServiceExceptionCaseMatch(
            name = "accountResolutionError",
            code = "account.resolution.failure"
        ),

        ServiceExceptionCaseMatch(
            name = "clientIdNotFound",
            code = "payload.client-id.not.found"
        ),

        ServiceExceptionCaseMatch(
            name = "huluServiceError",
            code = "hulu.service.failure"
        ),

        ServiceExceptionCaseMatch(
            name = "paymentMethodConsentRequired",
            code = "payment-method.consent-required"
        ),

        ServiceExceptionCaseMatch(
            name = "accountProfileUpdateProtected",
            code = "account.profile.update.protected"
        ),

        ServiceExceptionCaseMatch(
            name = "profilePersonalInfoMissing",
            code = "profile.personal-info-missing"
        ),

        ServiceExceptionCaseMatch(
            name = "serviceCapacity",
            code = "capacity.rejected"
        ),

        ServiceExceptionCaseMatch(
            name = "exploreContentNotFound",
            code = "explore-content-not-found"
        ),

        ServiceExceptionCaseMatch(
            name = "exploreInternalServiceError",
            code = "explore-internal-service-error"
        ),

        ServiceExceptionCaseMatch(
            name = "exploreNotSupported",
            code = "explore-not-supported"
        ),

        ServiceExceptionCaseMatch(
            name = "dobBelowAgeOfMajority",
            code = "graph.local.dob.below.age-of-majority"
        ),

        ServiceExceptionCaseMatch(
            name = "gdprConsentConflict",
            code = "ads.gdpr-consent-conflict"
        ),

        ServiceExceptionCaseMatch(
            name = "accountConsentTokenCreationFailed",
            code = "account.consent-token.creation.failed"
        ),

        ServiceExceptionCaseMatch(
            name = "invalidTveCode",
            code = "media-rights.invalid-tve-token"
        ),

        ServiceExceptionCaseMatch(
            name = "mediaNotAllowed",
            customPredicate = { serviceException ->
                // only ForbiddenExceptions should be included
                return@ServiceExceptionCaseMatch serviceException is ForbiddenException &&
                        serviceException.errors.none { reason ->
                            listOf(
                                "not-entitled",
                                "blackout",
                                "kids-mode-enabled",
                                "parental-controls-restricted",
                                "stream-concurrency-violation",
                                "rejected",
                                "security-level.insufficient",
                                "downgrade",
                                "pin-missing"
                            ).contains(reason.code)
                        }
            }

        ),

        ServiceExceptionCaseMatch(
            name = "temporarilyUnavailable",
            customPredicate = { serviceException: ServiceException ->
                return@ServiceExceptionCaseMatch serviceException.javaClass == ServerErrorException::class.java
                        || serviceException.errors.any { reason ->
                            reason.code == "graph.upstream.timeout" ||
                                reason.code == SUBSCRIPTIONS_GET_FAILED_ERROR_CODE ||
                                reason.code in PRICE_ORDER_UNAVAILABLE_CODES
                        }
            }
        ),

        ServiceExceptionCaseMatch(
            name = "invalidRequest",
            customPredicate = { serviceException: ServiceException ->
                return@ServiceExceptionCaseMatch serviceException.javaClass == InvalidRequestException::class.java
            }
        ),

        ServiceExceptionCaseMatch(
            name = "paywallFraudDetected",
            code = "user.location.different.than.app.store.location"
        ),

        ServiceExceptionCaseMatch(
            name = "analytics-properties-empty",
            customPredicate = { return@ServiceExceptionCaseMatch it.javaClass == CommonPropertiesEmptyException::class.java }
        ),

        ServiceExceptionCaseMatch(
            name = unexpectedErrorName,
            customPredicate = { serviceException: ServiceException ->
                return@ServiceExceptionCaseMatch serviceException.javaClass == ServiceRequestException::class.java || serviceException.errors.any { reason ->
                    reason.code == "idp.error.auth.error"
                }
            }
        )
    )

    /**
     * Default lookup. It checks the configured cases followed by the built-in table, so the table
     * is used only when no override is given.
     */
    override fun getCachedMatchingCases(exception: ServiceException): Sequence<String> =
        getCachedMatchingCases(exception, cases)

    /**
     * Locks on this instance, the same monitor that refreshCache uses. A lookup therefore never
     * copies the cache between its clear and its addAll. Passing an override replaces the built-in
     * table entirely; the configured cases are still checked first.
     */
    @Synchronized
    override fun getCachedMatchingCases(
        exception: ServiceException,
        override: Sequence<ServiceExceptionCaseMatch>
    ): Sequence<String> {
        // toList copies the cache while the lock is held. The returned sequence is lazy, so filter
        // and map run only when the caller iterates, after the lock is released, and they run
        // against that copy. A refresh that happens later does not change a sequence already
        // returned. No match gives an empty sequence, and a name can appear more than once.
        return configErrorCasesCache
            .toList()
            .asSequence()
            .plus(override)
            .filter {
                // Matching rules live entirely in ServiceExceptionCaseMatch.isInstance. The
                // override sequence is also read at iteration time, not at call time.
                it.isInstance(exception)
            }
            .map {
                // Because map is lazy, iterating the result twice calls mapToName twice. For an
                // unsupportedFeature match that lacks a description, that also logs twice.
                mapToName(it, exception)
            }
    }

    // The unsupported feature case is reported under the feature named in the description
    // of its error instead of under its own name.
    private fun mapToName(match: ServiceExceptionCaseMatch, exception: ServiceException): String {
        // Example: a match named "unsupportedFeature" against an error whose code is
        // "client.unsupported-feature" and whose description is "pip" yields "pip". Any other
        // match yields its own name.
        val metricName = if (match.name == unsupportedFeatureCaseMatch.name) {
            extractUnsupportedFeatureDescription(exception)
        } else {
            match.name
        }
        return metricName
    }

    /**
     * Finds the feature text for an unsupportedFeature match. The case may have matched through a
     * configured or override entry rather than through an error code, so both an empty error list
     * and a missing description are handled. Both fall back to unexpectedErrorName, the same name
     * used by the last built-in case.
     */
    private fun extractUnsupportedFeatureDescription(exception: ServiceException): String {
        // Empty errors return the fallback name without logging. Only the branch where errors
        // exist but lack the text emits a debug entry.
        if (exception.errors.isNotEmpty()) {
            // find takes the first error with this code, so if several carry it, only the first
            // one's description counts, even when that description is null.
            val feature = exception.errors.find {
                it.code == "client.unsupported-feature"
            }?.description
            // Null here means either that no error has the code or that the first such error has
            // no description. Both cases take the logged fallback path.
            if (feature == null) {
                val error =
                    "The ServiceException with code client.unsupported-feature did not contain a description. " +
                        "This is not allowed, please contact SDK support."
                // Logged at debug level with the exception and the fallback name, so the replaced
                // name can be traced back to its cause.
                transactionProvider.get().debug(
                    exception,
                    unexpectedErrorName,
                    error
                )
                return unexpectedErrorName
            }
            return feature
        } else {
            return unexpectedErrorName
        }
    }

    @Synchronized
    private fun refreshCache(configErrorCases: List<ServiceExceptionCaseMatch>) {
        // Clearing before adding makes each update a full replacement rather than a merge, so
        // cases dropped from configuration stop matching.
        configErrorCasesCache.clear()
        configErrorCasesCache.addAll(configErrorCases)
    }

    /**
     * Shared errors and names used by the instance table. The companion is initialized before any
     * instance is built, so `cases` can reference these private values.
     */
    companion object {
        /**
         * Used by both the built-in authenticationExpired entry and grantSessionRenewalCaseMatch.
         */
        private val invalidGrantExpiredToken = ServiceError(
            code = "invalid_grant",
            description = "expired-token"
        )

        /**
         * A single-field error that, like the one above, appears in both authenticationExpired
         * definitions.
         */
        private val invalidGrantExpiredTokenGraphQl = ServiceError(
            code = "token.service.invalid.grant"
        )

        /**
         * A one-entry sequence holding the same name as the built-in authenticationExpired case
         * but only two of its three errors; graphQlGrantInvalidError is left out. Passed as the
         * override argument, it limits a lookup to the configured cases plus this one entry, so
         * the result can contain only configured names or "authenticationExpired".
         */
        val grantSessionRenewalCaseMatch = sequenceOf(
            ServiceExceptionCaseMatch(
                "authenticationExpired",
                listOf(
                    invalidGrantExpiredToken,
                    invalidGrantExpiredTokenGraphQl
                )
            )
        )

        /**
         * Included only in the built-in authenticationExpired entry, not in
         * grantSessionRenewalCaseMatch.
         */
        private val graphQlGrantInvalidError = ServiceError(
            "invalid_grant",
            "invalid-token"
        )

        /**
         * This error and the next one make up the built-in tokenServiceBadRequest entry.
         */
        private val graphQlTokenServiceUnknownFailure = ServiceError(
            "token.service.unknown.failure"
        )

        private val graphQlTokenServiceInvalidRequest = ServiceError(
            "token.service.invalid.request"
        )

        /**
         * Serves as the name of the last built-in case and as the fallback from
         * extractUnsupportedFeatureDescription. An "unexpectedError" in a result can therefore
         * come from either path.
         */
        private const val unexpectedErrorName = "unexpectedError"

        /**
         * One of the codes that make the built-in temporarilyUnavailable predicate match, along
         * with "graph.upstream.timeout" and the price codes below.
         */
        private const val SUBSCRIPTIONS_GET_FAILED_ERROR_CODE = "subscriptions.get.failed"
    }
}


/**
 * Codes that put a price error under temporarilyUnavailable. They do not overlap with the codes in
 * the unpriceableOrderError entry, which cover 101 to 104, 110 to 113 and 116 to 118. For example,
 * "price.order.107" matches only here, while "price.order.105" is in neither list. Being
 * top-level, this is initialized when the file's class loads, before the predicate first runs.
 */
private val PRICE_ORDER_UNAVAILABLE_CODES = listOf(
    "price.order.106",
    "price.order.107",
    "price.order.108",
    "price.order.109",
    "price.order.114",
    "price.order.115"
)
