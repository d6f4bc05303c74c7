/*
 * Groups every service configuration into one Moshi-parsed object. The ConfigurationProvider
 * lambdas, such as getServiceConfiguration's block, pick a service out of it, for example {
 * it.media }. Each property has a default, so a services object lacking some service still parses,
 * with that service built from its own defaults.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.eventedge.configuration.httpenvelope.HttpEnvelopeConfiguration
import com.jalnovo.sdk.internal.eventedge.eventedge.EventEdgeConfiguration
import com.squareup.moshi.JsonClass

/**
 * dictionary is the only default built with explicit arguments, since
 * DictionaryServiceConfiguration has no parameter defaults of its own. eventEdge and httpEnvelope
 * come from the event-edge packages and default through their no-argument constructors.
 */
@JsonClass(generateAdapter = true)
data class Services(
    val account: AccountServiceConfiguration = AccountServiceConfiguration(),
    val adEngine: AdEngineServiceConfiguration = AdEngineServiceConfiguration(),
    val commerce: CommerceServiceConfiguration = CommerceServiceConfiguration(),
    val content: ContentServiceConfiguration = ContentServiceConfiguration(),
    val customerService: CustomerServiceConfiguration = CustomerServiceConfiguration(),
    val drm: DrmServiceConfiguration = DrmServiceConfiguration(),
    val entitlement: EntitlementServiceConfiguration = EntitlementServiceConfiguration(),
    val externalActivation: ExternalActivationServiceConfiguration = ExternalActivationServiceConfiguration(),
    val media: MediaServiceConfiguration = MediaServiceConfiguration(),
    val paywall: PaywallServiceConfiguration = PaywallServiceConfiguration(),
    val purchase: PurchaseServiceConfiguration = PurchaseServiceConfiguration(),
    val session: SessionServiceConfiguration = SessionServiceConfiguration(),
    val subscription: SubscriptionServiceConfiguration = SubscriptionServiceConfiguration(),
    val telemetry: TelemetryServiceConfiguration = TelemetryServiceConfiguration(),
    val token: TokenServiceConfiguration = TokenServiceConfiguration(),
    val socket: SocketsServiceConfiguration = SocketsServiceConfiguration(),
    val orchestration: OrchestrationServiceConfiguration = OrchestrationServiceConfiguration(),
    val connectionPairing: ConnectionPairingServiceConfiguration = ConnectionPairingServiceConfiguration(),
    val ripcut: RipcutServiceConfiguration = RipcutServiceConfiguration(),
    val flex: FlexServiceConfiguration = FlexServiceConfiguration(),
    val explore: ExploreServiceConfiguration = ExploreServiceConfiguration(),
    val qrcode: QRCodeServiceConfiguration = QRCodeServiceConfiguration(),
    val dictionary: DictionaryServiceConfiguration =
        DictionaryServiceConfiguration(DefaultServiceClientDefinition(), NullServiceExtras()),
    val eventEdge: EventEdgeConfiguration = EventEdgeConfiguration(),
    val httpEnvelope: HttpEnvelopeConfiguration = HttpEnvelopeConfiguration(),
    val weaponX: WeaponXConfiguration = WeaponXConfiguration(),
    val ump: UmpConfiguration = UmpConfiguration()
)
