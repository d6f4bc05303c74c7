/*
 * Outgoing request whose only field, written under the op key, defaults to Operation.CONNECT when
 * built without arguments.
 */
package com.evtetec.fastcast.messages.outgoing

import com.evtetec.fastcast.messages.Operation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConnectMessage(
    @Json(name = "op")
    val operation: Operation = Operation.CONNECT
)
