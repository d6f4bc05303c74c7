/*
 * Converts SessionReference to and from JSON with four keys. fromJson reads each key into a
 * nullable local by its index in options and uses a bitmask to record whether isFresh appeared. It
 * then builds the object through the primary constructor, or through Kotlin's synthetic
 * default-argument constructor when isFresh is absent; that constructor is found by reflection and
 * cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<SessionReference>() {
    /**
     * This order sets the indexes that selectName returns: fedContext 0, token 1,
     * unackedMessageCount 2 and isFresh 3.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("fedContext", "token", "unackedMessageCount", "isFresh")

    private val fedContextAdapter: JsonAdapter<FedContext> =
            moshi.adapter(FedContext::class.java, emptySet(), "fedContext")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "token")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "unackedMessageCount")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFresh")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SessionReference)"
    }

    override fun fromJson(reader: JsonReader): SessionReference {
        var fedContextVal: FedContext? = null
        var tokenVal: String? = null
        var unackedMessageCountVal: Int? = null
        // Placeholder only: when isFresh is missing, the default constructor ignores this value
        // because its mask bit stays set.
        var isFreshVal: Boolean? = false
        // All bits set marks every parameter for its default value, and only bit 3, for isFresh,
        // is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, and a repeated known
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fedContextVal =
                            fedContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "fedContext",
                                    "fedContext", reader)
                }
                1 -> {
                    tokenVal =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                2 -> {
                    unackedMessageCountVal =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unackedMessageCount",
                                    "unackedMessageCount", reader)
                }
                3 -> {
                    isFreshVal =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFresh", "isFresh",
                                    reader)
                    // Clearing 0x8 marks isFresh as supplied; for example, -1 becomes 0xFFFFFFF7.
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()

        // True only when isFresh was read, so all four values come from the JSON and the primary
        // constructor is enough. A JSON null for any field has already thrown unexpectedNull, and
        // a missing required field throws missingProperty.
        if (mask == 0x00000008.inv()) {
            return SessionReference(
                    fedContext = fedContextVal ?: throw Util.missingProperty("fedContext", "fedContext", reader),
                    token = tokenVal ?: throw Util.missingProperty("token", "token", reader),
                    unackedMessageCount = unackedMessageCountVal
                            ?: throw Util.missingProperty("unackedMessageCount", "unackedMessageCount", reader),
                    isFresh = isFreshVal!!
            )
        }

        // The parameter list is the four properties, then the int mask, then
        // DefaultConstructorMarker. The lookup runs once, and later calls reuse the volatile
        // cached reference.
        @Suppress("UNCHECKED_CAST")
        val constructor: Constructor<SessionReference> =
                this.constructorRef.takeIf { it != null } ?: SessionReference::class.java.getDeclaredConstructor(
                        FedContext::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passing the mask with bit 3 set makes the constructor use the declared default for
        // isFresh, and the marker argument is null.
        return constructor.newInstance(fedContextVal ?: throw Util.missingProperty("fedContext", "fedContext",
                reader), tokenVal
                ?: throw Util.missingProperty("token", "token", reader), unackedMessageCountVal
                ?: throw Util.missingProperty("unackedMessageCount", "unackedMessageCount", reader), isFreshVal,
                mask, null)
    }

    /**
     * Writes every property, including a defaulted isFresh, so the output always holds all four
     * keys.
     */
    override fun toJson(writer: JsonWriter, value: SessionReference?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("fedContext")
        fedContextAdapter.toJson(writer, value.fedContext)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("unackedMessageCount")
        intAdapter.toJson(writer, value.unackedMessageCount)
        writer.name("isFresh")
        booleanAdapter.toJson(writer, value.isFresh)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<SessionReference>? = null
}
