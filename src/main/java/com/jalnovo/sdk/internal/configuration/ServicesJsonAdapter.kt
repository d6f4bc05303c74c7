/*
 * Converts a Services object to and from a JSON object with 27 keys, one per nested configuration,
 * and hands each key's value to a nested adapter taken from the Moshi instance. Writing emits
 * every key in one fixed order. Reading matches each key against the options table, hands its
 * value to the matching adapter, and clears one bit of mask0 for each key that arrives. When all
 * 27 keys arrive, the primary constructor is called directly; otherwise a reflective constructor
 * taking the mask is looked up, cached in constructorRef, and called. For each key, its index in
 * options, its when branch, its mask bit and its position in the reflective parameter list must
 * all agree.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.eventedge.configuration.httpenvelope.HttpEnvelopeConfiguration
import com.jalnovo.sdk.internal.eventedge.eventedge.EventEdgeConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Holds one nested adapter per key, all built up front, plus a lazily found constructor. After
 * construction only constructorRef changes, so the same instance can be reused for many reads and
 * writes.
 */
public class ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {
  /**
   * Caches the defaults-aware constructor the first time a read has at least one key absent, so
   * getDeclaredConstructor runs once rather than on every such read. Volatile makes a constructor
   * stored by one thread visible to others. Two threads on their first such read may both look it
   * up, and the later store remains.
   */
  @Volatile
  private var constructorRef: Constructor<Services>? = null

  /**
   * selectName returns a name's index in this list, or -1 if it is not listed. That index picks
   * the when branch in fromJson and the mask bit that branch clears, so reordering or inserting a
   * name here shifts every later index. Each branch and mask constant would then need the same
   * shift.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "adEngine", "commerce",
      "content", "customerService", "drm", "entitlement", "externalActivation", "media", "paywall",
      "purchase", "session", "subscription", "telemetry", "token", "socket", "orchestration",
      "connectionPairing", "ripcut", "flex", "explore", "qrcode", "dictionary", "eventEdge",
      "httpEnvelope", "weaponX", "ump")

  /**
   * Each nested adapter is requested in this adapter's constructor, so a type Moshi has no adapter
   * for fails here rather than partway through a read. The last argument is the field name Moshi
   * uses in its error message for that failure.
   */
  private val accountServiceConfigurationAdapter: JsonAdapter<AccountServiceConfiguration> =
      moshi.adapter(AccountServiceConfiguration::class.java, emptySet(), "account")

  private val adEngineServiceConfigurationAdapter: JsonAdapter<AdEngineServiceConfiguration> =
      moshi.adapter(AdEngineServiceConfiguration::class.java, emptySet(), "adEngine")

  private val commerceServiceConfigurationAdapter: JsonAdapter<CommerceServiceConfiguration> =
      moshi.adapter(CommerceServiceConfiguration::class.java, emptySet(), "commerce")

  private val contentServiceConfigurationAdapter: JsonAdapter<ContentServiceConfiguration> =
      moshi.adapter(ContentServiceConfiguration::class.java, emptySet(), "content")

  private val customerServiceConfigurationAdapter: JsonAdapter<CustomerServiceConfiguration> =
      moshi.adapter(CustomerServiceConfiguration::class.java, emptySet(), "customerService")

  private val drmServiceConfigurationAdapter: JsonAdapter<DrmServiceConfiguration> =
      moshi.adapter(DrmServiceConfiguration::class.java, emptySet(), "drm")

  private val entitlementServiceConfigurationAdapter:
      JsonAdapter<EntitlementServiceConfiguration> = moshi.adapter(EntitlementServiceConfiguration::class.java,
      emptySet(), "entitlement")

  private val externalActivationServiceConfigurationAdapter:
      JsonAdapter<ExternalActivationServiceConfiguration> =
      moshi.adapter(ExternalActivationServiceConfiguration::class.java, emptySet(),
      "externalActivation")

  private val mediaServiceConfigurationAdapter: JsonAdapter<MediaServiceConfiguration> =
      moshi.adapter(MediaServiceConfiguration::class.java, emptySet(), "media")

