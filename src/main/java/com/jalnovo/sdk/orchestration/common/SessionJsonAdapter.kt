/*
 * Converts a Session to and from a JSON object with Moshi, handing each property to a child
 * adapter that is fetched once from the Moshi instance at construction. fromJson reads keys in any
 * order and matches them by index against the options table. It skips unknown keys and collects
 * values into local nullable variables. It then builds the Session directly or, when a defaulted
 * property was absent, through Kotlin's synthetic defaults constructor, found by reflection and
 * cached in constructorRef. toJson writes all fifteen properties in a fixed order, and the branch
 * indexes in fromJson must stay aligned with the name order in options.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


/**
 * JsonAdapter for [Session].
 */
class SessionJsonAdapter(moshi: Moshi) : JsonAdapter<Session>() {
    /**
     * selectName returns the position of the matched name in this list, so inserting or reordering
     * a name shifts every branch in fromJson. The mask bits 0x40 and 0x200 follow the constructor
     * positions of experiments and partnerName (6 and 9), which here coincide with their option
     * indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device",
        "entitlements",
        "inSupportedLocation",
        "isSubscriber",
        "location",
        "sessionId",
        "experiments",
        "account",
        "profile",
        "partnerName",
        "preferredMaturityRating",
        "homeLocation",
        "portabilityLocation",
        "sessionIdentity",
        "features"
    )

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")
    /**
     * Properties of the same type share one adapter: this one handles entitlements, booleanAdapter
     * serves both inSupportedLocation and isSubscriber, and stringAdapter serves both sessionId
     * and partnerName, so the third argument names only the first property using it.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "entitlements")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "inSupportedLocation")
    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val listOfExperimentAdapter: JsonAdapter<List<Experiment>> = moshi.adapter(Types.newParameterizedType(List::class.java, Experiment::class.java), emptySet(), "experiments")
    /**
     * Values read through these adapters are never null-checked, so an explicit JSON null or an
     * absent key leaves the property null in the resulting Session instead of throwing.
     */
    private val nullableSessionAccountAdapter: JsonAdapter<SessionAccount> = moshi.adapter(SessionAccount::class.java, emptySet(), "account")
    private val nullableSessionProfileAdapter: JsonAdapter<SessionProfile> = moshi.adapter(SessionProfile::class.java, emptySet(), "profile")
    private val nullablePreferredMaturityRatingAdapter: JsonAdapter<PreferredMaturityRating> = moshi.adapter(PreferredMaturityRating::class.java, emptySet(), "preferredMaturityRating")
    private val nullableHomeLocationAdapter: JsonAdapter<HomeLocation> = moshi.adapter(HomeLocation::class.java, emptySet(), "homeLocation")
    private val nullablePortabilityAdapter: JsonAdapter<Portability> = moshi.adapter(Portability::class.java, emptySet(), "portabilityLocation")
    private val nullableSessionIdentityAdapter: JsonAdapter<SessionIdentity> = moshi.adapter(SessionIdentity::class.java, emptySet(), "sessionIdentity")
    private val nullableSessionFeaturesAdapter: JsonAdapter<SessionFeatures> = moshi.adapter(SessionFeatures::class.java, emptySet(), "features")

