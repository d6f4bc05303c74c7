/*
 * Converts DtciEntitlement to and from a JSON object with the four keys expires, code, issuer and
 * payment_state. Reading collects each key into a nullable local and skips unknown keys. It builds
 * the entitlement only if every key was seen with a non-null value. Writing always emits all four
 * keys in that fixed order. Both directions reuse the per-type adapters that are obtained from
 * Moshi once, at construction.
 */
package com.evtetec.entitlement.dtci

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import time.ExpiryTime

class DtciEntitlementJsonAdapter(moshi: Moshi) : JsonAdapter<DtciEntitlement>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is expires, 1 is code, 2 is
     * issuer and 3 is payment_state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expires", "code", "issuer", "payment_state")

    private val expiresAdapter: JsonAdapter<ExpiryTime> = moshi.adapter(ExpiryTime::class.java, emptySet(),
        "expires")

    /**
     * One String adapter serves both code and issuer.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val paymentStateAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "paymentState")

    override fun fromJson(reader: JsonReader): DtciEntitlement {
        var expires: ExpiryTime? = null
        var code: String? = null
        var issuer: String? = null
        var paymentState: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. A JSON
            // null for any known key throws at once instead of reaching the missing-property
            // checks below.
            when (reader.selectName(options)) {
                0 ->
                    expires = expiresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires",
                            "expires", reader)
                1 ->
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                2 ->
                    issuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuer", "issuer",
                            reader)
                3 ->
                    paymentState = paymentStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paymentState", "payment_state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, in argument order. For example, an object with only code
        // and issuer fails on expires, the first check evaluated.
        return DtciEntitlement(
                expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                issuer = issuer ?: throw Util.missingProperty("issuer", "issuer", reader),
                paymentState = paymentState ?: throw Util.missingProperty("paymentState", "payment_state", reader)
        )
    }

    fun writeEntitlement(writer: JsonWriter, value_: DtciEntitlement?) {
        // Null is rejected rather than written as JSON null; callers that need null output must
        // use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expires")
        expiresAdapter.toJson(writer, value_.expires)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("issuer")
        stringAdapter.toJson(writer, value_.issuer)
        writer.name("payment_state")
        paymentStateAdapter.toJson(writer, value_.paymentState)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DtciEntitlement)"

    override fun toJson(writer: JsonWriter, value: DtciEntitlement?) = writeEntitlement(writer,
        value)
}
