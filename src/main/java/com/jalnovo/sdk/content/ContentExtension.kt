package com.jalnovo.sdk.content

import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.plugin.Extension

/** The content services' extension of the SDK. */
interface ContentExtension : Extension

/** The converter GraphQL content documents are read with. */
interface GraphQlConverterProvider {
    val converter: Converter
}
