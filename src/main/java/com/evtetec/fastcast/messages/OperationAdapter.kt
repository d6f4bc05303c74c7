/*
 * Converts each Operation to and from its string code for Moshi, and reads any code that no entry
 * has as Operation.UNKNOWN.
 */
package com.evtetec.fastcast.messages

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class OperationAdapter {
    private val codeMap = Operation.entries.associateBy(Operation::code)

    @FromJson
    fun fromJson(code: String): Operation = codeMap[code] ?: Operation.UNKNOWN

    @ToJson
    fun toJson(operation: Operation): String = operation.code
}
