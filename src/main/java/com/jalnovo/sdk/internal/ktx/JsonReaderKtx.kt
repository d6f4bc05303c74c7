package com.jalnovo.sdk.internal.ktx

import com.squareup.moshi.JsonReader

/** Whether the next value is a JSON null. */
fun JsonReader.nextValueIsNull(): Boolean = peek() == JsonReader.Token.NULL
