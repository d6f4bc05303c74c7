package com.jalnovo.sdk.media

import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.internal.media.StreamSampleAdapterFactory
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalvivik.core.networking.converters.moshi.MoshiConverter

class StreamSampleConverterModule {
    /**
     * The cast throws ClassCastException unless moshiIdentityConverter is a MoshiConverter.
     */
    fun provideStreamSampleConverter(converterProvider: ConverterProvider): Converter {
        /* The identity converter is Moshi-based, so its underlying Moshi only
         * needs to be extended with the stream sample adapter factory
         */
        val moshi = (converterProvider.moshiIdentityConverter as MoshiConverter)
                .moshi
                .newBuilder()
                .add(StreamSampleAdapterFactory())
                .build()
        return MoshiConverter(moshi)
    }
}