  private val paywallServiceConfigurationAdapter: JsonAdapter<PaywallServiceConfiguration> =
      moshi.adapter(PaywallServiceConfiguration::class.java, emptySet(), "paywall")

  private val purchaseServiceConfigurationAdapter: JsonAdapter<PurchaseServiceConfiguration> =
      moshi.adapter(PurchaseServiceConfiguration::class.java, emptySet(), "purchase")

  private val sessionServiceConfigurationAdapter: JsonAdapter<SessionServiceConfiguration> =
      moshi.adapter(SessionServiceConfiguration::class.java, emptySet(), "session")

  private val subscriptionServiceConfigurationAdapter:
      JsonAdapter<SubscriptionServiceConfiguration> =
      moshi.adapter(SubscriptionServiceConfiguration::class.java, emptySet(), "subscription")

  private val telemetryServiceConfigurationAdapter: JsonAdapter<TelemetryServiceConfiguration> =
      moshi.adapter(TelemetryServiceConfiguration::class.java, emptySet(), "telemetry")

  private val tokenServiceConfigurationAdapter: JsonAdapter<TokenServiceConfiguration> =
      moshi.adapter(TokenServiceConfiguration::class.java, emptySet(), "token")

  /**
   * The key is "socket" while the type is SocketsServiceConfiguration; fromJson and toJson both
   * use "socket", so output written here reads back here.
   */
  private val socketsServiceConfigurationAdapter: JsonAdapter<SocketsServiceConfiguration> =
      moshi.adapter(SocketsServiceConfiguration::class.java, emptySet(), "socket")

  private val orchestrationServiceConfigurationAdapter:
      JsonAdapter<OrchestrationServiceConfiguration> = moshi.adapter(OrchestrationServiceConfiguration::class.java,
      emptySet(), "orchestration")

  private val connectionPairingServiceConfigurationAdapter:
      JsonAdapter<ConnectionPairingServiceConfiguration> =
      moshi.adapter(ConnectionPairingServiceConfiguration::class.java, emptySet(),
      "connectionPairing")

  private val ripcutServiceConfigurationAdapter: JsonAdapter<RipcutServiceConfiguration> =
      moshi.adapter(RipcutServiceConfiguration::class.java, emptySet(), "ripcut")

  private val flexServiceConfigurationAdapter: JsonAdapter<FlexServiceConfiguration> =
      moshi.adapter(FlexServiceConfiguration::class.java, emptySet(), "flex")

  private val exploreServiceConfigurationAdapter: JsonAdapter<ExploreServiceConfiguration> =
      moshi.adapter(ExploreServiceConfiguration::class.java, emptySet(), "explore")

  private val qRCodeServiceConfigurationAdapter: JsonAdapter<QRCodeServiceConfiguration> =
      moshi.adapter(QRCodeServiceConfiguration::class.java, emptySet(), "qrcode")

  private val dictionaryServiceConfigurationAdapter:
      JsonAdapter<DictionaryServiceConfiguration> = moshi.adapter(DictionaryServiceConfiguration::class.java,
      emptySet(), "dictionary")

  /**
   * This adapter and the next are the only ones for types from other packages, which is why those
   * two types are imported above.
   */
  private val eventEdgeConfigurationAdapter: JsonAdapter<EventEdgeConfiguration> =
      moshi.adapter(EventEdgeConfiguration::class.java, emptySet(), "eventEdge")

  private val httpEnvelopeConfigurationAdapter: JsonAdapter<HttpEnvelopeConfiguration> =
      moshi.adapter(HttpEnvelopeConfiguration::class.java, emptySet(), "httpEnvelope")

  private val weaponXConfigurationAdapter: JsonAdapter<WeaponXConfiguration> =
      moshi.adapter(WeaponXConfiguration::class.java, emptySet(), "weaponX")

  private val umpConfigurationAdapter: JsonAdapter<UmpConfiguration> =
      moshi.adapter(UmpConfiguration::class.java, emptySet(), "ump")

