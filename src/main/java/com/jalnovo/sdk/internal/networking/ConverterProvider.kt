package com.jalnovo.sdk.internal.networking

import com.jalvivik.core.networking.converters.Converter

/** The converters the SDK reads and writes its documents with. */
interface ConverterProvider {
    val moshiIdentityConverter: Converter
}