    @Volatile
    private var constructorRef: Constructor<Session>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Session)"

    override fun fromJson(reader: JsonReader): Session {
        var experiments: List<Experiment>? = null
        var partnerName: String? = null
        // Each set bit tells the defaults constructor to use the declared default for the
        // parameter at that position. Starting from -1 sets every bit, and reading experiments or
        // partnerName clears bit 6 (0x40) or bit 9 (0x200) respectively.
        var mask = -1

        var device: Device? = null
        var entitlements: List<String>? = null
        var inSupportedLocation: Boolean? = null
        var isSubscriber: Boolean? = null
        var location: Location? = null
        var sessionId: String? = null
        var account: SessionAccount? = null
        var profile: SessionProfile? = null
        var preferredMaturityRating: PreferredMaturityRating? = null
        var homeLocation: HomeLocation? = null
        var portabilityLocation: Portability? = null
        var sessionIdentity: SessionIdentity? = null
        var features: SessionFeatures? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed whole, name and then value including any nested
                    // structure, so the reader stays positioned on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required properties reject an explicit JSON null here through unexpectedNull,
                // while an absent key is caught later by missingProperty; if a key repeats, the
                // later value overwrites the earlier one.
                0 -> device = deviceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("device", "device", reader)
                1 -> entitlements = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entitlements", "entitlements", reader)
                2 -> inSupportedLocation = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inSupportedLocation", "inSupportedLocation", reader)
                3 -> isSubscriber = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSubscriber", "isSubscriber", reader)
                4 -> location = locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                5 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                6 -> {
                    experiments = listOfExperimentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("experiments", "experiments", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> account = nullableSessionAccountAdapter.fromJson(reader)
                8 -> profile = nullableSessionProfileAdapter.fromJson(reader)
                9 -> {
                    partnerName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("partnerName", "partnerName", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> preferredMaturityRating = nullablePreferredMaturityRatingAdapter.fromJson(reader)
                11 -> homeLocation = nullableHomeLocationAdapter.fromJson(reader)
                12 -> portabilityLocation = nullablePortabilityAdapter.fromJson(reader)
                13 -> sessionIdentity = nullableSessionIdentityAdapter.fromJson(reader)
                14 -> features = nullableSessionFeaturesAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()

        // -1 with bits 0x40 and 0x200 cleared is -1 - 64 - 512 = -577, so this branch runs only
        // when both experiments and partnerName were read, which makes the !! assertions hold. If
        // only experiments arrived, mask is -65 and the reflective path below supplies
        // partnerName's default.
        if (mask == -577) {
            return Session(
                device = device ?: throw Util.missingProperty("device", "device", reader),
                entitlements = entitlements ?: throw Util.missingProperty("entitlements", "entitlements", reader),
                inSupportedLocation = inSupportedLocation
                    ?: throw Util.missingProperty("inSupportedLocation", "inSupportedLocation", reader),
                isSubscriber = isSubscriber
                    ?: throw Util.missingProperty("isSubscriber", "isSubscriber", reader),
                location = location ?: throw Util.missingProperty("location", "location", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                experiments = experiments!!,
                account = account,
                profile = profile,
                partnerName = partnerName!!,
                preferredMaturityRating = preferredMaturityRating,
                homeLocation = homeLocation,
                portabilityLocation = portabilityLocation,
                sessionIdentity = sessionIdentity,
                features = features
            )
        }

        // Reflective construction for default-valued properties (experiments, partnerName).
        val constructor: Constructor<Session> = constructorRef ?: Session::class.java.getDeclaredConstructor(
            Device::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!,
            Location::class.java,
            String::class.java,
            List::class.java,
            SessionAccount::class.java,
            SessionProfile::class.java,
            String::class.java,
            PreferredMaturityRating::class.java,
            HomeLocation::class.java,
            Portability::class.java,
            SessionIdentity::class.java,
            SessionFeatures::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Arguments follow the parameter order given to getDeclaredConstructor. A null passed for
        // experiments or partnerName is replaced by the declared default because its mask bit is
        // still set. The required properties are checked again because this path bypasses the
        // branch above, and the trailing null fills the DefaultConstructorMarker slot.
        val instance = constructor.newInstance(
            device ?: throw Util.missingProperty("device", "device", reader),
            entitlements ?: throw Util.missingProperty("entitlements", "entitlements", reader),
            inSupportedLocation
                ?: throw Util.missingProperty("inSupportedLocation", "inSupportedLocation", reader),
            isSubscriber
                ?: throw Util.missingProperty("isSubscriber", "isSubscriber", reader),
            location ?: throw Util.missingProperty("location", "location", reader),
            sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            experiments,
            account,
            profile,
            partnerName,
            preferredMaturityRating,
            homeLocation,
            portabilityLocation,
            sessionIdentity,
            features,
            mask,
            null
        )
        return instance
    }

    /**
     * Writes every property in declaration order. Nullable properties pass null straight to their
     * adapter, and the writer's serializeNulls setting decides whether such a name still appears
     * in the output.
     */
    override fun toJson(writer: JsonWriter, value_: Session?) {
        // A null Session is refused rather than written as JSON null; the nullSafe wrapper named
        // in the message intercepts null before this adapter runs.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("entitlements")
        listOfStringAdapter.toJson(writer, value_.entitlements)
        writer.name("inSupportedLocation")
        booleanAdapter.toJson(writer, value_.inSupportedLocation)
        writer.name("isSubscriber")
        booleanAdapter.toJson(writer, value_.isSubscriber)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("experiments")
        listOfExperimentAdapter.toJson(writer, value_.experiments)
        writer.name("account")
        nullableSessionAccountAdapter.toJson(writer, value_.account)
        writer.name("profile")
        nullableSessionProfileAdapter.toJson(writer, value_.profile)
        writer.name("partnerName")
        stringAdapter.toJson(writer, value_.partnerName)
        writer.name("preferredMaturityRating")
        nullablePreferredMaturityRatingAdapter.toJson(writer, value_.preferredMaturityRating)
        writer.name("homeLocation")
        nullableHomeLocationAdapter.toJson(writer, value_.homeLocation)
        writer.name("portabilityLocation")
        nullablePortabilityAdapter.toJson(writer, value_.portabilityLocation)
        writer.name("sessionIdentity")
        nullableSessionIdentityAdapter.toJson(writer, value_.sessionIdentity)
        writer.name("features")
        nullableSessionFeaturesAdapter.toJson(writer, value_.features)
        writer.endObject()
    }
}