  /**
   * Writes all 27 keys on every call, in the same order as the options list, with no key skipped.
   * Each value goes through its own nested adapter, so how a nested value is written is decided
   * there, not here.
   */
  override fun toJson(writer: JsonWriter, value: Services?) {
    // A null Services is rejected before anything is written, so the writer never holds a
    // half-opened object. Callers needing null output must wrap this adapter in nullSafe(), as the
    // message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountServiceConfigurationAdapter.toJson(writer, value.account)
    writer.name("adEngine")
    adEngineServiceConfigurationAdapter.toJson(writer, value.adEngine)
    writer.name("commerce")
    commerceServiceConfigurationAdapter.toJson(writer, value.commerce)
    writer.name("content")
    contentServiceConfigurationAdapter.toJson(writer, value.content)
    writer.name("customerService")
    customerServiceConfigurationAdapter.toJson(writer, value.customerService)
    writer.name("drm")
    drmServiceConfigurationAdapter.toJson(writer, value.drm)
    writer.name("entitlement")
    entitlementServiceConfigurationAdapter.toJson(writer, value.entitlement)
    writer.name("externalActivation")
    externalActivationServiceConfigurationAdapter.toJson(writer, value.externalActivation)
    writer.name("media")
    mediaServiceConfigurationAdapter.toJson(writer, value.media)
    writer.name("paywall")
    paywallServiceConfigurationAdapter.toJson(writer, value.paywall)
    writer.name("purchase")
    purchaseServiceConfigurationAdapter.toJson(writer, value.purchase)
    writer.name("session")
    sessionServiceConfigurationAdapter.toJson(writer, value.session)
    writer.name("subscription")
    subscriptionServiceConfigurationAdapter.toJson(writer, value.subscription)
    writer.name("telemetry")
    telemetryServiceConfigurationAdapter.toJson(writer, value.telemetry)
    writer.name("token")
    tokenServiceConfigurationAdapter.toJson(writer, value.token)
    writer.name("socket")
    socketsServiceConfigurationAdapter.toJson(writer, value.socket)
    writer.name("orchestration")
    orchestrationServiceConfigurationAdapter.toJson(writer, value.orchestration)
    writer.name("connectionPairing")
    connectionPairingServiceConfigurationAdapter.toJson(writer, value.connectionPairing)
    writer.name("ripcut")
    ripcutServiceConfigurationAdapter.toJson(writer, value.ripcut)
    writer.name("flex")
    flexServiceConfigurationAdapter.toJson(writer, value.flex)
    writer.name("explore")
    exploreServiceConfigurationAdapter.toJson(writer, value.explore)
    writer.name("qrcode")
    qRCodeServiceConfigurationAdapter.toJson(writer, value.qrcode)
    writer.name("dictionary")
    dictionaryServiceConfigurationAdapter.toJson(writer, value.dictionary)
    writer.name("eventEdge")
    eventEdgeConfigurationAdapter.toJson(writer, value.eventEdge)
    writer.name("httpEnvelope")
    httpEnvelopeConfigurationAdapter.toJson(writer, value.httpEnvelope)
    writer.name("weaponX")
    weaponXConfigurationAdapter.toJson(writer, value.weaponX)
    writer.name("ump")
    umpConfigurationAdapter.toJson(writer, value.ump)
    // Closes the object opened at the start. An exception from any nested adapter leaves the
    // writer partway through the object.
    writer.endObject()
  }

