/*
 * Converts DtciTokenPayload to and from a JSON object whose keys sub, exp, iat, iss, aud,
 * entitlements, origin and trust_level fill the payload's eight properties. Reading tracks each
 * key in a nullable local and requires all eight, non-null, before constructing the payload.
 * Unknown keys are skipped, and a repeated key keeps its last value. The entitlements array goes
 * to a List adapter from Moshi, which reads each element as a DtciEntitlement. Writing always
 * emits all eight keys in the fixed order shown.
 */
package com.evtetec.entitlement.dtci

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DtciTokenPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DtciTokenPayload>() {
    /**
     * Positions match the when branches below, so inserting a key here means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sub", "exp", "iat", "iss",
        "aud", "entitlements", "origin", "trust_level")

    /**
     * Shared by sub, iss, aud and origin.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subscriptionId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "expires")

    /**
     * exp is read as a Long, while iat and trust_level share this Int adapter. For example, an iat
     * of 3000000000 is above Int.MAX_VALUE (2147483647), so parsing fails, although the same
     * number would be accepted for exp.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "issuedAt")

    /**
     * Each list element goes through the DtciEntitlement adapter, so one bad or incomplete
     * entitlement fails the whole payload.
     */
    private val entitlementsAdapter: JsonAdapter<List<DtciEntitlement>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, DtciEntitlement::class.java), emptySet(), "entitlements")

    override fun fromJson(reader: JsonReader): DtciTokenPayload {
        var subscriptionId: String? = null
        var expires: Long? = null
        var issuedAt: Int? = null
        var issuer: String? = null
        var audience: String? = null
        var entitlements: List<DtciEntitlement>? = null
        var origin: String? = null
        var trustLevel: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws unexpectedNull immediately, naming both the
            // property and the JSON key.
            when (reader.selectName(options)) {
                0 ->
                    subscriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subscriptionId", "sub", reader)
                1 ->
                    expires = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires", "exp",
                            reader)
                2 ->
                    issuedAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuedAt", "iat",
                            reader)
                3 ->
                    issuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuer", "iss",
                            reader)
                4 ->
                    audience = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "audience", "aud", reader)
                5 ->
                    entitlements = entitlementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "entitlements", "entitlements", reader)
                6 ->
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
                            "origin", reader)
                7 ->
                    trustLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "trustLevel", "trust_level", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when several keys are missing the error names the first
        // of them: sub before exp, and so on.
        return DtciTokenPayload(
            subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "sub",
                    reader),
            expires = expires ?: throw Util.missingProperty("expires", "exp", reader),
            issuedAt = issuedAt ?: throw Util.missingProperty("issuedAt", "iat", reader),
            issuer = issuer ?: throw Util.missingProperty("issuer", "iss", reader),
            audience = audience ?: throw Util.missingProperty("audience", "aud", reader),
            entitlements = entitlements ?: throw Util.missingProperty("entitlements", "entitlements", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            trustLevel = trustLevel ?: throw Util.missingProperty("trustLevel", "trust_level", reader)
        )
    }

    fun writeTokenPayload(writer: JsonWriter, value_: DtciTokenPayload?) {
        // A null payload throws instead of writing JSON null; wrap the adapter with nullSafe for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sub")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.name("exp")
        longAdapter.toJson(writer, value_.expires)
        writer.name("iat")
        intAdapter.toJson(writer, value_.issuedAt)
        writer.name("iss")
        stringAdapter.toJson(writer, value_.issuer)
        writer.name("aud")
        stringAdapter.toJson(writer, value_.audience)
        writer.name("entitlements")
        entitlementsAdapter.toJson(writer, value_.entitlements)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("trust_level")
        intAdapter.toJson(writer, value_.trustLevel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DtciTokenPayload)"

    /**
     * toJson only delegates, so writeTokenPayload can also be called directly under the same null
     * rule.
     */
    override fun toJson(writer: JsonWriter, value: DtciTokenPayload?) = writeTokenPayload(writer,
        value)
}
