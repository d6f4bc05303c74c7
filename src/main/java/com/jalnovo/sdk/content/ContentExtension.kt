package com.jalnovo.sdk.content

import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.plugin.Extension
import javax.inject.Inject

/** The content services' extension of the SDK. */
interface ContentExtension : Extension

/** The converter GraphQL content documents are read with. */
class GraphQlConverterProvider @Inject constructor(converterProvider: ConverterProvider) {
    val converter: Converter = converterProvider.moshiIdentityConverter
}