  /**
   * The result is "GeneratedJsonAdapter(Services)", which is 21 + 8 + 1 = 30 characters, so the
   * capacity of 30 fits it without the builder growing.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Services").append(')')
    }

  /**
   * Reads one JSON object and returns a Services. A key whose value decodes to null throws through
   * MoshiUtil.unexpectedNull, which names the key and the reader's position. An unlisted key is
   * skipped. A repeated key keeps its last value, and its bit stays cleared.
   */
  override fun fromJson(reader: JsonReader): Services {
    // One nullable local per key holds its value until the object ends. Declaration order here
    // does not matter; only the constructor argument order below does.
    var entitlement: EntitlementServiceConfiguration? = null
    var account: AccountServiceConfiguration? = null
    var adEngine: AdEngineServiceConfiguration? = null
    var commerce: CommerceServiceConfiguration? = null
    var content: ContentServiceConfiguration? = null
    var customerService: CustomerServiceConfiguration? = null
    var drm: DrmServiceConfiguration? = null
    var externalActivation: ExternalActivationServiceConfiguration? = null
    var media: MediaServiceConfiguration? = null
    var paywall: PaywallServiceConfiguration? = null
    var purchase: PurchaseServiceConfiguration? = null
    var session: SessionServiceConfiguration? = null
    var subscription: SubscriptionServiceConfiguration? = null
    var telemetry: TelemetryServiceConfiguration? = null
    var token: TokenServiceConfiguration? = null
    var socket: SocketsServiceConfiguration? = null
    var orchestration: OrchestrationServiceConfiguration? = null
    var connectionPairing: ConnectionPairingServiceConfiguration? = null
    var ripcut: RipcutServiceConfiguration? = null
    var flex: FlexServiceConfiguration? = null
    var explore: ExploreServiceConfiguration? = null
    var qrcode: QRCodeServiceConfiguration? = null
    var dictionary: DictionaryServiceConfiguration? = null
    var eventEdge: EventEdgeConfiguration? = null
    var httpEnvelope: HttpEnvelopeConfiguration? = null
    var weaponX: WeaponXConfiguration? = null
    var ump: UmpConfiguration? = null
    // -1 has all 32 bits set, meaning no key has arrived yet. Bit i is cleared when the key at
    // index i in options is read, so bits 0 to 26 track the 27 keys and bits 27 to 31 are never
    // touched.
    var mask0 = -1
    // Throws if the next token is not an object start, so a JSON array or primitive fails before
    // any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // The match is on the exact key text, so a key differing only in case, such as "QRCode" for
      // "qrcode", returns -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> {
          // The elvis throw runs when the nested adapter returns null, which covers a JSON null
          // value. The bit is cleared only after a non-null value is stored, so a cleared bit
          // always means its local is non-null.
          account = accountServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("account",
              "account", reader)
          // 0xfffffffe is ~(1 shl 0): it clears bit 0 for account and leaves every other bit as it
          // was.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          adEngine = adEngineServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adEngine",
              "adEngine", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          commerce = commerceServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("commerce",
              "commerce", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          content = contentServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          customerService = customerServiceConfigurationAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("customerService", "customerService", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          drm = drmServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("drm", "drm", reader)
          // Worked example: drm is index 5, and ~(1 shl 5) = ~0x20 = 0xffffffdf, so only bit 5 is
          // cleared. Each branch follows the same pattern with its own index.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          entitlement = entitlementServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entitlement",
              "entitlement", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          externalActivation =
              externalActivationServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("externalActivation",
              "externalActivation", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          media = mediaServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("media", "media",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          paywall = paywallServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("paywall",
              "paywall", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          purchase = purchaseServiceConfigurationAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("purchase", "purchase", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          session = sessionServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("session",
              "session", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          subscription = subscriptionServiceConfigurationAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("subscription", "subscription", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          telemetry = telemetryServiceConfigurationAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("telemetry", "telemetry", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          token = tokenServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("token", "token",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          socket = socketsServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("socket",
              "socket", reader)
          // Index 15 clears bit 15, since 0xffff7fff = ~0x8000. The bit belongs to the key
          // "socket", not to the property's type name.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          orchestration = orchestrationServiceConfigurationAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("orchestration", "orchestration", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          connectionPairing = connectionPairingServiceConfigurationAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("connectionPairing", "connectionPairing", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          ripcut = ripcutServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("ripcut",
              "ripcut", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          flex = flexServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("flex", "flex",
              reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          explore = exploreServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("explore",
              "explore", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          qrcode = qRCodeServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("qrcode",
              "qrcode", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          dictionary = dictionaryServiceConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("dictionary",
              "dictionary", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          eventEdge = eventEdgeConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventEdge",
              "eventEdge", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          httpEnvelope = httpEnvelopeConfigurationAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("httpEnvelope", "httpEnvelope", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          weaponX = weaponXConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("weaponX", "weaponX",
              reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          ump = umpConfigurationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("ump", "ump", reader)
          // ump is the last index, 26, so 0xfbffffff = ~(1 shl 26) clears the highest bit any
          // branch uses.
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value are consumed, including a nested object or
          // array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Throws if the object is not properly closed. This happens before any construction, so a
    // malformed tail yields no Services.
    reader.endObject()
    // Once all 27 keys have arrived, bits 0 to 26 are cleared and only bits 27 to 31 remain,
    // giving 0xf8000000. Any absent key leaves its bit set, so the comparison fails and the
    // reflective branch runs. In the direct branch each !! holds, because every bit was cleared
    // only after a non-null store.
    if (mask0 == 0xf8000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Services(
          account = account!!,
          adEngine = adEngine!!,
          commerce = commerce!!,
          content = content!!,
          customerService = customerService!!,
          drm = drm!!,
          entitlement = entitlement!!,
          externalActivation = externalActivation!!,
          media = media!!,
          paywall = paywall!!,
          purchase = purchase!!,
          session = session!!,
          subscription = subscription!!,
          telemetry = telemetry!!,
          token = token!!,
          socket = socket!!,
          orchestration = orchestration!!,
          connectionPairing = connectionPairing!!,
          ripcut = ripcut!!,
          flex = flex!!,
          explore = explore!!,
          qrcode = qrcode!!,
          dictionary = dictionary!!,
          eventEdge = eventEdge!!,
          httpEnvelope = httpEnvelope!!,
          weaponX = weaponX!!,
          ump = ump!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Services> = this.constructorRef ?:
          Services::class.java.getDeclaredConstructor(AccountServiceConfiguration::class.java,
          AdEngineServiceConfiguration::class.java, CommerceServiceConfiguration::class.java,
          ContentServiceConfiguration::class.java, CustomerServiceConfiguration::class.java,
          DrmServiceConfiguration::class.java, EntitlementServiceConfiguration::class.java,
          ExternalActivationServiceConfiguration::class.java, MediaServiceConfiguration::class.java,
          PaywallServiceConfiguration::class.java, PurchaseServiceConfiguration::class.java,
          SessionServiceConfiguration::class.java, SubscriptionServiceConfiguration::class.java,
          TelemetryServiceConfiguration::class.java, TokenServiceConfiguration::class.java,
          SocketsServiceConfiguration::class.java, OrchestrationServiceConfiguration::class.java,
          ConnectionPairingServiceConfiguration::class.java, RipcutServiceConfiguration::class.java,
          FlexServiceConfiguration::class.java, ExploreServiceConfiguration::class.java,
          QRCodeServiceConfiguration::class.java, DictionaryServiceConfiguration::class.java,
          EventEdgeConfiguration::class.java, HttpEnvelopeConfiguration::class.java,
          WeaponXConfiguration::class.java, UmpConfiguration::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the same order as the parameter types looked up above, then mask0 and
      // a null marker argument. Absent keys pass their null locals, and the set bits in mask0 tell
      // the constructor which parameters were not supplied. Exceptions thrown inside the
      // constructor come back wrapped by reflection rather than as MoshiUtil.unexpectedNull
      // errors.
      return localConstructor.newInstance(
          account,
          adEngine,
          commerce,
          content,
          customerService,
          drm,
          entitlement,
          externalActivation,
          media,
          paywall,
          purchase,
          session,
          subscription,
          telemetry,
          token,
          socket,
          orchestration,
          connectionPairing,
          ripcut,
          flex,
          explore,
          qrcode,
          dictionary,
          eventEdge,
          httpEnvelope,
          weaponX,
          ump,
          mask0,
          null // DefaultConstructorMarker
      )
    }
  }
}
