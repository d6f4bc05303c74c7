package com.jalnovo.sdk.media

import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.internal.media.StreamSampleAdapterFactory
import com.jalnovo.sdk.internal.networking.ConverterProvider
import lz.a_2

class StreamSampleConverterModule {
    /**
     * The cast throws ClassCastException unless moshiIdentityConverter is an a_2.
     */
    fun provideStreamSampleConverter(converterProvider: ConverterProvider): Converter {
        /* The identity converter is Moshi-based, so its underlying Moshi only
         * needs to be extended with the stream sample adapter factory
         */
        val moshi = (converterProvider.moshiIdentityConverter as a_2)
                .f()
                .i()
                .a(StreamSampleAdapterFactory())
                .e()
        return a_2(moshi)
    }
}
